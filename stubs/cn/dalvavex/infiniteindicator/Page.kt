// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its Page, one page of a banner: its title and the model a click hands back to the listener.
package cn.dalvavex.infiniteindicator

class Page(val title: String?, val data: Any?)

// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its OnPageClickListener, told of a click on a page.
package cn.dalvavex.infiniteindicator

interface OnPageClickListener {
    fun onPageClick(position: Int, page: Page?)
}

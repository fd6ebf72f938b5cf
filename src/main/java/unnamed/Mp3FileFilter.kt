/*
 * Matches files by the extension string mp3meb, which it passes to ExtensionFileFilter.
 */
package unnamed

class Mp3FileFilter : ExtensionFileFilter("mp3meb")

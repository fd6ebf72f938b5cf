/*
 * Resolves a source path against the directory of a chapter HTML file.
 */
package unnamed

import java.io.File

fun splitPath(imgNodeSource: String): List<String> {
    return Regex("/").split(imgNodeSource, 0)
}

/**
 * For example, "img/a.png" against "OEBPS/ch1.html" gives OEBPS/img/a.png joined with
 * File.separator; ".." segments are kept as they are.
 */
fun String.resolveRelativePath(chapterHtmlFilePath: String): String {
    val list = splitPath(chapterHtmlFilePath).toMutableList()
    //去掉最后一个，获得base path
    list.removeAt(list.lastIndex)
    //拼接
    list.addAll(splitPath(this))
    return list
        //join with File.separator
        .joinToString(separator = File.separator)
}

package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 處理從外部以 VIEW intent 開啟 App 的深層連結，能解析時導向對應頁面
 */
fun Activity.handleDeepLink(intent: Intent): Boolean {
    // 確認是否為 VIEW action（外部 deep link）
    if (intent.action != Intent.ACTION_VIEW) {
        // Only VIEW intents count as deep links; false tells the caller nothing was handled.
        return false
    }

    // 取得 deep link data
    return resolveDeepLink(intent.data)
}

private fun Activity.resolveDeepLink(uri: Uri?): Boolean {
    if (uri == null) return false

    // 符合 EbookUrlChecker 的連結導向商店
    if (EbookUrlChecker.isEbookUrl(uri)) {
        navigateToStore()
        return true
    }

    // 解析書籍 id，0 表示無法解析
    val bookId = BookIdExtractor.extractBookId(uri)
    // Zero is the "cannot parse" value, so no book with id 0 can be opened this way.
    if (bookId != 0) {
        navigateToDeepLinkBookDetail(bookId)
        return true
    }

    // 不認識的 deep link，記錄錯誤
    AppLogger.logThrowable(Throwable("DeepLink cannot resolve path: ${uri.path}"))
    // Unresolved links are logged but reported as unhandled, leaving the caller to decide what to
    // show.
    return false
}

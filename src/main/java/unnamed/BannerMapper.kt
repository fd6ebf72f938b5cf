/*
 * Turns banner data into click models, and those models into indicator pages labelled with each
 * model's display name.
 */
package unnamed

import cn.dalvavex.infiniteindicator.Page
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerData

/**
 * A missing is_require_token counts as true.
 */
fun BannerData.mapToBanner() = PageClickModel(
    path,
    action,
    desc,
    display_name,
    is_require_token ?: true,
    display_name
)

fun List<BannerData>.mapToBanners() = map(BannerData::mapToBanner)

fun List<PageClickModel>.mapToBannerPage(): List<Page> = map {
    Page(it.displayName, it)
}

/*
 * Maps banner data to mini banner items; a missing token flag defaults to true.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerData

fun List<BannerData>.mapToMiniBannerAdapterItem() = map {
    MiniBannerItem(
        it.action,
        it.desc,
        it.name,
        it.path,
        it.display_name,
        it.is_require_token ?: true
    )
}

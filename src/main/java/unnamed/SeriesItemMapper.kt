/*
 * Wraps each SeriesItem in a SeriesBookItem and keeps list order. Every item gets the same
 * listen-icon flag, view type and volume-package flag.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.cache.SeriesItem

fun List<SeriesItem>.mapSeriesItemToAdapterItem(
    showListenIcon: Boolean,
    type: ViewType,
    isVolumePackage: Boolean,
): List<SeriesBookItem> =
    map { rawData ->
        SeriesBookItem(
            rawData,
            showListenIcon,
            type,
            isVolumePackage
        )
    }

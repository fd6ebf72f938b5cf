package unnamed

import com.belroto.meb.audiobook.business.AudioBook

interface AudioBookActions {
  fun fetchAudioBook(variation: Int,
                     session: UserInfo,
                     onError: ResultSupplier<Unit>,
                     onSuccess: ResultFunction<in Triple3<AudioBook, Int, Int>, Unit>)

  fun refetchAudioBook(variation: Int,
                       session: UserInfo,
                       onError: ResultSupplier<Unit>,
                       onSuccess: ResultFunction<in Triple3<AudioBook, Int, Int>, Unit>)

  fun requestItems(session: UserInfo,
                   num: Int,
                   onSuccess: ResultFunction<in List<AudioBookmark>, Unit>,
                   onError: ResultSupplier<Unit>)

  fun updateItems(num: Int,
                  session: UserInfo,
                  items: List<AudioBookmark>,
                  onSuccess: ResultFunction<in List<AudioBookmark>, Unit>)

  fun fetchItems(num: Int,
                 session: UserInfo,
                 interplanetary: Int,
                 cause: Long,
                 onSuccess: ResultFunction<in List<AudioBookmark>, Unit>)

  fun toggleItemMode(not: Boolean,
                     session: UserInfo,
                     num: Int,
                     num3: Int,
                     num4: Int,
                     onSuccess: ResultSupplier<Unit>,
                     onError: ResultSupplier<Unit>)

  fun removeItem(session: UserInfo,
                 item: AudioBookmark,
                 onSuccess: ResultFunction<in List<AudioBookmark>, Unit>)
}

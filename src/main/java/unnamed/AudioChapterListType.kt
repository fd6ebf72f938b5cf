package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse

/**
 * Carries the full generic list type so the JSON parser can build chapter objects for the list.
 */
class AudioChapterListType : Nw0<List<AudioChapterListBookDownloadStartMebResponse>>()

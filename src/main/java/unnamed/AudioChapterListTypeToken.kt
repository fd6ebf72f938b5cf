package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse

/** Type token for a list of audio chapter responses. */
class AudioChapterListTypeToken : Nw0<List<AudioChapterListBookDownloadStartMebResponse>>()

package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse

/** Type token for a list of audio chapter responses. */
class AudioChapterListTypeToken : TypeToken<List<AudioChapterListBookDownloadStartMebResponse>>()

/*
 * A Gson type token that keeps the generic chapter list type for JSON parsing.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse

class AudioChapterListType : TypeToken<List<AudioChapterListBookDownloadStartMebResponse>>()

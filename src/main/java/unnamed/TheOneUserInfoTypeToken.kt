/*
 * Gson type token that captures TheOneUserInfoData for generic deserialization.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.dataaccess.webservice.user.model.login.TheOneUserInfoData

class TheOneUserInfoTypeToken : TypeToken<TheOneUserInfoData>()

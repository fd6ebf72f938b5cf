/*
 * Output compression choice whose data number goes into the wrapper request.
 */
package com.belroto.meb.dataaccess.webservice.wrapper

enum class CompressLevel(val data: Int) {
    NONE (0),
    NORMAL (1),
    HIGH (2),

}

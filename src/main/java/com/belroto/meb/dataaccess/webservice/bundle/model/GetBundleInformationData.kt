/*
 * Bundle information stamped with a server time; the default type and the type list may be null.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import java.util.Date

class GetBundleInformationData (val server_datetime: Date,
                                val bundle_show_type: Int,
                                val bundle_type_default:Int?,
                                val bundle_type_list: List<BundleTypeData>?)

/*
 * Holds three timeout lengths, written as 60, 15 and 4 multiplied by 1000.
 */
package com.belroto.meb.dataaccess.webservice

object Timeout {
	const val Long = 60 * 1000
	const val Default = 15 * 1000
	const val Short = 4 * 1000
}

/*
 * Declares an interface with no members, implemented by WebServiceManager.
 */
package com.belroto.meb.dataaccess.webservice

interface IWebServiceManager {
}

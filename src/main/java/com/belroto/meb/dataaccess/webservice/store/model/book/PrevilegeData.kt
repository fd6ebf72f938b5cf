/*
 * An empty class with no properties, so its instances carry no data and compare by identity.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class PrevilegeData()

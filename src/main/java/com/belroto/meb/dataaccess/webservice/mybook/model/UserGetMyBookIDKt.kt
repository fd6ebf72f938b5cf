/*
 * Turns a book list into a map from id to book, keeping only books whose inMyCloud is true.
 */
@file:JvmName("UserGetMyBookIDKt")

package com.belroto.meb.dataaccess.webservice.mybook.model

/**
 * Duplicate ids keep the last book, so (1,true) then (1,false) leaves no entry for 1. Null ids and
 * null flags are dropped.
 */
fun List<UserGetMyBookID.Book>.mapToMapOfBookIdInMyCloud(): Map<Int?, UserGetMyBookID.Book> {
    val mapWithBookIdAsKey = this.associateBy { it.id }.filter { it.key != null }
    return mapWithBookIdAsKey.filter { it.value.inMyCloud == true }
}

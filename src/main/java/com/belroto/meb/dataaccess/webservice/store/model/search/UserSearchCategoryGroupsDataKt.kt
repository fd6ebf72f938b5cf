@file:JvmName("UserSearchCategoryGroupsDataKt")

package com.belroto.meb.dataaccess.webservice.store.model.search

// Parses the comma-separated category ids of the group
fun UserSearchCategoryGroupsList.ids()
        = category_id_list?.split(",")?.map { it.toInt() } ?: emptyList()

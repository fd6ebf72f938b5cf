/*
 * Groups five non-null follow lists by kind; every kind except authors allows a null name.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class GetFollowListData(
    val category_list: List<FollowCategoryData>,
    val publisher_list: List<FollowPublisherData>,
    val author_list: List<FollowAuthorData>,
    val category_group_list: List<FollowCategoryGroupData>,
    val series_list: List<FollowSeriesData>
)

/*
 * A serializable entry linked to a column by columnId, with author, count and URL fields; only
 * readCount is a var, so it alone can change in place.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class HomeColumnDataBean(
    val id: Int,
    val columnName: String,
    val columnId: Int,
    val title: String,
    val content: String,
    val authorName: String,
    val authorImageUrl: String,
    val likeCount: Int,
    var readCount: Int,
    val video: Int,
    val activity: Int,
    val logoUrl: String,
    val url: String
) : Serializable

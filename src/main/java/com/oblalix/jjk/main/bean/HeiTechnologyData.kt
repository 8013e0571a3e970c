/*
 * A serializable banner item holding name, subtitle, image and link URLs, and type, status, rank
 * and timestamp fields.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

/**
 * HomeSomeDataResultBean uses this type for both its advertisement and amazing-technology banner
 * lists.
 */
data class HeiTechnologyData(
    val id : Int,
    val name: String,
    val subtitle: String,
    val imgUrl: String,
    val type: Int,
    val salesType: String,
    val url: String,
    val urlType: Int,
    val status: Int,
    val rank: Int,
    val startTime: Long,
    val createTime: Long,
    val remark1: String,
    val remark2: String,
    val remark3: String,
    val remark4: String,
    val remark5: String
):Serializable

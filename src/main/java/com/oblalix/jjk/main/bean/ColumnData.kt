/*
 * An immutable, serializable column record holding its name, sort order, page type, platform,
 * status and timestamps.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class ColumnData(
    val id: Int,
    val columnName: String,
    val sortNo: Int,
    val pageType: Int,
    val platform: String,
    val status: Int,
    val createTime: Long,
    val updateTime: Long,
    val remark1: String,
    val remark2: String,
    val remark3: String
) :Serializable

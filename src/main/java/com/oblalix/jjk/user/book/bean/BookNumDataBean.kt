/*
 * Per-date booking counts: date, regular and VIP maximum and ordered numbers, canOrder,
 * provideVipData and sex. Only date has a default, so every Int must be supplied.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookNumDataBean(

		var date: String? = null,

        var canOrder: Int,

        var provideVipData: Int,

        var vipMaxNum: Int,

        var vipOrderNum: Int,

		var maxNum: Int,

		var orderNum: Int,

		var sex: Int
):Serializable

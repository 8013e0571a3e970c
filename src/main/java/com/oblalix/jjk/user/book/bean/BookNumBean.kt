/*
 * Response envelope with a result code, a message and a list of per-date booking entries.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookNumBean(

		var jjk_resultCode: String? = null,

		var jjk_resultMsg: String? = null,

		var jjk_result: List<BookNumDataBean>? = null
) :Serializable

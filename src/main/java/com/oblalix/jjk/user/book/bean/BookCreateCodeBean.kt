/*
 * Response envelope holding a result code, a message and a single created-code result.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookCreateCodeBean(

		var jjk_resultCode: String? = null,

		var jjk_resultMsg: String? = null,

		var jjk_result: BookCreateCodeDataBean? = null
) :Serializable

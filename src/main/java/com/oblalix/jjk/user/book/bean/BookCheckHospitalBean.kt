/*
 * Response envelope for a hospital list: result code, message and entries, all nullable.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookCheckHospitalBean(

		var jjk_resultCode: String? = null,

		var jjk_resultMsg: String? = null,

		var jjk_result: List<BookCheckHospitalDataBean>? = null
) :Serializable

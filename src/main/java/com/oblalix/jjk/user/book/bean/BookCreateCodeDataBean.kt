/*
 * Result of creating a code: the hospital order id and the medical package, both optional.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookCreateCodeDataBean(

		var hospitalOrderId: String? = null,

		var medicalPackage: String? = null
) :Serializable

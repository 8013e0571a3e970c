/*
 * One hospital entry with a name and a code, both nullable and Serializable.
 */
package com.oblalix.jjk.user.book.bean

import java.io.Serializable

data class BookCheckHospitalDataBean(

		var hospitalName: String? = null,

		var hospitalCode: String? = null
) :Serializable

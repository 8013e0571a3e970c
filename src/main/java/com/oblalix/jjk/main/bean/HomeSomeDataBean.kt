/*
 * A response envelope holding a code, a message and one HomeSomeDataResultBean result.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class HomeSomeDataBean(
    var jjk_resultCode: Int,
    var jjk_resultMsg: String,
    var jjk_result: HomeSomeDataResultBean
) : Serializable

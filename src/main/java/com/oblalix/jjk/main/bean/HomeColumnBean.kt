/*
 * A response envelope holding a code, a message and a mutable list of HomeColumnDataBean items.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class HomeColumnBean(
    var jjk_resultCode: Int,
    var jjk_resultMsg: String,
    var jjk_result: MutableList<HomeColumnDataBean>
) : Serializable {

}

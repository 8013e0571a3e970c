package com.oblalix.jjk.login.bean

import java.io.Serializable

/**
 * 登录模块获取验证码返回实体类
 */

data class SendLoginTextVeri(
    val jjk_resultCode: String?,
    val jjk_resultMsg: String?,
    val jjk_result: SendLoginTextVeriData?
) :Serializable

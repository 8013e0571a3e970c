package com.oblalix.jjk.login.bean

import java.io.Serializable

/**
 * 登录模块获取验证码返回实体类
 */
data class SendLoginTextVeriData(
  val message: String?
) :Serializable

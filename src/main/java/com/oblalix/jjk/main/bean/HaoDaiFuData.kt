/*
 * A serializable wrapper around one image URL, used by HomeSomeDataResultBean.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class HaoDaiFuData(val imageUrl : String) : Serializable

/*
 * Groups several sections: two HeiTechnologyData banner lists, the LimitData and ColumnData lists,
 * and a single HaoDaiFuData.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class HomeSomeDataResultBean(
    val advertisementBanner: List<HeiTechnologyData>,
    val amazingTechnologyBanner: List<HeiTechnologyData>,
    val timingActivityInfo: List<LimitData>,
    val columnInfo: List<ColumnData>,
    val haodaifuData: HaoDaiFuData
) : Serializable

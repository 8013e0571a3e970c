/*
 * Holds the enterprise screen's data as one tree of data classes. The outer entity groups today's
 * top record, the user's own today and total records, questions, an activity, a gift, a ranking
 * list, step details, a question title and point data. Every class here is Serializable, holds
 * only mutable properties and has no logic of its own. Code that fills or reads the tree relies on
 * the equals, hashCode, toString and copy that Kotlin generates.
 */
package com.oblalix.jjk.entity.enterprise

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each referenced value is serializable as
 * well. That includes the MyMotionEntity, EnterPriseQuestionEntity and EnterPriseRankEntity
 * elements and the list implementations that hold them. All properties are var and feed the
 * generated hashCode. Changing one after putting the object in a hash-based set or map leaves it
 * stored under the old hash.
 */
data class EnterPriseEntity(var todayTopInfoData: EnterPriseEntity.TodayTopInfoData,
                            var todayMyInfoData: MyMotionEntity,
                            var totalMyInfoData: EnterPriseEntity.TotalMyInfoData,
                            var questionData: List<EnterPriseQuestionEntity>,
                            var activityData: EnterPriseEntity.ActivityData,
                            var giftData: EnterPriseEntity.GiftData,
                            var rankInfoData: List<EnterPriseRankEntity>,
                            var stepDetailInfo: List<MyMotionEntity>,
                            var questionTitle: String,
                            var pointData: PointData) : Serializable {
    //企业排行模块实体类

    data class TodayTopInfoData(var score: String,
                                var nickName: String,
                                var calorie: String,
                                var rank: String,
                                var logo: String,
                                var stepNumber: String,
                                var totalDistance: String,
                                var userId: String) : Serializable
    //自己的运动详情

    data class TotalMyInfoData(var pointName: String,
                               var calorie: String,
                               var rank: String,
                               var stepNumber: String,
                               var totalDistance: String,
                               var userId: String,
                               var score: String) : Serializable

    //福利模块实体
    data class GiftData(var score: Int,
                        var enterpriseActivityId: Int,
                        var name: String,
                        var description: String,
                        var id: String,
                        var enterpriseId: Int) : Serializable


    //头部公告模块数据实体类

    data class ActivityData(var mapUrl: String,
                            var logo: String,
                            var theme: String,
                            var appUrl: String,
                            var detailUrl: String,
                            var title: String,
                            var id: String,
                            var enterpriseId: String,
                            var startTime: String,
                            var endTime: String,
                            var signedStartTime: String,
                            var signedEndtTime: String,
                            var deviceType: String,
                            var content: String,
                            var description: String,
                            var pointCount: String,
                            var stepMin: String,
                            var stepMax: String,
                            var stepTarget: String,
                            var telmpateId: String,
                            var isGift: Int,
                            var isQuestion: Int) : Serializable

    /**
     * enterpriseActivityId is a String here but an Int in GiftData, so matching a point to a gift
     * needs a conversion first. For example, "12" equals 12 only after toInt() or toString().
     */
    data class PointData(var name: String,
                         var enterpriseId: String,
                         var enterpriseActivityId: String,
                         var description: String,
                         var logo: String) : Serializable
}

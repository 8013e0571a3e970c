/*
 * Models a nested response: an outer wrapper holds a result code and message around a result with
 * two parts, a group ranking and a list of per-day group records. The group ranking holds the
 * user's own group and a list of other groups. Numeric fields start at zero, so a missing value
 * and a real zero look the same once parsed. Because every nested class is also Serializable, the
 * whole object graph can be passed around as one value.
 */
package com.oblalix.jjk.entity.enterprise

import java.io.Serializable

/**
 * This outer class and its nested bean classes implement Serializable. The three
 * top-level fields stay null until assigned.
 */
class ActivityGroupIndexEntity : Serializable {

	var jjk_result: JjkResultBean? = null
	var jjk_resultCode: String? = null
	var jjk_resultMsg: String? = null


	class JjkResultBean : Serializable {

		var groupRankingList: GroupRankingListBean? = null
		var everyDayGroupList: List<EveryDayGroupListBean>? = null

		class GroupRankingListBean : Serializable {

			var userBelongGroup: UserBelongGroupBean? = null
			var list: List<ListBean>? = null

			/**
			 * Holds the same fields as ListBean, but as a separate type, so a value of one can't
			 * be assigned to the other without copying field by field.
			 */
			class UserBelongGroupBean : Serializable {

				var totalCalorie: Double = 0.toDouble()
				var averageStepNumber: Int = 0
				var compareResult: String? = null
				var groupId: Int = 0
				var groupName: String? = null
				var rank: Int = 0
				var totalDistance: Double = 0.toDouble()
				var totalStepNumber: Int = 0
			}

			class ListBean : Serializable {

				var totalCalorie: Double = 0.toDouble()
				var averageStepNumber: Int = 0
				var compareResult: String? = null
				var groupId: Int = 0
				var groupName: String? = null
				var rank: Int = 0
				var totalDistance: Double = 0.toDouble()
				var totalStepNumber: Int = 0
			}
		}

		class EveryDayGroupListBean : Serializable {

			var id: Int=0
			var createDate: Long = 0
			var groupId: Int=0
			/**
			 * Averages here are Float while totals are Double, so mixing them in arithmetic widens
			 * to Double.
			 */
			var averageDistance: Float=0f
			var averageCalorie: Float=0f
			var totalCalorie : Double = 0.toDouble()
			var averageStepNumber : Int = 0
			var totalStepNumber : Int= 0
			var ranking: Int = 0
			var activityId: Int = 0
			var belongDate: String? = null
			var sortType: String? = null
		}
	}
}

/*
 * A serializable price pair, original and discounted, with a product logo string.
 */
package com.oblalix.jjk.main.bean

import java.io.Serializable

data class LimitData(
    val originalPrice: Double,
    val discountPrice: Double,
    val productLogo: String
) : Serializable

/*
 * Holds a schedule date string and a total count, defaulting to an empty date and zero.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonClass

/**
 * 班行
 */
@JsonClass(generateAdapter = true)
class Schedule(
  val date: String = "",
  val total: Int = 0
) {
  override fun toString(): String {
    return "Schedule(date='$date', total=$total)"
  }
}

package com.telrinex.android.bus86.feature.seat.data.model

/**
 * @param passTime 经过的时间
 * @param passTimeStr 格式化的经过时间
 * @param length 长度
 * @param lengthStr 格式化后的长度
 */
class RouteTabInfo(
    val passTime: Long,
    val passTimeStr: String,
    val length: Double,
    val lengthStr: String
)

package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonClass

/**
 * 手机号下可选的一个登录身份。
 */
@JsonClass(generateAdapter = true)
class Persona(
    val id: String,
    val name: String,
)

/*
 * Holds agreement links and update times for an app version, parsed from JSON by Moshi.
 */
package com.telrinex.android.common.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Agreement(
    val version:String? = null,
    @Json(name = "revise_code")
    val reviseCode:Int? = null,//修订号
    val url:String? = null,

    @Json(name = "addtime")
    val addTime:String? = null,
    //更加详细的修改日期
    @Json(name = "addtime1")
    val addTimeInDetail:String? = null,
    //隐私协议地址
    @Json(name = "privacy_policy_url")
    val privacyPolicyUrl:String? = null,
    //隐私协议更新时间
    @Json(name ="privacy_policy_update_time")
    val privacyPolicyUpdateTime:String? = null,
    //用户协议地址
    @Json(name  = "user_agent_url")
    val userAgreementUrl:String? = null,
    //用户协议更新时间
    @Json(name = "user_agent_update_time")
    val userAgreementUpdateTime:String? = null,
    //权限信息地址
    @Json(name = "permission_information_url")
    val permissionInformationUrl:String? = null,
    //权限信息更新时间
    @Json(name = "permission_information_update_time")
    val permissionInformationUpdateTime:String? = null
){

}

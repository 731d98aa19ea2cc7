package com.telrinex.sdk.lbs.data.model

import com.blankj.utilcode.util.ResourceUtils
import com.telrinex.sdk.lbs.domain.repository.LocationRepository
import javax.inject.Inject
import org.json.JSONObject

class LocationRepositoryImpl @Inject constructor() : LocationRepository {
    override fun cityCenterPoint(cityName: String): CityCenterPoint? {
        val json = ResourceUtils.readAssets2String("citycoords.json")
        // optString gives an empty value for a missing city, so both cases return null.
        val result = JSONObject(json).optString(cityName)
        return if (result.isNotEmpty()) {
            // 格式: 经度,纬度|缩放等级 (分隔符为 ',' 或 '|')
            val resultSplits = result.split(Regex("[,|]"))
            // E.g. "116.4,39.9|11" gives lon 116.4, lat 39.9, zoom 11.
            CityCenterPoint(cityName, resultSplits[0].toDouble(), resultSplits[1].toDouble(), resultSplits[2].toFloat())
        } else {
            null
        }
    }
}

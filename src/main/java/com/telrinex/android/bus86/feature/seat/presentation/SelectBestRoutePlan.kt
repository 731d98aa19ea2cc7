/*
 * Picks the candidate route that best matches a recorded trace. Each route's segments are
 * flattened and scored against the trace with LCSS, with all routes scored in parallel on
 * Dispatchers.IO, and the scores are then awaited in route order. The winning index is sent as
 * SelectRoutePlan, or SelectFastestRoutePlan when there is no winner.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.telrinex.android.bus86.feature.common.utils.LCSS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun NaviViewModel.selectBestRoutePlan(
    scope: CoroutineScope,
    routePlanInfos: BNRoutePlanInfos,
    tracePointList: MutableList<LatLng>
) {
    LogUtils.dTag("调试", "开始计算lcss")
    val startTime = TimeUtils.getNowMills()
    // Every scoring job starts here, before any of them is awaited.
    val similarities = routePlanInfos.routeInfoLatLngLists.map { list ->
        scope.async(Dispatchers.IO) {
            val allPoints = mutableListOf<LatLng>()
            list.forEach { allPoints.addAll(it) }
            return@async LCSS().lcs(tracePointList, allPoints)
        }
    }

    // The first route with the highest similarity above zero wins; -1 if none
    var bestSimilarity = 0.0
    var result = -1
    // If a job fails, await rethrows its exception and no intent is sent.
    similarities.forEachIndexed { index, deferred ->
        val similarity = deferred.await()
        if (similarity > bestSimilarity) {
            bestSimilarity = similarity
            result = index
        }
    }

    LogUtils.dTag("调试", "计算用时：${TimeUtils.getTimeSpanByNow(startTime, TimeConstants.MSEC)}，最相似：$result - $bestSimilarity")
    // This branch is also taken when routeInfoLatLngLists is empty.
    if (result == -1) {
        sendActionIntent(NaviViewModel.Intent.SelectFastestRoutePlan)
    } else {
        sendActionIntent(NaviViewModel.Intent.SelectRoutePlan(result))
    }
}

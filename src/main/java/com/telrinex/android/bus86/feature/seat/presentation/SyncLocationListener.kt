/*
 * Bridges a one-shot location callback into a suspended coroutine: the first received location,
 * possibly null, resumes the continuation, then the listener unregisters itself and stops the view
 * model's single-use location client.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 同步定位回调监听器
 * @param continuation CancellableContinuation<BDLocation?>
 */
class SyncLocationListener(
    private val continuation: CancellableContinuation<BDLocation?>,
    private val model: SeatDetailViewModel
) : BDAbstractLocationListener() {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        continuation.resume(bdLocation)
        LogUtils.dTag("test", "同步定位完成")
        model.syncOnceLocationClient.unRegisterLocationListener(this)
        model.syncOnceLocationClient.stop()
    }
}

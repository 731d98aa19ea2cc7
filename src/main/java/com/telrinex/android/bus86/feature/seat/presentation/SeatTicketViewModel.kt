/*
 * Handles a seat ticket screen's three intents: checking a scanned ticket, fetching a temporary
 * sale QR image, and clearing the check result after a delay. A check is keyed by its QR data in
 * checkTickSet, so repeat scans of that code are dropped while one is in flight. Each check first
 * announces itself on addCheckingTicketSuccessFlow, then calls the use case, waits, and publishes
 * to checkTicketResultFlow. The QR request cancels any earlier one, publishes loading, then turns
 * the body into a Bitmap or a parsed error on buyTicketTemporarilyFlow.
 * resetScanCheckTicketStateJob is shared between the reset intent and checkTicket, which cancels
 * it before publishing.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Types
import com.telrinex.android.bus86.feature.common.data.extension.handleAuthFailed
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatTicketUseCase
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.utils.MoshiUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

@HiltViewModel
class SeatTicketViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider,
    private val seatTicketUseCase: SeatTicketUseCase
) : AuthViewModel<SeatTicketViewModel.Intent, SeatTicketViewModel.Event>(
    authServiceProvider,
    pushServiceProvider
) {
    /**
     * 此页面的 Intent
     */
    sealed interface Intent : ActionIntent {
        /**
         * 重置此页面的一些状态
         */
        data class ResetState(val state: State) : Intent {

            /**
             * 需要重置的状态的枚举类
             */
            enum class State {
                SCAN_CHECK_TICKET // 重置扫码验票结果
            }
        }

        /**
         * 扫码验证用户登车
         */
        data class ScanCheckTicket(val tid: String?, val qrData: String?) : Intent

        /**
         * 请求座位售票接口 获取二维码的 Bitmap
         */
        data class RequestBuyTicketTemporarily(val tid: String?) : Intent
    }

    /**
     * 座位的事件
     */
    sealed interface Event : ViewEvent

    /**
     * 正在验证的票
     */
    data class CheckingTicket(val qrData: String)

    /**
     * [addCheckingTicketSuccessFlow]
     */
    class AddCheckTicket(val qrData: String)

    /**
     * [checkTicketResultFlow]
     */
    data class CheckTicketResult(
        val requestState: RequestState = RequestState(),
        val qrData: String? = null
    )

    /**
     * [buyTicketTemporarilyFlow]
     */
    data class BuyTicketTemporarily(
        val requestState: RequestState = RequestState(),
        val qrCodeBitmap: Bitmap? = null
    )

    /**
     * 当前是否开启了闪光灯 默认值为 false
     */
    var flashLightState = false

    /**
     * 选择的相机
     */
    var selectedCamera: Int? = null

    /**
     * Holds the pending 4000 ms clear timer. checkTicket cancels it before publishing, so an older
     * timer cannot wipe a newer result, and nothing clears that result until another ResetState
     * arrives.
     */
    private var resetScanCheckTicketStateJob: Job? = null

    /**
     * 正在验证的票的集合
     */
    private val checkTickSet = mutableSetOf<CheckingTicket>()

    /**
     * Created with no replay and no buffer, so emit waits for current subscribers, and a value
     * emitted while none are collecting is lost.
     */
    private val _addCheckTicketSuccessFlow = MutableSharedFlow<AddCheckTicket>()

    /**
     * 向 [checkTickSet] 中添加验票到正在验票列表成功的 FLow
     */
    val addCheckingTicketSuccessFlow = _addCheckTicketSuccessFlow.asSharedFlow()

    /**
     * A StateFlow drops a value equal to the current one, so a second identical CheckTicketResult
     * (same state, same qrData) reaches no collector.
     */
    internal val _checkTicketResultFlow = MutableStateFlow(CheckTicketResult())

    /**
     * 验票结果的 Flow 网络请求失败也会发射
     */
    val checkTicketResultFlow = _checkTicketResultFlow.asStateFlow()

    /**
     * Malformed intents are ignored without any emission, so the flows keep their previous values.
     */
    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.ResetState -> {
                when (actionIntent.state) {
                    Intent.ResetState.State.SCAN_CHECK_TICKET -> {
                        // Each ResetState starts a new 4000 ms timer and keeps only the newest
                        // Job. An earlier timer is cancelled here so it cannot fire and clear
                        // the result.
                        resetScanCheckTicketStateJob?.cancel()
                        resetScanCheckTicketStateJob = viewModelScope.launch {
                            delay(4000)
                            _checkTicketResultFlow.emit(CheckTicketResult())
                        }
                    }
                }
            }
            is Intent.ScanCheckTicket -> {
                // Both fields must be non-null and non-empty. For example, tid "" with valid
                // qrData never reaches checkTicket, and no result is published.
                if (actionIntent.tid?.isNotEmpty() == true && actionIntent.qrData?.isNotEmpty() == true) {
                    checkTicket(actionIntent.tid, actionIntent.qrData)
                }
            }
            is Intent.RequestBuyTicketTemporarily -> {
                if (actionIntent.tid?.isNotEmpty() == true) {
                    requestBuyTicketTemporarilyQRCode(actionIntent.tid)
                }
            }
        }
    }

    /**
     * 验票
     *
     * 验票的结果通过 [_checkTicketResultFlow] 通知
     */
    @Synchronized
    private fun checkTicket(tid: String, qrData: String) {
        // Equality uses only qrData, so the same code scanned under a different tid still counts
        // as already being checked.
        val checkingTicket = CheckingTicket(qrData)
        // 正在验票
        if (checkingTicket in checkTickSet) {
            return
        }

        // The lock from @Synchronized covers only this check-and-add; removal happens later inside
        // the launched coroutine.
        if (checkTickSet.add(checkingTicket)) {
            viewModelScope.launch {
                // Emitted before the network call so collectors learn the ticket entered the
                // in-progress set before any result exists.
                _addCheckTicketSuccessFlow.emit(AddCheckTicket(checkingTicket.qrData))

                val apiResponse = seatTicketUseCase.checkTicket(
                    authServiceProvider.driverSid, tid, qrData
                )

                // 延迟 1 秒 把结果显示给用户
                delay(1000)
                // 取消重置状态的任务重新计时
                resetScanCheckTicketStateJob?.cancel()

                // Routes the response to exactly one of the three callbacks. Each callback starts
                // its own coroutine to emit, while this coroutine continues straight to the second
                // delay.
                apiResponse.handleResponse(
                    success = {
                        viewModelScope.launch {
                            _checkTicketResultFlow.emit(
                                CheckTicketResult(
                                    RequestState(isSuccess = true),
                                    checkingTicket.qrData
                                )
                            )
                        }
                    },
                    bizError = { bizError ->
                        bizError.handleAuthFailed(this@SeatTicketViewModel) { e ->
                            viewModelScope.launch {
                                // An error result is published only when handleAuthFailed calls
                                // this lambda with e.
                                _checkTicketResultFlow.emit(
                                    CheckTicketResult(e.toRequestState(), checkingTicket.qrData)
                                )
                            }
                        }
                    },
                    otherError = {
                        viewModelScope.launch {
                            _checkTicketResultFlow.emit(
                                CheckTicketResult(it.toRequestState(), checkingTicket.qrData)
                            )
                        }
                    }
                )

                // 延迟 1 秒再从列表中移除 目的是显示结果给用户
                delay(1000)
                // A code stays blocked for the network time plus about 2 s. For example, a 300 ms
                // call keeps rescans of that QR ignored for roughly 2.3 s.
                checkTickSet.remove(checkingTicket)
            }
        }
    }

    /**
     * 请求座位的 [buyTicketTemporarilyFlow]
     */
    private fun requestBuyTicketTemporarilyQRCode(tid: String) {
        // Cancelling the previous job keeps a slower earlier response from overwriting the state
        // of a newer request.
        requestBuyTicketTemporarilyQRCodeJob?.cancel()
        requestBuyTicketTemporarilyQRCodeJob = viewModelScope.launch {
            // Loading is published first with a null bitmap, so collectors can tell waiting apart
            // from a finished result.
            _buyTicketTemporarilyFlow.emit(BuyTicketTemporarily(RequestState(isLoading = true)))

            val responseBody = seatTicketUseCase.seatBuyTicketTemporarily(
                authServiceProvider.driverSid, tid
            )
            // Any image subtype matches, such as png or jpeg. A body whose content type is null or
            // is neither image nor JSON matches no branch, so the flow stays at loading.
            if (responseBody.contentType()?.type == "image") {
                // 返回的是一张二维码的图片
                val qrCodeBitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                _buyTicketTemporarilyFlow.emit(
                    BuyTicketTemporarily(
                        RequestState(isSuccess = true),
                        qrCodeBitmap
                    )
                )
            } else if (responseBody.contentType()?.subtype == "json") {
                // 返回的是错误的 json 数据
                val responseAdapter = MoshiUtils.getMoshi()
                    .adapter<ApiResponse<Any>>(
                        Types.newParameterizedType(
                            ApiResponse::class.java,
                            Any::class.java
                        )
                    )
                // If Moshi yields null, the coroutine ends here and the flow is left at loading.
                val apiResponse = responseAdapter.fromJson(responseBody.string())
                    ?: return@launch

                // The success callback is empty, so a JSON body that parses as success leaves the
                // flow at loading.
                apiResponse.handleResponse(
                    success = {

                    },
                    bizError = { bizError ->
                        bizError.handleAuthFailed(this@SeatTicketViewModel) { e ->
                            viewModelScope.launch {
                                _buyTicketTemporarilyFlow.emit(BuyTicketTemporarily(e.toRequestState()))
                            }
                        }
                    },
                    otherError = { otherError ->
                        viewModelScope.launch {
                            _buyTicketTemporarilyFlow.emit(BuyTicketTemporarily(otherError.toRequestState()))
                        }
                    }
                )
            }
        }
    }

    /**
     * 临时售票二维码的结果
     */
    internal val _buyTicketTemporarilyFlow = MutableStateFlow(BuyTicketTemporarily())

    val buyTicketTemporarilyFlow = _buyTicketTemporarilyFlow.asStateFlow()

    /**
     * 触发 [requestBuyTicketTemporarilyQRCode] 的任务
     */
    private var requestBuyTicketTemporarilyQRCodeJob: Job? = null

}

/*
 * Runs a driver's phone-number sign-in: the phone number is entered and checked, an optional image
 * captcha is fetched, an SMS code is requested with a resend countdown, and then the driver
 * registers or logs in with a persona. onHandleActionIntent turns each Intent into an update of
 * one of four StateFlows, or hands it to a private method that launches a job in viewModelScope.
 * Each failed request sets the RequestState in its flow and also sends a one-off Event. Later
 * steps read the phone from inputPhoneFlow and the code from loginFlow when they run, so
 * InputPhoneNumber and InputVerifyCode must come first.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RegexUtils
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLoginUseCase
import com.telrinex.android.bus86.feature.driver.domain.usecase.UserActive1UseCase
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.BaseViewModel
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects the constructor arguments; authServiceProvider is told when login succeeds or is
 * cancelled.
 */
@HiltViewModel
class DriverLoginViewModel @Inject constructor(
    internal val authServiceProvider: AuthServiceProvider,
    private val userActive1UseCase: UserActive1UseCase,
    private val driverLoginUseCase: DriverLoginUseCase,
) : BaseViewModel<DriverLoginViewModel.Intent, DriverLoginViewModel.Event>() {

    /**
     * Every Intent type has its own branch in onHandleActionIntent.
     */
    interface Intent : ActionIntent {
        data class InputPhoneNumber(val text: String) : Intent
        object CheckPhoneNumber : Intent
        object GetImageVerifyCode : Intent
        /**
         * Null means no captcha was entered; the value goes unchanged to requestVerifyCode.
         */
        data class RequestSMSCode(val imageVerifyCode: String? = null) : Intent
        /**
         * A value of zero or below falls back to 60 seconds when the timer is built.
         */
        data class StartCountDownRequestSMSCode(val second: Int) : Intent
        data class InputVerifyCode(val text: String) : Intent
        object BackToInputPhone : Intent
        object BackToSelectPersona : Intent
        object Register : Intent
        data class Login(val persona: Persona) : Intent
        object Cancel : Intent
    }

    /**
     * Events are one-off signals sent with sendViewEvent, apart from the state flows; each error
     * event repeats the RequestState just written to its flow.
     */
    interface Event : ViewEvent {
        /**
         * Sent after every CheckPhoneNumber, valid or not, so the screen reads isCorrect or
         * isInvalid to decide what comes next.
         */
        data class NextStep(val inputPhoneState: InputPhoneState) : Event
        data class GetImageVerifyCodeError(val requestState: RequestState) : Event
        data class RequestSMSCodeError(val requestState: RequestState) : Event
        data class LoginOrRegisterError(val requestState: RequestState) : Event
    }

    /**
     * With both flags false the number has not been checked yet; CheckPhoneNumber sets exactly one
     * of them.
     */
    data class InputPhoneState(
        val phone: String = "",
        val isCorrect: Boolean = false,
        val isInvalid: Boolean = false,
    ) : ViewState

    /**
     * phone records which number the captcha was requested for, taken when the request started.
     */
    data class GetVerifyCode(
        val phone: String = "",
        val requestState: RequestState = RequestState(),
        val verifyCodeImage: Bitmap? = null
    )

    /**
     * countDownTimeLeft is null while no countdown is running and holds whole seconds while one
     * is.
     */
    data class RequestCodeState(
        val requestState: RequestState = RequestState(),
        val countDownTimeLeft: Int? = null
    ) : ViewState

    /**
     * isNextStepEnable is true once a non-empty code is typed and after any finished request, and
     * false while a request is loading.
     */
    data class LoginState(
        val verifyCode: String = "",
        val isNextStepEnable: Boolean = false,
        val requestState: RequestState = RequestState()
    ) : ViewState

    private val _inputPhoneFlow = MutableStateFlow(InputPhoneState())
    val inputPhoneFlow = _inputPhoneFlow.asStateFlow()
    internal val _imageVerifyCodeFlow = MutableStateFlow(GetVerifyCode())
    val imageVerifyCodeFlow = _imageVerifyCodeFlow.asStateFlow()
    internal val _requestCodeFlow = MutableStateFlow(RequestCodeState())
    val requestCodeFlow = _requestCodeFlow.asStateFlow()
    /**
     * Stays null until the first InputVerifyCode, so readers fall back to an empty code.
     */
    internal val _loginFlow = MutableStateFlow<LoginState?>(null)
    val loginFlow = _loginFlow.asStateFlow()

    companion object {
        const val SHARE_VIEW_MODEL_NAME = "login"
    }

    /**
     * getVerifyCodeJob, jobDriverRegister and jobDriverLogin are cancelled and replaced on each
     * new request; jobUserActive instead blocks a new request while it is running.
     */
    private var getVerifyCodeJob: Job? = null
    private var jobUserActive: Job? = null
    private var jobDriverRegister: Job? = null
    private var jobDriverLogin: Job? = null

    /**
     * Replaced on each StartCountDownRequestSMSCode; only the newest timer writes to
     * _requestCodeFlow.
     */
    private var requestCodeCountDownTimer: CountDownTimer? = null

    override fun onCleared() {
        // Without this cancel, a running timer would keep ticking into the flow after the
        // ViewModel is cleared.
        requestCodeCountDownTimer?.cancel()
        super.onCleared()
    }

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.InputPhoneNumber -> {
                val phone = actionIntent.text
                _inputPhoneFlow.update {
                    // The whole state is replaced, so editing the number clears the result of any
                    // earlier check.
                    InputPhoneState(phone, false, false)
                }
            }

            Intent.CheckPhoneNumber -> {
                // The exact mobile-number pattern from RegexUtils decides which flag is set.
                if (RegexUtils.isMobileExact(inputPhoneFlow.value.phone)) {
                    _inputPhoneFlow.update {
                        it.copy(isCorrect = true, isInvalid = false)
                    }
                } else {
                    _inputPhoneFlow.update {
                        it.copy(isCorrect = false, isInvalid = true)
                    }
                }
                // Reads the value after the update, so the event carries the new flags.
                sendViewEvent(Event.NextStep(inputPhoneFlow.value))
            }

            Intent.GetImageVerifyCode -> getVerifyCode()

            is Intent.RequestSMSCode -> userActive(actionIntent.imageVerifyCode)

            is Intent.StartCountDownRequestSMSCode -> {
                // Stopping the old timer first keeps two countdowns from writing over each other.
                requestCodeCountDownTimer?.cancel()
                // For example, second = 0 gives (60) * 1000L = 60,000 ms in total, ticking every
                // 1,000 ms.
                requestCodeCountDownTimer = object : CountDownTimer(
                    (if (actionIntent.second > 0) actionIntent.second else 60) * 1000L, 1000
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        _requestCodeFlow.update {
                            // Integer division truncates, so 59,400 ms left shows as 59.
                            it.copy(countDownTimeLeft = (millisUntilFinished / 1000).toInt())
                        }
                    }

                    override fun onFinish() {
                        viewModelScope.launch {
                            // Emitting a default state clears both countDownTimeLeft and
                            // requestState, which lets the screen offer a new SMS request.
                            _requestCodeFlow.emit(RequestCodeState())
                        }
                    }
                }
                requestCodeCountDownTimer?.start()
            }

            is Intent.InputVerifyCode -> {
                val code = actionIntent.text
                // A new LoginState drops any earlier request error or success; for example, the
                // code "12" gives isNextStepEnable = true, and "" gives false.
                _loginFlow.update {
                    LoginState(
                        code, code.isNotEmpty()
                    )
                }
            }

            Intent.BackToInputPhone -> {
                // A new check is needed before going on again; copy keeps countDownTimeLeft, so a
                // running countdown still blocks a resend.
                _inputPhoneFlow.update {
                    it.copy(isCorrect = false, isInvalid = false)
                }
                _requestCodeFlow.update {
                    it.copy(requestState = RequestState())
                }
            }

            // Only the request result is reset; the countdown keeps running.
            Intent.BackToSelectPersona -> _requestCodeFlow.update {
                it.copy(requestState = RequestState())
            }

            Intent.Register -> {
                driverRegisterPhone()
            }

            is Intent.Login -> {
                driverLoginPhone(actionIntent.persona)
            }

            Intent.Cancel -> {
                authServiceProvider.cancelLogin()
            }
        }
    }

    private fun getVerifyCode() {
        // Cancelling the older fetch stops its late response from overwriting the image for a
        // newer request.
        getVerifyCodeJob?.cancel()
        val phone = inputPhoneFlow.value.phone
        getVerifyCodeJob = viewModelScope.launch {
            // The fresh state shows loading and drops the previous bitmap until the new result
            // arrives.
            _imageVerifyCodeFlow.emit(
                GetVerifyCode(
                    phone, RequestState(isLoading = true)
                )
            )
            // The use case returns either a Bitmap or an ApiResponse; only a Bitmap sets the
            // image, the ApiResponse success callback is empty, and both error kinds set
            // requestState and send GetImageVerifyCodeError.
            when (val verifyCodeBitmap = driverLoginUseCase.getVerifyCode(phone)) {
                is Bitmap -> {
                    _imageVerifyCodeFlow.update {
                        it.copy(
                            verifyCodeImage = verifyCodeBitmap,
                            requestState = RequestState(isSuccess = true)
                        )
                    }
                }

                is ApiResponse<*> -> verifyCodeBitmap.handleResponse(success = {}, bizError = {
                    _imageVerifyCodeFlow.update { state ->
                        state.copy(
                            requestState = it.toRequestState()
                        )
                    }
                    sendViewEvent(Event.GetImageVerifyCodeError(it.toRequestState()))
                }, otherError = {
                    _imageVerifyCodeFlow.update { state ->
                        state.copy(
                            requestState = it.toRequestState()
                        )
                    }
                    sendViewEvent(Event.GetImageVerifyCodeError(it.toRequestState()))
                })

                else -> {}
            }
        }
    }

    private fun userActive(inputsVerifyCode: String? = null) {
        // When the job is null the comparison is false and the request goes on; a job that is
        // still running makes repeated taps do nothing, so only one SMS request is in flight.
        if (jobUserActive?.isCompleted == false) return
        val phone = inputPhoneFlow.value.phone
        jobUserActive = viewModelScope.launch {
            _requestCodeFlow.update {
                // The whole state is replaced, so countDownTimeLeft is null until a running timer
                // ticks again.
                RequestCodeState(requestState = RequestState(isLoading = true))
            }
            // On success the state is marked successful and a 60-second countdown is started
            // through an intent; both error kinds set requestState and send RequestSMSCodeError.
            userActive1UseCase.requestVerifyCode(phone, inputsVerifyCode).handleResponse(
                success = {
                    _requestCodeFlow.update { state ->
                        state.copy(requestState = RequestState(isSuccess = true))
                    }
                    sendActionIntent(
                        Intent.StartCountDownRequestSMSCode(
                            60
                        )
                    )
                },
                bizError = {
                    _requestCodeFlow.update { state ->
                        state.copy(requestState = it.toRequestState())
                    }
                    sendViewEvent(Event.RequestSMSCodeError(it.toRequestState()))
                },
                otherError = {
                    _requestCodeFlow.update { state ->
                        state.copy(requestState = it.toRequestState())
                    }
                    sendViewEvent(Event.RequestSMSCodeError(it.toRequestState()))
                })
        }
    }

    private fun driverRegisterPhone() {
        // The previous attempt is cancelled so only the latest result reaches _loginFlow.
        jobDriverRegister?.cancel()
        val phone = inputPhoneFlow.value.phone
        // The code is read before the loading state below resets it to an empty string.
        val verifyCode = loginFlow.value?.verifyCode ?: ""
        jobDriverRegister = viewModelScope.launch {
            // 发起登录验证
            _loginFlow.update {
                // The loading state clears verifyCode and makes isNextStepEnable false, which
                // disables the button during the request.
                LoginState(
                    requestState = RequestState(
                        isLoading = true
                    )
                )
            }
            // On success verifyCode stays empty and authServiceProvider.loggedIn() is called; on
            // either error the code captured above is restored, so the driver can retry without
            // typing it again.
            driverLoginUseCase.registerByPhone(phone, verifyCode).handleResponse(success = {
                _loginFlow.update {
                    LoginState(
                        isNextStepEnable = true,
                        requestState = RequestState(isSuccess = true),
                    )
                }
                authServiceProvider.loggedIn()
            }, bizError = {
                _loginFlow.update { state ->
                    LoginState(
                        verifyCode = verifyCode,
                        isNextStepEnable = true, requestState = it.toRequestState()
                    )
                }
                sendViewEvent(Event.LoginOrRegisterError(it.toRequestState()))
            }, otherError = {
                _loginFlow.update { state ->
                    LoginState(
                        verifyCode = verifyCode,
                        requestState = it.toRequestState(),
                        isNextStepEnable = true,
                    )
                }
                sendViewEvent(Event.LoginOrRegisterError(it.toRequestState()))
            })
        }
    }

    private fun driverLoginPhone(persona: Persona) {
        jobDriverLogin?.cancel()
        val phone = inputPhoneFlow.value.phone
        val verifyCode = loginFlow.value?.verifyCode ?: ""
        // The persona's id is converted to Int for the persona argument of loginByPhone.
        val personaId = persona.id.toInt()
        jobDriverLogin = viewModelScope.launch {
            // 发起登录验证
            _loginFlow.update {
                LoginState(
                    requestState = RequestState(
                        isLoading = true
                    )
                )
            }
            // Same handling as registration, but sent with the selected persona's id as
            // persona.
            driverLoginUseCase.loginByPhone(phone, verifyCode, persona = personaId).handleResponse(success = {
                _loginFlow.update {
                    // On success the flow matches registration: the code is cleared, the step is
                    // enabled and loggedIn() is called; on errors the captured code is restored
                    // and LoginOrRegisterError is sent.
                    LoginState(
                        isNextStepEnable = true,
                        requestState = RequestState(isSuccess = true),
                    )
                }
                authServiceProvider.loggedIn()
            }, bizError = {
                _loginFlow.update { state ->
                    LoginState(
                        verifyCode = verifyCode,
                        isNextStepEnable = true, requestState = it.toRequestState()
                    )
                }
                sendViewEvent(Event.LoginOrRegisterError(it.toRequestState()))
            }, otherError = {
                _loginFlow.update { state ->
                    LoginState(
                        verifyCode = verifyCode,
                        requestState = it.toRequestState(),
                        isNextStepEnable = true,
                    )
                }
                sendViewEvent(Event.LoginOrRegisterError(it.toRequestState()))
            })
        }
    }
}

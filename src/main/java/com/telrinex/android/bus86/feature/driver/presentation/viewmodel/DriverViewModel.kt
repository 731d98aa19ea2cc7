/*
 * Driver screen state holder that turns UI intents into driver-info, logout, persona-list and
 * profile-photo requests, and exposes the outcome of each as a separate StateFlow.
 * onHandleActionIntent is the single entry point: it routes each Intent to a private method, and
 * each method launches a job in viewModelScope, runs a use case and maps its handleResponse
 * branches (success, business error, other error) into RequestState values. Driver details are
 * read straight from the shared DriverServiceProvider flow. A listener registered in init and
 * removed in onCleared sends a login intent to the inherited auth flow whenever the provider
 * reports an auth failure.
 */
package com.telrinex.android.bus86.feature.driver.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverInfoUseCase
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLoginUseCase
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLogoutUseCase
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * 司机页面VM
 *
 */
@HiltViewModel
class DriverViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider,
    private val driverServiceProvider: DriverServiceProvider,
    private val driverLogoutUseCase: DriverLogoutUseCase,
    private val driverLoginUseCase: DriverLoginUseCase,
    private val driverInfoUseCase: DriverInfoUseCase
) : AuthViewModel<DriverViewModel.Intent, DriverViewModel.Event>(
    authServiceProvider, pushServiceProvider
) {

    //发送请求登出请求的协程
    private var driverLogoutJob: Job? = null

    //获取角色列表的协程
    private var getPersonaJob: Job? = null

    //上传司机头像的协程
    private var setProfilePhotoJob: Job? = null

    //用户详情
    val driverDashboardFlow = driverServiceProvider.driverDashboardFlow

    //用户角色列表
    private val _personaFlow = MutableStateFlow(PersonaState())
    /**
     * Read-only view of the persona state; only this class writes to _personaFlow.
     */
    val personaFlow: StateFlow<PersonaState> = _personaFlow.asStateFlow()

    //司机登出状态
    private val _logoutFlow = MutableStateFlow(LogoutState())
    /**
     * Starts with a default RequestState; the LOGOUT reset intent puts it back to that default
     * after a logout has been handled.
     */
    val logoutFlow: StateFlow<LogoutState> = _logoutFlow.asStateFlow()

    //上传司机头像的状态
    private val _setProfilePhotoFlow = MutableStateFlow<UploadProfilePhotoState?>(null)
    /**
     * Null means no upload has started since creation or since the SET_PROFILE_PHOTO reset;
     * otherwise it holds the loading, success or error state of the latest upload.
     */
    val setProfilePhotoFlow: StateFlow<UploadProfilePhotoState?> = _setProfilePhotoFlow.asStateFlow()

    /**
     * 驾驶信息提供者监听
     */
    private val driverServiceProviderListener = object :
        DriverServiceProvider.AbsListener() {
        // Called by the provider when a driver request fails authentication; the base handler runs
        // first, then a login intent goes to the auth flow.
        override fun onAuthFailed() {
            super.onAuthFailed()
            //发起登录请求
            viewModelScope.launch {
                // Runs in viewModelScope, so the login request is cancelled if the view model is
                // cleared before it completes.
                sendAuthIntent(AuthIntent.Login)
            }
        }
    }

    /**
     * The listener is paired with the unregister call in onCleared, so the provider stops calling
     * into this view model once it is gone.
     */
    init {
        //监听用户状态
        driverServiceProvider.registerUserServiceListener(driverServiceProviderListener)
    }

    override fun onCleared() {
        super.onCleared()
        //取消监听
        driverServiceProvider.unregisterUserServiceListener(driverServiceProviderListener)
    }

    /**
     * Every branch compares against a distinct Intent type or object, so at most one branch runs
     * per call.
     */
    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        if (actionIntent is Intent.ResetState) {
            when (actionIntent.state) {
                // Driver info is cleared first, then the logout state is reset so the UI does not
                // act on the old success state again.
                Intent.ResetState.State.LOGOUT -> {
                    //清空司机信息
                    driverServiceProvider.cleanDriverInfo(viewModelScope)
                    //重置状态
                    _logoutFlow.emit(LogoutState())
                }
                Intent.ResetState.State.SET_PROFILE_PHOTO -> {
                    //重置状态
                    _setProfilePhotoFlow.emit(null)
                }
            }
        }
        //请求司机账户详情
        else if (actionIntent == Intent.RequestDriverInfo) {
            // The request runs in viewModelScope; its result reaches the UI through
            // driverDashboardFlow, not through a state owned by this class.
            driverServiceProvider.requestDriverInfo(viewModelScope, authServiceProvider.driverSid)
        }
        //司机登出
        else if (actionIntent == Intent.Logout) {
            // The session id comes from the inherited auth provider at the moment the intent is
            // handled.
            driverLogout(authServiceProvider.driverSid)
        }
        //获取角色列表
        else if (actionIntent is Intent.GetPersonaList) {
            //判断角色列表是否已存在/上次请求结果是否为错误，如果存在则直接返回角色列表
            if (!personaFlow.value.personaList.isNullOrEmpty() &&
                personaFlow.value.phone == actionIntent.telephone
            ) {
                _personaFlow.updateAndGet { value ->
                    value
                }
                //如果上次为请求失败，则显示上次的结果
                if (personaFlow.value.requestState.isError) {
                    sendViewEvent(
                        Event.GetPersonaListError(
                            personaFlow.value.requestState
                        )
                    )
                }
            }
            //重新请求角色列表
            else {
                // Reached when there is no stored list, or the stored list belongs to another
                // number. For example, a list loaded for one phone and a request for a different
                // phone leads to a new fetch.
                getPersona(actionIntent.telephone)
            }
        }
        //选择身份
        else if (actionIntent is Intent.SelectPersona) {
            // Only the selected persona changes; phone, list and request state are kept.
            _personaFlow.updateAndGet { value -> value.copy(persona = actionIntent.persona) }
        }
        //清空角色列表
        else if (actionIntent == Intent.CleanPersonaList) {
            // Replaces the whole state with defaults, so the next GetPersonaList always fetches
            // again.
            _personaFlow.emit(PersonaState())
        }
        //上传头像
        else if (actionIntent is Intent.SetProfilePhoto) {
            setProfilePhoto(authServiceProvider.driverSid, actionIntent.profilePhotoPath)
        }
    }

    /**
     * Any earlier request still running is cancelled, so only the latest telephone number can
     * write its result.
     */
    private fun getPersona(telephone: String) {
        getPersonaJob?.cancel()
        getPersonaJob = viewModelScope.launch {
            val response = driverLoginUseCase.getPersona(telephone)
            // On success the new list is stored under this phone, and persona is set to null so a
            // selection from an earlier list does not carry over.
            response.handleResponse({ personaList ->
                _personaFlow.updateAndGet { value ->
                    value.copy(
                        phone = telephone,
                        personaList = personaList,
                        persona = null,
                        requestState = RequestState(isSuccess = true)
                    )
                }
            }, { bizError ->
                launch {
                    // On error the whole state is replaced with defaults plus the error, so
                    // personaList is null and the next request for any number fetches again. The
                    // launch is a child of getPersonaJob, so a newer request cancels it as well.
                    _personaFlow.emit(
                        PersonaState(
                            requestState = bizError.toRequestState()
                        )
                    )
                }
                // The one-off event lets the UI show the error even though the state flow also
                // holds it.
                sendViewEvent(
                    Event.GetPersonaListError(
                        bizError.toRequestState()
                    )
                )
            }, { otherError ->
                launch {
                    // Same reset as the business-error branch, using the error mapped from the
                    // non-business failure.
                    _personaFlow.emit(
                        PersonaState(
                            requestState = otherError.toRequestState()
                        )
                    )
                }
                sendViewEvent(
                    Event.GetPersonaListError(
                        otherError.toRequestState()
                    )
                )
            })
        }
    }

    /**
     * Unlike the persona and photo requests, a logout already in flight is not cancelled; further
     * calls are ignored until it completes.
     */
    private fun driverLogout(dsid: String) {
        // Ignored unless no logout job exists or the previous one has completed.
        if (driverLogoutJob == null || driverLogoutJob?.isCompleted == true) {
            // Loading is set before the network call, so the UI can block repeated taps while the
            // request runs.
            driverLogoutJob = viewModelScope.launch {
                //发送请求
                _logoutFlow.updateAndGet { value ->
                    value.copy(requestState = RequestState(isLoading = true))
                }
                val response = driverLogoutUseCase.invoke(dsid)
                response.handleResponse({
                    _logoutFlow.updateAndGet { value ->
                        value.copy(requestState = RequestState(isSuccess = true))
                    }
                    // Only a successful logout triggers a new login through the inherited auth
                    // intent.
                    sendAuthIntent(AuthIntent.Login)
                }, { bizError ->
                    _logoutFlow.updateAndGet { value ->
                        value.copy(
                            requestState = RequestState(
                                isError = true,
                                errorCode = bizError.code,
                                errorMsg = bizError.message
                            )
                        )
                    }
                }, { otherError ->
                    _logoutFlow.updateAndGet { value ->
                        value.copy(requestState = otherError.toRequestState())
                    }
                })
            }
        }
    }

    /**
     * 保存司机人脸审核状态
     */
    fun saveFaceAuditStatus() {
        // Nothing is saved unless both the driver id and the face audit status from the current
        // dashboard value are present. A null dashboard or a null driverInfo skips the save
        // without any signal to the caller.
        val driverId = authServiceProvider.driverId
        val faceAuditStatus = driverDashboardFlow.value?.driverInfo?.faceAuditStatus
        if (driverId != null && faceAuditStatus != null) {
            driverInfoUseCase.saveFaceAuditStatus(driverId, faceAuditStatus)
        }
    }

    /**
     * 获取之前保存的人脸审核状态
     * @return [Int]
     */
    fun getFaceAuditStatus(): Int? {
        // The saved status is keyed by driver id. With no current driver id the result is null,
        // the same as when nothing was saved.
        val driverId = authServiceProvider.driverId
        return if (driverId != null) {
            driverInfoUseCase.getFaceAuditStatus(driverId)
        } else {
            null
        }
    }

    /**
     * 上传头像
     * @param dsid [String]
     * @param profilePhotoPath [String]
     */
    private fun setProfilePhoto(dsid: String, profilePhotoPath: String) {
        // A new upload cancels the previous job, but emissions already launched in viewModelScope
        // by that job keep running because they are not its children.
        setProfilePhotoJob?.cancel()
        setProfilePhotoJob = viewModelScope.launch {
            // Loading is emitted before the upload starts, which replaces any result left from an
            // earlier upload.
            _setProfilePhotoFlow.emit(
                UploadProfilePhotoState(
                    requestState = RequestState(
                        isLoading = true
                    )
                )
            )
            // The file path and session id are passed unchanged to the use case.
            val response = driverInfoUseCase.setProfilePhoto(dsid,profilePhotoPath)
            response.handleResponse({
                // The result is emitted from a new coroutine in viewModelScope, not inside
                // setProfilePhotoJob, so cancelling that job does not stop the emission.
                viewModelScope.launch {
                    _setProfilePhotoFlow.emit(
                        UploadProfilePhotoState(
                            requestState = RequestState(
                                isSuccess = true
                            )
                        )
                    )
                }
            }, { bizError ->
                viewModelScope.launch {
                    _setProfilePhotoFlow.emit(
                        UploadProfilePhotoState(
                            requestState = bizError.toRequestState()
                        )
                    )
                }
            }, { otherError ->
                viewModelScope.launch {
                    _setProfilePhotoFlow.emit(
                        UploadProfilePhotoState(
                            requestState = otherError.toRequestState()
                        )
                    )
                }
            })
        }
    }

    /**
     * UI事件
     */
    sealed interface Event : ViewEvent {
        /**
         * Carries the failed RequestState so the UI can show its code and message once.
         */
        data class GetPersonaListError(val requestState: RequestState) :
            Event
    }

    /**
     * UI意图
     */
    sealed interface Intent : ActionIntent {

        /**
         * 请求司机信息
         */
        object RequestDriverInfo : Intent

        /**
         * 请求登出
         */
        object Logout : Intent

        /**
         * 朝服务器请求司机身份列表
         */
        data class GetPersonaList(val telephone: String) :
            Intent

        /**
         * 选择用户身份
         */
        data class SelectPersona(val persona: Persona) : Intent

        /**
         * 清除角色列表
         */
        object CleanPersonaList : Intent

        /**
         * 重置状态
         */
        data class ResetState(val state: State) : Intent {
            /**
             * 状态
             *
             */
            enum class State {
                //登出
                LOGOUT,

                //上传头像
                SET_PROFILE_PHOTO
            }
        }

        /**
         * 上传头像
         */
        data class SetProfilePhoto(
            val profilePhotoPath: String
        ) : Intent
    }

    /**
     * 上传司机头像状态
     * @property requestState [RequestState]
     */
    data class UploadProfilePhotoState(
        val requestState: RequestState = RequestState()
    ) : ViewState

    /**
     * 司机身份列表状态
     */
    data class PersonaState(
        val phone: String = "",
        val requestState: RequestState = RequestState(),
        val personaList: List<Persona>? = null,
        val persona: Persona? = null,
    )

    /**
     * 登出状态
     */
    data class LogoutState(
        val requestState: RequestState = RequestState()
    ) : ViewState
}

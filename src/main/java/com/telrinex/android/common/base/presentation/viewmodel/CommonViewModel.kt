/*
 * Handles screen intents for three jobs: fetching and accepting a named agreement, checking for an
 * app update, and passing APK download, file upload and network changes to commonServiceProvider.
 * Agreement and update results live in two private MutableStateFlows, exposed read-only, while
 * download and upload progress flows come straight from the provider. Each request intent first
 * writes its inputs into the state, and the private request method then reads them back from
 * there. Acceptance is stored in SPUtils under SP_NAME_AGREEMENT and is compared on the next fetch
 * to choose a Status.
 */
package com.telrinex.android.common.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.data.model.AppUpdateInfo
import com.telrinex.android.common.base.data.model.NetworkState
import com.telrinex.android.common.base.data.model.NetworkType
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.domain.CommonServiceProvider
import com.telrinex.android.common.base.domain.repository.CommonRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 通用 ViewModel：
 * 1. 检查 App 更新
 * 2. 下载 Apk
 * 3. 上传文件
 */

class CommonViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val commonServiceProvider: CommonServiceProvider
) : BaseCommonViewModel<CommonViewModel.Intent, CommonViewModel.Event>() {

    /**
     * apiUrl, name and version hold the inputs of the last RequestAgreement; status stays null
     * until a request succeeds.
     */
    data class AgreementState(
        val apiUrl: String = "",
        val name: String = "",
        val version: String = "",
        val requestState: RequestState = RequestState(),
        val agreement: Agreement? = null,
        val status: Status? = null,
    ) : ViewState {

        /**
         * requestAgreement picks one of these from the fetched agreement and the stored
         * acceptance; Agree always sets PASS.
         */
        enum class Status {
            NEVER_SHOW,
            UPDATE,
            PASS
        }

    }

    data class CheckAppUpdateState(
        val apiUrl: String = "",
        val currAppVerCode: Int = 0,
        val requestState: RequestState = RequestState(),
        val appUpdateInfo: AppUpdateInfo? = null
    )

    sealed interface Intent : ActionIntent {

        /**
         * isQuick selects commonRepository.agreementsQuick and makes a non-business failure emit
         * SkipCheckAgreement instead of recording an error state.
         */
        data class RequestAgreement(
            val apiUrl: String,
            val appName: String,
            val version: String,
            val isQuick : Boolean = false
        ) : Intent

        object Agree : Intent

        data class RequestAppUpdateInfo(val apiUrl: String, val currAppVersion: Int) : Intent

        /**
         * UPLOAD_FILE is the only state that can be reset, through
         * commonServiceProvider.resetUploadFileState.
         */
        data class ResetState(val state: State) : Intent {
            enum class State {
                UPLOAD_FILE
            }
        }

        /**
         * @param url Apk下载地址
         */
        data class DownloadApk(
            val url: String,
            val outputFilePath: String,
            val outputFileName: String
        ) : Intent

        object CancelDownloadApk : Intent

        /**
         * @param url 上传地址
         * @param uploadFileParamsName 上传文件参数名
         * @param uploadFile 文件
         * @param uploadParams 上传参数
         */
        data class UploadFile(
            val url: String,
            val uploadFileParamsName: String,
            val uploadFile: File,
            val uploadParams: Map<String, String>? = null
        ) : Intent

        object CancelUploadFile : Intent

        data class NetworkStateChanged(val networkState: NetworkState) : Intent

        data class NetworkTypeChanged(val networkType: NetworkType?) : Intent

    }

    interface Event : ViewEvent {

        /**
         * Sent only when a quick agreement request fails with a non-business error.
         */
        object SkipCheckAgreement : Event

    }

    private val _agreementFlow = MutableStateFlow(AgreementState())
    val agreementFlow = _agreementFlow.asStateFlow()

    private val _checkAppUpdateFlow = MutableStateFlow(CheckAppUpdateState())
    val checkAppUpdateFlow = _checkAppUpdateFlow.asStateFlow()

    /**
     * Kept so that a new agreement request cancels one still running, and only the latest result
     * reaches the state.
     */
    private var requestAgreementJob: Job? = null
    /**
     * Both flags are set back to false each time checkAppUpdate starts.
     */
    var ignoreAppUpdateThisTime = false
    var showDownloadEvenIfInBackground = false

    private var checkAppUpdateJob: Job? = null
    /**
     * Taken from the provider, so progress is held there, not in this view model.
     */
    val downloadApkFlow: StateFlow<DownloadUploadState?> = commonServiceProvider.downloadApkFlow
    val uploadFileFlow: StateFlow<DownloadUploadState?> = commonServiceProvider.uploadFileFlow

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.ResetState -> {
                when (actionIntent.state) {
                    Intent.ResetState.State.UPLOAD_FILE -> commonServiceProvider.resetUploadFileState(viewModelScope)
                }
            }

            is Intent.RequestAgreement -> {
                // The inputs must be stored before requestAgreement runs, because it reads apiUrl,
                // name and version from the flow, not from the intent.
                _agreementFlow.update {
                    it.copy(apiUrl = actionIntent.apiUrl, name = actionIntent.appName, version = actionIntent.version)
                }
                requestAgreement(actionIntent.isQuick)
            }

            is Intent.Agree -> {
                // Agree with no agreement loaded returns at once and leaves the status unchanged.
                val agreement = agreementFlow.value.agreement ?: return
                val name = agreementFlow.value.name
                val version = agreementFlow.value.version
                val reviseCode = agreement.reviseCode
                // The value is stored as "name,version,reviseCode", for example "app,1.0,3". When
                // any part is missing, nothing is written, but the status still becomes PASS.
                if (name.isNotEmpty() && version.isNotEmpty() && reviseCode != null) {
                    SPUtils.getInstance().put(
                        SP_NAME_AGREEMENT,
                        listOf(name, version, "$reviseCode").joinToString(",")
                    )
                }
                _agreementFlow.update {
                    it.copy(status = AgreementState.Status.PASS)
                }
            }

            is Intent.RequestAppUpdateInfo -> {
                // Stored first because checkAppUpdate reads apiUrl and currAppVerCode back from
                // the flow.
                _checkAppUpdateFlow.update {
                    it.copy(
                        apiUrl = actionIntent.apiUrl, currAppVerCode = actionIntent.currAppVersion
                    )
                }
                checkAppUpdate()
            }

            is Intent.DownloadApk -> commonServiceProvider.startDownloadApk(
                viewModelScope,
                actionIntent.url,
                actionIntent.outputFilePath,
                actionIntent.outputFileName
            )

            is Intent.CancelDownloadApk -> commonServiceProvider.cancelDownloadApk()

            is Intent.UploadFile -> commonServiceProvider.uploadFile(
                viewModelScope,
                actionIntent.url,
                actionIntent.uploadFileParamsName,
                actionIntent.uploadFile,
                actionIntent.uploadParams
            )

            is Intent.CancelUploadFile -> commonServiceProvider.cancelUploadFile()

            is Intent.NetworkStateChanged -> {
                commonServiceProvider.onNetworkStateChanged(actionIntent.networkState)
            }

            is Intent.NetworkTypeChanged -> {
                commonServiceProvider.onNetworkTypeChanged(actionIntent.networkType)
            }

        }
    }

    /**
     * Uses the normal or the quick endpoint and then maps the result in one of three ways: success
     * sets agreement and status, a business error is stored as the request state, and any other
     * error is either stored or turned into SkipCheckAgreement when isQuick is true.
     */
    private fun requestAgreement(isQuick : Boolean = false) {
        requestAgreementJob?.cancel()
        requestAgreementJob = viewModelScope.launch {
            // Marks the request as in progress before the repository call suspends.
            _agreementFlow.update { it.copy(requestState = RequestState(true)) }
            (if (!isQuick) commonRepository.agreements(
                agreementFlow.value.apiUrl,
                agreementFlow.value.name,
                agreementFlow.value.version
            ) else commonRepository.agreementsQuick(
                agreementFlow.value.apiUrl,
                agreementFlow.value.name,
                agreementFlow.value.version
            )).handleResponse<Agreement>(
                success = { agreement ->
                    val agreementPair = SPUtils.getInstance()
                        .getString(SP_NAME_AGREEMENT, "")
                        .split(",")
                    val name = agreementPair.getOrNull(0) ?: ""
                    val version = agreementPair.getOrNull(1) ?: ""
                    val reviseCode = (agreementPair.getOrNull(2) ?: "-1").toInt()
                    _agreementFlow.update {
                        // The stored preference is split on commas. Missing fields fall back to ""
                        // for name and version and to -1 for reviseCode, so with nothing stored,
                        // name is "" and reviseCode is -1.
                        it.copy(
                            requestState = RequestState(false, true),
                            agreement = agreement,
                            status = when {
                                // The first match wins. A name that differs from the stored one,
                                // including the case where nothing is stored yet, gives
                                // NEVER_SHOW. Example with stored "app,1.0,2": version 1.0 and
                                // reviseCode 2 gives PASS; version 2.0 gives NEVER_SHOW; version
                                // 1.0 and reviseCode 3 gives UPDATE.
                                agreementFlow.value.name != name -> AgreementState.Status
                                    .NEVER_SHOW

                                // A null reviseCode never equals the stored integer, so that case
                                // drops to the later branches, where null counts as 0.
                                agreement.version == version && agreement.reviseCode == reviseCode -> AgreementState.Status
                                    .PASS

                                // Same name but a new version falls back to NEVER_SHOW. Only a
                                // higher reviseCode on the same version gives UPDATE.
                                agreement.version != version -> AgreementState.Status.NEVER_SHOW
                                (agreement.reviseCode ?: 0) > reviseCode -> AgreementState.Status
                                    .UPDATE

                                else -> AgreementState.Status.NEVER_SHOW
                            }
                        )
                    }
                },
                bizError = { failed ->
                    _agreementFlow.update {
                        // Business failures keep the previous agreement and status and only
                        // replace the request state.
                        it.copy(requestState = failed.toRequestState())
                    }
                },
                otherError = { otherError ->
                    if (isQuick) viewModelScope.launch { sendViewEvent(Event.SkipCheckAgreement) }
                    else _agreementFlow.update {
                        // Only the non-quick path records other errors in the state.
                        it.copy(requestState = otherError.toRequestState())
                    }
                }
            )
        }
    }

    /**
     * Checks only that a stored agreement name exists and is not blank. It does not compare the
     * stored name, version or reviseCode with the current state.
     */
    fun isAgreedAgreement(): Boolean {
        val nameStr = SPUtils.getInstance().getString(SP_NAME_AGREEMENT, "")
        val name = nameStr.split(",").firstOrNull()
        return !name.isNullOrBlank()
    }

    /**
     * Cancels any running check so that the last RequestAppUpdateInfo wins, then resets the ignore
     * and background flags for the new check.
     */
    private fun checkAppUpdate() {
        checkAppUpdateJob?.cancel()
        checkAppUpdateJob = viewModelScope.launch {
            ignoreAppUpdateThisTime = false
            showDownloadEvenIfInBackground = false
            // Clearing appUpdateInfo here stops observers from showing the previous result while
            // the new check is running.
            _checkAppUpdateFlow.update {
                it.copy(
                    requestState = RequestState(true), appUpdateInfo = null
                )
            }
            // The repository result, which may be null, is stored as returned, with the same
            // completed request state that the agreement success path uses.
            commonRepository.checkAppUpdate(
                checkAppUpdateFlow.value.apiUrl, checkAppUpdateFlow.value.currAppVerCode
            ).also { appUpdateInfo ->
                _checkAppUpdateFlow.update {
                    it.copy(
                        requestState = RequestState(false, true), appUpdateInfo = appUpdateInfo
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The SPUtils key under which Agree writes "name,version,reviseCode" and which
         * requestAgreement and isAgreedAgreement read.
         */
        const val SP_NAME_AGREEMENT = "agreement"
    }

}

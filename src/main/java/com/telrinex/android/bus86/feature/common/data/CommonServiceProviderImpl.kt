/*
 * Implements CommonServiceProvider by tying CommonService to login events, running APK downloads
 * and file uploads, and relaying network changes. Download and upload states from
 * downloadUploadRepository are collected in a launched coroutine and re-emitted, item by item,
 * into the inherited flows. Each kind of transfer keeps one Job so that only one runs at a time.
 * Network callbacks are relayed into their flows on the application scope.
 */
package com.telrinex.android.bus86.feature.common.data

import android.content.Context
import android.content.Intent

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.service.CommonService
import com.telrinex.android.common.ApplicationScope
import com.telrinex.android.common.base.data.DownloadUploadRepositoryImpl
import com.telrinex.android.common.base.data.model.NetworkState
import com.telrinex.android.common.base.data.model.NetworkType
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.domain.CommonServiceProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CommonServiceProviderImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    @ApplicationContext private val context: Context,
    private val downloadUploadRepository: DownloadUploadRepositoryImpl,
    private val authServiceProvider: AuthServiceProvider,
) : CommonServiceProvider() {
    /**
     * Null until the first download; a call while this job is active is ignored rather than
     * queued.
     */
    private var downloadApkJob: Job? = null
    private var uploadFileJob: Job? = null
    /**
     * Stops CommonService when a login starts and starts it again once logged in; a cancelled
     * login leaves the service as it is.
     */
    private val authServiceListener = object : AuthServiceProvider.Listener {
        override fun onLogin() {
            context.stopService(Intent(context, CommonService::class.java))
        }

        override fun onLoggedIn() {
            context.startService(Intent(context, CommonService::class.java))
        }

        override fun onCancelLogin() {
        }
    }

    init {
        // Registered during construction, so auth events are heard for this instance's whole
        // lifetime.
        authServiceProvider.registerAuthService(authServiceListener)
    }

    override fun startDownloadApk(
        coroutineScope: CoroutineScope?,
        url: String,
        outputFilePath: String,
        outputFileName: String
    ) {
        if (downloadApkJob?.isActive == true) {
            return
        }
        // A null scope falls back to the application scope; a caller's scope ties the download to
        // that caller's lifetime.
        downloadApkJob = (coroutineScope ?: externalScope).launch {
            downloadUploadRepository.download(url, outputFilePath, outputFileName)
                .onEach {
                    _downloadApkFlow.emit(it)
                }
                .onCompletion { cause ->
                    if (cause != null) {
                        _downloadApkFlow.emit(DownloadUploadState.Cancel(url))
                    }
                }
                .collect()
        }
    }

    override fun cancelDownloadApk() {
        // Cancelling triggers the onCompletion above, which emits the Cancel state.
        downloadApkJob?.cancel()
    }

    override fun uploadFile(
        coroutineScope: CoroutineScope?,
        url: String,
        uploadFileParamsName: String,
        uploadFile: File,
        uploadParams: Map<String, String>?
    ) {
        if (uploadFileJob?.isActive == true) {
            return
        }
        uploadFileJob = (coroutineScope ?: externalScope).launch {
            // Has no onCompletion, so a cancelled upload emits no final state; the last emitted
            // state stays until resetUploadFileState is called.
            downloadUploadRepository.upload(url, uploadFileParamsName, uploadFile, uploadParams)
                .onEach {
                    _uploadFileFlow.emit(it)
                }.collect()
        }
    }

    override fun cancelUploadFile() {
        uploadFileJob?.cancel()
    }

    override fun resetUploadFileState(coroutineScope: CoroutineScope?) {
        (coroutineScope ?: externalScope).launch {
            // Null clears the last upload state for collectors.
            _uploadFileFlow.emit(null)
        }
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        // Launched so the callback returns without waiting on slow collectors.
        externalScope.launch {
            _networkStateFlow.emit(networkState)
        }
    }

    override fun onNetworkTypeChanged(networkType: NetworkType?) {
        externalScope.launch {
            _networkTypeFlow.emit(networkType)
        }
    }

}

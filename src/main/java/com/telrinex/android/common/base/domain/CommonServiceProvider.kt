package com.telrinex.android.common.base.domain

import com.telrinex.android.common.base.data.model.NetworkState
import com.telrinex.android.common.base.data.model.NetworkType
import com.telrinex.android.common.base.data.network.response.DownloadUploadState

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * #### 里面声明的方法
 * * [startDownloadApk] 文件下载
 * * [cancelDownloadApk] 文件下载取消
 * * [uploadFile] 文件上传
 * * [cancelUploadFile] 文件上传取消
 * * [resetUploadFileState] 重置文件上传状态
 * * [onNetworkStateChanged] 监听网络状态变化
 * * [onNetworkTypeChanged] 监听网络类型变化
 */
abstract class CommonServiceProvider {

    /**
     * 下载app
     * @param scope 作用域,可为null
     * @param url 下载地址
     * @param outputFilePath 文件输出路径
     * @param outputFileName 文件输出名称
     */
    abstract fun startDownloadApk(
        scope: CoroutineScope? = null,
        url: String,
        outputFilePath: String,
        outputFileName: String
    )

    abstract fun cancelDownloadApk()

    /**
     * Starts at null, before any download reports. StateFlow skips an emission equal to the
     * current value, so repeating the same state notifies no collector.
     */
    val _downloadApkFlow = MutableStateFlow<DownloadUploadState?>(null)

    /**
     * #### 文件下载回调状态通知
     */
    val downloadApkFlow = _downloadApkFlow.asStateFlow()

    /**
     * 上传文件
     * @param scope 作用域,可为null
     * @param url 上传地址
     * @param uploadFileParamsName 上传文件MultipartBody.Part中 bodyKey的值
     * @param uploadFile 上传文件
     * @param uploadParams 上传文件其他参数
     */
    abstract fun uploadFile(
        scope: CoroutineScope? = null,
        url: String,
        uploadFileParamsName: String,
        uploadFile: File,
        uploadParams: Map<String, String>? = null
    )

    abstract fun cancelUploadFile()

    /**
     * 清除一下上传文件的缓存状态，便于全新的一次上传
     */
    abstract fun resetUploadFileState(scope: CoroutineScope? = null)

    /**
     * Starts at null. Equal consecutive states are conflated here too, so an upload whose state
     * matches the current one is not seen again.
     */
    val _uploadFileFlow = MutableStateFlow<DownloadUploadState?>(null)

    /**
     * #### 上传文件回调状态通知
     */
    val uploadFileFlow = _uploadFileFlow.asStateFlow()

    /**
     * Only subclasses write this. Outside code reads networkStateFlow, which stays null until a
     * subclass sets a value.
     */
    protected val _networkStateFlow = MutableStateFlow<NetworkState?>(null)

    val networkStateFlow = _networkStateFlow.asStateFlow()

    /**
     * The base class does not copy networkState into _networkStateFlow; implementations decide
     * whether to.
     */
    abstract fun onNetworkStateChanged(networkState: NetworkState)

    /**
     * Subclass-written like the state flow. It stays null until a type is set.
     */
    protected val _networkTypeFlow = MutableStateFlow<NetworkType?>(null)

    val networkTypeFlow = _networkTypeFlow.asStateFlow()

    abstract fun onNetworkTypeChanged(networkType: NetworkType?)
}

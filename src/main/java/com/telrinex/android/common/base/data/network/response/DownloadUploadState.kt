/*
 * Describes the stages of a download or upload, each keyed by its URL: requesting, progress,
 * completion, error and cancel. Every case overrides url as a constructor property, so data-class
 * equality, copy and toString include the URL.
 */
package com.telrinex.android.common.base.data.network.response

import java.io.File

/**
 * 下载上传数据的状态
 */
sealed class DownloadUploadState(open val url : String){

    /**
     * Requesting holds only the URL, while the other cases add sizes, a file, a response string or
     * a throwable.
     */
    data class Requesting(override val url : String) : DownloadUploadState(url)

    /**
     * 发生错误
     */
    data class Error(override val url : String,val file : File? ,val throwable: Throwable) : DownloadUploadState(url)

    /**
     * 下载/上传 进度
     */
    data class Progress(override val url : String,val totalSize : Long, val currSize : Long, val progress: Float) : DownloadUploadState(url)

    /**
     * 下载/上传成功/完成
     */
    data class Completed(override val url : String,val file : File,val apiResponseStr : String? = null ) :DownloadUploadState(url)

    /**
     * 取消
     */
    data class Cancel(override val url : String) : DownloadUploadState(url)
}

/*
 * Runs resumable downloads and multipart uploads through the Retrofit service, each as a cold Flow
 * of DownloadUploadState that does its file and network work on Dispatchers.IO. A download writes
 * into a temporary file in the output folder, named by the MD5 of the URL. It asks the server only
 * for bytes past that file's current length, emits Progress after each chunk, then renames the
 * file to the requested name. If the download is interrupted, the partial file stays on disk, so
 * the next call for the same URL resumes from it.
 */
package com.telrinex.android.common.base.data

import com.blankj.utilcode.util.EncryptUtils
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.data.network.service.DownloadUploadRetrofitService
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class DownloadUploadRepositoryImpl @Inject constructor(
        private val downloadUploadRetrofitService: DownloadUploadRetrofitService,
) {


    /**
     * Download
     * 下载。
     */
    suspend fun download(downloadUrl: String, downloadOutputPath: String, downloadOutputName: String): Flow<DownloadUploadState> {
        // Nothing runs until the flow is collected, and each collection repeats the whole sequence
        // from Requesting.
        return flow {
            emit(DownloadUploadState.Requesting(downloadUrl))
            val downloadAlreadyOutputFile = File(downloadOutputPath, downloadOutputName)
            //已有完整文件
            if (downloadAlreadyOutputFile.exists()) {
                // A file already at the final name counts as finished without any network call,
                // whatever its size.
                emit(DownloadUploadState.Completed(downloadUrl, downloadAlreadyOutputFile))
                return@flow
            }
            // Two calls for the same URL in the same folder share this file even if they ask for
            // different output names.
            var alreadyDownloadFile = File(downloadOutputPath, EncryptUtils.encryptMD5ToString(downloadUrl))
            if (!alreadyDownloadFile.exists()) {
                if (alreadyDownloadFile.parentFile?.exists() == false) {
                    alreadyDownloadFile.parentFile?.mkdirs()
                }
            }
            //断点续传~
            val hasAlreadyDownloadFileRandomAccessFile = RandomAccessFile(alreadyDownloadFile, "rwd")
            // 获取已下载文件的大小
            var alreadyDownloadedLength = hasAlreadyDownloadFileRandomAccessFile.length()
            // 将文件指针移动到已下载文件的末尾
            hasAlreadyDownloadFileRandomAccessFile.seek(alreadyDownloadedLength)
            var inputStream: InputStream? = null
            try {
                // The Range header asks for everything from the current length onward; with 1000
                // bytes on disk it is "bytes=1000-".
                val responseBody = downloadUploadRetrofitService.download("bytes=$alreadyDownloadedLength-", downloadUrl)
                // The body length is taken as only the remainder, so 1000 bytes on disk plus a
                // 4000-byte body gives a total of 5000.
                val totalLength = alreadyDownloadedLength + responseBody.contentLength()
                val buffer = ByteArray(8192)
                var bytesRead: Int
                inputStream = responseBody.byteStream()
                // The first Progress reports the resumed position, e.g. 1000 / 5000 = 0.2, before
                // any new byte arrives.
                emit(DownloadUploadState.Progress(downloadUrl, totalLength, alreadyDownloadedLength, alreadyDownloadedLength.toFloat() / totalLength))
                // read returns -1 at end of stream, and the also block stores each count in
                // bytesRead before the comparison.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    // 写入已下载文件
                    hasAlreadyDownloadFileRandomAccessFile.write(buffer, 0, bytesRead)
                    alreadyDownloadedLength += bytesRead
                    emit(DownloadUploadState.Progress(downloadUrl, totalLength, alreadyDownloadedLength, alreadyDownloadedLength.toFloat() / totalLength))
                }
                // After the rename, a later call returns early at the exists check instead of
                // downloading again.
                alreadyDownloadFile.renameTo(downloadAlreadyOutputFile)
                emit(DownloadUploadState.Completed(downloadUrl, downloadAlreadyOutputFile))
            } catch (e: IOException) {
                e.printStackTrace()
                emit(DownloadUploadState.Error(downloadUrl, alreadyDownloadFile, Throwable(e)))
            } catch (e: HttpException) {
                e.printStackTrace()
                // 416 (Range Not Satisfiable) means the requested start offset is not inside the
                // resource.
                if (e.code() == 416) {
                    // 416 时已下载的文件已是完整文件
                    alreadyDownloadFile.renameTo(downloadAlreadyOutputFile)
                    emit(DownloadUploadState.Completed(downloadUrl, downloadAlreadyOutputFile))
                } else {
                    // 其他 HTTP 错误时保留已下载的部分文件，下次继续下载
                    emit(DownloadUploadState.Error(downloadUrl, alreadyDownloadFile, Throwable(e)))
                }
            } finally {
                // Closing here runs on success and on both error paths, leaving any partial bytes
                // in the file for the next resume.
                hasAlreadyDownloadFileRandomAccessFile.close()
                inputStream?.close()
            }

        }.flowOn(Dispatchers.IO)

    }

    /**
     * Upload
     * 上传。
     */
    suspend fun upload(uploadUrl: String, uploadFileParamsName: String, uploadFile: File, uploadParams: Map<String, String>? = null): Flow<DownloadUploadState> {
        return flow {
            emit(DownloadUploadState.Requesting(uploadUrl))
            try {
                // The file is streamed from disk as the request body rather than read into memory
                // first.
                val uploadRequestFile = uploadFile.asRequestBody(MultipartBody.FORM)
                val uploadFileParts = mutableListOf(MultipartBody.Part.createFormData(uploadFileParamsName, uploadFile.name, uploadRequestFile))
                val uploadRequestBody = uploadParams?.mapValues { it.value.toRequestBody(MultipartBody.FORM) }
                // Null extra parameters become an empty map, so the service always receives a map.
                val response = downloadUploadRetrofitService.upload(uploadUrl, uploadFileParts, uploadRequestBody ?: emptyMap())
                // A non-2xx reply comes back as a Response rather than an exception, so its error
                // body text becomes the Error's message.
                if (response.isSuccessful){
                    emit(DownloadUploadState.Completed(uploadUrl, uploadFile,response.body()?.string()))
                } else {
                    emit(DownloadUploadState.Error(uploadUrl, uploadFile, Throwable(response.errorBody()?.string())))
                }
            } catch (ex: HttpException) {
                ex.printStackTrace()
                emit(DownloadUploadState.Error(uploadUrl, uploadFile, Throwable(ex)))
            }
        }.flowOn(Dispatchers.IO)
    }


}

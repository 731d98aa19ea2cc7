/*
 * Retrofit calls for moving files: a streamed GET that downloads from a given range, and a
 * multipart POST that sends file parts together with text fields.
 */
package com.telrinex.android.common.base.data.network.service

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件上传下载的service
 */
interface DownloadUploadRetrofitService {

    @Streaming
    @GET()
    suspend fun download(@Header("RANGE") start: String, @Url url: String): ResponseBody

    /**
     * Returns the raw Response so the caller can check the status code as well as the body.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @Part file: List<MultipartBody.Part>,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ResponseBody>
}

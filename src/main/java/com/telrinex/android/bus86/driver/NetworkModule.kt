package com.telrinex.android.bus86.driver

import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.utils.MoshiUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/** The API's base; the other hosts the app calls are named in [SERVER_HOSTS]. */
const val API_BASE_URL = "https://api.example/"

/** The backend's hosts: with the system property [STAND_IN_SERVER] set, requests for them go to that server. */
val SERVER_HOSTS = setOf(
    "api.example", "api.bus-app.example", "update.example", "ws-push.transit-push.example",
    "forms.example", "www.transit-app.example",
)

/** A base URL such as http://127.0.0.1:8086 that stands in for every host of [SERVER_HOSTS]. */
const val STAND_IN_SERVER = "bus86.server"

/** The push websocket's host: the stand-in serves it on the port after its own (its HTTP server can't upgrade). */
const val PUSH_HOST = "ws-push.transit-push.example"

/** This URL, sent to the stand-in server when the setting names one and the host is the backend's. */
fun HttpUrl.toStandInServer(): HttpUrl {
    val server = System.getProperty(STAND_IN_SERVER)?.toHttpUrl() ?: return this
    if (host !in SERVER_HOSTS) return this
    return newBuilder().scheme(server.scheme).host(server.host).port(if (host == PUSH_HOST) server.port + 1 else server.port).build()
}

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(chain.request().url.toStandInServer()).build())
        }
        .build()

    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(API_BASE_URL)
        .client(client)
        .addCallAdapterFactory(ApiResponseCallAdapterFactory)
        .addConverterFactory(MoshiUtilsConverterFactory)
        .build()
}

/** Moshi converters from [MoshiUtils], looked up when a call is first made, so the app's configured Moshi is used. */
private object MoshiUtilsConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        MoshiConverterFactory.create(MoshiUtils.getMoshi()).responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        MoshiConverterFactory.create(MoshiUtils.getMoshi()).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}

/** A call that fails (no connection, an HTTP error) answers [ApiResponse.NetworkError] or [ApiResponse.OtherError]. */
private object ApiResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        return object : CallAdapter<ApiResponse<*>, Call<ApiResponse<*>>> {
            override fun responseType() = responseType
            override fun adapt(call: Call<ApiResponse<*>>): Call<ApiResponse<*>> = ApiResponseCall(call)
        }
    }
}

private class ApiResponseCall(private val delegate: Call<ApiResponse<*>>) : Call<ApiResponse<*>> {
    private fun answer(response: Response<ApiResponse<*>>): Response<ApiResponse<*>> = Response.success(
        response.body()?.takeIf { response.isSuccessful } ?: ApiResponse.OtherError("HTTP ${response.code()} ${response.message()}")
    )

    private fun answer(t: Throwable): Response<ApiResponse<*>> =
        Response.success(if (t is IOException) ApiResponse.NetworkError() else ApiResponse.OtherError(t.message ?: t.toString()))

    override fun enqueue(callback: Callback<ApiResponse<*>>) = delegate.enqueue(object : Callback<ApiResponse<*>> {
        override fun onResponse(call: Call<ApiResponse<*>>, response: Response<ApiResponse<*>>) =
            callback.onResponse(this@ApiResponseCall, answer(response))

        override fun onFailure(call: Call<ApiResponse<*>>, t: Throwable) = callback.onResponse(this@ApiResponseCall, answer(t))
    })

    override fun execute(): Response<ApiResponse<*>> = try {
        answer(delegate.execute())
    } catch (e: Exception) {
        answer(e)
    }

    override fun clone(): Call<ApiResponse<*>> = ApiResponseCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}

/*
 * Tests the app's network layer against a StubServer that each test starts in setUp and stops in
 * tearDown. setUp puts the server's base URL in the STAND_IN_SERVER system property and installs
 * the app's Moshi in MoshiUtils. Each test then calls agreements through a CommonRepositoryImpl
 * built from NetworkModule's Retrofit and OkHttp client, and checks which ApiResponse type comes
 * back.
 */
package com.telrinex.android.bus86.driver

import com.telrinex.android.common.base.data.CommonRepositoryImpl
import com.telrinex.android.common.base.data.moshi.safe.appMoshi
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.service.CommonRetrofitService
import com.telrinex.android.common.utils.MoshiUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.StubServer

/** The network layer against the stand-in server: the envelope read by the app's adapters, and failures. */
class NetworkModuleTest {
    private lateinit var server: StubServer

    /**
     * This is a getter, so each read builds a new client, Retrofit service and repository, and it
     * is only read after setUp has run.
     */
    private val repository
        get() = CommonRepositoryImpl(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()).create(CommonRetrofitService::class.java)
        )

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(STAND_IN_SERVER, server.baseUrl())
        MoshiUtils.setDelegateMoshi(appMoshi())
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps this server's address from reaching later tests.
        System.clearProperty(STAND_IN_SERVER)
    }

    @Test
    fun theAgreementComesFromTheStandInServerThroughTheEnvelope() = runBlocking {
        val response = repository.agreements("https://api.example/mobile_api_privacy.php", "安卓86司机", "1.1")
        assertTrue(response.toString(), response is ApiResponse.Success)
        val agreement = (response as ApiResponse.Success).data
        // The requested URL is on another host, so a policy URL under the server's base URL shows
        // that the answer came from this server.
        assertTrue(agreement.privacyPolicyUrl!!.startsWith(server.baseUrl()))
    }

    @Test
    fun noConnectionReachesTheCallerAsANetworkError() = runBlocking {
        // With the server already stopped, the call cannot connect, and the response must be
        // exactly NetworkError rather than any other failure type.
        server.stop()
        val response = repository.agreements("https://api.example/mobile_api_privacy.php", "安卓86司机", "1.1")
        assertEquals(ApiResponse.NetworkError::class, response::class)
    }
}

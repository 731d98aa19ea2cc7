/*
 * Sets up the Baidu map, location and navigation SDKs and holds the coordinate-type and
 * folder-name constants the rest of the module reads. init should run first: it records privacy
 * consent, optionally sets one key for both location and map, fixes the map coordinate type,
 * initializes the map SDK and then starts navigation setup. Navigation setup is skipped when the
 * navigation manager already reports itself inited. initTTS and warmUpBDGetDistance are separate
 * entry points that callers invoke on their own.
 */
package com.telrinex.sdk.lbs

import android.content.Context

import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig
import com.baidu.navisdk.adapter.struct.BNaviInitConfig
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LBSInitializer {

    /**
     * Coordinate string for the location SDK; LBSModule copies it into every option it builds,
     * matching the map's GCJ02 type below so location fixes and map points use one coordinate
     * system.
     */
    const val BAIDU_LBS_LOCATION_COORD_TYPE = "gcj02"

    val BAIDU_LBS_MAP_COORD_TYPE = CoordType.GCJ02

    const val BAIDU_LBS_NAV_FOLDER_NAME = "BDNaviData"

    const val BAIDU_LBS_TTS_FOLDER_NAME = "BDTTSData"

    fun init(context: Context, apiKey: String? = null) {
        // 隐私政策同意
        SDKInitializer.setAgreePrivacy(context, true)

        // With a null apiKey, neither SDK key is set here.
        apiKey?.let {
            // 设置百度定位sdk的apikey
            LocationClient.setKey(apiKey)
            // 设置百度地图的apikey
            SDKInitializer.setApiKey(apiKey)
        }
        // 设置坐标类型
        SDKInitializer.setCoordType(BAIDU_LBS_MAP_COORD_TYPE)

        // A BaiduMapSDKException from initialize is only printed, so navigation setup below still
        // runs even when map initialization failed.
        try {
            SDKInitializer.initialize(context)
        }catch (exception: BaiduMapSDKException) {
            exception.printStackTrace()
        }

        initNavi(context)

    }

    /**
     * 初始化导航sdk
     */
    private fun initNavi(context: Context) {

        // Returning early keeps repeated init calls from initializing navigation a second time.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited) {
            return
        }

        val config = BNaviInitConfig.Builder()
            .naviInitListener(object : IBaiduNaviManager.INaviInitListener{
                override fun onAuthResult(status: Int, msg: String?) {
                    // A non-zero status is treated as an authorization failure and is only logged.
                    if (status != 0) {
                        LogUtils.e(msg)
                    }
                }

                override fun initStart() {
                    // Turns off the navigation SDK's external log output as soon as initialization
                    // begins.
                    BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(false)
                }

                override fun initSuccess() {
                    LogUtils.d("百度导航初始化成功")
                }

                override fun initFailed(errorCode: Int) {
                    LogUtils.e(errorCode)
                }
            })
            .build()

        BaiduNaviManagerFactory.getBaiduNaviManager().init(context, config)
    }

    /**
     * Runs on the IO dispatcher: five rounds of 50,000 distance calls between two identical zero
     * points, logging each round's elapsed milliseconds while discarding the distances.
     */
    suspend fun warmUpBDGetDistance() = withContext(Dispatchers.IO) {
        val startPoint = LatLng(0.0, 0.0)
        val endPoint = LatLng(0.0, 0.0)
        for (i in 0..4) {
            LogUtils.dTag("调试", "第${i}轮")
            val nowMills = TimeUtils.getNowMills()
            for (j in 0 until 50000) {
                DistanceUtil.getDistance(startPoint, endPoint)
            }
            LogUtils.dTag("调试", "耗时：${TimeUtils.getTimeSpanByNow(nowMills, TimeConstants.MSEC)}")
        }
    }

    /**
     * 初始化tts sdk
     */
    fun initTTS(context: Context) {
        LogUtils.d("initTTS")
        val config = BNTTsInitConfig.Builder()
            .context(context)
            .appId("YOUR_APP_ID").appKey("YOUR_APP_KEY")
            .secretKey("YOUR_SECRET_KEY")
            .authSn("YOUR_AUTH_SN")
            .build()
        // Hands the config to the navigation SDK's TTS manager; success or failure is not observed
        // here.
        BaiduNaviManagerFactory.getTTSManager().initTTS(config)
    }


}

/*
 * Supplies a Hilt-provided Baidu LocationClient and builds LocationClientOption presets. Every
 * preset starts from newDefaultLocationClientOption, which sets the shared GCJ02 coordinate
 * string, high-accuracy mode, an accurate first fix, and address and POI list requests. The other
 * presets differ only in once versus continuous mode.
 */
package com.telrinex.sdk.lbs

import android.content.Context

import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object LBSModule {

    @Provides
    fun provideBDLocationClient(@ApplicationContext context: Context): LocationClient {
        // Consent is recorded on every provision, before construction, so each injected client is
        // created after agreement.
        LocationClient.setAgreePrivacy(true)
        return LocationClient(context)
    }

    fun newDefaultLocationClientOption(): LocationClientOption {
        return LocationClientOption().apply {
            this.coorType = LBSInitializer.BAIDU_LBS_LOCATION_COORD_TYPE
            // 设置定位模式为高精度
            // LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；
            // LocationMode. Device_Sensors：仅使用设备；
            this.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            // 设置首次定位为精确定位
            this.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
            // 获取地址信息
            this.setIsNeedAddress(true)
            // 获取位置描述信息：
            this.setIsNeedLocationPoiList(true)
        }
    }

    /**
     * Produces the same settings as newSyncLocationClientOption.
     */
    fun newOnceLocationClientOption(): LocationClientOption {
        return newDefaultLocationClientOption().apply {
            // 单次定位
            this.isOnceLocation = true
        }
    }

    /**
     * Continuous mode that requests a fix every 3000 ms.
     */
    fun newScanSpanLocationClientOption(): LocationClientOption {
        return newDefaultLocationClientOption().apply {
            // 连续定位
            this.isOnceLocation = false
            // 设置发起定位请求的间隔，int类型，单位ms
            this.scanSpan = 3000
        }
    }

    fun newSyncLocationClientOption(): LocationClientOption {
        return newDefaultLocationClientOption().apply {
            // 单次定位
            this.isOnceLocation = true
        }
    }


}

/*
 * Supplies BeiAn detail and info-URL results, either by delegating to SeatRepository or, through
 * detailMock, by parsing a bundled JSON asset. The asset is parsed into the same
 * ApiResponse<BeiAnData> shape, so callers can swap the real and asset-backed calls without other
 * changes.
 */
package com.telrinex.android.bus86.feature.seat.domain.usecase

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.squareup.moshi.Types
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnData
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnInfoUrl
import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.utils.MoshiUtils
import java.io.IOException
import javax.inject.Inject

class SeatBeiAnUseCase @Inject constructor(
    private val seatRepository: SeatRepository
) {

    suspend fun detail(
        dsid: String,
        tid: String,
    ): ApiResponse<BeiAnData> {
        return seatRepository.seatBeiAnDetail(dsid, tid)
    }

    /**
     * Builds a Moshi adapter for the parameterized ApiResponse<BeiAnData> type, because the
     * generic argument is erased at runtime, then parses beian_example.json from assets. The !!
     * throws if the JSON is the literal null, and Moshi throws on malformed JSON; on a Success the
     * data is logged under tag test1 before the response is returned.
     */
    @Throws(IOException::class)
    suspend fun detailMock(
        dsid: String,
        tid: String,
    ): ApiResponse<BeiAnData> {
        return MoshiUtils.getMoshi().adapter<ApiResponse<BeiAnData>>(
            Types.newParameterizedType(
                ApiResponse::class.java,
                BeiAnData::class.java
            )
        ).fromJson(ResourceUtils.readAssets2String("beian_example.json"))!!.also {
            LogUtils.dTag(
                "test1",
                (it as? ApiResponse.Success)?.data?.toString()
            )
        }
    }

    suspend fun infoUrl(
        dsid: String,
        tid: String,
    ): ApiResponse<BeiAnInfoUrl> {
        return seatRepository.seatBeiAnInfoUrl(dsid, tid)
    }
}

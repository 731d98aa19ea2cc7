/*
 * Exposes seat listing as an invokable use case, so callers write useCase(dsid) and get the
 * repository's paged ApiResponse<Seats>.
 */
package com.telrinex.android.bus86.feature.seat.domain.usecase

import com.telrinex.android.bus86.feature.seat.data.model.Seats
import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

class SeatListUseCase @Inject constructor(
    private val seatRepository: SeatRepository
) {

    /**
     * Defaults match SeatRepository.seatList, so omitted arguments reach the repository as a null
     * startTime, pageSize 0 and a null page.
     */
    suspend operator fun invoke(
        dsid: String,
        startTime: String? = null,
        pageSize: Int? = 0,
        page: Int? = null,
    ): ApiResponse<Seats> {
        return seatRepository.seatList(dsid, startTime, pageSize, page)
    }
}

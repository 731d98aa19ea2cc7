/*
 * Looks up a city's center point by name; the result may be null.
 */
package com.telrinex.sdk.lbs.domain.repository

import com.telrinex.sdk.lbs.data.model.CityCenterPoint

interface LocationRepository {
    fun cityCenterPoint(cityName: String) : CityCenterPoint?
}

/*
 * One stop on a trip's route, decoded from JSON by the generated adapter and carried through a
 * Parcel. The private Parcel constructor must read the properties in exactly the order and with
 * the same types that writeToParcel writes them. Adding a property means editing the constructor
 * parameters, both Parcel methods and CREATOR's source in step.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 班次线路上的一个站点（上车点/途经点/下车点）
 *
 * The parameter order and types are the ones SiteJsonAdapter looks up reflectively. Every
 * property but oldStationName has a default, so a key missing from the JSON gets it; the adapter
 * never clears oldStationName's mask bit, and having no default lets the value it read through.
 * type, count, startCount, endCount and arrivalStatus are updated locally after sign events.
 * Parcelable so a map marker can carry its site in the marker's extra-info Bundle.
 */
@JsonClass(generateAdapter = true)
class Site(
    @Json(name = "line_id") val lineId: String = "",
    @Json(name = "station_id") val stationId: String = "",
    @Json(name = "arrival_time") val arrivalTime: Long = 0L,
    var type: Int = 0,
    @Json(name = "relative_price") val relativePrice: String = "",
    @Json(name = "station_sort") val stationSort: Int = 0,
    val id: String = "",
    @Json(name = "station_name") val stationName: String = "",
    @Json(name = "gcj02_lat") val lat: Double = 0.0,
    @Json(name = "gcj02_lng") val lng: Double = 0.0,
    val picture: String? = null,
    val address: String = "",
    @Json(name = "add_time") val addTime: Long = 0L,
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val disabled: Boolean = false,
    @Json(name = "poi_type") val poiType: Int = 0,
    @Json(name = "poi_arr") val poiArr: String? = null,
    @Json(name = "poi_id") val poiId: String? = null,
    val radius: Int? = null,
    @Json(name = "update_price_status") val updatePriceStatus: Int = 0,
    @Json(name = "yyf_id") val yyfId: String = "",
    @Json(name = "poi_keyword") val poiKeyword: String? = null,
    @Json(name = "poi_keyword_id") val poiKeywordId: String? = null,
    @Json(name = "old_station_name") val oldStationName: String?,
    @Json(name = "arrival_time_fm") val arrivalTimeFM: String = "",
    @Json(name = "ticket_ids") val ticketIds: String? = null,
    var count: String = "",
    @Json(name = "start_count") var startCount: String = "",
    @Json(name = "end_count") var endCount: String = "",
    //站点状态 0:未到达 1:正在前往 2:已到达
    @Json(name = "arrival_status") var arrivalStatus: Int = 0
) : Parcelable {

    // Non-null String properties fall back to an empty string if the Parcel yields null; nullable
    // ones keep null. Reading one field too few or in a different position shifts every later
    // read, for example putting lng into lat.
    private constructor(parcel: Parcel) : this(
        lineId = parcel.readString() ?: "",
        stationId = parcel.readString() ?: "",
        arrivalTime = parcel.readLong(),
        type = parcel.readInt(),
        relativePrice = parcel.readString() ?: "",
        stationSort = parcel.readInt(),
        id = parcel.readString() ?: "",
        stationName = parcel.readString() ?: "",
        lat = parcel.readDouble(),
        lng = parcel.readDouble(),
        picture = parcel.readString(),
        address = parcel.readString() ?: "",
        addTime = parcel.readLong(),
        province = parcel.readString() ?: "",
        city = parcel.readString() ?: "",
        district = parcel.readString() ?: "",
        disabled = parcel.readInt() != 0,
        poiType = parcel.readInt(),
        poiArr = parcel.readString(),
        poiId = parcel.readString(),
        radius = parcel.readValue(Int::class.java.classLoader) as Int?,
        updatePriceStatus = parcel.readInt(),
        yyfId = parcel.readString() ?: "",
        poiKeyword = parcel.readString(),
        poiKeywordId = parcel.readString(),
        oldStationName = parcel.readString(),
        arrivalTimeFM = parcel.readString() ?: "",
        ticketIds = parcel.readString(),
        count = parcel.readString() ?: "",
        startCount = parcel.readString() ?: "",
        endCount = parcel.readString() ?: "",
        arrivalStatus = parcel.readInt()
    )

    // Writes one entry per constructor property, in declaration order, matching the reads in the
    // private constructor one for one.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineId)
        parcel.writeString(stationId)
        parcel.writeLong(arrivalTime)
        parcel.writeInt(type)
        parcel.writeString(relativePrice)
        parcel.writeInt(stationSort)
        parcel.writeString(id)
        parcel.writeString(stationName)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(picture)
        parcel.writeString(address)
        parcel.writeLong(addTime)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeInt(poiType)
        parcel.writeString(poiArr)
        parcel.writeString(poiId)
        // writeValue records a type tag, so a null radius reads back as null and a set value reads
        // back as an Int.
        parcel.writeValue(radius)
        parcel.writeInt(updatePriceStatus)
        parcel.writeString(yyfId)
        parcel.writeString(poiKeyword)
        parcel.writeString(poiKeywordId)
        parcel.writeString(oldStationName)
        parcel.writeString(arrivalTimeFM)
        parcel.writeString(ticketIds)
        parcel.writeString(count)
        parcel.writeString(startCount)
        parcel.writeString(endCount)
        parcel.writeInt(arrivalStatus)
    }

    // 0 since none of the written values are file descriptors.
    override fun describeContents(): Int = 0

    // Prints only the identifying, position and sign-state properties; IDs other than stationId,
    // prices and POI data are left out.
    override fun toString(): String {
        return "Site(stationId='$stationId', stationName='$stationName', type=$type, lat=$lat, lng=$lng, disabled=$disabled, arrivalTimeFM='$arrivalTimeFM', count='$count', startCount='$startCount', endCount='$endCount', arrivalStatus=$arrivalStatus)"
    }

    // Parcelable lookup reads a static field named CREATOR, which this companion's name provides.
    companion object CREATOR : Parcelable.Creator<Site> {
        override fun createFromParcel(parcel: Parcel): Site = Site(parcel)

        /**
         * The array is filled with nulls; Parcel fills in the elements.
         */
        override fun newArray(size: Int): Array<Site?> = arrayOfNulls(size)
    }
}

/*
 * Holds one trip's detail and its start, middle and end site lists, and derives from them the
 * current target stop, stops passed, the previous and next stops, a leave countdown, start and
 * arrival dates and the trace segment between two stops. Most lookups join the three lists through
 * allSite, drop disabled sites and match on stationId, often against seatDetail.goToStationId. The
 * arrivalStatus values 0, 1 and 2 decide which site each query picks. Results come back as
 * Triple(site, index in the filtered list, whether that index is first or last).
 * getGoToTracePointList chains getGoToSite, getPrevSite and the trace points.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telrinex.android.bus86.feature.common.data.model.LatLng
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
class SeatStartList(
    @Json(name = "list") val seatDetail: SeatDetail? = null,
    @Json(name = "start_site") val startSite: List<Site>? = null,
    @Json(name = "middle_site") val middleSite: List<Site>? = null,
    @Json(name = "end_site") val endSite: List<Site>? = null
) {

    /**
     * Rebuilt on every read in start, middle, end order; null lists are skipped, so a model with
     * no lists gives an empty list.
     */
    val allSite: List<Site>
        get() {
            val siteList = mutableListOf<Site>()
            startSite?.let { siteList.addAll(it) }
            middleSite?.let { siteList.addAll(it) }
            endSite?.let { siteList.addAll(it) }
            return siteList
        }

    fun getSiteArrivalTimeMillis(site: Site): Long? {
        // The first site with the same stationId is used; null seatDetail or no match gives null.
        val targetSite = allSite.firstOrNull { it.stationId == site.stationId }
        return seatDetail?.let { detail ->
            targetSite?.let {
                TimeUtils.string2Millis("${detail.goDate} ${it.arrivalTimeFM}", "yyyy-MM-dd HH:mm")
            }
        }
    }

    /**
     * 离站倒计时：车辆在到站时间一分钟后离站，返回"mm:ss 后离站"；到站时间未知或已过离站时间时为空
     */
    fun getLeaveCountdown(site: Site): CharSequence {
        val siteArrivalTimeMillis = getSiteArrivalTimeMillis(site) ?: return ""
        // Leave time is arrival plus one minute; e.g. arrival 10:00 and now 09:59:30 leaves 90,000
        // ms, which is 90 s and formats as "01:30".
        val leaveSiteTimeTillMillis = siteArrivalTimeMillis + 60 * 1000L - TimeUtils.getNowMills()
        if (leaveSiteTimeTillMillis < 0L) return ""
        val seconds = leaveSiteTimeTillMillis / 1000L
        // Minutes are not capped at 59, so two hours left shows as "120:00".
        return String.format("%02d:%02d 后离站", seconds / 60, seconds % 60)
    }

    fun getSiteIndex(site: Site): Pair<Int, Boolean>? {
        // Unlike the other lookups, this counts disabled sites in the index.
        val allSite = allSite

        val targetSite = allSite.firstOrNull { it.stationId == site.stationId }
        val index = allSite.indexOf(targetSite)
        // The Boolean is true when the site is the first or last of all sites; a missing site
        // gives null, so the -1 from indexOf is never returned.
        return targetSite?.let { index to (index == 0 || index == allSite.lastIndex) }
    }

    /**
     * 获取经过的站点索引
     */
    fun getFlyPastSiteIndex(goToSite: Site): List<Pair<Int, Site>> {
        val goToStationId = seatDetail?.goToStationId
        return if (goToStationId.isNullOrEmpty()) {
            emptyList()
        } else {
            val flyPastSiteList = mutableListOf<Pair<Int, Site>>()
            var started = false
            // Enabled sites are walked from goToStationId onwards, and sites with arrivalStatus 0
            // are collected until goToSite is reached, exclusive; e.g. enabled A, B, C, D with
            // go-to B, goToSite D and C at status 0 gives [(2, C)]. If goToSite is never met,
            // collection runs to the end.
            allSite.filter { !it.disabled }.forEachIndexed { index, site ->
                if (started) {
                    if (site.stationId == goToSite.stationId) {
                        return flyPastSiteList
                    }
                    if (site.arrivalStatus == 0) {
                        flyPastSiteList.add(index to site)
                    }
                } else if (site.stationId == goToStationId) {
                    started = true
                }
            }
            return flyPastSiteList
        }
    }

    fun isGoToSite(site: Site): Boolean {
        return seatDetail?.goToStationId == site.stationId
    }

    /**
     * 获取当前班次的下一站
     */
    fun getGoToSite(): Triple<Site, Int, Boolean>? {
        val goToStationId = seatDetail?.goToStationId
        return if (goToStationId.isNullOrEmpty()) {
            null
        } else {
            // Picks the go-to site whatever its arrivalStatus, while goingToSite needs status 1
            // and arrivedSite needs status 2.
            val allSite = allSite.filter { !it.disabled }
            val targetSite = allSite.firstOrNull { it.stationId == goToStationId }
            val index = allSite.indexOf(targetSite)
            return targetSite?.let { Triple(targetSite, index, index == 0 || index == allSite.lastIndex) }
        }
    }

    val goingToSite: Triple<Site, Int, Boolean>?
        /**
         * 获取接下来要去的站点
         */
        get() {
            val goToStationId = seatDetail?.goToStationId
            return if (goToStationId.isNullOrEmpty()) {
                null
            } else {
                val allSite = allSite.filter { !it.disabled }
                val targetSite = allSite.firstOrNull {
                    it.stationId == goToStationId && it.arrivalStatus == 1
                }
                val index = allSite.indexOf(targetSite)
                return targetSite?.let { Triple(targetSite, index, index == 0 || index == allSite.lastIndex) }
            }
        }

    val arrivedSite: Triple<Site, Int, Boolean>?
        /**
         * 获取当前到达的站点
         */
        get() {
            val goToStationId = seatDetail?.goToStationId
            return if (goToStationId.isNullOrEmpty()) {
                null
            } else {
                val allSite = allSite.filter { !it.disabled }
                val targetSite = allSite.firstOrNull {
                    it.stationId == goToStationId && it.arrivalStatus == 2
                }
                val index = allSite.indexOf(targetSite)
                return targetSite?.let { Triple(targetSite, index, index == 0 || index == allSite.lastIndex) }
            }
        }

    /**
     * 获取下一站
     */
    fun getNextSite(): Triple<Site, Int, Boolean>? {
        val allSite = allSite.filter { !it.disabled }
        // Ignores goToStationId: the first enabled site still at status 0 counts as next.
        val nextSite = allSite.firstOrNull { it.arrivalStatus == 0 }
        val index = allSite.indexOf(nextSite)
        return nextSite?.let { Triple(nextSite, index, index == 0 || index == allSite.lastIndex) }
    }

    /**
     * 获取上一站
     */
    fun getPrevSite(site: Site): Triple<Site, Int, Boolean>? {
        val allSite = allSite.filter { !it.disabled }
        var prevSite: Site? = null
        // Keeps the last site at status 2 found up to and including the given site; e.g. A and B
        // at 2, C at 0, asked for C, gives B.
        for (item in allSite) {
            if (item.arrivalStatus == 2) {
                prevSite = item
            }
            if (item.stationId == site.stationId) {
                break
            }
        }
        return prevSite?.let {
            // The returned index is that of the given site, not of the previous site, and indexOf
            // matches the object passed in rather than its stationId.
            val index = allSite.indexOf(site)
            if (index != -1) Triple(it, index, index == 0 || index == allSite.lastIndex) else null
        }

    }

    /**
     * 获取最后一站
     */
    fun getLastSite(): Site? {
        val allSite = allSite.filter { !it.disabled }
        return allSite.lastOrNull()
    }

    fun getStartDate(): Date? {
        val date = seatDetail?.date
        val time = seatDetail?.startTime
        if (date.isNullOrEmpty() || time.isNullOrEmpty()) return null
        val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        return TimeUtils.string2Date("$date $time", dateFormat)
    }

    fun getArrivalDate(startDate: Date? = null): Date? {
        val date = seatDetail?.date
        val time = getLastSite()?.arrivalTimeFM
        if (date.isNullOrEmpty() || time.isNullOrEmpty()) return null
        val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        // A caller may pass a start date it already has, so the start date is not parsed again.
        val startDateTemp = startDate ?: getStartDate() ?: return null
        val arrivalDate = TimeUtils.string2Date("$date $time", dateFormat)
        // An arrival earlier than the start means the trip crosses midnight; e.g. start 23:30 and
        // last arrival 01:10 gives 01:10 on the next day.
        return if (arrivalDate.before(startDateTemp)) {
            Calendar.getInstance().apply {
                setTime(arrivalDate)
                add(Calendar.DAY_OF_YEAR, 1)
            }.time
        } else {
            arrivalDate
        }
    }

    fun getGoToTracePointList(): List<LatLng>? {
        val currentTarget = getGoToSite() ?: return null
        val goToSite = currentTarget.first ?: return null
        val prevSiteEntry = getPrevSite(goToSite) ?: return null
        val prevSite = prevSiteEntry.first ?: return null
        val tracePointList = seatDetail?.tracePointList ?: return null
        val prevSitePoint = com.baidu.mapapi.model.LatLng(prevSite.lat, prevSite.lng)
        val goToSitePoint = com.baidu.mapapi.model.LatLng(goToSite.lat, goToSite.lng)

        var goToIndex = 0
        var prevIndex = 0
        // -1.0 marks that no distance has been seen yet, since real distances are never negative.
        var minDistToPrev: Double = -1.0
        var minDistToGoTo: Double = -1.0
        // The point nearest the previous arrived site sets prevIndex, and the point nearest the
        // go-to site sets goToIndex. On equal distances the earlier point is kept.
        tracePointList.forEachIndexed { index, latLng ->
            val distToPrev = DistanceUtil.getDistance(latLng.toBDLatLng(), prevSitePoint)
            if (minDistToPrev == -1.0 || minDistToPrev > distToPrev) {
                minDistToPrev = distToPrev
                prevIndex = index
            }
            val distToGoTo = DistanceUtil.getDistance(latLng.toBDLatLng(), goToSitePoint)
            if (minDistToGoTo == -1.0 || minDistToGoTo > distToGoTo) {
                minDistToGoTo = distToGoTo
                goToIndex = index
            }
        }

        // The segment is half-open, so the point nearest the go-to site is left out; an empty
        // trace leaves both indexes at 0 and gives null, as does a go-to point that is not after
        // the previous one.
        if (goToIndex > prevIndex) {
            return tracePointList.subList(prevIndex, goToIndex)
        }
        return null
    }

    override fun toString(): String {
        // middleSite is not included in this text.
        return "SeatStartList(seatDetail=$seatDetail, startSite=$startSite, endSite=$endSite)"
    }
}

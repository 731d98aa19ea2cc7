// Stand-in for TalkingData (com.tendcloud.tenddata), an SDK no package registry here serves; only the members the app calls.
package com.tendcloud.tenddata

import android.content.Context
import android.os.SystemClock

/**
 * An analytics recorder: nothing is sent anywhere; every call the app makes is kept, in order, in
 * [records] (read by runs and tests; [clearRecords] empties it). Page ends carry the time since
 * the matching begin; with uncaught-exception reporting on, a crash is recorded before the
 * previous handler runs.
 */
object TalkingDataSDK {
    /** kind: init, start, pageBegin, pageEnd, event, crash. */
    data class Record(val kind: String, val name: String, val params: Map<String, Any?> = emptyMap())

    private val recorded = ArrayList<Record>()
    private val pageStarts = HashMap<String, Long>()
    private var crashHandlerInstalled = false

    @JvmStatic
    var config: TalkingDataSDKConfig? = null
        private set

    @JvmStatic
    val records: List<Record> get() = synchronized(recorded) { recorded.toList() }

    @JvmStatic
    fun clearRecords() = synchronized(recorded) { recorded.clear() }

    private fun record(kind: String, name: String, params: Map<String, Any?> = emptyMap()) =
        synchronized(recorded) { recorded.add(Record(kind, name, params)) }

    @JvmStatic
    fun setConfig(config: TalkingDataSDKConfig) {
        this.config = config
    }

    @JvmStatic
    fun initSDK(context: Context, appId: String, channel: String?, custom: String) =
        record("init", appId, mapOf("channel" to channel, "custom" to custom, "package" to context.packageName))

    @JvmStatic
    fun startA(context: Context) = record("start", context.packageName)

    @JvmStatic
    fun setReportUncaughtExceptions(enabled: Boolean) {
        if (!enabled || crashHandlerInstalled) return
        crashHandlerInstalled = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            record("crash", error.javaClass.name, mapOf("message" to error.message, "thread" to thread.name))
            previous?.uncaughtException(thread, error)
        }
    }

    @JvmStatic
    fun onPageBegin(context: Context, pageName: String) {
        synchronized(pageStarts) { pageStarts[pageName] = SystemClock.elapsedRealtime() }
        record("pageBegin", pageName)
    }

    @JvmStatic
    fun onPageEnd(context: Context, pageName: String) {
        val start = synchronized(pageStarts) { pageStarts.remove(pageName) }
        record("pageEnd", pageName, mapOf("durationMs" to start?.let { SystemClock.elapsedRealtime() - it }))
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String, params: Map<String, Any?>?) =
        record("event", eventId, params?.toMap() ?: emptyMap())
}

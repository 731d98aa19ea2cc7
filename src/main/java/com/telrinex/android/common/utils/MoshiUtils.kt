/*
 * Keeps a thread-safe registry of Moshi instances by key, and getMoshi() prefers the delegate set
 * through setDelegateMoshi, otherwise building and caching a plain default on first use.
 */
package com.telrinex.android.common.utils

import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap

object MoshiUtils {
    private val moshis = ConcurrentHashMap<String, Moshi>()

    private const val KEY_DEFAULT = "default_moshi"
    private const val KEY_DELEGATE = "delegate_moshi"

    /**
     * Blank keys are dropped without error, and an existing entry under the same key is replaced.
     */
    fun setMoshi(key: String, moshi: Moshi) {
        if (key.isBlank()) return
        moshis[key] = moshi
    }

    fun setDelegateMoshi(moshi: Moshi) {
        moshis[KEY_DELEGATE] = moshi
    }

    fun getMoshi(): Moshi {
        return moshis[KEY_DELEGATE] ?: moshis[KEY_DEFAULT] ?: createDefaultMoshi().also { moshis[KEY_DEFAULT] = it }
    }

    fun getMoshi(key: String) = moshis[key]

    private fun createDefaultMoshi(): Moshi = Moshi.Builder().build()
}

// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which ML Kit's results come in
// (ML Kit can't run on this host): only the members the app calls. Listeners run on the main thread.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

class Task<TResult> internal constructor() {
    private var done = false
    private var result: TResult? = null
    private var error: Exception? = null
    private val waiting = mutableListOf<() -> Unit>()

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> =
        whenDone { if (error == null) listener.onSuccess(result as TResult) }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> = whenDone { error?.let(listener::onFailure) }

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> = whenDone { listener.onComplete(this) }

    private fun whenDone(action: () -> Unit): Task<TResult> {
        synchronized(this) { if (!done) { waiting += action; return this } }
        Handler(Looper.getMainLooper()).post(action)
        return this
    }

    internal fun complete(result: TResult?, error: Exception?) {
        val actions = synchronized(this) {
            this.result = result; this.error = error; done = true
            waiting.toList().also { waiting.clear() }
        }
        val main = Handler(Looper.getMainLooper())
        actions.forEach { main.post(it) }
    }
}

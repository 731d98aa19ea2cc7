// Stand-in for StateLayout (com.drake.statelayout), a library no package registry here serves; only the members the app calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes

/**
 * Shows its own children (the content) or one state view: the layouts named by the XML attributes
 * `empty_layout`, `error_layout`, `loading_layout` (read by name), or a plain view when none is set.
 */
class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layouts = HashMap<Status, Int>()
    private val stateViews = HashMap<Status, View>()
    private val contentVisibility = HashMap<View, Int>()
    private var retryIds = IntArray(0)
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var onEmpty: (View.(tag: Any?) -> Unit)? = null
    private var onError: (View.(tag: Any?) -> Unit)? = null
    private var stateTag: Any? = null

    var status: Status = Status.CONTENT
        private set

    init {
        if (attrs != null) for (i in 0 until attrs.attributeCount) {
            val state = when (attrs.getAttributeName(i)) {
                "empty_layout" -> Status.EMPTY
                "error_layout" -> Status.ERROR
                "loading_layout" -> Status.LOADING
                else -> null
            } ?: continue
            attrs.getAttributeResourceValue(i, 0).takeIf { it != 0 }?.let { layouts[state] = it }
        }
    }

    /** Shows the loading view and, unless already loading or [refresh] is false, calls the [onRefresh] block. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val again = status == Status.LOADING
        show(Status.LOADING, tag)
        if (refresh && !again) onRefresh?.invoke(this, tag)
    }
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    /** Views (in the state views) whose click calls the [onRefresh] block, with [status] still the shown state. */
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
        stateViews.values.forEach { bindRetry(it) }
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) {
        onRefresh = block
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        onEmpty = block
    }

    fun onError(block: View.(tag: Any?) -> Unit) {
        onError = block
    }

    private fun show(state: Status, tag: Any?) {
        stateTag = tag
        if (state == Status.CONTENT) {
            stateViews.values.forEach { it.visibility = View.GONE }
            contentVisibility.forEach { (view, visibility) -> view.visibility = visibility }
            contentVisibility.clear()
        } else {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child in stateViews.values) continue
                contentVisibility.getOrPut(child) { child.visibility }
                child.visibility = View.GONE
            }
            val view = stateViews.getOrPut(state) { createStateView(state).also { bindRetry(it); addView(it) } }
            stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
            when (state) {
                Status.EMPTY -> onEmpty?.invoke(view, tag)
                Status.ERROR -> onError?.invoke(view, tag)
                else -> Unit
            }
            if (view is TextView && layouts[state] == null) view.text = (tag as? String) ?: if (state == Status.EMPTY) "暂无数据" else "加载失败"
        }
        status = state
    }

    private fun createStateView(state: Status): View {
        layouts[state]?.let { return LayoutInflater.from(context).inflate(it, this, false) }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        return if (state == Status.LOADING) ProgressBar(context).apply { layoutParams = lp }
        else TextView(context).apply { layoutParams = lp; gravity = Gravity.CENTER }
    }

    private fun bindRetry(view: View) {
        // A click here runs the onRefresh block straight away and leaves the error or empty view
        // showing, unlike the StateLayout library, which shows its loading view on such a click
        // and lets that run onRefresh.
        retryIds.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener { onRefresh?.invoke(this, stateTag) }
        }
    }
}

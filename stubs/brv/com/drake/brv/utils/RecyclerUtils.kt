// Stand-in for BRV (com.drake.brv), a library no package registry here serves; only the members the app calls.
package com.drake.brv.utils

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

fun RecyclerView.linear(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

fun RecyclerView.divider(@DrawableRes drawable: Int): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply { setDrawable(drawable) })
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter (call setup first)")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

@JvmName("replaceModels")
fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}

fun RecyclerView.addModels(models: List<Any?>?) {
    bindingAdapter.addModels(models)
}

/** Same as the adapter's own addType (which a call inside setup{} resolves to). */
inline fun <reified M> BindingAdapter.addType(@LayoutRes layout: Int) {
    typePool[M::class.java] = { layout }
}

/** Same as the view holder's own getBinding (which a call inside onBind{} resolves to). */
inline fun <reified B : ViewBinding> BindingAdapter.BindingViewHolder.getBinding(): B = bindingOf(B::class.java)

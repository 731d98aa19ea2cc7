// Stand-in for BRV (com.drake.brv), a library no package registry here serves; only the members the app calls.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.utils.BRV

/** Binds models to item layouts chosen by the model's type; rows are [models] followed by [footers]. */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> layout chooser (receiver: the model, argument: its position). */
    @PublishedApi internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var animationType: AnimationType? = null
    private var lastAnimatedPosition = -1

    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            lastAnimatedPosition = -1
            @Suppress("NotifyDataSetChanged") notifyDataSetChanged()
        }

    var footers: List<Any?> = emptyList()
        set(value) {
            field = value.toMutableList()
            @Suppress("NotifyDataSetChanged") notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        ids.forEach { clickListeners[it] = block }
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    fun setAnimation(animationType: AnimationType): BindingAdapter {
        this.animationType = animationType
        return this
    }

    internal fun addModels(added: List<Any?>?) {
        if (added.isNullOrEmpty()) return
        val current = models ?: return run { models = added }
        val start = current.size
        (current as MutableList<Any?>).addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    private fun modelAt(position: Int): Any? {
        val size = models?.size ?: 0
        return if (position < size) models!![position] else footers[position - size]
    }

    /**
     * There are no header rows: BRV puts headers before the models, which this stub lacks, so a
     * model's row here equals its index in models.
     */
    override fun getItemCount(): Int = (models?.size ?: 0) + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = modelAt(position) ?: error("null model at position $position")
        val chooser = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("no addType for ${model.javaClass.name} (position $position)")
        return model.chooser(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, block) in clickListeners) {
            // Each click runs the block at once; BRV's onClick ignores repeated clicks within its
            // click throttle interval (onFastClick does not), and this stub does not.
            view.findViewById<View>(id)?.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                holder.position = position
                holder.model = modelAt(position)
                holder.block(id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.position = position
        holder.model = modelAt(position)
        holder.dataBinding?.let {
            it.setVariable(BRV.modelId, holder.model)
            it.executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        val type = animationType ?: return
        val position = holder.layoutPosition
        if (position <= lastAnimatedPosition) return
        lastAnimatedPosition = position
        val view = holder.itemView
        when (type) {
            AnimationType.SLIDE_BOTTOM -> {
                view.translationY = view.resources.displayMetrics.density * 48
                view.alpha = 0f
                view.animate().translationY(0f).alpha(1f).setDuration(300).start()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        holder.itemView.animate().cancel()
        holder.itemView.translationY = 0f
        holder.itemView.alpha = 1f
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var model: Any? = null
        internal var position: Int = RecyclerView.NO_POSITION

        /** The data binding of a layout the merged data-binding mapper knows (its root carries a "layout/…" tag). */
        @PublishedApi internal val dataBinding: ViewDataBinding? =
            (itemView.tag as? String)?.takeIf { it.startsWith("layout/") }?.let {
                try { DataBindingUtil.bind<ViewDataBinding>(itemView) } catch (e: IllegalArgumentException) { null }
            }
        @PublishedApi internal var viewBinding: ViewBinding? = null

        /** Position of the model among the adapter's rows (models first, then footers). */
        val modelPosition: Int get() = position

        val adapter: BindingAdapter get() = this@BindingAdapter

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        inline fun <reified B : ViewBinding> getBinding(): B = bindingOf(B::class.java)

        /** The data binding when it is a [B], otherwise [B]'s static bind(View) over the item view (kept). */
        @PublishedApi internal fun <B : ViewBinding> bindingOf(type: Class<B>): B {
            dataBinding?.let { if (type.isInstance(it)) return type.cast(it)!! }
            viewBinding?.let { if (type.isInstance(it)) return type.cast(it)!! }
            val bound = type.cast(type.getMethod("bind", View::class.java).invoke(null, itemView))!!
            viewBinding = bound
            return bound
        }
    }
}

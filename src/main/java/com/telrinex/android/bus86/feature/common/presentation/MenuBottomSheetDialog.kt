/*
 * Shows a bottom sheet dialog whose rows and dividers come from a list the caller supplies before
 * the dialog appears. Callers go through show, which configures a new instance with setTitle and
 * setMenuItems and then shows it. bindViews reads title and menuItems once, when the view is
 * created, so both setters must run before that point. Tapping a row runs its block and closes the
 * sheet, and so does the close button. updateMenuItems swaps the rows of a view that already
 * exists.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.common.R
import com.telrinex.android.feature.bus86.common.databinding.Bus86CommonBottomSheetDialogMenuBinding
import com.telrinex.android.feature.bus86.common.databinding.Bus86CommonItemBottomSheetDialogMenuBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class MenuBottomSheetDialog : BaseBusBottomSheetDialogFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86CommonBottomSheetDialogMenuBinding::class.java, this)

    private var title: String = "更多"

    /**
     * Rows are matched by class to the two layouts registered in bindViews, so the list is
     * expected to hold MenuItem and MenuDivider objects.
     */
    private var menuItems: List<Any>? = null

    companion object {
        private const val TAG = "MenuBottomSheetDialog"
        /**
         * If a dialog tagged TAG is already in the manager, it is returned as is and setUp never
         * runs. Only a fresh instance is configured and shown, so a second call while the sheet is
         * open leaves its contents unchanged.
         */
        fun show(fm: FragmentManager, setUp: (MenuBottomSheetDialog) -> Unit) = (fm.findFragmentByTag(TAG) as? MenuBottomSheetDialog ?: MenuBottomSheetDialog().also {
            setUp(it)
            if (!it.isAdded) {
                it.show(fm, TAG)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Bus86Common_BottomSheetDialog_Bgf5f6f7)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        binding.run {
            tvTitle.text = title
            btnClose
                .clicks()
                .onEach {
                    dismiss()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            rv
                .linear()
                .setup {
                    addType<MenuItem>(R.layout.bus86_common_item_bottom_sheet_dialog_menu)
                    addType<MenuDivider>(R.layout.bus86_common_item_bottom_sheet_dialog_divider)
                    onBind {
                        when (itemViewType) {
                            R.layout.bus86_common_item_bottom_sheet_dialog_menu -> {
                                val item = getModel<MenuItem>()
                                val itemBinding = getBinding<Bus86CommonItemBottomSheetDialogMenuBinding>()
                                itemBinding.tvMenu.text = item.menuText

                                // Start and end icons are set in a single call. For example,
                                // iconResId set with endIconResId null takes the second branch and
                                // places only a start icon. When both are null, the text view's
                                // drawables are not touched.
                                if (item.iconResId != null && item.endIconResId != null) {
                                    itemBinding.tvMenu.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(item.iconResId), null, ResourceUtils.getDrawable(item.endIconResId), null)
                                } else if (item.iconResId != null) {
                                    itemBinding.tvMenu.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(item.iconResId), null, null, null)
                                } else if (item.endIconResId != null) {
                                    itemBinding.tvMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(item.endIconResId), null)
                                }
                                item.textTintColor?.let {
                                    val color = ColorUtils.getColor(it)
                                    itemBinding.tvMenu.setTextColor(color)
                                    // The tint list applies to every compound drawable on the text
                                    // view, so when a start icon exists, any end icon also takes
                                    // the text color.
                                    if (item.iconResId != null) {
                                        TextViewCompat.setCompoundDrawableTintList(itemBinding.tvMenu, ColorStateList.valueOf(color))
                                    }

                                }
                                if (item.subMenuText != null) {
                                    itemBinding.tvMenuSub.visibility = View.VISIBLE
                                    itemBinding.tvMenuSub.text = item.subMenuText
                                } else {
                                    itemBinding.tvMenuSub.visibility = View.GONE
                                }
                            }
                        }
                    }
                    onClick(R.id.vg_Root) {
                        // The row's action runs before the sheet is dismissed.
                        getModel<MenuItem>().block()
                        dismiss()
                    }
                }
            rv.models = menuItems
        }

    }

    override fun collectState() {

    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMenuItems(menuItems: List<Any>) {
        this.menuItems = menuItems
    }

    /**
     * This method writes to the binding, so the view must already exist. Before that, setMenuItems
     * alone is enough.
     */
    fun updateMenuItems(menuItems: List<Any>) {
        setMenuItems(menuItems)
        binding.run {
            rv.models = this@MenuBottomSheetDialog.menuItems
        }
    }

    /**
     * iconResId and endIconResId are drawable resources, and textTintColor is a color resource
     * resolved when the row binds. A null subMenuText hides the secondary line.
     */
    class MenuItem(val menuText: String, @DrawableRes val iconResId: Int? = null, @ColorRes val textTintColor: Int? = null, val subMenuText: String? = null, @DrawableRes val endIconResId: Int? = null, val block: () -> Unit)
    class MenuDivider

}

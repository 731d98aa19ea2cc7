/*
 * Shows a centered, untitled dialog that lists PermissionExplanation items and offers a negative
 * and a positive button. Callers go through show, whose setUp block fills
 * permissionExplanationList and registers the click callbacks before the fragment is shown.
 * onViewCreated then wires both buttons and loads the list into the RecyclerView. Each button runs
 * its stored callback, the positive one receiving the current list, and then dismisses the dialog.
 */
package com.telrinex.android.common.base.presentation.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.addType
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.telrinex.android.common.R
import com.telrinex.android.common.base.data.model.PermissionExplanation
import com.telrinex.android.common.databinding.CommonDialogPermissionExplanationBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class PermissionExplanationDialog : BaseDialogFragment() {

    private val binding by FragmentViewBindingDelegate(CommonDialogPermissionExplanationBinding::class.java, this)

    /**
     * Read once in onViewCreated to fill the list and again on each positive click; null leaves
     * the list empty and passes null to the positive callback.
     */
    var permissionExplanationList: List<PermissionExplanation>? = null
    private var positiveClick: ((List<PermissionExplanation>?) -> Unit?)? = null
    private var negativeClick: (() -> Unit?)? = null

    companion object {
        fun show(
            fm: FragmentManager,
            setUp: (PermissionExplanationDialog.() -> Unit)? = null
        ): PermissionExplanationDialog {
            // Looks up a dialog already registered under this tag, so a second call reconfigures
            // that instance instead of stacking a new one.
            var dialog =
                fm.findFragmentByTag("PermissionExplanationDialog") as? PermissionExplanationDialog
            if (dialog == null) {
                dialog = PermissionExplanationDialog()
            }
            // setUp runs before show, so the list and callbacks are in place by the time
            // onViewCreated reads them.
            setUp?.invoke(dialog)
            // An instance that is already added is returned without being shown again, so the same
            // fragment is never added twice.
            if (!dialog.isAdded) {
                dialog.show(fm, "PermissionExplanationDialog")
            }
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        // Resizes the window to wrap its content each time the dialog starts.
        requireDialog().window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val window = requireDialog().window
        window?.let {
            it.attributes?.gravity = Gravity.CENTER
            // requestFeature must come before the window's content is set, and DialogFragment sets
            // that content only after onCreateView returns.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            // Clears the default window background, so only the inflated layout's own background
            // is drawn.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
        // Skipped when no list was supplied, which leaves the RecyclerView without models.
        permissionExplanationList?.let { binding.rv.setModels(it) }
    }

    override fun bindViews() {
        // Registers the item layout for PermissionExplanation models; setModels in onViewCreated
        // relies on this setup having run first.
        binding.rv.linear().setup {
            addType<PermissionExplanation>(R.layout.common_item_permission_explanation)
        }
        binding.btnNegative
            .clicks()
            .onEach {
                negativeClick?.invoke()
                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnPositive
            .clicks()
            .onEach {
                // The callback receives the list as it is at click time, which may be null.
                positiveClick?.invoke(permissionExplanationList)
                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Nothing is collected here; the dialog's data comes only from the fields set through setUp.
     */
    override fun collectState() {
    }

    /**
     * Stores the callback that runs before dismissal on a negative click; a later call replaces
     * it.
     */
    fun negativeClick(click: () -> Unit?) {
        negativeClick = click
    }

    fun positiveClick(click: (List<PermissionExplanation>?) -> Unit?) {
        positiveClick = click
    }
}

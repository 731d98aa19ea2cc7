/*
 * Shows a centered loading dialog with a message and a Lottie animation taken from either a raw
 * resource or an assets file. Callers configure it through show's setUp lambda, whose setters only
 * store values in fields. bindViews copies those values onto the views when the view is created,
 * and onStart applies the back-press cancel flag. The fragment tag lets show reuse a dialog
 * already in the FragmentManager rather than add a second one.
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
import com.telrinex.android.common.databinding.CommonDialogSimpleLottieLoadingBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate

class SimpleLottieLoadingDialog : BaseDialogFragment() {
    /**
     * Default text shown unless setMessage replaces it before the view is created.
     */
    private var msg = "请稍等"
    private var loadingRawId: Int? = null
    private var loadingAssetsFileName: String? = null
    /**
     * Read in onStart; the default false keeps the back key from cancelling the dialog.
     */
    private var backPressedCancel = false

    private val binding by FragmentViewBindingDelegate(CommonDialogSimpleLottieLoadingBinding::class.java, this)

    companion object {
        fun show(
            fm: FragmentManager,
            setUp: ((SimpleLottieLoadingDialog) -> Unit)? = null
        ): SimpleLottieLoadingDialog {
            var dialog = fm.findFragmentByTag("SimpleLottieLoadingDialog") as? SimpleLottieLoadingDialog
            if (dialog == null) {
                dialog = SimpleLottieLoadingDialog()
            }
            // setUp runs on the reused or new instance before show, so the stored values are in
            // place when bindViews reads them.
            setUp?.invoke(dialog)
            if (!dialog.isAdded) {
                dialog.show(fm, "SimpleLottieLoadingDialog")
            }
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        requireDialog().window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Re-applied on every start, so a flag set through onCancel before the dialog starts takes
        // effect; touches outside the dialog never dismiss it.
        requireDialog().setCancelable(backPressedCancel)
        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val window = requireDialog().window
        window?.let {
            it.attributes?.gravity = Gravity.CENTER
            // requestFeature must run before the window's content is set, which happens only after
            // onCreateView returns.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        binding.tvMessage.text = msg
        // At most one animation source is non-null, because each setLoadingLottie overload clears
        // the other; with neither set, no setAnimation call is made.
        loadingRawId?.let {
            binding.lavLoading.setAnimation(it)
        }
        loadingAssetsFileName?.let { binding.lavLoading.setAnimation(it) }
    }

    fun setMessage(message: String) {
        this.msg = message
    }

    fun setLoadingLottie(loadingRawId: Int) {
        this.loadingRawId = loadingRawId
        this.loadingAssetsFileName = null
    }

    fun setLoadingLottie(loadingAssetsFileName: String) {
        this.loadingAssetsFileName = loadingAssetsFileName
        this.loadingRawId = null
    }

    override fun collectState() {
    }

    /**
     * Stores the back-press flag for onStart and, when a block is given, passes it to the
     * single-argument onCancel overload; without a block, only the flag changes.
     */
    fun onCancel(backPressedCancel: Boolean = false, block: (() -> Unit)? = null) {
        this.backPressedCancel = backPressedCancel
        block?.let { onCancel(block) }
    }
}

/*
 * Shows a centered, non-cancelable confirm dialog whose title, button labels and click callbacks
 * the caller sets before display. show reuses a dialog already registered under the
 * "ConfirmDialog" tag or creates one, runs the setup block on it, then shows it. Setup only stores
 * values in fields, and bindViews copies them into the views in onViewCreated. Each button click
 * runs its callback, if set, and then dismisses.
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.common.databinding.CommonDialogConfirmBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

/**
 * Confirmation dialog with a negative and a positive button.
 */
class ConfirmDialog : BaseDialogFragment() {
  private val binding: CommonDialogConfirmBinding by FragmentViewBindingDelegate(CommonDialogConfirmBinding::class.java, this)

  private var title: String? = null
  private var negativeText: String = "取消"
  private var positiveText: String = "确认"
  private var negativeClick: (() -> Unit)? = null
  private var positiveClick: (() -> Unit)? = null

  override fun onStart() {
    super.onStart()
    // This runs on every start, so the wrap-content size and the non-cancelable flag are applied
    // again each time the dialog starts.
    requireDialog().window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    requireDialog().setCancelable(false)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    requireDialog().window?.apply {
      attributes?.gravity = Gravity.CENTER
      // requestFeature has to be called before the window gets its content, which is why it comes
      // before the binding root is returned.
      requestFeature(Window.FEATURE_NO_TITLE)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews()
    collectState()
  }

  override fun bindViews() {
    binding.apply {
      /**
       * 标题
       */
      tvTitle.text = title

      /**
       * 否定
       */
      btnNegative.text = negativeText
      // Clicks are collected only while the view lifecycle is at least STARTED, and collection
      // stops with the view.
      btnNegative.clicks()
        .onEach {
          negativeClick?.invoke()
          dismiss()
        }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .launchIn(viewLifecycleOwner.lifecycleScope)

      /**
       * 肯定
       */
      btnPositive.text = positiveText
      btnPositive.clicks()
        .onEach {
          positiveClick?.invoke()
          dismiss()
        }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  override fun collectState() {

  }

  fun setTitle(title: String) {
    this.title = title
  }

  /**
   * A null text keeps the current label, so negativeClick { } leaves the default negative text
   * unchanged.
   */
  fun negativeClick(text: String? = null, click: () -> Unit) {
    text?.let { negativeText = it }
    negativeClick = click
  }

  fun positiveClick(text: String? = null, click: () -> Unit) {
    text?.let { positiveText = it }
    positiveClick = click
  }

  companion object {
    fun show(fm: FragmentManager, setUp: (ConfirmDialog.() -> Unit)? = null): ConfirmDialog {
      // If a dialog is already showing, the tag lookup returns it, so a second call reconfigures
      // that instance instead of stacking another.
      var dialog = fm.findFragmentByTag("ConfirmDialog") as? ConfirmDialog
      if (dialog == null) {
        dialog = ConfirmDialog()
      }
      setUp?.invoke(dialog)
      // showNow commits right away, so the dialog is found under the tag as soon as this returns.
      if (!dialog.isAdded) dialog.showNow(fm, "ConfirmDialog")
      return dialog
    }
  }
}

/*
 * Shows a centered, non-cancelable dialog that tracks an APK download held in a shared
 * CommonViewModel, and lets the user close it, pause and resume it, or send it to the background.
 * checkAppUpdateFlow fills in the version, the size and which buttons are visible. downloadApkFlow
 * drives the progress bar, the status text and the pause button. Clicks are turned into intents
 * sent back to the view model, which owns the download; the dialog only reflects and steers it.
 * Every collector is bound to the view lifecycle.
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
import com.blankj.utilcode.util.ConvertUtils
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModels
import com.telrinex.android.common.databinding.CommonDialogAppUpdateDownloadBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class AppUpdateDownloadDialog : BaseDialogFragment() {

    companion object {
        const val DOWNLOAD_WORK_UNIQUE_NAME = "download_apk"

        /**
         * setUp runs before show, so it can configure the instance before it is added. If a dialog
         * of this type already sits under the tag, setUp still runs on it, show is skipped, and
         * that same instance is returned. A fragment of another type under the tag causes a new
         * instance to be created.
         */
        fun show(
            fm: FragmentManager,
            setUp: ((AppUpdateDownloadDialog) -> Unit)? = null
        ): AppUpdateDownloadDialog {
            // Reuse an existing dialog under the same tag if it is of this type
            val dialogFragment = fm.findFragmentByTag("AlertDialog") as? AppUpdateDownloadDialog
                ?: AppUpdateDownloadDialog()
            setUp?.invoke(dialogFragment)
            if (!dialogFragment.isAdded) dialogFragment.show(fm, "AlertDialog")
            return dialogFragment
        }
    }

    private val binding by FragmentViewBindingDelegate(CommonDialogAppUpdateDownloadBinding::class.java, this)

    /**
     * All download state and commands go through this view model; the dialog stores no download
     * state of its own.
     */
    private val commonVM by shareViewModels<CommonViewModel>("common")

    override fun onStart() {
        super.onStart()
        // 设置一些宽高
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With cancel disabled, back presses and outside touches do nothing, so only the buttons
        // or a Completed or Error state close the dialog.
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 隐藏标题头
        requireDialog().window?.run {
            attributes?.gravity = Gravity.CENTER
            // Android requires requestFeature before content is added to the window, which is why
            // it runs here, before the root view is returned.
            requestFeature(Window.FEATURE_NO_TITLE) //设置隐藏标题头
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置背景透明
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use viewLifecycleOwner, which only exists once onCreateView has returned a
        // view.
        bindViews()
        collectState()
    }

    override fun bindViews() {
        binding.btnClose.clicks()
            .onEach {
                // The download is cancelled before dismissing so it does not keep running once the
                // dialog is gone.
                commonVM.sendActionIntent(CommonViewModel.Intent.CancelDownloadApk)
                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnPause.clicks()
            .onEach {
                // Acts as a toggle: in Progress it cancels, and the Cancel branch of collectState
                // relabels the button; in Cancel it restarts the download. The other states ignore
                // the click, and the button is disabled during Requesting anyway.
                when (commonVM.downloadApkFlow.value) {
                    is DownloadUploadState.Requesting -> {
                    }
                    is DownloadUploadState.Progress -> {
                        commonVM.sendActionIntent(CommonViewModel.Intent.CancelDownloadApk)
                    }
                    is DownloadUploadState.Cancel -> {
                        // If no update info is present the click does nothing; the restart reuses
                        // the same url, apkFile's parent directory and apkName, and the !! throws
                        // if apkFile has no parent.
                        val appUpdateInfo = commonVM.checkAppUpdateFlow.value.appUpdateInfo
                        appUpdateInfo?.run {
                            commonVM.sendActionIntent(
                                CommonViewModel.Intent.DownloadApk(
                                    url,
                                    apkFile.parent!!,
                                    apkName
                                )
                            )
                        }
                    }
                    is DownloadUploadState.Error -> {
                    }
                    is DownloadUploadState.Completed -> {
                    }
                    null -> {}
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnBackground.clicks()
            .onEach {
                // Only a paused download is restarted here; in every state the dialog then closes,
                // leaving any running download to the view model.
                when (commonVM.downloadApkFlow.value) {
                    is DownloadUploadState.Requesting -> {

                    }
                    is DownloadUploadState.Cancel -> {
                        val appUpdateInfo = commonVM.checkAppUpdateFlow.value.appUpdateInfo
                        appUpdateInfo?.run {
                            commonVM.sendActionIntent(
                                CommonViewModel.Intent.DownloadApk(
                                    url,
                                    apkFile.parent!!,
                                    apkName
                                )
                            )
                            // This flag is cleared only on this resume path; the other branches
                            // leave it unchanged.
                            commonVM.showDownloadEvenIfInBackground = false
                        }
                    }
                    else -> {

                    }
                }

                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        commonVM.checkAppUpdateFlow
            .onEach { updateState ->
                updateState.appUpdateInfo?.run {
                    binding.tvVersionName.text = "v${ver}"
                    // 1048576 bytes per MB
                    binding.tvUpdateSize.text = "${String.format("%.2f", ConvertUtils.byte2MemorySize(size, 1048576))} MB"

                    // 如果可以强制更新，就隐藏关闭按钮
                    binding.btnClose.visibility = if (forceUpdate) View.GONE else View.VISIBLE
                    // A forced update hides both close and background, leaving pause as the only
                    // control.
                    binding.btnBackground.visibility = if (forceUpdate) View.GONE else View.VISIBLE
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        commonVM.downloadApkFlow
            .onEach { state ->
                when (state) {
                    is DownloadUploadState.Requesting -> {
                        binding.tvProgress.text = "请求下载"
                        // The bar spins with no percentage, and pause stays disabled because
                        // nothing has been transferred yet.
                        binding.progress.isIndeterminate = true
                        binding.btnPause.isEnabled = false
                    }
                    is DownloadUploadState.Progress -> {
                        val progress = state.progress

                        binding.progress.isIndeterminate = false
                        // progress is treated as a fraction and truncated, so 0.456 becomes 45.
                        val progressInt = (progress * 100).toInt()
                        binding.tvProgress.text = "已下载：$progressInt%"
                        binding.progress.progress = progressInt
                        binding.btnPause.isEnabled = true
                        binding.btnPause.text = "暂停"
                    }
                    is DownloadUploadState.Completed -> {
                        // The dialog closes on completion as well as on error; what follows is
                        // left to the view model.
                        this@AppUpdateDownloadDialog.dismiss()
                    }
                    is DownloadUploadState.Error -> {
                        this@AppUpdateDownloadDialog.dismiss()
                    }
                    is DownloadUploadState.Cancel -> {
                        binding.tvProgress.text = "已暂停"
                        binding.btnPause.isEnabled = true
                        binding.btnPause.text = "继续"
                    }
                    // The flow value can be null before any download starts, and that case changes
                    // nothing.
                    null -> {}
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}

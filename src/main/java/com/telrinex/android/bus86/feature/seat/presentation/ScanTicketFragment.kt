/*
 * Runs a camera screen that reads QR codes inside an on-screen scan frame and submits them for
 * checking against the seat held by the activity-scoped SeatDetailViewModel. The chosen lens and
 * torch state live in SeatTicketViewModel, so they survive view recreation; onResume and
 * onViewCreated lead through selectCamera and openCamera, which checks the camera permission,
 * obtains a ProcessCameraProvider once and has initCamera bind a reused Preview plus a fresh
 * ImageAnalysis. Each analysed frame maps barcode boxes to preview coordinates with
 * adjustQRCodeRect and sends a ScanCheckTicket intent. Results return through the view model's
 * flows, which update the result label, speak through the host activity, play a sound and reset
 * the check state. A SoundPool is built per view and released with it, and the music volume read
 * at construction is written back in onPause.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VolumeUtils
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telrinex.android.bus86.feature.common.presentation.BaseBusActivity
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.qrcode.QRCode
import com.telrinex.android.bus86.feature.seat.qrcode.QRCodeAnalyser
import com.telrinex.android.common.base.data.model.PermissionExplanation
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentScanTicketBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR

/**
 * Overrides bindViews, collectState and specifyAuthViewModel declared by its base class and wires
 * them to this screen's camera and ticket-check state.
 */
@AndroidEntryPoint
class ScanTicketFragment : Hilt_ScanTicketFragment() {

    /**
     * View binding obtained through a delegate given the binding class and this fragment; the
     * binding accesses below assume a live view.
     */
    private val binding: Bus86SeatFragmentScanTicketBinding by FragmentViewBindingDelegate(
        Bus86SeatFragmentScanTicketBinding::class.java,
        this
    )
    /**
     * Fragment-scoped model holding the stored lens, the torch state and the ticket-check flows;
     * it outlives the view, so these values persist when the view is recreated.
     */
    private val vm: SeatTicketViewModel by viewModels()

    /**
     * Activity-scoped, so it shares the current seat (its tid) with other screens of the same
     * activity; back() also sends ToggleScanTick to it.
     */
    private val seatDetailVM: SeatDetailViewModel by activityViewModels()

    /**
     * Cached after the first openCamera so later calls take the reuse branch instead of requesting
     * a new provider instance.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /**
     * Built once in initCamera and rebound on every lens switch; back() checks whether it is bound
     * to decide what the back button does.
     */
    private var preview: Preview? = null

    /**
     * Result of the last successful bindToLifecycle; used for the flash check and torch control,
     * and null until a binding succeeds.
     */
    private var camera: Camera? = null

    /**
     * Previous PreviewView stream state, kept so the IDLE to STREAMING transition can be detected
     * in bindViews.
     */
    private var lastPreviewViewStreamState = PreviewView.StreamState.IDLE

    private var checkTicketResultAlpahAnim: AnimatorSet? = null

    /**
     * Assigned in initSound for each new view and released in onDestroyView.
     */
    private lateinit var soundPool: SoundPool

    /**
     * Sound id returned by SoundPool.load; reading it before initSound assigns it throws
     * IllegalStateException.
     */
    private var soundScanSuccess: Int by Delegates.notNull()

    /**
     * Music-stream volume read once, when the fragment object is constructed rather than on each
     * resume; onPause writes it back.
     */
    private val currVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)

    /**
     * Fallback lens value used whenever none is stored; initCamera treats any value other than
     * LENS_FACING_FRONT as the back camera.
     */
    private val DEFAULT_CAMERA = 1

    override fun onResume() {
        super.onResume()
        // selectCamera opens the camera only when the stored lens is null or different, so the
        // first resume stores DEFAULT_CAMERA and opens it, while a later resume with the same lens
        // does not reopen here.
        val selectedCamera = vm.selectedCamera ?: DEFAULT_CAMERA
        selectCamera(selectedCamera)
        // Reapplies the stored torch state; while no camera is bound this only updates the button
        // icon and tint.
        toggleFlashlight(vm.flashLightState)
    }

    override fun onPause() {
        super.onPause()
        // Writes back the music volume captured at construction, passing FLAG_PLAY_SOUND.
        VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, currVolume, AudioManager.FLAG_PLAY_SOUND)
        FlashlightUtils.destroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the top bar below the status bar by adding the status bar height as its top
        // margin.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.vFitSystemWindow)
        bindViews()
        // Collectors run only while the view lifecycle is at least STARTED, so initSound below has
        // assigned soundScanSuccess before any success value can reach playSound.
        collectState()
        initSound()
        // A new view of a fragment whose camera was selected before (the view model outlives
        // the view) binds the camera to this view once it is laid out, as onResume's
        // selectCamera skips it then.
        vm.selectedCamera?.let { binding.previewView.doOnLayout { openCamera() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with initSound in onViewCreated; each new view builds a fresh pool.
        soundPool.release()
    }

    /**
     * The base class receives this fragment's own SeatTicketViewModel as its auth view model.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = vm

    override fun bindViews() {
        // On every global layout the result label is placed 20dp below the scan frame's bottom;
        // e.g. a frame bottom of 600px at density 3 gives topMargin 600 + 60 = 660px.
        binding.scanView.globalLayouts().onEach {
            val bottom = with(binding.scanView) {
                getScanFrame().bottom
            }
            (binding.tvCheckResult.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = bottom.toInt() + ConvertUtils.dp2px(20f)
                binding.tvCheckResult.layoutParams = this
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnBack.clicks().onEach {
            back()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // Switches between front and back lenses; if the stored value is neither, the click does
        // nothing.
        binding.btnSelectCamera.clicks().onEach {
            when (vm.selectedCamera) {
                CameraSelector.LENS_FACING_BACK -> {
                    selectCamera(CameraSelector.LENS_FACING_FRONT)
                }
                CameraSelector.LENS_FACING_FRONT -> {
                    selectCamera(CameraSelector.LENS_FACING_BACK)
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnFlashlight.clicks().onEach {
            // Flips the stored torch state; toggleFlashlight saves it and updates the button.
            toggleFlashlight(!vm.flashLightState)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // initCamera places a snapshot of the last frame (or black) in ivFlip before rebinding; it
        // is cleared only on the IDLE to STREAMING transition, so the old frame stays visible
        // until frames from the new binding arrive.
        binding.previewView.previewStreamState.observe(viewLifecycleOwner) {
            if (lastPreviewViewStreamState == PreviewView.StreamState.IDLE &&
                it == PreviewView.StreamState.STREAMING
            ) {
                binding.ivFlip.setImageDrawable(null)
            }
            lastPreviewViewStreamState = it
        }
    }

    override fun collectState() {
        // Any non-null value plays the scan-success sound; the value itself is not read.
        vm.addCheckingTicketSuccessFlow.filterNotNull().onEach {
            playSound(soundScanSuccess)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        vm.checkTicketResultFlow.filterNotNull().onEach {
            // The init state shows the scanning prompt in normal text colour on a white tint,
            // replacing any earlier result text.
            if (it.requestState.isInit) {
                binding.tvCheckResult.run {
                    text = "将取景框对准「乘车码」，扫码检票"
                    setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                    backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(CommonR.color.common_white))
                }
            } else if (it.requestState.isSuccess) {
                binding.tvCheckResult.run {
                    // Success uses white text on the green tint and speaks a fixed phrase through
                    // the host activity, passing the state's errorCode along.
                    text = "检票成功"
                    setTextColor(ColorUtils.getColor(CommonR.color.common_white))
                    backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_67e27d))
                }
                (requireActivity() as? BaseBusActivity)?.ttsSpeak("检票成功", it.requestState.errorCode)
                // The reset is sent only after the label and the speech have used this result's
                // fields.
                vm.sendActionIntent(SeatTicketViewModel.Intent.ResetState(SeatTicketViewModel.Intent.ResetState.State.SCAN_CHECK_TICKET))
            } else if (it.requestState.isError) {
                // Error code "2007" shows its message on the same green tint as success; every
                // other code uses the red tint. Both branches then speak errorMsg and send the
                // same reset.
                when (it.requestState.errorCode) {
                    "2007" -> {
                        binding.tvCheckResult.run {
                            text = it.requestState.errorMsg
                            setTextColor(ColorUtils.getColor(CommonR.color.common_white))
                            backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_67e27d))
                        }
                    }
                    else -> {
                        binding.tvCheckResult.run {
                            text = it.requestState.errorMsg
                            setTextColor(ColorUtils.getColor(CommonR.color.common_white))
                            backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_ff3e34))
                        }
                    }
                }
                (requireActivity() as? BaseBusActivity)?.ttsSpeak(it.requestState.errorMsg, it.requestState.errorCode)
                vm.sendActionIntent(SeatTicketViewModel.Intent.ResetState(SeatTicketViewModel.Intent.ResetState.State.SCAN_CHECK_TICKET))
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Runs only once the camera permission is granted. The reuse branch reads the cached future
     * with get() on the calling thread; the first call instead binds from a listener on the main
     * executor. Both pass the preview view's current width and height.
     */
    private fun openCamera() {
        checkCameraPermission {
            if (cameraProviderFuture != null) {
                cameraProviderFuture?.let {
                    val cameraProvider = it.get()
                    initCamera(cameraProvider, binding.previewView.width, binding.previewView.height)
                }
            } else {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
                cameraProviderFuture.addListener({
                    val cameraProvider = cameraProviderFuture.get()
                    initCamera(cameraProvider, binding.previewView.width, binding.previewView.height)
                }, ContextCompat.getMainExecutor(requireActivity()))
                // Stored right after addListener so the next openCamera takes the reuse branch.
                this.cameraProviderFuture = cameraProviderFuture
            }
        }
    }

    /**
     * Binds the preview and a QR analysis use case to the view lifecycle for the lens in
     * vm.selectedCamera, replacing whatever was bound. width and height are the preview view's
     * size; they set the analysis target resolution and the coordinate space for adjustQRCodeRect.
     */
    private fun initCamera(cameraProvider: ProcessCameraProvider, width: Int, height: Int) {
        if (preview == null) {
            preview = Preview.Builder().build()
        }
        val selectedCamera = vm.selectedCamera ?: DEFAULT_CAMERA
        val cameraSelector = if (selectedCamera == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so
        // decoding works on the newest frame instead of a queue.
        val analysis = ImageAnalysis.Builder().setTargetResolution(Size(width, height)).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        // Each initCamera call creates a new single-thread executor, and the barcode callback runs
        // on it, off the main thread.
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), QRCodeAnalyser { barcodes, imageWidth, imageHeight, rotationDegrees ->
            if (barcodes.isNotEmpty()) {
                val qrCodes = mutableListOf<QRCode>()
                barcodes.forEach {
                    // Barcodes without a bounding box are skipped; a null raw value becomes an
                    // empty string.
                    it.boundingBox?.run {
                        val qrCodeValue = it.rawValue ?: ""
                        // Maps the box from analysis-image pixels to preview pixels, mirrored when
                        // the stored lens is the front one.
                        val adjustedRect = adjustQRCodeRect(this, vm.selectedCamera ?: DEFAULT_CAMERA, imageWidth, imageHeight, rotationDegrees, width, height)

                        // 过滤掉部分二维码
                        if (binding.scanView.getScanFrame().contains(RectF(adjustedRect))) {
                            qrCodes.add(
                                QRCode(
                                    qrCodeValue,
                                    RectF(adjustedRect)
                                )
                            )
                        }
                    }
                    // The first kept code is sent with the seat's tid; if the activity model has
                    // no seat flow, seat or tid, nothing is sent.
                    if (qrCodes.isNotEmpty()) {
                        seatDetailVM.seatFlow?.value?.tid?.also {
                            vm.sendActionIntent(
                                SeatTicketViewModel.Intent.ScanCheckTicket(
                                    tid = it,
                                    qrData = qrCodes.first().value
                                )
                            )
                        }
                    }
                }
            }
            return@QRCodeAnalyser false
        })
        try {
            // Snapshot of the current preview goes into ivFlip before unbindAll; when the preview
            // has no bitmap, a black drawable is shown instead.
            val bitmap = binding.previewView.bitmap?.also {
                binding.ivFlip.setImageBitmap(it)
            }
            if (bitmap == null) {
                binding.ivFlip.setImageDrawable(ColorDrawable(Color.BLACK))
            }
            // Clears earlier bindings so the reused preview and the new analysis can be bound to
            // the selected lens.
            cameraProvider.unbindAll()
            preview?.let {
                camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, it, analysis)
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
        } catch (e: Exception) {
            // A binding failure is only logged; camera then keeps its previous value, or null.
            LogUtils.e(e)
        }
        // The flash button follows the bound camera; with no flash unit, or no camera, the button
        // is hidden and the stored torch state is forced off.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            binding.btnFlashlight.isVisible = true
        } else {
            binding.btnFlashlight.isVisible = false
            toggleFlashlight(false)
        }
    }

    private fun stopCamera() {
        cameraProviderFuture?.get()?.unbindAll()
    }

    /**
     * Calls onPermitted at once when CAMERA is granted; otherwise shows an explanation dialog and
     * only requests the permission after its positive button, calling onPermitted from onGranted.
     */
    private fun checkCameraPermission(onPermitted: () -> Unit) {
        val permissions = listOf(Permission.CAMERA)

        if (XXPermissions.isGranted(requireContext(), permissions)) {
            onPermitted()
        } else {
            PermissionExplanationDialog.show(childFragmentManager) {
                permissionExplanationList = (
                    listOf(
                        PermissionExplanation(
                            permissions,
                            ResourceUtils.getDrawable(Bus86CommonR.drawable.bus86_common_ic_camera_24),
                            "需要访问您的相机，将用于扫描二维码检票。"
                        )
                    )
                )
                positiveClick {
                    val aggregatedPermissions = mutableListOf<String>()
                    // Gathers the permissions of every explanation passed back by the dialog; a
                    // null list leaves the request list empty.
                    it?.forEach {
                        aggregatedPermissions.addAll(it.permissions)
                    }
                    XXPermissions.with(this@show).permission(aggregatedPermissions).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // Called without checking allGranted; CAMERA is the only permission
                            // listed here.
                            onPermitted()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            // When the user chose not to be asked again, a hint is shown and the
                            // app's permission settings page is opened; otherwise only a failure
                            // toast.
                            if (doNotAskAgain) {
                                ToastUtils.showShort("请手动打开相机权限")
                                XXPermissions.startPermissionActivity(this@ScanTicketFragment.requireActivity(), permissions)
                            } else {
                                ToastUtils.showShort("请求获取相机权限失败")
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Scales a barcode box from analysis-image pixels to preview pixels. For 90 or 270 degrees the
     * axes swap, so image width scales by preview height: image 640x480 with preview 1080x1920
     * gives factors 1920/640 = 3 and 1080/480 = 2.25, turning left 100, top 100 into 300, 225. The
     * box is scaled only, not rotated.
     */
    private fun adjustQRCodeRect(
        qrCodeRect: Rect,
        whichCamera: Int,
        imageWidth: Int,
        imageHeight: Int,
        rotationDegrees: Int,
        previewWidth: Int,
        previewHeight: Int
    ): Rect {
        val adjustedRect = Rect(qrCodeRect)
        var widthScaleFactor = 0f
        var heightScaleFactor = 0f
        // 将图像坐标换算为预览坐标
        if (rotationDegrees % 180 == 0) {
            widthScaleFactor = previewWidth.toFloat() / imageWidth
            heightScaleFactor = previewHeight.toFloat() / imageHeight
        } else {
            widthScaleFactor = previewHeight.toFloat() / imageWidth
            heightScaleFactor = previewWidth.toFloat() / imageHeight
        }
        adjustedRect.left = (adjustedRect.left * widthScaleFactor).toInt()
        adjustedRect.right = (adjustedRect.right * widthScaleFactor).toInt()
        adjustedRect.top = (adjustedRect.top * heightScaleFactor).toInt()
        adjustedRect.bottom = (adjustedRect.bottom * heightScaleFactor).toInt()
        // 前置摄像头需水平镜像
        if (whichCamera == CameraSelector.LENS_FACING_FRONT) {
            val temp = adjustedRect.left
            adjustedRect.left = previewWidth - adjustedRect.right
            adjustedRect.right = previewWidth - temp
        }
        return adjustedRect
    }

    private fun back() {
        // True only while the reused preview is attached to the provider; with no future yet the
        // comparison yields false. get() waits if the provider is not ready.
        if (preview != null && cameraProviderFuture?.get()?.isBound(preview!!) == true) {
            // 如果正在扫码，点击返回按钮则先取消扫码功能
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(false))
        } else {
            // 如果没有在扫码：预览未创建则直接退出，否则重新打开相机
            if (preview == null) {
                FragmentUtils.remove(this)
            } else {
                openCamera()
            }
        }
    }

    private fun showCheckTicketResult(result: String) {
        checkTicketResultAlpahAnim?.end()
        binding.tvCheckResult.text = result
        if (checkTicketResultAlpahAnim == null) {
            val alpha0to1Anim = ObjectAnimator.ofFloat(binding.tvCheckResult, "alpha", 0f, 1f).setDuration(500)
            val scale0999To1Anim1 = ObjectAnimator.ofFloat(binding.tvCheckResult, "scaleX", 0.98f, 1f).setDuration(800)
            val scale0999To1Anim2 = ObjectAnimator.ofFloat(binding.tvCheckResult, "scaleY", 0.98f, 1f).setDuration(800)
            val alpha1To0Anim = ObjectAnimator.ofFloat(binding.tvCheckResult, "alpha", 1f, 0f).setDuration(300)
            val scale1To0909Anim1 = ObjectAnimator.ofFloat(binding.tvCheckResult, "scaleX", 1f, 0.90f).setDuration(300)
            val scale1To0909Anim2 = ObjectAnimator.ofFloat(binding.tvCheckResult, "scaleY", 1f, 0.90f).setDuration(300)
            checkTicketResultAlpahAnim = AnimatorSet()
            checkTicketResultAlpahAnim?.play(alpha0to1Anim)?.with(scale0999To1Anim1)?.with(scale0999To1Anim2)
            checkTicketResultAlpahAnim?.play(alpha1To0Anim)?.with(scale1To0909Anim1)?.with(scale1To0909Anim2)?.after(3000)
            checkTicketResultAlpahAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.tvCheckResult.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.tvCheckResult.isInvisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.tvCheckResult.isInvisible = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        checkTicketResultAlpahAnim?.start()
    }

    /**
     * Up to 6 simultaneous streams, routed through the music stream type whose volume is saved in
     * currVolume and restored in onPause.
     */
    private fun initSound() {
        soundPool = SoundPool.Builder().setMaxStreams(6).setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(
            AudioManager.STREAM_MUSIC).build()).build()
        val assetManager = requireContext().assets
        soundPool.apply {
            // Loads the asset with priority 1; the returned id is what playSound receives.
            soundScanSuccess = load(assetManager.openFd("ticket_scan_success.mp3"), 1)
        }
    }

    private fun playSound(sound: Int) {
        (requireActivity() as? BaseBusActivity)?.setBroadcastVolume()
        // Plays at full left and right volume, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(sound, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Stores the lens and reopens the camera only when it differs from the stored one. The button
     * gets the highlight tint when the stored lens differs from DEFAULT_CAMERA, the dark tint
     * otherwise.
     */
    private fun selectCamera(whichCamera: Int) {
        if (vm.selectedCamera == null || whichCamera != vm.selectedCamera) {
            vm.selectedCamera = whichCamera
            openCamera()
        }
        if (vm.selectedCamera == null || vm.selectedCamera != DEFAULT_CAMERA) {
            binding.btnSelectCamera.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_00c8ff))
        } else {
            binding.btnSelectCamera.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_182832))
        }
    }

    private fun toggleFlashlight(whatToUpdate:  Boolean) {
        // Saved in the view model first so onResume can restore it; the torch is driven only when
        // a bound camera reports a flash unit.
        vm.flashLightState = whatToUpdate
        camera?.let {
            if (it.cameraInfo.hasFlashUnit()) {
                it.cameraControl?.enableTorch(vm.flashLightState)
            }
        }
        // Icon and tint follow the requested value even when no torch was switched.
        if (whatToUpdate) {
            binding.btnFlashlight.setImageResource(Bus86CommonR.drawable.bus86_common_ic_flashlight_open_24)
            binding.btnFlashlight.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_00c8ff))
        } else {
            binding.btnFlashlight.setImageResource(Bus86CommonR.drawable.bus86_common_ic_flashlight_off_24)
            binding.btnFlashlight.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_182832))
        }
    }

}

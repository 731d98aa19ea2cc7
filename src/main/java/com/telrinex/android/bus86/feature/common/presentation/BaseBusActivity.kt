/*
 * Base activity for the bus screens that connects shared view models to platform services. It
 * reports default-network changes to CommonViewModel. It drives the app update dialogs from that
 * model's update-info and APK download state. It turns PushViewModel messages into a short-lived
 * in-window banner and queued speech. Both models are resolved from shareViewModelStores under
 * fixed keys, so every instance resolving the same key shares one model and its state, including
 * the update-ignore flag. onCreate must run before anything touches the lateinit connectivity
 * manager or speech engine, and onDestroy removes the banner, the network callback and the engine.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VolumeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrinex.android.bus86.feature.common.Constants
import com.tendcloud.tenddata.TalkingDataSDK
import com.telrinex.android.bus86.feature.common.data.model.PushMsgNotify1
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.PushViewModel
import com.telrinex.android.common.base.data.model.AppUpdateInfo
import com.telrinex.android.common.base.data.model.NetworkState
import com.telrinex.android.common.base.data.model.NetworkType
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.presentation.activity.BaseActivity
import com.telrinex.android.common.base.presentation.dialogs.AppUpdateDownloadDialog
import com.telrinex.android.common.base.presentation.dialogs.AppUpdateInfoDialog
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.utils.AppMarketUtils
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.feature.bus86.common.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import java.io.File
import java.util.Locale

abstract class BaseBusActivity : BaseActivity() {

    // View model kept in the shared store registered under the key "common"
    private val commonVM: CommonViewModel by run {
        val owner: LifecycleOwner = this
        // The store is looked up or created while the property initializer runs, so the first
        // activity constructed creates the "common" entry and later ones reuse it.
        val store = if (shareViewModelStores.keys.contains("common")) {
            shareViewModelStores["common"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["common"] = it }
        }
        // register is called once per activity instance, at construction, before any lifecycle
        // callback has run.
        store.register(owner)
        // ViewModelLazy builds nothing until commonVM is first read; because the ViewModelStore
        // comes from the shared store, every reader under this key gets the same CommonViewModel
        // instance. When the owner has no default factory, it falls back to NewInstanceFactory
        // with empty extras.
        ViewModelLazy(
            CommonViewModel::class,
            { store.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    // View model kept in the shared store registered under the key "push"
    private val pushVM: PushViewModel by run {
        val owner: LifecycleOwner = this
        val store = if (shareViewModelStores.keys.contains("push")) {
            shareViewModelStores["push"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["push"] = it }
        }
        // Same lookup-or-create and registration as the "common" store, but under the "push" key,
        // so push state is shared separately from common state.
        store.register(owner)
        ViewModelLazy(
            PushViewModel::class,
            { store.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    /**
     * Assigned in onCreate before the network callback is registered; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Holds the 3000 ms auto-hide timer for the banner; dismissAppNotification cancels it so a
     * stale timer cannot remove a newer banner.
     */
    private var dismissNotificationJob: Job? = null

    /**
     * True from onStart until onSaveInstanceState or onStop, so it also reads true for a started
     * activity that is not yet resumed.
     */
    private var activityResumed: Boolean = false

    private var appUpdateInfoDialog: AppUpdateInfoDialog? = null

    internal var appUpdateDownloadDialog: AppUpdateDownloadDialog? = null

    /**
     * Read only when a new update dialog is built; once it reaches 2, later dialogs stop offering
     * the market button and fall back to install or download.
     */
    internal var openMarketTimes = 0

    /**
     * Registered as the default-network callback, so these events describe whichever network the
     * system currently uses by default, not every interface.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                commonVM.sendActionIntent(
                    CommonViewModel.Intent.NetworkStateChanged(
                        NetworkState.Available
                    )
                )
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Unvalidated capability changes send nothing, so the type is only reported once
                // the network has passed connectivity validation. Wi-Fi is checked before
                // cellular, so a network with both transports reports WiFi.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ->
                            commonVM.sendActionIntent(
                                CommonViewModel.Intent.NetworkTypeChanged(
                                    NetworkType.WiFi
                                )
                            )

                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            commonVM.sendActionIntent(
                                CommonViewModel.Intent.NetworkTypeChanged(
                                    NetworkType.Cellular
                                )
                            )

                        else ->
                            commonVM.sendActionIntent(
                                CommonViewModel.Intent.NetworkTypeChanged(
                                    NetworkType.Other
                                )
                            )
                    }
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Losing the network sends the Lost state and then clears the type with null, so
                // observers never see a stale type alongside Lost.
                commonVM.sendActionIntent(CommonViewModel.Intent.NetworkStateChanged(NetworkState.Lost))
                commonVM.sendActionIntent(CommonViewModel.Intent.NetworkTypeChanged(null))
            }

        }

    fun isActivityResumed() = activityResumed

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar and portrait settings are applied before super.onCreate, so they are in
        // place before the base class builds any content.
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        ScreenUtils.setPortrait(this)
        super.onCreate(savedInstanceState)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.registerNetworkChangeCallback()
        // The speech engine is created here, so collectState's TTS collector and ttsSpeak assume
        // onCreate has already run.
        initTTS()
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // The configuration object from newBase's resources is edited in place and then used
            // to build the wrapped context.
            val configuration = newBase.resources.configuration
            // Caps user font scaling at 1.0; for example, a system scale of 1.3 becomes 1.0, while
            // 0.85 is left as is.
            if (configuration.fontScale > 1) {
                configuration.fontScale = 1.0f
            }
            // When the current density exceeds the device's stable density, it is pinned to 1.1
            // times stable and the font scale is forced to 1.1. For example, a stable density of
            // 420 gives 462, and a font scale of 0.85 becomes 1.1.
            if (configuration.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.fontScale = 1.1f
                configuration.densityDpi = (DisplayMetrics.DENSITY_DEVICE_STABLE * 1.1f).toInt()
            }
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else super.attachBaseContext(newBase)
    }

    override fun onStart() {
        super.onStart()
        activityResumed = true
    }

    override fun onResume() {
        activityResumed = true
        super.onResume()
        // Page begin and end analytics calls are paired by the same flag in onResume and onPause;
        // changing allowThirdPartSDK between them leaves one call unmatched.
        if (allowThirdPartSDK) {
            TalkingDataSDK.onPageBegin(this, this.javaClass.simpleName)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activityResumed = false
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        if (allowThirdPartSDK) {
            TalkingDataSDK.onPageEnd(this, this.javaClass.simpleName)
        }
    }

    override fun onStop() {
        activityResumed = false
        super.onStop()
    }

    override fun onDestroy() {
        // The banner is removed before super.onDestroy, while the activity window still exists;
        // the speech engine is stopped and then shut down last.
        this.dismissAppNotification()
        super.onDestroy()
        this.unrigisterNetworkCallback()
        tts.stop()
        tts.shutdown()
    }

    override fun collectState() {
        // Only Completed and Error states act; Requesting, Progress, Cancel and null are ignored
        // here.
        commonVM.downloadApkFlow.onEach {
            when (it) {
                null -> {}
                is DownloadUploadState.Requesting -> {}
                is DownloadUploadState.Progress -> {}
                is DownloadUploadState.Completed -> {
                    // After a short pause, the update flow is re-entered. A download is no longer
                    // in progress, so updateApp proceeds to its dialog checks, and a newly built
                    // dialog finds the APK on disk and offers install.
                    delay(500)
                    val appUpdateInfo =
                        commonVM.checkAppUpdateFlow.value.appUpdateInfo
                    if (appUpdateInfo != null) {
                        this.updateApp(appUpdateInfo)
                    }
                }

                is DownloadUploadState.Cancel -> {}
                is DownloadUploadState.Error -> {
                    ToastUtils.showShort("下载出错")
                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        // The flow property is nullable; when it is null, nothing is collected and no banner is
        // ever shown from pushes.
        pushVM.pushMsgNotify1Flow?.onEach {

            delay(100)

            this.showAppNotification(it)

        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        pushVM.pushMsgTTS1Flow?.onEach {
            // Null items are skipped; each message is appended to the speech queue under the
            // shared utterance id "global_tts".
            if (it != null) tts.speak(it.tts, TextToSpeech.QUEUE_ADD, null, "global_tts")
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

    }

    fun getCommonViewModel(): CommonViewModel {
        return commonVM
    }

    fun checkAppUpdate() {
        // A request is sent only while no update info is held, so repeated calls after a
        // successful check do nothing.
        if (commonVM.checkAppUpdateFlow.value.appUpdateInfo == null) {
            this@BaseBusActivity.requestAppUpdateInfo()
        }
    }

    /**
     * By default it sends the installed version code; callers can pass another code to ask about a
     * different baseline.
     */
    fun requestAppUpdateInfo(
        currAppVersion: Int = AppUtils.getAppVersionCode()
    ) {
        commonVM.sendActionIntent(
            CommonViewModel.Intent.RequestAppUpdateInfo(
                "https://update.example/checkupdate.php",
                currAppVersion
            )
        )
    }

    fun updateApp(appUpdateInfo: AppUpdateInfo, showDownloadEvenIfInBackground: Boolean = false) {
        // A download counts as running in the Requesting and Progress states; Completed, Cancel,
        // Error and null all allow the dialog path.
        val downloading =
            commonVM.downloadApkFlow.value is DownloadUploadState.Requesting || commonVM.downloadApkFlow.value is DownloadUploadState.Progress
        if (downloading) {
            // While downloading, the info dialog is never shown; the only option is to replace the
            // download dialog with a fresh one.
            if (showDownloadEvenIfInBackground) {
                appUpdateDownloadDialog?.dismiss()
                appUpdateDownloadDialog = AppUpdateDownloadDialog.show(supportFragmentManager)
            }
            return
        }
        if (appUpdateDownloadDialog?.isAdded == true) {
            return
        }
        // Stops if the info dialog is already attached, or if the user declined the update; that
        // flag lives on the shared CommonViewModel.
        if (appUpdateInfoDialog?.isAdded == true
            || commonVM.ignoreAppUpdateThisTime
        ) {
            return
        }
        appUpdateInfoDialog?.dismiss()

        val activity = this

        val tag = AppUpdateInfoDialog::class.java.simpleName

        // A dialog already in the fragment manager under this tag is reused as is. The also block
        // that sets labels and click actions runs only for a newly created dialog.
        appUpdateInfoDialog = activity.supportFragmentManager.findFragmentByTag(tag)
                as? AppUpdateInfoDialog ?: AppUpdateInfoDialog().also {

            val apkName = appUpdateInfo.apkName
            val apkFile: File = appUpdateInfo.apkFile

            it.isDownloaded = FileUtils.isFileExists(apkFile)
            val channel = MetaDataUtils.getMetaDataInApp("channel")
            // Any channel other than "official" and "dev", including a missing value, counts as a
            // market build.
            it.isMarket = channel != "official" && channel != "dev"
            // Label and action are fixed when the dialog is built. For example, on a market
            // channel with openMarketTimes at 2, the button installs if the APK exists and
            // downloads otherwise.
            val openMarket = it.isMarket && openMarketTimes < 2

            it.positiveClick(
                if (openMarket) {
                    "打开应用市场"
                } else if (it.isDownloaded) {
                    "立即安装"
                } else {
                    "下载更新"
                }
            ) {
                if (openMarket) {
                    // Maps the channel meta-data to a store package; an unmapped channel yields
                    // null, so the click does nothing and the counter is not increased.
                    val marketPackage: String? = when (channel) {
                        "huawei" -> "com.huawei.appmarket"
                        "xiaomi" -> "com.xiaomi.market"
                        "oppo" -> "com.heytap.market"
                        "vivo" -> "com.bbk.appstore"
                        "honor" -> "com.hihonor.appmarket"
                        "tencent" -> "com.tencent.android.qqdownloader"
                        "_360" -> "com.qihoo.appstore"
                        "baidu" -> "com.baidu.appsearch"
                        else -> null
                    }
                    marketPackage?.let {
                        val result = AppMarketUtils.openMarket(
                            AppUtils.getAppPackageName(),
                            marketPackage
                        )
                        // The counter is increased on every mapped attempt, whether or not the
                        // store opened; a failure only shows the result message.
                        openMarketTimes += 1
                        if (result != AppMarketUtils.OpenMarketResult.SUCCESS) {
                            ToastUtils.showShort(result.msg)
                        }
                    }
                    return@positiveClick
                }

                if (it.isDownloaded) {
                    AppUtils.installApp(apkFile)
                    return@positiveClick
                }

                val downloadApk: String = appUpdateInfo.url
                // The APK's parent directory is the download target and apkName the file name, so
                // the downloaded file lands where apkFile points and FileUtils.isFileExists finds
                // it next time.
                val downloadPath: String = apkFile.parent!!
                commonVM.sendActionIntent(
                    CommonViewModel.Intent.DownloadApk(
                        downloadApk,
                        downloadPath,
                        apkName
                    )
                )
                appUpdateDownloadDialog?.dismiss()
                // Any earlier download dialog is dismissed first, so at most one is tracked in
                // appUpdateDownloadDialog.
                appUpdateDownloadDialog = AppUpdateDownloadDialog.show(supportFragmentManager)
            }
            it.negativeClick {
                // Setting this flag makes every later updateApp call return early for as long as
                // the shared CommonViewModel keeps the flag set.
                commonVM.ignoreAppUpdateThisTime = true
            }
            it.show(activity.supportFragmentManager, tag)
        }

    }

    fun getPushViewModel(): PushViewModel {
        return pushVM
    }

    private lateinit var tts: TextToSpeech

    private fun initTTS() {
        // The engine reports its status asynchronously. The language is set only after a
        // successful start, and a failure is only logged.
        tts = TextToSpeech(this) { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                LogUtils.d("TTS 初始化成功")
                tts.language = Locale.SIMPLIFIED_CHINESE
            } else {
                LogUtils.d("TTS 失败：$status")
            }
        }

        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(p0: String?) {
                // The volume is checked at the start of each utterance, not once, so a user
                // lowering it between messages gets it raised again.
                this@BaseBusActivity.setBroadcastVolume()
            }

            override fun onDone(p0: String?) {}

            @Deprecated("Deprecated in Java")
            override fun onError(p0: String?) {}
        })
    }

    fun setBroadcastVolume() {
        val maxVolume = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC)
        val volume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
        // The floor is the maximum media volume times the constant, truncated. For example, if the
        // max is 15 and the product truncates to 7, a current volume of 3 is raised to 7. The
        // volume is only raised, never lowered.
        val mustVolume = (maxVolume * Constants.MIN_BROADCAST_VOLUME).toInt()
        if (volume < mustVolume) {
            VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, mustVolume, AudioManager.FLAG_PLAY_SOUND)
        }
    }

    /**
     * QUEUE_ADD appends after pending speech, including push announcements; passing QUEUE_FLUSH
     * drops whatever is queued.
     */
    fun ttsSpeak(text: String, utteranceId: String, queueMode: Int = TextToSpeech.QUEUE_ADD) {
        tts.speak(text, queueMode, null, utteranceId)
    }

    private var vNotification: View? = null

    private var notificationCloseJob: Job? = null

    fun showAppNotification(
        pushMsgNotify1: PushMsgNotify1? = null,
    ) {
        // A null message returns before anything is removed, so a visible banner stays.
        if (pushMsgNotify1 == null) return

        // The single view is reused, so it must be detached first; adding a view that is already
        // attached to the window manager throws.
        this.dismissAppNotification()

        if (vNotification == null) vNotification = layoutInflater.inflate(
            R.layout.bus86_common_view_notify1,
            null,
        )

        val dp8 = resources.dp2px(8.0f)
        // The width is the app screen width minus 8 dp on each side. TYPE_APPLICATION ties the
        // view to this activity's window. The two flags let touches outside the banner and key
        // input keep going to the activity.
        val params = WindowManager.LayoutParams(
            ScreenUtils.getAppScreenWidth() - dp8 * 2,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        // Each call subscribes to the close button again; cancelling the previous collector keeps
        // one click from running dismiss more than once.
        notificationCloseJob?.cancel()
        notificationCloseJob = vNotification?.findViewById<ImageButton?>(R.id.btn_Close)?.clicks()?.onEach {
            this.dismissAppNotification()
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        vNotification?.findViewById<TextView?>(R.id.tv_Title)?.text =
            pushMsgNotify1.title
        vNotification?.findViewById<TextView?>(R.id.tv_Content)?.text =
            pushMsgNotify1.content

        windowManager.addView(vNotification, params)

        // Launched in lifecycleScope, so the timer is cancelled with the activity as well as by
        // dismissAppNotification.
        dismissNotificationJob = lifecycleScope.launch {
            delay(3000)
            this@BaseBusActivity.dismissAppNotification()
        }
    }

    fun dismissAppNotification() {
        dismissNotificationJob?.cancel()
        vNotification?.let {
            // The attachment check makes repeated calls harmless; close, the timer, a new banner
            // and onDestroy can all call it.
            if (it.isAttachedToWindow) {
                windowManager.removeView(it)
            }
        }
    }

    fun checkIgnoringBatteryOptimizations() {
        // The request is made only when the permission is not granted; a plain denial does nothing
        // further.
        if (!XXPermissions.isGranted(this, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            XXPermissions.with(this)
                .permission("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {}
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // When the user chose not to be asked again, the permission settings page
                        // is opened instead.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@BaseBusActivity,
                                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                            )
                        }
                    }
                })
        }
    }

    private fun registerNetworkChangeCallback() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun unrigisterNetworkCallback() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Subclasses can set this to false to skip the analytics page calls in onResume and onPause.
     */
    protected var allowThirdPartSDK: Boolean = true

}

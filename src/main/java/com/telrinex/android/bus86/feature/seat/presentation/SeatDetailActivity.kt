/*
 * Runs a trip screen built on the navigation SDK's shared map view. It draws the vehicle's
 * location, a trace overlay of stops, and one state fragment in vg_SeatStateContainer.
 * collectState subscribes to flows from SeatDetailViewModel (seat detail, locations, sign results,
 * push messages), NaviViewModel (navigation state) and the push connection. Each subscription is
 * tied to the lifecycle through flowWithLifecycle. recurSeatStateStatusUI is the central
 * dispatcher. It runs in onResume and on every seatFlow emission, reads signStatus and
 * driverPersona, and then swaps the state fragment, starts or stops locating, and starts or stops
 * the two polling intervals. onPause stops all three. SeatMainViewModel sits in a store shared
 * under the key "seat_main".
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.map.SeatTraceOverlay
import com.telrinex.android.bus86.feature.seat.presentation.test.SeatDetailDataDialog
import com.telrinex.android.common.base.presentation.dialogs.AlertDialog
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.ActivityViewBindingDelegate
import com.telrinex.android.common.utils.SensorUtils
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatActivitySeatDetailBinding
import com.telrinex.sdk.lbs.LBSInitializer
import com.telrinex.sdk.lbs.data.model.toMapStatusBuilder
import com.telrinex.sdk.lbs.isSystemLocationServiceAvailable
import com.tinder.scarlet.WebSocket
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts

/**
 * Hilt injects driverMainNavigator before onCreate runs. The view models and the map view are
 * obtained lazily when first used.
 */
@AndroidEntryPoint
class SeatDetailActivity : Hilt_SeatDetailActivity() {
    companion object {
        /**
         * Key for the trip id. onCreate reads it from the saved-state bundle first and falls back
         * to the launching intent. onNewIntent compares it with the tid of the current seat.
         */
        const val INTENT_EXTRA_TID = "tid"
    }
    @Inject
    lateinit var driverMainNavigator: DriverMainNavigator
    private val binding by ActivityViewBindingDelegate(Bus86SeatActivitySeatDetailBinding::class.java)

    val seatDetailVM by viewModels<SeatDetailViewModel>()
    val naviVM by viewModels<NaviViewModel>()
    /**
     * Resolved from seatMainStore's ViewModelStore rather than this activity's store, so it is the
     * instance held under "seat_main". The store lambda runs only on first access, so
     * seatMainStore, declared below, is already initialized when it is read.
     */
    private val seatMainVM: SeatMainViewModel by ViewModelLazy(
        SeatMainViewModel::class,
        { seatMainStore.viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * getOrPut creates the shared store on first use and reuses it afterwards. The activity
     * registers itself with the store each time it is constructed.
     */
    private val seatMainStore = shareViewModelStores.getOrPut("seat_main") {
        ShareViewModelStore()
    }.also {
        it.register(this)
    }
    /**
     * Kept so the PlannedSiteToSite event can dismiss the sheet it opened. It stays null until
     * tvAllSite is clicked.
     */
    var sitesBottomSheet: SitesBottomSheet? = null

    /**
     * Rebuilt in the seatFlow collector only when its trace point list changes. It is removed when
     * seatStartList becomes null and cleaned in onDestroy.
     */
    private var seatTraceOverlay: SeatTraceOverlay? = null
    var cancelSignConfirmDialog: ConfirmCancelSignBottomSheetDialog? = null
    /**
     * Holds the last sheet shown by openBuyTicketTemporarilyFlow. The collector dismisses it
     * before it shows a new one, so only one is tracked at a time.
     */
    private var buyTicketTemporarilyFragment: SeatBuyTicketTemporarilyFragment? = null
    var requestRoutePlanFragment: RequestRoutePlanFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.vFitSystemWindow)

        // Marks the privacy agreement as accepted for the map SDK before the map view is
        // configured in bindViews.
        SDKInitializer.setAgreePrivacy(applicationContext, true)
        LBSInitializer.initTTS(this)
        // While the scan-ticket view is open, back only closes it by sending
        // ToggleScanTick(false). Otherwise back goes to the main page and finishes this activity.
        onBackPressedDispatcher.addCallback {
            if (seatDetailVM.openScanTicketFlow.value) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(false))
            } else {
                finishToSeatListPage()
            }
        }
        // A restored bundle wins over the intent. If neither has a tid, the view model gets an
        // empty string rather than null.
        val tid = savedInstanceState?.getString(INTENT_EXTRA_TID) ?: intent.getStringExtra(INTENT_EXTRA_TID)
        // The tid is assigned before bindViews and collectState start any subscription.
        seatDetailVM.tid = tid ?: ""
        bindViews()
        collectState()
        // After a 200 ms delay, the map is moved to the center point that getCityCenterPoint
        // returns for the given city name. A null point or a null MapStatus leaves the map where
        // it is.
        lifecycleScope.launch {
            delay(200)
            seatDetailVM.getCityCenterPoint("广州")?.let { ccp ->
                ccp.toMapStatusBuilder()?.build()?.let { mapStatus ->
                    mapView.map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
                }
            }
            // The request-detail action runs at once when notifications are already allowed.
            // Otherwise it is handed to the explanation dialog setup.
            askNotificationPermission(SeatDetailRequestDetailAction(this@SeatDetailActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        BaiduNaviManagerFactory.getMapManager().onResume()
        // The orientation sensor is used only when driverPersona is 1. onPause unregisters it
        // under the same condition.
        if (seatDetailVM.driverPersona == 1) {
            SensorUtils.registerSensor(this, orientationSensorListener)
        }
        // Re-evaluates the current seat state. Per the onPause note, this also restarts locating
        // and the polling intervals that onPause stopped.
        recurSeatStateStatusUI()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.dTag("test", "onPause")
        BaiduNaviManagerFactory.getMapManager().onPause()
        // Stops locating and both polling intervals. They start again from recurSeatStateStatusUI,
        // which runs in onResume and when the seat flow emits.
        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopLocate)
        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatLocationInterval)
        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatDetailInterval)
        if (seatDetailVM.driverPersona == 1) {
            SensorUtils.unregisterSensor(orientationSensorListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The overlay is cleaned and dropped before the map is detached below.
        seatTraceOverlay?.clean()
        seatTraceOverlay = null
        // Each held dialog or fragment is dismissed only when its parentFragment is non-null.
        if (cancelSignConfirmDialog?.parentFragment != null) {
            cancelSignConfirmDialog?.dismiss()
        }
        // Pairs with the attach call in bindViews. Together they bind the navigation map to vgMap
        // for the activity's lifetime.
        BaiduNaviManagerFactory.getMapManager().detach(binding.vgMap)
        if (requestRoutePlanFragment?.parentFragment != null) {
            requestRoutePlanFragment?.dismissAllowingStateLoss()
        }
        if (buyTicketTemporarilyFragment?.parentFragment != null) {
            buyTicketTemporarilyFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * Supplies seatDetailVM to the base class as the AuthViewModel it asks for.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = seatDetailVM

    /**
     * Decides whether a new intent can reuse this screen. If newTid equals the current tid, the
     * detail is refreshed with RequestDetail(false). If they differ, this activity finishes and
     * the new intent is started. Example: with current "A", an intent for "A" refreshes and an
     * intent for "B" relaunches. A null or empty current tid also calls finish() first. A null
     * current tid never equals newTid, so the relaunch branch then runs as well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let { newIntent ->
            val newTid = newIntent.getStringExtra(INTENT_EXTRA_TID) ?: ""
            val currentTid = seatDetailVM.seatFlow?.value?.tid
            LogUtils.dTag("test", newTid)
            if (currentTid.isNullOrEmpty()) {
                finish()
            }
            if (currentTid == newTid) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
            } else {
                finish()
                ActivityUtils.startActivity(newIntent)
            }
        }
    }

    override fun bindViews() {
        // After every layout pass, two insets are stored for the map camera methods below. Index 1
        // is the distance from the map's top to the bottom of the back button, and index 2 is the
        // map width. Example: btnBack.bottom 180 and vgMap.top 40 give bounds[1] = 140.
        binding.vgMap.globalLayouts().onEach {
            seatDetailVM.mapContentBounds[1] = binding.btnBack.bottom - binding.vgMap.top
            seatDetailVM.mapContentBounds[2] = binding.vgMap.measuredWidth
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        // One bitmap serves two purposes. It is scaled to 70% for the navigation SDK's custom
        // image and used at full size as the my-location arrow.
        val vehicleDirectionMarker = ImageUtils.getBitmap(R.drawable.bus86_seat_driving_car_white_direction)
        BaiduNaviManagerFactory.getCommonSettingManager().run {
            setMultiRouteEnable(false)
            setViaPointCount(18)
            setRouteSortMode(512)
            setDIYImageToMap(ImageUtils.scale(vehicleDirectionMarker, 0.7f, 0.7f), 0)
            setDIYImageStatus(false, 1)
            setDIYImageStatus(false, 2)
        }
        // The my-location layer uses NORMAL mode with direction enabled. The arrow rotates with
        // the direction that updateMyLocation supplies.
        mapView.map?.run {
            isMyLocationEnabled = true
            setMyLocationConfiguration(
                MyLocationConfiguration.Builder(MyLocationConfiguration.LocationMode.NORMAL, true)
                    .setArrow(BitmapDescriptorFactory.fromBitmap(vehicleDirectionMarker))
                    .setAnimation(true)
                    .build()
            )
            uiSettings?.apply {
                isCompassEnabled = true
            }
        }
        // Pinch (kneading) and scroll gestures leave full-view mode through toggleFullViewButton.
        // Every callback returns false.
        mapView.map.setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
            override fun onMapDoubleTouch(p0: Point?, p1: MapStatus?): Boolean {
                return false
            }

            override fun onMapFling(p0: MotionEvent?, p1: Float, p2: Float, p3: MapStatus?): Boolean {
                return false
            }

            override fun onMapKneading(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                toggleFullViewButton()
                return false
            }

            override fun onMapOverLooking(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            override fun onMapScroll(start: Point?, end: Point?, p2: MapStatus?): Boolean {
                toggleFullViewButton()
                return false
            }

            override fun onMapStatusChangeFinish(p0: MapStatus?) {
            }

            override fun onMapTwoClick(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }
        })

        // While signStatus is 1, every marker click returns false and the overlay never sees it.
        // Otherwise the overlay decides. When it handles the click, the camera centers on the
        // marker and full view is turned off. The boolean is what the listener reports back to the
        // map.
        mapView.map.setOnMarkerClickListener { marker ->
            val seatDetail = seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail
            var retValue = false
            if (seatDetail?.signStatus == 1) {

            } else {
                retValue = seatTraceOverlay?.onMarkerClick(marker) ?: false
                if (retValue) {
                    centerLatLng(marker.position)
                    toggleFullViewButton()
                }
            }
            retValue
        }

        // Attaches the navigation SDK's map view to vgMap. The mapView getter and every map call
        // in this class rely on this.
        BaiduNaviManagerFactory.getMapManager().attach(binding.vgMap)

        binding.btnBack.clicks().onEach {
            onBackPressedDispatcher.onBackPressed()
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // Keeps the returned sheet in sitesBottomSheet so that a later PlannedSiteToSite event can
        // dismiss it.
        binding.tvAllSite.clicks().onEach {
            sitesBottomSheet = SitesBottomSheet.show(supportFragmentManager)
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // The data button starts visible only when the app meta-data "channel" equals "dev". Its
        // click listener is registered in every build.
        if (MetaDataUtils.getMetaDataInApp("channel") == "dev") {
            binding.btnSeatInfo.visibility = View.VISIBLE
        }
        binding.btnSeatInfo.clicks().onEach {
            SeatDetailDataDialog.showDialog(supportFragmentManager)
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        binding.btnMore.clicks().onEach {
            MenuBottomSheetDialog.show(supportFragmentManager, MoreMenuSetup(this@SeatDetailActivity))
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        binding.tvPassengerCount.clicks().onEach {
            PassengerFragment.show(supportFragmentManager)
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    /**
     * flowWithLifecycle collects each flow only while the lifecycle is at least STARTED and
     * restarts collection after each stop. State-holding flows therefore re-deliver their current
     * value when the activity becomes visible again.
     */
    override fun collectState() {
        super.collectState()
        // Route planning results arrive here. Both success events, with or without a prior locate,
        // run the same RoutePlanSuccessBlock with the location, the site and the start-site flag.
        // Failures only show the message.
        seatDetailVM.viewEvent.onEach {
            when(it) {
                is SeatDetailViewModel.Event.PlannedToSiteFailed -> {
                    ToastUtils.showShort(it.msg)
                }
                is SeatDetailViewModel.Event.PlannedToSiteSuccess -> {
                    RoutePlanSuccessBlock(this@SeatDetailActivity)(it.currLocation, it.site, it.isStartSite)
                }
                is SeatDetailViewModel.Event.PlannedToSiteAfterLocateFailed -> {
                    ToastUtils.showShort(it.msg)
                }
                is SeatDetailViewModel.Event.PlannedToSiteAfterLocateSuccess -> {
                    RoutePlanSuccessBlock(this@SeatDetailActivity)(it.currLocation, it.site, it.isStartSite)
                }
                is SeatDetailViewModel.Event.PlannedSiteToSite -> {
                    // The site list sheet is closed before the site-to-site route is requested
                    // from naviVM.
                    sitesBottomSheet?.dismiss()
                    naviVM.sendActionIntent(NaviViewModel.Intent.RouteSiteToSite(it.startSite, it.endSite))
                }
                else -> {

                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)



        seatDetailVM.uiState.onEach(::handleUiState).flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // The one-shot location and the scan-span location both move the my-location dot.
        // Emissions without a location are skipped.
        seatDetailVM.onceLocationFlow.onEach {
            it.currLocation?.let { location ->
                updateMyLocation(location.latitude, location.longitude)
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        seatDetailVM.scanSpanLocationFlow.onEach {
            it.currLocation?.let { location ->
                updateMyLocation(location.latitude, location.longitude)
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // A null seat location clears the dot and turns the layer off. The next call to
        // updateMyLocation turns the layer back on.
        seatDetailVM.seatLocationFlow.onEach {
            it.seatLocation?.let { location ->
                updateMyLocation(location.lat, location.lng)
            } ?: run {
                mapView.map?.setMyLocationData(null)
                mapView.map?.isMyLocationEnabled = false
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // On each seat emission, this collector sets the visibility of the all-site button and
        // passes the trace points to naviVM. It then re-dispatches the state UI, redraws the
        // passenger count and the overlay, and reacts to the request result.
        seatDetailVM.seatFlow?.onEach {
            binding.tvAllSite.visibility = if (it.seatStartList?.allSite?.isNotEmpty() == true) View.VISIBLE else View.GONE
            naviVM.setGoToTracePointList(it.seatStartList?.getGoToTracePointList())
            naviVM.setGoToTracePointList(it.seatStartList?.getGoToTracePointList())
            recurSeatStateStatusUI()
            it.seatStartList?.run {
                seatDetail?.let { detail ->
                    val textSizeSmall = resources.sp2px(12f)
                    val textSizeBig = resources.sp2px(24f)
                    SpanUtils.with(binding.tvPassengerCount)
                        .appendLine("${detail.count}").setBold().setFontSize(textSizeBig)
                        .setForegroundColor(ColorUtils.getColor(com.telrinex.android.common.R.color.common_text))
                        .append("乘车人数").setFontSize(textSizeSmall)
                        .setForegroundColor(ColorUtils.getColor(com.telrinex.android.common.R.color.common_text))
                        .create()
                }

                // The overlay is rebuilt only on the first data or when isTracePointListDiff
                // reports a change. An unchanged route is therefore not removed and redrawn on
                // every emission.
                if (seatTraceOverlay == null || seatTraceOverlay?.isTracePointListDiff(this) == true) {
                    seatTraceOverlay?.removeFromMap()
                    seatTraceOverlay = SeatTraceOverlay(this@SeatDetailActivity, mapView.map, this)
                    seatTraceOverlay?.addToMap()
                }
                // Makes the run block yield a non-null Unit, so the elvis branch below runs only
                // when seatStartList itself is null.
                Unit
            } ?: run {
                seatTraceOverlay?.removeFromMap()
                seatTraceOverlay = null
            }

            // The more button is shown only while signStatus is 1. hideBesideProNaviViews applies
            // the same condition.
            binding.btnMore.isVisible = it.seatStartList?.seatDetail?.signStatus == 1

            // A successful detail request is followed by a passenger list request that carries the
            // same requestSilence flag. An error shows the update-failed dialog with this seat
            // state.
            if (it.requestState.isSuccess) {
                val seatPassengerState = seatDetailVM.seatPassengerFlow.value
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestPassengerList(it.requestSilence))
            } else if (it.requestState.isError) {
                AlertDialog.show(supportFragmentManager, SeatUpdateFailedDialogSetup(it, this@SeatDetailActivity))
            }
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)


        // A successful sign refreshes the detail when a tid exists. Error code "3" reports the seat
        // cancelled and "4" that it cannot be signed yet; other codes show nothing.
        seatDetailVM.seatSignFlow?.filteredSeatSign()?.onEach {
            if (it.requestState.isSuccess) {
                seatDetailVM.seatFlow?.value?.run {
                    tid?.let {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                }
            } else if (it.requestState.isError) {
                when (it.requestState.errorCode) {
                    "3" -> AlertDialog.show(supportFragmentManager, SeatSignCancelledDialogSetup(it, this@SeatDetailActivity))
                    "4" -> AlertDialog.show(supportFragmentManager, SeatNotSignableDialogSetup(it))
                }
            }
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        // A successful station sign refreshes the detail when the current seat has a tid. Errors
        // are ignored.
        seatDetailVM.stationSignFlow?.filteredStationSign()?.onEach {
            if (it.requestState.isSuccess) {
                seatDetailVM.seatFlow?.value?.run {
                    tid?.let {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                }
            }
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        // A successful go-to-station request refreshes the detail in the same way. Errors are
        // ignored.
        seatDetailVM.goToStationFlow?.filteredGoToStation()?.onEach {
            if (it.requestState.isSuccess) {
                seatDetailVM.seatFlow?.value?.run {
                    tid?.let {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                }
            }
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        // A successful cancel-sign refreshes the detail. The signStatus 0 branch of
        // recurSeatStateStatusUI then reacts to the new status.
        seatDetailVM.seatCancelSignFlow?.filteredSeatCancelSign()?.onEach {
            if (it.requestState.isSuccess) {
                seatDetailVM.seatFlow?.value?.run {
                    tid?.let {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                }
            }
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)

        // On ExitNavi, StopPro2LightNavi is sent only while the seat still has a goingToSite.
        // Otherwise the event is dropped.
        naviVM.viewEvent.onEach {
            when(it) {
                is NaviViewModel.Event.ExitNavi -> {
                    seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.run {
                        naviVM.sendActionIntent(NaviViewModel.Intent.StopPro2LightNavi)
                    }
                }
                else -> {

                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // Every navigation state except pro navigation restores the surrounding views. Pro
        // navigation hides them and shows its own view after a delay.
        naviVM.naviState.onEach {
            when (it) {
                is NaviViewModel.NaviState.NaviIDLE -> {
                    hideBesideProNaviViews(false)
                }
                is NaviViewModel.NaviState.BDRoutePlanSuccess -> {
                    hideBesideProNaviViews(false)
                    // After a successful route plan, a seat with signStatus -1 gets the
                    // start-service sheet. Otherwise light navigation starts only when a
                    // goingToSite exists.
                    if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == -1) {
                        showStartService()
                    } else if (seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite != null) {
                        naviVM.sendActionIntent(NaviViewModel.Intent.StartLightNavi)
                    }
                }
                is NaviViewModel.NaviState.BDLightNavi -> {
                    hideBesideProNaviViews(false)
                    lifecycleScope.launch {
                        // A new coroutine is launched each time this state is emitted.
                        stopLocateAfterDelay(this@SeatDetailActivity)
                    }
                }
                is NaviViewModel.NaviState.BDProNavi -> {
                    hideBesideProNaviViews(true)
                    lifecycleScope.launch {
                        showProNaviAfterDelay(this@SeatDetailActivity)
                    }
                    // In pro navigation, locating stops and the my-location dot is cleared.
                    // updateMyLocation re-enables the layer later.
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopLocate)
                    mapView.map?.setMyLocationData(null)
                    mapView.map?.isMyLocationEnabled = false
                }
                else -> {}
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // The scan fragment is added only when none is present, so a repeated true value does not
        // stack copies. False removes whichever instance is found. The back callback reads this
        // same flow.
        seatDetailVM.openScanTicketFlow.onEach {
            if (it) {
                FragmentUtils.findFragment(supportFragmentManager, ScanTicketFragment::class.java)
                    ?: FragmentUtils.replace(
                        supportFragmentManager,
                        ScanTicketFragment(),
                        R.id.vg_QRCodeScanContainer,
                        false
                    )
            } else {
                FragmentUtils.findFragment(
                    supportFragmentManager,
                    ScanTicketFragment::class.java
                )?.let {
                    FragmentUtils.remove(it)
                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        seatDetailVM.openBuyTicketTemporarilyFlow.onEach {
            if (it) {
                // dismissNow removes the previous sheet synchronously before a new one is shown
                // and stored.
                buyTicketTemporarilyFragment?.dismissNow()
                buyTicketTemporarilyFragment = SeatBuyTicketTemporarilyFragment.show(supportFragmentManager)
            } else {
                buyTicketTemporarilyFragment?.dismiss()
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // On an azimuth change, the last known location is pushed again so the arrow picks up the
        // new direction from deviceAzimuthFlow. onEach suspends for 300 ms, so emissions are
        // handled one at a time with that wait in between.
        seatDetailVM.deviceAzimuthFlow.onEach {
            delay(300)
            mapView.map.locationData?.let {
                updateMyLocation(it.latitude, it.longitude)
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // On a type-101 push, all fragments are popped and the change notice is shown. Both
        // polling intervals stop, and the shared seat list is asked to refresh.
        seatDetailVM.pushMsgType101Flow?.filteredPushMsg(this)?.onEach {
            FragmentUtils.popAll(supportFragmentManager, true)
            SeatChangedNoticeFragment.show(supportFragmentManager, SeatChangedNoticeSetup)
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatDetailInterval)
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatLocationInterval)
            seatMainVM.sendActionIntent(SeatMainViewModel.Intent.RefreshSeatListData)
        }?.flowWithLifecycle(lifecycle)?.launchIn(lifecycleScope)


        // A connection indicator. A null event hides it. Opened and message events tint it green,
        // closing and closed tint it gray, and failed tints it red. Any other non-null event keeps
        // it visible with its previous tint.
        getPushViewModel().pushConnectionEventFlow.onEach {

            if (it == null) {
                binding.vSocketConnectionState.visibility = View.GONE
            } else {
                binding.vSocketConnectionState.visibility = View.VISIBLE
            }

            when(it) {
                is WebSocket.Event.OnMessageReceived -> {
                    binding.vSocketConnectionState.backgroundTintList = ColorStateList.valueOf(Color.GREEN)
                }
                is WebSocket.Event.OnConnectionOpened<*> -> {
                    binding.vSocketConnectionState.backgroundTintList = ColorStateList.valueOf(Color.GREEN)
                }
                is WebSocket.Event.OnConnectionClosing -> {
                    binding.vSocketConnectionState.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                }
                is WebSocket.Event.OnConnectionClosed -> {
                    binding.vSocketConnectionState.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                }
                is WebSocket.Event.OnConnectionFailed -> {
                    binding.vSocketConnectionState.backgroundTintList = ColorStateList.valueOf(Color.RED)
                }
                else -> {}
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)


    }

    /**
     * Forwards the device azimuth as a float to the view model. updateMyLocation and the
     * deviceAzimuthFlow collector read it back.
     */
    private val orientationSensorListener = object : SensorUtils.OrientationSensorListener {
        override fun onOrientationChange(azimuth: Double) {
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.UpdateDeviceAzimuth(azimuth.toFloat()))
        }

    }

    /**
     * Maps signStatus to UI and background work. A null signStatus matches no branch. A status of
     * 0 runs both the first and the last block. Example, going from 1 to 0: the earlier call set
     * the cancel flag to true. The 0 call first shows the overview fragment. The last block then
     * pops the back stack again, shows the finish sheet and clears the flag, so a later resume
     * does not show the sheet again.
     */
    private fun recurSeatStateStatusUI() {
        if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus in arrayOf(-1, 0)) {
            // The isActivityResumed check keeps fragment transactions from running when the
            // activity is not resumed. The find check keeps the same fragment from being replaced
            // again.
            if (FragmentUtils.findFragment(supportFragmentManager, SeatOverviewFragment::class.java) == null && isActivityResumed()) {
                FragmentUtils.popAll(supportFragmentManager, true)
                FragmentUtils.replace(
                    supportFragmentManager,
                    SeatOverviewFragment(),
                    R.id.vg_SeatStateContainer,
                    true
                )
            }

            // Locating runs only for driverPersona 1, and only once the location service and
            // permission checks in requestLocation pass.
            if (seatDetailVM.driverPersona == 1) {
                requestLocation {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StartLocate())
                }
            }
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatDetailInterval)
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatLocationInterval)
        }

        if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == 1) {
            // Setting this flag lets a later status of 0 show the finish sheet exactly once.
            seatDetailVM.setCancelSignFlag(true)

            if (seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite != null) {
                if (seatDetailVM.driverPersona == 1) {
                    requestLocation {
                        val goLight = SeatDetailRefreshRoute(this@SeatDetailActivity)
                        // The route is refreshed when the going-to station differs from the site
                        // being routed. Example: going "S2" while routing "S1" triggers a refresh.
                        // With the same station, the route is refreshed only when neither the
                        // light nor the pro navigation fragment is present.
                        if (seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.first?.stationId ?: "" != seatDetailVM.routingSiteFlow.value.site?.stationId) {
                            goLight()
                        } else {
                            if (
                                FragmentUtils.findFragment(supportFragmentManager, GoingToSiteLightNaviFragment::class.java) == null
                                && FragmentUtils.findFragment(supportFragmentManager, BDProNaviFragment::class.java) == null
                            ) {
                                goLight()
                            }
                        }
                    }
                } else {
                    // For any other persona, no route is planned here. The light navigation
                    // fragment is shown directly if it is absent.
                    if (FragmentUtils.findFragment(supportFragmentManager, GoingToSiteLightNaviFragment::class.java) == null && isActivityResumed()) {
                        FragmentUtils.popAll(supportFragmentManager, true)
                        FragmentUtils.replace(
                            supportFragmentManager,
                            GoingToSiteLightNaviFragment(),
                            R.id.vg_SeatStateContainer,
                            true
                        )
                    }
                }
            } else if (seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite != null) {
                seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite?.run {
                    // An arrivedSite with second equal to 0 or third equal to false shows the
                    // site-area fragment. Any other combination shows the end-area fragment.
                    // Navigation is reset before either one.
                    if (second == 0 || third == false) {
                        if (FragmentUtils.findFragment(supportFragmentManager, SeatArriveSiteAreaFragment::class.java) == null && isActivityResumed()) {
                            resetNaviState()
                            FragmentUtils.popAll(supportFragmentManager, true)
                            FragmentUtils.replace(
                                supportFragmentManager,
                                SeatArriveSiteAreaFragment(),
                                R.id.vg_SeatStateContainer,
                                true
                            )
                        }
                    } else {
                        if (FragmentUtils.findFragment(supportFragmentManager, SeatArriveEndAreaFragment::class.java) == null && isActivityResumed()) {
                            resetNaviState()
                            FragmentUtils.popAll(supportFragmentManager, true)
                            FragmentUtils.replace(
                                supportFragmentManager,
                                SeatArriveEndAreaFragment(),
                                R.id.vg_SeatStateContainer,
                                true
                            )
                        }
                    }

                }

                if (seatDetailVM.driverPersona == 1) {
                    requestLocation {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StartLocate())
                    }
                }
            }

            // Polling runs only for personas other than 1. Persona 1 relies on its own locating
            // instead, so both intervals are stopped.
            if (seatDetailVM.driverPersona != 1) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StartRequestSeatDetailInterval)
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StartRequestSeatLocationInterval)
            } else {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatDetailInterval)
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatLocationInterval)
            }
        }

        if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == 0) {
            // Any open cancel confirmation is closed and navigation is reset whenever the status
            // is 0.
            cancelSignConfirmDialog?.dismiss()
            resetNaviState()
            if (seatDetailVM.getCancelSignFlag()) {
                seatDetailVM.setCancelSignFlag(false)
                if (isActivityResumed()) {
                    FragmentUtils.popAll(supportFragmentManager, true)
                    FinishSeatBottomSheet.show(supportFragmentManager, SeatFinishSheetSetup)
                }
            }
            // Only persona 1 refreshes the shared seat list here.
            if (seatDetailVM.driverPersona == 1) {
                seatMainVM.sendActionIntent(SeatMainViewModel.Intent.RefreshSeatListData)
            }
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatDetailInterval)
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopRequestSeatLocationInterval)
        }
    }

    /**
     * Reads the current navigation state once and stops whichever navigation is running. With no
     * navigation running, it sends IDLE.
     */
    fun resetNaviState() {
        if (naviVM.naviState.value is NaviViewModel.NaviState.BDLightNavi) {
            naviVM.sendActionIntent(NaviViewModel.Intent.StopLightNavi)
        } else if (naviVM.naviState.value is NaviViewModel.NaviState.BDProNavi) {
            naviVM.sendActionIntent(NaviViewModel.Intent.StopProNavi)
        } else {
            naviVM.sendActionIntent(NaviViewModel.Intent.IDLE)
        }
    }

    /**
     * Runs granted only when the system location service is on and both location permissions are
     * held. When the service is off, the settings dialog is shown and granted is not called. The
     * next recurSeatStateStatusUI call, for example in onResume after returning from settings,
     * asks again. Missing permissions are handed to the explanation dialog together with granted.
     */
    fun requestLocation(granted: () -> Unit) {
        if (!applicationContext.isSystemLocationServiceAvailable()) {
            AlertDialog.show(supportFragmentManager) {
                setTitle("位置服务没有开启")
                setContent("请在系统设置允许使用位置信息")
                positiveClick("打开设置") {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
            return
        }
        val permissions = listOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        if (XXPermissions.isGranted(this, permissions)) {
            granted()
        } else {
            PermissionExplanationDialog.show(supportFragmentManager,
                SeatLocationPermissionDialogSetup(permissions, granted, this)
            )
        }
    }

    /**
     * Closing the start-service sheet runs SeatDetailIdleNaviAction for this activity.
     */
    fun showStartService() {
        StartDrivingServiceBottomSheetDialog.show(supportFragmentManager) {
            onClickClose(SeatDetailIdleNaviAction(this@SeatDetailActivity))
        }
    }


    /**
     * Turns off whichever full view matches the seat state, sending the intent only when that view
     * is currently on. With signStatus -1 this is the seat full view. Otherwise it is the route
     * result full view, and only when a goingToSite exists.
     */
    private fun toggleFullViewButton() {
        if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == -1) {
            if (seatDetailVM.uiState.value.isSeatFullView) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.SeatFullView(false))
            }
            return
        }
        if (seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite != null) {
            if (seatDetailVM.uiState.value.isRouteResultFullView) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RouteResultFullView(false))
            }
        }
    }

    /**
     * Every access goes through the navigation SDK's map manager, so all map calls here use the
     * map view that bindViews attached to vgMap.
     */
    val mapView: MapView
        get() = BaiduNaviManagerFactory.getMapManager().mapView

    /**
     * Passing true hides back, all-site, the passenger count, the dev data button and more.
     * Passing false restores back and all-site and leaves the passenger count as it is. Even with
     * false, the more button needs signStatus 1.
     */
    private fun hideBesideProNaviViews(hide: Boolean) {
        binding.btnBack.isVisible = !hide
        binding.tvAllSite.isVisible = !hide

        if (hide) {
            showPassengerCountUI(false)
        }
        if (MetaDataUtils.getMetaDataInApp("channel") == "dev") {
            binding.btnSeatInfo.isVisible = !hide
        }
        binding.btnMore.isVisible = !hide && seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == 1
    }

    fun showPassengerCountUI(show: Boolean) {
        binding.tvPassengerCount.isVisible = show
    }

    private fun updateMapDisplayCenterPoint() {
        val centerPoint = Point((seatDetailVM.mapContentBounds[2] - seatDetailVM.mapContentBounds[0]) / 2, (seatDetailVM.mapContentBounds[3] - seatDetailVM.mapContentBounds[1]) / 2)
    }

    /**
     * Re-enables the layer first, because the null-location and pro-navigation paths turn it off.
     * The direction comes from the latest azimuth value.
     */
    private fun updateMyLocation(latitude: Double, longitude: Double) {
        mapView.map.isMyLocationEnabled = true
        mapView.map.setMyLocationData(
            MyLocationData.Builder()
                .latitude(latitude).longitude(longitude)
                .direction(seatDetailVM.deviceAzimuthFlow.value.toFloat())
                .build()
        )
    }

    /**
     * Animates to a one-point bounds with padding. Left and right use mapContentPadding. Top adds
     * bounds[1] and bottom adds bounds[3]. Example: padding 40, [1]=140 and [3]=200 give paddings
     * of 40, 180, 40 and 240.
     */
    fun centerLatLng(latLng: LatLng) {
        mapView.map.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                LatLngBounds.Builder()
                    .include(LatLng(latLng.latitude, latLng.longitude))
                    .build(),
                seatDetailVM.mapContentPadding,
                seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                seatDetailVM.mapContentPadding,
                seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
            )
        )
    }

    /**
     * Does nothing when the map has no location data yet. Otherwise it zooms to 17.5 over 300 ms,
     * waits that long so the zoom has finished, and then centers on the location captured at call
     * time with the same padding as centerLatLng.
     */
    fun backToCurrLocation() {
        mapView.map.locationData?.let {
            lifecycleScope.launch {
                mapView.map.animateMapStatus(
                    MapStatusUpdateFactory.zoomTo(17.5f),
                    300
                )
                delay(300)
                mapView.map.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                        LatLngBounds.Builder()
                            .include(LatLng(it.latitude, it.longitude))
                            .build(),
                        seatDetailVM.mapContentPadding,
                        seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                        seatDetailVM.mapContentPadding,
                        seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
                    )
                )
            }
        }
    }

    /**
     * Fits the whole trace overlay inside the padded content area over 300 ms. Nothing happens
     * while no overlay exists.
     */
    fun fullViewSeatLineOverlay() {
        seatTraceOverlay?.zoomToSpanPaddingBounds(
            seatDetailVM.mapContentPadding,
            seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
            seatDetailVM.mapContentPadding,
            seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
            300,
        )
    }

    /**
     * Runs granted directly when POST_NOTIFICATIONS is already held. Otherwise it shows the
     * explanation dialog with granted attached.
     */
    private fun askNotificationPermission(granted: () -> Unit) {
        val permissions = listOf("android.permission.POST_NOTIFICATIONS")
        if (XXPermissions.isGranted(this, permissions)) {
            granted()
        } else {
            PermissionExplanationDialog.show(supportFragmentManager,
                NotificationPermissionExplanationSetup(permissions, granted, this)
            )
        }
    }

    /**
     * Opens the main page before finishing, so back from this screen always leads to the seat
     * list.
     */
    fun finishToSeatListPage() {
        driverMainNavigator.navToMain(this)
        finish()
    }

    override fun go2Login() {
        super.go2Login()
    }

    /**
     * After login, a seat with a tid is refreshed, and return leaves the method so the elvis
     * branch cannot run. A null seat value or a null tid makes the run block yield null, and the
     * activity goes back to the seat list.
     */
    override fun logged() {
        super.logged()
        seatDetailVM.seatFlow?.value?.run {
            tid?.let {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                return
            }
        } ?: run {
            finishToSeatListPage()
        }
    }

    /**
     * Without a login, the screen is closed and navigation returns to the seat list.
     */
    override fun cancelLogin() {
        super.cancelLogin()
        finishToSeatListPage()
    }
}

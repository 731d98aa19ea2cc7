/*
 * Hosts the Baidu navigation guidance view inside a fragment and forwards the fragment's
 * lifecycle, configuration, activity-result and back-press events to the route guide manager.
 * onCreateView builds a guide config from the shared navigation state and attaches the view the
 * manager returns, and onViewCreated then registers the listener that onDestroyView clears again.
 * The two activity-scoped view models supply the navigation mode, read on view creation and on
 * destroy, and the seat data read on back press.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import com.baidu.mapapi.map.MapView
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNaviViewListener
import com.baidu.navisdk.adapter.struct.BNGuideConfig
import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentBdProNaviBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class BDProNaviFragment : Hilt_BDProNaviFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentBdProNaviBinding::class.java, this)
    /**
     * Both view models are scoped to the host activity, so this fragment reads the same instances
     * as the activity and its other fragments.
     */
    private val vm: SeatDetailViewModel by activityViewModels()
    private val naviVM: NaviViewModel by activityViewModels()

    /**
     * Only the back click does anything: it goes through the activity's dispatcher, so the
     * callback registered in onAttach decides what happens.
     */
    private val naviViewListener =
        object : IBNaviViewListener {
            override fun onNaviBackClick() {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            override fun onMapClicked(x: Double, y: Double) {
            }

            override fun onNaviSettingClick() {
            }

            override fun onNaviTurnClick() {
            }

            override fun onFullViewWindowClick(b: Boolean) {
            }

            override fun onFullViewButtonClick(b: Boolean) {
            }

            override fun onMapMoved() {
            }

            override fun onBottomBarClick(action: IBNaviViewListener.Action?) {
            }

            override fun onZoomLevelChange(level: Int) {
            }

            override fun onRefreshBtnClick() {
            }

            override fun onMainInfoPanCLick() {
            }

            override fun onFloatViewClicked() {
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the callback only takes part in
        // back handling while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Gives true only when seatFlow, its value, seatStartList and goingToSite are all
            // non-null; any null along the chain gives false.
            val hasSeats = vm.seatFlow?.value?.seatStartList?.goingToSite != null
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(hasSeats, true)
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(config)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaiduNaviManagerFactory.getRouteGuideManager()
            .onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the route
     * guide manager.
     */
    override fun onStart() {
        super.onStart()
        BaiduNaviManagerFactory.getRouteGuideManager().onStart()
    }

    override fun onResume() {
        super.onResume()
        BaiduNaviManagerFactory.getRouteGuideManager().onResume()
    }

    override fun onPause() {
        super.onPause()
        BaiduNaviManagerFactory.getRouteGuideManager().onPause()
    }

    override fun onStop() {
        super.onStop()
        BaiduNaviManagerFactory.getRouteGuideManager().onStop()
    }

    /**
     * Unregisters the listener set in bindViews, so registration matches the lifetime of this
     * fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes true only when the shared state is BDLightNavi; the route result manager is then
        // destroyed as well.
        BaiduNaviManagerFactory.getRouteGuideManager()
            .onDestroy(naviVM.naviState.value is NaviViewModel.NaviState.BDLightNavi)
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A state that is not BDProNavi, including null, falls back to real navigation (true).
        val isRealNavi = (naviVM.naviState.value as? NaviViewModel.NaviState.BDProNavi)
            ?.isRealNavi ?: true
        val naviParams = Bundle()
        //是否添加导航地图
        naviParams.putBoolean("add_map", false)
        //是否是实际导航
        naviParams.putBoolean("is_realnavi", isRealNavi)
        //是否支持全屏导航
        naviParams.putBoolean("is_support_full_screen", false)
        val guideConfig = BNGuideConfig.Builder()
            .params(naviParams)
            .build()
        val naviView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(requireActivity(), guideConfig)
        if (naviView != null) {
            // The manager's view may still sit in an earlier parent, and addView throws
            // IllegalStateException for a child that already has one, so it is detached first.
            if (naviView.parent != null) {
                (naviView.parent as ViewGroup).removeView(naviView)
            }
            // If onCreate returns null, nothing is added and the bare binding root is returned.
            binding.root.addView(naviView)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //给头部加一个和状态栏等高的margin
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // Runs after onCreateView has added the navigation view, so the listener is set once the
        // guide view exists.
        bindViews()
        collectState()
    }

    override fun collectState() {
    }

    override fun bindViews() {
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(naviViewListener)
    }

    private fun getMapView(): MapView? =
        (requireActivity() as? SeatDetailActivity)?.mapView
}

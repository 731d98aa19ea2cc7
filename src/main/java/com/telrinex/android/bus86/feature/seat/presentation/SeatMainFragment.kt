/*
 * Shows a driver's trips for one day, picked from a calendar, in a set of swipeable pages. The
 * calendar, the buttons and the page pager send intents to the shared SeatMainViewModel. The
 * fragment then collects that model's flows, plus push and update flows from the hosting
 * BaseBusActivity, and redraws the calendar marks, the page set, the counts, the driving alert
 * dialog and the socket indicator. The view model keeps today, the selected day and the current
 * page index, so this view only mirrors them. bindViews must run before collectState and before
 * the first calendar move, so that listeners are in place when state starts to flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.statelayout.Status
import com.google.android.material.imageview.ShapeableImageView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.telrinex.android.bus86.feature.common.extension.today
import com.telrinex.android.bus86.feature.common.presentation.BaseBusActivity
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.MainUIViewModel
import com.telrinex.android.common.adapter.fragmentAdapter
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModels
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.common.R as CommonR
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatMainBinding
import com.tinder.scarlet.WebSocket
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.longClicks
import ru.ldralighieri.corbind.viewpager2.pageSelections

@AndroidEntryPoint
class SeatMainFragment : Hilt_SeatMainFragment() {

    /**
     * The binding is built from the generated Bus86SeatFragmentSeatMainBinding class; onCreateView
     * only returns its root, so every view access below goes through this delegate.
     */
    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatMainBinding::class.java, this)

    /**
     * The view model is obtained through shareViewModels under the key "seat_main". It holds
     * today, the selected day and currPage, which several methods below read back instead of
     * keeping their own copies.
     */
    private val seatMainVM by shareViewModels<SeatMainViewModel>("seat_main")

    /**
     * Holds the most recently shown driving alert, so that a later null seat or onDestroyView can
     * dismiss it.
     */
    private var seatDrivingAlertBottomSheetDialog: SeatDrivingAlertBottomSheetDialog? = null

    /**
     * The view model is scoped to the activity, so isAppFirstEntry and the drawer toggle are
     * shared with the host activity, not just this fragment.
     */
    private val uiVM by activityViewModels<MainUIViewModel>()

    /**
     * Auth callbacks such as logged() are tied to the seat view model rather than to a separate
     * one.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = seatMainVM

    private val pageMap = mutableMapOf<Int, Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Listeners are bound before the calendar is first moved and before today is sent, so any
     * select or month change they cause reaches the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        bindViews()
        collectState()

        // The calendar scrolls to today only when no day is remembered yet; otherwise the earlier
        // selection is kept.
        if (seatMainVM.seatMainFlow.value.selectedDay == null) {
            binding.calendarView.scrollToCurrent(true)
        }

        // Today is sent to the view model, and the header is set once as a zero-padded year/month.
        // Later month changes rewrite the header through the month listener.
        binding.calendarView.today.let {
            seatMainVM.sendActionIntent(SeatMainViewModel.Intent.SetToday(it))
            binding.tvYearMonth.text = TimeUtils.millis2String(it.timeInMillis, "yyyy/MM")
        }

        binding.stateSeatViewPager
            .run {
                // The retry button inside the error layout is identified by CommonR.id.btn, so
                // tapping it runs onRefresh.
                setRetryIds(CommonR.id.btn)
                onRefresh {
                    // A refresh only re-requests data when the layout is in ERROR. It resends the
                    // remembered day with the click flag true; with no selected day, nothing is
                    // sent.
                    if (status == Status.ERROR) {
                        seatMainVM.seatMainFlow.value.selectedDay?.let { selectedDay ->
                            seatMainVM.sendActionIntent(
                                SeatMainViewModel.Intent.SelectDay(selectedDay, true)
                            )
                        }
                    }
                }
                // The empty layout is filled in each time it is shown. The first message is used
                // only when todayDifferSelectedDay() is exactly 0, the second for any other
                // difference, and the next-day button is always hidden.
                onEmpty {
                    findViewById<ShapeableImageView>(R.id.iv_Img)
                        .setImageResource(R.drawable.bus86_seat_img_seat_list_empty)
                    findViewById<TextView>(R.id.tv_Msg).text = if (
                        seatMainVM.seatMainFlow.value.todayDifferSelectedDay() == 0
                    ) {
                        "今天暂无班次"
                    } else {
                        "无班次安排"
                    }
                    findViewById<Button>(R.id.btn_NextDay).visibility = View.GONE
                }
                onError {

                }
            }

        // 检查APP升级
        (requireActivity() as? BaseBusActivity)?.checkAppUpdate()
    }

    override fun onResume() {
        super.onResume()

        // The battery optimisation check runs once. The flag is then cleared on the
        // activity-scoped model, so later resumes skip it.
        if (uiVM.isAppFirstEntry) {
            (requireActivity() as? BaseBusActivity)?.checkIgnoringBatteryOptimizations()
            uiVM.isAppFirstEntry = false
        }

        // 每次恢复执行日期检查
        binding.calendarView.run {
            // The view must refresh its own idea of today before today reads it. Otherwise a
            // screen resumed on a later day would still compare against the earlier date.
            updateCurrentDate()
            today.let {
                // A null stored today, or a different date (differ not 0), resets today, the
                // header and the calendar position. If the date is the same, the calendar is only
                // moved when no day has been selected.
                if (seatMainVM.seatMainFlow.value.today == null
                    || it.differ(seatMainVM.seatMainFlow.value.today) != 0
                ) {
                    seatMainVM.sendActionIntent(SeatMainViewModel.Intent.SetToday(it))
                    binding.tvYearMonth.text = TimeUtils.millis2String(it.timeInMillis, "yyyy/MM")
                    binding.calendarView.scrollToCurrent(true)
                } else {
                    if (seatMainVM.seatMainFlow.value.selectedDay == null) {
                        binding.calendarView.scrollToCurrent(true)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog lives in childFragmentManager and is dismissed together with the view it was
        // shown over.
        seatDrivingAlertBottomSheetDialog?.dismiss()
        pageMap.clear()
    }

    override fun bindViews() {
        binding.calendarView.run {
            // The header arrow follows the calendar: the up icon when expanded and the down icon
            // when collapsed, placed at the end of the text.
            setOnViewChangeListener { isExpand ->
                binding.tvYearMonth.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isExpand) CommonR.drawable.bus86_common_ic_arrows_up_12 else CommonR.drawable.bus86_common_ic_arrows_down_12,
                    0
                )
            }
            // The month number is written without padding here, so month 3 shows as "/3", unlike
            // the "yyyy/MM" format used elsewhere.
            setOnMonthChangeListener { year, month ->
                binding.tvYearMonth.text = "$year/$month"
            }
            setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {

                }

                // Each selection, from a click or a programmatic scroll, is forwarded with
                // isClick, so the view model can tell the two apart. The go-to-today button is
                // hidden only when the selected day is today (differ 0).
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    calendar?.let {
                        seatMainVM.sendActionIntent(
                            SeatMainViewModel.Intent.SelectDay(
                                it,
                                isClick
                            )
                        )
                    }
                    // 检测 "回到今天" 按钮状态
                    binding.btnGotoToday.visibility =
                        if (today.differ(calendar) == 0) View.GONE else View.VISIBLE
                }
            })
        }

        binding.ivProfilePhoto.run {
            // Each avatar tap asks the activity-level model to toggle the drawer.
            clicks().onEach {
                uiVM.sendActionIntent(MainUIViewModel.Intent.ToggleDrawer())
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.tvYearMonth.run {
            // A tap toggles the calendar layout between expanded and shrunk, and a long press
            // jumps back to today.
            clicks().onEach {
                if (binding.calendarLayout.isExpand) binding.calendarLayout.shrink() else binding.calendarLayout.expand()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            longClicks().onEach {
                binding.calendarView.scrollToCurrent(true)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.vgCalendarContent.apply { bindFragmentManager(childFragmentManager) }

        binding.vp.run {
            // corbind emits the current page as soon as collection starts. Dropping that first
            // value means only real page changes overwrite the stored currPage.
            pageSelections().dropInitialValue().onEach {
                seatMainVM.currPage = it
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.fabRefresh.run {
            // A manual refresh reloads the list for the current selection; the result arrives
            // through seatListFlow.
            clicks().onEach {
                seatMainVM.sendActionIntent(SeatMainViewModel.Intent.RefreshSeatListData)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.btnGotoToday.run {
            clicks().onEach {
                binding.calendarView.scrollToCurrent(true)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // Only ScrollToCalendar and SelectReadyPage are handled; any other event is ignored.
        seatMainVM.viewEvent.onEach {
            when (it) {
                is SeatMainViewModel.Event.ScrollToCalendar -> scrollToCalendar(it.calendar)
                SeatMainViewModel.Event.SelectReadyPage -> selectPageReady()
                else -> {}
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // The flow may be absent, and null emissions are filtered out. A dashboard without
        // driverInfo leaves the avatar as it is. The same placeholder serves while loading and on
        // failure, with a 500 ms crossfade.
        seatMainVM.driverDashboardFlow?.filterNotNull()?.onEach {
            it.driverInfo?.let { driverInfo ->
                binding.ivProfilePhoto
                    .load(driverInfo.face) {
                        crossfade(500)
                        placeholder(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                        error(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                    }
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        seatMainVM.driverScheduleFlow?.onEach {
            // A null result or an empty schedule list removes all calendar marks rather than
            // keeping the old ones.
            if (it?.schedules.isNullOrEmpty()) {
                binding.calendarView.clearSchemeDate()
            } else {
                // Marks are keyed by each Calendar's toString(), so two schedules on the same date
                // give one entry, and the later one wins.
                val map = mutableMapOf<String, Calendar>()
                it?.schedules?.forEach { schedule ->
                    val date = TimeUtils.string2Date(schedule.date, "yyyy-MM-dd")
                    Calendar().apply {
                        year = TimeUtils.getValueByCalendarField(date, java.util.Calendar.YEAR)
                        // java.util.Calendar months start at 0, while this calendar view starts at
                        // 1, so a MONTH of 0 becomes month 1.
                        month = TimeUtils.getValueByCalendarField(date, java.util.Calendar.MONTH) + 1
                        day = TimeUtils.getValueByCalendarField(date, java.util.Calendar.DAY_OF_MONTH)
                        scheme = "班"
                        schemeColor = ColorUtils.getColor(CommonR.color.bus86_common_ff7800)
                    }.apply {
                        map[this.toString()] = this
                    }
                }
                binding.calendarView.setSchemeDate(map)
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        // Loading, success and error are checked in that order; a state that is none of these
        // leaves the layout unchanged.
        seatMainVM.seatListFlow.onEach {
            when {
                it.requestState.isLoading -> binding.stateSeatViewPager.showLoading()
                it.requestState.isSuccess -> {
                    // 处理 tab 布局及状态
                    when (seatMainVM.seatMainFlow.value.todayDifferSelectedDay()) {
                        in Int.MIN_VALUE..-1 -> {
                            binding.tabLayout.visibility = View.GONE
                            setUpPages(SeatListFragment.PAGE_COMPLETED)
                            if (!it.completeList.isNullOrEmpty()) {
                                binding.tvSeatCount.visibility = View.VISIBLE
                                binding.tvSeatCount.text = "— 共 ${it.total} 个班次 —"
                                binding.stateSeatViewPager.showContent()
                            } else {
                                binding.stateSeatViewPager.showEmpty()
                            }
                        }
                        // A difference of 0 shows the tab bar. When driverPersona is 1 there are
                        // two pages, ready and completed, and the signed tab is hidden; any other
                        // value gives three pages.
                        0 -> {
                            binding.tvSeatCount.visibility = View.GONE
                            binding.tabLayout.visibility = View.VISIBLE  // 显示 tab
                            if (seatMainVM.driverPersona == 1) {
                                binding.tvTabReady.visibility = View.VISIBLE
                                binding.tvTabSigned.visibility = View.GONE
                                binding.tvTabCompleted.visibility = View.VISIBLE
                                setUpPages(SeatListFragment.PAGE_READY, SeatListFragment.PAGE_COMPLETED)
                            } else {
                                binding.tvTabReady.visibility = View.VISIBLE
                                binding.tvTabSigned.visibility = View.VISIBLE
                                binding.tvTabCompleted.visibility = View.VISIBLE
                                setUpPages(SeatListFragment.PAGE_READY, SeatListFragment.PAGE_SIGNED, SeatListFragment.PAGE_COMPLETED)
                            }
                            // 处理列表状态
                            when {
                                // Content shows as soon as any of the three lists has items,
                                // checked in ready, signed, completed order; only when all are
                                // null or empty does the empty layout appear.
                                !it.readyList.isNullOrEmpty() -> binding.stateSeatViewPager.showContent()
                                !it.signedList.isNullOrEmpty() -> binding.stateSeatViewPager.showContent()
                                !it.completeList.isNullOrEmpty() -> binding.stateSeatViewPager.showContent()
                                else -> binding.stateSeatViewPager.showEmpty()
                            }
                        }
                        in 1..Int.MAX_VALUE -> {
                            binding.tabLayout.visibility = View.GONE
                            setUpPages(SeatListFragment.PAGE_READY)
                            if (!it.readyList.isNullOrEmpty()) {
                                binding.tvSeatCount.visibility = View.VISIBLE
                                binding.tvSeatCount.text = "— 共 ${it.total} 个班次 —"
                                binding.stateSeatViewPager.showContent()
                            } else {
                                binding.stateSeatViewPager.showEmpty()
                            }
                        }
                    }
                    // Tab labels get a count only for a non-empty list, for example three ready
                    // items add "(3)", and they are rewritten on every success whatever the page
                    // set.
                    binding.tvTabReady.text = if (!it.readyList.isNullOrEmpty()) {
                        "待发车(${it.readyList.size})"
                    } else {
                        "待发车"
                    }
                    // The signed label is only updated when that tab can be visible, matching the
                    // driverPersona check above.
                    if (seatMainVM.driverPersona != 1) {
                        binding.tvTabSigned.text = if (!it.signedList.isNullOrEmpty()) {
                            "行车中(${it.signedList.size})"
                        } else {
                            "行车中"
                        }
                    }
                    binding.tvTabCompleted.text = if (!it.completeList.isNullOrEmpty()) {
                        "已收车(${it.completeList.size})"
                    } else {
                        "已收车"
                    }
                }
                // The error layout receives the message from the request state; its retry path is
                // the onRefresh handler set in onViewCreated.
                it.requestState.isError -> binding.stateSeatViewPager.showError(it.requestState.errorMsg)
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        seatMainVM.drivingSeatFlow?.onEach { seat ->
            if (seat == null) {
                seatDrivingAlertBottomSheetDialog?.dismiss()
            } else {
                seatDrivingAlertBottomSheetDialog = SeatDrivingAlertBottomSheetDialog.show(childFragmentManager, SeatMainFragmentCollectStateLambda(seat))
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        (requireActivity() as? BaseBusActivity)?.getPushViewModel()
            ?.pushConnectionEventFlow?.onEach {
                // With no event, the indicator and its background are hidden. Otherwise the tint
                // is green for opened or message, gray for closing or closed, and red for failed.
                // Other event types keep the last tint.
                if (it == null) {
                    binding.vSocketConnectionState.visibility = View.GONE
                    binding.vSocketConnectionStateBg.visibility = View.GONE
                } else {
                    binding.vSocketConnectionState.visibility = View.VISIBLE
                    binding.vSocketConnectionStateBg.visibility = View.VISIBLE
                    if (it is WebSocket.Event.OnConnectionOpened<*>) {
                        binding.vSocketConnectionState.backgroundTintList =
                            ColorStateList.valueOf(Color.GREEN)
                    } else if (it is WebSocket.Event.OnMessageReceived) {
                        binding.vSocketConnectionState.backgroundTintList =
                            ColorStateList.valueOf(Color.GREEN)
                    } else if (it is WebSocket.Event.OnConnectionClosing ||
                        it is WebSocket.Event.OnConnectionClosed
                    ) {
                        binding.vSocketConnectionState.backgroundTintList =
                            ColorStateList.valueOf(Color.GRAY)
                    } else if (it is WebSocket.Event.OnConnectionFailed) {
                        binding.vSocketConnectionState.backgroundTintList =
                            ColorStateList.valueOf(Color.RED)
                    }
                }
            }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        // app版本更新检测
        (requireActivity() as? BaseBusActivity)?.getCommonViewModel()?.checkAppUpdateFlow?.onEach {
            // Only info whose update flag is true starts the update flow, and false is always
            // passed as the second argument.
            it.appUpdateInfo?.let { appUpdateInfo ->
                if (appUpdateInfo.update) {
                    (requireActivity() as? BaseBusActivity)?.updateApp(
                        appUpdateInfo,
                        false
                    )
                }
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * 跳转指定日期
     */
    fun scrollToCalendar(calendar: Calendar) {
        // The Calendar's year, month and day are passed to the view's own scroll, with true as the
        // last argument.
        binding.calendarView.scrollToCalendar(
            calendar.year, calendar.month, calendar.day, true
        )
    }

    fun selectPageReady() {
        // Index 0 is the first type given to setUpPages, which is PAGE_READY in the today and
        // positive-difference layouts.
        binding.vp.currentItem = 0
    }

    /**
     * 初始化 Pager
     */
    private fun setUpPages(vararg pageType: Int) {
        // Each call builds fresh SeatListFragment instances, one per type in the order given, and
        // replaces the adapter. The pages are rebuilt on every successful load.
        val fragments = ArrayList<Fragment>(pageType.size)
        pageType.forEach { type ->
            fragments.add(SeatListFragment.newInstance(SeatMainFragmentSetUpPagesLambda(type)))
        }
        // The offscreen limit equals the page count, so every page stays created while the pager
        // is shown.
        binding.vp.offscreenPageLimit = fragments.size
        binding.vp.adapter = fragmentAdapter(fragments)
        // The tab layout is linked to the new pager, so tab taps and swipes stay in step after
        // each rebuild.
        ViewPager2Delegate.install(binding.vp, binding.tabLayout)
        if (!pageType.contains(seatMainVM.currPage)) {
            seatMainVM.currPage = 0
        }
        binding.vp.currentItem = seatMainVM.currPage
    }

    /**
     * 俘获已登录状态
     */
    override fun logged() {
        // After login the driver info is requested, today is sent again, and the calendar returns
        // to today. That selection drives a fresh list load through the select listener.
        super.logged()
        seatMainVM.sendActionIntent(SeatMainViewModel.Intent.RequestDriverInfo)
        binding.calendarView.run {
            today.let {
                seatMainVM.sendActionIntent(SeatMainViewModel.Intent.SetToday(it))
            }
            scrollToCurrent(true)
        }
    }
}

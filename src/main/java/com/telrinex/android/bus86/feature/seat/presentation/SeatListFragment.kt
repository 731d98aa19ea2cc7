/*
 * Shows one tab of a seat list (ready, completed or signed, picked by the "page" argument), fed by
 * a SeatMainViewModel instance that sibling pages share through a keyed store. Arguments are read
 * in onViewCreated before bindViews and collectState run, because the empty-state texts and the
 * collector both branch on page. Each seatListFlow emission either replaces or appends this page's
 * slice of the list, then switches the state layout between content and empty. Each row's layout
 * is chosen from the driver persona, the sign status and the minutes to departure and arrival.
 * Empty and footer views can jump to another day or to the ready page through the parent
 * SeatMainFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.getBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.google.android.material.imageview.ShapeableImageView
import com.telrinex.android.bus86.feature.common.presentation.RecyclerViewFragment
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.data.model.Seat
import com.telrinex.android.bus86.feature.seat.data.model.SeatListFooter
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatListBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatFooterBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatNormalBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatStartBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class SeatListFragment : RecyclerViewFragment() {

    /**
     * The three PAGE_ values are the only pages the collector and the empty view handle; any other
     * value, including the default -1, shows nothing from the flow.
     */
    companion object {
        const val PAGE_READY = 0
        const val PAGE_COMPLETED = 1
        const val PAGE_SIGNED = 2

        const val ARGS_NAME_PAGE = "page"

        /**
         * A Bundle is created only when a block is passed, so without one arguments stays null and
         * page keeps -1. The bundle is attached before the block fills it, which works because the
         * fragment holds the same Bundle object.
         */
        fun newInstance(block: (Bundle.() -> Unit)? = null): SeatListFragment {
            val fragment = SeatListFragment()
            if (block != null) {
                val args = Bundle()
                fragment.arguments = args
                args.block()
            }
            return fragment
        }

    }

    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatListBinding::class.java, this)

    // View model shared with the other seat pages through the "seat_main" store
    private val seatMainVM: SeatMainViewModel by run {
        val owner: LifecycleOwner = this
        // The first fragment to ask creates the "seat_main" store and every later one reuses it,
        // so all fragments reading from this key get their SeatMainViewModel from one
        // ViewModelStore and therefore one instance.
        val store = if (shareViewModelStores.keys.contains("seat_main")) {
            shareViewModelStores["seat_main"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["seat_main"] = it }
        }
        // This runs while the property is initialised, so the owner is registered with the store
        // as soon as the fragment is constructed, not when the view model is first read.
        store.register(owner)
        // If the owner offers no default factory, this falls back to NewInstanceFactory with empty
        // creation extras, which needs a SeatMainViewModel constructor that takes no arguments.
        ViewModelLazy(
            SeatMainViewModel::class,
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

    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = seatMainVM

    override val recyclerView: RecyclerView
        get() = binding.rvSeats

    /**
     * Stays -1 until onViewCreated reads the argument; with -1 the when blocks in onEmpty and
     * collectState match no branch.
     */
    private var page = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // This must come before bindViews and collectState, since both read page.
            page = getInt(ARGS_NAME_PAGE, -1)
        }
        bindViews()
        collectState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so while the fragment is at least
        // started, a back press closes the whole activity rather than popping the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this /* lifecycleOwner */) {
            requireActivity().finish()
        }
    }

    override fun bindViews() {
        binding.rvSeats.linear().divider(R.drawable.bus86_seat_divider_seat_list).setup {
            addType<Seat> {
                // TimeUtils.getTimeSpanByNow gives whole minutes from now until the date, so the
                // value is positive before that time and negative after it. A null startDate
                // leaves the value null, and a null value picks the start layout below.
                val startTimeDiff = startDate?.let { TimeUtils.getTimeSpanByNow(it, TimeConstants.MIN) }
                val endTimeDiff = getArrivalDate(startDate)?.let { TimeUtils.getTimeSpanByNow(it, TimeConstants.MIN) }

                // Persona 1 picks the layout by the minutes to departure and arrival
                if (seatMainVM.driverPersona == 1) {
                    when {
                        // Because && binds tighter than ||, this reads as: no start time, or
                        // departure is at most 60 minutes away and (no arrival time, or arrival
                        // was at most 60 minutes ago and signStatus is -1). Example: departing in
                        // 30 minutes, arriving in 90, signStatus -1 gives 30 <= 60 and 90 >= -60,
                        // so the start layout is used. Departing in 120 minutes gives the normal
                        // layout.
                        startTimeDiff == null || startTimeDiff <= 60
                                && (endTimeDiff == null || endTimeDiff >= -60 && signStatus == -1) -> {
                            R.layout.bus86_seat_item_list_seat_start
                        }
                        else -> {
                            R.layout.bus86_seat_item_list_seat_normal
                        }
                    }
                } else {
                    // Any persona other than 1 ignores the times and shows the start layout only
                    // for signStatus 1.
                    when {
                        signStatus == 1 -> {
                            R.layout.bus86_seat_item_list_seat_start
                        }
                        else -> {
                            R.layout.bus86_seat_item_list_seat_normal
                        }
                    }
                }
            }
            addType<SeatListFooter>(R.layout.bus86_seat_item_list_seat_footer)

            onBind {
                when (itemViewType) {
                    R.layout.bus86_seat_item_list_seat_start -> {
                        val model = getModel<Seat>()
                        getBinding<Bus86SeatItemListSeatStartBinding>().run {
                            // Each of the start, via and end station groups is hidden when its
                            // description is empty.
                            layoutItemListSeat.groupSiteStart.visibility =
                                if (model.startStationDes.isNotEmpty()) View.VISIBLE else View.GONE
                            layoutItemListSeat.groupSiteVia.visibility =
                                if (model.viaStationDes.isNotEmpty()) View.VISIBLE else View.GONE
                            layoutItemListSeat.groupSiteEnd.visibility =
                                if (model.endStationDes.isNotEmpty()) View.VISIBLE else View.GONE
                            btnStartService.text = if (seatMainVM.driverPersona == 1) "签到发车" else "查看车辆位置"
                            layoutItemListSeat.tvTID.visibility =
                                if (seatMainVM.driverPersona == 2) View.VISIBLE else View.GONE
                        }
                    }
                    R.layout.bus86_seat_item_list_seat_normal -> {
                        val model = getModel<Seat>()
                        getBinding<Bus86SeatItemListSeatNormalBinding>().run {
                            layoutItemListSeat.tvTID.visibility =
                                if (seatMainVM.driverPersona == 2) View.VISIBLE else View.GONE
                            // Rows with signStatus 0 hide all three station groups. For other
                            // statuses the start and end groups are shown regardless of their
                            // text, while the via group still needs a non-empty description.
                            layoutItemListSeat.groupSiteStart.visibility = if (model.signStatus != 0) View.VISIBLE else View.GONE
                            layoutItemListSeat.groupSiteVia.visibility = if (model.signStatus != 0) {
                                if (model.viaStationDes.isNotEmpty()) View.VISIBLE else View.GONE
                            } else {
                                View.GONE
                            }
                            layoutItemListSeat.groupSiteEnd.visibility = if (model.signStatus != 0) View.VISIBLE else View.GONE
                        }
                    }
                    R.layout.bus86_seat_item_list_seat_footer -> {
                        getBinding<Bus86SeatItemListSeatFooterBinding>().run {
                            // The footer reads the current values of the flows at bind time. A
                            // change to nextScheduleDayFlow alone does not rebind it.
                            val nextScheduleDay = seatMainVM.nextScheduleDayFlow.value
                            if (nextScheduleDay != null) {
                                btnCheckOtherSchedule.visibility = View.VISIBLE
                                // today is force-unwrapped, so the footer assumes seatMainFlow has
                                // set today whenever a next schedule day exists. Offsets -2, -1
                                // and 0 each get their own label; any other offset gets a plain
                                // month/day label.
                                val todayDifferNextScheduleDay = seatMainVM.seatMainFlow.value.today!!.differ(nextScheduleDay)
                                btnCheckOtherSchedule.text = when (todayDifferNextScheduleDay) {
                                   -2 -> String.format("查看后天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                   -1 -> String.format("查看明天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                   0 -> String.format("查看今天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                   else -> String.format("查看%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                }
                                // Each bind replaces the button's click listener.
                                btnCheckOtherSchedule.setOnClickListener {
                                    (parentFragment as? SeatMainFragment)?.scrollToCalendar(nextScheduleDay)
                                }
                            } else {
                                btnCheckOtherSchedule.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // The row root and both buttons lead to the same detail screen, each passing the bound
            // Seat's tId under the "tid" extra.
            onClick(R.id.vg_Root, R.id.btn_StartService, R.id.btn_CheckDetail) {
                val model = getModel<Seat>()
                startActivity(
                    Intent(requireActivity(), SeatDetailActivity::class.java)
                        .putExtra("tid", model.tId)
                )
            }

        }.setAnimation(AnimationType.SLIDE_BOTTOM)

        binding.stateSeatList.apply {
            setRetryIds(com.telrinex.android.feature.bus86.common.R.id.btn)

            onRefresh {
                // A refresh only re-sends the selected day when the layout is in the error state.
                // It does nothing if no day is selected.
                if (status == Status.ERROR) {
                    seatMainVM.seatMainFlow.value.selectedDay?.let { selectedDay ->
                        seatMainVM.sendActionIntent(
                            SeatMainViewModel.Intent.SelectDay(selectedDay, true)
                        )
                    }
                }
            }

            onEmpty {
                findViewById<ShapeableImageView>(R.id.iv_Img)
                    .setImageResource(R.drawable.bus86_seat_img_seat_list_empty)
                // Read once here, so all the ready-page texts and button choices below use the
                // same offset from today.
                val todayDifferSelectedDay = seatMainVM.seatMainFlow.value.todayDifferSelectedDay()
                val btn = findViewById<Button>(R.id.btn_NextDay)
                when (page) {
                    PAGE_READY -> {
                        findViewById<TextView>(R.id.tv_Msg).text = if (todayDifferSelectedDay == 0) {
                            "今天班次已全部发车"
                        } else {
                            "当天暂无班次"
                        }
                        // For the ready page, the next-day button appears only when the list for
                        // today is empty and the view model has a next schedule day. Example:
                        // today selected and a next day present shows the button with a label for
                        // that day; any other selected day hides it.
                        if (todayDifferSelectedDay != 0) {
                            btn.visibility = View.GONE
                        } else {
                            val nextScheduleDay = seatMainVM.nextScheduleDayFlow.value
                            if (nextScheduleDay != null) {
                                btn.visibility = View.VISIBLE
                                val todayDifferNextScheduleDay = seatMainVM.seatMainFlow.value.today!!.differ(nextScheduleDay)
                                btn.text = when (todayDifferNextScheduleDay) {
                                    -2 -> String.format("查看后天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                    -1 -> String.format("查看明天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                    0 -> String.format("查看今天%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                    else -> String.format("查看%d月%d日的班次", nextScheduleDay.month, nextScheduleDay.day)
                                }
                                btn.setOnClickListener {
                                    (parentFragment as? SeatMainFragment)?.scrollToCalendar(nextScheduleDay)
                                }
                            } else {
                                btn.visibility = View.GONE
                            }
                        }
                    }
                    PAGE_COMPLETED -> {
                        findViewById<TextView>(R.id.tv_Msg).text =
                            if (seatMainVM.seatMainFlow.value.todayDifferSelectedDay() == 0) {
                                "今天还没有发车噢"
                            } else {
                                "当天还没有发车噢"
                            }
                        if (todayDifferSelectedDay != 0) {
                            btn.visibility = View.GONE
                        } else {
                            btn.visibility = View.VISIBLE
                            btn.text = "查看待发车班次"
                            // Each time this branch runs, it starts a new click collector scoped
                            // to the view lifecycle, so taps reach selectPageReady only while the
                            // view is at least started.
                            btn.clicks().onEach {
                                (parentFragment as? SeatMainFragment)?.selectPageReady()
                            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                .launchIn(viewLifecycleOwner.lifecycleScope)
                        }
                    }
                    PAGE_SIGNED -> {
                        // Unlike the other pages, this one sets the text and click handler without
                        // changing the button's visibility.
                        findViewById<TextView>(R.id.tv_Msg).text = "无行车中班次"
                        btn.text = "查看待发车班次"
                        btn.clicks().onEach {
                            (parentFragment as? SeatMainFragment)?.selectPageReady()
                        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                            .launchIn(viewLifecycleOwner.lifecycleScope)
                    }
                }
            }

            onError {
                findViewById<Button>(com.telrinex.android.feature.bus86.common.R.id.btn).text =
                    "刷新"
                // The error payload replaces the message text only when it is a String; any other
                // payload keeps the layout's existing message.
                if (it is String) {
                    findViewById<TextView>(R.id.tv_Msg).text = it
                }
            }
        }
    }

    override fun collectState() {
        // flowWithLifecycle on the view lifecycle collects only while the view is at least
        // started, and collection stops when the view is destroyed.
        seatMainVM.seatListFlow.onEach {
            binding.rvSeats.run {
                // A refresh emission replaces this page's models with its own list from the
                // emission.
                if (it.isRefresh) {
                    when (page) {
                        PAGE_READY -> models = it.readyList
                        PAGE_COMPLETED -> models = it.completeList
                        PAGE_SIGNED -> models = it.signedList
                    }
                }
                // A non-refresh emission appends this page's list, unless isNoMoreData is set, in
                // which case the current models are left as they are.
                if (!it.isRefresh && !it.isNoMoreData) {
                    when (page) {
                        PAGE_READY -> addModels(it.readyList)
                        PAGE_COMPLETED -> addModels(it.completeList)
                        PAGE_SIGNED -> addModels(it.signedList)
                    }
                }
                // This check runs after every emission, including those that changed nothing.
                // Example: a refresh whose list is empty leaves models empty, so the empty view is
                // shown. Any non-empty list shows content and clears the adapter's footers.
                if (models?.isNotEmpty() == true) {
                    binding.stateSeatList.showContent()
                    bindingAdapter.footers = emptyList()
                } else {
                    binding.stateSeatList.showEmpty()
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}

/*
 * Shows the BeiAn record for the current seat in a bottom-sheet dialog, filling labels, a long
 * multi-line text and a passenger table from the activity-scoped SeatDetailViewModel.
 * onViewCreated wires the back button and the state container, starts collecting beiAnInfoFlow,
 * and shows loading only when the cached detail does not match the current seat's tid. Each
 * emission switches the state container by request outcome and rebinds every field from
 * beiAnDetail. The passenger table is cleared and rebuilt each time. Retry sends RequestBeiAnInfo
 * back to the view model, which feeds the same flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnPassenger
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentBeianInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class BeiAnInfoFragment : Hilt_BeiAnInfoFragment() {

    /**
     * Binding is tied to this fragment through the delegate, so it is only usable while the view
     * exists.
     */
    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentBeianInfoBinding::class.java, this)
    /**
     * Activity-scoped, so the seat and its cached BeiAn detail are shared with the screen that
     * opened this sheet.
     */
    private val vm by activityViewModels<SeatDetailViewModel>()

    /**
     * Captured once the dialog is shown, because the sheet container view only exists after that
     * point; it stays null before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Lookup waits for the show callback because design_bottom_sheet is not attached until
            // the dialog is displayed.
            it.setOnShowListener {
                val bottomSheet =
                    (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { view ->
                    bottomSheetBehavior = BottomSheetBehavior.from(view)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        collectState()

        // Skip the loading state when the cached record already belongs to the current seat.
        val beiAnDetail = vm.beiAnInfoFlow.value.beiAnDetail
        // Example: cached tid "A" and current seat tid "B" shows loading. If seatFlow is null, the
        // comparison is against null, so loading appears unless the cached tid is null too.
        if (beiAnDetail == null || beiAnDetail.tid != vm.seatFlow?.value?.tid) {
            binding.state.showLoading()
        }
    }

    override fun bindViews() {
        binding.apply {
            // Clicks are tied to the view lifecycle so the collector stops when the view is
            // destroyed.
            btnBack.clicks()
                .onEach {
                    this@BeiAnInfoFragment.dismiss()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            state.apply {
                // Marks the common retry button as the view that triggers onRefresh from the error
                // layout.
                setRetryIds(com.telrinex.android.feature.bus86.common.R.id.btn)
                onRefresh {
                    // Only dispatches the intent; the result comes back through beiAnInfoFlow and
                    // collectState.
                    vm.sendActionIntent(SeatDetailViewModel.Intent.RequestBeiAnInfo)

                }
                // The message is only replaced when the extra is a RequestState, which is what
                // collectState passes to showError.
                onError { extra ->
                    if (extra is RequestState) {
                        findViewById<TextView>(com.telrinex.android.feature.bus86.common.R.id.tv_Msg)
                            .text = extra.errorMsg
                    }
                    // The retry button label is overwritten with a fixed string on every error
                    // display.
                    findViewById<Button>(com.telrinex.android.feature.bus86.common.R.id.btn).text =
                        "刷新"
                }


            }

        }
    }

    /**
     * beiAnInfoFlow exposes value, so restarting collection after the view returns to STARTED
     * re-delivers the current state and rebinds everything.
     */
    override fun collectState() {
        vm.beiAnInfoFlow
            .onEach { state ->
                if (state.requestState.isLoading.not()) {
                    if (state.requestState.isSuccess) {
                        binding.state.showContent()
                    } else if (state.requestState.isError) {
                        binding.state.showError(state.requestState)
                    }
                }
                // Nothing is bound while beiAnDetail is null, so the views keep whatever they
                // showed before.
                state.beiAnDetail?.run {
                    binding.apply {
                        tvBeiAnNumber.text = hetongbianhao
                        tvCarLicense.text = carno
                        body?.apply {
                            // Only the first vehicle entry supplies the qualification number; an
                            // empty or null list leaves that label unchanged.
                            baoCheHeTongCheLiangs
                                ?.firstOrNull()
                                ?.run {
                                    tvQualification.text = congYeZiGeZhengHao
                                }
                            tvEnterprise.text = chengYunFangYeHuMingCheng
                            tvOriginate.text = "${qiDianSheng}${qiDianShi}${qiDianXian}"
                            // This assignment replaces the one above, so the label ends up with
                            // both the start and end places, each with its place name.
                            tvOriginate.text =
                                "自 ${qiDianSheng}${qiDianShi}${qiDianXian}${qiDianDiMingCheng} 至 ${zhongDianSheng}${zhongDianShi}${zhongDianXian}${zhongDianDiMingCheng}"
                            tvTransitPoints.text = tuJingXianLu
                            // Shows one less than baoCheRenShu, except that 0 stays 0; e.g. 5
                            // shows as 4 people, leaving one for the fixed staff count below.
                            tvPassengerCount.text =
                                if (baoCheRenShu == 0) "0人" else "${baoCheRenShu - 1}人"

                            // Only codes 1 and 2 map to a label; any other value inserts an empty
                            // string into the text.
                            val baoCheLeiBieStr = when(baoCheLeiBie){
                                1->"县际包车"
                                2->"市际包车"
                                else-> ""
                            }
                            // Same mapping pattern as above: 1 and 2 only, anything else gives an
                            // empty string.
                            val xingShiLeiBieStr = when(xingShiLeiBie){
                                1->"单程"
                                2->"往返"
                                else-> ""
                            }

                            // Builds the styled text and applies it to tvConstraint on create;
                            // null fields interpolate as the literal "null".
                            SpanUtils.with(tvConstraint)
                                .appendLine("甲方（包车方）：${baoCheFangYeHuMingCheng}")
                                .appendLine("乙方（承运方）：${chengYunFangYeHuMingCheng}")
                                .appendLine()
                                .appendLine("        为保障甲乙双方的合法权益，明确各自权利和义务，依据有关法律法规在平等自愿的基础上，双方就合同的有关条款达成如下协议。")
                                .appendLine("一、包车事项")
                                .appendLine("（一）包车类别：$baoCheLeiBieStr")
                                .appendLine("（二）包车时间：自${baoCheShiJianQi}至${baoCheShiJianZhi}")
                                .appendLine("（三）包车起讫地自${qiDianSheng}省${qiDianShi}市${qiDianXian}至${zhongDianSheng}省${zhongDianShi}市${zhongDianXian}。为${xingShiLeiBieStr}包车，路程约${liCheng}公里，主要途经地：${tuJingXianLu}")
                                .appendLine("（四）包车人数（含导游、工作人员）共${baoCheRenShu}")
                                .appendLine("二、承运车辆")
                                .appendLine("（一）${danTaiBaoCheZhiShaoZuoWeiShu}座以上大型客车${cheLiangShu}辆，车牌号：${carno}。")
                                .appendLine("三、包车费用")
                                .appendLine("（一）包车费用为${danTaiBaoCheFeiYong}元/台，共${cheLiangShu}台，合计人民币${baoCheZongFeiYong}元（大写：${baoCheZongFeiYongDaXie}）")
                                .appendLine("（二）包车期间产生的路桥费、停车（保管）费，油费及司机的食宿费、差旅费用由乙方负责。")
                                .appendLine("四、结算方式")
                                .appendLine("由双方自行协商支付。")
                                .appendLine("五、双方的权利和义务")
                                .appendLine("甲方权利及义务")
                                .appendLine("（一）甲方有权对乙方提供的车辆进行核实，如不符合合同约定可拒绝使用，并要求乙方改换与合同约定相符的车辆。")
                                .appendLine("（二）甲方不得以包车名义，从事道路运输经营活动，不得从事盈利性的客运代理活动, 不得招揽包车合同外的旅客乘车。")
                                .appendLine("（三）甲方应保证乘客不携带易燃易爆危险品乘车。")
                                .appendLine("（四）甲方人员不得要求驾驶员违章驾驶。")
                                .appendLine("（五）甲方因故取消用车或变更合同事项的，应提前24小时通知乙方。")
                                .appendLine("乙方权利及义务")
                                .appendLine("（一）乙方提供的车辆应取得相应的包车客运资质，符合营运 的相关条件，并配备具有相应从业资格的驾驶员。")
                                .appendLine("（二）乙方应按照合同约定的起讫地和线路进行承运，不能招揽合同外的旅客乘车。")
                                .appendLine("（三）乙方应在起运前核实包车的真实性。发现与本合同不相符的，乙方有权中止承运。")
                                .appendLine("（四）乙方应当为甲方提供良好的乘车环境，确保车辆设备、设施齐全有效、保持车厢清洁。")
                                .appendLine("（五）如包车期间因车辆原因影响正常运行的，乙方应尽快更换与合同约定相符的车辆完成承运任务，或双方协商解决。")
                                .appendLine("六、违约责任")
                                .appendLine("（一）合同签订后，乙方无正当理由不按合同约定的时间、地点和车辆等承运的，须赔偿甲方由此引起的相关经济损失。")
                                .appendLine("（二）合同签订后，甲方不租用乙方车辆或变更合同事项又不按要求时间提前告知的，须赔偿乙方由此引起的相关经济损失。")
                                .appendLine("（三）甲乙双方不按合同约定执行，造成一方其他损失的，由责任方负责赔偿。因不可抗力因素不能履行合同的，不承担赔偿责任，但应及时通知对方，并提供事件原因的详情，由双方协商。")
                                .appendLine("（四）调解仲裁方式：甲乙双方因本协议发生纠纷时，应及时协商解决。如协商不成，可向乙方所在地人民法院起诉。")
                                .append("七、本合同一式两份，具有同等效力。合同必须通过广东省道路运政系统打印。甲乙双方各持一份，并每车复印一份（双方签字盖章确认）随车同行。")
                                .create().apply {
                                    // The passenger table is rebuilt right after the text, inside
                                    // the same emission.
                                    setUpPassenger(baoCheHeTongChengKes)
                                }
                        }

                        // Bound from the detail itself, outside body, so it is set even when body
                        // is null.
                        tvGoDate.text = goDate
                        // Always one staff member, matching the one subtracted from the passenger
                        // count.
                        tvStaffCount.text = "1人"
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    /**
     * Rebuilds the whole table on each call, so repeated emissions never duplicate rows.
     */
    private fun setUpPassenger(passengerList: List<BeiAnPassenger>?) {
        // Clearing first is needed because rows are appended with addView, not replaced.
        binding.tablePassenger.removeAllViews()
        // The header row is always present, even when the passenger list is null or empty.
        insertPassengerTableRow("编号", "姓名", "身份证", true)
        // Numbers are zero-padded to two digits: index 0 gives "01"; index 99 gives "100", because
        // padding does not truncate.
        passengerList?.forEachIndexed { index, beiAnPassenger ->
            insertPassengerTableRow(
                String.format("%02d", index + 1),
                beiAnPassenger.chengKeXingMing,
                beiAnPassenger.shenFenZhengJianHaoMa
            )
        }
    }

    /**
     * Builds one row of three cells; only the header passes isBold as true.
     */
    private fun insertPassengerTableRow(
        number: String,
        name: String,
        id: String,
        isBold: Boolean = false
    ) {
        TableRow(binding.tablePassenger.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Dividers at the start, between cells and at the end draw vertical lines around every
            // cell.
            showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END

            dividerDrawable =
                ResourceUtils.getDrawable(com.telrinex.android.feature.bus86.seat.R.drawable.bus86_seat_divider_passenger_table_v)
            // The row is attached to the table before its cells are added; each cell's addView
            // resolves to this row.
            binding.tablePassenger.addView(this)
            TextView(context).apply {
                layoutParams = TableRow.LayoutParams(
                    ConvertUtils.dp2px(60f),
                    ConvertUtils.dp2px(44f)
                )
                gravity = Gravity.CENTER
                text = number

                if (isBold) setTypeface(Typeface.DEFAULT_BOLD)
                addView(this)
            }
            TextView(context).apply {
                layoutParams = TableRow.LayoutParams(
                    ConvertUtils.dp2px(92f),
                    ConvertUtils.dp2px(44f)
                )
                gravity = Gravity.CENTER
                text = name
                if (isBold) setTypeface(Typeface.DEFAULT_BOLD)
                addView(this)
            }
            TextView(context).apply {
                layoutParams = TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ConvertUtils.dp2px(44f)
                ).apply {
                    // The ID column has zero content width plus weight 1, so it fills the space
                    // left after the fixed 60dp and 92dp columns.
                    weight = 1f
                }
                gravity = Gravity.CENTER
                text = id
                if (isBold) setTypeface(Typeface.DEFAULT_BOLD)
                addView(this)
            }

        }
    }

    companion object {

        /**
         * setUp runs on the instance before it is shown, so callers can configure it; it also runs
         * on an instance that is already showing.
         */
        fun show(
            fm: FragmentManager,
            setUp: (BeiAnInfoFragment.() -> Unit)? = null
        ): BeiAnInfoFragment {
            // Reusing the tagged instance keeps a second sheet from stacking over the first.
            val fragment = (fm.findFragmentByTag("BeiAnInfoFragment") as? BeiAnInfoFragment)
                ?: BeiAnInfoFragment()
            setUp?.invoke(fragment)
            // show is skipped when the fragment is already added, so calling this again only
            // reapplies setUp.
            if (fragment.isAdded.not()) {
                fragment.show(fm, "BeiAnInfoFragment")
            }
            return fragment
        }


    }
}

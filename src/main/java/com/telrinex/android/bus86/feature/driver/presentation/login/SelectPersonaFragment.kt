/*
 * Shows the personas from the shared driver view model as a list of tappable rows under the masked
 * phone number, and lets the user pick one and request an SMS code. Both view models are scoped to
 * the activity, so this screen and the other login screens share the persona and request state.
 * Collecting personaFlow rebuilds the rows and enables the next button, while collecting
 * requestCodeFlow drives that button and the move to the code-entry screen. A back press from the
 * system or the toolbar clears the persona list and returns login to phone input before popping.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrinex.android.bus86.feature.common.extension.hidePart
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSelectPersonaBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class SelectPersonaFragment :
    Hilt_SelectPersonaFragment() {

    private val binding: Bus86DriverFragmentSelectPersonaBinding by
    FragmentViewBindingDelegate(Bus86DriverFragmentSelectPersonaBinding::class.java, this)

    private val driverLoginVM: DriverLoginViewModel by activityViewModels()
    private val driverVM: DriverViewModel by activityViewModels()

    /**
     * Click collectors for the rows now shown. They are cancelled and cleared before each rebuild
     * so that collectors for removed rows do not pile up in the view's scope.
     */
    private val personaClickJobs = mutableListOf<Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This callback is registered with the fragment as lifecycle owner, so it only handles
        // back presses while this fragment is started. It sends both resets before popping, so the
        // previous screen finds phone-input state.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            driverVM.sendActionIntent(DriverViewModel.Intent.CleanPersonaList)
            driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.BackToInputPhone)
            findNavController().popBackStack()
        }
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
        bindViews()
        collectState()
    }

    /**
     * Runs from onViewCreated, so every collector started here is tied to the view lifecycle and
     * is started again for each new view.
     */
    override fun bindViews() {
        KeyboardUtils.hideSoftInput(requireActivity())
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        binding.toolbar.navigationClicks()
            .onEach {
                // The click goes through the dispatcher rather than popping directly, so the
                // toolbar runs the same cleanup as the system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This reads the value once, so later changes to inputPhoneFlow are not shown while this
        // view exists.
        binding.tvPhone.text = driverLoginVM.inputPhoneFlow.value.phone.hidePart()

        binding.vgPersonaList.apply {
            // Only the size of the divider matters here. With SHOW_DIVIDER_MIDDLE, each row after
            // the first has a 12dp divider before it, which spaces the rows apart in a vertical
            // list.
            dividerDrawable =
                GradientDrawable().apply {
                    setSize(1, this@SelectPersonaFragment.resources.dp2px(12f))
                }
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        binding.btnNextStep.clicks()
            .onEach {
                driverLoginVM.sendActionIntent(
                    DriverLoginViewModel.Intent.RequestSMSCode()
                )
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        driverVM.personaFlow
            .onEach { state ->
                state.personaList?.let {
                    // A persona is picked automatically only when there are two or more and none
                    // is selected. With three personas and none selected, the first one is chosen.
                    // With exactly one persona, nothing is picked and the button stays disabled
                    // until that row is tapped.
                    if (it.size > 1 && state.persona == null) {
                        driverVM.sendActionIntent(
                            DriverViewModel.Intent.SelectPersona(it.first())
                        )
                    }
                }
                // Each emission rebuilds the rows, including one where only the selection changed,
                // and that rebuild is what updates the checked marks.
                generatePersonaItem(state.personaList)
                binding.btnNextStep.isEnabled = state.persona != null
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null values are dropped, so nothing happens here until a request state exists.
        driverLoginVM.requestCodeFlow
            .filterNotNull()
            .onEach { state ->
                when {
                    // The checks run in order, so a state that is loading is handled as loading
                    // even if other flags are also set.
                    state.requestState.isLoading -> {
                        binding.btnNextStep.isEnabled = false
                    }
                    state.requestState.isSuccess -> {
                        binding.btnNextStep.isEnabled = true
                        findNavController().navigate(
                            R.id.bus86_driver_action_bus86_driver_selectpersonafragment_to_bus86_driver_inputsmscodefragment
                        )
                    }
                    state.requestState.isError -> {
                        binding.btnNextStep.isEnabled = true
                        // Error code "-1" still moves on to code entry. The wait is taken from the
                        // first one or two digits that come right before a seconds marker, so
                        // "retry in 45s" gives 45. When nothing matches, the wait is 0. Every
                        // other error shows a toast and stays on this screen.
                        if (state.requestState.errorCode == "-1") {
                            // Remaining wait time in seconds, taken from the error message
                            val time = RegexUtils.getMatches("\\d{1,2}(?=秒)|\\d{1,2}(?=s)|\\d{1,2}(?=S)", state.requestState.errorMsg)
                                .firstOrNull()?.toInt() ?: 0
                            driverLoginVM.sendActionIntent(
                                DriverLoginViewModel.Intent.StartCountDownRequestSMSCode(time)
                            )

                            findNavController().navigate(
                                R.id.bus86_driver_action_bus86_driver_selectpersonafragment_to_bus86_driver_inputsmscodefragment
                            )
                        } else {
                            showToast(state.requestState)
                        }
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun generatePersonaItem(
        personaList: List<Persona>?
    ) {
        // Old row collectors must stop before their views are removed and new ones are added.
        personaClickJobs.forEach { it.cancel() }
        personaClickJobs.clear()
        binding.vgPersonaList.removeAllViews()
        personaList?.forEach { persona ->
            val view = layoutInflater.inflate(
                R.layout.bus86_driver_item_persona,
                binding.vgPersonaList,
                false
            )

            // Every row gets its own collector, which selects the persona captured for that row.
            personaClickJobs += view.clicks()
                .onEach {
                    driverVM.sendActionIntent(
                        DriverViewModel.Intent.SelectPersona(persona)
                    )
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            view.findViewById<ShapeableImageView>(R.id.iv_Image).apply {
                // Id "2" gets one image and every other id gets the other.
                if (persona.id == "2") {
                    setImageResource(R.drawable.bus86_driver_img_dispatcher)
                } else {
                    setImageResource(R.drawable.bus86_driver_img_driver)
                }
            }
            view.findViewById<TextView>(R.id.tv_Name).text = persona.name

            // The checked state is set only when the inflated root implements Checkable. It
            // compares the row's id with the selection read from personaFlow's current value.
            if (view is Checkable) {
                view.isChecked = persona.id == driverVM.personaFlow.value.persona?.id
            }

            binding.vgPersonaList.addView(view)
        }
    }
}

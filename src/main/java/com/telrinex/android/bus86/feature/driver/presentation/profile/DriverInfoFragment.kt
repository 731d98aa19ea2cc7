/*
 * Shows the driver's profile details and runs the profile-photo upload round trip. onViewCreated
 * binds the click handlers and then starts three collectors tied to the view lifecycle. The
 * dashboard flow fills in the photo, audit note, name, phone and ID number. A completed upload on
 * the shared CommonViewModel has the "path" field read from its JSON reply and sent to
 * DriverViewModel as SetProfilePhoto. A successful set-photo result requests driver info again,
 * which comes back through the dashboard flow. After handling each non-null upload or set-photo
 * state, the fragment sends a ResetState intent for that state.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import coil.load
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.JsonUtils
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import com.telrinex.android.common.base.presentation.dialogs.AlertDialog
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverInfoFragment : Hilt_DriverInfoFragment() {

    /**
     * onCreateView returns this binding's root, so the layout is inflated through the delegate and
     * the inflater parameter is not used.
     */
    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentDriverInfoBinding::class.java, this)

    /**
     * Scoped to the host activity, so the dashboard, set-photo state and saved audit status are
     * shared with every fragment of that activity that asks for DriverViewModel the same way.
     */
    private val driverVM by activityViewModels<DriverViewModel>()

    // CommonViewModel lives in the "common" shared store, which is created on first use
    private val commonVM: CommonViewModel by run {
        // The run block executes when the fragment is constructed, so the store lookup and
        // register call happen then; only the ViewModel creation is deferred by ViewModelLazy.
        val owner: LifecycleOwner = this
        // The store is taken from the global shareViewModelStores map under "common"; the first
        // caller creates it and puts it in the map, and later callers reuse that instance.
        val store = if (shareViewModelStores.keys.contains("common")) {
            shareViewModelStores["common"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["common"] = it }
        }
        store.register(owner)
        // The ViewModel lives in the shared store's viewModelStore, so every user of the "common"
        // store gets the same CommonViewModel. The factory and extras come from this fragment when
        // it implements HasDefaultViewModelProviderFactory; otherwise NewInstanceFactory and empty
        // extras are used.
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

    /**
     * Hands driverVM to the superclass wherever it reads specifyAuthViewModel.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *> get() = driverVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.appBar)
        bindViews()
        // Both bindViews and collectState use viewLifecycleOwner, so they must run after the view
        // exists, as they do here.
        collectState()
    }

    override fun bindViews() {
        // Every click flow in this method pauses when the view lifecycle drops below STARTED and
        // is cancelled with the view's lifecycleScope. This avoids reacting to clicks on a
        // destroyed view.
        binding.toolbar.navigationClicks()
            .onEach { findNavController().popBackStack() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.vgSetProfilePhoto.clicks()
            .onEach {
                // Show the upload profile photo block
                val showUploadBlock = {
                    DriverUploadProfilePhotoBottomSheet.show(childFragmentManager)
                }
                // Reads the dashboard value at click time. With status 1, the confirm dialog comes
                // first and the sheet opens only from its positive button. With status 3, any
                // other value, or a null dashboard or driverInfo, the sheet opens directly.
                when (driverVM.driverDashboardFlow.value?.driverInfo?.faceAuditStatus) {
                    1 -> ConfirmDialog.show(childFragmentManager) {
                        setTitle("头像审核中，重新上传头像？")
                        positiveClick("重新上传") { showUploadBlock() }
                    }
                    else -> showUploadBlock()
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.vgSetName.clicks()
            .onEach {
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.vgSetIDNumber.clicks()
            .onEach {
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.vgSetPhone.clicks()
            .onEach {
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.vgBindWeChat.clicks()
            .onEach {
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        driverVM.driverDashboardFlow
            // ignore the init value
            .filterNotNull()
            .onEach { dashboard ->
                dashboard.driverInfo?.let {
                    // Profile photo and its audit note
                    val profilePhotoUrl = when (it.faceAuditStatus) {
                        // For status 1 the photo shown is auditFace, falling back to face when
                        // auditFace is null; the other branches always show face.
                        1 -> {
                            binding.tvProfilePhotoNote.text = "待审核"
                            binding.tvProfilePhotoNote.setTextColor(
                                ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_ff7800)
                            )
                            // Update the status
                            driverVM.saveFaceAuditStatus()
                            // If [auditFace] is null, use the [face] field instead
                            it.auditFace ?: it.face
                        }
                        3 -> {
                            binding.tvProfilePhotoNote.text = "更换头像需审核"
                            binding.tvProfilePhotoNote.setTextColor(
                                ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_727a7f)
                            )
                            // getFaceAuditStatus is read before saveFaceAuditStatus runs, so the
                            // check sees the value from an earlier save. Two status-3 emissions in
                            // a row alert only on the first if the save stores 3. The other
                            // branches save on every emission.
                            if (driverVM.getFaceAuditStatus() != 3) {
                                // Update the status
                                driverVM.saveFaceAuditStatus()
                                // The rejection is only announced once, until the saved status changes
                                AlertDialog.show(childFragmentManager) {
                                    setTitle("头像未通过审核")
                                    setContent("头像未通过审核，请重新上传")
                                    positiveClick("好的") { }
                                }
                            }
                            it.face
                        }
                        else -> {
                            binding.tvProfilePhotoNote.text = "更换头像需审核"
                            binding.tvProfilePhotoNote.setTextColor(
                                ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_727a7f)
                            )
                            // Update the status
                            driverVM.saveFaceAuditStatus()
                            it.face
                        }
                    }
                    // Coil loads with a 500 ms crossfade. The same drawable serves as placeholder
                    // and error, so a failed request ends on the placeholder image.
                    binding.ivProfilePhoto.load(profilePhotoUrl) {
                        crossfade(500)
                        placeholder(com.telrinex.android.feature.bus86.common.R.drawable.bus86_common_profile_photo_placeholder_36)
                        error(com.telrinex.android.feature.bus86.common.R.drawable.bus86_common_profile_photo_placeholder_36)
                    }
                    // Name
                    binding.tvName.text = it.name
                    // Phone
                    binding.tvPhone.text = it.phone
                    // Id number
                    binding.tvIDNumber.text = it.idNumber
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // State is reset after every non-null value, including Requesting and unmatched states. A
        // null apiResponseStr on Completed shows the success toast but sends no SetProfilePhoto.
        commonVM.uploadFileFlow
            // ignore the init value
            .filterNotNull()
            .onEach { state ->
                when (state) {
                    // Uploading the profile photo
                    is DownloadUploadState.Requesting -> showToast("开始上传头像")
                    // The profile photo is uploaded successfully
                    is DownloadUploadState.Completed -> {
                        showToast("上传头像成功")
                        // Save the uploaded profile photo path
                        state.apiResponseStr?.let { apiResponseStr ->
                            val auditFacePath = JsonUtils.getString(apiResponseStr, "path")
                            // The result of this request comes back through setProfilePhotoFlow,
                            // collected below.
                            driverVM.sendActionIntent(DriverViewModel.Intent.SetProfilePhoto(auditFacePath))
                        }
                    }
                    // The upload has failed
                    is DownloadUploadState.Error -> showToast("上传头像失败")
                    else -> {}
                }
                // Reset the upload file state
                commonVM.sendActionIntent(
                    CommonViewModel.Intent.ResetState(CommonViewModel.Intent.ResetState.State.UPLOAD_FILE)
                )
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Success sends RequestDriverInfo, whose reply reaches the dashboard collector above and
        // reloads the photo. Error shows errorMsg. A state that is neither is only reset.
        driverVM.setProfilePhotoFlow
            // ignore the init value
            .filterNotNull()
            .onEach { state ->
                if (state.requestState.isSuccess) {
                    // Set the profile photo successfully, refresh the driver info
                    driverVM.sendActionIntent(DriverViewModel.Intent.RequestDriverInfo)
                } else if (state.requestState.isError) {
                    // Failed to save the profile photo
                    showToast(state.requestState.errorMsg)
                }
                // Reset the state
                driverVM.sendActionIntent(
                    DriverViewModel.Intent.ResetState(DriverViewModel.Intent.ResetState.State.SET_PROFILE_PHOTO)
                )
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Refresh the driver info whenever the page is shown
    override fun onResume() {
        super.onResume()
        // The reply arrives through driverDashboardFlow, whose collector in collectState updates
        // the views once the view is STARTED.
        driverVM.sendActionIntent(DriverViewModel.Intent.RequestDriverInfo)
    }
}

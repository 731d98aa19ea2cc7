/*
 * Lets a driver take a photo with the camera or pick one with the system document picker, crop it
 * to a square, shrink it and send it to a shared view model for upload. Control runs through three
 * activity-result launchers: the camera or picker result goes to cropPhoto, and the crop result is
 * copied to a fixed upload file, scaled so its longer side is at most 1080 px, then sent as an
 * UploadFile intent before the sheet dismisses. The fields cameraTempFile and cropTempFile carry
 * each placeholder Uri from launch to result, so they must be set before the matching launcher
 * runs. Each source button first checks its permission, showing an explanation dialog and
 * requesting the permission only when it is missing.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.common.base.data.model.PermissionExplanation
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.common.R as baseR
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverBottomSheetUploadProfilePhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverUploadProfilePhotoBottomSheet : Hilt_DriverUploadProfilePhotoBottomSheet() {

    /**
     * Supplies the driverSid sent as the "dsid" form field with the upload; it is read only when
     * the crop result arrives.
     */
    @Inject
    lateinit var authServiceProvider: AuthServiceProvider

    private val binding by FragmentViewBindingDelegate(
        Bus86DriverBottomSheetUploadProfilePhotoBinding::class.java,
        this
    )

    // 共享的 "common" ViewModelStore，不存在时创建并登记
    private val commonVM: CommonViewModel by run {
        val owner: LifecycleOwner = this
        // The store lookup, creation and registration run when the fragment is constructed; only
        // the view model itself is created lazily, on first access of commonVM.
        val store = if (shareViewModelStores.keys.contains("common")) {
            shareViewModelStores["common"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["common"] = it }
        }
        store.register(owner)
        // The view model is kept in the shared "common" store, not in this fragment's own store,
        // so this sheet gets the same instance as other owners that use that key. The factory and
        // creation extras come from this fragment's defaults when it provides them, otherwise from
        // a plain NewInstanceFactory with empty extras.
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

    private fun openGallery() {
        val intent = Intent("android.intent.action.OPEN_DOCUMENT")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        selectLauncher.launch(intent)
    }

    /**
     * The camera app writes into a placeholder Uri made beforehand. If createImageFile returns
     * null, for example when the MediaStore insert fails, nothing is launched and the user gets no
     * message. The Uri is stored so the result callback can delete it when no picture was saved.
     */
    private fun openCamera() {
        val uri = createImageFile()
        if (uri != null) {
            cameraTempFile = uri
            openCameraLauncher.launch(uri)
        }
    }

    /**
     * The callback treats result.first as the success flag and result.second as the Uri to crop.
     */
    private val openCameraLauncher =
        registerForActivityResult(TakePictureWithUriReturnContract()) { result ->
            if (result.first) {
                cropPhoto(result.second)
            } else {
                cameraTempFile?.also { uri ->
                    // 相机应用未保存图片，尝试移除占位用的 Uri
                    when (uri.scheme) {
                        ContentResolver.SCHEME_CONTENT -> {
                            requireContext().contentResolver.delete(uri, null, null)
                        }

                        ContentResolver.SCHEME_FILE -> {
                            val contentUri = UriUtils.file2Uri(uri.toFile())
                            requireContext().contentResolver.delete(contentUri, null, null)
                        }
                    }
                }
            }
        }

    /**
     * A cancelled picker or a result without a data Uri is ignored, and the sheet stays open.
     */
    private val selectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) result@{ result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@result
            }

            val uri = result.data?.data
            if (uri != null) {
                cropPhoto(uri)
            }
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Because the crop intent asks for "return-data" false, the image is read from the
                // output Uri that cropPhoto stored, not from the result intent.
                cropTempFile?.let { uri ->
                    val coverFile = saveUploadFile(uri)

                    val bmp: Bitmap? = ImageUtils.getBitmap(coverFile)
                    // 图片尺寸较大时，进行缩放
                    if (bmp != null && max(bmp.width, bmp.height) > 1080) {
                        val scale = 1080f / max(bmp.width, bmp.height)
                        val scaledBmp = ImageUtils.compressByScale(
                            bmp,
                            (bmp.width * scale).toInt(),
                            (bmp.height * scale).toInt(),
                            true
                        )
                        ImageUtils.save(scaledBmp, coverFile, Bitmap.CompressFormat.JPEG)
                    }

                    // When the copy fails and coverFile is null, nothing is sent and the sheet
                    // stays open.
                    if (coverFile != null) {
                        commonVM.sendActionIntent(
                            CommonViewModel.Intent.UploadFile(
                                "https://api.example/ajax.php?do=driver_image_upload",
                                "image",
                                coverFile,
                                mapOf("dsid" to authServiceProvider.driverSid)
                            )
                        )

                        // The sheet is dismissed right after the intent is sent, so it does not
                        // wait for the upload's outcome.
                        dismiss()
                    }
                }
            }
            // 清理临时文件
            cropTempFile?.also { uri ->
                when (uri.scheme) {
                    // This cleanup runs after success, failure or cancel alike. It is harmless to
                    // the upload because saveUploadFile has already copied the image to a separate
                    // file.
                    ContentResolver.SCHEME_CONTENT -> {
                        requireContext().contentResolver.delete(uri, null, null)
                    }

                    ContentResolver.SCHEME_FILE -> {
                        val contentUri = UriUtils.file2Uri(uri.toFile())
                        requireContext().contentResolver.delete(contentUri, null, null)
                    }
                }
            }
        }

    /**
     * Set only in openCamera and never cleared, so it holds the most recent camera placeholder.
     */
    private var cameraTempFile: Uri? = null

    private fun cropPhoto(uri: Uri) {
        val cropImageFile = createImageFile(asFilePath = true)
        if (cropImageFile != null) {
            cropTempFile = cropImageFile
            // aspectX and aspectY of 1 ask for a square crop. The read and write grants let the
            // crop app read the source Uri and write to the output Uri.
            val intent = Intent("com.android.camera.action.CROP").apply {
                setDataAndType(uri, "image/*")
                putExtra("crop", true);
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(MediaStore.EXTRA_OUTPUT, cropImageFile)
                putExtra("return-data", false)
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                putExtra("noFaceDetection", true)
            }
            cropLauncher.launch(intent)
        }
    }

    private var cropTempFile: Uri? = null

    /**
     * The file name comes from the current time. On Q and later the method inserts a MediaStore
     * row that points at the pictures path and returns its content Uri, or null if the insert
     * fails. Below Q it returns a raw file Uri or a FileProvider Uri, depending on asFilePath.
     */
    private fun createImageFile(asFilePath: Boolean = false): Uri? {
        val format = SimpleDateFormat("yyyyMMddHHmmmss", Locale.getDefault())
        val currentTimeStamp = TimeUtils.getNowString(format)
        val imageFileName = "IMG_$currentTimeStamp.jpg"
        val imagePath = PathUtils.getExternalPicturesPath()
        val imageDir = File(imagePath)
        // Creates the pictures directory so later writes to the File below Q have a parent
        // directory.
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        val imageFile = File(imageDir, imageFileName)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")

            val contentUri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            contentUri
        } else if (asFilePath) {
            Uri.fromFile(imageFile)
        } else {
            // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
            // matches a provider whose paths cover the pictures directory.
            FileProvider.getUriForFile(Utils.getApp(),
                Utils.getApp().packageName + ".utilcode.fileprovider",
                imageFile)
        }
    }

    /**
     * Always writes to the same path, upload/profile_photo.jpg, and deletes any earlier copy
     * first, so each upload replaces the one before it. It returns null only when the content
     * stream cannot be opened.
     */
    private fun saveUploadFile(uri: Uri): File? {
        val newFile = File(PathUtils.getExternalAppFilesPath() + "/upload", "profile_photo.jpg")
        if (newFile.exists()) {
            newFile.delete()
        } else {
            newFile.parentFile?.mkdirs()
        }
        val scheme = uri.scheme
        when (scheme) {
            ContentResolver.SCHEME_CONTENT -> { // content://
                // The stream copy uses android.os.FileUtils.copy, which exists only from API 29,
                // hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val inputStream = requireContext().contentResolver.openInputStream(uri)
                        ?: return null
                    val newFileOutputStream = newFile.outputStream()
                    FileUtils.copy(inputStream, newFileOutputStream)
                    inputStream.close()
                    newFileOutputStream.close()
                }
            }

            ContentResolver.SCHEME_FILE -> { // file://
                com.blankj.utilcode.util.FileUtils.copy(uri.toFile(), newFile)
            }
        }
        return newFile
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so no inflation happens here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click flows are wired before state collection. Both are tied to the view lifecycle, so
        // they start again with each new view.
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // flowWithLifecycle collects clicks only while the view lifecycle is at least STARTED, and
        // launchIn cancels collection when the view is destroyed.
        binding.btnClose.clicks()
            .onEach {
                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnCancel.clicks()
            .onEach {
                dismiss()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnTakePhoto.clicks()
            .onEach {
                // The same lambda serves the path where permission is already granted and the
                // permission callback, so both open the camera the same way.
                val granted = { openCamera() }
                val permissions = listOf(Manifest.permission.CAMERA)
                if (XXPermissions.isGranted(requireContext(), permissions)) {
                    granted()
                } else {
                    // The permission is requested only after the user accepts the explanation
                    // dialog; closing the dialog any other way requests nothing.
                    PermissionExplanationDialog.show(childFragmentManager) {
                        permissionExplanationList =
                            listOf(
                                PermissionExplanation(
                                    permissions,
                                    ResourceUtils
                                        .getDrawable(baseR.drawable.bus86_common_ic_camera_24),
                                    "需要访问您的相机，以便正常拍摄照片或视频。"
                                )
                            )

                        positiveClick { ex ->
                            val requested = ArrayList<String>()
                            // The permissions to request are collected from every explanation
                            // entry the dialog returns.
                            ex?.forEach { requested.addAll(it.permissions) }
                            XXPermissions.with(this).permission(requested)
                                .request(object : OnPermissionCallback {
                                    // Only one permission is requested, so this callback means the
                                    // camera permission was granted.
                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                        granted()
                                    }

                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        // When the user chose not to be asked again, the system
                                        // dialog cannot appear, so the app settings page is opened
                                        // instead.
                                        if (doNotAskAgain) {
                                            ToastUtils.showShort("请手动打开相机权限")
                                            XXPermissions.startPermissionActivity(
                                                this@DriverUploadProfilePhotoBottomSheet.requireActivity(),
                                                permissions
                                            )
                                        } else {
                                            ToastUtils.showShort("请求获取相机权限失败")
                                        }
                                    }
                                })
                        }
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnSelectFromAlbum.clicks()
            .onEach {
                // android.permission.READ_MEDIA_IMAGES
                val granted = { openGallery() }
                // This follows the same check, explain and request steps as the camera button,
                // here for READ_MEDIA_IMAGES before opening the picker.
                val permissions = listOf(Manifest.permission.READ_MEDIA_IMAGES)
                if (XXPermissions.isGranted(requireContext(), permissions)) {
                    granted()
                } else {
                    PermissionExplanationDialog.show(childFragmentManager) {
                        permissionExplanationList =
                            listOf(
                                PermissionExplanation(
                                    permissions,
                                    ResourceUtils
                                        .getDrawable(baseR.drawable.bus86_common_ic_file_24),
                                    "需要访问您的相册，读取存储卡上的照片、媒体内容和文件。"
                                )
                            )
                        positiveClick { ex ->
                            val requested = ArrayList<String>()
                            ex?.forEach { requested.addAll(it.permissions) }
                            XXPermissions.with(this).permission(requested)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                        granted()
                                    }

                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        if (doNotAskAgain) {
                                            ToastUtils.showShort("请手动打开相册权限")
                                            XXPermissions.startPermissionActivity(
                                                this@DriverUploadProfilePhotoBottomSheet.requireActivity(),
                                                permissions
                                            )
                                        } else {
                                            ToastUtils.showShort("请求获取相册权限失败")
                                        }
                                    }
                                })
                        }
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * No state is collected here, so upload progress and results are not shown in this sheet.
     */
    override fun collectState() {
    }

    companion object {
        fun show(
            fm: FragmentManager,
            setUp: ((DriverUploadProfilePhotoBottomSheet) -> Unit)? = null
        ): DriverUploadProfilePhotoBottomSheet {
            // An existing sheet found under the tag is reused, so calling this twice does not
            // stack two sheets. setUp runs on that instance whether it is new or reused, and show
            // is called only when the sheet is not already added.
            val instance =
                (fm.findFragmentByTag("DriverUploadProfilePhotoBottomSheet") as? DriverUploadProfilePhotoBottomSheet)
                    ?: DriverUploadProfilePhotoBottomSheet()
            setUp?.invoke(instance)
            if (!instance.isAdded) {
                instance.show(fm, "DriverUploadProfilePhotoBottomSheet")
            }
            return instance
        }
    }
}

/*
 * Exercises the drawer's pages for a logged-in driver against the StubServer owned by
 * SeatTestSupport: the profile, log-out, the app update, the agreement pages, the about page and
 * the profile photo upload. Each test stores a login, opens the main screen and reaches a page
 * through openFromDrawer, which opens the drawer from the avatar and waits until the nav host's
 * primary fragment is the wanted page; nextPage waits the same way for pages opened from inside a
 * page. Started activities are read from Robolectric's shadows, and the server's side from its log
 * lines and state. tearDown closes the main screens before the server stops.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.bus86.feature.seat.presentation.main.PHONE_SCREEN
import com.telrinex.android.bus86.feature.seat.presentation.main.allViews
import com.telrinex.android.bus86.feature.seat.presentation.main.assertOnOneLine
import com.telrinex.android.bus86.feature.seat.presentation.main.closeMainScreens
import com.telrinex.android.bus86.feature.seat.presentation.main.openMainScreen
import com.telrinex.android.bus86.feature.seat.presentation.main.seatMain
import com.telrinex.android.bus86.feature.seat.presentation.main.settle
import com.telrinex.android.bus86.feature.seat.presentation.main.texts
import com.telrinex.android.bus86.feature.web.presentation.AppWebActivity
import com.telrinex.android.common.base.presentation.dialogs.AppUpdateInfoDialog
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog
import com.telrinex.android.common.databinding.CommonDialogAppUpdateDownloadBinding
import com.telrinex.android.common.databinding.CommonDialogAppUpdateInfoBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverAboutBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverAgreementBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInfoBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInfoDrawerBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverSettingBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** J09-J12: the drawer's pages of a logged-in driver against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class ProfileTest {
    /**
     * Starts the server and puts its base URL in a system property; tearDown closes the screens
     * first, while the server still answers.
     */
    private val s = SeatTestSupport()

    @After
    fun tearDown() {
        closeMainScreens()
        s.close()
    }

    /** Opens the drawer from the avatar and taps one of its rows; answers the page it opens. */
    private inline fun <reified F : Fragment> openFromDrawer(main: MainActivity, row: (Bus86DriverFragmentDriverInfoDrawerBinding) -> android.view.View): F {
        // seatMain answers a pair; only its second part, the binding holding the avatar, is used
        // here.
        val (_, b) = s.seatMain(main)
        // The drawer is found by type among all views of the window; the first DrawerLayout is
        // taken.
        val drawer = main.window.decorView.allViews().filterIsInstance<DrawerLayout>().first()
        b.ivProfilePhoto.performClick()
        // Each round calls settle on the window's views before checking; takeIf turns false into
        // null, so waitFor keeps polling until the drawer is open.
        s.waitFor("open drawer") { main.window.decorView.settle(); drawer.isDrawerOpen(Gravity.START).takeIf { it } }
        // single fails the test unless exactly one drawer fragment is present.
        val card = Bus86DriverFragmentDriverInfoDrawerBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<DriverInfoDrawerFragment>().single().requireView())
        row(card).performClick()
        // The cast answers null until the primary navigation fragment is of type F, which keeps
        // waitFor polling; the page is then returned to the caller.
        return s.waitFor(F::class.java.simpleName) { host(main).childFragmentManager.primaryNavigationFragment as? F }
    }

    /**
     * Exactly one NavHostFragment must sit in the activity's fragment manager.
     */
    private fun host(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    private inline fun <reified F : Fragment> nextPage(main: MainActivity): F =
        s.waitFor(F::class.java.simpleName) { host(main).childFragmentManager.primaryNavigationFragment as? F }

    /** J09: the profile shows the driver as the server knows them. */
    @Test
    fun profileShowsTheDriver() {
        s.login("13800138001")
        val page = openFromDrawer<DriverInfoFragment>(s.openMainScreen()) { it.vUserInfo }
        val b = Bus86DriverFragmentDriverInfoBinding.bind(page.requireView())
        // The name is waited for because the page fills in from the server's answer; the phone and
        // the ID number are then read at once.
        s.waitFor("driver name") { b.tvName.text.toString().takeIf { it == "张建国" } }
        assertEquals("13800138001", b.tvPhone.text.toString())
        // The ID number is expected masked: its first four and last four characters, with ten
        // asterisks between.
        assertEquals("4401**********2317", b.tvIDNumber.text.toString())
    }

    /** J10: log out asks first, ends the session on the server and returns to the start, which asks for the login. */
    @Test
    fun logOutEndsTheSessionAndReturnsToTheStart() {
        s.login("13800138001")
        val main = s.openMainScreen()
        val settings = openFromDrawer<DriverSettingFragment>(main) { it.tvSetting }
        Bus86DriverFragmentDriverSettingBinding.bind(settings.requireView()).vgLogout.performClick()
        // Tapping the log-out row only shows a ConfirmDialog under its tag; nothing is ended
        // before its positive button is tapped.
        val confirm = s.waitFor("confirmation") { main.supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
        assertTrue(confirm.requireDialog().window!!.decorView.texts().contains("确定要退出登录吗？"))
        // The positive button is found by its id in the dialog's window, as no binding of the
        // dialog is used here.
        confirm.requireDialog().window!!.decorView.allViews().first { it.id == com.telrinex.android.common.R.id.btn_Positive }.performClick()
        // the session's end asks for the login at once; the start screen then follows
        s.waitFor("start screen") { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == StartUpActivity::class.java.name } }
        assertTrue(main.isFinishing)
        // The server's log must show the logout request answered with code 0.
        assertTrue(s.server.logLines().any { it.contains("driver_logout -> 200 code=0") })
        assertFalse(AuthRepositoryImpl().isDriverLogin)
    }

    /** J11: a newer version on the server opens this channel's store twice; then the APK is downloaded (paused, resumed) and installed.
     *  The dialogs are drawn at a readable width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun updateOpensTheStoreTwiceThenInstallsTheDownload() {
        // The update check sees a newer version on the server, so its dialog appears right after
        // the main screen opens.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)   // the APK goes to the external files
        val store = "com.bbk.appstore"
        val pm = shadowOf(app.packageManager)
        // Installs a store package with an activity that handles market VIEW intents, so the app
        // has a store to open.
        pm.installPackage(PackageInfo().apply { packageName = store })
        pm.addActivityIfNotPresent(android.content.ComponentName(store, "$store.Details"))
        pm.addIntentFilterForActivity(android.content.ComponentName(store, "$store.Details"),
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT) })
        s.login("13800138001")
        val main = s.openMainScreen()
        // answer waits for the update dialog under its tag, checks the positive button's label,
        // calls settle, asserts via assertOnOneLine on the title, version, size and both buttons,
        // then taps the positive button and returns the binding.
        fun answer(button: String) = s.waitFor("update dialog") { (main.supportFragmentManager.findFragmentByTag("AppUpdateInfoDialog") as? AppUpdateInfoDialog)?.view }
            .let(CommonDialogAppUpdateInfoBinding::bind).also {
                assertEquals(button, it.btnPositive.text.toString())
                it.root.settle()
                assertOnOneLine(it.tvTitle, it.tvVersionName, it.tvUpdateSize, it.btnNegative, it.btnPositive)
                it.btnPositive.performClick()
            }
        // The first check's dialog offers the store and names version 1.2.7.
        assertTrue(answer("打开应用市场").tvVersionName.text.contains("1.2.7"))
        val market = s.waitFor("store") { shadowOf(app).nextStartedActivity }
        // The store intent is a market details URI for the app's id, aimed at the installed store
        // package.
        assertEquals("market://details?id=com.boundless.bus86.driver", market.dataString)
        assertEquals(store, market.`package`)
        // the about page's check: the store once more, then the download
        Bus86DriverFragmentDriverSettingBinding.bind(openFromDrawer<DriverSettingFragment>(main) { it.tvSetting }.requireView()).vgAbout.performClick()
        // The about page's first check still offers the store; its next one offers the download.
        val about = Bus86DriverFragmentDriverAboutBinding.bind(nextPage<DriverAboutFragment>(main).requireView())
        about.vgCheckAppUpdate.performClick()
        answer("打开应用市场")
        assertEquals(store, s.waitFor("store") { shadowOf(app).nextStartedActivity }.`package`)
        about.vgCheckAppUpdate.performClick()
        answer("下载更新")
        val d = s.waitFor("download dialog") { main.supportFragmentManager.findFragmentByTag("AlertDialog")?.view }.let(CommonDialogAppUpdateDownloadBinding::bind)
        // The wait ends once the progress text starts with the downloaded prefix; the pause button
        // is then tapped mid-download.
        s.waitFor("progress") { d.btnPause.takeIf { d.tvProgress.text.startsWith("已下载") } }.performClick()
        // The button's label changing confirms the pause before the layout is checked.
        s.waitFor("paused") { d.btnPause.takeIf { it.text == "继续" } }
        d.root.settle()
        assertOnOneLine(d.tvTitle, d.tvProgress, d.btnPause, d.btnBackground)
        // The same button resumes; the finished download brings the update dialog back with the
        // install label.
        d.btnPause.performClick()
        answer("立即安装")
        val install = s.waitFor("install") { shadowOf(app).nextStartedActivity }
        // The install intent carries the APK MIME type; its data URI's last segment names the file
        // in the app's external files directory.
        assertEquals("application/vnd.android.package-archive", install.type)
        // the server's APK arrived whole (each entry's checksum holds), the second request resuming where the first paused
        val version = java.util.zip.ZipInputStream(java.io.File(app.getExternalFilesDir(null), install.data!!.lastPathSegment!!).inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }["assets/version.txt"] }
        // The version asset must begin with the same version code that counts as newest in
        // aboutPageOnTheNewestVersion, followed by the name the dialog showed.
        assertTrue(version!!.startsWith("428 1.2.7"))
        // Each download request logs its byte range; the regex keeps the range's start, so a line
        // containing "/download/... bytes 0-" gives 0.
        val from = s.server.logLines().mapNotNull { Regex("/download/.* bytes (\\d+)-").find(it)?.groupValues?.get(1)?.toInt() }
        // Exactly two requests are expected: the first from byte 0, the second resuming from a
        // later offset after the pause.
        assertTrue("$from", from.size == 2 && from[0] == 0 && from[1] > 0)
    }

    /** J12: each agreement row opens the app's web page with its title. */
    @Test
    fun agreementRowsOpenInTheAppsWebPage() {
        s.login("13800138001")
        val main = s.openMainScreen()
        val settings = openFromDrawer<DriverSettingFragment>(main) { it.tvSetting }
        Bus86DriverFragmentDriverSettingBinding.bind(settings.requireView()).vgServiceClause.performClick()
        val agreement = Bus86DriverFragmentDriverAgreementBinding.bind(nextPage<DriverAgreementFragment>(main).requireView())
        // Each row is paired with the title its web page must show.
        for ((row, title) in listOf(agreement.vgUserAgreement to "用户协议", agreement.vgPrivacyPolicy to "隐私政策", agreement.vgFeaturePomission to "功能权限说明")) {
            row.performClick()
            val web = s.waitFor("web intent") { shadowOf(main).nextStartedActivity }
            // Robolectric only records the started intent, so the test builds AppWebActivity from
            // it to check the page.
            assertEquals("com.telrinex.android.intent.action.Web", web.action)
            val page = Robolectric.buildActivity(AppWebActivity::class.java, web).setup().get()
            s.waitFor("title $title") { page.window.decorView.texts().takeIf { title in it } }
            println("WEB " + web.getStringExtra("url"))
        }
    }

    /** J11, J12: on the newest version the about page says so; the official site opens in the app's web page. */
    @Test
    fun aboutPageOnTheNewestVersion() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The installed version code is what the update check sends as appver; with it the server
        // reports no newer version.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 428
        s.login("13800138001")
        val main = s.openMainScreen()
        val settings = openFromDrawer<DriverSettingFragment>(main) { it.tvSetting }
        Bus86DriverFragmentDriverSettingBinding.bind(settings.requireView()).vgAbout.performClick()
        val about = Bus86DriverFragmentDriverAboutBinding.bind(nextPage<DriverAboutFragment>(main).requireView())
        about.vgCheckAppUpdate.performClick()
        s.waitFor("update answer") { about.tvUpdate.text.toString().takeIf { it == "已经最新" } }
        assertTrue(s.server.logLines().any { it.contains("checkupdate.php?appver=428") })
        // On the newest version no update dialog is added.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("AppUpdateInfoDialog"))

        about.tvOfficialWebsite.performClick()
        val web = s.waitFor("web intent") { shadowOf(main).nextStartedActivity }
        val page = Robolectric.buildActivity(AppWebActivity::class.java, web).setup().get()
        // The first WebView's shadow gives the URL it last loaded; null until loading starts keeps
        // waitFor polling.
        val shown = s.waitFor("official site") { shadowOf(page.window.decorView.allViews().filterIsInstance<android.webkit.WebView>().first()).lastLoadedUrl }
        // The official site is the server's root path.
        assertEquals(s.server.baseUrl() + "/", shown)
        // Opens a real connection to that URL, so the server must answer its root with 200.
        assertEquals("official site page", 200, java.net.URL(shown).openConnection().let { it as java.net.HttpURLConnection }.responseCode)
    }

    /** J09, J27: a picture picked from the album is cropped, uploaded and then awaits the audit; a second upload asks first,
     *  then takes a photo: the camera permission is explained and asked, a permanent denial opens the app's settings. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedOrTakenPhotoIsUploadedAndAwaitsTheAudit() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Read access to images is granted up front; the permission flow below concerns only the
        // camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // Registers DeviceMediaStore under the MediaStore authority, so inserts into the media
        // store answer content URIs.
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        s.login("13800138001")
        val main = s.openMainScreen()
        val page = openFromDrawer<DriverInfoFragment>(main) { it.vUserInfo }
        val b = Bus86DriverFragmentDriverInfoBinding.bind(page.requireView())
        s.waitFor("driver name") { b.tvName.text.toString().takeIf { it == "张建国" } }
        // sheet and buttons look the bottom sheet up anew on each call, as it is shown again for
        // each upload.
        fun sheet() = s.waitFor("photo sheet") { page.childFragmentManager.findFragmentByTag("DriverUploadProfilePhotoBottomSheet") as? DriverUploadProfilePhotoBottomSheet }
        fun buttons() = com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverBottomSheetUploadProfilePhotoBinding.bind(sheet().requireView())
        b.vgSetProfilePhoto.performClick()
        buttons().btnSelectFromAlbum.performClick()
        // The album is asked for a result; its request is answered below through answer.
        val pick = s.waitFor("album") { shadowOf(main).nextStartedActivityForResult }.intent
        assertEquals("android.intent.action.OPEN_DOCUMENT", pick.action)
        // the system's apps (camera, crop) write a picture where they were asked to
        val jpeg = java.io.ByteArrayOutputStream().also {
            // One small JPEG is served for every picture the camera or the crop is asked to write.
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // answer plays the system app's part: when the request names an EXTRA_OUTPUT URI, reading
        // that URI yields the JPEG; the request then gets RESULT_OK with result as its data.
        fun answer(request: Intent, result: Intent = Intent()) {
            @Suppress("DEPRECATION")
            request.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)?.let { shadowOf(app.contentResolver).registerInputStream(it, java.io.ByteArrayInputStream(jpeg)) }
            shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, result)
        }
        // cropAndUpload expects a crop request for picture, answers it, then waits until the
        // server has logged uploads successful driver_info_set calls and the page shows the audit
        // note, and checks that the server marks the face audit status 1.
        fun cropAndUpload(picture: android.net.Uri, uploads: Int) {
            val crop = s.waitFor("crop") { shadowOf(main).nextStartedActivityForResult }.intent
            assertEquals("com.android.camera.action.CROP", crop.action)
            assertEquals(picture, crop.data)
            answer(crop)
            // Counts successful updates across the whole log, so the second call waits for the
            // second upload.
            s.waitFor("upload $uploads") { s.server.logLines().filter { "driver_info_set -> 200 code=0" in it }.takeIf { it.size == uploads } }
            s.waitFor("audit note") { b.tvProfilePhotoNote.text.toString().takeIf { it == "待审核" } }
            assertEquals(1, s.server.state().driverByPhone("13800138001").face_audit_status)
        }
        // The URI the album answers with; the crop request must carry it as its data.
        val picked = android.net.Uri.parse("content://media/picked/1")
        answer(pick, Intent().setData(picked))
        cropAndUpload(picked, 1)

        // With the first photo awaiting the audit, a new upload asks for confirmation first.
        b.vgSetProfilePhoto.performClick()
        val ask = s.waitFor("question") { page.childFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
        assertTrue(ask.requireDialog().window!!.decorView.texts().contains("头像审核中，重新上传头像？"))
        ask.requireDialog().window!!.decorView.allViews().first { it.id == com.telrinex.android.common.R.id.btn_Positive }.performClick()
        // the camera's permission: explained, then asked; denied for good, then granted
        for (granted in listOf(false, true)) {
            // The first round denies the permission for good and expects the app's settings page;
            // the second grants it, after which the camera opens.
            buttons().btnTakePhoto.performClick()
            val explain = s.waitFor("explanation") { sheet().childFragmentManager.findFragmentByTag("PermissionExplanationDialog") as? PermissionExplanationDialog }
            s.waitFor("explanation text") { explain.requireDialog().window!!.decorView.also { it.settle() }.texts().takeIf { "需要访问您的相机，以便正常拍摄照片或视频。" in it } }
            com.telrinex.android.common.databinding.CommonDialogPermissionExplanationBinding.bind(explain.requireView()).btnPositive.performClick()
            // the system's permission dialog answers its request for result
            val asked = s.waitFor("permission request") { shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" } }
            assertEquals(listOf(android.Manifest.permission.CAMERA), asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
            // Granting in the shadow before answering makes the app's later permission checks pass
            // too.
            if (granted) shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            answer(asked, Intent(asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) 0 else -1)))
            // After a lasting denial the app opens its own details page in the system settings.
            if (!granted) s.waitFor("settings page") { shadowOf(main).nextStartedActivity }.let {
                assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
                assertEquals("package:" + app.packageName, it.dataString)
            }
        }
        val camera = s.waitFor("camera") { shadowOf(main).nextStartedActivityForResult }.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        answer(camera)
        // The camera's output URI must be what the crop then receives, and the upload count
        // reaches 2.
        @Suppress("DEPRECATION")
        cropAndUpload(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!, 2)
    }
}

/** The device's media store, as far as the photo's crop needs it: an entry per insert (what the crop writes is registered by the test). */
class DeviceMediaStore : android.content.ContentProvider() {
    /**
     * Counter for the ids appended to inserted URIs, starting at 1, so the first insert answers
     * the given URI with /1 appended.
     */
    private var next = 1
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = android.content.ContentUris.withAppendedId(uri, (next++).toLong())
    /**
     * Every delete reports one row removed; queries answer nothing and updates change nothing.
     */
    override fun delete(uri: android.net.Uri, selection: String?, selectionArgs: Array<out String>?) = 1
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    /**
     * Every URI is typed as a JPEG.
     */
    override fun getType(uri: android.net.Uri) = "image/jpeg"
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
}

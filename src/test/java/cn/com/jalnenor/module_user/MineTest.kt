/*
 * Drives the Me tab and the screens reached from it through the shared phone, then checks both
 * what each screen shows and what the server now holds. Most tests begin with openMine, which
 * signs in and switches to the tab, and step on with openFromMine, which taps an entry and
 * requires the expected activity in front. Reading back through getApiService inside runBlocking
 * confirms that a change reached the server and not only the UI. Session keys in SpUtil are read,
 * and sometimes rewritten, to probe what logging out or deleting the account left behind.
 */
package cn.com.jalnenor.module_user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import cn.com.jalnenor.module_login.activity.ForgetPwdActivity
import cn.com.jalnenor.module_login.activity.LoginActivity
import cn.com.jalnenor.module_login.activity.PrivacyPolicyActivity
import cn.com.jalnenor.module_login.activity.UserAgreementActivity
import cn.com.jalnenor.module_user.R.id
import cn.com.jalnenor.module_user.activity.AboutActivity
import cn.com.jalnenor.module_user.activity.AvatarActivity
import cn.com.jalnenor.module_user.activity.CacheActivity
import cn.com.jalnenor.module_user.activity.NicknameActivity
import cn.com.jalnenor.module_user.activity.PersonInfoActivity
import cn.com.jalnenor.neutal.MainActivity
import cn.com.jalnenor.testing.AppTest
import com.jalnenor.logmanager.LogActivity
import com.jalnenor.repository.entity.LoginRequestEntity
import com.jalnenor.repository.entity.UpdateNicknameEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.SpUtil
import com.jalnenor.util.md5
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.ApiServer
import java.io.ByteArrayOutputStream
import java.io.File
import cn.com.jalnenor.common_res.R as ResR

class MineTest : AppTest() {

    /**
     * A getter, so each use asks Robolectric for the current application instead of holding one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app and switches to the Me tab. */
    private fun showMine() {
        phone.launch()
        // Waits up to ten seconds for MainActivity to be in front before the tab click, so the
        // click lands on the main screen.
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
        click(cn.com.jalnenor.neutal.R.id.tv_mine)
    }

    private fun openMine() {
        // Signing in first makes the tab open with a stored session instead of the signed-out view
        // that the logOut test checks.
        signIn()
        showMine()
    }

    private fun openFromMine(entry: Int, screen: Class<out Activity>) {
        click(entry)
        // The 300 ms run gives the started activity time to come to the front; isInstance also
        // accepts a subclass of the expected screen.
        phone.run(300)
        assertTrue(screen.isInstance(phone.front()))
    }

    private fun confirm() {
        click(com.jalnenor.widget.R.id.tv_confirm)
    }

    /**
     * Asks the server directly and bypasses every screen; it throws if the response has no data,
     * and callers use it to check what a save actually stored.
     */
    private fun serverUser() = runBlocking { getApiService().getUserInfo() }.data!!

    /** J30: the header shows the account and the server's current nickname; feedback opens the log screen. */
    @Test
    fun headerShowsProfile() {
        signIn()
        // The rename happens on the server before the tab opens, so the header can only show Road
        // King by fetching the profile anew.
        runBlocking { getApiService().updateNickname(UpdateNicknameEntity("Road King")) }
        showMine()
        assertTrue(phone.await({ view<TextView>(id.tv_sign_in).text.toString() == "Road King" }, 10000))
        // The tip is the literal prefix "Account: " followed by the seeded account.
        assertEquals("Account: $SEED_ACCOUNT", view<TextView>(id.tv_sign_in_tip).text.toString())
        openFromMine(id.cl_feedback, LogActivity::class.java)
    }

    /** J31: the head opens the personal info screen, which shows the nickname. */
    @Test
    fun personInfoShowsNickname() {
        openMine()
        openFromMine(id.iv_head, PersonInfoActivity::class.java)
        assertTrue(phone.await({ view<TextView>(id.tv_nickname).text.toString() == "Driver" }, 10000))
    }

    /** J31: before the profile has come, the avatar and nickname rows open nothing. */
    @Test
    fun personInfoRowsWaitForProfile() {
        openMine()
        // The server stops after sign-in, so the personal info screen never gets its profile, and
        // both row taps below must leave it in front.
        server.stop()
        openFromMine(id.iv_head, PersonInfoActivity::class.java)
        click(id.ll_head)
        click(id.cl_nickname)
        phone.run(300)
        assertTrue(phone.front() is PersonInfoActivity)
    }

    private fun openAvatar(): AvatarActivity {
        openMine()
        openFromMine(id.iv_head, PersonInfoActivity::class.java)
        // A non-empty nickname shows the profile has loaded, and the avatar row only opens once
        // that has happened.
        assertTrue(phone.await({ view<TextView>(id.tv_nickname).text.isNotEmpty() }, 10000))
        openFromMine(id.ll_head, AvatarActivity::class.java)
        // The change button opens a chooser; the tests below use its tv_first entry for the camera
        // and its tv_sec entry for the gallery.
        click(id.btn_change_avatar)
        phone.run(300)
        // The cast throws if any other screen is in front, so a wrong screen fails here in the
        // helper and not later.
        return phone.front() as AvatarActivity
    }

    /** Answers the gallery picker with a content URI whose bytes are given. */
    private fun pickFromGallery(avatar: AvatarActivity, bytes: ByteArray) {
        click(com.jalnenor.widget.R.id.tv_sec)
        phone.run(300)
        // The picker is not one of the app's screens, so its intent is read as the latest entry in
        // phone.outside and must be ACTION_GET_CONTENT.
        val picker = phone.outside.last()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // Robolectric's content resolver then answers each openInputStream on this URI with a
        // fresh stream over the given bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        // Delivers RESULT_OK with the URI as the picker's reply, as if the gallery had returned
        // that picture.
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun jpeg(): ByteArray {
        val out = ByteArrayOutputStream()
        // A 64 by 48 ARGB bitmap compressed as JPEG at quality 90 yields small but real image
        // bytes; the tests that use it run in NATIVE graphics mode so the bytes can really be
        // encoded and decoded.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    /** J32: a picture from the gallery is compressed, uploaded, and shows on the personal info screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryPictureBecomesHead() {
        val avatar = openAvatar()
        pickFromGallery(avatar, jpeg())
        // The save action only becomes visible after the picked picture is handled, so waiting for
        // it keeps the click from landing too early.
        assertTrue(phone.await({ avatar.findViewById<View>(id.tv_save).visibility == View.VISIBLE }, 10000))
        click(id.tv_save)
        assertTrue(phone.await({ phone.front() is PersonInfoActivity }, 10000))
        // The head image is read back from the server after saving, so the check below compares
        // the screen against what was stored.
        val head = serverUser().headImage
        assertNotNull(head)
        val info = phone.front() as PersonInfoActivity
        // The personal info screen's own entity must catch up to the server's value within ten
        // seconds.
        assertTrue(phone.await({ info.userInfoEntity.headImage == head }, 10000))
    }

    /** J32: saving while the server can't be reached keeps the editor open; the app doesn't crash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun offlineAvatarSaveCrashesNothing() {
        val avatar = openAvatar()
        pickFromGallery(avatar, jpeg())
        assertTrue(phone.await({ avatar.findViewById<View>(id.tv_save).visibility == View.VISIBLE }, 10000))
        // Crash recording starts before the server goes away, so any uncaught exception from the
        // failed save is captured for assertNoCrash.
        recordCrashes()
        server.stop()
        click(id.tv_save)
        assertNoCrash()
        assertTrue(phone.front() is AvatarActivity)
    }

    /** J32: a cancelled camera shot changes nothing. */
    @Test
    fun cancelledCameraKeepsHead() {
        // Camera permission is granted before the avatar screen opens, so tapping the camera entry
        // sends out the ACTION_IMAGE_CAPTURE intent that the test reads back.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val avatar = openAvatar()
        click(com.jalnenor.widget.R.id.tv_first)
        phone.run(300)
        val camera = phone.outside.last()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A cancelled reply carries no data; the save action must then stay GONE, which shows no
        // new head was taken up.
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_CANCELED, null)
        phone.run(500)
        assertEquals(View.GONE, view<View>(id.tv_save).visibility)
        assertTrue(phone.front() is AvatarActivity)
    }

    /** J33: an empty nickname is refused; a new one is saved and shown. */
    @Test
    fun changeNickname() {
        openMine()
        openFromMine(id.iv_head, PersonInfoActivity::class.java)
        assertTrue(phone.await({ view<TextView>(id.tv_nickname).text.isNotEmpty() }, 10000))
        openFromMine(id.cl_nickname, NicknameActivity::class.java)
        // The editor starts filled with the current nickname, which is Driver for the seeded
        // account, as personInfoShowsNickname also expects.
        assertEquals("Driver", view<TextView>(id.et_nn).text.toString())
        type(id.et_nn, "")
        // The title bar's right action from the base layout serves here as the save button.
        click(com.jalnenor.base.R.id.tvRight)
        phone.run(300)
        // An empty name must be refused with the nickname_not_empty toast, and the editor must
        // stay open.
        assertEquals(app.getString(ResR.string.nickname_not_empty), lastToast())
        assertTrue(phone.front() is NicknameActivity)
        type(id.et_nn, "Night Rider")
        click(com.jalnenor.base.R.id.tvRight)
        assertTrue(phone.await({ phone.front() is PersonInfoActivity }, 10000))
        assertTrue(phone.await({ view<TextView>(id.tv_nickname).text.toString() == "Night Rider" }, 10000))
        // The saved name is checked on the server too, not only on screen.
        assertEquals("Night Rider", serverUser().nickname)
    }

    /** J34: settings show the account, and reset password opens its screen. */
    @Test
    fun settingsShowAccountAndResetPassword() {
        openMine()
        openFromMine(id.cl_setting, AppSettingActivity::class.java)
        // Settings show the account on its own, without the "Account: " prefix that the Me header
        // adds.
        assertEquals(SEED_ACCOUNT, view<TextView>(id.tv_acc).text.toString())
        openFromMine(id.cl_reset_pwd, ForgetPwdActivity::class.java)
    }

    /** J35: log out tells the server, clears the session and shows login; a later start shows the signed-out tab. */
    @Test
    fun logOut() {
        openMine()
        // The token is kept so it can be replayed after logout, to prove the server itself stopped
        // accepting it.
        val token = SpUtil.decodeString("token")
        openFromMine(id.cl_setting, AppSettingActivity::class.java)
        click(id.rl_log_out)
        phone.run(300)
        confirm()
        assertTrue(phone.await({ phone.front() is LoginActivity }, 10000))
        assertEquals(app.getString(ResR.string.exit_successfully), lastToast())
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())
        assertTrue(SpUtil.decodeString("user").isNullOrEmpty())
        // Putting the old token back lets getUserInfo send it, and the server must answer
        // TOKEN_EXPIRED; the store is then emptied again so the relaunch below is signed out.
        SpUtil.encode("token", token)
        assertEquals(ApiServer.TOKEN_EXPIRED, runBlocking { getApiService().getUserInfo() }.code)
        SpUtil.encode("token", "")

        // Relaunched with no session, the main screen still opens, and the Me tab's sign-in text
        // leads to login.
        showMine()
        click(id.tv_sign_in)
        assertTrue(phone.await({ phone.front() is LoginActivity }, 5000))
    }

    /** J36: deleting the account, once confirmed, tells the server and shows login; the account can't log in. */
    @Test
    fun deleteAccount() {
        openMine()
        openFromMine(id.cl_setting, AppSettingActivity::class.java)
        click(id.cl_delete_acc)
        phone.run(300)
        confirm()
        assertTrue(phone.await({ phone.front() is LoginActivity }, 10000))
        assertEquals(app.getString(ResR.string.delete_tip2), lastToast())
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())
        // Logging in straight through the API with the seed password md5-hashed must now return
        // WRONG_PASSWORD, so the account is refused at the server and not only hidden in the app.
        val login = runBlocking {
            getApiService().login(LoginRequestEntity(SEED_ACCOUNT, SEED_PASSWORD.md5(), "test-registration"))
        }
        assertEquals(ApiServer.WRONG_PASSWORD, login.code)
    }

    /** J37: About shows the version and opens the agreement and the privacy policy. */
    @Test
    fun aboutOpensAgreementAndPrivacy() {
        openMine()
        openFromMine(id.cl_about, AboutActivity::class.java)
        // The version text is compared exactly, including the leading V and the underscores.
        assertEquals("V1.42.12_06_09", view<TextView>(id.tv_version).text.toString())
        openFromMine(id.cl_1, UserAgreementActivity::class.java)
        // The agreement screen is closed and given time to go, so About is in front again for the
        // privacy entry.
        phone.front()!!.finish()
        phone.run(300)
        openFromMine(id.cl_2, PrivacyPolicyActivity::class.java)
    }

    /** J38: a newer version on the server opens its download link; the same version says it is current. */
    @Test
    fun checkForUpdate() {
        openMine()
        click(id.cl_app_update)
        // The first check finds a newer version on the server and hands out an ACTION_VIEW intent
        // for the download address.
        assertTrue(phone.await({ phone.outside.isNotEmpty() }, 10000))
        assertEquals(Intent.ACTION_VIEW, phone.outside.last().action)
        assertEquals("http://app-server.example:8801/", phone.outside.last().dataString)
        // Once the server's version number is set to 42, the check must toast already_latest, and
        // outside must still hold only the first link.
        ApiServer.setVersionNumber(42)
        click(id.cl_app_update)
        val latest = app.getString(ResR.string.already_latest)
        assertTrue(phone.await({ lastToast() == latest }, 10000))
        assertEquals(1, phone.outside.size)
    }

    /** J39: the cache size shows and clearing empties the cache; app data counts in neither and stays. */
    @Test
    fun clearCache() {
        val junk = File(app.cacheDir, "junk.bin")
        // Worked sizes: 3 MiB go into cacheDir and 2 MiB into filesDir, and the screen must read
        // 3MB, so only the cache directory is counted.
        junk.writeBytes(ByteArray(3 * 1024 * 1024))
        val data = File(app.filesDir, "data.bin")
        data.writeBytes(ByteArray(2 * 1024 * 1024))
        openMine()
        openFromMine(id.cl_app_cache, CacheActivity::class.java)
        assertEquals("3MB", view<TextView>(id.tv_cache_size).text.toString())
        click(id.cl_cache)
        phone.run(300)
        confirm()
        phone.run(300)
        // After the confirmed clear the size is recalculated to 0KB, and the junk file must be
        // gone.
        assertEquals("0KB", view<TextView>(id.tv_cache_size).text.toString())
        assertFalse(junk.exists())
        phone.front()!!.finish()
        phone.run(300)
        openFromMine(id.cl_app_cache, CacheActivity::class.java)
        // Reopening the screen must not show megabytes again, and data.bin in filesDir must
        // survive the clear.
        assertFalse(view<TextView>(id.tv_cache_size).text.toString().endsWith("MB"))
        assertTrue(data.exists())
    }
}

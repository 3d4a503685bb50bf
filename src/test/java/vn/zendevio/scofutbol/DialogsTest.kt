/*
 * Robolectric tests of the dialogs shown when the home screen opens: the update dialog and the
 * reward dialog for another app. They also test the once-a-minute gate for interstitial ads.
 * withAppInfo changes the server's app_info before a test runs. startHome then opens MainActivity
 * and waits for the dialog type asked for, and assertView checks the intent the dialog started.
 */
package vn.zendevio.scofutbol

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vn.zendevio.scofutbol.configs.Data
import vn.zendevio.scofutbol.dialogs.RewardDialog
import vn.zendevio.scofutbol.dialogs.UpdateDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val server = TestApp.setUp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun forcedUpdateHasNoCancelAndOkOpensTheStoreButStays() = withAppInfo(3, true, "vn.zendevio.scofutbol") {
        val dialog = startHome<UpdateDialog>()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnCancel).visibility)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertView("market://details?id=vn.zendevio.scofutbol")
        assertTrue(dialog.isShowing)
    }

    @Test
    fun optionalUpdateShowsCancelAndOkOpensAnHttpLinkAsGiven() = withAppInfo(3, false, "http://example.com/app.apk") {
        val dialog = startHome<UpdateDialog>()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnCancel).visibility)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertView("http://example.com/app.apk")
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bonusAppDialogOpensItsLinkOrClosesAndTheSameVersionAsksNoUpdate() {
        // With the fixture's app_info left unchanged, the reward dialog shows. OK opens the bonus
        // app's market page and closes the dialog, and no update dialog follows.
        val dialog = startHome<RewardDialog>()
        assertEquals("Test your football knowledge with Football Quiz!", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertView("market://details?id=com.example.footballquiz")
        assertFalse(dialog.isShowing)
        TestApp.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateDialog })

        val again = startHome<RewardDialog>()
        // Cancel on a second reward dialog only closes it.
        again.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun installedBonusAppShowsNoRewardDialog() = withAppInfo(3, false, "vn.zendevio.scofutbol") {
        // With the bonus package installed, only the update dialog appears and no reward dialog
        // shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.footballquiz" })
        startHome<UpdateDialog>()
        TestApp.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is RewardDialog })
    }

    @Test
    fun interstitialAtMostOnceAMinute() {
        // The first check allows an ad and records the time, so a check straight after is refused.
        val data = Data(app)
        assertTrue(data.isShowAd())
        assertFalse(data.isShowAd())
        val prefs = app.getSharedPreferences("vn.zendevio.scofutbol", Context.MODE_PRIVATE)
        // A stored time 59 seconds back is still refused. One 61 seconds back is allowed and
        // starts a new minute, so the next check is refused again.
        prefs.edit().putLong("TAG_LAST_TIME_SHOW_AD", System.currentTimeMillis() - 59_000).commit()
        assertFalse(data.isShowAd())
        prefs.edit().putLong("TAG_LAST_TIME_SHOW_AD", System.currentTimeMillis() - 61_000).commit()
        assertTrue(data.isShowAd())
        assertFalse(data.isShowAd())
    }

    /**
     * Opens the home screen and polls until a showing dialog of type T exists. It returns the
     * newest such dialog.
     */
    private inline fun <reified T : Dialog> startHome(): T {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var dialog: T? = null
        assertTrue(TestApp.idleUntil {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }
            dialog != null
        })
        return dialog!!
    }

    private fun assertView(uri: String) {
        // Reads the next activity started through the application, which is where the dialogs'
        // intents are recorded.
        val intent = shadowOf(app).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(uri, intent.dataString)
    }

    private fun withAppInfo(versionCode: Int, mustUpdate: Boolean, link: String, test: () -> Unit) {
        // Writes app_info under the data lock, because the server reads it from its own thread.
        synchronized(server.data) {
            server.data.getAsJsonObject("app_info").apply {
                addProperty("version_code", versionCode)
                addProperty("must_update", mustUpdate)
                addProperty("link_download", link)
            }
        }
        test()
    }
}

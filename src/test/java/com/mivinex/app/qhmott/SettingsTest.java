/*
 * Drives the settings screen, the update check and About through taps on Robolectric activities
 * started by Screens.launch, with StubServer answering the app's requests. Each test reaches
 * settings through openSettings, which moves the home pager to its third page and follows the
 * intent that the settings button records. Dialogs and toasts are read from Robolectric shadows,
 * so ShadowAlertDialog.reset comes before the action whose dialog is checked. Server switches such
 * as the update style are put back in a finally block, so later tests see the optional style
 * again.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivinex.app.qhmott.ui.activity.AboutActivity;
import com.mivinex.app.qhmott.ui.activity.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Settings, the update check and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens settings from the profile tab, as a user does. */
    private static Activity openSettings() throws Exception {
        Activity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.id_pager)).setCurrentItem(2);
        Screens.waitFor(() -> main.findViewById(R.id.id_btn_setting).isShown());
        main.findViewById(R.id.id_btn_setting).performClick();
        // Robolectric records a started activity but does not create it, so the test checks that
        // the intent names SettingActivity and builds that activity itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void settingsShowTheVersion() throws Exception {
        Activity settings = openSettings();
        assertTrue(Screens.texts(settings).contains("版本号：1.0"));
    }

    @Test
    public void manualCheckOffersTheServersUpdateAndInstallsTheDownload() throws Exception {
        Activity settings = openSettings();
        // Launching can already leave the launcher's own update dialog behind (see
        // launcherOffersAnUpdateByItself). Resetting here makes the latest dialog the one this
        // click opens.
        ShadowAlertDialog.reset();
        settings.findViewById(R.id.id_layout_newversion).performClick();
        // The server answers on other threads, so the dialog appears only after some looper turns.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("更新提示", shadow.getTitle().toString());
        assertTrue(shadow.getMessage().toString().contains("新增直播回看"));
        assertEquals("以后更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The positive button downloads the package, and the install intent is started on the
        // application, not on the settings activity, so the test waits on the application's
        // shadow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SJY_DEFAULT_DIR/sjy.apk");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the private download through the app's FileProvider
        assertEquals("content://com.mivinex.app.qhmott.fileprovider/cache/SJY_DEFAULT_DIR/sjy.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Once the install intent exists, the download must already be in the cache file that the
        // content URI points to.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void requiredUpdateCannotBePutOff() throws Exception {
        Activity settings = openSettings();
        ShadowAlertDialog.reset();
        // This is set after openSettings, so the launcher's quiet check still sees the optional
        // style and only the manual check gets the required one.
        StubServer.setUpdateStyle("Required");
        try {
            settings.findViewById(R.id.id_layout_newversion).performClick();
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            StubServer.setUpdateStyle("Optional");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A required update hides the put-off button entirely (GONE), so the user has no way to
        // dismiss the update.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void upToDateAppIsToldSoOnlyWhenItAsks() throws Exception {
        // the installed version is the server's
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        ShadowAlertDialog.reset();
        Activity settings = openSettings();
        // the launcher's quiet check says nothing
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Screens.lastToast());
        settings.findViewById(R.id.id_layout_newversion).performClick();
        Screens.waitFor(() -> "已经是最新版本".equals(Screens.lastToast()));
        // An up-to-date answer to a manual check is a toast only, with no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void launcherOffersAnUpdateByItself() throws Exception {
        ShadowAlertDialog.reset();
        // No settings screen is opened here, so the dialog can only come from the check that runs
        // at launch.
        Screens.launch();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("更新提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.id_layout_about).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(Screens.texts(about).contains("1.0"));
    }
}

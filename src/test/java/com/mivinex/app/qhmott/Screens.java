package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.mivinex.app.qhmott.upgrade.UpgradeManager;
import com.mivinex.app.qhmott.upgrade.service.UpgradeService;

import stubserver.StubServer;

/** Test helper: starts the app as its host does and reads what the screens show. */
public final class Screens {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /**
     * Starts the server replacement and the launcher activity named in the manifest. Robolectric
     * does not run bound services by itself, so the upgrade service is bound here as Android would.
     */
    public static Activity launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // a new process starts with a new upgrade manager; the test JVM keeps the last test's
        java.lang.reflect.Field manager = UpgradeManager.class.getDeclaredField("INSTANCE");
        manager.setAccessible(true);
        // The field is static, so it is set on null. Emptying it makes the init below start from
        // no manager, as a new process would.
        manager.set(null, null);
        UpgradeManager.init(app);
        Intent bind = new Intent(app, UpgradeService.class);
        // Without this mapping, a bindService for the upgrade service would find nothing. The
        // binder comes from a service built through its create step.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, UpgradeService.class),
                Robolectric.setupService(UpgradeService.class).onBind(bind));
        // Limiting the launcher intent to this package resolves the manifest's own launcher
        // activity, not a fixed class. If none resolves, info is null and the next line throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        RecyclerView home = activity.findViewById(R.id.id_recycler);
        // Returns only once the home list holds more than one row. If no adapter is set yet,
        // getAdapter() is null and the NullPointerException ends the wait at once.
        waitFor(() -> home.getAdapter().getItemCount() > 1);
        return activity;
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10000 ms of wall time. The condition is checked before the deadline, so
        // one that holds on the last round still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Sleeping 20 ms lets the server threads answer between idles, which gives about
                // 500 rounds before the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false if this view or any ancestor is hidden or detached, so the whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Starts the activity the last tap asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This consumes the recorded start. If no activity was started, the intent is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first shown text view below root with that text, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Test setup: a user the server knows, made with the server's own code and register requests. */
    public static JsonObject signUp(String phone, String password) throws Exception {
        StubServer.start();
        // register needs a verification code, so one is requested first. No value is URL-encoded,
        // so phone and password must not hold &, = or spaces.
        post("authority/verifyCode.do?phoneNO=" + phone);
        return post("userInfo/register.do?pUserName=" + phone + "&verifCode=" + StubServer.codeFor(phone)
                + "&pPassword=" + password + "&pUserNumber=" + phone);
    }

    /** A POST to the server replacement, as the app sends it. */
    public static JsonObject post(String call) throws Exception {
        // An HTTP error status makes getInputStream throw, and a body that is not a JSON object
        // makes getAsJsonObject throw, so either one fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:" + StubServer.PORT + "/mmserver/" + call).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

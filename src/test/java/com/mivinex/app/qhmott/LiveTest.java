/*
 * Runs the live-TV screens under Robolectric against StubServer, stepping through them as a user
 * would: the home tile opens the column list, a channel tap asks for a login, and a second tap
 * opens the channel page with its player, seven-day guide and trial and pay panels. The private
 * helpers below the tests do this navigation, read row texts out of RecyclerViews, and reach the
 * player's private fields by reflection. Time moves only when play idles the main looper. The two
 * fixtures shift the default time zone and reset StubServer before each test, then restore and
 * reset them after it.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mivinex.app.qhmott.common.Const;
import com.mivinex.app.qhmott.player.IMediaPlayer;
import com.mivinex.app.qhmott.ui.activity.LiveChannelDetailActivity;
import com.mivinex.app.qhmott.ui.activity.LiveMainActivity;
import com.mivinex.app.qhmott.ui.activity.webPayActivity;
import com.mivinex.app.qhmott.ui.utils.SPUtils;
import com.mivinex.app.qhmott.ui.utils.SensorUtils;

import stubserver.StubServer;

/** Live TV. A tall screen shows a whole day's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LiveTest {
    /**
     * PHONE has 11 digits; the login test's 10-digit variant relies on that to hit the length
     * check.
     */
    private static final String PHONE = "13900000008", PWD = "secret8";
    /**
     * Base of every expected stream address; channel paths such as ch01/sd.m3u8 are appended, and
     * catch-up adds starttime and endtime parameters.
     */
    private static final String LIVE = "http://media-service.example:15414/mmserver/live/";
    private TimeZone zone;

    /** The guide follows the time of day: the tests run at 10:xx local time (server and app share the zone). */
    @Before
    public void tenOClock() {
        // Saved first, since setDefault below replaces the process-wide zone.
        zone = TimeZone.getDefault();
        // Picks the offset that makes the local hour 10: UTC 03:xx gives +7, UTC 22:xx gives -12,
        // UTC 23:xx gives -13, all within the range ZoneOffset allows. LocalDate.now() reads this
        // zone too, so the guide's today may differ from the UTC date.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(10 - LocalTime.now(ZoneOffset.UTC).getHour())));
        StubServer.reset();
    }

    @After
    public void restoreZoneAndServer() {
        // Puts back the zone saved in tenOClock so later classes see the real one.
        TimeZone.setDefault(zone);
        // Clears any order granted or endpoint failed here so it cannot reach the next test.
        StubServer.reset();
    }

    @Test
    public void liveColumnsShowAsTabs() throws Exception {
        Activity live = live();
        TabLayout tabs = live.findViewById(R.id.id_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("综合频道", tabs.getTabAt(0).getText());
        assertEquals("卫视频道", tabs.getTabAt(1).getText());
    }

    @Test
    public void aColumnListsItsChannelsWithTheProgrammesNowAndNext() throws Exception {
        Activity live = live();
        ViewPager pager = live.findViewById(R.id.id_pager);
        // Switches to column 1 and waits until both of its rows are attached before reading them.
        pager.setCurrentItem(1);
        Screens.waitFor(() -> rows(page(pager, 1)).size() == 2);
        // Each entry is one row's non-empty texts in view order, space-joined, as rows builds
        // them.
        assertEquals(List.of("电视剧小城故事 星河新闻", "家庭剧场 蓝海新闻"), rows(page(pager, 1)));
    }

    @Test
    public void openingAChannelNeedsALogin() throws Exception {
        // The account exists but nobody is logged in, so the first channel tap opens the login
        // dialog instead of the channel.
        Screens.signUp(PHONE, PWD);
        Activity live = live();
        tap(live.getWindow().getDecorView(), "电视剧山河长歌");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty phone is refused locally with a toast, and the dialog stays up for another try.
        logIn(dialog, "", PWD);
        assertEquals("输入账号不正确，请输入正确账号！", Screens.lastToast());
        assertTrue(dialog.isShowing());
        logIn(dialog, PHONE, PWD);
        // Login answers asynchronously; the dialog closes only after the server replies.
        Screens.waitFor(() -> !dialog.isShowing());
        assertEquals("登录成功！", Screens.lastToast());
        // A successful login stores its result and the phone in SPUtils under "msg" and
        // "userName".
        assertEquals("success", SPUtils.get(live, "msg", ""));
        assertEquals(PHONE, SPUtils.get(live, "userName", ""));
        // With the session stored, the same tap now starts the channel page.
        tap(live.getWindow().getDecorView(), "电视剧山河长歌");
        assertEquals(LiveChannelDetailActivity.class.getName(),
                shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChannelPlaysItsSdSourceLiveWithoutALimit() throws Exception {
        LiveChannelDetailActivity detail = open("电视剧山河长歌").get();
        assertEquals(LIVE + "ch01/sd.m3u8", uri(detail));
        // unpaid: plain live arms no trial limit, only the pay bar shows once the controls hide
        play(Duration.ofMinutes(6));
        // Six minutes of looper time, more than the catch-up trial, and playWhenReady stays true
        // on plain live.
        assertTrue(stand(detail).getPlayWhenReady());
        assertTrue(detail.findViewById(R.id.ll_tryAndSee_outside).isShown());
        assertFalse(detail.findViewById(R.id.rl_viewing_end).isShown());
    }

    @Test
    public void theGuideShowsSevenDaysWithPlayedOnNowAndNotYet() throws Exception {
        LiveChannelDetailActivity detail = open("电视剧山河长歌").get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.id_tab);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.id_pager);
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            // Tab i is today minus 6 - i days in MM.dd form: i = 0 is six days ago, i = 6 is
            // today.
            assertEquals(LocalDate.now().minusDays(6 - i).format(DateTimeFormatter.ofPattern("MM.dd")), tabs.getTabAt(i).getText());
        }
        assertEquals(6, pager.getCurrentItem());
        // rows counts only attached children, so 12 means the whole day is laid out.
        Screens.waitFor(() -> rows(page(pager, 6)).size() == 12);
        List<String> today = rows(page(pager, 6));
        // At 10:xx the 06:00 programme has ended, the 08:00 one is on air and the 12:00 one has
        // not started; the last word of each row shows that state.
        assertEquals("06:00 朝闻天下 回看", today.get(2));
        assertEquals("08:00 电视剧山河长歌 播放", today.get(3));
        assertEquals("12:00 午间新闻 未播放", today.get(4));
        Screens.waitFor(() -> rows(page(pager, 5)).size() == 12);
        // Every programme of yesterday has ended, so each of its rows offers catch-up.
        assertTrue(rows(page(pager, 5)).stream().allMatch(r -> r.endsWith(" 回看")));
    }

    /** A failed permission check on return shows a toast; leaving stops the orientation sensor. */
    @Test
    public void aChannelPageSurvivesAFailedCheckAndLeavesCleanly() throws Exception {
        // Gives the shadow SensorManager an accelerometer so the orientation helper has a sensor
        // to listen on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Clears SensorUtils' static mInstance before the page opens; the same field is read back
        // below to find the listener and manager it holds.
        Field sensors = SensorUtils.class.getDeclaredField("mInstance");
        sensors.setAccessible(true);
        sensors.set(null, null);
        ActivityController<LiveChannelDetailActivity> c = open("电视剧山河长歌");
        // From here the permission endpoint answers 500; the page was opened while it still
        // succeeded.
        StubServer.fail("authSearch/getMzDetail.do", 500);
        // Pause then resume makes the page repeat its permission check, which now fails and shows
        // as a toast.
        c.pause().resume();
        Screens.waitFor(() -> "系统异常:HTTP 500 Internal Server Error".equals(Screens.lastToast()));
        SensorEventListener listener = (SensorEventListener) field(sensors.get(null), "listener");
        SensorManager manager = (SensorManager) field(sensors.get(null), "sensorManager");
        // While the page is resumed, the helper's listener is registered.
        assertTrue(shadowOf(manager).hasListener(listener));
        c.pause().stop().destroy();
        // After the full teardown the manager no longer holds that listener.
        assertFalse(shadowOf(manager).hasListener(listener));
    }

    /** On a small screen, at 22:xx, today's guide scrolls down to the programme on air. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void todaysGuideScrollsToTheProgrammeOnAir() throws Exception {
        // Hour of now in UTC, read before the zone changes.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        // Offset that makes local time 22:xx, kept in -12..+11 by floorMod: UTC 05 gives 29 mod 24
        // - 12 = -7, so 05 - 7 = 22 the day before; UTC 22 gives 0.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(22 - hour + 12, 24) - 12)));
        LiveChannelDetailActivity detail = open("晚间新闻").get();
        RecyclerView today = page((ViewPager) detail.findViewById(R.id.id_pager), 6);
        // The on-air row must be among the attached rows of today's list.
        Screens.waitFor(() -> rows(today).contains("22:00 晚间新闻 播放"));
        // The day's first row is no longer attached, so the small list has scrolled down to the
        // 22:00 row.
        assertFalse(rows(today).contains("00:00 午夜剧场 回看"));
    }

    @Test
    public void aPastProgrammePlaysItsCatchUpAFutureOneIsRefused() throws Exception {
        LiveChannelDetailActivity detail = open("电视剧山河长歌").get();
        RecyclerView today = page((ViewPager) detail.findViewById(R.id.id_pager), 6);
        // Tapping an ended programme switches the player to catch-up.
        tap(today, "朝闻天下");
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // The window runs from the tapped programme's start to the next one's: the date in
        // yyyyMMdd followed by 060000, to the same date followed by 080000.
        assertEquals(LIVE + "ch01/sd.m3u8?starttime=" + day + "060000&endtime=" + day + "080000", uri(detail));
        tap(today, "午间新闻");
        // A programme not yet started is refused with a toast, and the catch-up address stays.
        assertEquals("节目尚未播放", Screens.lastToast());
        assertTrue(uri(detail).contains("starttime"));
        // the programme on air goes back to live
        tap(today, "电视剧山河长歌");
        // The plain live address again, without query parameters.
        assertEquals(LIVE + "ch01/sd.m3u8", uri(detail));
    }

    @Test
    public void thePayButtonsOpenThePayPageAndThePermissionIsAskedAgainOnReturn() throws Exception {
        ActivityController<LiveChannelDetailActivity> c = open("电视剧山河长歌");
        LiveChannelDetailActivity detail = c.get();
        // Leaves the trial-ended panel shown, with its pay button.
        catchUpUntilTheTrialEnds(detail);
        click(detail, R.id.ll_viewing_end);
        // Robolectric does not start activities by itself, so the pay page is built from the
        // intent the click queued.
        webPayActivity pay = Robolectric.buildActivity(webPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(Const.WEBURL, shadowOf((WebView) pay.findViewById(R.id.id_webview)).getLastLoadedUrl());
        // paid on the pay page, then back
        StubServer.grantOrder(PHONE, "直播包");
        // The full return path, restart included, is what makes the page ask for the permission
        // again.
        c.pause().stop().restart().start().resume();
        // the new answer comes before the surface here (if after, the old limit may stop the replay first)
        Screens.waitFor(() -> "suc".equals(field(detail, "viewAuth")));
        // Only now the surface arrives, so replay starts under the paid answer.
        surface(detail);
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        // Six more minutes, past the trial length, and playback goes on with neither the end nor
        // the pay panel.
        play(Duration.ofMinutes(6));
        assertTrue(player(detail).isPlayerPlaying());
        assertFalse(detail.findViewById(R.id.rl_viewing_end).isShown());
        assertFalse(detail.findViewById(R.id.ll_tryAndSee_outside).isShown());
    }

    @Test
    public void tryingTheCatchUpAgainReplaysItFromTheStartUnderTheSameLimit() throws Exception {
        LiveChannelDetailActivity detail = open("电视剧山河长歌").get();
        // Remembers the catch-up address the trial ended on.
        String url = catchUpUntilTheTrialEnds(detail);
        click(detail, R.id.tv_try_and_see);
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        assertFalse(detail.findViewById(R.id.rl_viewing_end).isShown());
        // Same address, and a position under 60000 ms shows it restarted rather than resumed.
        assertEquals(url, uri(detail));
        assertTrue(player(detail).getPlayerPositionMs() < 60000);
        // The same limit ends it again; the helper checks both panels.
        catchUpUntilTheTrialEnds(detail);
    }

    @Test
    public void thePlayerControls() throws Exception {
        ActivityController<LiveChannelDetailActivity> c = open("电视剧山河长歌");
        LiveChannelDetailActivity detail = c.get();
        click(detail, R.id.btn_start_or_stop_controller);
        assertTrue("live cannot pause", stand(detail).getPlayWhenReady());
        // Switches to catch-up, where the same button does pause and resume.
        tap(page((ViewPager) detail.findViewById(R.id.id_pager), 6), "朝闻天下");
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        click(detail, R.id.btn_start_or_stop_controller);
        assertFalse(player(detail).isPlayerPlaying());
        click(detail, R.id.btn_start_or_stop_controller);
        assertTrue(player(detail).isPlayerPlaying());
        click(detail, R.id.iv_play_lock);
        // INVISIBLE rather than GONE, so the box keeps its space while locked.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.app_video_top_box).getVisibility());
        click(detail, R.id.iv_play_fullscreen);
        // Fullscreen only requests landscape; the layout changes when the configuration does.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // Robolectric does not rotate on request, so the test switches the qualifiers and delivers
        // the change itself; the guide container is then GONE.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.GONE, detail.findViewById(R.id.id_container).getVisibility());
        // back leaves full screen first, then the page
        click(detail, R.id.iv_play_back);
        // In landscape, back requests portrait and keeps the page open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
        // The same manual rotation back; the guide shows again.
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_container).getVisibility());
        click(detail, R.id.iv_play_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theLoginDialogRefusesAShortPhoneAnEmptyPasswordAWrongOneAndAFailedRequest() throws Exception {
        Screens.signUp(PHONE, PWD);
        Activity live = live();
        tap(live.getWindow().getDecorView(), "电视剧山河长歌");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ten digits are refused by length before any request.
        logIn(dialog, "1390000000", PWD);
        assertEquals("输入账号位数不正确，请输入正确账号！", Screens.lastToast());
        logIn(dialog, PHONE, "");
        assertEquals("输入密码不正确，请输入正确密码！", Screens.lastToast());
        // A wrong password goes to the server; the toast comes only with the answer, hence the
        // wait.
        logIn(dialog, PHONE, "wrong");
        Screens.waitFor(() -> Screens.lastToast().startsWith("登录失败！"));
        assertEquals("登录失败！用户名或密码错误", Screens.lastToast());
        // Makes the login endpoint fail for the next request.
        StubServer.fail("userInfo/login.do", 0);
        logIn(dialog, PHONE, PWD);
        Screens.waitFor(() -> "网络情况不佳，请稍后再试".equals(Screens.lastToast()));
        // On failure the dialog stays open and nothing is written under "msg".
        assertTrue(dialog.isShowing());
        assertEquals("", SPUtils.get(live, "msg", ""));
    }

    @Test
    public void aTimeShiftSourceStartsTenSecondsBehindLiveAndStopsAfterFiveMinutesThenAfterOneSecond() throws Exception {
        ActivityController<LiveChannelDetailActivity> c = open("足球之夜");
        LiveChannelDetailActivity detail = c.get();
        assertEquals(LIVE + "ch03/shift.m3u8", uri(detail));
        // The player starts at most 10000 ms before DURATION_MS, the source length it reports, so
        // ten seconds behind the live edge.
        assertTrue(player(detail).getPlayerPositionMs() >= SimpleExoPlayer.DURATION_MS - 10000);
        play(Duration.ofMinutes(6));
        // After six minutes the limit has stopped playback and shows the end panel.
        assertFalse(stand(detail).getPlayWhenReady());
        assertTrue(detail.findViewById(R.id.rl_viewing_end).isShown());
        assertFalse("no replay of a live stream", detail.findViewById(R.id.tv_try_and_see).isShown());
        // to the pay page and back unpaid: the time shift starts again and stops after a second
        click(detail, R.id.ll_viewing_end);
        // Leaving for the pay page and coming back unpaid runs the full return path.
        c.pause().stop().restart().start().resume();
        surface(detail);
        assertFalse(detail.findViewById(R.id.rl_viewing_end).isShown());
        assertTrue(stand(detail).getPlayWhenReady());
        // Two seconds run past the one-second limit now armed.
        play(Duration.ofSeconds(2));
        assertFalse(stand(detail).getPlayWhenReady());
        assertTrue(detail.findViewById(R.id.rl_viewing_end).isShown());
    }

    @Test
    public void aPaidCatchUpPlaysPastFiveMinutesAndThenTheNextProgramme() throws Exception {
        // Granted before opening, so the first permission answer already covers it.
        StubServer.grantOrder(PHONE, "直播包");
        LiveChannelDetailActivity detail = open("电视剧山河长歌").get();
        tap(page((ViewPager) detail.findViewById(R.id.id_pager), 6), "重播精选");
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        // 31 minutes run past the source's end, so the catch-up of 重播精选 ends.
        play(Duration.ofMinutes(31));
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        // The next programme's window, 06:00 to 08:00, plays now, with no trial end shown.
        assertEquals(LIVE + "ch01/sd.m3u8?starttime=" + day + "060000&endtime=" + day + "080000", uri(detail));
        assertFalse(detail.findViewById(R.id.rl_viewing_end).isShown());
    }

    // ---- the screens a user goes through ----

    /** Home, then the 直播 tile. */
    private static Activity live() throws Exception {
        Activity main = Screens.launch();
        tap(main.getWindow().getDecorView(), "直播");
        // The tile only queues an intent; building LiveMainActivity from it with setup() runs its
        // lifecycle up to resume.
        Activity live = Robolectric.buildActivity(LiveMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager columns = live.findViewById(R.id.id_pager);
        // Columns load from the server: wait for the adapter and for column 0 to have more than
        // one attached row, so later taps find their text.
        Screens.waitFor(() -> columns.getAdapter() != null && rows(page(columns, 0)).size() > 1);
        return live;
    }

    /** Logs in from the dialog a tap on the channel opens, opens the channel and agrees to mobile data. */
    private static ActivityController<LiveChannelDetailActivity> open(String now) throws Exception {
        // The account must exist for logIn to succeed.
        Screens.signUp(PHONE, PWD);
        Activity live = live();
        // The first tap opens the login dialog, since nobody is logged in yet.
        tap(live.getWindow().getDecorView(), now);
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        logIn(login, PHONE, PWD);
        Screens.waitFor(() -> !login.isShowing());
        // The second tap, now logged in, starts the channel page.
        tap(live.getWindow().getDecorView(), now);
        ActivityController<LiveChannelDetailActivity> c =
                Robolectric.buildActivity(LiveChannelDetailActivity.class, shadowOf(live).getNextStartedActivity()).setup();
        // the permission answer comes before the surface here, so the time-shift limit is armed at prepare
        Screens.waitFor(() -> field(c.get(), "zhibo") != null);
        surface(c.get());
        // The next dialog is the mobile-data prompt; its positive button agrees.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns only once playback has been requested.
        Screens.waitFor(() -> stand(c.get()).getPlayWhenReady());
        return c;
    }

    /** Plays today's 朝闻天下 past its five trial minutes; returns its address. */
    private static String catchUpUntilTheTrialEnds(LiveChannelDetailActivity detail) {
        tap(page((ViewPager) detail.findViewById(R.id.id_pager), 6), "朝闻天下");
        Screens.waitFor(() -> player(detail).isPlayerPlaying());
        // Six minutes run past the trial of the 06:00 programme, ended at 10:xx.
        play(Duration.ofMinutes(6));
        assertFalse(player(detail).isPlayerPlaying());
        assertTrue(detail.findViewById(R.id.rl_viewing_end).isShown());
        // Catch-up ends with both the pay and the try-again choices shown.
        assertTrue(detail.findViewById(R.id.tv_try_and_see).isShown());
        return uri(detail);
    }

    /** Robolectric draws no surface: hand one to the callback, as the platform does when the view shows. */
    private static void surface(LiveChannelDetailActivity detail) {
        TextureView view = (TextureView) detail.findViewById(R.id.texture_video_player);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 203);
        Screens.waitFor(() -> true);
    }

    /** Taps a view and lets the screen answer (Butter Knife takes one click per frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.waitFor(() -> true);
    }

    /**
     * Fills both fields and presses login without waiting; callers wait for a toast or for the
     * dialog to close.
     */
    private static void logIn(AlertDialog dialog, String phone, String password) {
        ((TextView) dialog.findViewById(R.id.et_phone_number)).setText(phone);
        ((TextView) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.but_login).performClick();
    }

    // ---- reading the screens ----

    private static void play(Duration time) {
        // Advances the paused main looper's clock by time and runs each task due on the way, so
        // player timers fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps the list row that shows the text. */
    private static void tap(View root, String text) {
        View v = Screens.find(root, text);
        // A missing text fails with the text as message.
        assertNotNull(text, v);
        // Climbs to the direct child of the RecyclerView, so the click goes to the row itself; the
        // text must therefore sit inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.waitFor(() -> true);
    }

    private static RecyclerView page(ViewPager pager, int i) {
        // Relies on the adapter's getItem giving back the fragment shown for page i, whose root
        // view is its list.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The shown texts of each row, space-joined. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen or not yet bound are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A fresh list per row keeps texts from running across rows.
            rows.add(String.join(" ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    private static List<String> texts(View v, List<String> out) {
        // Empty TextViews are skipped, so an unset label adds no extra space.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth-first in child order: a row holding 06:00, 朝闻天下 and 回看 in that order joins to
        // "06:00 朝闻天下 回看"; the instanceof check ends the loop at leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static IMediaPlayer player(Activity detail) {
        return (IMediaPlayer) field(detail, "mPlayer");
    }

    /** The player stand-in: its source lasts 30 min, so a live stream started at its end ends at once. */
    private static SimpleExoPlayer stand(Activity detail) {
        return (SimpleExoPlayer) field(player(detail), "player");
    }

    private static String uri(Activity detail) {
        // String.valueOf gives "null" when no source is set, so a comparison fails as a mismatch
        // rather than throwing.
        return String.valueOf(stand(detail).getMediaUri());
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared there.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}

/*
 * Exercises the single-title play screen and the queue player under Robolectric against
 * StubServer, checking what each screen hands its player. Reflection reaches the screen's mPlayer
 * field and the player inside it, to read the media URI, the play-when-ready flag and the
 * position. Time is driven by idling the main looper, so minutes of playback, control auto-hide
 * and end-of-item advances all happen at once. A usable screen needs these steps in order: start
 * the stub server, declare Wi-Fi so the mobile-data question is skipped, build the activity, and
 * supply a surface texture. After that, awaitPlaying steps the clock until the player plays.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.db.VodRecord;
import com.mivinex.app.qhmott.ui.activity.QueuePlayActivity;
import com.mivinex.app.qhmott.ui.activity.VodPlayActivity;

import stubserver.StubServer;

/** VOD playback and queue playback. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Base of every expected address: episode n of a title plays MEDIA + id + "/" + n + ".m3u8",
     * and a queued item named a plays MEDIA + "a.mp4".
     */
    private static final String MEDIA = "http://media-service.example:15414/mmserver/media/";

    @Test
    public void opensATitleFromHomeAndPlaysItsFirstEpisode() throws Exception {
        Activity main = Screens.launch();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.id_recycler);
        // the rows come in reply order: scroll down to the TV row
        for (int i = 1; !Screens.texts(main).contains("山河长歌"); i++) {
            // Each pass scrolls one position further and waits for that holder to bind before
            // checking the texts again; row copies i because the lambda needs an effectively final
            // value.
            int row = i;
            home.scrollToPosition(row);
            Screens.waitFor(() -> home.findViewHolderForAdapterPosition(row) != null);
        }
        tapText(main, "山河长歌");
        VodPlayActivity play = Robolectric.buildActivity(VodPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        surface(play);
        // on mobile data the player asks once before it plays
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Until the positive button is pressed, the player holds its media but does not play.
        assertFalse(player(play).getPlayWhenReady());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(player(play).getPlayWhenReady());
        // The first episode is the one chosen by default.
        assertEquals(MEDIA + "v08/1.m3u8", uri(play));
        // pause and play again: not asked a second time
        tap(play.findViewById(R.id.btn_start_or_stop_controller));
        // Two taps on the play/pause button: after pausing and resuming, the player plays again
        // with no new dialog.
        tap(play.findViewById(R.id.btn_start_or_stop_controller));
        assertTrue(player(play).getPlayWhenReady());
        assertEquals("山河长歌", title(play));
        List<String> texts = Screens.texts(play);
        // The expected labels are the three tabs and the first and last episode buttons.
        assertTrue(texts.toString(), texts.containsAll(List.of("剧集", "详情", "精彩推荐", "1", "4")));
    }

    @Test
    public void cancellingTheMobileDataQuestionLeavesThePlayerStopped() {
        // Built directly and without wifi(), so the question is asked here too.
        StubServer.start();
        VodPlayActivity play = Robolectric.buildActivity(VodPlayActivity.class, vod("v01")).setup().get();
        surface(play);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(player(play).getPlayWhenReady());
        // The address is already on the player; cancelling only keeps it from playing.
        assertEquals(MEDIA + "v01/1.m3u8", uri(play));
    }

    @Test
    public void choosingAnEpisodePlaysItsAddressAndTheOnePlayingIsKept() {
        VodPlayActivity play = open("v08").get();
        tapText(play, "3");
        awaitPlaying(play);
        assertEquals(MEDIA + "v08/3.m3u8", uri(play));
        // A newly chosen episode starts from the beginning, within 100 ms.
        assertEquals(0, player(play).getCurrentPosition(), 100);
        // One minute of playback on the looper clock.
        idle(Duration.ofMinutes(1));
        SimpleExoPlayer playing = player(play);
        // the episode already playing is tapped again
        tapText(play, "3");
        assertEquals("正在播放", Screens.lastToast());
        // The same player object, and a position near 60000 ms, show that tapping the episode
        // already playing neither rebuilds it nor restarts it.
        assertSame(playing, player(play));
        assertEquals(60000, playing.getCurrentPosition(), 1000);
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNextUntilTheLast() {
        VodPlayActivity play = open("v08").get();
        tapText(play, "3");
        awaitPlaying(play);
        // Thirty-one minutes of clock take episode 3 to its end; the screen moves on to episode 4
        // and keeps playing.
        idle(Duration.ofMinutes(31));
        assertEquals(MEDIA + "v08/4.m3u8", uri(play));
        assertTrue(player(play).getPlayWhenReady());
        idle(Duration.ofMinutes(31));
        // After the last episode ends there is no next one: a toast, the same address, and the
        // player stopped at position 0.
        assertTrue(ShadowToast.showedToast("已经是最后一集"));
        assertEquals(MEDIA + "v08/4.m3u8", uri(play));
        assertFalse(player(play).getPlayWhenReady());
        assertEquals(0, player(play).getCurrentPosition());
    }

    @Test
    public void theDetailsTabShowsTheTitlesFacts() {
        VodPlayActivity play = open("v08").get();
        tapText(play, "详情");
        // the details tab asks the server for the detail itself
        Screens.waitFor(() -> Screens.texts(play).containsAll(List.of("日期：2018-01-05", "导演：郑国华",
                "演员：张远山,刘雪,马骁", "一个家族三代人走过的百年风雨。")));
    }

    @Test
    public void theSimilarTabListsTitlesOfTheSameCategoryThatOpen() {
        VodPlayActivity play = open("v08").get();
        tapText(play, "精彩推荐");
        Screens.waitFor(() -> Screens.texts(play).contains("小城故事"));
        tapText(play, "小城故事");
        // The similar title is checked through the intent its tap starts, which carries v09's id.
        assertEquals("v09", shadowOf(play).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aSingleFilmResumesOnlyItsPositionAndMayHaveNoSimilarTitles() {
        ActivityController<VodPlayActivity> first = open("v20");
        // Two minutes of playback. Destroying the screen stores the record that the second opening
        // reads.
        idle(Duration.ofMinutes(2));
        first.pause().stop().destroy();
        VodPlayActivity play = open("v20").get();
        assertEquals("从上回播放记录继续观看", Screens.lastToast());
        assertEquals(MEDIA + "v20/1.m3u8", uri(play));
        // Resumes near 120000 ms on episode 1, and no episode tab label is shown.
        assertEquals(120000, player(play).getCurrentPosition(), 1000);
        List<String> texts = Screens.texts(play);
        assertFalse(texts.contains("剧集"));
        tapText(play, "精彩推荐");
        // The similar tab shows its empty-state text instead of titles.
        Screens.waitFor(() -> Screens.texts(play).contains("暂无推荐"));
    }

    @Test
    public void favouriteAndUnfavouriteAreKeptInTheDatabase() {
        VodPlayActivity play = open("v08").get();
        tap(play.findViewById(R.id.id_iv_collect));
        assertEquals("已收藏", Screens.lastToast());
        // The favourite is stored under the title id with its name, and the second tap deletes
        // that row.
        assertEquals("山河长歌", App.getDaoSession().getVodFavDao().load("v08").getName());
        tap(play.findViewById(R.id.id_iv_collect));
        assertEquals("已取消收藏", Screens.lastToast());
        assertNull(App.getDaoSession().getVodFavDao().load("v08"));
    }

    @Test
    public void addingToAndRemovingFromTheQueueKeepsThePlayingAddress() {
        VodPlayActivity play = open("v08").get();
        tapText(play, "加入播单");
        assertEquals("已添加至播放列表", Screens.lastToast());
        List<VodPlayList> queue = App.getDaoSession().getVodPlayListDao().loadAll();
        assertEquals(1, queue.size());
        // The queue row stores the address currently playing, episode 1's, together with the title
        // name.
        assertEquals(MEDIA + "v08/1.m3u8", queue.get(0).getPlayUrl());
        assertEquals("山河长歌", queue.get(0).getName());
        // The icon removes what the text button added.
        tap(play.findViewById(R.id.id_iv_add_icon));
        assertEquals("取消添加至播放列表", Screens.lastToast());
        assertTrue(App.getDaoSession().getVodPlayListDao().loadAll().isEmpty());
    }

    @Test
    public void leavingStoresThePlayRecordAndTheNextOpeningResumesFromIt() {
        ActivityController<VodPlayActivity> first = open("v08");
        tapText(first.get(), "3");
        awaitPlaying(first.get());
        idle(Duration.ofMinutes(5));
        first.pause().stop().destroy();
        // Leaving stores one record holding the episode, the position (five minutes is 300000 ms,
        // checked within 1 s) and the player's DURATION_MS.
        VodRecord record = App.getDaoSession().getVodRecordDao().loadAll().get(0);
        assertEquals("v08", record.getId());
        assertEquals("山河长歌", record.getName());
        assertEquals(3, record.getSeries());
        assertEquals(300000, record.getPlayPosition(), 1000);
        assertEquals(SimpleExoPlayer.DURATION_MS, record.getDuration());

        VodPlayActivity play = open("v08").get();
        assertEquals("从上回播放记录继续观看", Screens.lastToast());
        assertEquals(MEDIA + "v08/3.m3u8", uri(play));
        // The reopened screen plays the recorded episode from within 100 ms of the stored
        // position.
        assertEquals(record.getPlayPosition(), player(play).getCurrentPosition(), 100);
    }

    @Test
    public void playPauseSeekAndLockActOnThePlayer() {
        VodPlayActivity play = open("v08").get();
        View controller = play.findViewById(R.id.ll_video_player_controller);
        tap(play.findViewById(R.id.btn_start_or_stop_controller));
        assertFalse(player(play).getPlayWhenReady());
        // a paused player keeps its controls shown
        idle(Duration.ofSeconds(6));
        assertTrue(controller.isShown());
        // dragging the seek bar seeks on release and plays again
        SeekBar seekbar = (SeekBar) play.findViewById(R.id.progressbar_controller);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        // The listener is driven by hand in the order a drag calls it: start tracking, a user
        // progress change, stop tracking. 600000 ms is the ten-minute mark.
        drag.onStartTrackingTouch(seekbar);
        seekbar.setProgress(600000);
        drag.onProgressChanged(seekbar, 600000, true);
        drag.onStopTrackingTouch(seekbar);
        // A zero idle runs the work the release posted.
        idle(Duration.ZERO);
        assertEquals(600000, player(play).getCurrentPosition());
        assertTrue(player(play).getPlayWhenReady());
        // playing, the controls hide after 5 s
        idle(Duration.ofSeconds(5));
        assertFalse(controller.isShown());
        // Locking shows the controller but sets its top and bottom bars INVISIBLE.
        tap(play.findViewById(R.id.iv_play_lock));
        assertTrue(controller.isShown());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.app_video_top_box).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.app_video_bottom_box).getVisibility());
    }

    @Test
    public void fullScreenShowsTheEpisodeListAndBackReturnsToPortrait() {
        ActivityController<VodPlayActivity> c = open("v08");
        VodPlayActivity play = c.get();
        tap(play.findViewById(R.id.iv_play_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        // Robolectric does not rotate on a requested orientation, so the test applies the
        // landscape qualifier and configuration change itself.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        // In landscape the portrait content area is hidden.
        assertFalse(play.findViewById(R.id.layout).isShown());
        tapText(play, "选集");
        RecyclerView list = (RecyclerView) play.findViewById(R.id.lv_play_queue);
        // The episode picker lists all four episodes before one is chosen.
        Screens.waitFor(() -> list.getChildCount() == 4);
        tapText(play, "第2集");
        awaitPlaying(play);
        assertEquals(MEDIA + "v08/2.m3u8", uri(play));
        tap(play.findViewById(R.id.iv_play_back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        // Back from full screen returns to portrait and leaves the activity running.
        assertFalse(play.isFinishing());
    }

    @Test
    public void withoutAnIdThePlayScreenCloses() {
        // A null id and a missing extra both make the screen finish; setup then destroy runs the
        // whole lifecycle.
        Activity play = Robolectric.buildActivity(VodPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                        .putExtra("id", (String) null)).setup().destroy().get();
        assertEquals("无播放地址", Screens.lastToast());
        assertTrue(play.isFinishing());
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class);
        assertTrue(Robolectric.buildActivity(VodPlayActivity.class, bare).setup().destroy().get().isFinishing());
    }

    @Test
    public void aTitleWithoutAnAddressSaysSoAndCannotBeQueued() {
        StubServer.start();
        wifi();
        VodPlayActivity play = Robolectric.buildActivity(VodPlayActivity.class, vod("v22")).setup().get();
        // With Wi-Fi set the title loads, and its missing address is reported by a toast instead
        // of played.
        Screens.waitFor(() -> "播放地址异常".equals(Screens.lastToast()));
        tap(play.findViewById(R.id.id_tv_add));
        // Queuing is refused, so no queue row is written.
        assertEquals(0, App.getDaoSession().getVodPlayListDao().count());
    }

    @Test
    public void theSurfaceIsReleasedWithItsTexture() {
        assertTrue(releasesItsSurface(open("v01").get()));
    }

    @Test
    public void theQueuePlayerStartsAtTheTappedItem() throws Exception {
        // Queue rows a, b and c are named na, nb and nc and play MEDIA + letter + ".mp4".
        queue("a", "b", "c");
        Activity main = Screens.launch();
        wifi();
        tap(main.findViewById(R.id.id_btn_play_queue));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Waits for the list to load before the second item is tapped.
        Screens.waitFor(() -> Screens.texts(list).contains("nb"));
        tapText(list, "nb");
        QueuePlayActivity play = Robolectric.buildActivity(QueuePlayActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        surface(play);
        awaitPlaying(play);
        assertEquals(MEDIA + "b.mp4", uri(play));
        assertEquals("nb", title(play));
        // The queue player runs in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
    }

    @Test
    public void theQueueMovesOnAtTheEndOfAnItemAndStopsAfterTheLast() {
        queue("a", "b", "c");
        // out of range starts at the first item
        QueuePlayActivity play = openQueue(7);
        assertEquals(MEDIA + "a.mp4", uri(play));
        tapText(play, "选集");
        Screens.waitFor(() -> Screens.texts(play).contains("nb"));
        tapText(play, "nb");
        awaitPlaying(play);
        assertEquals(MEDIA + "b.mp4", uri(play));
        idle(Duration.ofMinutes(31));
        // The end of b moves on to c, with its title, and playback continues.
        assertEquals(MEDIA + "c.mp4", uri(play));
        assertTrue(player(play).getPlayWhenReady());
        assertEquals("nc", title(play));
        idle(Duration.ofMinutes(31));
        // After c, the last item, the same last-item toast as for episodes appears and playback
        // stops.
        assertTrue(ShadowToast.showedToast("已经是最后一集"));
        assertEquals(MEDIA + "c.mp4", uri(play));
        assertFalse(player(play).getPlayWhenReady());
    }

    @Test
    public void anEmptyQueueClosesAndAnItemWithoutAddressIsReported() {
        StubServer.start();
        // With no queue rows the player finishes at once.
        Activity empty = Robolectric.buildActivity(QueuePlayActivity.class, queueIntent(0)).setup().get();
        assertTrue(empty.isFinishing());
        // A row with no address: the screen reports it and stays open.
        App.getDaoSession().getVodPlayListDao().insert(new VodPlayList(null, null, "x", null, 0, 0));
        Activity play = Robolectric.buildActivity(QueuePlayActivity.class, queueIntent(0)).setup().get();
        assertEquals("播放路径异常", Screens.lastToast());
        assertFalse(play.isFinishing());
        // started with no extras at all, it starts at the first item too
        ShadowToast.reset();
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), QueuePlayActivity.class);
        assertFalse(Robolectric.buildActivity(QueuePlayActivity.class, bare).setup().get().isFinishing());
        assertEquals("播放路径异常", Screens.lastToast());
        // picked from the list while another item plays
        queue("a");
        QueuePlayActivity playing = openQueue(1);
        tapText(playing, "选集");
        Screens.waitFor(() -> Screens.texts(playing).contains("x"));
        ShadowToast.reset();
        tapText(playing, "x");
        assertEquals("播放路径异常", Screens.lastToast());
        assertEquals("x", title(playing));
    }

    // --- helpers ---

    private static Intent vod(String id) {
        // The title id is the only extra the play screen is given.
        return new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class).putExtra("id", id);
    }

    private static Intent queueIntent(int position) {
        // The position is an index into the queue rows.
        return new Intent(RuntimeEnvironment.getApplication(), QueuePlayActivity.class).putExtra("position", position);
    }

    /** The play screen as Router starts it, on Wi-Fi, once its player plays. */
    private static ActivityController<VodPlayActivity> open(String id) {
        // The order matters: server and Wi-Fi before setup, the surface after it, then the clock
        // is stepped until the player plays.
        StubServer.start();
        wifi();
        ActivityController<VodPlayActivity> c = Robolectric.buildActivity(VodPlayActivity.class, vod(id)).setup();
        surface(c.get());
        awaitPlaying(c.get());
        return c;
    }

    private static QueuePlayActivity openQueue(int position) {
        StubServer.start();
        wifi();
        QueuePlayActivity play = Robolectric.buildActivity(QueuePlayActivity.class, queueIntent(position)).setup().get();
        surface(play);
        awaitPlaying(play);
        return play;
    }

    private static void queue(String... names) {
        for (String n : names) {
            // Ids are left to the DAO; the stored name is the argument with n in front.
            App.getDaoSession().getVodPlayListDao().insert(new VodPlayList(null, MEDIA + n + ".mp4", "n" + n, null, 0, 0));
        }
    }

    private static void wifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Makes a connected Wi-Fi network the active one, which the screens take as no reason to
        // ask about mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Robolectric gives a TextureView no surface: hand the screen the one a device would. */
    private static void surface(Activity activity) {
        TextureView view = (TextureView) activity.findViewById(R.id.texture_video_player);
        // Calls the screen's own listener with a 1x1 texture, so it must run after setup, once the
        // listener is set.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
    }

    /** The player stand-in inside the screen's ExoMediaPlayer. */
    private static SimpleExoPlayer player(Activity activity) {
        try {
            // Two reflective steps: the activity's private mPlayer, then that object's player
            // field. Both fields are looked up on the exact runtime class. Before media is
            // prepared the result can be null, which awaitPlaying allows for.
            Field f = activity.getClass().getDeclaredField("mPlayer");
            f.setAccessible(true);
            Object exo = f.get(activity);
            Field g = exo.getClass().getDeclaredField("player");
            g.setAccessible(true);
            return (SimpleExoPlayer) g.get(exo);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Tells the screen its texture is destroyed: whether it hands the texture back and released its Surface. */
    private static boolean releasesItsSurface(Activity activity) {
        try {
            // The surface is read before the destroy callback so that its state can be checked
            // afterwards.
            Field f = activity.getClass().getDeclaredField("surface");
            f.setAccessible(true);
            Surface surface = (Surface) f.get(activity);
            TextureView view = (TextureView) activity.findViewById(R.id.texture_video_player);
            // True only if the listener returns true, which tells TextureView to release the
            // texture itself, and the wrapped Surface is no longer valid; a false return skips the
            // validity check.
            return view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0)) && !surface.isValid();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String uri(Activity activity) {
        // The URI the screen last gave the player, as a string to compare with MEDIA-based
        // addresses.
        return player(activity).getMediaUri().toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_play_title)).getText().toString();
    }

    /** Screens.waitFor, the clock running on in 500 ms steps for the screens' retries. */
    private static void await(BooleanSupplier condition) {
        Screens.waitFor(() -> {
            // Checks before advancing, so a condition that is already true costs no clock time.
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(Duration.ofMillis(500));
            return false;
        });
    }

    private static void awaitPlaying(Activity activity) {
        // Null is checked first because the player exists only once the screen has prepared media.
        await(() -> player(activity) != null && player(activity).getPlayWhenReady());
    }

    private static void idle(Duration duration) {
        // Runs every main-looper task due within the duration and moves the clock on;
        // Duration.ZERO runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Clicks and lets Butter Knife's one-click-per-frame guard reset. */
    private static void tap(View view) {
        view.performClick();
        idle(Duration.ZERO);
    }

    /** Taps the clickable view that holds the shown text. */
    private static void tapText(Activity activity, String text) {
        // Searches the decor view for the text, then climbs to the nearest clickable ancestor,
        // such as the row or tab holding the label.
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }
}

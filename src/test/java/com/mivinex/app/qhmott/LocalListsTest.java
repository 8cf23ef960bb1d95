/*
 * Drives the profile tab's favourites, play-history and play-queue list screens under Robolectric.
 * Entries are made either by opening the play screen and tapping its buttons, or by inserting rows
 * straight through the app's DAO session. The test then clicks the tab button and builds the
 * started list activity from the captured intent. Rows are read back as the texts of the
 * recycler's attached children, so assertions see only what is laid out. Clicks go through tap so
 * the main looper runs between them, and waitFor covers every step where a screen loads or deletes
 * asynchronously.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.model.db.VodFav;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.db.VodRecord;
import com.mivinex.app.qhmott.ui.activity.QueuePlayActivity;
import com.mivinex.app.qhmott.ui.activity.VodPlayActivity;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Favourites, watch history and the play queue from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

    @Test
    public void favouriteTakenOnThePlayScreenOpensFromTheProfileAndResumes() throws Exception {
        Activity main = Screens.launch();
        // Tapping the collect icon while the play screen is open stores the favourite, and play
        // tears that screen down before the list is opened.
        play(main, "v01", R.id.id_iv_collect);
        // One expected row, so open returns only once the single favourite is laid out.
        Activity list = open(main, R.id.id_btn_collection, 1);
        assertEquals("我的收藏", list.getTitle().toString());
        assertEquals(List.of("疾风追击"), rows(list, R.id.id_tv_title));
        row(list, 0).performClick();
        // The row click is checked through the intent it starts rather than by running that
        // activity: the play screen for the same id.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VodPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v01", next.getStringExtra("id"));
    }

    @Test
    public void leftPlayScreenShowsInHistoryWithEpisodeAndResumes() throws Exception {
        Activity main = Screens.launch();
        // No buttons are tapped. Leaving the screen writes the history row, and because the clock
        // barely moves, the watched time is under a minute on episode 1.
        play(main, "v08");
        Activity list = open(main, R.id.id_btn_play_record, 1);
        assertEquals(List.of("山河长歌 第1集"), rows(list, R.id.id_tv_title));
        assertEquals(List.of("观看少于一分钟"), rows(list, R.id.id_tv_time));
        row(list, 0).performClick();
        assertEquals("v08", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void queuedTitlesOpenTheQueuePlayerAtTheTappedPosition() throws Exception {
        Activity main = Screens.launch();
        // The text button and the icon both add to the queue, and the list shows the entries in
        // the order they were added.
        play(main, "v01", R.id.id_tv_add);
        play(main, "v03", R.id.id_iv_add_icon);
        Activity list = open(main, R.id.id_btn_play_queue, 2);
        assertEquals(List.of("疾风追击", "深海营救"), rows(list, R.id.id_tv_title));
        // The second row is tapped, so the queue player must receive position 1; reading the
        // default of -1 would mean the extra was not passed.
        row(list, 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QueuePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void editModeDeletesTickedRowsThenAllAndReloads() throws Exception {
        Activity main = Screens.launch();
        for (String name : new String[]{"疾风追击", "深海营救", "雨巷之约"}) {
            // Favourites are inserted directly, with ids built from the names, so no play screen
            // is needed; three rows is what open waits for.
            App.getDaoSession().getVodFavDao().insert(new VodFav("id" + name, name, null, 0, 0, 0));
        }
        Activity list = open(main, R.id.id_btn_collection, 3);
        Button edit = list.findViewById(R.id.id_btn_edit);
        // Entering edit mode relabels the button and shows the bottom bar and a check box on each
        // row.
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertTrue(list.findViewById(R.id.id_container_bottom).isShown());
        assertTrue(row(list, 0).findViewById(R.id.id_check_box).isShown());
        // delete with nothing ticked changes nothing and says nothing
        tap(list.findViewById(R.id.id_btn_delete));
        assertEquals(3, App.getDaoSession().getVodFavDao().count());
        // tick the second row and delete it
        row(list, 1).findViewById(R.id.id_check_box).performClick();
        tap(list.findViewById(R.id.id_btn_delete));
        // Deleting is asynchronous, so the wait needs both the success toast and the list
        // shrinking to two rows.
        Screens.waitFor(() -> "删除成功".equals(Screens.lastToast()) && rows(list, R.id.id_tv_title).size() == 2);
        assertEquals(List.of("疾风追击", "雨巷之约"), rows(list, R.id.id_tv_title));
        // select all, delete, the list reloads empty
        Button all = list.findViewById(R.id.id_btn_check_all);
        // Select all ticks every remaining row and flips its own label.
        tap(all);
        assertEquals("取消全选", all.getText().toString());
        tap(list.findViewById(R.id.id_btn_delete));
        Screens.waitFor(() -> rows(list, R.id.id_tv_title).isEmpty());
        assertEquals(0, App.getDaoSession().getVodFavDao().count());
        // Once the list has reloaded empty, the select-all label is back to its initial text.
        assertEquals("全选", all.getText().toString());
        assertEquals(2, ShadowToast.shownToastCount()); // none for the empty delete
    }

    @Test
    public void historyShowsEpisodeOnlyAboveZeroAndTimeAsHoursMinutesSeconds() throws Exception {
        Activity main = Screens.launch();
        // Positions are in milliseconds and the last argument is the episode. 3725000 ms is 3725
        // s, or 1 h 2 min 5 s, shown as 01:02:05 with episode 2 added to the title. 61999 ms shows
        // 00:01:01, so the leftover 999 ms is dropped. 59999 ms is under a minute and gets the
        // short label. Episode 0 adds nothing to the title.
        App.getDaoSession().getVodRecordDao().insertInTx(new VodRecord("v08", "山河长歌", null, 3725000, 0, 2),
                new VodRecord("v01", "疾风追击", null, 61999, 0, 0), new VodRecord("v03", "深海营救", null, 59999, 0, 0));
        Activity list = open(main, R.id.id_btn_play_record, 3);
        assertEquals(List.of("山河长歌 第2集", "疾风追击", "深海营救"), rows(list, R.id.id_tv_title));
        assertEquals(List.of("已观看 01:02:05", "已观看 00:01:01", "观看少于一分钟"), rows(list, R.id.id_tv_time));
    }

    @Test
    public void selectAllTogglesAndUntickingARowResetsTheLabel() throws Exception {
        Activity main = Screens.launch();
        // The ids are null so the DAO fills them in; a's id is read only after insertInTx, and the
        // final check depends on that.
        VodPlayList a = new VodPlayList(null, "http://a", "疾风追击", null, 0, 0);
        VodPlayList b = new VodPlayList(null, "http://b", "深海营救", null, 0, 0);
        App.getDaoSession().getVodPlayListDao().insertInTx(a, b);
        Activity list = open(main, R.id.id_btn_play_queue, 2);
        tap(list.findViewById(R.id.id_btn_edit));
        Button all = list.findViewById(R.id.id_btn_check_all);
        // a second tap on select all clears the ticks
        tap(all);
        // After select all, the second row's box is ticked as well as the first.
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.id_check_box)).isChecked());
        tap(all);
        assertEquals("全选", all.getText().toString());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.id_check_box)).isChecked());
        // select all, then untick the first row: the label goes back, only the second is deleted
        tap(all);
        // Unticking one row while all are ticked resets the select-all label, and the delete then
        // removes only the row still ticked.
        row(list, 0).findViewById(R.id.id_check_box).performClick();
        assertEquals("全选", all.getText().toString());
        tap(list.findViewById(R.id.id_btn_delete));
        Screens.waitFor(() -> rows(list, R.id.id_tv_title).size() == 1);
        // Only the first queued item may remain.
        assertEquals(List.of(a.getId()), idsOfQueue());
    }

    @Test
    public void backEndsEditingBeforeItClosesAndSelectAllOnAnEmptyListKeepsItsLabel() throws Exception {
        Activity main = Screens.launch();
        // Zero expected rows: history is empty, so open returns as soon as the recycler has no
        // children.
        Activity list = open(main, R.id.id_btn_play_record, 0);
        Button edit = list.findViewById(R.id.id_btn_edit);
        tap(edit);
        Button all = list.findViewById(R.id.id_btn_check_all);
        // Select all on an empty list leaves its label unchanged.
        tap(all);
        assertEquals("全选", all.getText().toString());
        // The first back press only leaves edit mode; the second one finishes the screen.
        list.onBackPressed();
        assertEquals("编辑", edit.getText().toString());
        assertFalse(list.findViewById(R.id.id_container_bottom).isShown());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    /**
     * Ids of every queue row in the order loadAll returns them, to compare against entities
     * created in the test.
     */
    private static List<Long> idsOfQueue() {
        List<Long> ids = new ArrayList<>();
        for (VodPlayList item : App.getDaoSession().getVodPlayListDao().loadAll()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** Opens a title on the play screen as the app does, taps the given buttons, then leaves it. */
    private static void play(Activity main, String id, int... taps) {
        // A bean carrying only the id is enough for Router to build the play screen's intent.
        VodViewBean bean = new VodViewBean();
        bean.setId(id);
        Router.navigateToVodPlayActivity(main, bean);
        // The intent Router started from main is built into a real activity here, since
        // Robolectric only records started intents.
        ActivityController<VodPlayActivity> play = Robolectric.buildActivity(VodPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TextView title = (TextView) play.get().findViewById(R.id.tv_play_title);
        // Taps wait until the title text is filled, so they act on a loaded title rather than on
        // an empty screen.
        Screens.waitFor(() -> title.length() > 0);
        for (int view : taps) {
            tap(play.get().findViewById(view));
        }
        // Running pause, stop and destroy lets the screen do its leave-time work, such as writing
        // the history row that the history test reads.
        play.pause().stop().destroy();
    }

    /** Selects the profile tab, taps one of its buttons and starts the list screen it asks for. */
    private static Activity open(Activity main, int button, int rows) throws Exception {
        ((ViewPager) main.findViewById(R.id.id_pager)).setCurrentItem(2);
        // Page index 2 is the profile tab; its button is clicked only after the pager has shown
        // it.
        Screens.waitFor(() -> main.findViewById(button).isShown());
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The list activity's class comes from the intent, so one helper serves the favourites,
        // history and queue screens.
        Activity list = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // The exact row count doubles as the signal that the screen's data has loaded.
        Screens.waitFor(() -> rows(list, R.id.id_tv_title).size() == rows);
        return list;
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        Screens.waitFor(() -> true);
    }

    private static View row(Activity list, int position) {
        // getChildAt indexes attached children, which match adapter positions only while the list
        // sits at its top, as these short lists do.
        return ((RecyclerView) list.findViewById(R.id.id_recycler)).getChildAt(position);
    }

    private static List<String> rows(Activity list, int textId) {
        RecyclerView recycler = list.findViewById(R.id.id_recycler);
        List<String> out = new ArrayList<>();
        // Reads the given TextView from every attached row, in child order.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            out.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }
}

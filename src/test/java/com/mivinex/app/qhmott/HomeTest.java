package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.db.Category;
import com.mivinex.app.qhmott.model.greendao.gen.CategoryDao;
import com.mivinex.app.qhmott.ui.activity.FilterActivity;
import com.mivinex.app.qhmott.ui.activity.LiveMainActivity;
import com.mivinex.app.qhmott.ui.activity.MoreActivity;
import com.mivinex.app.qhmott.ui.activity.SearchActivity;
import com.mivinex.app.qhmott.ui.activity.VodListActivity;
import com.mivinex.app.qhmott.ui.activity.VodPlayActivity;
import com.mivinex.app.qhmott.ui.adapter.CategoryPortalAdapter;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import stubserver.StubServer;

/** Home, all categories, category lists, filter and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetSchedulersAndServer() {
        // setOnIOScheduler changes RxJava globally. Resetting keeps the immediate scheduler from
        // carrying into the next test.
        RxJavaHooks.reset();
        StubServer.reset();
    }

    @Test
    public void homeShowsTheServersCategoriesAndRows() throws Exception {
        Activity main = Screens.launch();
        List<String> texts = Screens.texts(main);
        // tiles: live first, the shown categories (the hidden 专题 left out), more last
        assertTrue(texts.toString(), texts.containsAll(List.of("直播", "电影", "电视剧", "综艺", "动漫", "更多")));
        assertTrue(texts.toString(), !texts.contains("专题"));
        // the banner pages the server's banner list
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.id_banner)).getChildAt(0);
        // The banner has four pages.
        assertEquals(4, banner.getAdapter().getCount());
        // one row of recommended titles per category
        RecyclerView home = main.findViewById(R.id.id_recycler);
        // Scrolls to the last row so it gets bound. Row 1 is the first category, so the five items
        // are position 0 plus the four shown categories.
        home.scrollToPosition(4);
        Screens.waitFor(() -> Screens.texts(main).contains("更多 >"));
        assertTrue(Screens.texts(main).toString(), home.getAdapter().getItemCount() == 5);
    }

    /** The server no longer knows the stored token, so the home page logs the user out. */
    @Test
    public void homeLogsOutAStaleSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "msg", "success");
        SPUtils.put(app, "token", "stale");
        Screens.launch();
        // The home page checks the stored token. When the server rejects it, both keys are removed
        // and read back as null.
        Screens.waitFor(() -> SPUtils.get(app, "token", null) == null);
        assertNull(SPUtils.get(app, "msg", null));
    }

    @Test
    public void bannerPageOpensThePlayScreen() throws Exception {
        Activity main = Screens.launch();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.id_banner)).getChildAt(0);
        Screens.waitFor(() -> banner.getChildCount() > 0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page whose left edge matches the scroll offset is the one on screen; only that
            // one is tapped.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        assertOpensPlay(main, "v08");
    }

    /** The category shows one tab per sub-category. */
    @Test
    public void tileOpensTheCategoryWithItsSubCategoryTabs() throws Exception {
        Activity main = Screens.launch();
        tap(main, "电视剧");
        Activity list = Screens.next(main, VodListActivity.class);
        Screens.waitFor(() -> Screens.texts(list).containsAll(List.of("电视剧", "国产剧", "港剧", "美剧")));
    }

    /** A row's more: the first tab's titles, then the end of the list on pulling up. */
    @Test
    public void rowMoreOpensTheCategoryAndPagesItsTitles() throws Exception {
        Activity main = Screens.launch();
        View row = row(main, 1);
        assertEquals("电影", ((TextView) row.findViewById(R.id.id_tv_title)).getText().toString());
        row.findViewById(R.id.id_tv_more).performClick();
        Activity list = Screens.next(main, VodListActivity.class);
        Screens.waitFor(() -> Screens.texts(list).containsAll(List.of("疾风追击", "铁血边城", "深海营救")));
        // The first tab has only these three titles, so a single pull reaches the end.
        pullUp(list.findViewById(R.id.layout_spring));
        assertEquals("已无更多影片", Screens.lastToast());
    }

    @Test
    public void liveTileOpensLiveTv() throws Exception {
        Activity main = Screens.launch();
        tap(main, "直播");
        Activity live = Screens.next(main, LiveMainActivity.class);
        Screens.waitFor(() -> Screens.texts(live).containsAll(List.of("综合频道", "卫视频道")));
    }

    /** Every category, the live entry first and the hidden 专题 left out. */
    @Test
    public void moreTileOpensAllCategories() throws Exception {
        Activity main = Screens.launch();
        tap(main, "更多");
        Activity more = Screens.next(main, MoreActivity.class);
        Screens.waitFor(() -> Screens.texts(more).containsAll(List.of("直播", "电影", "电视剧", "综艺", "动漫")));
        List<String> texts = Screens.texts(more);
        // Live sits directly before the first category.
        assertEquals(texts.indexOf("直播") + 1, texts.indexOf("电影"));
        assertFalse(texts.contains("专题"));
    }

    /** A poster opens the play screen (a category list's poster takes the same VodAdapter path). */
    @Test
    public void posterInARowOpensThePlayScreen() throws Exception {
        Activity main = Screens.launch();
        RecyclerView posters = row(main, 2).findViewById(R.id.id_recycler_film);
        Screens.waitFor(() -> posters.getChildCount() > 0);
        posters.getChildAt(0).performClick();
        assertOpensPlay(main, "v08");
    }

    /** A dragged category keeps its place in the database and on the next home page. */
    @Test
    public void draggedCategoryOrderIsKeptForTheHomePage() throws Exception {
        Activity main = Screens.launch();
        tap(main, "更多");
        Activity more = Screens.next(main, MoreActivity.class);
        RecyclerView grid = more.findViewById(R.id.id_recycler);
        Screens.waitFor(() -> grid.getChildCount() == 5);
        // Child 0 is the live tile, so this drags the fourth category (动漫) onto the first (电影).
        drag(grid, grid.getChildAt(4), grid.getChildAt(1));
        CategoryDao dao = App.getDaoSession().getCategoryDao();
        // The saved order is written later, so the test waits for it. 动漫 moves to the front and
        // the rest shift down one.
        Screens.waitFor(() -> lmIds(dao).equals(List.of("anime", "movie", "tv", "variety")));
        Activity home = Screens.launch();
        List<String> texts = Screens.texts(home);
        int live = texts.indexOf("直播");
        // The six tiles run from live to more, with the saved order in between.
        assertEquals(List.of("直播", "动漫", "电影", "电视剧", "综艺", "更多"), texts.subList(live, live + 6));
        assertEquals("动漫", ((TextView) row(home, 1).findViewById(R.id.id_tv_title)).getText().toString());
    }

    /** The menu opens the filter with its area, type and year options. */
    @Test
    public void menuOpensTheFilterWithItsOptions() throws Exception {
        Activity main = Screens.launch();
        tap(main, "电影");
        Activity list = Screens.next(main, VodListActivity.class);
        shadowOf(list).clickMenuItem(R.id.id_item_filter);
        Activity filter = Screens.next(list, FilterActivity.class);
        Screens.waitFor(() -> ((ViewGroup) filter.findViewById(R.id.id_radio_group_year)).getChildCount() > 0);
        assertEquals(List.of("全部", "内地", "香港", "美国", "日本"), texts(filter.findViewById(R.id.id_radio_group_area)));
        assertEquals(List.of("全部", "动作", "喜剧", "爱情", "剧情", "综艺", "动画"), texts(filter.findViewById(R.id.id_radio_group_category)));
        assertEquals(List.of("全部", "2018", "2017", "2016", "2015"), texts(filter.findViewById(R.id.id_radio_group_year)));
    }

    /** An option narrows the titles; pulling up appends the next page until the end. */
    @Test
    public void filterNarrowsAndPagesTheTitles() throws Exception {
        Activity main = Screens.launch();
        tap(main, "电影");
        Activity list = Screens.next(main, VodListActivity.class);
        // the filter asks for page 1 once per option row at the start: requests run in turn so
        // none of those replies lands after the chosen filter's
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        shadowOf(list).clickMenuItem(R.id.id_item_filter);
        Activity filter = Screens.next(list, FilterActivity.class);
        RadioGroup area = filter.findViewById(R.id.id_radio_group_area);
        RecyclerView grid = filter.findViewById(R.id.id_recycler);
        // Nine titles is the unfiltered first page.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 9);
        area.getChildAt(1).performClick();
        // The summary line reads the chosen type, area and year in that order.
        assertTrue(Screens.texts(filter).contains("全部类型 内地 全部年份"));
        Screens.waitFor(() -> Screens.texts(filter).contains("铁血边城") && !Screens.texts(filter).contains("疾风追击"));
        View spring = filter.findViewById(R.id.layout_spring);
        pullUp(spring);
        // The second page brings the total from 9 to 11. The next pull finds nothing more.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 11);
        pullUp(spring);
        assertEquals("已无更多影片", Screens.lastToast());
        ((RadioGroup) filter.findViewById(R.id.id_radio_group_category)).getChildAt(6).performClick();
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    /** Failed requests of the home's order check and of the filter show a toast. */
    @Test
    public void failedHomeAndFilterRequestsShowAToast() throws Exception {
        // A stored token makes the home page run the order check, which fails with status 0.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "t1");
        StubServer.fail("authSearch/userOrderSearch.do", 0);
        Activity main = Screens.launch();
        Screens.waitFor(() -> "网络情况不佳，请稍后再试".equals(Screens.lastToast()));
        tap(main, "电影");
        Activity list = Screens.next(main, VodListActivity.class);
        shadowOf(list).clickMenuItem(R.id.id_item_filter);
        Activity filter = Screens.next(list, FilterActivity.class);
        RecyclerView grid = filter.findViewById(R.id.id_recycler);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 9);
        // The failure is set after the first page has loaded, so only the option's request fails.
        StubServer.fail("search/getSearchResult.do", 500);
        ((RadioGroup) filter.findViewById(R.id.id_radio_group_area)).getChildAt(1).performClick();
        Screens.waitFor(() -> "系统异常:HTTP 500 Internal Server Error".equals(Screens.lastToast()));
    }

    /** The titles matching the keyword, with their count in the tab. */
    @Test
    public void searchFindsTitlesByKeyword() throws Exception {
        search("山", "点播(2)", "山河长歌", "山海小英雄");
    }

    @Test
    public void searchResultOpensThePlayScreen() throws Exception {
        Activity search = search("山", "山海小英雄");
        // The pager's child 0 is the titles list and child 1 the replays. Item 1 is the second
        // hit, 山海小英雄.
        RecyclerView vods = (RecyclerView) ((ViewPager) search.findViewById(R.id.vp_search)).getChildAt(0);
        vods.getChildAt(1).performClick();
        assertOpensPlay(search, "v17");
    }

    /** The replays matching the keyword, with their count in the tab and dashed start times. */
    @Test
    public void searchFindsReplaysByKeyword() throws Exception {
        Activity search = search("山", "回看(14)", "电视剧山河长歌");
        String time = Screens.texts(search).get(Screens.texts(search).indexOf("电视剧山河长歌") + 1);
        // The start time shows a dashed date and 08:00.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 08:00"));
        // the rows shown past the first page of 4 were appended by load-more
        assertTrue(Screens.texts(search).stream().filter("电视剧山河长歌"::equals).count() > 4);
    }

    @Test
    public void clearingTheBoxEmptiesBothLists() throws Exception {
        Activity search = search("山", "山河长歌", "电视剧山河长歌");
        ((EditText) search.findViewById(R.id.id_toolbar_search)).setText("");
        // Lets pending work run before the texts are read.
        Screens.waitFor(() -> true);
        List<String> texts = Screens.texts(search);
        assertFalse(texts.toString(), texts.contains("山河长歌") || texts.contains("电视剧山河长歌"));
    }

    /** A new search pages again after the last search reached its end. */
    @Test
    public void aNewSearchPagesAgainAfterAnEmptyOne() throws Exception {
        // requests run in turn, so the empty search's replies land before the next search starts
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // This search reaches its end at once. The next search must still page.
        Activity search = search("无此片", "点播(0)", "没有相关影片");
        ((EditText) search.findViewById(R.id.id_toolbar_search)).setText("山");
        Screens.waitFor(() -> Screens.texts(search).stream().filter("电视剧山河长歌"::equals).count() > 4);
    }

    /** A keyword without hits shows the empty note. */
    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        search("无此片", "点播(0)", "没有相关影片");
    }

    /** A category list opened without its lmId, or any extra, says so and closes. */
    @Test
    public void categoryListWithoutItsIdClosesWithParameterError() {
        // A name but no lmId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class).putExtra("name", "电影");
        Activity list = Robolectric.buildActivity(VodListActivity.class, intent).setup().destroy().get();
        assertTrue(list.isFinishing());
        assertEquals("参数错误", Screens.lastToast());
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class);
        // An intent with no extras at all also closes the screen.
        assertTrue(Robolectric.buildActivity(VodListActivity.class, bare).setup().destroy().get().isFinishing());
    }

    /** The tile grid holds the live tile, at most six categories and the more tile. */
    @Test
    public void tileGridShowsAtMostSixCategories() {
        Application app = RuntimeEnvironment.getApplication();
        List<CategoryViewBean> categories = new ArrayList<>();
        // Seven categories give eight tiles: live, the first six, and more. C7 is left out.
        for (int i = 1; i <= 7; i++) {
            categories.add(new CategoryViewBean("c" + i, "C" + i, ""));
        }
        CategoryPortalAdapter adapter = new CategoryPortalAdapter(app, categories);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every position. The binding alone decides the tile text.
            CategoryPortalAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.id_tv_category_name)).getText().toString());
        }
        assertEquals(List.of("直播", "C1", "C2", "C3", "C4", "C5", "C6", "更多"), names);
    }

    /** The saved order is applied by lmId, unknown categories go last, hidden ones are dropped. */
    @Test
    public void categoriesFollowTheSavedOrder() {
        CategoryDao dao = App.getDaoSession().getCategoryDao();
        // Saved order: b first, a second. c is not saved.
        dao.insert(category("b", 0));
        dao.insert(category("a", 1));
        List<CategoryViewBean> beans = ViewBeanConverter.subLm2ViewBean(List.of(subLm("a", "A"), subLm("x", "专题"),
                subLm("c", "C"), subLm("b", "B"), subLm("y", "精彩推荐"), subLm("z", "直播"), subLm("w", "营业厅")));
        List<String> names = new ArrayList<>();
        for (CategoryViewBean bean : beans) {
            names.add(bean.getName());
        }
        // b and a follow the saved order, the unknown c goes last, and 专题, 精彩推荐, 直播 and 营业厅 are
        // dropped.
        assertEquals(List.of("B", "A", "C"), names);
        // The conversion also saves c in the database, after the known categories.
        assertEquals(List.of("b", "a", "c"), lmIds(dao));
    }

    private static void assertOpensPlay(Activity from, String id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VodPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    /** Taps the first shown text view with that text, through its clickable parent. */
    private static void tap(Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        // Climbs the parents until one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The home page's row of category n (1 = the first). */
    private static View row(Activity main, int n) {
        RecyclerView home = main.findViewById(R.id.id_recycler);
        // Scrolls first, because the holder is null until its row is laid out.
        home.scrollToPosition(n);
        Screens.waitFor(() -> home.findViewHolderForAdapterPosition(n) != null);
        return home.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Types the keyword in the search screen, then waits for those texts and the end of loading more. */
    private static Activity search(String keyword, String... shown) throws Exception {
        Activity main = Screens.launch();
        shadowOf(main).clickMenuItem(R.id.id_item_search);
        Activity search = Screens.next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.id_toolbar_search)).setText(keyword);
        ViewGroup pager = search.findViewById(R.id.vp_search);
        // Both lists must also have stopped loading more, so the counts read afterwards are final.
        Screens.waitFor(() -> Screens.texts(search).containsAll(List.of(shown))
                && !((BaseQuickAdapter) ((RecyclerView) pager.getChildAt(0)).getAdapter()).isLoading()
                && !((BaseQuickAdapter) ((RecyclerView) pager.getChildAt(1)).getAdapter()).isLoading());
        return search;
    }

    /** A finger pulling the content up past the footer, once it is scrolled to its end. */
    private static void pullUp(View spring) {
        RecyclerView content = (RecyclerView) ((ViewGroup) spring).getChildAt(0);
        // The content must be scrolled to its end before a pull can reach the footer.
        content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        Screens.waitFor(() -> !content.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // Starts 10 px above the bottom and moves up 400 px in all over 30 ms.
        float x = spring.getWidth() / 2f, y = spring.getHeight() - 10;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Lets the work started by the release run.
        Screens.waitFor(() -> true);
    }

    /** A long press on one tile, then a move just past another, then release. */
    private static void drag(RecyclerView grid, View from, View to) {
        long t = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second on the main looper passes the long-press delay, which starts the drag. The
        // later event times follow from that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The +5 x and -5 y offsets land the finger just past the other tile's corner.
        float dx = to.getLeft() - from.getLeft() + 5, dy = to.getTop() - from.getTop() - 5;
        // A 1 px move first, before the large move to the target.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every option in the group is expected to be a TextView.
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static List<String> lmIds(CategoryDao dao) {
        List<String> out = new ArrayList<>();
        // Sorted by the saved Order, the same order the home page uses.
        for (Category category : dao.queryBuilder().orderAsc(CategoryDao.Properties.Order).list()) {
            out.add(category.getLmId());
        }
        return out;
    }

    private static Category category(String lmId, int order) {
        Category category = new Category();
        category.setLmId(lmId);
        category.setOrder(order);
        return category;
    }

    private static SubLm subLm(String lmId, String name) {
        SubLm subLm = new SubLm();
        subLm.setLmId(lmId);
        subLm.setLmName(name);
        return subLm;
    }
}

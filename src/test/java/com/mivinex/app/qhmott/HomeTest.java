package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, all categories, category lists, filter and search (JOBS.md 2.1 to 2.5). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheServersCategoriesAndRows() throws Exception {
        Activity main = Screens.launch();
        List<String> texts = Screens.texts(main);
        // tiles: live first, the shown categories (the hidden 专题 left out), more last
        assertTrue(texts.toString(), texts.containsAll(List.of("直播", "电影", "电视剧", "综艺", "动漫", "更多")));
        assertTrue(texts.toString(), !texts.contains("专题"));
        // the banner pages the server's banner list
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.id_banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        // one row of recommended titles per category
        RecyclerView home = main.findViewById(R.id.id_recycler);
        home.scrollToPosition(4);
        Screens.waitFor(() -> Screens.texts(main).contains("更多 >"));
        assertTrue(Screens.texts(main).toString(), home.getAdapter().getItemCount() == 5);
    }
}

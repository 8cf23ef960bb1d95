/*
 * Runs a search screen with two tabbed result pages: each edit of the toolbar search field is sent
 * to a VodSearchFragment and an EpgSearchFragment, which report their hit counts back through the
 * two listener callbacks. loadData builds the title and fragment lists and hands them to the pager
 * through TabLayoutPagerAdapter. The callbacks rewrite the matching title and notify that adapter.
 * Tab positions follow the order in which initData adds the fragments.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.fragment.EpgSearchFragment;
import com.mivinex.app.qhmott.ui.fragment.VodSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements EpgSearchFragment.OnSearchResultListener, VodSearchFragment.OnSearchResultListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    @BindView(R.id.id_toolbar_search)
    EditText idToolbarSearch;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    /**
     * Created in initData and kept so the text watcher and the count callbacks reach the same
     * instances that sit in the fragments list.
     */
    private VodSearchFragment fragmentVodSearch;
    private EpgSearchFragment fragmentEpgSearch;
    /**
     * Holds the last non-empty query; clearing the field does not reset it.
     */
    private String keyword;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabLayoutPagerAdapter adapter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (idToolbar != null) {
            idToolbar.setTitle("搜索");
            setSupportActionBar(idToolbar);
        }
        idToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        idToolbarSearch.setVisibility(View.VISIBLE);
        idToolbarSearch.setFocusable(true);
        idToolbarSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears both result pages instead of searching for an empty
                // string; both fragments must already exist, which loadData arranges.
                if (s.toString().equals("")) {
                    fragmentVodSearch.clear();
                    fragmentEpgSearch.clear();

                } else {
                    // Every edit starts a new search on both pages with the whole current text,
                    // passing this activity as the listener for the counts.
                    keyword = s.toString();
                    fragmentVodSearch.search(keyword, SearchActivity.this);
                    fragmentEpgSearch.search(keyword, SearchActivity.this);

                }

            }
        });
    }

    @Override
    protected void loadData() {
        initData();
        initViewPager();
    }

    private void initViewPager() {

        tabTitle.setTabMode(TabLayout.MODE_FIXED);
        adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpSearch.setAdapter(adapter);
        tabTitle.setupWithViewPager(vpSearch);

    }

    private void initData() {
        titles = new ArrayList<>();
        // Labels start with a zero count until the callbacks replace them.
        titles.add("点播(0)");
        titles.add("回看(0)");
        fragments = new ArrayList<>();
        fragmentVodSearch = new VodSearchFragment();
        // Add order sets pager positions: the Vod fragment is page 0 and the Epg fragment page 1,
        // matching the indexes the callbacks write.
        fragments.add(fragmentVodSearch);
        fragmentEpgSearch = new EpgSearchFragment();
        fragments.add(fragmentEpgSearch);
    }

    @Override
    public void onSearchVodResult(int searchNum) {
        // A count of 12 turns the first title into 点播(12); the list entry is changed in place and
        // the adapter is then notified.
        titles.set(0, "点播(" + searchNum + ")");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchEpgResult(int searchNum) {
        // Same as onSearchVodResult for the second tab, so 5 gives 回看(5).
        titles.set(1, "回看(" + searchNum + ")");
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows every category in a 4-column grid filled by the presenter, with the live entry pinned at
 * position 0. Tapping position 0 opens the live screen, and tapping any other cell opens
 * VodListActivity. An ItemTouchHelper lets the user drag every cell except the first. Each step of
 * a drag reorders the adapter's list and asks the presenter to save the order without the live
 * entry.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.presenter.MoreActivityPresenter.MoreActivityContract;
import com.mivinex.app.qhmott.presenter.MoreActivityPresenter.MoreActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.MorGirdViewAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类: every category; a tap opens it, a long press drags it to a new place, and the order is
 * kept for the home page. The live entry stays first.
 */
public class MoreActivity extends BaseActivity implements MoreActivityContract.View {
    private MoreActivityContract.Presenter mPresenter;
    private MorGirdViewAdapter mAdapter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_more;
    }

    @Override
    protected void initVariables() {
        mPresenter = new MoreActivityPresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        setTitle("全部分类");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.id_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no data; onShowCategory fills it once the presenter, asked in loadData,
        // delivers the categories.
        mAdapter = new MorGirdViewAdapter(R.layout.item_more_category, null);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryViewBean item = mAdapter.getItem(position);
                if (position == 0) {
                    Router.navigateToLiveMainActivity(MoreActivity.this);
                } else {
                    // The category's name and lmId go along as the extras "name" and "lmId".
                    startActivity(new Intent(MoreActivity.this, VodListActivity.class)
                            .putExtra("name", item.getName()).putExtra("lmId", item.getLmId()));
                }
            }
        });
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // A drag flag of 0 makes the first cell immovable. Swipe flags are 0 for every
                // cell, so onSwiped is never reached.
                return makeMovementFlags(holder.getAdapterPosition() == 0 ? 0 : drag, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Refusing a drop on position 0 keeps other cells from pushing the live entry out
                // of first place.
                if (to.getAdapterPosition() == 0) {
                    return false;
                }
                moveCategory(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recycler);
    }

    /**
     * Moves a category and saves the new order of all but the live entry.
     */
    void moveCategory(int from, int to) {
        List<CategoryViewBean> data = mAdapter.getData();
        // Removing and then inserting at the target index gives the order that notifyItemMoved
        // describes. For example, [live, A, B, C] moved from 1 to 3 becomes [live, B, C, A].
        data.add(to, data.remove(from));
        mAdapter.notifyItemMoved(from, to);
        // Runs for every cell passed during a drag, so one long drag saves several times. A copy
        // is passed because subList is a view over the adapter's list, which later moves would
        // change.
        mPresenter.doSaveCategory(new ArrayList<>(data.subList(1, data.size())));
    }

    @Override
    protected void loadData() {
        mPresenter.doGetCategory();
    }

    @Override
    public void onShowCategory(List<CategoryViewBean> categoryViewBeans) {
        mAdapter.setNewData(categoryViewBeans);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}

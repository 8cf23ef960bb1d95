/*
 * Shows one range of episode numbers as a five-column grid and highlights the selected episode.
 * initVariables turns the first and last arguments into the list of numbers. initViews binds that
 * list to an adapter that marks the number equal to series as selected and reports taps through
 * the listener. refresh changes series and redraws the grid so the highlight moves.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VodPlaySeriesSubFragment extends BaseFragment {


    private List<Integer> mList;
    /**
     * Selected episode number. It starts at 1, so episode 1 is highlighted in whichever page holds
     * it until refresh is called.
     */
    private int series = 1;
    private RecyclerView recyclerView;
    private OnSeriesChangedListener onSeriesChangedListener;

    public static VodPlaySeriesSubFragment newInstance(int first, int last) {
        VodPlaySeriesSubFragment fragment = new VodPlaySeriesSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("first", first);
        bundle.putInt("last", last);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object getContentView() {
        // The content view is built in code rather than inflated, and the field is kept so
        // initViews can attach the adapter and refresh can redraw it.
        recyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        return recyclerView;
    }

    @Override
    protected void initVariables() {
        mList = new ArrayList<>();
        int first = getArguments().getInt("first");
        int last = getArguments().getInt("last");
        // Both ends are included: first 21 and last 40 give twenty numbers, and a first greater
        // than last leaves the list empty.
        for (int i = first; i <= last; i++) {
            mList.add(i);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_series, mList) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                // series is boxed to an Integer, so equals compares the numbers by value; exactly
                // the cell whose number matches is drawn as selected.
                helper.itemView.setSelected(item.equals(series));
                helper.setText(R.id.id_tv_number, Integer.toString(item));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only reports the number and does not move the highlight itself; the
                // highlight changes only when refresh is later called with that number.
                int series = (Integer) adapter.getItem(position);
                if (onSeriesChangedListener != null) {
                    onSeriesChangedListener.onSeriesChanged(series);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    public void setOnSeriesChangedListener(OnSeriesChangedListener onSeriesChangedListener) {
        this.onSeriesChangedListener = onSeriesChangedListener;
    }

    public void refresh(int series) {
        this.series = series;
        // refresh can arrive before the view exists. The number is still stored, and the adapter
        // uses it when the grid is first drawn.
        if (recyclerView != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    public interface OnSeriesChangedListener {
        void onSeriesChanged(int series);
    }

}

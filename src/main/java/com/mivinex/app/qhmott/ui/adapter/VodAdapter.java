/*
 * Shows VodViewBean titles in a RecyclerView. Each cell gets a name and a poster loaded through
 * ImageLoadUtil, and tapping a cell hands its bean to Router.navigateToVodPlayActivity. The
 * orientation flag given at construction picks one of two item layouts for every cell. setData
 * replaces the list and addData appends to it, and both refresh the whole view.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster grid of titles, horizontal or vertical posters; a tapped title opens the play screen.
 */
public class VodAdapter extends RecyclerView.Adapter<VodAdapter.ViewHolder> {
    private Context context;
    private boolean isHorizontal;
    /**
     * The adapter owns this list; callers' entries are copied in by addAll, so changing their list
     * later does not change the grid.
     */
    private List<VodViewBean> data = new ArrayList<>();

    public VodAdapter(Context context, boolean isHorizontal) {
        this.context = context;
        this.isHorizontal = isHorizontal;
    }

    /**
     * Clearing and then going through addData means setData(null) empties the grid to zero items
     * and still refreshes it.
     */
    public void setData(List<VodViewBean> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<VodViewBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(
                isHorizontal ? R.layout.item_vod_horizontal : R.layout.item_vod_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures the bean rather than the position, so a tap opens the title bound
        // to that cell at bind time.
        final VodViewBean item = data.get(position);
        holder.mName.setText(item.getName());
        ImageLoadUtil.loadImage(context, item.getPosterUrl(), holder.mPoster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.navigateToVodPlayActivity(context, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the poster and name views once per inflated cell; both item layouts must contain
     * id_iv_poster and id_tv_name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPoster;
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mPoster = (ImageView) itemView.findViewById(R.id.id_iv_poster);
            mName = (TextView) itemView.findViewById(R.id.id_tv_name);
        }
    }
}

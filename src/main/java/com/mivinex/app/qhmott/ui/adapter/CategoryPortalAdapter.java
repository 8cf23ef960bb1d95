/*
 * Feeds the category-entry grid. Position 0 is a fixed 直播 entry, the last position is a fixed 更多
 * entry, and the positions between show categoryList items shifted by one. onBindViewHolder picks
 * a name string for each row, and that string drives both the label and the row's click handler,
 * which chooses its destination by matching the same text.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.activity.MoreActivity;
import com.mivinex.app.qhmott.ui.activity.VodListActivity;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;

import java.util.List;

/**
 * 分类入口
 */
public class CategoryPortalAdapter extends RecyclerView.Adapter<CategoryPortalAdapter.ViewHolder> {

    private List<CategoryViewBean> categoryList;

    private Context mContext;

    private final LayoutInflater mInflater;

    /**
     * categoryList is stored by reference, not copied, so changes the caller makes to that list
     * appear at the next bind.
     */
    public CategoryPortalAdapter(Context context, List<CategoryViewBean> categoryList) {
        mInflater = LayoutInflater.from(context);
        this.categoryList = categoryList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_category_portal, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String name;
        // 直播
        if (position == 0) {
            name = "直播";
            holder.mName.setText(name);
            ImageLoadUtil.loadImage(mContext, R.drawable.ic_channel_zb, holder.mIcon);
        }
        // 更多
        else if (position == getItemCount() - 1) {
            name = "更多";
            holder.mName.setText(name);
            ImageLoadUtil.loadImage(mContext, R.drawable.ic_channel_common, holder.mIcon);
        }
        // 其他
        else {
            CategoryViewBean categoryBean = categoryList.get(position - 1);
            name = categoryBean.getName();
            holder.mName.setText(name);
            ImageLoadUtil.loadImage(mContext, categoryBean.getLogoUrl(), holder.mIcon);

        }

        // Dispatch is by label text, not by position. The default branch reads categoryList at
        // position - 1 again, the same index used for display.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                switch (name) {
                    case "直播":
                        Router.navigateToLiveMainActivity(context);
                        break;
                    case "更多":
                        context.startActivity(new Intent(context, MoreActivity.class));
                        break;
                    default:
                        Intent intent = new Intent(context, VodListActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("lmId", categoryList.get(position - 1).getLmId());
                        context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds the two fixed entries and caps the total at 8: 3 categories give 5 rows, 6 give 8,
        // and 9 still give 8, leaving the rest out of the grid.
        return categoryList.size() + 2 < 8 ? categoryList.size() + 2 : 8;
    }


    /**
     * ButterKnife fills mIcon and mName from the item view when the holder is built, so they are
     * ready before the first onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_iv_category_icon)
        ImageView mIcon;
        @BindView(R.id.id_tv_category_name)
        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

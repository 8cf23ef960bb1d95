/*
 * Builds the home screen list. Position 0 is a header row holding the banner and the
 * category-entry grid. Each later position is a section for categoryList[position - 1], showing
 * that category's preview videos in a grid with a title and a more link. setData and setBanner
 * replace the backing lists and redraw everything. Binding the header stores its banner in a
 * field, so startBanner and stopBanner can drive auto-turning afterwards; they do nothing until
 * the header has been bound at least once.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.activity.VodListActivity;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: one header, and two grid sections that differ only in column count, 3 or 2.
     */
    private static final int VIEW_TYPE_UP = 0;
    private static final int VIEW_TYPE_DOWN_3 = 1;
    private static final int VIEW_TYPE_DOWN_2 = 2;

    private Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Both lists are owned here and refilled in place, so the CategoryPortalAdapter and banner
     * created during bind keep seeing the current contents through the same list objects.
     */
    private List<CategoryViewBean> categoryList = new ArrayList<>();
    private List<VodViewBean> bannerList = new ArrayList<>();

    private ConvenientBanner banner;

    public HomeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The given list is copied into categoryList, so categoryViewList must not be null.
     */
    public void setData(List<CategoryViewBean> categoryViewList) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryViewList);
        notifyDataSetChanged();
    }

    public void setBanner(List<VodViewBean> list) {
        bannerList.clear();
        bannerList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than VIEW_TYPE_UP gets the film-grid layout. The type is passed on so the
        // holder can pick its column count.
        switch (viewType) {
            case VIEW_TYPE_UP:
                View viewUp = mInflater.inflate(R.layout.item_home_up, parent, false);
                viewHolder = new ViewHolderUp(viewUp);
                break;
            default:
                View viewDown = mInflater.inflate(R.layout.item_home_film_grid, parent, false);
                viewHolder = new ViewHolderDown(viewDown, viewType);
                break;
        }
        return viewHolder;
    }

    public void startBanner() {
        if (banner != null) {
            // stopTurning always runs before startTurning, so each call restarts the banner with a
            // 3000 ms interval.
            stopBanner();
            banner.startTurning(3000);
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        final Context context = holder.itemView.getContext();

        switch (type) {
            case VIEW_TYPE_UP:
                final ViewHolderUp viewHolder = (ViewHolderUp) holder;
                // A new layout manager and a new CategoryPortalAdapter are made on each bind of
                // the header, so the redraw in setData rebuilds the category grid from the current
                // categoryList.
                viewHolder.mRecycler.setLayoutManager(new GridLayoutManager(context, 4));
                viewHolder.mRecycler.setAdapter(new CategoryPortalAdapter(context, categoryList));

                // Kept for startBanner and stopBanner; it always refers to the most recently bound
                // header.
                HomeAdapter.this.banner = viewHolder.mBanner;
                // 设置banner
                viewHolder.mBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
                            @Override
                            public ImageHolderView createHolder() {
                                return new ImageHolderView();
                            }
                        }, bannerList)
                        // 设置指示器图标和对齐方式
                        .setPageIndicator(new int[]{R.drawable.banner_point_0, R.drawable.banner_point_1})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The banner position indexes bannerList directly, the same list
                                // handed to setPages.
                                VodViewBean vodViewBean = bannerList.get(position);
                                Router.navigateToVodPlayActivity(context, vodViewBean);
                            }
                        });
                break;

            case VIEW_TYPE_DOWN_2:
            case VIEW_TYPE_DOWN_3:
                final ViewHolderDown downHolder = (ViewHolderDown) holder;
                // Section rows start at position 1, so position 3 shows categoryList.get(2).
                final CategoryViewBean bean = categoryList.get(position - 1);
                downHolder.mTvTitle.setText(bean.getName());

                // A fresh VodAdapter is made on each bind; its boolean is true only for the
                // two-column type.
                VodAdapter mAdapter = new VodAdapter(context, type == VIEW_TYPE_DOWN_2);
                mAdapter.setData(bean.getPreviewList());
                downHolder.mRecycler.setAdapter(mAdapter);

                downHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, VodListActivity.class);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("lmId", bean.getLmId());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per category; with an empty list only the header shows, for a
        // count of 1.
        return categoryList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position is a three-column section.
        int viewType = VIEW_TYPE_DOWN_3;
        switch (position) {
            case 0:
                viewType = VIEW_TYPE_UP;
                break;
            default:
                viewType = VIEW_TYPE_DOWN_3;
                break;
        }
        return viewType;
    }

    static class ViewHolderUp extends RecyclerView.ViewHolder {

        @BindView(R.id.id_banner)
        ConvenientBanner mBanner;

        @BindView(R.id.id_recycler)
        RecyclerView mRecycler;

        public ViewHolderUp(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderDown extends RecyclerView.ViewHolder {
        @BindView(R.id.id_recycler_film)
        RecyclerView mRecycler;

        @BindView(R.id.id_tv_more)
        View mMore;

        @BindView(R.id.id_tv_title)
        TextView mTvTitle;

        public ViewHolderDown(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The column count is fixed when the holder is created: 2 for VIEW_TYPE_DOWN_2 and 3
            // otherwise. RecyclerView reuses holders only within one view type, so the count stays
            // matched to the type.
            mRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), viewType != VIEW_TYPE_DOWN_2 ?3:2));
        }
    }

    // 自定义holder
    class ImageHolderView implements Holder<VodViewBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 用代码创建翻页显示的ImageView
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, VodViewBean film) {
            ImageLoadUtil.loadImage(mContext, film.getPosterUrl(), imageView);
        }
    }
}

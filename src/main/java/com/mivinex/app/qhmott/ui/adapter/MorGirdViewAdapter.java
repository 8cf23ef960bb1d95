/*
 * Binds category cells in a BaseQuickAdapter grid, setting each cell's name text and icon.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MorGirdViewAdapter extends BaseQuickAdapter<CategoryViewBean, BaseViewHolder> {

    public MorGirdViewAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CategoryViewBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        // A category named 直播 gets the bundled drawable instead of its logo URL. getName must be
        // non-null here, or equals throws.
        if (item.getName().equals("直播")) {
            ImageLoadUtil.loadImage(mContext, R.drawable.ic_channel_zb, helper.getView(R.id.iv_category_icon));
        } else {
            ImageLoadUtil.loadImage(mContext, item.getLogoUrl(), helper.getView(R.id.iv_category_icon));
        }
    }

}

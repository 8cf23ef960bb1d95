/*
 * Binds live channel rows in a BaseQuickAdapter list. Each row shows the channel image, the
 * programme now playing and the one up next, all read from a LiveChannelViewBean. The caller
 * passes the row layout, which must contain the three view ids used in convert.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveChannelListAdapter extends BaseQuickAdapter<LiveChannelViewBean, BaseViewHolder> {


    public LiveChannelListAdapter(@LayoutRes int layoutResId, @Nullable List<LiveChannelViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChannelViewBean item) {
        // Uses the adapter's inherited mContext for image loading.
        ImageLoadUtil.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.id_iv_poster));
        helper.setText(R.id.id_tv_play_now, item.getCurrentPlayName());
        helper.setText(R.id.id_tv_play_next, item.getNextPlayName());
    }


}

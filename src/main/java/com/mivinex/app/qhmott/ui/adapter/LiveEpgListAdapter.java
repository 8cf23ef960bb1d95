/*
 * Shows a programme schedule list. Each row's start time, status label and colour come from
 * comparing the programme's start and end with App.getServiceTime(). The highlighted row is the
 * one whose id matches the bean given to setSelectedEpgViewBean. When no bean is set, any
 * programme that is currently playing is highlighted instead.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveEpgListAdapter extends BaseQuickAdapter<EpgViewBean, BaseViewHolder> {

    /**
     * Start and end strings must follow the year/month/day hour:minute pattern to parse. Only the
     * hour and minute are shown.
     */
    SimpleDateFormat myyyyMMddHHmmFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    SimpleDateFormat mHHmmFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private EpgViewBean selectedEpgViewBean;
    private int mDefaultTextColor;

    private int mSelectedTextColor;

    public LiveEpgListAdapter(Context context, @LayoutRes int layoutResId
            , @Nullable List<EpgViewBean> data) {
        super(layoutResId, data);

        mDefaultTextColor = context.getResources().getColor(R.color.Grey_900);
        mSelectedTextColor = context.getResources().getColor(R.color.color_6594FE);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpgViewBean item) {
        // These defaults stand if parsing fails: an empty time, the 未开始 label and the default
        // colour.
        String time = "";
        String status = "未开始";
        int color = mDefaultTextColor;

        try {
            Date dateStart = myyyyMMddHHmmFormat.parse(item.getStartTime());
            Date dateEnd = myyyyMMddHHmmFormat.parse(item.getEndTime());

            time = mHHmmFormat.format(dateStart);

            // Status trace: with start 10:00 and end 11:00, a now of 11:30 gives 回看, 09:30 gives
            // 未播放, and anything from 10:00 to 11:00 inclusive gives 播放.
            long now = App.getServiceTime();
            long start = dateStart.getTime();
            long end = dateEnd.getTime();
            if (now > end) {
                status = "回看";
            } else if (now < start) {
                status = "未播放";
            } else {
                status = "播放";
            }

            // With no selection, the playing programme is highlighted. With a selection, only the
            // row whose id equals its id is highlighted, even if another programme is playing.
            if (selectedEpgViewBean == null) {
                if ("播放".equals(status))
                    color = mSelectedTextColor;
            } else if (selectedEpgViewBean.getId() != null && selectedEpgViewBean.getId().equals(item.getId())) {
                color = mSelectedTextColor;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        helper.setText(R.id.id_tv_name, item.getName());
        helper.setText(R.id.id_tv_time, time);
        helper.setText(R.id.id_tv_status, status);
        helper.setTextColor(R.id.id_tv_name, color);
        helper.setTextColor(R.id.id_tv_time, color);
        helper.setTextColor(R.id.id_tv_status, color);

    }

    /**
     * No notify call is made here, so rows show the new selection only after the caller redraws
     * the list.
     */
    public void setSelectedEpgViewBean(EpgViewBean selectedEpgViewBean) {
        this.selectedEpgViewBean = selectedEpgViewBean;
    }
}

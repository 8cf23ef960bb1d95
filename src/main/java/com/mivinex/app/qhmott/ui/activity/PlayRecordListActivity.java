/*
 * Configures the shared DbOptionListActivity list screen for play records, filling each row with
 * the title, the episode and how far it was watched.
 */
package com.mivinex.app.qhmott.ui.activity;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.utils.Util;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayRecordListActivity extends DbOptionListActivity {
    @Override
    public String getPageType() {
        return PAGE_TYPE_RECORD;
    }

    @Override
    public void convert(BaseViewHolder helper, VodViewBean item) {
        String seriesStr = "";
        int series = item.getSeries();
        // A series of 0 or below leaves the bare name. A series of 3 appends " 第3集", meaning
        // episode 3.
        if (series > 0) {
            seriesStr = " 第" + series + "集";
        }
        helper.setText(R.id.id_tv_title, item.getName() + seriesStr);

        // playPosition is treated as milliseconds and truncated to whole seconds. Anything under
        // 60 seconds shows a fixed "less than a minute" text instead of a time.
        int total = item.getPlayPosition() / 1000;
        String timeStr;
        if (total < 60) {
            timeStr = "观看少于一分钟";
        } else {
            int h, m, s;
            s = total % 60;
            m = total / 60;
            h = 0;

            // Hours appear only by carrying over from minutes. For example, 3725000 ms gives 3725
            // s, so s=5 and m=62, then h=1 and m=2. Each part is then passed to
            // Util.autoGenericNumber with width 2.
            if (m >= 60) {
                h = m / 60;
                m %= 60;
            }

            timeStr = "已观看 " + Util.autoGenericNumber(h, 2) + ":" + Util.autoGenericNumber(m, 2) + ":" + Util.autoGenericNumber(s, 2);
        }
        helper.setText(R.id.id_tv_time, timeStr);
    }

    @Override
    public int getCheckBoxId() {
        return R.id.id_check_box;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.str_play_record);
    }

    @Override
    public int getAdapterItemId() {
        return R.layout.item_play_record_list;
    }

}

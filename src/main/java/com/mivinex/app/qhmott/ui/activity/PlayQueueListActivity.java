/*
 * Configures the shared DbOptionListActivity list screen for the play queue: its page type, title,
 * row layout, checkbox id and how each row is filled.
 */
package com.mivinex.app.qhmott.ui.activity;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayQueueListActivity extends DbOptionListActivity {
    @Override
    public String getPageType() {
        return PAGE_TYPE_QUEUE;
    }

    @Override
    public void convert(BaseViewHolder helper, VodViewBean item) {
        // Each queue row shows only the item's name, with none of the episode or progress text
        // that the play-record list adds.
        helper.setText(R.id.id_tv_title, item.getName());
    }

    @Override
    public int getCheckBoxId() {
        return R.id.id_check_box;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.str_play_queue);
    }

    @Override
    public int getAdapterItemId() {
        return R.layout.item_play_queue_list;
    }


}

/*
 * Sets up the shared database list screen as the favourites page. It supplies the collect page
 * type, the collect item layout and checkbox id, and the collect title, and binds each entry's
 * name to its row.
 */
package com.mivinex.app.qhmott.ui.activity;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @描述 收藏列表页面
 */

public class CollectListActivity extends DbOptionListActivity {

    @Override
    public String getPageType() {
        return PAGE_TYPE_COLLECT;
    }

    @Override
    public void convert(BaseViewHolder helper, VodViewBean item) {
        helper.setText(R.id.id_tv_title, item.getName()); //设置影片名称
    }

    @Override
    public int getCheckBoxId() {
        return R.id.id_check_box;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.str_collect);
    }

    @Override
    public int getAdapterItemId() {
        return R.layout.item_collect_list;
    }
}

/*
 * List adapter for VodViewBean rows that can show a check box on each row and keeps the checked
 * items in mSelectSet. The row content and the check box id come from a DbOptionConverter set by
 * the caller; without one, convert leaves the row untouched. showCheck and hideCheck switch the
 * box on or off and clear the selection. selectAll and clearAll change the set and redraw, and
 * getSelectedData copies the set out as a list.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 适配器：带CheckBox
 */
public class DbOptionListAdapter extends BaseQuickAdapter<VodViewBean, BaseViewHolder> {
    /**
     * Membership follows VodViewBean's equals and hashCode. A HashSet keeps no order, so
     * getSelectedData returns items in no fixed order.
     */
    private Set<VodViewBean> mSelectSet = new HashSet<>();// 选中对象集合

    private DbOptionConverter mConverter;// 转换器

    public List<VodViewBean> getSelectedData() {
        List<VodViewBean> ret = new ArrayList<VodViewBean>();
        // Null entries are skipped. The set is created with the adapter and never reassigned, so
        // it is never null here.
        if (mSelectSet != null) {
            for (VodViewBean module : mSelectSet) {
                if (module != null) {
                    ret.add(module);
                }
            }
        }
        return ret;
    }

    /**
     * Set through setDbOptionConverter. For every bound row, convert calls getCheckBoxId and
     * convert. It calls onlyUnSelect whenever a bound row's check box turns unchecked.
     */
    public interface DbOptionConverter {
        /**
         * 转换
         *
         * @param helper
         * @param item
         */

        public void convert(BaseViewHolder helper, VodViewBean item);

        /**
         * check子项UI的ID
         *
         * @return
         */

        public int getCheckBoxId();

        /**
         * 取消选中某一项时回调
         */

        public void onlyUnSelect();
    }

    /**
     * 是否显示CheckBox
     */
    private boolean showCheck = false;

    public DbOptionListAdapter(@LayoutRes int layoutResId, @Nullable List<VodViewBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final VodViewBean item) {
        if (mConverter != null) {
            // 转换适配
            final int checkBoxId = mConverter.getCheckBoxId();
            mConverter.convert(helper, item);
            // The previous row's listener is removed and the checked state set before the new
            // listener is attached, so restoring a recycled row's state fires no listener.
            helper.setOnCheckedChangeListener(checkBoxId, null);
            helper.setChecked(checkBoxId, mSelectSet.contains(item));

            helper.setOnCheckedChangeListener(checkBoxId, new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The position is read when the event fires, not captured at bind time, so a
                    // recycled holder updates the item it currently shows.
                    int position = helper.getAdapterPosition();
                    if (isChecked) {
                        mSelectSet.add(getItem(position));
                    } else {
                        mSelectSet.remove(getItem(position));
                        mConverter.onlyUnSelect();
                    }
                }
            });

            // Visibility is reapplied on every bind; this is how showCheck and hideCheck reach
            // existing rows after their notifyDataSetChanged.
            helper.setVisible(checkBoxId, showCheck);
        }
    }

    /**
     * 全选
     */
    public boolean selectAll() {
        boolean ret = false;
        List<VodViewBean> data = getData();
        // With an empty list nothing is added and false is returned. Otherwise every item joins
        // the set, and the redraw makes each box read its state from the set.
        if (data.size() > 0) {

            mSelectSet.addAll(getData());
            this.notifyDataSetChanged();
            return true;
        }
        return ret;
    }

    /**
     * 清空选择
     */

    public void clearAll() {
        mSelectSet.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 显示CheckBox
     */
    public void showCheck() {
        this.showCheck = true;
        // Clearing here means a freshly shown or hidden check box always starts with nothing
        // selected.
        clearAll();
    }

    /**
     * 隐藏CheckBox
     */
    public void hideCheck() {
        this.showCheck = false;
        clearAll();
    }

    /**
     * 设置转换器
     *
     * @param converter
     */
    public void setDbOptionConverter(DbOptionConverter converter) {
        this.mConverter = converter;
    }

}

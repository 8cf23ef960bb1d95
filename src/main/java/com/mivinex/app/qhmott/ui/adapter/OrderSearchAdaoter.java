/*
 * Fills a ListView with one row per order from the list it is given. Each row inflates
 * item_order_search and writes four text views from the order at that position: product name, then
 * order id, creation time and valid time, the last three behind fixed labels. The list is kept by
 * reference, so changes made to it show after the adapter is notified.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;

import java.util.List;

/**
 * Rows of the order list: product, order number, order time and validity.
 */
public class OrderSearchAdaoter extends BaseAdapter {
    private Context mContext;
    private List<UserOrderSearch.OrderSearch> mList;

    /**
     * The list must not be null, since getCount calls size on it.
     */
    public OrderSearchAdaoter(Context context, List<UserOrderSearch.OrderSearch> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the row id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and all four texts are rewritten below, so
        // nothing from the row's earlier order stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_search, parent, false);
        }
        UserOrderSearch.OrderSearch order = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(order.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_order_id)).setText("订单号：" + order.getOrderId());
        ((TextView) convertView.findViewById(R.id.tv_create_time)).setText("订购时间：" + order.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_valid_time)).setText("有效期至：" + order.getValidTime());
        return convertView;
    }
}

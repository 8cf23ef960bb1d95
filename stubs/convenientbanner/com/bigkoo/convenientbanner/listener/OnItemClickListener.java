// Stand-in for com.bigkoo:convenientbanner (not served here): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

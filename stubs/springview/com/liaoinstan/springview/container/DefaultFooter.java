// Stand-in for com.liaoinstan.springview (not served here): only the members this app calls.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The "loading" row SpringView shows below its content while onLoadmore runs. */
public class DefaultFooter extends LinearLayout {
    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addView(new ProgressBar(context), new LayoutParams(pad * 2, pad * 2));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }
}

/*
 * Thin wrappers over the app's generated Glide request builder: a path string loads with the
 * loading drawable shown until the image arrives, and a resource id loads with no placeholder.
 */
package com.mivinex.app.qhmott.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.common.GlideApp;

public class ImageLoadUtil {
    public static void loadImage(Context context, String path, ImageView img) {
        GlideApp.with(context).load(path)
                .placeholder(R.drawable.loading)
                .into(img);
    }

    public static void loadImage(Context context, int imgId, ImageView img) {
        GlideApp.with(context).load(imgId).into(img);
    }
}

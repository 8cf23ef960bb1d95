package com.mivinex.app.mylibrary.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity with an optional bundle of extras.
 */
public class GlobalRouter {

    public static void navigateTo(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Pass an Activity context, because no FLAG_ACTIVITY_NEW_TASK is added to the intent.
        context.startActivity(intent);
    }
}

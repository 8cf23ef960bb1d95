/*
 * Static navigation helpers, one per target screen. Each builds the extras for its target activity
 * and hands the activity class and the Bundle to the inherited GlobalRouter.navigateTo. Five
 * helpers put data in the Bundle: an id, a position, lmId and name, a JSON copy of a channel bean,
 * and a type flag. The live main screen gets null, and the rest get an empty Bundle. Extra keys
 * are plain string literals, so the receiving activity must read them back under exactly the same
 * spelling.
 */
package com.mivinex.app.qhmott.common;

import android.content.Context;
import android.os.Bundle;

import com.mivinex.app.mylibrary.common.GlobalRouter;
import com.mivinex.app.qhmott.ui.activity.AboutActivity;
import com.mivinex.app.qhmott.ui.activity.AccountActivity;
import com.mivinex.app.qhmott.ui.activity.CollectListActivity;
import com.mivinex.app.qhmott.ui.activity.ForgetPasswordActivity;
import com.mivinex.app.qhmott.ui.activity.LiveChannelDetailActivity;
import com.mivinex.app.qhmott.ui.activity.LiveMainActivity;
import com.mivinex.app.qhmott.ui.activity.MyOrderActivity;
import com.mivinex.app.qhmott.ui.activity.PlayQueueListActivity;
import com.mivinex.app.qhmott.ui.activity.PlayRecordListActivity;
import com.mivinex.app.qhmott.ui.activity.QueuePlayActivity;
import com.mivinex.app.qhmott.ui.activity.SetMealActivity;
import com.mivinex.app.qhmott.ui.activity.SettingActivity;
import com.mivinex.app.qhmott.ui.activity.VodListActivity;
import com.mivinex.app.qhmott.ui.activity.VodPlayActivity;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.google.gson.Gson;

public class Router extends GlobalRouter {
    /**
     * Unlike every other helper here, this one passes null instead of an empty Bundle, so
     * navigateTo must accept a missing bundle.
     */
    public static void navigateToLiveMainActivity(Context context) {
        navigateTo(context, LiveMainActivity.class, null);
    }

    /**
     * Only the id travels, under key "id". A null item fails at getId before any navigation
     * happens.
     */
    public static void navigateToVodPlayActivity(Context context, VodViewBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        navigateTo(context, VodPlayActivity.class, bundle);
    }

    /**
     * The position is passed as an int under "position" with no range check, so the receiver must
     * handle values outside its queue, such as -1.
     */
    public static void navigateToQueuePlayActivity(Context context,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position );
        navigateTo(context, QueuePlayActivity.class, bundle);
    }

    /**
     * Copies lmId and name under keys of the same spelling. Bundle.putString accepts null, so a
     * bean with no name still navigates and the receiver sees null.
     */
    public static void navigateToVodListActivity(Context context, CategoryViewBean item) {
        Bundle bundle = new Bundle();
        String lmId = item.getLmId();
        String name = item.getName();
        bundle.putString("lmId",lmId);
        bundle.putString("name",name);
        navigateTo(context, VodListActivity.class, bundle);
    }

    /**
     * The whole bean is sent as Gson JSON under "LiveChannelViewBean". The receiver has to parse
     * it back into the same class, so renaming a bean field changes the JSON key and breaks that
     * round trip.
     */
    public static void navigateToLiveChannelDetailActivity(Context context, LiveChannelViewBean item) {
        // A new Gson is created per call. It is cheap enough for a one-off navigation and keeps
        // the helper free of shared state.
        Gson gson = new Gson();
        String data = gson.toJson(item);
        Bundle bundle = new Bundle();
        bundle.putString("LiveChannelViewBean", data);
        navigateTo(context, LiveChannelDetailActivity.class, bundle);
    }

    public static void navigateToCollectListActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, CollectListActivity.class, bundle);
    }

    public static void navigateToPlayRecordListActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, PlayRecordListActivity.class, bundle);
    }
    public static void navigateToPlayQueueListActivity(Context context ) {
        Bundle bundle = new Bundle();
        navigateTo(context, PlayQueueListActivity.class, bundle);
    }

    public static void navigateToAboutActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, AboutActivity.class, bundle);
    }

    public static void navigateToSettingActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, SettingActivity.class, bundle);
    }

    public static void navigateToMyOrderActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, MyOrderActivity.class, bundle);
    }

    public static void navigateToAccountActivity(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, AccountActivity.class, bundle);
    }


    /**
     * The four SetMeal helpers, A to D, send identical empty extras, so SetMealActivity receives
     * nothing that tells them apart.
     */
    public static void navigateToSetMealActivityA(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, SetMealActivity.class, bundle);

    }

    public static void navigateToSetMealActivityB(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, SetMealActivity.class, bundle);

    }
    public static void navigateToSetMealActivityC(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, SetMealActivity.class, bundle);

    }
    public static void navigateToSetMealActivityD(Context context) {
        Bundle bundle = new Bundle();
        navigateTo(context, SetMealActivity.class, bundle);
    }

    /**
     * The "type" extra is set to "revise", which the password screen can compare against to choose
     * its mode.
     */
    public static void navigateToForgetPasswordActivity(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("type","revise");
        navigateTo(context, ForgetPasswordActivity.class, bundle);
    }
}

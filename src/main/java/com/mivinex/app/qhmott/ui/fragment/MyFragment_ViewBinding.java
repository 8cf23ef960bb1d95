/*
 * Connects ten buttons in MyFragment's layout to its click methods, and later disconnects them.
 * The constructor finds each button by id and keeps it in a field of its own. It then sets a
 * ButterKnife debouncing listener that calls the matching fragment method. unbind clears the
 * fragment reference, removes every listener and drops every stored view. The fragment keeps no
 * references to these buttons, so the stored fields are how unbind reaches them. The constructor
 * must therefore run before unbind, and unbind may run only once.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks that the bindings are already gone.
     */
    private MyFragment target;

    private View settingView;
    private View messageView;
    private View downloadManagerView;
    private View collectionRecordView;
    private View playRecordView;
    private View playQueueView;
    private View memberCenterView;
    private View loginView;
    private View myOrderView;
    private View accountView;

    /**
     * Must run on the UI thread, with source being the fragment's inflated root. A missing id
     * makes findRequiredView throw, and the message names the handler method.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup; each button is copied into its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.id_btn_setting, "method 'settingClick'");
        settingView = view;
        // The anonymous listener captures the final constructor parameter, not the target field.
        // Clearing the field in unbind therefore does not stop it; only removing the listener
        // does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_message, "method 'messageClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.messageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_download_manager, "method 'downloadManagerClick'");
        downloadManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadManagerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_collection, "method 'collectionRecordClick'");
        collectionRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectionRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_play_record, "method 'playRecordClick'");
        playRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_play_queue, "method 'playQueueClick'");
        playQueueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playQueueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_member_center, "method 'memberCenterClick'");
        memberCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.memberCenterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_header, "method 'loginClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_myorder, "method 'myOrderClick'");
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_account, "method 'accountClick'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws here, before it can touch the view fields
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its field is nulled, so the button no longer refers to a
        // listener that refers to the fragment.
        settingView.setOnClickListener(null);
        settingView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        downloadManagerView.setOnClickListener(null);
        downloadManagerView = null;
        collectionRecordView.setOnClickListener(null);
        collectionRecordView = null;
        playRecordView.setOnClickListener(null);
        playRecordView = null;
        playQueueView.setOnClickListener(null);
        playQueueView = null;
        memberCenterView.setOnClickListener(null);
        memberCenterView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
        accountView.setOnClickListener(null);
        accountView = null;
    }
}

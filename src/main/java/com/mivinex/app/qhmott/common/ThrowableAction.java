/*
 * An RxJava Action1 error callback that prints the throwable's stack trace and then shows one
 * short toast. Network failures get a retry-later message, and every other error gets a
 * system-error text with the throwable's message.
 */
package com.mivinex.app.qhmott.common;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.mylibrary.model.http.NoNetworkException;

import java.io.IOException;

import rx.functions.Action1;

public class ThrowableAction implements Action1<Throwable> {
    private String fileName;

    public ThrowableAction() {
        this("errorlog.txt");
    }

    public ThrowableAction(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        // instanceof also matches subclasses, so timeouts and unknown-host errors, which extend
        // IOException, get the network message.
        if (throwable instanceof IOException || throwable instanceof NoNetworkException) {
            ToastUtils.showShort("网络情况不佳，请稍后再试");
        } else {
            // If getMessage returns null, string concatenation shows "系统异常:null".
            ToastUtils.showShort("系统异常:" + throwable.getMessage());
        }
    }
}

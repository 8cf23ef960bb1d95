/*
 * Pairs an id, handed to the ViewData base typed for SubLm data, with a name fixed at construction
 * and readable through getLmName; it is Serializable with a fixed serialVersionUID.
 */
package com.mivinex.app.qhmott.ui.bean;

import com.mivinex.app.mylibrary.ui.bean.ViewData;
import com.mivinex.app.qhmott.model.bean.SubLm;

import java.io.Serializable;

public class LiveLmViewBean extends ViewData<SubLm> implements Serializable {
    private static final long serialVersionUID = 9087635970877915086L;

    private String lmName;

    public LiveLmViewBean(String id, String lmName) {
        super(id);
        this.lmName = lmName;
    }

    public String getLmName() {
        return lmName;
    }
}

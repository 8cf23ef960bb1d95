/*
 * Contract for view data objects, each exposing a string identifier.
 */
package com.mivinex.app.mylibrary.ui.bean;

public interface IViewDataBean {
    String getId();
}

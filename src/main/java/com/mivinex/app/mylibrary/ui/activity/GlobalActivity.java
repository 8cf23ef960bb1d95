/*
 * Activity base whose navigateTo starts a screen named by its fully qualified class name, setting
 * that class on the caller's intent; an unknown name is silently ignored.
 */
package com.mivinex.app.mylibrary.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class GlobalActivity extends AppCompatActivity {

    public void navigateTo(String activityName, Intent intent) {
        try {
            Class<?> toClass = Class.forName(activityName);
            if (toClass != null) {
                intent.setClass(this, toClass);
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
        }
    }
}

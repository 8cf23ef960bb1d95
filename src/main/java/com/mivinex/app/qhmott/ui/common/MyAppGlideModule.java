package com.mivinex.app.qhmott.ui.common;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass, so Glide runs with its default configuration.
 */
public class MyAppGlideModule extends AppGlideModule {

}

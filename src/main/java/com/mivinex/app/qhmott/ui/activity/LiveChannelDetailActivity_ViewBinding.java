/*
 * Wires LiveChannelDetailActivity's view fields to its layout and routes clicks from ten views to
 * the activity's single onViewClicked method through debouncing listeners. Views that get a
 * listener are also kept in fields of this class, because unbind needs them to remove the
 * listeners after the activity's own fields are cleared. The constructor fills everything, and
 * unbind must be called at most once: it nulls the target's fields, then detaches every listener
 * and drops the stored views.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class LiveChannelDetailActivity_ViewBinding implements Unbinder {
  private LiveChannelDetailActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the same pattern holds for each View
   * field below.
   */
  private View tvVipOutsideView;

  private View playEndBackView;

  private View viewingEndView;

  private View tryAndSeeView;

  private View btnPlayView;

  private View ivLockView;

  private View vipView;

  private View playBackView;

  private View fullscreenView;

  private View flyView;

  @UiThread
  public LiveChannelDetailActivity_ViewBinding(LiveChannelDetailActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChannelDetailActivity_ViewBinding(final LiveChannelDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, before it is cast into the target
    // field and stored in this class.
    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.id_tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'mPager'", ViewPager.class);
    target.mTvBrightness = Utils.findRequiredViewAsType(source, R.id.id_tv_brightness, "field 'mTvBrightness'", TextView.class);
    // These boxes are looked up without a type check, so the matching target fields are used as
    // plain views.
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.app_video_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeBox = Utils.findRequiredView(source, R.id.app_video_volume_box, "field 'mVolumeBox'");
    target.mCenterBox = Utils.findRequiredView(source, R.id.app_video_center_box, "field 'mCenterBox'");
    target.mIvVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'mIvVolumeIcon'", ImageView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'mTvVolume'", TextView.class);
    target.mTryAndSeeOutside = Utils.findRequiredViewAsType(source, R.id.ll_tryAndSee_outside, "field 'mTryAndSeeOutside'", LinearLayout.class);
    // The quoted text names both the field and the click method, so a missing id reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_vip_outside, "field 'mVipOutside' and method 'onViewClicked'");
    // castView checks that the found view has the field's type and throws if it does not.
    target.mVipOutside = Utils.castView(view, R.id.tv_vip_outside, "field 'mVipOutside'", TextView.class);
    tvVipOutsideView = view;
    // DebouncingOnClickListener ignores rapid repeat taps; the anonymous listener captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the view passed in is the
        // only way to tell the ten sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_end_back, "field 'mPlayEndBack' and method 'onViewClicked'");
    target.mPlayEndBack = Utils.castView(view, R.id.iv_play_end_back, "field 'mPlayEndBack'", ImageView.class);
    playEndBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewing_end, "field 'mllViewingEnd' and method 'onViewClicked'");
    target.mllViewingEnd = Utils.castView(view, R.id.ll_viewing_end, "field 'mllViewingEnd'", LinearLayout.class);
    viewingEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_and_see, "field 'mTryAndSee' and method 'onViewClicked'");
    target.mTryAndSee = Utils.castView(view, R.id.tv_try_and_see, "field 'mTryAndSee'", TextView.class);
    tryAndSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings with no click handling; these views are not kept by this class.
    target.mllHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mllHint'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.progressbar_controller, "field 'seekbar'", SeekBar.class);
    target.tvPlayTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_playtime_now_controller, "field 'tvPlayTimeNow'", TextView.class);
    target.tvPlayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_playtime_total_controller, "field 'tvPlayTimeTotal'", TextView.class);
    target.progressBarBuffering = Utils.findRequiredViewAsType(source, R.id.progressbar_bufferring, "field 'progressBarBuffering'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitle'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_video_player, "field 'textureView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_or_stop_controller, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_start_or_stop_controller, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_play_lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tryAndSee = Utils.findRequiredViewAsType(source, R.id.ll_tryAndSee, "field 'll_tryAndSee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mVip' and method 'onViewClicked'");
    target.mVip = Utils.castView(view, R.id.tv_vip, "field 'mVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, fullscreen and fly views only get click handlers and no target field, so this
    // class holds their sole binding reference.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onViewClicked'");
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_fullscreen, "method 'onViewClicked'");
    fullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten listeners; unbind removes them in the same order they are added here.
    view = Utils.findRequiredView(source, R.id.iv_play_fly, "method 'onViewClicked'");
    flyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches listeners through the views stored here, since
   * those fields no longer reach them.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveChannelDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here rather than
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mPager = null;
    target.mTvBrightness = null;
    target.mBrightnessBox = null;
    target.mVolumeBox = null;
    target.mCenterBox = null;
    target.mIvVolumeIcon = null;
    target.mTvVolume = null;
    target.mTryAndSeeOutside = null;
    target.mVipOutside = null;
    target.mPlayEndBack = null;
    target.mllViewingEnd = null;
    target.mTryAndSee = null;
    target.mllHint = null;
    target.seekbar = null;
    target.tvPlayTimeNow = null;
    target.tvPlayTimeTotal = null;
    target.progressBarBuffering = null;
    target.tvTitle = null;
    target.textureView = null;
    target.btnPlay = null;
    target.ivLock = null;
    target.ll_tryAndSee = null;
    target.mVip = null;

    // Removing each listener drops the views' hold on the captured activity before the stored view
    // is released.
    tvVipOutsideView.setOnClickListener(null);
    tvVipOutsideView = null;
    playEndBackView.setOnClickListener(null);
    playEndBackView = null;
    viewingEndView.setOnClickListener(null);
    viewingEndView = null;
    tryAndSeeView.setOnClickListener(null);
    tryAndSeeView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    fullscreenView.setOnClickListener(null);
    fullscreenView = null;
    flyView.setOnClickListener(null);
    flyView = null;
  }
}

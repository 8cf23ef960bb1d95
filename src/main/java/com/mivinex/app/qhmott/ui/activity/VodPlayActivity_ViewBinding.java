/*
 * Wires VodPlayActivity's playback screen to its layout: the constructor fills eighteen view
 * fields and hangs debounced click listeners on nine views, each of which calls the single handler
 * onViewClicked with the view that was clicked. Three clicked views (collect, add icon, lock) are
 * also fields; the other six are kept only in this object. unbind reverses both steps, nulling
 * every field and removing every listener, and may run only once per binding.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class VodPlayActivity_ViewBinding implements Unbinder {
  private VodPlayActivity target;

  /**
   * References to the nine clicked views, held so unbind can remove their listeners even for views
   * the activity has no field for.
   */
  private View viewIvCollect;

  private View viewIvAddIcon;

  private View viewIvPlayLock;

  private View viewIvPlayBack;

  private View viewIvPlayFullscreen;

  private View viewIvPlayFly;

  private View viewBtnStartOrStop;

  private View viewTvQueue;

  private View viewTvAdd;

  @UiThread
  public VodPlayActivity_ViewBinding(VodPlayActivity target) {
    // Searches from the activity window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodPlayActivity_ViewBinding(final VodPlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw, naming the field in the
    // message.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.id_tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'mPager'", ViewPager.class);
    // Found once as a plain View so the same instance can be cast into btnCollect and also get the
    // click listener.
    view = Utils.findRequiredView(source, R.id.id_iv_collect, "field 'btnCollect' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton before storing it.
    target.btnCollect = Utils.castView(view, R.id.id_iv_collect, "field 'btnCollect'", ImageButton.class);
    viewIvCollect = view;
    // Passing p0 on lets onViewClicked tell this button apart from the other eight sources that
    // share the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_add_icon, "field 'mIvAddIcon' and method 'onViewClicked'");
    target.mIvAddIcon = Utils.castView(view, R.id.id_iv_add_icon, "field 'mIvAddIcon'", ImageView.class);
    viewIvAddIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download icon, seek bar, time labels and buffering bar are bound as fields only and get
    // no click listener from this binding.
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.id_iv_download, "field 'mIvDownload'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.progressbar_controller, "field 'seekbar'", SeekBar.class);
    target.tvPlayTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_playtime_now_controller, "field 'tvPlayTimeNow'", TextView.class);
    target.tvPlayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_playtime_total_controller, "field 'tvPlayTimeTotal'", TextView.class);
    target.progressBarBuffering = Utils.findRequiredViewAsType(source, R.id.progressbar_bufferring, "field 'progressBarBuffering'", ProgressBar.class);
    // The lock icon, like collect and add icon, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_play_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_play_lock, "field 'ivLock'", ImageView.class);
    viewIvPlayLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitle'", TextView.class);
    target.lvPlayQueue = Utils.findRequiredViewAsType(source, R.id.lv_play_queue, "field 'lvPlayQueue'", RecyclerView.class);
    target.mTvBrightness = Utils.findRequiredViewAsType(source, R.id.id_tv_brightness, "field 'mTvBrightness'", TextView.class);
    // The brightness, volume and center boxes are typed only as View, so no cast is made.
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.app_video_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeBox = Utils.findRequiredView(source, R.id.app_video_volume_box, "field 'mVolumeBox'");
    target.mCenterBox = Utils.findRequiredView(source, R.id.app_video_center_box, "field 'mCenterBox'");
    target.mIvVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'mIvVolumeIcon'", ImageView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'mTvVolume'", TextView.class);
    // From here on the views are click sources only: back, fullscreen, fly, start/stop, queue and
    // add have no field in the activity, just a reference in this binding.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onViewClicked'");
    viewIvPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_fullscreen, "method 'onViewClicked'");
    viewIvPlayFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_fly, "method 'onViewClicked'");
    viewIvPlayFly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_or_stop_controller, "method 'onViewClicked'");
    viewBtnStartOrStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_queue, "method 'onViewClicked'");
    viewTvQueue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayActivity target = this.target;
    // A second call finds target null and throws; clearing it on the next line is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all eighteen view references the constructor stored in the activity.
    target.mTab = null;
    target.mPager = null;
    target.btnCollect = null;
    target.mIvAddIcon = null;
    target.mIvDownload = null;
    target.seekbar = null;
    target.tvPlayTimeNow = null;
    target.tvPlayTimeTotal = null;
    target.progressBarBuffering = null;
    target.ivLock = null;
    target.tvTitle = null;
    target.lvPlayQueue = null;
    target.mTvBrightness = null;
    target.mBrightnessBox = null;
    target.mVolumeBox = null;
    target.mCenterBox = null;
    target.mIvVolumeIcon = null;
    target.mTvVolume = null;

    // Detaches all nine listeners, so a click arriving after unbind no longer reaches the
    // activity, then forgets the views.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvAddIcon.setOnClickListener(null);
    viewIvAddIcon = null;
    viewIvPlayLock.setOnClickListener(null);
    viewIvPlayLock = null;
    viewIvPlayBack.setOnClickListener(null);
    viewIvPlayBack = null;
    viewIvPlayFullscreen.setOnClickListener(null);
    viewIvPlayFullscreen = null;
    viewIvPlayFly.setOnClickListener(null);
    viewIvPlayFly = null;
    viewBtnStartOrStop.setOnClickListener(null);
    viewBtnStartOrStop = null;
    viewTvQueue.setOnClickListener(null);
    viewTvQueue = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}

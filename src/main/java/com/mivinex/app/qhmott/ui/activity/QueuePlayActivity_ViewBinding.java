/*
 * Connects a QueuePlayActivity to its player controls: the seek bar, time labels, buffering
 * spinner, title, queue list and the brightness, volume and centre overlays. It also routes the
 * clicks of five views to the activity's single onViewClicked handler. The constructor assigns
 * each view field and installs the click listeners. The five clickable views are also kept here so
 * that unbind can remove their listeners after nulling the activity's fields. unbind may be called
 * only once.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class QueuePlayActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private QueuePlayActivity target;

  /**
   * These are held only so unbind can detach their listeners. ivLock is also exposed to the
   * activity as a typed field, while the other four views are click targets with no field in the
   * activity.
   */
  private View ivLockView;
  private View ivPlayBackView;
  private View ivPlayFullscreenView;
  private View btnStartOrStopControllerView;
  private View idTvQueueView;

  @UiThread
  public QueuePlayActivity_ViewBinding(QueuePlayActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueuePlayActivity_ViewBinding(final QueuePlayActivity target, View source) {
    this.target = target;

    // Each findRequired lookup fails, naming the quoted field or method, if the id is missing from
    // the layout. A layout that drops one of these ids therefore breaks construction.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.progressbar_controller, "field 'seekbar'", SeekBar.class);
    target.tvPlayTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_playtime_now_controller, "field 'tvPlayTimeNow'", TextView.class);
    target.tvPlayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_playtime_total_controller, "field 'tvPlayTimeTotal'", TextView.class);
    target.progressBarBuffering = Utils.findRequiredViewAsType(source, R.id.progressbar_bufferring, "field 'progressBarBuffering'", ProgressBar.class);
    // This view is found once and used twice: it is cast to ImageView for the ivLock field and
    // also given a click listener. That is why the lookup names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.iv_play_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_play_lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    // Each listener is a butterknife DebouncingOnClickListener whose doClick forwards the clicked
    // view. onViewClicked therefore receives the actual view that was clicked, and one handler
    // serves all five.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitle'", TextView.class);
    target.lvPlayQueue = Utils.findRequiredViewAsType(source, R.id.lv_play_queue, "field 'lvPlayQueue'", RecyclerView.class);
    target.mTvBrightness = Utils.findRequiredViewAsType(source, R.id.id_tv_brightness, "field 'mTvBrightness'", TextView.class);
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.app_video_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeBox = Utils.findRequiredView(source, R.id.app_video_volume_box, "field 'mVolumeBox'");
    target.mCenterBox = Utils.findRequiredView(source, R.id.app_video_center_box, "field 'mCenterBox'");
    target.mIvVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'mIvVolumeIcon'", ImageView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'mTvVolume'", TextView.class);
    // The local variable view is reused for each click-only view. Its value is copied into the
    // matching field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onViewClicked'");
    ivPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_fullscreen, "method 'onViewClicked'");
    ivPlayFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_or_stop_controller, "method 'onViewClicked'");
    btnStartOrStopControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_queue, "method 'onViewClicked'");
    idTvQueueView = view;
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
    QueuePlayActivity target = this.target;
    // target is read into a local and the field is nulled before any clearing, so a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed from the kept views so those views no longer hold listeners that
    // reference the activity. The references kept here are then dropped.
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivPlayBackView.setOnClickListener(null);
    ivPlayBackView = null;
    ivPlayFullscreenView.setOnClickListener(null);
    ivPlayFullscreenView = null;
    btnStartOrStopControllerView.setOnClickListener(null);
    btnStartOrStopControllerView = null;
    idTvQueueView.setOnClickListener(null);
    idTvQueueView = null;
  }
}

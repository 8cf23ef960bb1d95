/*
 * Plays one video-on-demand title on a TextureView and runs the controls around it. loadData reads
 * the title id and asks the presenter for its detail. onShowDetail then picks the play URL,
 * resuming from a saved record if one exists. Once the texture's Surface is ready, a handler
 * message runs initPlayer, which retries every 500 ms until both the Surface and the URI exist.
 * The prepared listener seeks, reads the duration, attaches the progress and completion listeners
 * and starts playback. Touch gestures seek and change brightness or volume unless the lock flag is
 * set, and onDestroy saves the watch record through the presenter before the player is released.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.player.IMediaPlayer;
import com.mivinex.app.qhmott.player.VideoPlayerTouchAdapter;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayActivityContract;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.fragment.VodPlayDetailFragment;
import com.mivinex.app.qhmott.ui.fragment.VodPlayRecomFragment;
import com.mivinex.app.qhmott.ui.fragment.VodPlaySeriesFragment;
import com.mivinex.app.qhmott.ui.utils.DensityUtil;
import com.mivinex.app.qhmott.ui.utils.SensorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receiving the title detail; as the listener of the video
 * TextureView's surface; and as the listener of the series tab, which reports a chosen episode.
 */
public class VodPlayActivity extends BaseActivity implements VodPlayActivityContract.View, TextureView.SurfaceTextureListener, VodPlaySeriesFragment.OnSeriesChangedListener {
    /**
     * Intent extra key for the title id; loadData closes the screen when the extra is absent.
     */
    public static final String EXTRA_STRING_ID = "id";
    private static final String TAG = "VodPlayActivity";
    @BindView(R.id.tv_play_title)
    TextView tvTitle;
    @BindView(R.id.tv_playtime_now_controller)
    TextView tvPlayTimeNow;
    @BindView(R.id.tv_playtime_total_controller)
    TextView tvPlayTimeTotal;
    @BindView(R.id.progressbar_bufferring)
    ProgressBar progressBarBuffering;
    @BindView(R.id.progressbar_controller)
    SeekBar seekbar;
    @BindView(R.id.app_video_volume_icon)
    ImageView mIvVolumeIcon;
    @BindView(R.id.id_iv_download)
    ImageView mIvDownload;
    @BindView(R.id.id_tab)
    TabLayout mTab;
    @BindView(R.id.id_pager)
    ViewPager mPager;
    @BindView(R.id.app_video_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.app_video_volume_box)
    View mVolumeBox;
    @BindView(R.id.app_video_center_box)
    View mCenterBox;

    @BindView(R.id.iv_play_lock)
    ImageView ivLock;

    @OnClick({2131624281, 2131624290, 2131624289, 2131624279, 2131624285, 2131624134, 2131624139, 2131624166,
            2131624165})
    public void onViewClicked(View view) {
        // The favourite and queue cases each read the stored state first, write its opposite, and
        // then pick the icon from the old value. Example: if the title was a favourite, fav is
        // true, doSetFav(false) runs and the icon becomes collection_0, the same icon
        // updateBtnStatus shows for a non-favourite.
        switch (view.getId()) {
            case R.id.id_tv_queue:
                // The queue list only appears from the queue button, and onConfigurationChanged
                // shows that button in landscape for serials only.
                if (lvPlayQueue.isShown()) {
                    lvPlayQueue.setVisibility(View.GONE);
                } else {
                    lvPlayQueue.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_iv_collect:
                boolean fav = mPresenter.isFav(getVodViewBeanByDetail());
                mPresenter.doSetFav(getVodViewBeanByDetail(), !fav);
                btnCollect.setImageResource(fav ? R.drawable.ic_play_collection_0 : R.drawable.ic_play_collection_1);
                break;
            case R.id.id_iv_add_icon:
            case R.id.id_tv_add:
                // without a play address there is nothing to queue
                if (mMediaUri == null) {
                    break;
                }
                boolean added = mPresenter.isAddedInList(mMediaUri.toString());
                mPresenter.doAddProgramList(getVodViewBeanByDetail(), mMediaUri.toString(), !added);
                mIvAddIcon.setImageResource(added ? R.drawable.ic_play_add_queue_0 : R.drawable.ic_play_add_queue_1);
                break;
            case R.id.iv_play_lock:
                // While locked, the orientation sensor is stopped so the screen does not rotate
                // under the viewer, and setControllerVisible hides the top and bottom bars;
                // showControllerAndAutoHide redraws the controller with the new lock state.
                isLock = !isLock;
                ivLock.setImageResource(isLock ? R.drawable.ic_lock_off : R.drawable.ic_lock_on);
                if (isLock) {
                    stopSensor();
                } else {
                    startSensor();
                }
                showControllerAndAutoHide();
                break;
            case R.id.iv_play_back:
                onBack();
                break;
            case R.id.btn_start_or_stop_controller:
                if (mPlayer.isPlayerPlaying()) {
                    pausePlayer();
                } else {
                    startPlayer();
                }
                break;
            case R.id.iv_play_fullscreen:
                // Only requests the other orientation; onConfigurationChanged then does the layout
                // change for the new orientation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    /**
     * Brings both icons in line with the stored state, where the _1 drawables mean set. Without a
     * play URI the title counts as not in the list.
     */
    private void updateBtnStatus() {
        boolean fav = mPresenter.isFav(getVodViewBeanByDetail());
        btnCollect.setImageResource(fav ? R.drawable.ic_play_collection_1 : R.drawable.ic_play_collection_0);
        boolean added = mMediaUri != null && mPresenter.isAddedInList(mMediaUri.toString());
        mIvAddIcon.setImageResource(added ? R.drawable.ic_play_add_queue_1 : R.drawable.ic_play_add_queue_0);

    }

    /**
     * Builds a new snapshot of the current title and playback state for the presenter on each
     * call. It dereferences mDetailViewBean, so the detail must have arrived first, which is why
     * onDestroy checks it for null.
     */
    @NonNull
    private VodViewBean getVodViewBeanByDetail() {
        VodViewBean bean = new VodViewBean();
        bean.setId(mId);
        bean.setDetail(mDetailViewBean.getDesc());
        bean.setName(mDetailViewBean.getName());
        bean.setPlayPosition(playPosition);
        bean.setDuration(videoDuration);
        bean.setSeries(series);
        return bean;
    }

    @BindView(R.id.lv_play_queue)
    RecyclerView lvPlayQueue;
    /**
     * The activity itself, kept for the touch and sensor code that needs a Context.
     */
    private Context mContext;
    private IMediaPlayer mPlayer;
    private String mId;

    private VodPlayActivityContract.Presenter mPresenter;
    private VodDetailViewBean mDetailViewBean;
    private AudioManager mAudioManager;
    private SensorUtils sensorUtils;

    /**
     * Stays null until onShowDetail finds a non-empty URL; initPlayer keeps retrying while it is
     * null.
     */
    private Uri mMediaUri;
    /**
     * Wraps the TextureView's SurfaceTexture; it is set in onSurfaceTextureAvailable and released
     * when the texture is destroyed.
     */
    private Surface surface;
    /**
     * One-based episode number; the play URL for it is at index series - 1 of the detail's URL
     * list.
     */
    private int series = 1;

    @BindView(R.id.id_iv_collect)
    ImageButton btnCollect;
    @BindView(R.id.id_iv_add_icon)
    ImageView mIvAddIcon;


    private boolean isLock = false;
    /**
     * Current position in milliseconds. It is written by progress ticks, drags, gestures and
     * destroyPlayer, and read when the player is prepared so playback resumes there.
     */
    private int playPosition = 0;//播放进度
    /**
     * Set from the player in onPrepared; until then it is 0, which also sets the upper clamp in
     * seekToNewPosition.
     */
    private int videoDuration = 0;//视频总时长
    /** Set when the end of the video is handled, so the progress tick and the completion callback handle it once. */
    private boolean videoCompleted;
    private int mMaxVolume;
    int volume = -1;
    float brightness = -1f;

    /**
     * While true, progress ticks leave playPosition alone, so the dragged value survives until
     * onStopTrackingTouch seeks to it.
     */
    private boolean isSeekBarTouching = false;

    VodPlaySeriesFragment seriesFragment;

    /**
     * Progress ticks drive both the UI and end detection; widget updates are posted with
     * runOnUiThread. Ticks are ignored until the player reports ready.
     */
    private IMediaPlayer.OnProgressChangeListener progressListener = new IMediaPlayer.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(int progress) {
            if (!mPlayer.isPlayerReady()) {
                return;
            }
            if (!isSeekBarTouching) {
                // A zero tick does not overwrite playPosition, so a resume position set before
                // playback began is kept.
                if (progress != 0) {
                    playPosition = progress;
                }
                // Reaching exactly the duration is treated as completion, in addition to the
                // completion listener. Both paths go through onVideoCompleted, which handles an
                // end once.
                if (progress == videoDuration) {
                    onVideoCompleted();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seekbar != null) {
                            updateVideoProgress();
                        }
                    }
                });
            }
        }

        @Override
        public void onBuffering(final boolean isBufferring) {
            // Posts only when the bar's visibility actually has to change, not on every tick.
            if (progressBarBuffering != null && progressBarBuffering.isShown() != isBufferring) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarBuffering.setVisibility(isBufferring ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Runs once the media is prepared. It seeks to playPosition first, which holds the resume
     * record, 0 for a newly chosen episode, or the position saved by destroyPlayer. The progress
     * and completion listeners are attached only here, after videoDuration holds the real length,
     * so the end check in the progress listener compares against a real duration.
     */
    private IMediaPlayer.OnPlayerPreparedListener preparedListener = new IMediaPlayer.OnPlayerPreparedListener() {
        @Override
        public void onPrepared() {
            mPlayer.seekToPlayerMs(playPosition);
            seekbar.setMax(mPlayer.getPlayerDurationMs());
            videoDuration = mPlayer.getPlayerDurationMs();
            tvPlayTimeTotal.setText(milliseconds2String(videoDuration));
            mPlayer.setProgressChangedListener(progressListener);
            mPlayer.setCompletedListener(completedListener);
            // startPlayer may show the mobile-data dialog first instead of starting at once.
            startPlayer();
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public void onError(int what, int extra) {
            // MEDIA_ERROR_UNSUPPORTED shows an unsupported-format message and closes the screen.
            // MEDIA_ERROR_TIMED_OUT shows the reconnect message and then shares the default path.
            // Every other code releases the player and queues a re-init after 2000 ms.
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    ToastUtils.showShort("格式不支持");
                    finish();
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    ToastUtils.showShort("网络连接异常，两秒后自动重连");
                    // falls through to the reconnect below
                default:
                    mPlayer.releasePlayer();
                    handler.sendEmptyMessageDelayed(PlayerHandler.MSG_INIT_PLAYER, 2000);
                    break;
            }
        }
    };

    private IMediaPlayer.OnCompletedListener completedListener = new IMediaPlayer.OnCompletedListener() {
        @Override
        public void onCompleted() {
            onVideoCompleted();
        }
    };
    /**
     * Handler for the delayed player re-init and the controller auto-hide messages.
     */
    private PlayerHandler handler = new PlayerHandler(this);

    /**
     * In landscape the first back press only returns to portrait; the screen closes only when the
     * back press comes in portrait.
     */
    private void onBack() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }


    /**
     * Static, and holding the activity only through a WeakReference, so delayed messages in the
     * queue do not keep a finished activity alive.
     */
    private static class PlayerHandler extends Handler {

        public static final int MSG_INIT_PLAYER = 0x1;
        public static final int MSG_HIDE_CONTROLLER = 0x3;
        private final WeakReference<VodPlayActivity> mActivity;

        PlayerHandler(VodPlayActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_PLAYER:
                    // Removes any other queued init before running it, so several requests (from
                    // the surface, from error retries or from initPlayer's own polling) lead to
                    // one initPlayer call.
                    removeMessages(MSG_INIT_PLAYER);
                    mActivity.get().initPlayer();
                    break;
                case MSG_HIDE_CONTROLLER:
                    removeMessages(MSG_HIDE_CONTROLLER);
                    mActivity.get().setControllerVisible(false);
                    break;
            }
        }
    }

    @Override
    protected Object getContentView() {
        // Window features must be requested before content is added, so they are set here together
        // with the full-screen and keep-screen-on flags, before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_vod_play;
    }

    @Override
    protected void initVariables() {
        mContext = this;
        mPresenter = new VodPlayActivityPresenter();
        mPresenter.attachView(this);

        // Only the error and prepared listeners are attached here; the progress and completion
        // listeners are attached in onPrepared.
        mPlayer = IMediaPlayer.Factory.getInstance();
        mPlayer.setErrorListener(errorListener);
        mPlayer.setPlayerPreparedListener(preparedListener);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stored once, as the upper clamp and the divisor for the percentage in onVolumeSlide.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        startSensor();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTextureView();
        initController();
        initWidget();
    }

    private void initWidget() {
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    protected void loadData() {
        // Without an id nothing can be fetched, so the screen closes; otherwise onShowDetail
        // receives the result.
        mId = getIntent().getStringExtra(EXTRA_STRING_ID);
        if (mId == null) {
            ToastUtils.showShort("无播放地址");
            finish();
        } else {
            mPresenter.doGetDetail(mId);
        }
    }

    /**
     * The default URL is the first entry. With a saved record the position is resumed, and for
     * serials the episode is resumed too. Example: a record with series 3 selects URL index 2 and
     * highlights episode 3. initFragments must run first because it creates seriesFragment for
     * serials. An empty or null URL leaves mMediaUri null, so playback never starts.
     */
    @Override
    public void onShowDetail(final VodDetailViewBean bean) {
        mDetailViewBean = bean;
        initFragments();
        tvTitle.setText(bean.getName());
        VodViewBean record = mPresenter.queryForRecord(mId);
        String url = mDetailViewBean.getPlayUrl().get(0);
        if (record != null) {
            ToastUtils.showShort("从上回播放记录继续观看");
            playPosition = record.getPlayPosition();
            if (mDetailViewBean.isSerial()) {
                series = record.getSeries();
                seriesFragment.refresh(series);
                url = mDetailViewBean.getPlayUrl().get(series - 1);
            }
        }
        if (url == null || url.equals("")) {
            ToastUtils.showShort("播放地址异常");
        } else {
            mMediaUri = Uri.parse(url);
            LogUtils.i(TAG, "url:" + mMediaUri);
        }
        // Runs after mMediaUri is set, so the queue icon reflects this URL.
        updateBtnStatus();
    }

    /**
     * Tabs run in order: episodes (serials only), details, recommendations; titles are added in
     * step with the fragments so each title matches its page.
     */
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (mDetailViewBean.isSerial()) {
            seriesFragment = VodPlaySeriesFragment.newInstance(mDetailViewBean.getPlayUrl().size());
            fragments.add(seriesFragment);
            seriesFragment.setOnSeriesChangedListener(this);
            titles.add("剧集");
            initPlayQueue();
        }
        fragments.add(VodPlayDetailFragment.newInstance(mId));
        fragments.add(VodPlayRecomFragment.newInstance(mId));
        titles.add("详情");
        titles.add("精彩推荐");

        TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mPager.setAdapter(adapter);
        for (String title : titles) {
            mTab.addTab(mTab.newTab().setText(title));
        }
        mTab.setupWithViewPager(mPager);
    }

    /**
     * Lists one row per play URL, and the current episode is drawn in the highlight colour. A
     * clicked row's position is zero-based, so position 0 plays episode 1.
     */
    private void initPlayQueue() {
        lvPlayQueue.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_player_queue, getSeriesStringsBySize(mDetailViewBean.getPlayUrl().size())) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
                if (helper.getAdapterPosition() == series - 1) {
                    helper.setTextColor(R.id.tv, Color.parseColor("#6594FF"));
                } else {
                    helper.setTextColor(R.id.tv, Color.WHITE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playSeries(position + 1);
            }
        });
        lvPlayQueue.setAdapter(adapter);
    }

    /**
     * Builds the row labels numbered from 1; a size of 3 gives 第1集, 第2集, 第3集, and a size of 0
     * gives an empty list.
     */
    private List<String> getSeriesStringsBySize(int size) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            list.add("第" + i + "集");
        }
        return list;
    }

    @Override
    public void onSeriesChanged(int series) {
        // Choosing the episode that is already playing only shows a message and does not restart
        // it.
        if (this.series == series) {
            ToastUtils.showShort("正在播放");
        } else {
            playSeries(series);
        }
    }

    /**
     * Only the upper end is checked: with 4 URLs, asking for episode 5 gives 4 >= 4 and shows the
     * last-episode message. The URI is set before initPlayer because initPlayer reads it.
     * playPosition is reset so the prepared listener seeks to 0, and notifyDataSetChanged
     * re-colours the queue rows. seriesFragment and the queue adapter are only built for serials,
     * so this path expects a serial.
     */
    private void playSeries(int series) {
        if (series - 1 >= mDetailViewBean.getPlayUrl().size()) {
            ToastUtils.showShort("已经是最后一集");
        } else {
            this.series = series;
            seriesFragment.refresh(series);
            mMediaUri = Uri.parse(mDetailViewBean.getPlayUrl().get(series - 1));
            mPlayer.releasePlayer();
            playPosition = 0;
            initPlayer();
            lvPlayQueue.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            // Resumes only a prepared, paused player; a player that is not yet prepared starts
            // itself from onPrepared.
            if (mPlayer.isPlayerReady() && !mPlayer.isPlayerPlaying()) {
                startPlayer();
            }
        }
    }

    @Override
    protected void onStop() {
        pausePlayer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Saves the watch record, once the detail has come, before the player is released and the
        // presenter is detached. Queued handler messages are cleared so no re-init runs after
        // destroy, and the orientation sensor is stopped.
        if (mDetailViewBean != null) {
            mPresenter.doRecord(getVodViewBeanByDetail());
        }
        stopSensor();
        destroyPlayer();
        mPresenter.detachView();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTextureView() {
        // Playback cannot start until this listener receives the surface in
        // onSurfaceTextureAvailable.
        TextureView textureView = (TextureView) findViewById(R.id.texture_video_player);
        textureView.setSurfaceTextureListener(this);
    }

    private void initController() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Position when the current drag began, so the fast-forward overlay can show the
            // change. Example: a drag from 60000 to 90000 shows 00:00:30.
            int timeStamp = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    playPosition = progress;
                    String playTimeNow = milliseconds2String(playPosition);
                    tvPlayTimeNow.setText(playTimeNow);
                    updateFastForward(progress - timeStamp, progress, videoDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = true;
                timeStamp = playPosition;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = false;
                // The player only seeks when the finger lifts; during the drag only the labels and
                // overlay change.
                mPlayer.seekToPlayerMs(playPosition);
                if (!mPlayer.isPlayerPlaying()) {
                    startPlayer();
                }
                hideFastForward();
                timeStamp = 0;
            }
        });
        View playerLayout = findViewById(R.id.player_layout);
        playerLayout.setOnTouchListener(new VideoPlayerTouchAdapter(new VideoPlayerTouchAdapter.VideoPlayerTouchListener() {
            // Adds up the distance across move events so the overlay shows the total change of
            // this gesture; it is reset when the gesture ends.
            int totalHorizontalDistance = 0;

            @Override
            public void onClick() {
                if (!isControllerShown()) {
                    showControllerAndAutoHide();
                } else {
                    setControllerVisible(false);
                }
            }

            @Override
            public void onDoubleClick() {
                if (mPlayer != null) {
                    if (mPlayer.isPlayerPlaying()) {
                        pausePlayer();
                    } else {
                        startPlayer();
                    }
                }
            }

            @Override
            public void onHorizontalMove(float horizontalMoveDistance) {
                if (!isLock) {
                    // Screen width maps to the whole video. Example: width 1080 px, move 108 px
                    // and duration 600000 ms give ratio 0.1, so the position moves by 60000 ms. A
                    // negative result skips the event, and a result past the end is clamped in
                    // seekToNewPosition.
                    mPlayer.pausePlayer();
                    float ratio = horizontalMoveDistance / DensityUtil.getWidthInPx(mContext);
                    int newPosition = playPosition + ((int) (videoDuration * ratio));
                    if (newPosition >= 0) {
                        totalHorizontalDistance += horizontalMoveDistance;
                        seekToNewPosition(newPosition);
                        updateFastForward((int) (totalHorizontalDistance / DensityUtil.getWidthInPx(mContext) * videoDuration), newPosition, videoDuration);
                    }
                }
            }

            @Override
            public void onHorizontalMoveEnd() {
                if (!isLock) {
                    startPlayer();
                    hideFastForward();
                    totalHorizontalDistance = 0;
                }
            }

            @Override
            public void onLeftVerticalMove(float verticalMoveDistance) {
                if (!isLock) {
                    // A move above 0.5 dims the screen by 10/255, and one below -0.5 brightens it,
                    // since the second test with the absolute value only passes for values under
                    // -0.5. Smaller moves change nothing.
                    if (verticalMoveDistance > 0.5 && Math.abs(verticalMoveDistance) > 0.5) {
                        onBrightnessSlide(-10);
                    }
                    if (verticalMoveDistance < 0.5 && Math.abs(verticalMoveDistance) > 0.5) {
                        onBrightnessSlide(10);
                    }
                }
            }

            @Override
            public void onRightVerticalMove(float verticalMoveDistance) {
                if (!isLock) {
                    LogUtils.d("verticalMoveDistance=" + verticalMoveDistance);
                    // Same pattern with a threshold of 3: a move above 3 lowers the volume one
                    // step, and one below -3 raises it one step.
                    if (verticalMoveDistance > 3 && Math.abs(verticalMoveDistance) > 3) {
                        onVolumeSlide(-1);
                    }
                    if (verticalMoveDistance < 3 && Math.abs(verticalMoveDistance) > 3) {
                        onVolumeSlide(1);
                    }
                }
            }

            @Override
            public void onLeftVerticalMoveEnd() {
                showVerticalLeft(false);
            }

            @Override
            public void onRightVerticalMoveEnd() {
                showVerticalRight(false);
            }
        }));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable");
        // The Surface is built from the new texture and player init is queued on the handler, not
        // run directly.
        this.surface = new Surface(surface);
        handler.obtainMessage(PlayerHandler.MSG_INIT_PLAYER).sendToTarget();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // Saves the position before release, so the player can resume there when a new surface
        // arrives.
        destroyPlayer();
        // The Surface built from the texture is released here and the TextureView releases the
        // SurfaceTexture; a new one brings a new Surface in onSurfaceTextureAvailable.
        this.surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * A position of 0 is not stored, so a player that never played does not wipe a resume
     * position.
     */
    public void destroyPlayer() {
        if (mPlayer != null) {
            int position = mPlayer.getPlayerPositionMs();
            if (position != 0) {
                playPosition = position;
            }
            mPlayer.stopPlayer();
            mPlayer.releasePlayer();
        }
    }

    public void initPlayer() {
        // Polls every 500 ms until both the URI and the surface exist. A player that is already
        // ready is not initialised again.
        if (mMediaUri == null || surface == null) {
            handler.sendEmptyMessageDelayed(PlayerHandler.MSG_INIT_PLAYER, 500);
        } else {
            if (!mPlayer.isPlayerReady()) {
                mPlayer.initPlayer(surface, mMediaUri, this);
            }
        }
    }

    /**
     * Both end triggers arrive here. The flag is checked and set on the UI thread, so only the
     * first call handles the end, and startPlayer clears the flag for the next video.
     */
    private void onVideoCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoCompleted) {
                    return;
                }
                videoCompleted = true;
                if (mDetailViewBean.isSerial()) {
                    playSeries(series + 1);
                }
                ToastUtils.showShort("影片播放完毕");
                playPosition = 0;
                seekbar.setProgress(playPosition);
                mPlayer.seekToPlayerMs(playPosition);
                pausePlayer();
            }
        });
    }

    /**
     * Once the user agrees on the mobile-data dialog, later starts on this screen skip it.
     */
    private boolean useNetData = false;

    private void startPlayer() {
        // Off Wi-Fi and without consent, the dialog appears and nothing starts. Confirm sets the
        // flag and calls this method again, which then takes the start branch; cancel leaves the
        // player as it was.
        if (!NetworkUtils.isWifiConnected() && !useNetData) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前为移动网络，继续播放将消耗流量")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            useNetData = true;
                            startPlayer();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            ((ImageView) findViewById(R.id.btn_start_or_stop_controller)).setImageResource(R.drawable.ic_player_pause);
            mPlayer.startPlayer();
            videoCompleted = false;
            showControllerAndAutoHide();
        }
    }

    private void pausePlayer() {
        ((ImageView) findViewById(R.id.btn_start_or_stop_controller)).setImageResource(R.drawable.ic_player_play);
        mPlayer.pausePlayer();
        // Removes the pending auto-hide, so the controller stays on screen while paused.
        handler.removeMessages(PlayerHandler.MSG_HIDE_CONTROLLER);
        setControllerVisible(true);
    }

    private void showControllerAndAutoHide() {
        // Removing first restarts the 5000 ms timer, so each call gives a full five seconds before
        // the controller hides.
        setControllerVisible(true);
        handler.removeMessages(PlayerHandler.MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(PlayerHandler.MSG_HIDE_CONTROLLER, 5000);
    }

    private void updateVideoProgress() {
        seekbar.setProgress(playPosition);
        String playTimeNow = milliseconds2String(playPosition);
        tvPlayTimeNow.setText(playTimeNow);
    }

    /**
     * Example: 3725000 ms is 3725 s, giving seconds 5, minutes 2 and hours 1, so the result is
     * "01:02:05". Hours wrap at 24, and negative input gets a leading "-".
     */
    private static String milliseconds2String(long timeMilliseconds) {
        boolean negative = timeMilliseconds < 0;
        timeMilliseconds = Math.abs(timeMilliseconds);
        long totalSeconds = timeMilliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (timeMilliseconds / (1000 * 60)) % 60;
        long hours = (timeMilliseconds / (1000 * 60 * 60)) % 24;
        return (negative ? "-" : "") + formatDecimal(hours) + ":" + formatDecimal(minutes) + ":" + formatDecimal(seconds);
    }

    private static String formatDecimal(long i) {
        // Pads to at least two digits: 5 becomes "05", while 123 stays "123".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(i);
    }

    public void setControllerVisible(boolean toShow) {
        // While locked, the top and bottom boxes are INVISIBLE, so they keep their space, and the
        // controller's other children still show.
        ViewGroup viewGroup = ((ViewGroup) findViewById(R.id.ll_video_player_controller));
        viewGroup.setVisibility(toShow ? View.VISIBLE : View.GONE);
        viewGroup.findViewById(R.id.app_video_top_box).setVisibility(isLock ? (View.INVISIBLE) : (View.VISIBLE));
        viewGroup.findViewById(R.id.app_video_bottom_box).setVisibility(isLock ? (View.INVISIBLE) : (View.VISIBLE));
    }

    private boolean isControllerShown() {
        // isShown is also false when any ancestor is hidden, not only when the controller itself
        // is.
        return findViewById(R.id.ll_video_player_controller).isShown();
    }


    private void seekToNewPosition(int newPlayPosition) {
        showControllerAndAutoHide();
        // Clamps to the range from 0 to videoDuration before storing and seeking, so the seek bar
        // and the labels stay in range.
        if (newPlayPosition < 0) {
            newPlayPosition = 0;
        } else if (newPlayPosition > videoDuration) {
            newPlayPosition = videoDuration;
        }
        playPosition = newPlayPosition;
        mPlayer.seekToPlayerMs(newPlayPosition);
        updateVideoProgress();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the detail area and lets the player fill the screen, and the queue
        // button appears for serials. Portrait restores the 203 dp player height and hides both
        // the queue button and the list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.layout).setVisibility(View.GONE);
            if (mDetailViewBean != null && mDetailViewBean.isSerial()) {
                findViewById(R.id.id_tv_queue).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.player_layout).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            findViewById(R.id.layout).setVisibility(View.VISIBLE);
            findViewById(R.id.id_tv_queue).setVisibility(View.GONE);
            findViewById(R.id.player_layout).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 203)));
            lvPlayQueue.setVisibility(View.GONE);
        }
    }

    private void startSensor() {
        // The helper is created lazily on first use, so start and stop can each be the first call.
        if (sensorUtils == null) {
            sensorUtils = SensorUtils.init(mContext);
        }
        sensorUtils.start(this);
    }

    private void stopSensor() {
        // Creating the helper here too lets the lock button stop the sensor before any start.
        if (sensorUtils == null) {
            sensorUtils = SensorUtils.init(mContext);
        }
        sensorUtils.stop();
    }

    private void hideFastForward() {
        // Shows the buffering bar again when the overlay hides; onBuffering hides it on its next
        // report if the player is not buffering.
        findViewById(R.id.view_fast_forward).setVisibility(View.GONE);
        progressBarBuffering.setVisibility(View.VISIBLE);
    }

    private void showVerticalLeft(boolean visible) {
        mCenterBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBrightnessBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            brightness = -1;
        }
    }

    private void showVerticalRight(boolean visible) {
        mCenterBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVolumeBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            volume = -1;
        }
    }


    private void updateFastForward(int changedPosition, int newPosition, int videoDuration) {
        // The overlay and the buffering bar share the same place, so the bar is hidden while the
        // overlay shows.
        findViewById(R.id.view_fast_forward).setVisibility(View.VISIBLE);
        progressBarBuffering.setVisibility(View.GONE);
        setText(R.id.tv_changed_fast_forward, milliseconds2String(changedPosition));
        setText(R.id.tv_now_fast_forward, milliseconds2String(newPosition));
        setText(R.id.tv_total_fast_forward, "/" + milliseconds2String(videoDuration));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * 亮度变化
     *
     * @param distance 滑动距离（正数变亮，负数变暗）
     */
    private void onBrightnessSlide(float distance) {
        // A negative or zero window brightness, such as the default value that follows the system
        // setting, starts from 0.5. Distance is scaled by 1/255: from 0.5, +10 gives about 0.539,
        // shown as 53%. The result is clamped between 0.01 and 1.0 and applies only to this
        // window.
        float brightness = getWindow().getAttributes().screenBrightness;
        if (brightness <= 0.00f) {
            brightness = 0.50f;
        } else if (brightness < 0.01f) {
            brightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",distance:" + distance);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = brightness + distance / 255f;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        showVerticalLeft(true);
        mTvBrightness.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Shows the volume percentage, or "off", in the volume box.
     */
    @BindView(R.id.app_video_volume)
    TextView mTvVolume;
    /**
     * Shows the brightness percentage in the brightness box.
     */
    @BindView(R.id.id_tv_brightness)
    TextView mTvBrightness;

    /**
     * 音量变化
     */
    private void onVolumeSlide(int num) {
        // Steps the music stream and clamps it between 0 and the stream maximum. Example: max 15,
        // current 7 and +1 give 8, so 8 / 15 * 100 = 53.3, shown as 53%. Flags of 0 set the volume
        // without the system volume panel.
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 0) {
            volume = 0;
        }
        int index = num + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 更新音量提示
        int volumePercent = (int) (index * 1.0 / mMaxVolume * 100);
        String volumeText = volumePercent + "%";
        // At 0 % the label reads "off" and the muted icon is shown.
        if (volumePercent == 0) {
            volumeText = "off";
        }
        mIvVolumeIcon.setImageResource(volumePercent == 0 ? R.drawable.ic_volume_off_white : R.drawable.ic_volume_up_white);
        showVerticalRight(true);
        mTvVolume.setText(volumeText);
    }
}

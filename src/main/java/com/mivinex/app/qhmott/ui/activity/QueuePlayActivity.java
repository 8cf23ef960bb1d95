/*
 * Plays a queue of video entries full-screen in landscape on a TextureView, with touch gestures
 * for seeking, brightness and volume. Startup needs two inputs that can arrive in either order:
 * the queue from the presenter, whose onPlayQueue callback sets the media URI, and the Surface
 * from the texture callback. initPlayer re-posts itself through PlayerHandler every 500 ms until
 * both exist. Once prepared, the player seeks to playPosition, records the duration and registers
 * the progress and completion listeners; reaching the end of an entry advances queuePosition
 * through playSeries. playPosition is the shared position: progress ticks, seek-bar drags, swipes
 * and destroyPlayer write it, and it is read whenever a player is prepared or re-created after an
 * error.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.content.Context;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.player.IMediaPlayer;
import com.mivinex.app.qhmott.player.VideoPlayerTouchAdapter;
import com.mivinex.app.qhmott.presenter.QueueActivityPresenter.QueuePlayActivityContract;
import com.mivinex.app.qhmott.presenter.QueueActivityPresenter.QueuePlayActivityPresenter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receiving the queue in onPlayQueue, and as the TextureView's
 * listener, which supplies and withdraws the Surface the player renders into.
 */
public class QueuePlayActivity extends BaseActivity implements QueuePlayActivityContract.View,
        TextureView.SurfaceTextureListener {

    /**
     * Intent int extra giving the queue index to start at; when it is absent, negative or not
     * below the queue size, playback starts at index 0.
     */
    public static final String EXTRA_INTEGER_POSITION = "position";

    private static final String TAG = "QueuePlayActivity";
    private Context mContext;

    private QueuePlayActivityContract.Presenter mPresenter;

    @BindView(R.id.app_video_brightness_box)
    View mBrightnessBox;

    @BindView(R.id.iv_play_lock)
    ImageView ivLock;

    @BindView(R.id.id_tv_brightness)
    TextView mTvBrightness;

    @BindView(R.id.app_video_center_box)
    View mCenterBox;

    @BindView(R.id.app_video_volume_box)
    View mVolumeBox;

    @BindView(R.id.app_video_volume_icon)
    ImageView mIvVolumeIcon;

    @BindView(R.id.app_video_volume)
    TextView mTvVolume;

    @BindView(R.id.progressbar_bufferring)
    ProgressBar progressBarBuffering;

    @BindView(R.id.tv_playtime_now_controller)
    TextView tvPlayTimeNow;

    @BindView(R.id.tv_playtime_total_controller)
    TextView tvPlayTimeTotal;

    @BindView(R.id.progressbar_controller)
    SeekBar seekbar;

    @BindView(R.id.tv_play_title)
    TextView tvTitle;

    @BindView(R.id.lv_play_queue)
    RecyclerView lvPlayQueue;

    /**
     * Index into vodPlayQueue of the entry now playing; the queue list adapter also reads it to
     * highlight that row.
     */
    private int queuePosition = 0;

    /** 播放位置 */
    private int playPosition = 0;
    /** 媒体资源总时长 */
    private int videoDuration = 0;
    /** Set when the end of an entry is handled, so the progress tick and the completion callback handle it once. */
    private boolean videoCompleted;

    /**
     * Set to null by destroyPlayer, so every later call on it assumes the activity has not yet
     * been destroyed.
     */
    private IMediaPlayer mPlayer;
    private AudioManager mAudioManager;
    /**
     * 最大声音  =  调节声音的总格数
     */
    private int mMaxVolume;
    /**
     * 当前声音
     */
    int volume = -1;
    /**
     * 当前亮度
     */
    float brightness = -1f;

    private Surface surface;

    private Uri mMediaUri;

    private List<VodPlayList> vodPlayQueue;

    private boolean isLock = false;
    /**
     * While true, progress ticks are ignored, so the value the user is dragging to is not
     * overwritten before onStopTrackingTouch seeks there.
     */
    private boolean isSeekBarTouching = false;


    /**
     * Created during activity construction, so it is bound to the main thread's looper; its
     * messages run initPlayer and hide the controller.
     */
    private PlayerHandler handler = new PlayerHandler(this);
    /** 媒体播放监听 */
    private IMediaPlayer.OnProgressChangeListener progressListener = new IMediaPlayer.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(int progress) {
            // Ticks before the player is ready, or during a seek-bar drag, change nothing.
            if (mPlayer.isPlayerReady() && !isSeekBarTouching) {
                //更新进度
                if (progress != 0) {
                    // A report of 0 leaves the last known position in place instead of resetting
                    // it.
                    playPosition = progress;
                }
                // Completion is detected here as well as by completedListener, when progress
                // reaches exactly the known duration; onVideoCompleted handles an end once.
                if (progress == videoDuration) {
                    onVideoCompleted();
                }
                // The view update is posted with runOnUiThread, so it runs on the UI thread
                // whichever thread delivers the tick.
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
            // Posts only when the requested state differs from what isShown reports; isShown is
            // also false when a parent is hidden, which then leads to a VISIBLE post.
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

    /** 媒体播放准备监听 */
    private IMediaPlayer.OnPlayerPreparedListener preparedListener = new IMediaPlayer.OnPlayerPreparedListener() {
        // Runs on every (re)preparation, including the retry after an error and a new entry, so
        // the seek to playPosition resumes where the position was left.
        @Override
        public void onPrepared() {
            //准备就绪,开始播放
            mPlayer.seekToPlayerMs(playPosition);
            //获取时长
            seekbar.setMax(mPlayer.getPlayerDurationMs());
            // The duration is kept because the progress listener compares each tick against it to
            // detect the end of an entry.
            videoDuration = mPlayer.getPlayerDurationMs();
            tvPlayTimeTotal.setText(milliseconds2String(videoDuration));

            // The progress and completion listeners are registered only here, after videoDuration
            // has been set for this entry.
            mPlayer.setProgressChangedListener(progressListener);
            mPlayer.setCompletedListener(completedListener);

            //自动开始播放
            startPlayer();
        }
    };

    /** 媒体播放出错监听 */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public void onError(int what, int extra) {
            // An unsupported format closes the screen; any other error releases the player and
            // rebuilds it through the handler.
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    ToastUtils.showShort("格式不支持");
                    finish();
                    break;
                default:
                    mPlayer.releasePlayer();
                    // Retries 10 seconds past the failing position, e.g. an error at 30000 ms
                    // leads to a new player that onPrepared seeks to 40000 ms.
                    playPosition = playPosition + 10 * 1000;
                    handler.obtainMessage(PlayerHandler.MSG_INIT_PLAYER).sendToTarget();
                    break;
            }
        }
    };

    /** 媒体播放完毕监听 */
    private IMediaPlayer.OnCompletedListener completedListener = new IMediaPlayer.OnCompletedListener() {
        @Override
        public void onCompleted() {
            onVideoCompleted();
        }
    };

    @OnClick({R.id.id_tv_queue, R.id.iv_play_lock, R.id.iv_play_back, R.id.iv_play_fullscreen
            ,R.id.btn_start_or_stop_controller})
    public void onViewClicked(View view) {
        // The fullscreen id is listed but has no case, so it falls through to default;
        // setLandScape hides that button anyway.
        switch (view.getId()) {
            case R.id.id_tv_queue:
                if (lvPlayQueue.isShown()) {
                    lvPlayQueue.setVisibility(View.GONE);
                } else {
                    lvPlayQueue.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play_lock:
                // Toggles the lock; while locked, setControllerVisible makes the top and bottom
                // boxes invisible and the swipe handlers ignore moves.
                isLock = !isLock ? true : false;
                ivLock.setImageResource(isLock ? R.drawable.ic_lock_off : R.drawable.ic_lock_on);
                showControllerAndAutoHide();
                break;
            case R.id.iv_play_back:
                onBack();
                break;
            case R.id.btn_start_or_stop_controller:
                // Taps and double taps both route through startPlayer and pausePlayer so the
                // button icon and the controller timer stay in step.
                if (mPlayer.isPlayerPlaying()) {
                    pausePlayer();
                } else {
                    startPlayer();
                }
                break;
            default: break;
        }
    }

    private void onBack() {
        finish();
    }


    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected Object getContentView() {
        // Orientation and keep-screen-on are set before the layout id is returned.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_vod_play;
    }

    @Override
    protected void initVariables() {
        mContext = this;
        mPresenter = new QueuePlayActivityPresenter();
        mPresenter.attachView(this);

        // Only the error and prepared listeners are attached here; progress and completion
        // listeners wait until onPrepared.
        mPlayer = IMediaPlayer.Factory.getInstance();
        mPlayer.setErrorListener(errorListener);
        mPlayer.setPlayerPreparedListener(preparedListener);


        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTextureView();
        initController();
        setLandScape();
    }

    private void setLandScape() {
        // Hides the surrounding layout and the fullscreen button, shows the queue button and
        // stretches the player to fill its parent.
        findViewById(R.id.layout).setVisibility(View.GONE);
        findViewById(R.id.id_tv_queue).setVisibility(View.VISIBLE);
        findViewById(R.id.player_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.iv_play_fullscreen).setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        mPresenter.doGetQueue();
    }

    @Override
    public void onPlayQueue(List<VodPlayList> list) {
        // An empty queue has nothing to play, so the screen closes.
        if (list.size() == 0) {
            finish();
            return;
        }

        // 保存播放队列
        vodPlayQueue = list;

        int position = getIntent().getIntExtra(EXTRA_INTEGER_POSITION, 0);
        // For example, an extra of 5 with a three-entry queue falls back to index 0.
        if (position < 0 || position >= list.size()) {
            queuePosition = 0;
        } else {
            queuePosition = position;
        }

        VodPlayList current = list.get(queuePosition);
        tvTitle.setText(current.getName());
        String url = current.getPlayUrl();
        // With no URL, mMediaUri stays as it was (null on first load), so initPlayer keeps
        // re-posting itself every 500 ms.
        if (url != null) {
            LogUtils.i(TAG, "url:" + url);
            mMediaUri = Uri.parse(url);
        } else {
            ToastUtils.showShort("播放路径异常");
        }

        initPlayQueue();
    }

    private void initPlayQueue() {


        lvPlayQueue.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's rows are the entry names in queue order, so a row's adapter position
        // equals its index in vodPlayQueue.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_player_queue, getSeriesStrings()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);

                // Only the row matching queuePosition gets the accent colour; every other row is
                // reset to white because views are recycled.
                if (helper.getAdapterPosition() == queuePosition) {
                    helper.setTextColor(R.id.tv, Color.parseColor("#6594FF"));
                } else {
                    helper.setTextColor(R.id.tv, Color.WHITE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击选集监听
                playSeries(position);

                // Rebinding every row moves the highlight to the new queuePosition.
                adapter.notifyDataSetChanged();
            }
        });

        lvPlayQueue.setAdapter(adapter);


    }

    private List<String> getSeriesStrings() {
        List<String> list = new ArrayList<>();
        for (VodPlayList vod : vodPlayQueue) {
            list.add(vod.getName());
        }
        return list;
    }

    private void playSeries(int series) {
        // An index past the end only shows a toast; title, URI and player are left unchanged.
        if (series >= vodPlayQueue.size()) {
            ToastUtils.showShort("已经是最后一集");
        } else {
            tvTitle.setText(vodPlayQueue.get(series).getName());
            queuePosition = series;
            // An entry without an address is reported as in onPlayQueue.
            String url = vodPlayQueue.get(series).getPlayUrl();
            mMediaUri = url == null ? null : Uri.parse(url);
            if (mMediaUri == null) {
                ToastUtils.showShort("播放路径异常");
            }
            // The old player is released and the position reset before initPlayer, so the new
            // entry starts from 0 ms once prepared.
            mPlayer.releasePlayer();
            playPosition = 0;
            initPlayer();
        }
    }


    @Override
    protected void onResume() {
        // Resumes playback whenever the activity returns to the foreground.
        startPlayer();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pausing keeps the player and playPosition, so onResume can continue from the same point.
        pausePlayer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the handler is cleared; removing all messages stops a
        // pending init or hide from running after destruction.
        destroyPlayer();
        mPresenter.detachView();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    private void initTextureView() {
        TextureView textureView = (TextureView) findViewById(R.id.texture_video_player);
        // Playback cannot start until this listener receives the texture in
        // onSurfaceTextureAvailable.
        textureView.setSurfaceTextureListener(this);
    }

    private void initController() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Position at the start of the drag, used to show how far the drag has moved.
            int timeStamp = 0;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = false;
                // playPosition already holds the dragged value from onProgressChanged, so the seek
                // happens once, on release.
                mPlayer.seekToPlayerMs(playPosition);

                if (!mPlayer.isPlayerPlaying()) {
                    startPlayer();
                }

                hideFastForward();
                timeStamp = 0;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = true;

                // Records the starting point; the fast-forward panel then shows progress minus
                // this value, e.g. 90000 ms dragged from 60000 ms shows 00:00:30.
                timeStamp = playPosition;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the position and the fast-forward panel; programmatic
                    // setProgress calls from progress ticks are skipped.
                    playPosition = progress;

                    String playTimeNow = milliseconds2String(playPosition);
                    tvPlayTimeNow.setText(playTimeNow);

                    //显示快速滑动
                    updateFastForward(progress - timeStamp, progress, videoDuration);
                }
            }
        });


        View playerLayout = findViewById(R.id.player_layout);
        playerLayout.setOnTouchListener(new VideoPlayerTouchAdapter(
                new VideoPlayerTouchAdapter.VideoPlayerTouchListener() {

                    // Sum of the horizontal distances of one swipe, used only for the change shown
                    // in the fast-forward panel; reset in onHorizontalMoveEnd.
                    int totalHorizontalDistance = 0;

                    @Override
                    public void onHorizontalMove(float horizontalMoveDistance) {
                        if (!isLock) {
                            mPlayer.pausePlayer();

                            // The distance is scaled against the screen width, so a full-width
                            // move equals the whole duration.
                            float percent = horizontalMoveDistance / DensityUtil.getWidthInPx(mContext);
                            // For example, 192 px on a 1920 px screen with a 600000 ms duration
                            // adds 60000 ms; seekToNewPosition then stores the new position, so
                            // the next move adds to it.
                            int newPosition = playPosition + (int) (videoDuration * percent);
                            // A move that would land before 0 is skipped entirely rather than
                            // clamped.
                            if (newPosition >= 0) {
                                totalHorizontalDistance += horizontalMoveDistance;
                                seekToNewPosition(newPosition);
                                updateFastForward((int) ((float) totalHorizontalDistance / DensityUtil.getWidthInPx(mContext) * videoDuration), newPosition, videoDuration);
                            }
                        }
                    }

                    @Override
                    public void onLeftVerticalMove(float verticalMoveDistance) {
                        if (!isLock) {
                            // A positive distance above 0.5 lowers brightness by one step and one
                            // below -0.5 raises it; values within ±0.5 do nothing.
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
                            // Same pattern with a wider dead zone: above 3 lowers the volume by
                            // one step, below -3 raises it.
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

                    @Override
                    public void onClick() {
                        // A single tap toggles the controller without touching the auto-hide
                        // timer.
                        if (!isControllerShown()) {
                            setControllerVisible(true);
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
                    public void onHorizontalMoveEnd() {
                        if (!isLock) {
                            // Playback was paused on each move, so it restarts here and the
                            // fast-forward panel is replaced by the buffering spinner.
                            startPlayer();
                            hideFastForward();
                            totalHorizontalDistance = 0;
                        }
                    }
                }
        ));
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable");

        // The Surface wraps the new texture; initPlayer needs it together with mMediaUri.
        surface = new Surface(surfaceTexture);

        // Goes through the handler so a pending delayed init is removed and only one attempt runs.
        handler.obtainMessage(PlayerHandler.MSG_INIT_PLAYER).sendToTarget();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // The Surface built from the texture is released here and the TextureView releases the
        // SurfaceTexture; a new one brings a new Surface in onSurfaceTextureAvailable.
        surface.release();
        // Returning true tells the TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public void destroyPlayer() {
        if (mPlayer != null) {
            // The current position is saved unless it reads 0, so a zero report does not erase the
            // last known point.
            int position = mPlayer.getPlayerPositionMs();
            if (position != 0) {
                playPosition = position;
            }
            mPlayer.stopPlayer();
            mPlayer.releasePlayer();
            // After this, mPlayer is null and any later call that uses the player would fail.
            mPlayer = null;
        }
    }


    public void initPlayer() {
        // Polls every 500 ms until both the queue's URI and the Surface exist, covering either
        // arrival order.
        if (mMediaUri == null || surface == null) {
            handler.sendEmptyMessageDelayed(PlayerHandler.MSG_INIT_PLAYER, 500);
        } else {
            //初始化播放器
            if (!mPlayer.isPlayerReady()) {
                // A player that already reports ready is not initialised again.
                mPlayer.initPlayer(surface, mMediaUri, this);
            }
        }
    }


    private void onVideoCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is tested inside the UI-thread runnable, so a progress tick and the
                // completion callback that both post here are serialised and only the first
                // advances the queue.
                if (videoCompleted) {
                    return;
                }
                videoCompleted = true;
                // Advances to the next queue entry and moves the list's highlight. Past the last
                // entry, playSeries only shows a toast, but queuePosition has still been
                // incremented. Afterwards the position is reset to 0 and playback is paused at the
                // start.
                playSeries(++queuePosition);
                lvPlayQueue.getAdapter().notifyDataSetChanged();
                ToastUtils.showShort("影片播放完毕");
                playPosition = 0;
                seekbar.setProgress(playPosition);
                mPlayer.seekToPlayerMs(playPosition);
                pausePlayer();
            }
        });
    }

    private void startPlayer() {
        ((ImageView) findViewById(R.id.btn_start_or_stop_controller)).setImageResource(R.drawable.ic_player_pause);
        mPlayer.startPlayer();
        // Re-arms end detection, so the next entry's end is handled once more.
        videoCompleted = false;

        //播放器开始后需要显示播放器并定时隐藏
        showControllerAndAutoHide();
    }

    private void pausePlayer() {
        ((ImageView) findViewById(R.id.btn_start_or_stop_controller)).setImageResource(R.drawable.ic_player_play);
        // The pending hide is removed so the controller stays visible for as long as playback is
        // paused.
        mPlayer.pausePlayer();

        //播放器暂停后需要去掉定时隐藏并显示播放器
        handler.removeMessages(PlayerHandler.MSG_HIDE_CONTROLLER);
        setControllerVisible(true);
    }

    /** 显示播放器并自动隐藏 */
    private void showControllerAndAutoHide() {
        setControllerVisible(true);
        // Removing before sending restarts the 5 second timer on each call instead of queuing
        // several hides.
        handler.removeMessages(PlayerHandler.MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(PlayerHandler.MSG_HIDE_CONTROLLER, 5000);
    }

    private void updateVideoProgress() {
        seekbar.setProgress(playPosition);

        String playTimeNow = milliseconds2String(playPosition);
        tvPlayTimeNow.setText(playTimeNow);
    }

    /**
     * Formats a signed millisecond count as HH:mm:ss; for example 3725000 gives 01:02:05, and
     * -5000 gives -00:00:05.
     */
    private static String milliseconds2String(long milliseconds) {
        boolean negative = false;
        if (milliseconds < 0) {
            negative = true;
        }
        milliseconds = Math.abs(milliseconds);

        long second = (milliseconds / 1000) % 60;
        long minute = (milliseconds / 60000) % 60;
        // Hours wrap at 24, so 25 hours prints as 01.
        long hour = (milliseconds / 3600000) % 24;

        return (negative ? "-" : "") + formatDecimal(hour) + ":" + formatDecimal(minute) + ":" + formatDecimal(second);
    }

    private static String formatDecimal(long decimal) {
        // The 00 pattern pads single digits, so 7 becomes 07.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(decimal);
    }

    public void setControllerVisible(boolean visible) {
        ViewGroup controllerLayout = (ViewGroup) findViewById(R.id.ll_video_player_controller);
        controllerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Lock only hides the top and bottom boxes, keeping their space, while the controller
        // container itself follows visible.
        controllerLayout.findViewById(R.id.app_video_top_box).setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
        controllerLayout.findViewById(R.id.app_video_bottom_box).setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean isControllerShown() {
        // isShown is also false when any ancestor is hidden.
        return findViewById(R.id.ll_video_player_controller).isShown();
    }

    private void seekToNewPosition(int newPosition) {
        showControllerAndAutoHide();

        // Clamps to 0..videoDuration; with a 600000 ms duration a request of 650000 becomes
        // 600000.
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > videoDuration) {
            newPosition = videoDuration;
        }

        // Storing the position before seeking keeps the seek bar and later swipes in step with
        // where the player was sent.
        playPosition = newPosition;
        mPlayer.seekToPlayerMs(newPosition);

        updateVideoProgress();
    }

    /**
     * Static so queued messages do not keep the activity itself reachable; the activity is held
     * only through a weak reference.
     */
    private static class PlayerHandler extends Handler {

        public static final int MSG_INIT_PLAYER = 1;
        public static final int MSG_HIDE_CONTROLLER = 3;

        private final WeakReference<QueuePlayActivity> mActivity;

        PlayerHandler(QueuePlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_INIT_PLAYER:
                    // Drops any other queued init of the same kind so retries do not stack.
                    removeMessages(MSG_INIT_PLAYER);
                    mActivity.get().initPlayer();
                    break;
                case MSG_HIDE_CONTROLLER:
                    removeMessages(MSG_HIDE_CONTROLLER);
                    // Hides the controller when the 5 second timer set by
                    // showControllerAndAutoHide runs out.
                    mActivity.get().setControllerVisible(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void hideFastForward() {
        findViewById(R.id.view_fast_forward).setVisibility(View.GONE);
        // The buffering spinner is made visible again, and the next onBuffering(false) then hides
        // it.
        progressBarBuffering.setVisibility(View.VISIBLE);
    }

    private void showVerticalLeft(boolean visible) {
        mCenterBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBrightnessBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // The -1 value is written back when the box closes.
            brightness = -1f;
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
        findViewById(R.id.view_fast_forward).setVisibility(View.VISIBLE);
        progressBarBuffering.setVisibility(View.GONE);

        setText(R.id.tv_changed_fast_forward, milliseconds2String(changedPosition));
        setText(R.id.tv_now_fast_forward, milliseconds2String(newPosition));
        setText(R.id.tv_total_fast_forward, "/" + milliseconds2String(videoDuration));
    }

    private void setText(int id, String txt) {
        ((TextView) findViewById(id)).setText(txt);
    }

    private void onBrightnessSlide(float distance) {
        // A value of 0 or below, including the window's default of -1, is treated as 0.5 so the
        // first step starts from mid-brightness.
        float currentBrightness = getWindow().getAttributes().screenBrightness;
        if (currentBrightness <= 0) {
            currentBrightness = 0.5f;
        } else if (currentBrightness < 0.01f) {
            currentBrightness = 0.01f;
        }
        Log.d(getClass().getSimpleName(), "brightness:" + currentBrightness + ",distance:" + distance);

        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Each step is 10/255 of full range; from the default, 0.5 + 10/255 gives about 0.539,
        // shown as 53%.
        lpa.screenBrightness = currentBrightness + distance / 255.0f;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }

        showVerticalLeft(true);
        // The percentage shown is truncated, not rounded.
        mTvBrightness.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Moves the music stream by num steps within 0..mMaxVolume, with no system volume UI; for
     * example, with a maximum of 15, going from 7 to 8 shows 53%.
     */
    private void onVolumeSlide(int num) {
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 0) {
            volume = 0;
        }
        // 变更声音
        volume += num;
        // 变更后最大值最小值判断
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // 变更进度条
        int progress = (int) (1.0 * volume / mMaxVolume * 100);
        // A computed 0% is shown as off, together with the muted icon.
        String volumeText = progress + "%";
        if (progress == 0) {
            volumeText = "off";
        }

        int resId = progress == 0 ? R.drawable.ic_volume_off_white : R.drawable.ic_volume_up_white;
        mIvVolumeIcon.setImageResource(resId);
        showVerticalRight(true);
        mTvVolume.setText(volumeText);
    }
}

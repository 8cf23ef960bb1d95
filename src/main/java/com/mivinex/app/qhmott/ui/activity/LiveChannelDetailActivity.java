/*
 * Plays a channel's stream in a TextureView and lists seven days of programme-guide fragments in a
 * tab pager below it. The presenter supplies URLs through playLive, playEpg and playMove. Each of
 * these sets type, releases the player and calls initPlayer, which keeps re-posting itself through
 * LivePlayerHandler until a Surface exists. Once the stream is prepared, preparedListener picks
 * the start position and controller layout from type, and progressListener keeps playPosition and
 * the seek bar in step. When viewAuth is "fail", delayed mHandler messages pause playback after a
 * limit and show the viewing-end overlay. isPlayer and playerPositionMs then let the surface
 * callback resume playback when the user comes back.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.Zhibo;
import com.mivinex.app.qhmott.player.IMediaPlayer;
import com.mivinex.app.qhmott.player.VideoPlayerTouchAdapter;
import com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter.LiveChannelDetailActivityContract;
import com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter.LiveChannelDetailActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.fragment.LiveEpgListFragment;
import com.mivinex.app.qhmott.ui.utils.DensityUtil;
import com.mivinex.app.qhmott.ui.utils.SPUtils;
import com.mivinex.app.qhmott.ui.utils.SensorUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能：频道详情
 */
public class LiveChannelDetailActivity extends BaseActivity implements LiveChannelDetailActivityContract.View {

    /**
     * Log tag used by the surface-texture callbacks.
     */
    public static final String TAG = "LiveChannelDetailAct";
    /**
     * Intent extra key; its value is a JSON string that initVariables decodes with Gson into a
     * LiveChannelViewBean.
     */
    public static final String EXTRA_STRING_LIVECHANNELVIEWBEAN = "LiveChannelViewBean";

    @BindView(R.id.id_tab)
    TabLayout mTab;
    @BindView(R.id.id_pager)
    ViewPager mPager;
    @BindView(R.id.btn_start_or_stop_controller)
    ImageView btnPlay;
    @BindView(R.id.progressbar_controller)
    SeekBar seekbar;
    @BindView(R.id.tv_playtime_now_controller)
    TextView tvPlayTimeNow;
    @BindView(R.id.tv_playtime_total_controller)
    TextView tvPlayTimeTotal;
    @BindView(R.id.texture_video_player)
    TextureView textureView;
    @BindView(R.id.ll_tryAndSee)
    LinearLayout ll_tryAndSee;
    @BindView(R.id.iv_play_lock)
    ImageView ivLock;
    @BindView(R.id.tv_try_and_see)
    TextView mTryAndSee;
    @BindView(R.id.progressbar_bufferring)
    ProgressBar progressBarBuffering;
    @BindView(R.id.tv_vip)
    TextView mVip;
    @BindView(R.id.iv_play_end_back)
    ImageView mPlayEndBack;
    @BindView(R.id.ll_tryAndSee_outside)
    LinearLayout mTryAndSeeOutside;
    @BindView(R.id.app_video_center_box)
    View mCenterBox;
    @BindView(R.id.app_video_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.app_video_volume_box)
    View mVolumeBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView mIvVolumeIcon;
    @BindView(R.id.id_tv_brightness)
    TextView mTvBrightness;
    @BindView(R.id.app_video_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_vip_outside)
    TextView mVipOutside;
    @BindView(R.id.ll_viewing_end)
    LinearLayout mllViewingEnd;
    @BindView(R.id.tv_play_title)
    TextView tvTitle;
    @BindView(R.id.ll_hint)
    LinearLayout mllHint;
    /**
     * Created and attached in initVariables and detached first thing in onDestroy; every data
     * request from this screen goes through it.
     */
    LiveChannelDetailActivityContract.Presenter mPresenter;
    TabLayoutPagerAdapter mAdapter;
    /**
     * mFragments and mTitles are filled in parallel in loadData, one entry per day, so index i in
     * both lists refers to the same day.
     */
    ArrayList<Fragment> mFragments;
    ArrayList<String> mTitles;
    LiveChannelViewBean mLiveChannelViewBean;
    /**
     * Every EPG fragment built in loadData is added here, and epgChange sends each update to all
     * of them.
     */
    List<EpgChangeListener> mEpgChangeListenerList = new ArrayList<>();
    /**
     * The yyyy/MM/dd form is passed to each fragment as its day; the MM.dd form becomes the tab
     * title.
     */
    SimpleDateFormat mYMDFormat;
    SimpleDateFormat mMDFormat;
    /**
     * 播放器
     */
    IMediaPlayer mPlayer;
    /**
     * URL most recently passed to initPlayer, set even when initialisation is deferred; the error
     * listener retries with it.
     */
    String playUrl;
    private String epgUrl;
    private String liveUrl;
    private String moveUrl;
    /**
     * Player duration read on prepare; it scales horizontal swipes into milliseconds and is the
     * upper clamp in seekToNewPosition.
     */
    int videoDuration;
    private Context mContext;
    private String mToken;
    private String channelId;
    private AudioManager mAudioManager;
    private RelativeLayout mRlViewingEnd;
    private int mMaxVolume;
    /**
     * Both are reset to -1 by showVerticalRight and showVerticalLeft when their overlay hides.
     */
    int volume = -1;
    float brightness = -1;
    /**
     * Starts as "suc"; isPlayViewAuth replaces it with any non-empty string from the presenter.
     * The value "fail" turns on the trial timers, the five-minute replay check and the outside
     * try-and-see strip.
     */
    private String viewAuth = "suc";
    private List<Zhibo.ZhiboSource> zbSourceReal;
    private Zhibo zhibo;
    private String mZbSource;
    private AlertDialog dialog;
    /**
     * Set when the viewing-end overlay is tapped in time-shift mode; the next time-shift prepare
     * then posts the 1000 ms stop message instead of the five-minute one and clears the flag.
     */
    private boolean isPlayerZhibo;
    /**
     * Position saved when playback is interrupted for webPayActivity or by the five-minute limit;
     * the resume prepared-listeners seek back to it.
     */
    private int playerPositionMs;
    /**
     * Playback mode held in type; playLive, playEpg and playMove set it before initPlayer because
     * the prepared, completion and progress callbacks branch on it.
     */
    private static final int TYPE_LIVE = 0;
    private static final int TYPE_BACK = 1;
    private static final int TYPE_SHIFT = 2;
    int type;
    private boolean PlayTimeType = true;

    /**
     * 试看结束，暂停播放消息
     */
    public static final int MSG_DELAYED_10S = 4;

    /**
     * Posted 300000 ms after a time-shift prepare, or at once when a replay passes five minutes
     * with viewAuth "fail"; it uses a different Handler from the LivePlayerHandler codes.
     */
    public static final int MSG_DELAYED_5M = 5;

    /**
     * 使用Handler处理消息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases pause playback and set isPlayer, so the next onSurfaceTextureAvailable
            // rebuilds and resumes the stream instead of asking the presenter for live again.
            switch (msg.what) {
                case MSG_DELAYED_10S:
                    pausePlayer();
                    isPlayer = true;
                    // For live and time-shift the overlay hides the try-and-see button; only the
                    // replay branch of MSG_DELAYED_5M keeps it, so the user can restart epgUrl
                    // from the start.
                    if (type == TYPE_LIVE | type == TYPE_SHIFT) {
                        if (mRlViewingEnd != null) {
                            mRlViewingEnd.setVisibility(View.VISIBLE);
                            mTryAndSee.setVisibility(View.GONE);
                        }
                    }
                    break;
                //5分钟之后
                case MSG_DELAYED_5M:
                    pausePlayer();
                    if (mPlayer.isPlayerPlaying()) {
                        playerPositionMs = mPlayer.getPlayerPositionMs();
                    }
                    isPlayer = true;
                    if (type == TYPE_LIVE | type == TYPE_SHIFT) {
                        if (mRlViewingEnd != null) {
                            mRlViewingEnd.setVisibility(View.VISIBLE);
                            mTryAndSee.setVisibility(View.GONE);
                        }
                    } else if (type == TYPE_BACK && mRlViewingEnd != null) {
                        mRlViewingEnd.setVisibility(View.VISIBLE);
                        mTryAndSee.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 播放被中断（试看结束或跳转付费页），返回时恢复播放
     */
    private boolean isPlayer = false;
    /**
     * EPG taps from any day's fragment are forwarded with the whole list and the tapped index; the
     * presenter chooses what to play.
     */
    private LiveEpgListFragment.EpgClickListener mEpgClickListener = new LiveEpgListFragment.EpgClickListener() {
        @Override
        public void onEpgClick(List<EpgViewBean> data, int pos) {
            mPresenter.clickEpg(data, pos);
        }
    };
    /**
     * Created lazily by whichever of startSensor or stopSensor runs first.
     */
    private SensorUtils sensorUtils;
    private boolean isLock = false;
    /**
     * Static handler holding a weak reference to this activity; it carries deferred initPlayer
     * calls and controller auto-hide. onDestroy clears its queue as well as mHandler's.
     */
    LivePlayerHandler handler = new LivePlayerHandler(this);
    int playPositionTo5Min = 0;

    // 播放位置
    int playPosition = 0;
    /**
     * Null until onSurfaceTextureAvailable; while it is null, initPlayer re-posts itself every 500
     * ms.
     */
    Surface surface;
    /**
     * SeekBar是否正在被拖动
     */
    boolean isSeekBarTouching = false;
    //正在播放
    private IMediaPlayer.OnProgressChangeListener progressListener = new IMediaPlayer.OnProgressChangeListener() {
        // Updates are ignored until the player is ready and while the user drags the seek bar, so
        // a drag is not overwritten. A reported position of 0 leaves playPosition unchanged. View
        // updates go through runOnUiThread, which runs the block at once when already on the UI
        // thread.
        @Override
        public void onProgressChanged(int currentPositionMs) {

            //播放器已就绪
            if (mPlayer.isPlayerReady()) {
                //未在拖动进度条
                if (!isSeekBarTouching) {
                    //位置播放位置不等于0
                    if (currentPositionMs != 0) {
                        //播放位置等于当前位置
                        playPosition = currentPositionMs;
                    }

                    //回看看5分钟
                    if (type == TYPE_BACK && viewAuth.equals("fail") && (playPosition - (5 * 60 * 1000) > 0)) {
                        // The trial check fires once playPosition exceeds 300000 ms, for example
                        // at 300001. Removing pending copies first means only one MSG_DELAYED_5M
                        // is queued, however many progress ticks pass the limit.
                        mHandler.removeMessages(MSG_DELAYED_5M);
                        mHandler.sendEmptyMessage(MSG_DELAYED_5M);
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
        }

        @Override
        public void onBuffering(final boolean isBufferring) {
            // Returns early when the bar already shows the requested state, so repeated identical
            // buffering reports post no UI work.
            if (progressBarBuffering == null || progressBarBuffering.isShown() == isBufferring) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarBuffering.setVisibility(isBufferring ? View.VISIBLE : View.GONE);
                }
            });
        }

    };
    private IMediaPlayer.OnPlayerPreparedListener preparedListener = new IMediaPlayer.OnPlayerPreparedListener() {
        @Override
        public void onPrepared() {
            // The progress listener is attached only here, after the duration is known, so
            // progress ticks never run against a zero maximum.
            seekbar.setMax(mPlayer.getPlayerDurationMs());
            videoDuration = mPlayer.getPlayerDurationMs();
            tvPlayTimeTotal.setText(milliseconds2String(videoDuration));
            mPlayer.setProgressChangedListener(progressListener);
            setControllerVisible(false);
            switch (type) {
                case TYPE_LIVE:
                    // Live starts at the end of the reported duration, the newest point; the
                    // current time, seek bar and play button are hidden because the play button
                    // only acts in replay.
                    playPosition = mPlayer.getPlayerDurationMs();
                    seekbar.setProgress(playPosition);
                    tvPlayTimeNow.setVisibility(View.INVISIBLE);
                    seekbar.setVisibility(View.INVISIBLE);
                    btnPlay.setVisibility(View.GONE);
                    break;
                case TYPE_BACK:
                    // Replay always starts from the beginning with the play/pause button shown.
                    playPosition = 0;
                    seekbar.setProgress(0);
                    btnPlay.setVisibility(View.VISIBLE);
                    tvPlayTimeNow.setVisibility(View.VISIBLE);
                    seekbar.setVisibility(View.VISIBLE);
                    break;
                case TYPE_SHIFT:
                    // With viewAuth "fail", a time-shift prepare schedules a stop. It is 1000 ms
                    // after the user has returned from the viewing-end overlay, and 300000 ms
                    // otherwise.
                    if (viewAuth.equals("fail")) {
                        if (isPlayerZhibo) {
                            isPlayerZhibo = false;
                            mHandler.removeMessages(MSG_DELAYED_10S);
                            mHandler.sendEmptyMessageDelayed(MSG_DELAYED_10S, 1000);
                        } else {
                            mHandler.removeMessages(MSG_DELAYED_5M);
                            mHandler.sendEmptyMessageDelayed(MSG_DELAYED_5M, 5 * 60 * 1000);
                        }

                    }
                    // Time-shift starts 10000 ms before the reported end; for a 3600000 ms
                    // duration, playback begins at 3590000.
                    playPosition = mPlayer.getPlayerDurationMs() - 10000;
                    seekbar.setProgress(playPosition);
                    tvPlayTimeNow.setVisibility(View.VISIBLE);
                    seekbar.setVisibility(View.VISIBLE);
                    btnPlay.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // The seek comes before start, and startPlayer may show the mobile-data dialog instead
            // of starting.
            mPlayer.seekToPlayerMs(playPosition);
            startPlayer();
        }
    };
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public void onError(int what, int extra) {
            switch (what) {
                // MEDIA_ERROR_UNSUPPORTED is handled as an unsupported format, and the page closes
                // instead of retrying.
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    ToastUtils.showShort("格式不支持");
                    finish();
                    break;
                // There is no break, so MEDIA_ERROR_TIMED_OUT shows its toast and then falls into
                // default to release the player and retry after 2000 ms. Every other error code
                // also retries with the same playUrl.
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    ToastUtils.showShort("网络连接异常，两秒后自动重连");
                default:
                    mPlayer.releasePlayer();
                    //自动重连
                    handler.sendMessageDelayed(handler.obtainMessage(LivePlayerHandler.MSG_INIT_PLAYER, playUrl), 2000);
                    break;
            }
        }
    };

    /**
     * requestWindowFeature only takes effect before the content view is set, so the window flags
     * are applied here before the layout id is returned.
     */
    @Override
    protected Object getContentView() {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常量
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_live_channel_detail;
    }

    @Override
    protected void initVariables() {
        mRlViewingEnd = (RelativeLayout) findViewById(R.id.rl_viewing_end);

        // Callers must pass a non-empty JSON extra, because channelId is read from the decoded
        // bean on the next statement.
        String sLiveChannelViewBean = getIntent().getExtras().getString(EXTRA_STRING_LIVECHANNELVIEWBEAN);
        if (!TextUtils.isEmpty(sLiveChannelViewBean)) {
            Gson gson = new Gson();
            mLiveChannelViewBean = gson.fromJson(sLiveChannelViewBean, LiveChannelViewBean.class);
        }
        channelId = mLiveChannelViewBean.getChannelId();
        mPresenter = new LiveChannelDetailActivityPresenter(this);
        mPresenter.attachView(this);

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        mYMDFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        mMDFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
        mPlayer = IMediaPlayer.Factory.getInstance();
        // mContext must be assigned before startSensor, which passes it to SensorUtils.init.
        mContext = LiveChannelDetailActivity.this;
        startSensor();
        //初始化音量
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Cached maximum for STREAM_MUSIC; onVolumeSlide clamps to it and derives its percentage
        // from it.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the last result was not "suc", the detail is fetched again on every resume, so a
        // change made in webPayActivity is picked up, and the viewing-end overlay is hidden.
        if (!"suc".equals(viewAuth)) {
            mPresenter.setParameter(mToken, channelId);
            mPresenter.doGetMzDetail();
            mRlViewingEnd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and clears both handlers' queues so no delayed initPlayer, pause
        // or hide runs after destroy; the player is released last.
        mPresenter.detachView();
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        stopSensor();
        destroyPlayer();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Token read from SPUtils with an empty-string default; it is passed to the presenter
        // together with channelId.
        mToken = (String) SPUtils.get(this, "token", "");
        initController();
        // Returning true consumes every touch on the overlay, so taps never reach the player
        // gestures or controls underneath.
        mRlViewingEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The surface callback starts the first playback by asking the presenter for live. After
        // an interruption (isPlayer), it instead tries to resume the saved stream.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                //播放曾被中断，返回页面时恢复
                if (isPlayer) {
                    //回看地址不空、回看类型且surface不空
                    if (!TextUtils.isEmpty(epgUrl) && type == TYPE_BACK && surface != null) {
                        // Replay resume re-initialises with epgUrl and a one-off prepared listener
                        // that seeks to playerPositionMs. Because it replaces preparedListener,
                        // the type-based setup in preparedListener does not run.
                        mPlayer.initPlayer(surface, Uri.parse(epgUrl), LiveChannelDetailActivity.this);
                        mPlayer.setPlayerPreparedListener(new IMediaPlayer.OnPlayerPreparedListener() {
                            @Override
                            public void onPrepared() {
                                mPlayer.seekToPlayerMs(playerPositionMs);
                                startPlayer();
                            }
                        });
                    } else if (!TextUtils.isEmpty(liveUrl) && type == TYPE_LIVE && surface != null) {
                        mPlayer.setPlayerPreparedListener(new IMediaPlayer.OnPlayerPreparedListener() {
                            @Override
                            public void onPrepared() {
                                mPlayer.seekToPlayerMs(playerPositionMs);
                                startPlayer();
                            }
                        });
                    } else {
                        // Any other case falls back to a fresh live request through the presenter.
                        mPresenter.goPlayLive();
                    }

                } else {
                    mPresenter.goPlayLive();
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                Log.d(TAG, "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Log.d(TAG, "onSurfaceTextureDestroyed");
                // The Surface built from the texture is released here and the TextureView
                // releases the SurfaceTexture; a new one brings a new Surface.
                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                Log.d(TAG, "onSurfaceTextureUpdated");
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests the channel detail; the answer arrives through isPlayViewAuth.
        mPresenter.setParameter(mToken, channelId);
        mPresenter.doGetMzDetail();

        if (viewAuth.equals("fail")) {
            ll_tryAndSee.setVisibility(View.VISIBLE);
        }
        //获取日历
        Calendar calendar = Calendar.getInstance();
        //返回当前系统时间 date
        calendar.setTime(new Date());
        //向前推6天
        calendar.add(Calendar.DATE, -6);
        // Builds seven tabs: the calendar starts six days back and advances one day per pass, so
        // the last tab is today.
        for (int i = 0; i < 7; i++) {
            String yyyyMMdd = mYMDFormat.format(calendar.getTime());
            String MMdd = mMDFormat.format(calendar.getTime());
            mTitles.add(MMdd);
            mTab.addTab(mTab.newTab().setText(MMdd));
            LiveEpgListFragment fragment = LiveEpgListFragment.newInstance(mLiveChannelViewBean, yyyyMMdd);
            mEpgChangeListenerList.add(fragment);
            fragment.setEpgClickListener(mEpgClickListener);
            mFragments.add(fragment);
            calendar.add(Calendar.DATE, 1);
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mPager.setAdapter(mAdapter);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTab.setupWithViewPager(mPager);
        // Selects the last tab, which is today.
        mPager.setCurrentItem(mFragments.size() - 1);
    }

    @Override
    public LiveChannelViewBean getLiveChannelViewBean() {
        return mLiveChannelViewBean;
    }

    @Override
    public void playEpg(String url) {
        // type is set before initPlayer because the prepared, completion and progress listeners
        // read it. The overlay is hidden and the old player released before the new stream starts.
        type = TYPE_BACK;
        mRlViewingEnd.setVisibility(View.GONE);
        epgUrl = url;
        destroyPlayer();
        initPlayer(url);
    }

    @Override
    public void playLive(String url) {
        type = TYPE_LIVE;
        mRlViewingEnd.setVisibility(View.GONE);
        // Kept so the surface callback can tell whether a live stream was playing when playback
        // was interrupted.
        liveUrl = url;
        destroyPlayer();
        initPlayer(url);
    }

    @Override
    public void playMove(String url) {
        type = TYPE_SHIFT;
        mRlViewingEnd.setVisibility(View.GONE);
        moveUrl = url;
        destroyPlayer();
        initPlayer(url);
    }

    @Override
    public void epgChange(EpgViewBean epgViewBean) {
        // Null entries are skipped; each fragment decides for itself whether the change concerns
        // its day.
        for (EpgChangeListener l : mEpgChangeListenerList) {
            if (l != null) {
                l.onEpgChange(epgViewBean);
            }
        }
    }

    @Override
    public void isPlayViewAuth(String info, Zhibo ZbSource) {
        // An empty info keeps the previous viewAuth, and a null Zhibo keeps the previous zhibo and
        // zbSourceReal.
        if (!TextUtils.isEmpty(info)) {
            viewAuth = info;
        }
        if (ZbSource != null) {
            zhibo = ZbSource;
            zbSourceReal = zhibo.getZbSourceReal();
        }
    }

    @Override
    public Zhibo getMzzhibo() {
        // Returns the last Zhibo received from isPlayViewAuth, or null if none has arrived.
        return zhibo;
    }

    @OnClick({R.id.tv_vip_outside, R.id.iv_play_end_back, R.id.tv_vip,
            R.id.ll_viewing_end, R.id.tv_try_and_see, R.id.iv_play_back, R.id.iv_play_lock
            , R.id.btn_start_or_stop_controller, R.id.iv_play_fullscreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_outside:
            case R.id.tv_vip:
                // Both VIP buttons save the position only if playing, then set isPlayer so that
                // returning to a new surface resumes the stream instead of restarting live.
                if (mPlayer.isPlayerPlaying()) {
                    pausePlayer();
                    playerPositionMs = mPlayer.getPlayerPositionMs();
                }
                isPlayer = true;
                //新建意图
                Intent intent = new Intent(LiveChannelDetailActivity.this, webPayActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_play_end_back:
                onBack();
                break;
            case R.id.ll_viewing_end:
                if (mPlayer.isPlayerPlaying()) {
                    pausePlayer();
                    playerPositionMs = mPlayer.getPlayerPositionMs();
                }
                isPlayer = true;
                // In time-shift mode this also sets isPlayerZhibo, so the next prepare schedules
                // the short 1000 ms stop.
                if (type == TYPE_SHIFT) {
                    isPlayerZhibo = true;
                }
                //新建意图
                Intent intentWeb = new Intent(LiveChannelDetailActivity.this, webPayActivity.class);
                startActivity(intentWeb);
                break;
            case R.id.tv_try_and_see:
                // Restarts replay from the start of epgUrl; type stays as it is because playEpg is
                // not called.
                mRlViewingEnd.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(epgUrl)) {
                    destroyPlayer();
                    initPlayer(epgUrl);
                }
                break;
            case R.id.iv_play_back:
                onBack();
                break;
            case R.id.iv_play_lock:
                // setControllerVisible reads isLock to hide the top and bottom boxes, and gestures
                // check it. Locking also stops the orientation sensor so rotation stays fixed.
                isLock = !isLock;
                ivLock.setImageResource(isLock ? R.drawable.ic_lock_off : R.drawable.ic_lock_on);

                //横屏下锁定屏幕
                if (isLock) {
                    stopSensor();
                } else {
                    startSensor();
                }
                showControllerAndAutoHide();
                break;
            case R.id.btn_start_or_stop_controller:
                //只有点播状态能暂停播放
                if (type == TYPE_BACK) {
                    //当播放器正在播放
                    if (mPlayer.isPlayerPlaying()) {
                        pausePlayer();
                    } else {
                        startPlayer();
                    }
                }
                break;
            case R.id.iv_play_fullscreen:
                // Flips the requested orientation; onConfigurationChanged then resizes the player
                // and shows or hides the EPG container.
                int ori = getResources().getConfiguration().orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // In landscape, back only returns to portrait; the activity finishes only from portrait.
        int ori = this.getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public void initPlayer(String url) {

        // playUrl is recorded even when initialisation is deferred, so the error retry and the
        // deferred message use the same URL.
        playUrl = url;
        // A new stream: the last one's position must not reach the trial check while this one buffers.
        playPosition = 0;
        //判断初始化状态
        if (surface == null) {
            // The URL rides in msg.obj; LivePlayerHandler calls initPlayer again after 500 ms,
            // repeating until the surface exists.
            Message msg = handler.obtainMessage(LivePlayerHandler.MSG_INIT_PLAYER, url);
            handler.sendMessageDelayed(msg, 500);
        } else {
            if (!mPlayer.isPlayerNull()) {
                destroyPlayer();
            }

            // Listeners are set before initPlayer so prepare and error callbacks are already in
            // place when the player starts loading.
            mPlayer.setErrorListener(errorListener);
            mPlayer.setPlayerPreparedListener(preparedListener);
            mPlayer.setCompletedListener(new IMediaPlayer.OnCompletedListener() {
                @Override
                public void onCompleted() {
                    // Completion matters only in replay, where it is reported to the presenter.
                    if (type == TYPE_BACK) {
                        mPresenter.epgPlayComplete();
                    }
                }
            });

            mPlayer.initPlayer(surface, Uri.parse(url), this);
        }
    }

    public void destroyPlayer() {
        mPlayer.releasePlayer();
    }

    private void initController() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // timeStamp holds playPosition at drag start so the overlay shows the change. For
            // example, a drag from 60000 to 90000 shows 00:00:30.
            int timeStamp = 0;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = false;

                // On release, the player seeks to the playPosition set during the drag and
                // restarts if it was paused.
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
                timeStamp = playPosition;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags move playPosition; setProgress calls from
                    // updateVideoProgress arrive with fromUser false.
                    playPosition = progress;
                    String playTimeNow = milliseconds2String(playPosition);
                    tvPlayTimeNow.setText(playTimeNow);
                    updateFastForward(progress - timeStamp, progress, videoDuration);
                }
            }
        });

        View playerLayout = findViewById(R.id.player_layout);
        playerLayout.setOnTouchListener(new VideoPlayerTouchAdapter(new VideoPlayerTouchAdapter.VideoPlayerTouchListener() {
            // Accumulates across move events within one swipe and is reset in onHorizontalMoveEnd.
            int totalHorizontalDistance = 0;

            /**
             * 单击 显示或隐藏 控制器
             */
            @Override
            public void onClick() {
                if (!isControllerShown()) {
                    showControllerAndAutoHide();
                } else {
                    setControllerVisible(false);
                }
            }

            /**
             * 双击 播放和暂停
             */
            @Override
            public void onDoubleClick() {
                // Double tap is ignored while the presenter reports live playback.
                if (mPlayer != null && !mPresenter.isPlayLive()) {
                    if (mPlayer.isPlayerPlaying()) {
                        pausePlayer();
                    } else {
                        startPlayer();
                    }
                }
            }

            /**
             * 水平滑动
             * @param totalDistance 距离
             */
            @Override
            public void onHorizontalMove(float totalDistance) {
                if (isLock || type == TYPE_LIVE) {
                    return;
                }
                mPlayer.pausePlayer();
                // Distance is converted to time as a fraction of screen width. With a width of
                // 1080 px and a distance of 108, rate is 0.1, so a 3600000 ms video moves 360000
                // ms. Results below 0 are ignored, and seekToNewPosition clamps the upper end.
                float rate = totalDistance / DensityUtil.getWidthInPx(mContext);
                int positionChange = (int) (videoDuration * rate);
                int newPosition = playPosition + positionChange;
                if (newPosition >= 0) {
                    totalHorizontalDistance += totalDistance;
                    seekToNewPosition(newPosition);
                    rate = (float) totalHorizontalDistance / DensityUtil.getWidthInPx(mContext);
                    int totalPositionChange = (int) (videoDuration * rate);
                    updateFastForward(totalPositionChange, newPosition, videoDuration);
                }
            }

            /**
             * 左垂直滑动 亮度设置
             * @param totalDistance 距离
             */
            @Override
            public void onLeftVerticalMove(float totalDistance) {
                if (isLock) {
                    return;
                }
                // A distance above 0.5 darkens by 10/255 and one below -0.5 brightens by the same
                // amount; each event makes one step, whatever the distance.
                if (totalDistance > 0.5 && Math.abs(totalDistance) > 0.5) {
                    onBrightnessSlide(-10);
                }
                if (totalDistance < 0.5 && Math.abs(totalDistance) > 0.5) {
                    onBrightnessSlide(10);
                }
            }

            /**
             * 右垂直滑动 音量设置
             * @param totalDistance 距离
             */
            @Override
            public void onRightVerticalMove(float totalDistance) {
                if (isLock) {
                    return;
                }
                LogUtils.d("verticalMoveDistance=" + totalDistance);
                // A distance above 3 lowers the volume by one step and one below -3 raises it by
                // one.
                if (totalDistance > 3 && Math.abs(totalDistance) > 3) {
                    onVolumeSlide(-1);
                }
                if (totalDistance < 3 && Math.abs(totalDistance) > 3) {
                    onVolumeSlide(1);
                }
            }

            @Override
            public void onLeftVerticalMoveEnd() {
                // The end of a vertical move hides the overlay and resets the matching brightness
                // or volume marker to -1.
                showVerticalLeft(false);
            }

            @Override
            public void onRightVerticalMoveEnd() {
                showVerticalRight(false);
            }

            @Override
            public void onHorizontalMoveEnd() {
                // Live is skipped here just as the move was, so a live stream is never restarted
                // by a swipe.
                if (isLock || type == TYPE_LIVE) {
                    return;
                }
                startPlayer(); //拖动结束重新开始播放直播不需要
                hideFastForward();
                totalHorizontalDistance = 0;
            }
        }));
    }

    /**
     * Builds a modal hint dialog that cannot be cancelled by tapping outside. Any dismissal
     * finishes the activity, including the "no" button, which starts playback before dismissing.
     */
    private AlertDialog sheowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hint, null);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView mTitle = (TextView) view.findViewById(R.id.tv_content);
        TextView mNo = (TextView) view.findViewById(R.id.tv_no);
        TextView mOk = (TextView) view.findViewById(R.id.tv_ok);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayer();
                dialog.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortSafe("正在开发中发...");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        return dialog;
    }

    /**
     * 是否允许使用移动网络流量播放
     */
    private boolean useNetData = false;

    /**
     * 开始播放
     */
    private void startPlayer() {
        // Off Wi-Fi, playback waits for the dialog. Confirming sets useNetData for the rest of
        // this activity's life and retries; cancelling leaves the player as it was.
        if (!NetworkUtils.isWifiConnected() && !useNetData) {
            AlertDialog dialog = new android.app.AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("当前为移动网络，继续播放将消耗流量")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            useNetData = true;
                            startPlayer();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            ImageView btnStart = (ImageView) findViewById(R.id.btn_start_or_stop_controller);
            // On the normal path the icon switches to pause, the player starts and the controller
            // shows with a 5000 ms auto-hide.
            btnStart.setImageResource(R.drawable.ic_player_pause);
            mPlayer.startPlayer();
            showControllerAndAutoHide();
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayer() {
        ImageView btnStart = (ImageView) findViewById(R.id.btn_start_or_stop_controller);
        // The icon switches to play and the pending auto-hide is cancelled, so the controller
        // stays visible while paused.
        btnStart.setImageResource(R.drawable.ic_player_play);
        mPlayer.pausePlayer();
        handler.removeMessages(LivePlayerHandler.MSG_HIDE_CONTROLLER);
        setControllerVisible(true);
    }

    /**
     * 显示控制界面并设置自动消失时间
     */
    private void showControllerAndAutoHide() {
        setControllerVisible(true);
        // Removing the earlier hide message restarts the 5000 ms timer on each call instead of
        // stacking timers.
        handler.removeMessages(LivePlayerHandler.MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(LivePlayerHandler.MSG_HIDE_CONTROLLER, 5000);
    }

    /**
     * 更新加载视频的进度条
     */
    private void updateVideoProgress() {
        // Live and time-shift labels show wall-clock times instead of stream times: at 14:30:00
        // the left label reads 10:30:00, 240 minutes earlier, and the right one 14:30:00.
        switch (type) {
            case TYPE_LIVE:
            case TYPE_SHIFT:
                seekbar.setProgress(playPosition);

                // 获取当前时分秒
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                Date curDate = Calendar.getInstance().getTime();
                String currentTimeText = formatter.format(curDate);
                tvPlayTimeTotal.setText(currentTimeText);

                int time = 4 * 60;  // 4小时
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, -time);
                Date calDate = calendar.getTime();
                String fourHoursAgoText = formatter.format(calDate);
                tvPlayTimeNow.setText(fourHoursAgoText);
                break;
            case TYPE_BACK:
                // Replay shows the elapsed position; the total label was set once on prepare.
                seekbar.setProgress(playPosition);
                String playTimeNow = milliseconds2String(playPosition);
                tvPlayTimeNow.setText(playTimeNow);
                break;
            default:
                break;
        }
    }

    /**
     * 将毫秒转化成字符串时间
     *
     * @param millis 毫秒
     * @return 字符串时间 格式小时:分钟:秒
     */
    private static String milliseconds2String(long millis) {
        // The sign is kept separately and hours wrap at 24. For example, 3725000 gives 01:02:05
        // and -5000 gives -00:00:05.
        boolean negative = millis < 0;
        millis = Math.abs(millis);

        long second = (millis / 1000) % 60;
        long minute = (millis / (1000 * 60)) % 60;
        long hour = (millis / (1000 * 60 * 60)) % 24;

        return (negative ? "-" : "") +
                formatDecimal(hour) + ":" +
                formatDecimal(minute) + ":" +
                formatDecimal(second);
    }

    /**
     * Format the int to String "00"
     */
    private static String formatDecimal(long i) {
        // Pads to at least two digits, so 5 becomes "05"; values above 99 print in full.
        DecimalFormat decimalformat = new DecimalFormat("00");
        return decimalformat.format(i);
    }

    public void setControllerVisible(boolean show) {
        // The top and bottom boxes turn INVISIBLE, keeping their space, while locked. The outside
        // try-and-see strip appears only when the controller is hidden and viewAuth is "fail".
        ViewGroup controllerLayout = (ViewGroup) findViewById(R.id.ll_video_player_controller);
        controllerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        controllerLayout.findViewById(R.id.app_video_top_box).setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
        controllerLayout.findViewById(R.id.app_video_bottom_box).setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
        if (!show && viewAuth.equals("fail") && mTryAndSeeOutside != null) {
            controllerLayout.findViewById(R.id.ll_tryAndSee).setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
            mTryAndSeeOutside.setVisibility(View.VISIBLE);
        } else {
            mTryAndSeeOutside.setVisibility(View.GONE);
        }
    }

    private boolean isControllerShown() {
        // isShown is false if the controller or any ancestor is not visible.
        return findViewById(R.id.ll_video_player_controller).isShown();
    }

    /**
     * 快进或者快退到某一个位置
     *
     * @param newPlayPosition 毫秒
     */
    private void seekToNewPosition(int newPlayPosition) {
        showControllerAndAutoHide();
        // Clamps to the range 0 to videoDuration before updating playPosition, seeking and
        // refreshing the labels.
        if (newPlayPosition < 0) {
            newPlayPosition = 0;
        } else if (newPlayPosition > videoDuration) {
            newPlayPosition = videoDuration;
        }
        playPosition = newPlayPosition;
        mPlayer.seekToPlayerMs(newPlayPosition);
        updateVideoProgress();
    }

    private void hideFastForward() {
        findViewById(R.id.view_fast_forward).setVisibility(View.GONE);
        // The buffering bar is shown again until the player's next onBuffering(false) hides it.
        progressBarBuffering.setVisibility(View.VISIBLE);
    }

    private void updateFastForward(int changedPosition, int newPosition, int videoDuration) {
        findViewById(R.id.view_fast_forward).setVisibility(View.VISIBLE);
        progressBarBuffering.setVisibility(View.GONE);

        // The change may be negative for a backward seek, in which case it is printed with a
        // leading "-".
        setText(R.id.tv_changed_fast_forward, milliseconds2String(changedPosition));
        setText(R.id.tv_now_fast_forward, milliseconds2String(newPosition));
        setText(R.id.tv_total_fast_forward, "/" + milliseconds2String(videoDuration));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int ori = getResources().getConfiguration().orientation; //获取屏幕方向
        // Landscape hides the EPG container and lets the player fill the screen; portrait restores
        // the container and a 203 dp player height.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.id_container).setVisibility(View.GONE);
            View v = findViewById(R.id.player_layout);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(ll);
        } else {
            findViewById(R.id.id_container).setVisibility(View.VISIBLE);
            View v = findViewById(R.id.player_layout);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 203));
            v.setLayoutParams(ll);
        }
    }

    private void startSensor() {
        // The sensor helper is created on first use and then reused for later start calls.
        if (sensorUtils == null) {
            sensorUtils = SensorUtils.init(mContext);
        }
        sensorUtils.start(LiveChannelDetailActivity.this);
    }

    private void stopSensor() {
        // Creates the helper if absent, so stop can be called before any start.
        if (sensorUtils == null) {
            sensorUtils = SensorUtils.init(mContext);
        }
        sensorUtils.stop();
    }


    //左垂直滑动中心提示视图
    private void showVerticalLeft(boolean isShow) {
        // Brightness and volume share mCenterBox, so hiding one overlay also hides the shared box.
        mCenterBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBrightnessBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            brightness = -1;
        }
    }

    //右垂直滑动中心提示视图
    private void showVerticalRight(boolean isShow) {
        mCenterBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mVolumeBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            volume = -1;
        }
    }

    //左垂直滑动改变亮度
    private void onBrightnessSlide(float percent) {
        float mBrightness = getWindow().getAttributes().screenBrightness;
        // A screenBrightness below 0 means the window follows the system setting and is treated as
        // 0.5. A step of 10 then gives about 0.539, shown as 53%; the result is clamped to
        // 0.01–1.0.
        if (mBrightness <= 0.0f) {
            mBrightness = 0.5f;
        } else if (mBrightness < 0.01f) {
            mBrightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + mBrightness + ",distance:" + percent);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = mBrightness + percent / 255;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        showVerticalLeft(true);
        mTvBrightness.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    //右垂直滑动改变音量
    private void onVolumeSlide(int percent) {
        //获取现在的音量大小
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        // For example, with a maximum of 15 and a current volume of 7, +1 gives 8, and 8/15 shows
        // as 53%. Flag 0 changes the stream without showing the system volume UI, and 0 shows
        // "off" with the muted icon.
        currentVolume = currentVolume + percent;
        if (currentVolume > mMaxVolume) {//如果当前音量比最大值还大
            currentVolume = mMaxVolume;
        } else if (currentVolume < 0) {
            currentVolume = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        double vol = (double) currentVolume / (double) mMaxVolume;
        int deciVolume = (int) (vol * 100);
        String volumeStr = deciVolume + "%";
        if (deciVolume == 0) {
            volumeStr = "off";
        }
        mIvVolumeIcon.setImageResource(deciVolume == 0 ? R.drawable.ic_volume_off_white : R.drawable.ic_volume_up_white);
        showVerticalRight(true);
        mTvVolume.setText(volumeStr);
    }

    /**
     * 节目单变化事件监听
     */
    public interface EpgChangeListener {
        /**
         * Implemented by LiveEpgListFragment; each fragment is registered in loadData.
         */
        void onEpgChange(EpgViewBean epgViewBean);
    }

    /**
     * 播放控制消息Handler
     */
    private static class LivePlayerHandler extends Handler {

        public static final int MSG_INIT_PLAYER = 1;

        public static final int MSG_HIDE_CONTROLLER = 3;

        /**
         * The weak reference keeps queued messages from holding the activity alive.
         */
        private final WeakReference<LiveChannelDetailActivity> mActivity;

        LivePlayerHandler(LiveChannelDetailActivity livePlayerActivity) {
            mActivity = new WeakReference<LiveChannelDetailActivity>(livePlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_PLAYER:
                    // Drops other queued init messages, so a burst of retries collapses into one
                    // initPlayer call.
                    removeMessages(MSG_INIT_PLAYER);
                    mActivity.get().initPlayer((String) msg.obj);
                    break;
                case MSG_HIDE_CONTROLLER:
                    // Removes duplicates, so overlapping auto-hide requests hide the controller
                    // only once.
                    removeMessages(MSG_HIDE_CONTROLLER);
                    mActivity.get().setControllerVisible(false);
                    break;
                default:
                    break;
            }
        }
    }

}

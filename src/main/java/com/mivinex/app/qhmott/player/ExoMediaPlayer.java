/*
 * Plays a video URI on a given Surface with ExoPlayer 2 and reports events through the callback
 * fields inherited from AbsMediaPlayer. initPlayer builds a fresh player, an adaptive track
 * selector and a media source chosen by the URI path, then prepares it. Playback starts only when
 * startPlayer sets playWhenReady. A private listener copies ExoPlayer's playback state into
 * playStatus. It also turns state changes and errors into prepared, buffering, completed and error
 * callbacks. The isPlaying flag tracks the last start or pause request, and isPlayerPlaying
 * combines it with playStatus. releasePlayer frees the player, and calls made after it only log
 * and do nothing.
 */
package com.mivinex.app.qhmott.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.blankj.utilcode.util.LogUtils;
import com.mivinex.app.qhmott.app.App;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Only classes in this package can create it, through the AbsMediaPlayer contract.
 */
class ExoMediaPlayer extends AbsMediaPlayer {
    private static final String TAG = "ExoMediaPlayer";
    private DefaultTrackSelector trackSelector;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private EventLogger eventLogger;
    private Handler mainHandler;

    /**
     * Holds the raw playbackState from ExoPlayer, so STATE_IDLE to STATE_ENDED below must keep
     * ExoPlayer's numbering.
     */
    private int playStatus;
    /**
     * Set on the first READY after initPlayer, so onPrepared fires once per init and not after
     * each rebuffer.
     */
    private boolean firstFlag;
    /**
     * Tracks the last start or pause request, not what ExoPlayer is actually doing.
     */
    private boolean isPlaying;

    /**
     * Shared by all instances; it feeds both adaptive track selection and the metered data source.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /**
     * Called by initPlayer and releasePlayer, so a new player again sends onPrepared on its first
     * READY.
     */
    @Override
    public void resetStatus() {
        playStatus = STATE_IDLE;
        firstFlag = false;
        isPlaying = false;
    }

    /**
     * Returns false and builds nothing if the surface is null or invalid or the URI is null or
     * empty.
     */
    @Override
    public boolean initPlayer(Surface surface, Uri uri, Context context) {
        boolean initialized = true;
        if (surface != null && surface.isValid() && uri != null && !uri.toString()
                .equals("")) {
            resetStatus();

            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // 2. Create the player
            LoadControl loadControl = new DefaultLoadControl();
            new DefaultLoadControl().shouldStartPlayback(1000, true);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl, null,
                    1);
            // The no-argument Handler binds to the calling thread's Looper, so media source events
            // arrive on the thread that called initPlayer.
            mainHandler = new Handler();

            // Built with the bandwidth meter, so loads made through it update the estimate used by
            // adaptive selection.
            mediaDataSourceFactory = buildDataSourceFactory(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            eventLogger = new EventLogger(trackSelector);
            // Two listeners are attached: eventLogger only logs, while setListeners drives
            // playStatus and the callbacks.
            player.addListener(eventLogger);
            setListeners(player);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setMetadataOutput(eventLogger);
            player.setVideoSurface(surface);

            LogUtils.i(TAG, "url:" + uri);

            MediaSource mediaSource;


            // Only the path is tested, so a URI such as ".../live.m3u8?key=1" is still treated as
            // HLS. Any other path goes to the generic extractor source.
            if (uri.getPath().endsWith(".m3u8")) {
                mediaSource = buildMediaSource(uri, C.TYPE_HLS);
            } else {
                mediaSource = buildMediaSource(uri, C.TYPE_OTHER);
            }

            // Resets the position but keeps state, and playWhenReady is not set here, so the
            // player buffers without playing until startPlayer.
            player.prepare(mediaSource, true, false);

        } else {
            initialized = false;
        }
        return initialized;
    }

    /**
     * initPlayer only asks for HLS or OTHER. For SS and DASH, manifests load through an unmetered
     * factory and chunks through the metered one. Any other type throws.
     */
    private MediaSource buildMediaSource(Uri uri, int type) {
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler,
                        eventLogger);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler,
                        eventLogger);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler,
                        eventLogger);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory,
                        new DefaultExtractorsFactory(), mainHandler, eventLogger);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    /**
     * Uses the application context, and attaches the shared meter only when useBandwidthMeter is
     * true.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(App.getContext(), useBandwidthMeter ? BANDWIDTH_METER : null);
    }


    /**
     * Handles local, asset and content URIs itself and passes http and https URIs to the HTTP
     * factory below.
     */
    public DataSource.Factory buildDataSourceFactory(Context context,
                                                     DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                buildHttpDataSourceFactory(context, bandwidthMeter));
    }

    /**
     * The user agent joins the app's name and version from the context with the fixed label given
     * here.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(Context context,
                                                             DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "example"),
                bandwidthMeter);
    }

    /**
     * Status is reset first, so isPlayerPlaying reports false at once. mediaDataSourceFactory and
     * mainHandler are kept until the next initPlayer replaces them.
     */
    @Override
    public synchronized void releasePlayer() {
        resetStatus();
        if (!isPlayerNull()) {
            player.clearVideoSurface();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Sets isPlaying even while buffering, and isPlayerPlaying stays false until the state reaches
     * READY.
     */
    @Override
    public void startPlayer() {
        if (!isPlayerNull()) {
            player.setPlayWhenReady(true);
            isPlaying = true;
        }
    }

    @Override
    public void pausePlayer() {
        if (!isPlayerNull()) {
            player.setPlayWhenReady(false);
            isPlaying = false;
        }
    }

    /**
     * Keeps the player alive at position 0, so startPlayer can resume it without a new initPlayer.
     */
    @Override
    public void stopPlayer() {
        pausePlayer();
        seekToPlayerMs(0);
    }

    /**
     * long2int turns an unknown or out-of-range position into Integer.MAX_VALUE instead of
     * throwing.
     */
    @Override
    synchronized public int getPlayerPositionMs() {
        return (isPlayerNull() ? 0 : long2int(player.getCurrentPosition()));
    }

    /**
     * Logs an error on each call that finds no player, including those from the getters and
     * controls below.
     */
    @Override
    public boolean isPlayerNull() {
        boolean isNull = false;
        if (player == null) {
            Log.e(TAG, "player object is null");
            isNull = true;
        }
        return isNull;
    }

    /**
     * The int milliseconds widen to long for seekTo, so an int can reach at most about 24.8 days.
     */
    @Override
    public void seekToPlayerMs(int msec) {

        if (!isPlayerNull()) {
            player.seekTo(msec);
        }
    }

    @Override
    public int getPlayerDurationMs() {
        // An unknown duration (ExoPlayer's C.TIME_UNSET, a large negative long) falls outside int
        // range and comes back as Integer.MAX_VALUE.
        return (isPlayerNull() ? 0 : (long2int(player.getDuration())));
    }

    @Override
    synchronized public boolean isPlayerPlaying() {
        return (playStatus == STATE_READY) && isPlaying;
    }

    @Override
    public boolean isPlayerReady() {
        // Counts buffering as ready, unlike isPlayerPlaying, which needs READY exactly.
        return playStatus == STATE_READY || playStatus == STATE_BUFFERING;
    }

    private void setListeners(final SimpleExoPlayer player) {
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            // Every state change is stored first, so the is-playing and is-ready checks reflect
            // the latest state.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                playStatus = playbackState;
                Log.i(TAG, "playbackState:" + playbackState);
                switch (playbackState) {
                    case STATE_BUFFERING:
                        if (onProgressChangeListener != null) {
                            onProgressChangeListener.onBuffering(true);
                        }
                        break;
                    // The first READY sends onPrepared and starts progress updates; each later
                    // READY only clears the buffering indicator.
                    case STATE_READY:
                        // Notify "prepared" only on the first transition to ready
                        if (!firstFlag) {
                            if (onPlayerPreparedListener != null) {
                                onPlayerPreparedListener.onPrepared();
                            }
                            initProgressChangeListener();
                            firstFlag = true;
                        }
                        if (onProgressChangeListener != null) {
                            onProgressChangeListener.onBuffering(false);
                        }
                        break;
                    // Completion does not clear isPlaying, so after ENDED isPlayerPlaying is false
                    // only because playStatus is no longer READY.
                    case ExoPlayer.STATE_ENDED:
                        if (onCompletedListener != null) {
                            onCompletedListener.onCompleted();
                        }
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException exception) {
                // Error types other than the three cases keep what at 0, and extra is always 0.
                int what = 0;
                int extra = 0;
                switch (exception.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        what = MediaPlayer.MEDIA_ERROR_TIMED_OUT;
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                        what = MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        what = MediaPlayer.MEDIA_ERROR_UNKNOWN;
                        break;
                }
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
            }
        });
    }

    /**
     * Parsing the decimal text fails for any value outside int range. For example, 3000000000 or
     * C.TIME_UNSET both come back as Integer.MAX_VALUE after a logged error.
     */
    private static int long2int(long pos) {
        int ret = 0;
        try {
            ret = Integer.parseInt(String.valueOf(pos));
        } catch (Exception e) {
            ret = Integer.MAX_VALUE;
            LogUtils.e(TAG + "---long2int", e);
        }
        return ret;
    }

}

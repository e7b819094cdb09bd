/*
 * Extends the platform MediaPlayer with a status field, updated by the overridden reset,
 * setDataSource, start, stop and pause and by its own prepared and completion callbacks, which the
 * constructor registers on itself together with the error callback. Each callback passes the last
 * data source path to one MediaPlayerListener. A typical sequence is NONE after reset, INITIALIZED
 * after a source is set, PREPARED, READY while playing, then PAUSE, STOPPED or COMPLETE.
 */
package cn.alnora.cloud.commonsdk.media;

import android.media.MediaPlayer;

import cn.alnora.basicres.utils.L;

import java.io.IOException;

/**
 * 扩展MediaPlayer,增加播放状态，监听
 *
 */

public class CommMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * 播放状态
     */
    public static final int NONE = -1;
    public static final int INITIALIZED = 0;
    public static final int PREPARED = 1;
    public static final int READY = 2;
    public static final int PAUSE = 3;
    public static final int STOPPED = 5;
    public static final int COMPLETE = 6;

    /**
     * NONE until a data source is set, and again after every reset.
     */
    private int mStatus = NONE;
    private String path;

    private MediaPlayerListener listener;

    public CommMediaPlayer() {

        setOnCompletionListener(this);
        setOnPreparedListener(this);
        setOnErrorListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mStatus = COMPLETE;

        if (listener != null) {
            listener.omCompleted(path);
        }
    }

    @Override
    public void reset() {

        super.reset();

        // Set after super.reset, so if the platform call throws the previous status is kept.
        mStatus = NONE;
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {

        super.setDataSource(path);
        // Kept so every callback can say which source it concerns.
        this.path = path;

        mStatus = INITIALIZED;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        mStatus = PREPARED;

        if (listener != null) {
            listener.onPrepared(path);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        L.d("CommMediaPlayer", "what:" + what + " extra:" + extra);

        if (listener != null) {
            listener.onError(path);
        }

        // Returning true marks the error handled, so the platform does not also call onCompletion;
        // status is left unchanged.
        return true;
    }

    @Override
    public void start() throws IllegalStateException {

        super.start();

        mStatus = READY;
    }

    @Override
    public void stop() throws IllegalStateException {

        super.stop();

        mStatus = STOPPED;
    }

    @Override
    public void pause() throws IllegalStateException {

        super.pause();

        mStatus = PAUSE;
    }

    /**
     * Overwrites the status without any platform call, so it can disagree with the real player
     * state.
     */
    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Each event carries the path last given to setDataSource, or null if none was set.
     */
    public interface MediaPlayerListener {

        void onPrepared(String path);
        void omCompleted(String path);
        void onError(String path);
    }
}

/*
 * Wraps one CommMediaPlayer on the music stream: load resets it, sets the path and prepares
 * asynchronously, and when preparation finishes onPrepared starts playback before telling the
 * listener. Prepared, completion and error events arrive from the player and are passed to the
 * optional listener given to setPlayStatusListener. After release the player field is null, so
 * load, stop, pause and resume then do nothing and getStatus reports NONE.
 */
package cn.alnora.cloud.commonsdk.media;

import android.media.AudioManager;
import android.text.TextUtils;

/**
 * 音频媒体管理类
 */
 
public class CommAudioPlayer implements CommMediaPlayer.MediaPlayerListener {

    private CommMediaPlayer mMediaPlayer = new CommMediaPlayer();

    private CommMediaPlayer.MediaPlayerListener listener;

    public CommAudioPlayer() {

        init();
    }

    private void init() {

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setListener(this);
    }

    public void setPlayStatusListener(CommMediaPlayer.MediaPlayerListener listener) {


        this.listener = listener;
    }

    public void start() {
        // Status becomes READY before starting, and CommMediaPlayer.start sets READY again once
        // the platform start returns.
        mMediaPlayer.setStatus(CommMediaPlayer.READY);
        mMediaPlayer.start();
    }

    public void stop() {

        // A paused player stops too; a released one is left alone.
        if (mMediaPlayer != null && (mMediaPlayer.isPlaying() || getStatus() == CommMediaPlayer.PAUSE)) {

            mMediaPlayer.stop();
        }
    }

    public void load(String path) {

        try {
            if (TextUtils.isEmpty(path) || mMediaPlayer == null) {

                return;
            }

            // Reset returns the player to idle, so setDataSource is accepted even while a previous
            // clip plays; status becomes NONE.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);

            // Returns at once; playback begins later in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad path is only printed: status stays NONE or INITIALIZED and no listener is
            // called.
            e.printStackTrace();
        }
    }

    public void resume() {

        if (getStatus() == CommMediaPlayer.PAUSE) {

            start();
        }
    }

    public void pause() {

        // Only a playing player (READY) is paused; any other status is ignored.
        if (getStatus() == CommMediaPlayer.READY) {

            mMediaPlayer.pause();
        }
    }

    public void release() {

        if (mMediaPlayer == null) {

            return;
        }

        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    public int getStatus() {

        // A released player reports NONE, so pause and resume do nothing after release.
        return mMediaPlayer == null ? CommMediaPlayer.NONE : mMediaPlayer.getStatus();
    }

    @Override
    public void onPrepared(String path) {

        // Playback starts automatically as soon as preparation completes, before the listener
        // hears of it.
        start();

        if (listener != null) {

            listener.onPrepared(path);
        }
    }

    @Override
    public void omCompleted(String path) {

        if (listener != null) {

            listener.omCompleted(path);
        }
    }

    @Override
    public void onError(String path) {

        if (listener != null) {

            listener.onError(path);
        }
    }
}

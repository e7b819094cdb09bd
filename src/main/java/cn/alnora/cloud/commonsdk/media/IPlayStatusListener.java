/*
 * Callback reporting a playback status code with its CommWavFile.
 */
package cn.alnora.cloud.commonsdk.media;

import cn.alnora.cloud.commonsdk.utils.CommWavFile;

/**
 * 播放状态回调
 */


public interface IPlayStatusListener {

    void onStatus(int status, CommWavFile wavFile);
}

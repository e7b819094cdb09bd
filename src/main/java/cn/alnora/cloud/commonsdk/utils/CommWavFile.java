package cn.alnora.cloud.commonsdk.utils;

/**
 * A local WAV recording: where it is stored and how long it plays, in milliseconds.
 */
public class CommWavFile {
    public String path;
    public long duration;
}

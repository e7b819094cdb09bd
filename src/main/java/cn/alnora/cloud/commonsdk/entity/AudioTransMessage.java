/*
 * Represents one translated audio message: source and target languages and texts, audio location
 * and length, and playback state; identity rests on id alone.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class AudioTransMessage implements Serializable {
    public String id;
    public String sid;
    public long audioDuration;
    public String audioUrl;
    public String originalLanguage;
    public String originalText;
    public String translatedLanguage;
    public String translatedText;

    public int characterCount;

    public int playStatus;
    public String created;

    public int sort;
    public int status;

    public long audioDurationCurrent;//进度 当时播放头

    public boolean isTracking = false;//播放跟踪

    /**
     * Copies id, sid, originalText, originalLanguage and translatedLanguage; translatedText,
     * audio, status and playback fields start at defaults.
     */
    @Override
    public AudioTransMessage clone() {
        AudioTransMessage clone = new AudioTransMessage();
        clone.id = this.id;
        clone.sid = this.sid;
        clone.originalText = this.originalText;
        clone.originalLanguage = this.originalLanguage;
        clone.translatedLanguage = this.translatedLanguage;
        return clone;
    }

    /**
     * Compares ids only, so two messages with the same id but different text are equal, as are two
     * with null ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioTransMessage that = (AudioTransMessage) o;
        return Objects.equals(id, that.id);
    }

    /**
     * Hashes id alone to match equals, so hash sets and maps treat entries sharing an id as one.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}

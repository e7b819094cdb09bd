/*
 * Describes one speaking practice item with question and answer texts, audio, scene data and
 * nested childExpress items, plus local playback state; identity rests on id.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PracticeTask implements Serializable {

    public String audioUrl;
    public String answer;
    public String answerCn;
    public List<PracticeTask> childExpress;
    public String englishName;
    public String id;
    public String name;
    public String question;
    public String scenes;
    public int scenesId;
    public int type;
    public String created;
    public String nname;
    public String vname;

    public int playSelfStatus;
    public int playStatus;

    public boolean isPlaySelf;

    /**
     * Matches by id only, so answers, nested children and play state do not affect equality, and
     * two tasks with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PracticeTask that = (PracticeTask) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

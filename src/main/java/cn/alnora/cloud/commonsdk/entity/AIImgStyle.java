/*
 * Describes one generated image or style entry, with its prompt settings, task link, image
 * locations and a local selected flag, and can copy itself.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AIImgStyle implements Serializable {
    public String id;
    public String name;
    public String url;
    public String style;
    public String prompt;
    public String size;
    public String taskId;
    public String seed;
    public String reversePrompt;
    public int taskStatus;
    public boolean selected;
    public String urlHD;
    public long created;
    public List<String> imgList;

    /**
     * Builds a new instance field by field instead of calling super.clone, so the class needs no
     * Cloneable; selected, urlHD and imgList are not copied and stay false, null and null in the
     * copy.
     */
    @Override
    public AIImgStyle clone() {
        AIImgStyle clone = new AIImgStyle();
        clone.id = this.id;
        clone.name = this.name;
        clone.url = this.url;
        clone.style = this.style;
        clone.prompt = this.prompt;
        clone.reversePrompt = this.reversePrompt;
        clone.size = this.size;
        clone.taskId = this.taskId;
        clone.seed = this.seed;
        clone.taskStatus = this.taskStatus;
        clone.created = this.created;
        return clone;
    }
}

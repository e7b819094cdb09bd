/*
 * Gathers the parameters sent to start an image task, with optional Integer fields that can stay
 * null, and can produce an independent copy of them.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class AITaskSubmit implements Serializable {
    public String prompt;
    public String reversePrompt;
    public String size;
    public String style;
    public String seed;
    public Integer imgNumber;
    public Integer type;
    public String id;
    public String originalImgUrl;

    /**
     * Copies all nine declared fields into a new instance; because they are Strings and Integers,
     * later edits to the copy leave this request unchanged.
     */
    public AITaskSubmit clone() {
        AITaskSubmit clone = new AITaskSubmit();
        clone.prompt = this.prompt;
        clone.reversePrompt = this.reversePrompt;
        clone.size = this.size;
        clone.style = this.style;
        clone.seed = this.seed;
        clone.imgNumber = this.imgNumber;
        clone.type = this.type;
        clone.id = this.id;
        clone.originalImgUrl = this.originalImgUrl;
        return clone;
    }
}

/*
 * Holds one image generation result: the operation, action and status codes, the task id, raw
 * response text, the style entries produced and the parsed task response.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AIImgResult implements Serializable {

    public int operation;
    public String taskId;
    public String responseData;
    public int action;
    public int status;
    public List<AIImgStyle> data;
    public AITaskResponse response;
}

/*
 * Carries the server's answer for an image task: its id, seed, image links and the
 * waitTimePrediction and estimatedTime values.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AITaskResponse implements Serializable {
    public String id;
    public String seed;
    public String imgUrl;
    public List<String> imgList;
    public long waitTimePrediction;
    public long estimatedTime;
}

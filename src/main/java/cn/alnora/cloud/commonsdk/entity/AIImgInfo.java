/*
 * Wraps a list of image style entries in a single data field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AIImgInfo implements Serializable {
    public List<AIImgStyle> data;
}

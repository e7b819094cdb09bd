/*
 * A Serializable payload that carries an AIImgStyle list, a starting position, and placeholder and
 * error ids.
 */
package cn.alnora.cloud.commonsdk.entity.intent;

import cn.alnora.cloud.commonsdk.entity.AIImgStyle;

import java.io.Serializable;
import java.util.List;

public class CommShowImageIntent implements Serializable {
    public List<AIImgStyle> imageList;
    public int position;
    public int placeholderId;
    public int errorId;
}

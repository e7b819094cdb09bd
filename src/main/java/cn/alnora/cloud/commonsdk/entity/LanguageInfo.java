/*
 * Wraps a list of language entries in a single data field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class LanguageInfo implements Serializable {
    public List<LanguageEntity> data;
}

/*
 * Serializable container holding the first-level scene list and a separate freeDialogue scene
 * list.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class SpeakScenesInfo implements Serializable {
    public List<SpeakScenes> oneScenes;//一级data
    public List<SpeakScenes> freeDialogue;
}

/*
 * An event that carries one SpeakTask in a public field, which stays null until it is assigned.
 */
package cn.alnora.cloud.commonsdk.entity.event;

import cn.alnora.cloud.commonsdk.entity.SpeakTask;

public class SpeakTaskEvent {
    public SpeakTask speakTask;
}

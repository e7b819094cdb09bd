package cn.alnora.cloud.commonsdk.entity.event;

/**
 * 学习退出事件
 */
public class StudyQuitEvent {
}

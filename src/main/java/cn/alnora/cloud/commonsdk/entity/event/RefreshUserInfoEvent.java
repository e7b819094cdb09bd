package cn.alnora.cloud.commonsdk.entity.event;

/**
 * 刷新用户信息
 */
public class RefreshUserInfoEvent {
}

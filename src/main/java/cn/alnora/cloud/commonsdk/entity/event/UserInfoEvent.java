package cn.alnora.cloud.commonsdk.entity.event;

/**
 * 用户信息更新
 */
public class UserInfoEvent {
}

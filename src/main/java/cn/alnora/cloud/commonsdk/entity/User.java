/*
 * Login aggregate combining user info, invite code, rights, trial duration counters, version type,
 * a profile flag and the application list.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.util.List;

/**
 * 用户登录信息
 */
public class User {
    public UserInfo userInfo;
    public SpeakInviteCode inviteCodeResponse;
    public SpeakUserRights rightsAndInterests;
    public boolean existBindCode;//是否绑定邀请码：true-已绑定，false-未绑定
    public long duration; //试用总时长
    public int type; // 0:正式版 1:试用版 2:订阅版 3:限时订阅
    public long haveUseDuration; //试用已使用虚拟时长
    public boolean existProfile; //是否存在用户专属特征
    public List<AppApplication> applications;
}

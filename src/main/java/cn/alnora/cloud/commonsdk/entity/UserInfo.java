/*
 * Flat user record with identity, school, grade, contact, role, status, ticket and token fields,
 * plus invite code and full name.
 */
package cn.alnora.cloud.commonsdk.entity;

public class UserInfo {
    public String id;
    public String name;
    public String nickname;
    public String img;
    public String phone;
    public String instituteName;
    public String ssoId;
    public String gradeId;
    public String gradeName;
    public int roleType;
    public String schId;
    public String schName;
    public int sex;
    public String facultyId;
    public String school;
    public String userName;
    public String source;
    public int authStatus;
    public int status;
    public String expireTime;
    public String ticket;
    public String userToken;
    public String email;
    public String appUserId;
    public String inviteCode;
    public String fullName;

    /**
     * A second set of identity fields, userId, username, utype and code, sits beside id, userName
     * and roleType. They are separate fields, and nothing here keeps the two sets in step.
     */
    public String userId;
    public String username;
    public int utype;
    public String code;
}

/*
 * Serializable sign-on result record: ticket strings, user identity and profile fields, role and
 * permission strings, a token pair with expiry longs, and links. Flags such as isCompleted and
 * isSsoLogin are kept as strings, not booleans.
 */
package cn.alnora.appboot.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {

    public String serviceTicket;
    public String grantingTicket;
    public String openid;
    public String openidHash;
    public String email;
    public String fullname;
    public String isCompleted;
    public String mobile;
    public String password;
    public String username;
    public String isSsoLogin;
    public String role;
    public String perms;
    public String code;
    public String jwt;
    public String rt;
    public long jwtExpire;
    public long rtExpire;
    public long tgtExpiredTime;
    public String nickname;
    public List<Links> links;
    //登录类型
    public int loginType;

    public static class Links implements Serializable {
        public String rel;
        public String href;
    }
}

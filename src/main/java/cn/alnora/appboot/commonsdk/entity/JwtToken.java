/*
 * Serializable holder for an access token, a refresh token, their expiry times as longs, and a
 * list of link entries.
 */
package cn.alnora.appboot.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class JwtToken implements Serializable {

    public String jwt;
    public String rt;
    public long jwtExpire;
    public long rtExpire;
    public List<TicketInfo.Links> links;

    public static class Links implements Serializable {
        public String rel;
        public String href;
    }
}

/*
 * Serializable voice option with Chinese and English speaker names, gender, avatar, language, a
 * languageType code and a default flag.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakVoiceTone implements Serializable {
    public int id;
    public String speakerCn;
    public String speakerEn;
    public String gender;
    public String avatarUrl;
    public String language;//语言
    public String languageType; // 音色语言，cn为中文，us为美式，br为英式，目前只可取这三个值
    public int isDefault; // 0-否 1-是

}

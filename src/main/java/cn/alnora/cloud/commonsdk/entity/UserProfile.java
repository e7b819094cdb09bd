/*
 * Profile answers as integer codes: learning-goal and interest lists, plus single age, profession
 * and speaking-level types.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.util.List;

public class UserProfile {
    public List<Integer> learnGoalsType;
    public int ageGroupType;
    public int professionType;
    public int speakLevelType;
    public List<Integer> interestType;
}

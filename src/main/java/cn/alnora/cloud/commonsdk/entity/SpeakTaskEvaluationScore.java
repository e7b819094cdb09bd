/*
 * One aspect score as a nullable Double, with remark and remarkCH texts.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SpeakTaskEvaluationScore {
    public Double score;
    public String remark;
    public String remarkCH;
}

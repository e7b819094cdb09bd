/*
 * Groups the communication-skills, grammar-and-syntax and fluency scores for one language value.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SpeakTaskEvaluation {
    public String language;
    public SpeakTaskEvaluationScore communicationSkills;
    public SpeakTaskEvaluationScore grammarAndSyntax;
    public SpeakTaskEvaluationScore fluency;
}

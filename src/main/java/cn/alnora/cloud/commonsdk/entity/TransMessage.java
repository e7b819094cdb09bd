/*
 * Serializable message holding a status string and a nested Result with type, sentence and asr
 * texts and their _trans counterparts.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class TransMessage implements Serializable {
    public Result result;

    public static class Result implements Serializable {
        public String type;
        public String sentence;
        public String asr;
        public String sentence_trans;
        public String asr_trans;
    }

    public String status;
}

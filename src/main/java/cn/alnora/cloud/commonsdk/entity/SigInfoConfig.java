/*
 * Wraps a single SigInfo under the configure field.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SigInfoConfig {

    public SigInfo configure;
}

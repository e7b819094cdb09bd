/*
 * Carries a single display flag for the red dot.
 */
package cn.alnora.cloud.commonsdk.entity;

public class RedDot {

    public boolean display;
}

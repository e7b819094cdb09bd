/*
 * Three integer priority constants: high is 10, medium is 5 and low is 1.
 */
package cn.alnora.repository;

public interface ConfigRepositoryPriority {
    int PRIORITY_HIGH = 10;
    int PRIORITY_MEDIUM = 5;
    int PRIORITY_LOW = 1;
}

package cn.alnora.cloud.commonsdk.mvvm.model.api.cache;

/**
 * Model层Cache基础缓存接口
 */
public interface CommCache {

}

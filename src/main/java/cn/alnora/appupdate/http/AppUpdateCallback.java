/*
 * Reports a version check's result: the parsed update entity, or the failure.
 */
package cn.alnora.appupdate.http;

import cn.alnora.update.entity.UpdateEntity;

public interface AppUpdateCallback {

    void onSuccess(UpdateEntity updateEntity);

    void onError(Throwable t);
}

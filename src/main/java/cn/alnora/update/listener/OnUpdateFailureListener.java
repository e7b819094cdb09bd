/*
 * Callback that receives the UpdateError ending an update session without an update.
 */
package cn.alnora.update.listener;

import cn.alnora.update.entity.UpdateError;

public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}

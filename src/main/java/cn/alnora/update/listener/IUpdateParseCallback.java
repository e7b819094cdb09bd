package cn.alnora.update.listener;

import cn.alnora.update.entity.UpdateEntity;

public interface IUpdateParseCallback {

    /**
     * @param updateEntity the parsed version, null when the answer holds none
     */
    void onParseResult(UpdateEntity updateEntity);
}

package cn.alnora.update.proxy;

import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.listener.IUpdateParseCallback;

/**
 * Turns the check answer into an UpdateEntity (null when it holds no version).
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    /**
     * @return true when the engine must use the callback form of parseJson
     */
    boolean isAsyncParser();
}

/*
 * Adapts the update library's parser hook to parseAppUpdateResponseJsonInfo, parsing the check
 * response on the calling thread.
 */
package cn.alnora.appupdate.update;

import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.listener.IUpdateParseCallback;
import cn.alnora.update.proxy.IUpdateParser;

public class AppUpdateDefaultParser implements IUpdateParser
{
    @Override
    public UpdateEntity parseJson(String json) throws Exception
    {
        return AppUpdateManager.parseAppUpdateResponseJsonInfo(json);
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception
    {
        // A response that fails to parse reaches the callback as null rather than as an exception.
        callback.onParseResult(AppUpdateManager.parseAppUpdateResponseJsonInfo(json));
    }

    @Override
    public boolean isAsyncParser()
    {
        // Reported as synchronous because both overloads finish parsing before they return.
        return false;
    }
}

/*
 * Builds and sends the update-check request. checkAppUpdate puts the app's identity from
 * AppUpdateComponent's config, the OS type and the installed version code into a POST body, then
 * appends any caller parameters. It hands that body, with a URL built from the configured update
 * host, to the Retrofit AppUpdateService obtained from the inherited repository manager. The Call
 * is returned unexecuted, so the caller chooses whether to run it synchronously or enqueue it.
 */
package cn.alnora.appupdate.mvvm.model;

import android.app.Application;

import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.common.AppUpdateConstant;
import cn.alnora.appupdate.common.AppUpdateUrlConst;
import cn.alnora.appupdate.config.AppUpdateComponentConfig;
import cn.alnora.appupdate.mvvm.model.api.service.AppUpdateService;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.network.http.RequestBodyPost;

import java.util.Map;

import retrofit2.Call;

public class AppUpdateModel extends BaseModel
{
    private Application application;

    public AppUpdateModel(Application application)
    {
        super(application);
        this.application = application;
    }

    public Call<String> checkAppUpdate()
    {
        // Uses the default check path and sends no extra parameters.
        return checkAppUpdate(AppUpdateUrlConst.APP_CHECK_UPDATE, null);
    }

    /**
     * Posts the app's own parameters plus params to path under the update host.
     */
    public Call<String> checkAppUpdate(String path, Map<String, Object> params)
    {
        AppUpdateComponentConfig config = AppUpdateComponent.getConfig();
        // With no config set, appId and appType are sent as empty strings rather than left out.
        RequestBodyPost.Builder builder = RequestBodyPost.builder()
                .addParams("appId", config == null ? "" : config.appName)
                .addParams("appType", config == null ? "" : config.appType)
                .addParams("osType", AppUpdateConstant.OS_TYPE)
                .addParams("appVersionCode", SystemUtil.getVersionCode(application));
        // Caller parameters are added after the four fixed ones, in the map's iteration order; a
        // null map adds nothing.
        if (params != null)
            for (Map.Entry<String, Object> param : params.entrySet())
                builder.addParams(param.getKey(), param.getValue());
        // The ternary covers the whole concatenation, so with no config the URL is the empty
        // string and path is not used.
        return mRepositoryManager.obtainRetrofitService(AppUpdateService.class).checkAppUpdate(
                config == null ? "" : config.updateBaseUrl + path,
                builder.build()
        );
    }
}

package cn.alnora.appupdate.mvvm.model;

import android.app.Application;

import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.config.AppUpdateComponentConfig;
import cn.alnora.appupdate.mvvm.model.api.service.AppUpdateService;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.network.http.RequestBodyPost;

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
        AppUpdateComponentConfig config = AppUpdateComponent.getConfig();
        return mRepositoryManager.obtainRetrofitService(AppUpdateService.class).checkAppUpdate(
                config == null ? "" : config.updateBaseUrl + "/api/version/query",
                RequestBodyPost.builder()
                .addParams("appId", config == null ? "" : config.appName)
                .addParams("appType", config == null ? "" : config.appType)
                .addParams("osType", 1)
                .addParams("appVersionCode", SystemUtil.getVersionCode(application))
                .build()
        );
    }
}

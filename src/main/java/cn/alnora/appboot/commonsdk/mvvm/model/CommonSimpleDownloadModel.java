/*
 * Fetches the download service from the repository manager that BaseModel provides and returns the
 * Call without running it. Executing the call and consuming the body are left to the caller.
 */
package cn.alnora.appboot.commonsdk.mvvm.model;

import android.app.Application;

import cn.alnora.appboot.commonsdk.mvvm.model.api.service.CommonDownloadService;
import cn.alnora.basicres.mvvm.BaseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 简单文件下载：GET 整个 url，响应体以流的方式交给调用方
 */
public class CommonSimpleDownloadModel extends BaseModel
{
    public CommonSimpleDownloadModel(Application application)
    {
        super(application);
    }

    public Call<ResponseBody> downloadFile(String url)
    {
        return mRepositoryManager.obtainRetrofitService(CommonDownloadService.class).downloadFile(url);
    }
}

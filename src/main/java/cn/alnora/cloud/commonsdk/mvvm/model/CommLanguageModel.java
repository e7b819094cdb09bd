/*
 * Fetches the translation language list. transLanguageList gets CommService from the inherited
 * repository manager and returns its call, posting a body built with no parameters.
 */
package cn.alnora.cloud.commonsdk.mvvm.model;

import android.app.Application;

import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.cloud.commonsdk.entity.LanguageInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.api.service.CommService;
import cn.alnora.network.http.BaseCall;
import cn.alnora.network.http.RequestBodyPost;

public class CommLanguageModel extends BaseModel {

    public CommLanguageModel(Application application) {
        super(application);
    }

    /**
     * 获取语言列表
     */
    public BaseCall<LanguageInfo> transLanguageList() {
        return mRepositoryManager.obtainRetrofitService(CommService.class).transLanguageList(RequestBodyPost.builder().build());
    }
}

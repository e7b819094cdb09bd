/*
 * Declares the Retrofit endpoints the models use. Every method is a POST whose relative path
 * resolves against the Retrofit base URL, and each returns a BaseCall typed to its payload. Only
 * getUser passes data in headers; the others take a prebuilt RequestBody.
 */
package cn.alnora.cloud.commonsdk.mvvm.model.api.service;

import cn.alnora.cloud.commonsdk.entity.AppConfig;
import cn.alnora.cloud.commonsdk.entity.LanguageInfo;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.entity.SpeakVoiceTone;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.network.http.BaseCall;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Model层ApiService基础服务接口
 */
public interface CommService {

    /**
     * Both strings go out as request headers named service and ticket; this method has no body
     * parameter.
     */
    @POST("/api/aigc/user/getUserInfo")
    BaseCall<UserInfo> getUser(@Header("service") String serviceUrl, @Header("ticket") String ticket);

    @POST("/api/aigc/user/logoff")
    BaseCall<String> logoff(@Body RequestBody body);

    @POST("/api/speak/language/lang")
    BaseCall<List<SpeakLanguage>> languageList(@Body RequestBody body);

    @POST("/api/speak/voiceTone/listAll")
    BaseCall<List<SpeakVoiceTone>> voiceToneList(@Body RequestBody body);

    /**
     * 获取语言列表
     */
    @POST("/api/aigc/tx/translate/list")
    BaseCall<LanguageInfo> transLanguageList(@Body RequestBody body);

    /**
     * 获取应用配置
     */
    @POST("/api/aigc/app/config")
    BaseCall<AppConfig> appConfig(@Body RequestBody body);

}

/*
 * Wraps the user and configuration endpoints of CommService for the view layer. Each method gets
 * CommService from the inherited mRepositoryManager and hands back the BaseCall it builds. Nothing
 * here runs the call or reads its result. The list and config calls post a body built with no
 * parameters. The ticket-based calls read serviceTicket from the given TicketInfo.
 */
package cn.alnora.cloud.commonsdk.mvvm.model;

import android.app.Application;

import cn.alnora.appboot.commonsdk.entity.TicketInfo;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.cloud.commonsdk.entity.AppConfig;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.entity.SpeakVoiceTone;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.api.service.CommService;
import cn.alnora.network.http.BaseCall;
import cn.alnora.network.http.RequestBodyPost;

import java.util.List;

/**
 * 用户相关Model
 */
public class AppConfigModel extends BaseModel {

    public AppConfigModel(Application application) {
        super(application);
    }

    public BaseCall<UserInfo> getUserInfo(TicketInfo ticketInfo) {
        // A null ticketInfo still sends the request, with the ticket header set to an empty
        // string.
        return mRepositoryManager.obtainRetrofitService(CommService.class).getUser("https://service.example", null == ticketInfo ? "" : ticketInfo.serviceTicket);
    }

    public BaseCall<String> logoff(TicketInfo ticketInfo) {
        // Posts the ticket to log off in the body; a null ticketInfo posts an empty body.
        return mRepositoryManager.obtainRetrofitService(CommService.class).logoff(RequestBodyPost.builder()
                .addParams("ticket", null == ticketInfo ? null : ticketInfo.serviceTicket).build());
    }

    public BaseCall<List<SpeakVoiceTone>> voiceToneList() {
        return mRepositoryManager.obtainRetrofitService(CommService.class).voiceToneList(RequestBodyPost.builder().build());
    }

    public BaseCall<List<SpeakLanguage>> languageList() {
        return mRepositoryManager.obtainRetrofitService(CommService.class).languageList(RequestBodyPost.builder().build());
    }

    public BaseCall<AppConfig> appConfig() {
        return mRepositoryManager.obtainRetrofitService(CommService.class).appConfig(RequestBodyPost.builder().build());
    }

}

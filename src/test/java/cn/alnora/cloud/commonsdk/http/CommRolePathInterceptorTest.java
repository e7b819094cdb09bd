/*
 * Checks that a Retrofit call marked with @RolePath goes to the teacher path or the student path,
 * chosen by the saved user's roleType. The call is sent through the application's own repository
 * client to the local BackendServer. The two paths answer with different lists, so the first
 * item's fields tell which path was hit.
 */
package cn.alnora.cloud.commonsdk.http;

import static cn.alnora.network.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;

import cn.alnora.aigc.AigcApplication;
import cn.alnora.appboot.commonsdk.http.annotation.RolePath;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.manager.AccountManager;
import cn.alnora.network.http.BaseCall;
import cn.alnora.network.http.BaseCallback;
import cn.alnora.network.http.RequestBodyPost;
import cn.alnora.stubs.backend.BackendServer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's client sends a @RolePath call to the teacher's or the student's path. */
@RunWith(RobolectricTestRunner.class)
public class CommRolePathInterceptorTest {

    interface RoleService {
        @RolePath(teacherPtah = "/api/speak/voiceTone/listAll", studentPtah = "/api/speak/language/lang")
        @POST("/api/role/list")
        BaseCall<List<JsonObject>> list(@Body RequestBody body);
    }

    /**
     * Saves a user with the given roleType, then sends one list call and waits for its callback. A
     * first item with a speakerEn field counts as the voice-tone list, and any other success
     * counts as languages. An error comes back as text with its code and message, so a failed
     * assertion shows what went wrong.
     */
    private static String answerFor(int roleType) throws InterruptedException {
        UserInfo user = new UserInfo();
        user.userId = "role-" + roleType;
        user.roleType = roleType;
        AccountManager.saveUserInfo(user);
        List<String> got = new ArrayList<>();
        ((AigcApplication) RuntimeEnvironment.getApplication()).getRepositoryComponent().repositoryManager()
                .obtainRetrofitService(RoleService.class).list(RequestBodyPost.builder().build())
                .enqueue(new BaseCallback<List<JsonObject>>() {
                    @Override protected void onSuccess(List<JsonObject> items, int tag) { got.add(items.get(0).has("speakerEn") ? "voice tones" : "languages"); }
                    @Override protected void onError(String msg, int code, int tag) { got.add("error " + code + " " + msg); }
                });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void teacherAndStudentGoToTheirPaths() throws Exception {
        BackendServer.ensureStarted();
        // roleType 1 must reach the voice-tone (teacher) path, and roleType 0 the language
        // (student) path.
        assertEquals("voice tones", answerFor(1));
        assertEquals("languages", answerFor(0));
    }
}

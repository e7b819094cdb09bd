/*
 * An OkHttp interceptor that rewrites the URL path for Retrofit methods annotated with RolePath.
 * Any nonzero roleType selects the teacher path, and role 0 or no stored user selects the student
 * path. Requests with no Retrofit Invocation tag, or with no annotation, pass through unchanged.
 */
package cn.alnora.cloud.commonsdk.http;

import android.text.TextUtils;

import cn.alnora.basicres.utils.L;
import cn.alnora.appboot.commonsdk.http.annotation.RolePath;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.manager.AccountManager;
import cn.alnora.network.http.BaseException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public class CommRolePathInterceptor implements Interceptor {
    private static final String TAG = "CommRolePathInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        // Retrofit attaches this tag to requests built from service interface methods, so requests
        // created any other way have no tag.
        Invocation invocation = request.tag(Invocation.class);
        if(invocation == null){
            return chain.proceed(request);
        }
        RolePath rolePath = getRolePath(invocation.method().getAnnotations());
        if(rolePath == null){
            return chain.proceed(request);
        }
        String studentPath = rolePath.studentPtah();
        String teacherPath = rolePath.teacherPtah();
        // Both paths must be present. A missing one throws BaseException with code 101, and the
        // call fails before it is sent.
        if(TextUtils.isEmpty(studentPath) || TextUtils.isEmpty(teacherPath)){
            throw new BaseException(" student ptah and teacher ptah can not be empty ",101);
        }
        // 0 为学生，其余角色均走教师路径
        int role = 0;
        UserInfo userInfo = AccountManager.getUserInfo();
        if(userInfo != null) {
            role = userInfo.roleType;
        }
        String pathSegment = role != 0 ? teacherPath : studentPath;
        HttpUrl newUrl =httpUrl.newBuilder().encodedPath(pathSegment).build();
        L.d(TAG, " newUrl  : " + newUrl.toString());
        request = chain.request().newBuilder().url(newUrl).build();
        return chain.proceed(request);
    }

    /**
     * Logs each annotation it scans and returns the first RolePath it finds, or null.
     */
    private RolePath getRolePath(Annotation[] annotations) {
        if(annotations == null || annotations.length == 0){
            return null;
        }
        for (int i = 0; i < annotations.length; i++) {
            Annotation annotation = annotations[i];
            L.d(TAG," annotation : " + annotation.toString() );
            if(annotation instanceof  RolePath){
                return (RolePath)annotation;
            }
        }
        return null;
    }

}

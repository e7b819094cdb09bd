/*
 * Retrofit endpoint that POSTs a prebuilt body to a full URL given per call and returns the raw
 * response as a string.
 */
package cn.alnora.appupdate.mvvm.model.api.service;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppUpdateService
{
    @POST
    Call<String> checkAppUpdate(@Url String url , @Body RequestBody requestBody);
}

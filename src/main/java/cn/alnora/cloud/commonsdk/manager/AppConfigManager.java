/*
 * Process-wide singleton that holds the app config, the signed-in user, and the user's chosen
 * translation languages, speak language, chat model and voice tones. Server lists and config
 * arrive through asynchronous AppConfigModel calls whose callbacks store them in fields. Getters
 * return the in-memory choice first, then the JSON kept in SharePCach under a prefix plus the
 * current user id, and then a default or a match against the server lists. The server clock is
 * taken from the config response's Date header and advanced with elapsedRealtime. The
 * speak-language and voice-tone getters can only match stored choices once checkLanguage and
 * checkVoiceTone have succeeded.
 */
package cn.alnora.cloud.commonsdk.manager;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.manager.CommonAccountManager;
import cn.alnora.appboot.commonsdk.utils.GsonUtils;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.entity.AppConfig;
import cn.alnora.cloud.commonsdk.entity.ChatAIModel;
import cn.alnora.cloud.commonsdk.entity.LanguageEntity;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.entity.SpeakVoiceTone;
import cn.alnora.cloud.commonsdk.entity.TranslLanguage;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.AppConfigModel;
import cn.alnora.network.http.BaseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AppConfigManager {

    public static final String TAG = AppConfigManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AppConfigManager instance;

    /**
     * Set by the success callback of checkAppConfig; null until then and again after onDestroy.
     */
    private AppConfig appConfig;
    /**
     * Cached by checkUserInfo so that later calls without refresh answer at once.
     */
    private UserInfo user;


    /**
     * Current choices, loaded lazily by their getters; null means not loaded yet for this process.
     */
    private SpeakLanguage   language;
    private TranslLanguage  textLanguage;

    private TranslLanguage  audioLanguage;

    /**
     * Maps a languageType to the tone chosen for it and is persisted as one JSON map; it stays
     * null until getLocalSpeakVoiceTone first runs.
     */
    private HashMap<String, SpeakVoiceTone> voiceTones;

    private List<ChatAIModel> models;

    /**
     * Server lists filled by checkLanguage and checkVoiceTone; they stay null until the first
     * successful answer.
     */
    private List<SpeakLanguage> speakLanguages;

    private List<SpeakVoiceTone> speakVoiceTones;

    private AppConfigModel configModel;

    /**
     * Always an element of models once chosen, so flags set on it show in the list itself.
     */
    private ChatAIModel localSelectedModel;

    /**
     * Server time in epoch milliseconds, paired with the elapsedRealtime value at which it
     * arrived; 0 means no Date header has been seen.
     */
    private long lastSystemDate;

    private long lastSystemDateRefreshTime;


    private AppConfigManager() {
        // The model needs an Application, so the UI context is cast to one.
        this.configModel = new AppConfigModel((Application) UIUtils.getContext());
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查用户信息，已有缓存且不刷新时直接回调
     *
     * @param refresh  是否主动刷新
     */
    public synchronized void checkUserInfo(boolean refresh, UserUpdateListener listener) {
        if (refresh || user == null) {
            // The user of the stored ticket is fetched and kept; the listener hears the outcome
            // when the answer arrives.
            configModel.getUserInfo(CommonAccountManager.getTicketInfo()).enqueue(new BaseCallback<UserInfo>() {
                @Override
                protected void onSuccess(UserInfo userInfo, int tag) {
                    // Written under the same lock that checkUserInfo holds, so a later call sees
                    // the fetched user instead of fetching again.
                    synchronized (AppConfigManager.this) {
                        user = userInfo;
                    }
                    // The language, model and voice keys read the user id from AccountManager, so
                    // saving here changes which cached choices their getters will find.
                    AccountManager.saveUserInfo(userInfo);
                    if (listener != null) {
                        listener.onSuccess(userInfo);
                    }
                }

                @Override
                protected void onError(String msg, int code, int tag) {
                    L.e(TAG, " check user info error code : " + code + " msg:" + msg);
                    if (listener != null) {
                        listener.onError(msg, code, tag);
                    }
                }
            });
        } else {
            // Cached user is returned synchronously on the caller's thread, before checkUserInfo
            // returns.
            if (listener != null) {
                listener.onSuccess(user);
            }
        }

    }

    /**
     * Not synchronized; the listener may be null, as refreshSystemDate passes.
     */
    public void checkAppConfig( AppConfigUpdateListener listener) {
        configModel.appConfig().enqueue(new BaseCallback<AppConfig>() {
            @Override
            public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                // Every answer carries the server's clock in its Date header.
                Date date = response.headers().getDate("Date");
                // A response without a parsable Date header leaves the previous server time in
                // place.
                if (date != null) {
                    // elapsedRealtime is monotonic and ignores changes to the device clock, which
                    // is what lets getSystemDate extrapolate from this moment.
                    lastSystemDateRefreshTime = SystemClock.elapsedRealtime();
                    lastSystemDate = date.getTime();
                }
                // Runs after the clock is stored, so onSuccess and onError already see the new
                // server time; the time is taken for any HTTP response, error statuses included.
                super.onResponse(call, response);
            }

            @Override
            protected void onSuccess(AppConfig config, int tag) {
                appConfig = config;
                if (listener != null) {
                    listener.onSuccess(config);
                }
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                L.e(TAG, " check app config error code : " + code + " msg:" + msg);
                if (listener != null) {
                    listener.onError(msg, code, tag);
                }
            }
        });
    }



    /**
     * The server time comes with the app config answer, which is refreshed with it.
     */
    public void refreshSystemDate() {
        checkAppConfig(null);
    }

    /**
     * The lock covers only the enqueue; the list is stored later through setSpeakVoiceTones when
     * the answer arrives.
     */
    public synchronized void checkVoiceTone() {

        configModel.voiceToneList().enqueue(new BaseCallback<List<SpeakVoiceTone>>() {
            @Override
            protected void onSuccess(List<SpeakVoiceTone> voiceToneList, int tag) {
                // A null list is ignored by the setter, so a previous list survives.
                setSpeakVoiceTones(voiceToneList);
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                L.e(TAG," check voice tone error code : " + code + " msg:" + msg);
            }
        });
    }


    public synchronized void checkLanguage() {

        configModel.languageList().enqueue(new BaseCallback<List<SpeakLanguage>>() {
            @Override
            protected void onSuccess(List<SpeakLanguage> languageList, int tag) {
                setSpeakLanguages(languageList);
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                L.e(TAG," check language error code : " + code + " msg:" + msg);
            }
        });
    }



    public void setTextTransLanguage(TranslLanguage language) {
        // Null is ignored and an equal choice is not rewritten. The key gets the user id appended,
        // e.g. "text_language42" for user 42, or plain "text_language" with no user.
        if (language != null && !language.equals(this.textLanguage)) {
            this.textLanguage = language;
            UserInfo u = AccountManager.getUserInfo();
            SharePCach.saveStringCach( "text_language" + (u == null ? "" : u.userId),  GsonUtils.toJson(this.textLanguage));
        }
    }


    /**
     * Tries memory, then the cached JSON for the current user, then an English-to-Chinese default.
     * Whatever is found is kept in the field, so a later change of user does not reload it.
     */
    public TranslLanguage getTextTransLanguage() {
        if (this.textLanguage != null) {
            return this.textLanguage;
        }
        TranslLanguage defaultLanguage = null;
        try {
            UserInfo u = AccountManager.getUserInfo();
            String json = SharePCach.loadStringCach("text_language" + (u == null ? "" : u.userId));
            if (!TextUtils.isEmpty(json)) {
                defaultLanguage = GsonUtils.fromJson(json, TranslLanguage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultLanguage == null) {
            defaultLanguage = new TranslLanguage();
            defaultLanguage.fromLanguage = new LanguageEntity();
            defaultLanguage.fromLanguage.languageName = "英文";
            defaultLanguage.fromLanguage.languageCode = "en";

            defaultLanguage.toLanguage = new LanguageEntity();
            defaultLanguage.toLanguage.languageName = "中文";
            defaultLanguage.toLanguage.languageCode = "zh";
        }
        // The default is kept in memory only; it is not written to the cache.
        this.textLanguage = defaultLanguage;
        return this.textLanguage;
    }



    public void setAudioTransLanguage(TranslLanguage language) {
        if (language != null && !language.equals(this.audioLanguage)) {
            this.audioLanguage = language;
            UserInfo u = AccountManager.getUserInfo();
            SharePCach.saveStringCach( "audio_language" + (u == null ? "" : u.userId),  GsonUtils.toJson(this.audioLanguage));
        }
    }


    public TranslLanguage getAudioTransLanguage() {
        if (this.audioLanguage != null) {
            return this.audioLanguage;
        }
        TranslLanguage defaultLanguage = null;
        try {
            UserInfo u = AccountManager.getUserInfo();
            String json = SharePCach.loadStringCach("audio_language" + (u == null ? "" : u.userId));
            if (!TextUtils.isEmpty(json)) {
                defaultLanguage = GsonUtils.fromJson(json, TranslLanguage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same as the text default, but the audio default also fills languageCodeBd.
        if (defaultLanguage == null) {
            defaultLanguage = new TranslLanguage();
            defaultLanguage.fromLanguage = new LanguageEntity();
            defaultLanguage.fromLanguage.languageName = "英文";
            defaultLanguage.fromLanguage.languageCode = "en";
            defaultLanguage.fromLanguage.languageCodeBd = "en";

            defaultLanguage.toLanguage = new LanguageEntity();
            defaultLanguage.toLanguage.languageName = "中文";
            defaultLanguage.toLanguage.languageCode = "zh";
            defaultLanguage.toLanguage.languageCodeBd = "zh";
        }
        this.audioLanguage = defaultLanguage;
        return this.audioLanguage;
    }



    public synchronized void setLocalLanguage(SpeakLanguage language) {
        if (language != null && !language.equals(this.language)) {
            this.language = language;
            UserInfo u = AccountManager.getUserInfo();
            SharePCach.saveStringCach( "speak_language" + (u == null ? "" : u.userId),  GsonUtils.toJson(this.language));
        }
    }


    /**
     * Unlike the translation getters, the cached value is checked against the server list before
     * use.
     */
    public synchronized SpeakLanguage getLocalLanguage() {
        if (this.language != null) {
            return this.language;
        }

        SpeakLanguage defaultLanguage = null;
        try {
            UserInfo u = AccountManager.getUserInfo();
            String json = SharePCach.loadStringCach("speak_language" + (u == null ? "" : u.userId));
            if (!TextUtils.isEmpty(json)) {
                defaultLanguage = GsonUtils.fromJson(json, SpeakLanguage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the list entry equal to the stored one, else a default entry, else the first
        // entry; it is null only when no list is loaded.
        SpeakLanguage result = findSpeakLanguage(defaultLanguage);
        if (result != null) {
            // A match is stored and persisted, so later calls return it from memory.
            setLocalLanguage(result);
            defaultLanguage = result;
        }
        // With no list loaded, the cached value (or null) is returned without being kept, so the
        // next call tries the match again.
        return defaultLanguage;

    }

    public synchronized void setLocalModels(List<ChatAIModel> models) {
        if (models != null ) {
            // A null list is ignored and keeps the old list and selection.
            this.models= models;

            // Cleared first because getLocalSelectedModel returns early while the field is set;
            // this forces a new pick from the new list.
            this.localSelectedModel = null;
            this.localSelectedModel = getLocalSelectedModel();
        }
    }


    public synchronized List<ChatAIModel>  getLocalModels() {
        return this.models;

    }


    /**
     * Null is ignored; the model is flagged as selected, then saved as JSON under "chat_model"
     * plus the user id.
     */
    public synchronized void setLocalSelectedModel(ChatAIModel model) {
        if (model != null ) {
            this.localSelectedModel= model;
            localSelectedModel.isSelected = true;

            UserInfo u = AccountManager.getUserInfo();
            SharePCach.saveStringCach( "chat_model" + (u == null ? "" : u.userId),  GsonUtils.toJson(this.localSelectedModel));
        }
    }


    /**
     * Picks the list element equal to the cached model, else the first model, and persists the
     * pick; returns null when no models are set.
     */
    public synchronized ChatAIModel  getLocalSelectedModel() {
        if (this.localSelectedModel != null) {
            return this.localSelectedModel;
        }

        ChatAIModel defaultModel = null;
        List<ChatAIModel> models = getLocalModels();
        if (models == null || models.size() == 0) {
            return null;
        }

        if (models != null && models.size() > 0) {
            UserInfo u = AccountManager.getUserInfo();
            String json = SharePCach.loadStringCach("chat_model" + (u == null ? "" : u.userId));
            try {
                if (!TextUtils.isEmpty(json)) {
                    ChatAIModel model  = GsonUtils.fromJson(json, ChatAIModel.class);
                    if (model != null) {
                        for (int i = 0; i < models.size(); i++) {
                            ChatAIModel m = models.get(i);
                            // Keeps the list element rather than the deserialized copy, so the
                            // isSelected flag goes on the object the list holds.
                            if (model.equals(m)) {
                                defaultModel = m;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (defaultModel == null) {
                // The list is non-empty here, so a pick always exists.
                defaultModel = models.get(0);
            }

            if (defaultModel != null) {
                setLocalSelectedModel(defaultModel);
            }
        }
        return defaultModel;
    }



    /**
     * Calls made before getLocalSpeakVoiceTone has created the map are dropped. An entry for the
     * same languageType replaces the previous one.
     */
    public synchronized void setLocalSpeakVoiceTone(SpeakVoiceTone voice) {

        if (this.voiceTones == null || voice== null) {
            return;
        }
        this.voiceTones.put(voice.languageType, voice);

        UserInfo u = AccountManager.getUserInfo();
        SharePCach.saveStringCach( "speak_voice_tone_list" + (u == null ? "" : u.userId),   GsonUtils.toJson(this.voiceTones));

    }

    /**
     * Loads the map from the cache on first use, or starts an empty one. The stored tone is used
     * first; otherwise the server default for that type is used.
     */
    public synchronized SpeakVoiceTone getLocalSpeakVoiceTone(String languageType) {
        if (voiceTones == null) {
            try {
                UserInfo u = AccountManager.getUserInfo();
                String json = SharePCach.loadStringCach("speak_voice_tone_list" + (u == null ? "" : u.userId));
                if (!TextUtils.isEmpty(json)) {
                    this.voiceTones = GsonUtils.fromJson(json, new TypeToken<HashMap<String, SpeakVoiceTone>>(){}.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (voiceTones == null) {
            voiceTones = new HashMap<String, SpeakVoiceTone>();
        }

        SpeakVoiceTone voice = null;

        if (!TextUtils.isEmpty(languageType)) {
            voice = voiceTones.get(languageType);
            if (voice == null) {
                // No saved choice: falls back to the server list, which gives null until
                // checkVoiceTone has succeeded.
                voice = findSpeakVoiceTone(languageType);
            }

            if (voice != null) {
                // The whole map is written back to the cache on every found tone, including plain
                // hits.
                setLocalSpeakVoiceTone(voice);
            }
        }
        return voice;
    }


    public List<SpeakLanguage> getSpeakLanguages() {
        return speakLanguages;
    }

    public synchronized void setSpeakLanguages(List<SpeakLanguage> speakLanguages) {
        if (speakLanguages == null) {
            return ;
        }
        this.speakLanguages = speakLanguages;
    }

    /**
     * The loop stops at the first match, so isDefault is only read for entries before it. When
     * nothing matches, the last entry with isDefault == 1 wins. For example, with [A(0), B(1),
     * C(1)] and no match, C is returned; with no default at all, A is returned.
     */
    public synchronized SpeakLanguage findSpeakLanguage(SpeakLanguage language) {

        if (speakLanguages == null || speakLanguages.size() == 0) {
            return null;
        }

        SpeakLanguage found  = null;
        SpeakLanguage defaultLanguage  = null;
        for (int i = 0; i < speakLanguages.size(); i++) {
            SpeakLanguage m = speakLanguages.get(i);
            if (m.isDefault == 1) {
                defaultLanguage = m;
            }

            // Relies on SpeakLanguage.equals; a null argument matches nothing and leads to the
            // fallbacks.
            if (m.equals(language)) {
                found = m;
                break;
            }
        }

        if (found == null) {
            found = defaultLanguage;
        }

        if (found == null) {
            found = speakLanguages.get(0);
        }
        return found;
    }




    public List<SpeakVoiceTone> getSpeakVoiceTones() {
        return speakVoiceTones;
    }

    /**
     * Returns a new list of all tones whose languageType equals the given tone's, ignoring case;
     * returns null when either input is missing.
     */
    public List<SpeakVoiceTone> getSpeakVoiceTones(SpeakVoiceTone voice) {
        if (voice == null || this.speakVoiceTones == null) {
            return null;
        }
        List<SpeakVoiceTone> result = new ArrayList<>();
        for (int i = 0; i < speakVoiceTones.size(); i++) {
            SpeakVoiceTone v = speakVoiceTones.get(i);
            if (voice.languageType.equalsIgnoreCase(v.languageType)) {
                result.add(v);
            }
        }
        return result;
    }

    public synchronized void setSpeakVoiceTones(List<SpeakVoiceTone> speakVoiceTones) {
        if (speakVoiceTones == null) {
            return ;
        }
        this.speakVoiceTones = speakVoiceTones;
    }

    /**
     * Returns the first tone with this id, or null when none matches or no list is loaded.
     */
    public synchronized SpeakVoiceTone findSpeakVoiceTone(int id) {

        if (speakVoiceTones == null || speakVoiceTones.size() == 0) {
            return null;
        }

        SpeakVoiceTone voice  = null;
        for (int i = 0; i < speakVoiceTones.size(); i++) {
            SpeakVoiceTone m = speakVoiceTones.get(i);
            if (m.id == id) {
                voice = m;
                break;
            }
        }

        return voice;
    }


    /**
     * Scans all tones of the type without stopping, so the last one marked isDefault wins, else
     * the first of the type. For "EN" with [x(en,0), y(en,1), z(fr,1)], y is returned.
     */
    public synchronized SpeakVoiceTone findSpeakVoiceTone(String languageType) {

        if (speakVoiceTones == null || speakVoiceTones.size() == 0 || TextUtils.isEmpty(languageType)) {
            return null;
        }

        SpeakVoiceTone voice  = null;
        SpeakVoiceTone firstVoice  = null;
        for (int i = 0; i < speakVoiceTones.size(); i++) {
            SpeakVoiceTone v = speakVoiceTones.get(i);
            if (languageType.equalsIgnoreCase(v.languageType)) {
                if (firstVoice == null) {
                    firstVoice = v;
                }

                if (v.isDefault == 1) {
                    voice = v;
                }

            }
        }

        if (voice == null) {
            voice = firstVoice;
        }

        return voice;
    }


    /**
     * Server time now equals the received time plus the elapsed time since. For example, a header
     * of 1,000,000 ms received at elapsed 5,000 reads as 1,003,000 at elapsed 8,000. Without a
     * header it falls back to the device clock.
     */
    public long getSystemDate() {
        if (lastSystemDate == 0) {
            return System.currentTimeMillis();
        } else {
            return lastSystemDate + (SystemClock.elapsedRealtime() - lastSystemDateRefreshTime);
        }
    }




    public AppConfig getConfig() {

        return appConfig;
    }


    /**
     * Clears only the config and user; the singleton instance, language, model and voice-tone
     * choices stay in memory.
     */
    public void onDestroy() {

        appConfig = null;
        user = null;
    }

    /**
     * 用户信息查询结果
     */
    public interface UserUpdateListener {
        void onSuccess(UserInfo user);
        void onError(String msg, int code, int tag);
    }

    /**
     * Callback for checkAppConfig; onSuccess receives the same object that getConfig returns
     * afterwards.
     */
    public interface AppConfigUpdateListener {
        void onSuccess(AppConfig  config);
        void onError(String msg, int code, int tag);
    }


}

/*
 * Settings object for a sign-on screen, assembled through the nested Builder. Each Builder setter
 * stores one value and returns the builder, build() copies all fifteen values into a new
 * SSOUIConfig, and newBuilder() goes the other way by seeding a fresh Builder from an existing
 * config. The config's fields stay public and writable after build, so a built instance is not
 * frozen. The class is Serializable and both listener types extend Serializable, so the listeners
 * are written out with it; a listener implementation holding non-serializable state makes
 * serializing the config throw NotSerializableException.
 */
package cn.alnora.appboot.commonsdk.entity.intent;

import java.io.Serializable;

public class SSOUIConfig implements Serializable {
    //是否显示短信验证登录
    public boolean isNeedSMS;
    //是否显示密码登录
    public boolean isNeedPassword;

    // 登录账号
    public String userName;

    //输入类型
    public int userInputType;
    //注销账号类型
    public int modifyInfoType;
    // 加密类型
    public int encryptionType;

    // 国家代码选择
    public int phoneCountryType;
    // 国家的Id
    public String countryId;

    //是否显示QQ登录
    public boolean isNeedQQLogin;
    //是否显示微信登录
    public boolean isNeedWeiXinLogin;
    //是否显示一键登录
    public boolean isNeedFastLogin;
    // 显示模式
    public int displayMode;
    // 游客模式
    public int touristMode;

    /**
     * Stored as given and possibly null; nothing in this class invokes it, so whoever holds the
     * config decides when onComplete runs.
     */
    public SSOLoginCompleteListener loginListener;
    public SSOLogoffCompleteListener logoffListener;

    /**
     * Private, so instances come only from Builder.build(); every builder value is copied field by
     * field, and the listener references are shared, not cloned.
     */
    private SSOUIConfig(Builder builder) {
        this.isNeedPassword = builder.isNeedPassword;
        this.isNeedSMS = builder.isNeedSMS;
        this.userName = builder.mUserName;
        this.countryId = builder.mCountryId;
        this.displayMode = builder.mDisplayMode;
        this.touristMode = builder.mTouristMode;
        this.userInputType = builder.mUserInputType;
        this.modifyInfoType = builder.mModifyInfoType;
        this.encryptionType = builder.mEncryptionType;
        this.phoneCountryType = builder.mPhoneCountryType;
        this.isNeedQQLogin = builder.isNeedQQLogin;
        this.isNeedWeiXinLogin = builder.isNeedWeiXinLogin;
        this.isNeedFastLogin = builder.isNeedFastLogin;
        this.loginListener = builder.mLoginListener;
        this.logoffListener = builder.mLogoffListener;
    }

    /**
     * Returns a builder pre-filled with this config's current values, so a variant can be made by
     * changing a few setters and calling build() while the original stays untouched.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Unsynchronized accumulator: each setter overwrites its slot, so the last call wins, and no
     * setter checks ranges or nulls. mUserName and mCountryId have no setter; they reach a built
     * config only when copied in through newBuilder from a config whose public fields were set.
     */
    public static class Builder {
        private boolean isNeedSMS;
        private boolean isNeedPassword;
        private boolean isNeedQQLogin;
        private boolean isNeedWeiXinLogin;
        private boolean isNeedFastLogin;
        private int mDisplayMode;
        private int mTouristMode;
        private int mUserInputType;
        private int mModifyInfoType;
        private int mEncryptionType;
        private int mPhoneCountryType;
        private String mUserName;
        private String mCountryId;
        private SSOLoginCompleteListener mLoginListener;
        private SSOLogoffCompleteListener mLogoffListener;

        /**
         * Starting state: all booleans are false, all ints are 0, and the strings and both listeners
         * are null.
         */
        public Builder() {

        }

        /**
         * Copy constructor used by newBuilder(); a null oldConfig throws NullPointerException on
         * the first field read.
         */
        public Builder(SSOUIConfig oldConfig) {
            this.mDisplayMode = oldConfig.displayMode;
            this.mTouristMode = oldConfig.touristMode;
            this.isNeedPassword = oldConfig.isNeedPassword;
            this.isNeedSMS = oldConfig.isNeedSMS;
            this.mUserInputType = oldConfig.userInputType;
            this.mModifyInfoType = oldConfig.modifyInfoType;
            this.mEncryptionType = oldConfig.encryptionType;
            this.mPhoneCountryType = oldConfig.phoneCountryType;
            this.mUserName = oldConfig.userName;
            this.mCountryId = oldConfig.countryId;
            this.isNeedQQLogin = oldConfig.isNeedQQLogin;
            this.isNeedWeiXinLogin = oldConfig.isNeedWeiXinLogin;
            this.isNeedFastLogin = oldConfig.isNeedFastLogin;
            this.mLoginListener = oldConfig.loginListener;
            this.mLogoffListener = oldConfig.logoffListener;
        }

        /**
         * 设置是否显示密码模块
         * @param isNeedPassword 是否显示密码登录
         * @return SSOUIConfig.Builder
         */
        public Builder setPassword(boolean isNeedPassword) {
            this.isNeedPassword = isNeedPassword;
            return this;
        }
        /**
         * 设置是否显示短信验证模块
         * @param isNeedSMS 是否显示短信验证登录
         * @return SSOUIConfig.Builder
         */
        public Builder setSMS(boolean isNeedSMS) {
            this.isNeedSMS = isNeedSMS;
            return this;
        }
        /**
         * 设置是否显示QQ登录
         * @param isNeedQQLogin 是否显示QQ登录
         * @return SSOUIConfig.Builder
         */
        public Builder setQQLogin(boolean isNeedQQLogin) {
            this.isNeedQQLogin = isNeedQQLogin;
            return this;
        }
        /**
         * 设置是否显示微信登录
         * @param isNeedWeiXinLogin 是否显示微信登录
         * @return SSOUIConfig.Builder
         */
        public Builder setWXLogin(boolean isNeedWeiXinLogin) {
            this.isNeedWeiXinLogin = isNeedWeiXinLogin;
            return this;
        }
        /**
         * 设置是否显示一键登录
         * @param isNeedFastLogin 是否显示一键登录
         * @return SSOUIConfig.Builder
         */
        public Builder setFastLogin(boolean isNeedFastLogin) {
            this.isNeedFastLogin = isNeedFastLogin;
            return this;
        }
        /**
         * 设置显示模式
         *
         * @param displayMode 显示模式
         * @return SSOUIConfig.Builder
         */
        public Builder setDisplayMode(int displayMode) {
            // Any int is accepted, negatives included; its meaning is left entirely to whatever
            // reads displayMode.
            this.mDisplayMode = displayMode;
            return this;
        }

        /**
         * 设置游客模式
         *
         * @param touristMode 游客模式
         * @return SSOUIConfig.Builder
         */
        public Builder setTouristMode(int touristMode) {
            this.mTouristMode = touristMode;
            return this;
        }

        /**
         * 设置SSO登录输入模式
         *
         * @param userInputType 输入类型
         * @return SSOUIConfig.Builder
         */
        public Builder setUserInputType(int userInputType) {
            // Stored unchecked, like the other int settings; a value no reader recognises still
            // builds successfully.
            this.mUserInputType = userInputType;
            return this;
        }

        /**
         * 设置SSO校验模式
         *
         * @param modifyInfoType 校验类型
         * @return SSOUIConfig.Builder
         */
        public Builder setModifyInfoType(int modifyInfoType) {
            this.mModifyInfoType = modifyInfoType;
            return this;
        }

        /**
         * 设置SSO加密模式
         *
         * @param encryptionType 加密类型
         * @return SSOUIConfig.Builder
         */
        public Builder setEncryptionType(int encryptionType) {
            this.mEncryptionType = encryptionType;
            return this;
        }

        /**
         * 手机号码国家代码选择
         *
         * @param phoneCountryType 国家代码显示类型
         * @return SSOUIConfig.Builder
         */
        public Builder setPhoneCountryType(int phoneCountryType) {
            this.mPhoneCountryType = phoneCountryType;
            return this;
        }

        /**
         * setLoginCompleteListener
         * 设置SSO登录回调
         */
        public Builder setLoginCompleteListener(SSOLoginCompleteListener loginListener) {
            this.mLoginListener = loginListener;
            return this;
        }

        /**
         * Counterpart of setLoginCompleteListener for the logoff hook; passing null clears a
         * listener that newBuilder copied in.
         */
        public Builder setLogoffCompleteListener(SSOLogoffCompleteListener logoffListener) {
            this.mLogoffListener = logoffListener;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current state, so one builder can
         * produce several configs, and later setter calls leave configs already built unchanged.
         */
        public SSOUIConfig build() {
            return new SSOUIConfig(this);
        }
    }
}

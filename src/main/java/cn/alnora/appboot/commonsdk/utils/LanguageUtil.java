/*
 * Returns the system language reported by SystemUtil, substituting the LanguageType.ZH constant
 * when that value is null or empty, so callers never receive an empty string.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.annotation.LanguageType;
import cn.alnora.basicres.utils.SystemUtil;

/**
 * @Description 语言 工具类
 */
public class LanguageUtil {

    /**
     * 获取 当前 系统语言
     */
    public static String getLanguage() {
        String language = SystemUtil.getSystemLanguage();
        if (TextUtils.isEmpty(language)) {
            // 默认返回中文
            return LanguageType.ZH;
        }
        return language;
    }

}

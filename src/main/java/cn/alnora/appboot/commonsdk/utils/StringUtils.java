/*
 * Static text helpers shared across the app: null-safe emptiness and length checks, first-letter
 * case flips, conversion between full-width and half-width characters, regex filtering, joining
 * lists with the enumeration comma "、", score and percent formatting, random codes, pulling an ID
 * out of a video URL path, upper-case MD5 hex digests, and escaping of user-agent text. The
 * methods keep no shared state, so any can be called alone in any order; several reuse isEmpty as
 * their null or empty guard.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Throwing here blocks instantiation, even through reflection, so the class is only ever used
     * through its static methods.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 是否是null或者空串
     *
     * @param str
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否空格
     *
     * @param s
     * @return
     */
    public static boolean isSpace(final String s) {
        // trim() strips every char up to U+0020, so null, "" and "\t\n " all count as blank.
        return (s == null || s.trim().length() == 0);
    }

    /**
     * 如果是null返回空串
     *
     * @param s
     * @return
     */
    public static String null2Length0(final String s) {
        return s == null ? "" : s;
    }

    /**
     * 返回长度
     *
     * @param s
     * @return
     */
    public static int length(final CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * 首字母大写
     *
     * @param s
     * @return
     */
    public static String upperFirstLetter(final String s) {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) {
            return s;
        }
        // Subtracting 32 is the gap between ASCII lower and upper letters, e.g. 'a' (97) becomes
        // 'A' (65); substring(1) keeps the rest unchanged.
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }

    /**
     * 首字母小写
     *
     * @param s
     * @return
     */
    public static String lowerFirstLetter(final String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        // Adding 32 moves an ASCII capital to its lower-case form, e.g. 'Q' (81) becomes 'q'
        // (113).
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }

    /**
     * 转换为半角
     *转为全角的半角的变换方法：全角空格为12288，半角空格为32
        其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * @param input
     * @return
     */
    public static String toDBC(String input) {
        if (isEmpty(input))
            return input;

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ASCII space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 转换为全角
     * @param input
     * @return
     */
    public static String toSBC(String input) {
        if (isEmpty(input))
            return input;
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);

            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 用于过滤特殊字符的方法
     *
     * @param strPattern
     * @param str
     * @return
     */
    public static String StringFilter(String strPattern, String str) {
        // strPattern goes inside a negated character class, so every char not listed is removed;
        // e.g. strPattern "0-9" and " a1b2 " give "12". strPattern must be valid class content, or
        // Pattern.compile throws PatternSyntaxException.
        String patternStr = "[^" + strPattern + "]";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("");
        return result.trim();
    }

    /**
     * 用于过滤非特殊字符的方法
     *
     * @param strPattern
     * @param str
     * @return
     */
    public static String StringFilterUnChiese(String strPattern, String str) {
        // Unlike StringFilter, this removes every match of strPattern itself, then trims.
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("");
        return result.trim();
    }

    /**
     * 用顿号拼接列表
     *
     * @param list
     * @return
     */
    public static String assembleString(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        if (null == list || list.size() == 0) {
            return stringBuffer.toString();
        }
        // The separator is appended only after non-last items, so ["a","b","c"] gives "a、b、c", and
        // one item gives just that item.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuffer.append(list.get(i));
            } else {
                stringBuffer.append(list.get(i) + "、");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 用顿号拼接列表
     *
     * @param list
     * @return
     */
    public static String assembleListToString(List list) {
        StringBuffer stringBuffer = new StringBuffer();
        if (null == list || list.size() == 0) {
            return stringBuffer.toString();
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                // The last item goes through toString() and the earlier ones through string
                // concatenation, so a null last item throws NullPointerException while a null
                // earlier item is written as "null".
                stringBuffer.append(list.get(i).toString());
            } else {
                stringBuffer.append(list.get(i) + "、");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Callback that turns one item of type T into its String.
     */
    public interface GetStringOfItem<T> {
        public String getString(T t);
    }

    /**
     * 判断是否有字符串为空
     *
     * @param strings
     */
    public static boolean stringsIsEmpty(String... strings) {
        boolean isEmpty = false;
        // The loop does not stop at the first hit; the result is true if any argument is null or
        // empty, and false when called with no arguments.
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    /**
     * 获取卡片或答案 倍数量
     */
    public static String getMultipleScore(Double score) {
        if (score == null) {
            return "";
        }
        // "#.#" keeps at most one decimal and drops a trailing zero, with DecimalFormat's default
        // half-even rounding: 2.0 gives "2" and 2.25 gives "2.2". The separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(score);
    }

    /***
     * 卡片题目为空时。默认显示-
     * @param score
     * @return
     */
    public static String getMultipleScoreDefault(Double score) {
        // Same formatting as getMultipleScore, but null shows "-" instead of "".
        if (score == null) {
            return "-";
        }
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(score);
    }

    /**
     * 获取主观题分数
     *
     * @param score
     * @return
     */

    public static String getDoubleScore(Double score) {
        if (score == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(score);
    }

    /**
     * 进度条进展
     *
     * @param score
     * @return
     */
    public static String getDoubleProgress(Double score) {
        if (score == null) {
            return "";
        }
        // "#" rounds to a whole number, half-even, so 66.6 gives "67%".
        DecimalFormat df = new DecimalFormat("#");
        return df.format(score) + "%";
    }

    /**
     * 四舍五入后换算为分数，保留一位小数
     *
     * @param sign
     * @return
     */
    public static String getScore(int sign) {
        // Input is in hundredths; the last digit is rounded off before dividing by 10. Traces:
        // 1234 gives 123, then "12.3"; 1255 becomes 1260, then 126, giving "12.6"; 1200 gives 120,
        // whose zero tenth yields "12". For negative input, sign % 10 is never >= 5, so no
        // rounding step is added.
        if (sign % 10 >= 5) {
            sign += 5;
        }
        sign = sign / 10;
        if (sign % 10 == 0) {
            return String.valueOf(sign / 10);
        } else {
            return String.valueOf(sign / 10f);
        }
    }

    /**
     * 生成随机字符串
     *
     * @param length
     * @return
     */
    public static String generateRandomStr(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // The result draws from 36 uppercase letters and digits. length <= 0 gives "".
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(chars.length());
            char ch = chars.charAt(index);
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 截取url得到id
     *
     * @param url
     * @return
     */
    public static String parseYouKuVideoUrl(String url) {
        // A segment shorter than 8 chars is rejected so substring(3, length - 5) keeps valid
        // bounds; at exactly 8 it yields "".
        if (TextUtils.isEmpty(url) || url.length() < 8) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String youkuId = uri.getLastPathSegment();
        if (youkuId == null || youkuId.length() < 8) {
            return "";
        }
        // Drops the first 3 and the last 5 chars of the last path segment, e.g. "id_AbC9=.html"
        // gives "AbC9=".
        youkuId = youkuId.substring(3, youkuId.length() - 5);
        Pattern pattern = Pattern.compile("[^A-Za-z0-9=+/]");
        Matcher matcher = pattern.matcher(youkuId);
        // Cuts at the first char outside A-Z, a-z, 0-9, '=', '+' and '/', and keeps only the part
        // before it.
        if (matcher.find()) {
            return youkuId.substring(0, matcher.start());
        } else {
            return youkuId;
        }
    }

    /**
     * md5 实现方式
     *
     * @param str
     * @return
     */
    public static String md5UpperCase(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under another charset; a null str throws NullPointerException.
            digest = md.digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // 转为16进制字符串
        String md5str = "";
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, and one-digit values get a
            // leading "0" (0x0A gives "0a"), so the result is always 32 hex chars before
            // upper-casing.
            String hex = Integer.toHexString(0xff & digest[i]);
            if (hex.length() == 1) {
                md5str = md5str + "0" + hex;
            } else {
                md5str = md5str + hex;
            }
        }
        return md5str.toUpperCase();

    }

    /***
     * 解析UA，处理特殊字符，防止排版问题
     * @param userAgent
     * @return
     */
    public static String getValidUA(String userAgent) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0, len = userAgent.length(); i < len; i++) {
            char c = userAgent.charAt(i);
            // 对非可打印ASCII字符进行Unicode转码
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

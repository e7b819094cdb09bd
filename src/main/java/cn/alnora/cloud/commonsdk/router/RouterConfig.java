/*
 * Groups route strings into one nested class per module. Each class holds a NAME for the module
 * and constants for the pages inside it. All values are plain compile-time String constants with
 * no logic.
 */
package cn.alnora.cloud.commonsdk.router;

/**
 * 配置所有路由地址
 */
public class RouterConfig {

    /**
     * App主应用模块
     */
    public static class App {
        public static final String NAME = "app";
        /**
         * Page route within the app module, listed beside the module's NAME.
         */
        public static final String APP_MAIN = "main";
    }

    /**
     * 公用H5/测试模块
     */
    public static class WBV {
        public static final String NAME = "wbv";
        public static final String WEB_VIEW = "web_view";
        public static final String DEVELOPERS_OPTIONS = "developers_options";
    }

    /**
     * 登录模块
     */
    public static class Bind {
        public static final String NAME = "bind";
        public static final String FRAGMENT_CONTAINER = "fragment_container";
        public static final String ROLE = "role";
        public static final String BIND_SCHOOL = "bind_school";
        public static final String LOGIN_TEMP_SKIP = "login_temp_skip";
        public static final String CHANGE_PHONE = "change_phone";
    }

    /**
     * 教师个人中心
     */
    public static class Myt {
        public static final String NAME = "myt";
        /**
         * MY_CLASS, MY_REPORT, CLASS_MEMBER and JOIN_CLASS here reuse the same strings that Mys
         * also defines.
         */
        public static final String MY_CLASS = "my_class";
        public static final String MY_REPORT = "my_report";
        public static final String STUDENT_CLASS_INFO = "student_class_info";
        public static final String CLASS_MEMBER = "class_member";
        /**
         * Mys.JOIN_CLASS holds the same value, so the string alone does not tell which module a
         * route belongs to.
         */
        public static final String JOIN_CLASS = "join_class";
    }

    /**
     * 学生个人中心
     */
    public static class Mys {
        public static final String NAME = "mys";
        public static final String JOIN_CLASS = "join_class";
        public static final String JOIN_CLASS_SELECT  = "join_class_select";
        public static final String JOIN_CLASS_CONFIRM = "join_class_confirm";
        public static final String CLASS_MEMBER = "class_member";
        /**
         * These constant names carry a MY_ prefix that their values lack, e.g. MY_SECURITY_CENTER
         * maps to security_center.
         */
        public static final String MY_SECURITY_CENTER   = "security_center";
        public static final String MY_CLASS             = "my_class";
        public static final String MY_REPORT            = "my_report";
        public static final String MY_SETTINGS            = "settings";
        public static final String MY_USER_DETAIL       = "user_detail";
        public static final String MY_MEMBER            = "my_member";
    }

    /**
     * 教师主页
     */
    public static class Homt {
        /**
         * Only a module name is defined here; this class declares no page routes.
         */
        public static final String NAME = "homt";
    }

    /**
     * 学生主页
     */
    public static class Homs {
        public static final String NAME = "homs";
        // 扫码，用于驱动学生扫码加入班级
        public static final String SCAN_CODE = "scan_code";
        public static final String TALK_LIST = "talk_list";
    }


    /**
     * 学生学习
     */
    public static class Sds {
        public static final String NAME = "sds";
        public static final String SEARCH = "search";
    }

    /**
     * 教师备课
     */
    public static class Sdt {
        /**
         * Like Homt, this class has a module name and no page constants.
         */
        public static final String NAME = "sdt";
    }


    /**
     * 乐诺支付中间件
     */
    public static class Leno {
        /**
         * The value len does not match the class name Leno, so use the constant rather than typing
         * the string.
         */
        public static final String NAME = "len";
    }

    /**
     * 支付中间件
     */
    public static class Pay {
        /**
         * The value is orp, which differs from the class name Pay.
         */
        public static final String NAME = "orp";
    }

}

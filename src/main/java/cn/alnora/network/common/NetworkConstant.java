/*
 * Shared string keys for reading fields out of server JSON responses, plus the separators used
 * when assembling query strings and path placeholders.
 */
package cn.alnora.network.common;

/**
 * PATH_REGEX is a format pattern, so formatting it with id gives {id}; PATH_QUERY_START,
 * PATH_QUERY_JOINER and PATH_QUERY_AND give the pieces of a query such as ?a=1&b=2.
 */
public final class NetworkConstant {

    /**
     * 处理接口逻辑状态码
     */
    public static final String RESPONSE_SUCCESS = "success";

    /**
     * 处理接口逻辑信息
     */
    public static final String RESPONSE_INFO = "info";

    /**
     * 处理接口逻辑 msg
     */
    public static final String RESPONSE_MSG = "msg";

    /**
     * 处理接口逻辑信息
     */
    public static final String RESPONSE_MESSAGE = "message";

    /**
     * 处理结果
     */
    public static final String RESPONSE_RS = "rs";

    /**
     * 处理结构体空字符串
     */
    public static final String RESPONSE_EMPTY = "{}";

    /**
     * 处理结构体空列表
     */
    public static final String RESPONSE_EMPTY_ARR = "[]";

    /**
     * 处理接口逻辑value
     */
    public static final String RESPONSE_VALUE = "value";

    /**
     * 处理接口逻辑code
     */
    public static final String RESPONSE_CODE = "code";


    /**
     * 不同导致的响应结构data字段外包裹器
     */
    public static final String RESPONSE_DATA = "data";

    /**
     * 路径查询字段&
     */
    public static String PATH_QUERY_AND = "&";

    /**
     * 路径查询字段=
     */
    public static String PATH_QUERY_JOINER = "=";


    /**
     * 路径查询开始字段 ？
     */
    public static String PATH_QUERY_START = "?";

    /**
     * 路径正则 {}
     */
    public static String PATH_REGEX = "{%s}";
}

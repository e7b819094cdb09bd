/*
 * Server paths for the help page, upload-token requests and the update check; each starts with a
 * slash and carries no host.
 */
package cn.alnora.appboot.commonsdk.common;

/**
 * api路径
 */
public final class CommonUrlConst {
	
	public static final String SSO_HELP = "/sso/m-help.html";
	
	/**
	 * 获取七牛上传token
	 */
	public static final String GET_OTHER_UP_TOKEN = "/apiv2/app/common/getQiniuUpToken";
	/**
	 * 获取课程上传token
	 */
	public static final String GET_COURSE_UP_TOKEN = "/apiv2/app/common/getCourseQiniuUpToken";
	
	/**
	 * 检查更新
	 */
	public static final String APP_CHECK_UPDATE = "/api/basic/check-update";
}

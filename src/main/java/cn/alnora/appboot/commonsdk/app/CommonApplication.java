/*
 * App-lifecycle hook that, on process creation, sets up logging, starts Stetho only when logging
 * is enabled, and on Android 9 or later separates WebView data for each non-main process, in that
 * order.
 */
package cn.alnora.appboot.commonsdk.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.lifecycle.delegate.AppLifecycles;

import com.facebook.stetho.Stetho;

public class CommonApplication implements AppLifecycles {
	@Override
	public void attachBaseContext(Context base) {
	
	}
	
	@Override
	public void onCreate(Application application) {
		initLog(application);
		
		// Runs after initLog because the Stetho check reads the logging state that initLog sets.
		initWithDefaults(application);
		
		initWebView(application);
	}
	
	private void initWithDefaults(Context context){
		//日志开启时才初始化Stetho
		if (L.isEnabled()) {
			Stetho.initializeWithDefaults(context);
		}
	}
	
	protected void initLog(Context context){
		L.init();
	}
	
	/**
	 * Android 9.0 及以上，非主进程按照进程名后缀隔离webview数据目录
	 */
	private void initWebView(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			if (!SystemUtil.isInMainProcess(context)) {
				String processName = SystemUtil.getProcessName(context);
				if (TextUtils.isEmpty(processName)) {
					return;
				}
				// WebView rejects one data directory shared across processes, and the suffix must
				// be set before this process first uses WebView.
				WebView.setDataDirectorySuffix(processName);
			}
		}
	}
	
	@Override
	public void onTerminate(Application application) {
	}
	
	@Override
	public int priority() {
		return 10;
	}
}

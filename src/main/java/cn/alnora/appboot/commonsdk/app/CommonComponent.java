package cn.alnora.appboot.commonsdk.app;

import android.app.Application;

import cn.alnora.appboot.commonsdk.config.CommonComponentConfig;
import cn.alnora.basicres.app.AppDelegate;
import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.network.config.NetworkConfig;
import cn.alnora.router.Component;
import cn.alnora.router.Config;
import cn.alnora.router.impl.application.ModuleManager;

/**
 * 通过 {@link CommonComponent#init(Application, CommonComponentConfig)} 进行初始化
 */
public class CommonComponent {
	
	private static volatile CommonComponent mInstance;
	private CommonComponentConfig mComponentConfig;
	private Application mContext;
	
	/**
	 * A null config is replaced by an empty Builder result: debug false, name and URL null.
	 */
	private CommonComponent(Application application, CommonComponentConfig componentConfig) {
		this.mContext = application;
		this.mComponentConfig = componentConfig;
		if (mComponentConfig == null) {
			initConfig();
		}
	}
	
	/**
	 * Main process only; other processes get null and no delegate or router setup. Only the first
	 * call builds the delegate and router (a later call with another Application builds a delegate
	 * for it). Later non-null configs just replace the stored config, so they do not reach those.
	 */
	public static CommonComponent init(Application application, CommonComponentConfig componentConfig) {
		if (!SystemUtil.isInMainProcess(application)) {
			return null;
		}
		
		if (mInstance == null) {
			synchronized (CommonComponent.class) {
				if (mInstance == null) {
					mInstance = new CommonComponent(application, componentConfig);
					
					// The delegate must see the config chosen in the constructor before the router
					// reads isDebug().
					initDelegate(application,mInstance.mComponentConfig);
					
					initComponent(mInstance,application);
				}
			}
		} else {
			if (componentConfig != null) {
				mInstance.setComponentConfig(componentConfig);
			}
			// Another Application object in this process (a test host makes one per test) gets a
			// delegate of its own; the router stays.
			if (mInstance.mContext != application) {
				mInstance.mContext = application;
				initDelegate(application, mInstance.mComponentConfig);
			}
		}
		return mInstance;
	}
	
	/**
	 * Null until init has run in the main process.
	 */
	public static CommonComponent getInstance() {
		return mInstance;
	}
	
	public void setComponentConfig(CommonComponentConfig componentConfig) {
		this.mComponentConfig = componentConfig;
	}
	
	public boolean isDebug() {
		return mComponentConfig.debug;
	}
	
	public String getAppName() {
		return mComponentConfig.appName;
	}
	
	public String getBaseUrl() {
		return mComponentConfig.baseUrl;
	}
	
	public Application getApplication() {
		return mContext;
	}
	
	private void initConfig() {
		if (mComponentConfig == null) {
			mComponentConfig = new CommonComponentConfig.Builder().build();
		}
	}
	
	private static void initComponent(CommonComponent instance, Application application){
		// 1000 is the repeat-check duration the router gets; the module check runs only in debug.
		Component.init(instance.isDebug(),
				Config.with(application).defaultScheme("router")
						.useRouteRepeatCheckInterceptor(true)
						.routeRepeatCheckDuration( 1000)
						.tipWhenUseApplication(true)
						.build());
		// 检测是否存在issue
		if (instance.isDebug()) {
			ModuleManager.getInstance().check();
		}
	}
	
	private static void initDelegate(Application application, CommonComponentConfig componentConfig){
		AppDelegate delegate = new AppDelegate(application, new NetworkConfig.Builder()
				.setDebug(componentConfig.debug)
				.setBaseUrl(componentConfig.baseUrl)
				.build());
		// Called in Application order, attach before create. The delegate is then stored on the
		// global BaseApplication, which wraps a plain Application when needed.
		delegate.attachBaseContext(application);
		delegate.onCreate(application);
		//将委托设置到全局的Application
		if (application instanceof BaseApplication) {
			BaseApplication app = (BaseApplication) application;
			app.setAppDelegate(delegate);
		} else {
			BaseApplication.init(application)
					.setAppDelegate(delegate);
		}
	}
	
}

/*
 * Registers CommonApplication as an app-lifecycle hook and adds no activity or fragment callbacks.
 */
package cn.alnora.appboot.commonsdk.config;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.alnora.appboot.commonsdk.app.CommonApplication;
import cn.alnora.lifecycle.ConfigLifecycle;
import cn.alnora.lifecycle.delegate.AppLifecycles;

import java.util.List;

public class CommonConfigLifecycle implements ConfigLifecycle {
	
	@Override
	public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
		// A new instance is appended on every call, so injecting twice registers the hook twice.
		list.add(new CommonApplication());
	}
	
	@Override
	public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
	}
	
	@Override
	public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
	}
}

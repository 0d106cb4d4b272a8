/*
 * Base for plugins that LySdk calls through the application and activity lifecycle; subclasses
 * supply init and getName, override the empty hooks as needed and call onInitFinish to make
 * isInited return true.
 */
package com.brirator.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 渠道插件的基类, LySdk 在应用与 Activity 的生命周期中调用它
 */
public abstract class BaseAgent {
	private boolean m_isInited;

	public abstract boolean init(Activity activity);

	public abstract String getName();

	public void applicationOnCreate(Application application){
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
	}

	public boolean isInited(){
		return m_isInited;
	}

	protected void onInitFinish(){
		m_isInited = true;
	}
}

package com.brirator.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest.xml 中 application 的 meta-data 配置
 */
public class SysConfig {
	private static Context m_context;

	public static void init(Context context){
		m_context = context;
	}

	public static String getProperty(String key){
		try{
			Bundle metaData = m_context.getPackageManager().getApplicationInfo(m_context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// aapt stores a numeric value as an Integer, so any value is handed back as its text.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		}
		catch (PackageManager.NameNotFoundException ex){
			return null;
		}
	}

	public static String getPackageName(){
		return m_context.getPackageName();
	}

	public static boolean isDebug(){
		return (m_context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}

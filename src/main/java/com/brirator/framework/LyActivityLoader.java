/*
 * Issues request codes from one synchronized counter shared by all callers; the first call returns
 * 0x1001.
 */
package com.brirator.framework;

public class LyActivityLoader {
	private static int m_lastRequestCode = 0x1000;

	/**
	 * 分配一个新的 startActivityForResult 请求码
	 */
	public static synchronized int getNewStartActivityRequestCode(){
		return ++m_lastRequestCode;
	}
}

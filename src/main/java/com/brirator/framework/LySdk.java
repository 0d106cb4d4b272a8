/*
 * Holds the app-wide state that links the application, the current activity and the BaseAgent
 * plugins, reached through a lazily created singleton. applicationOnCreate has to run first: it
 * stores the application and agents and initialises SysConfig, and init, onActivityResult and
 * checkAppInstalled depend on that. Exit and market-jump requests go to handlers set from outside,
 * and do nothing or return false while no handler is set.
 */
package com.brirator.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.utils.SysConfig;

public class LySdk {
	private static LySdk m_instance;

	public static synchronized LySdk getInstance(){
		if(m_instance == null){
			m_instance = new LySdk();
		}
		return m_instance;
	}

	public interface ExitGameCallback {
		void onConfirmExitGame(boolean confirm);
	}

	public interface JumpMarketCallback {
		void onJumpReturn();
	}

	public interface JumpMarketHandleInterface {
		boolean checkJumpMarket(int jumpMarketType);
		boolean executeJumpMarket(Activity activity, JumpMarketCallback callback, int jumpMarketType, String packageName, boolean alreadyRate);
	}

	private Application m_application;
	private Activity m_activity;
	/**
	 * Empty rather than null, so init and onActivityResult loop over nothing if
	 * applicationOnCreate has not run.
	 */
	private BaseAgent[] m_agents = new BaseAgent[0];
	private Runnable m_openExitGame;
	private ExitGameCallback m_exitGameCallback;
	private JumpMarketHandleInterface m_jumpMarket;

	public void applicationOnCreate(Application application, BaseAgent... agents){
		m_application = application;
		m_agents = agents;
		SysConfig.init(application);
		for(BaseAgent agent : agents){
			agent.applicationOnCreate(application);
		}
	}

	public void init(Activity activity){
		m_activity = activity;
		for(BaseAgent agent : m_agents){
			agent.init(activity);
		}
	}

	public Activity getActivity(){
		return m_activity;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		for(BaseAgent agent : m_agents){
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	//退出游戏
	public void setOpenExitGame(Runnable openExitGame){
		m_openExitGame = openExitGame;
	}

	public void openExitGame(ExitGameCallback callback){
		// Stored before the handler runs, so a handler that answers at once through
		// onConfirmExitGame still reaches this callback.
		m_exitGameCallback = callback;
		if(m_openExitGame != null){
			m_openExitGame.run();
		}
	}

	public void onConfirmExitGame(boolean confirm){
		if(m_exitGameCallback != null){
			m_exitGameCallback.onConfirmExitGame(confirm);
		}
	}

	//跳转市场
	public void setJumpMarket(JumpMarketHandleInterface jumpMarket){
		m_jumpMarket = jumpMarket;
	}

	public boolean checkJumpMarket(int jumpMarketType){
		return m_jumpMarket != null && m_jumpMarket.checkJumpMarket(jumpMarketType);
	}

	public boolean jumpMarket(JumpMarketCallback callback, int jumpMarketType, String packageName, boolean alreadyRate){
		// Passes the activity from the latest init, which is null if init has not run.
		return m_jumpMarket != null && m_jumpMarket.executeJumpMarket(m_activity, callback, jumpMarketType, packageName, alreadyRate);
	}

	public boolean checkAppInstalled(String packageName){
		try{
			// Flag 0 requests no extra details; only whether the lookup throws matters.
			m_application.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException ex){
			return false;
		}
	}
}

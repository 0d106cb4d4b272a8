/*
 * Connects store jumps and game exit handling to the LySdk framework through the platform's union
 * SDK. applicationOnCreate initialises the union SDK only when a Vivo_appId property is set. init
 * registers two handlers with LySdk: an exit handler that shows the SDK's exit dialog, and a
 * jump-market handler that opens one of two store apps for a given package. A successful jump
 * keeps the caller's callback, and onActivityResult fires it once when a result carrying this
 * agent's request code comes back. The request code is taken in init, so it is set before either
 * handler can run.
 */
package com.brirator.plugins.market;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LySdk;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.utils.SysConfig;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

public class VivoMarketAgent extends BaseAgent {
	private static final String TAG = "VivoMarketAgent";

	/**
	 * Set only by applicationOnCreate, and only when an app id is configured.
	 */
	private static boolean m_isSdkInited;
	public static boolean isSdkInited(){
		return m_isSdkInited;
	}

	/**
	 * 跳转市场的请求码
	 */
	private int mStartActivityRequestCode = -1;
	/**
	 * Held from a successful jump until onActivityResult delivers it; a second jump before then
	 * replaces it.
	 */
	private LySdk.JumpMarketCallback mJumpMarketCallback;

	@Override
	public boolean init(final Activity activity){
		// Repeated init calls return at once without registering the handlers again.
		if(isInited()){
			return true;
		}

		//退出游戏回调
		LySdk.getInstance().setOpenExitGame(new Runnable() {
			@Override
			public void run() {
				// Looks up the activity when exit is requested, so the dialog uses whichever
				// activity LySdk holds at that moment.
				Activity activity = LySdk.getInstance().getActivity();
				VivoUnionSDK.exit(activity, new VivoExitCallback() {
					@Override
					public void onExitConfirm() {
						// On confirm, LySdk is told first, then the activity is finished and the
						// process ends.
						LySdk.getInstance().onConfirmExitGame(true);
						activity.finish();
						System.exit(0);
					}

					@Override
					public void onExitCancel() {
						LySdk.getInstance().onConfirmExitGame(false);
					}
				});
			}
		});

		// A fresh code from the loader lets onActivityResult tell this agent's store launches
		// apart from other results.
		mStartActivityRequestCode = LyActivityLoader.getNewStartActivityRequestCode();
		LySdk.getInstance().setJumpMarket(new LySdk.JumpMarketHandleInterface() {
			@Override
			public boolean checkJumpMarket(int jumpMarketType) {
				// Type 0 asks whether either store is installed, 1 only the app store and 2 only
				// the game center; any other value reports false.
				if(jumpMarketType == 0){
					return checkJumpToAppStore() || checkJumpToGameCenter();
				}
				else if(jumpMarketType == 1){
					return checkJumpToAppStore();
				}
				else if(jumpMarketType == 2){
					return checkJumpToGameCenter();
				}
				return false;
			}

			@Override
			public boolean executeJumpMarket(Activity activity, LySdk.JumpMarketCallback callback, int jumpMarketType, String packageName, boolean alreadyRate) {
				boolean result = false;
				// Types 1 and 2 try a single store, while 3 and 4 try both in opposite orders;
				// type 0 and any other value fall through with result false and no toast.
				if(jumpMarketType == 1){
					try{
						result = jumpToAppStore(activity, packageName, alreadyRate);
						if(!result){
							Toast.makeText(activity, "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5VIVO\u5e94\u7528\u5546\u5e97", Toast.LENGTH_SHORT).show();
						}
					} catch (Throwable e) {
						// An exception from the launch or from the toast counts as a failed jump.
						result = false;
					}
				}
				else if(jumpMarketType == 2){
					try{
						result = jumpToGameCenter(activity, packageName, alreadyRate);
						if(!result){
							Toast.makeText(activity, "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5VIVO\u6e38\u620f\u4e2d\u5fc3", Toast.LENGTH_SHORT).show();
						}
					} catch (Throwable e) {
						result = false;
					}
				}
				else if(jumpMarketType == 3){
					try {
						result = jumpToAppStore(activity, packageName, alreadyRate);
						if(!result) {
							result = jumpToGameCenter(activity, packageName, alreadyRate);
						}
						// When both launches fail, type 3 shows the same message as type 1, and
						// type 4 the same as type 2.
						if(!result){
							Toast.makeText(activity, "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5VIVO\u5e94\u7528\u5546\u5e97", Toast.LENGTH_SHORT).show();
						}
					} catch (Throwable e) {
						result = false;
					}
				}
				else if(jumpMarketType == 4){
					try {
						result = jumpToGameCenter(activity, packageName, alreadyRate);
						if(!result) {
							result = jumpToAppStore(activity, packageName, alreadyRate);
						}
						if(!result){
							Toast.makeText(activity, "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5VIVO\u6e38\u620f\u4e2d\u5fc3", Toast.LENGTH_SHORT).show();
						}
					} catch (Throwable e) {
						result = false;
					}
				}
				// Only a launched store keeps the callback, so a failed jump never leads to
				// onJumpReturn.
				if(result){
					mJumpMarketCallback = callback;
				}
				return result;
			}
		});

		onInitFinish();
		return true;
	}

	@Override
	public String getName() {
		return "VivoMarket";
	}

	private boolean checkJumpToAppStore(){
		// Checks for the same package that jumpToAppStore pins its intent to.
		return LySdk.getInstance().checkAppInstalled("com.bbk.appstore");
	}

	private boolean checkJumpToGameCenter(){
		return LySdk.getInstance().checkAppInstalled("com.vivo.game");
	}

	/**
	 * 跳转至应用商店
	 * @param packageName 应用包名
	 * @return 跳转结果
	 */
	private boolean jumpToAppStore(Activity activity, String packageName, boolean alreadyRate){
		try{
			// The target package goes in the id query parameter of a details URI with the
			// vivomarket scheme.
			Uri uri = new Uri.Builder()
					.scheme("vivomarket")
					.authority("details")
					.appendQueryParameter("id", packageName)
					.build();
			Intent intent = new Intent();
			intent.setPackage("com.bbk.appstore");
			intent.setData(uri);
			// This extra carries the app's own package, separate from the target package in the
			// URI.
			HashMap<String, String> params = new HashMap<>();
			params.put("id", SysConfig.getPackageName());
			intent.putExtra("param", params);
			// Starting for a result, not with a plain start, is what brings onActivityResult back
			// with the request code.
			activity.startActivityForResult(intent, mStartActivityRequestCode);
			return true;
		}
		catch (Throwable ex){
			return false;
		}
	}

	/**
	 * 跳转至游戏中心
	 * @return 跳转结果
	 */
	private boolean jumpToGameCenter(Activity activity, String packageName, boolean alreadyRate){
		try{
			// The target package is passed in pkgName, with j_type fixed at 1.
			Uri uri = new Uri.Builder()
					.scheme("vivogame")
					.authority("game.vivo.com")
					.path("openjump")
					.appendQueryParameter("pkgName", packageName)
					.appendQueryParameter("j_type", "1")
					.build();
			// Unlike the app store intent, this one sets ACTION_VIEW; both intents are pinned to
			// the store package so that no other app handles them.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.vivo.game");
			activity.startActivityForResult(intent, mStartActivityRequestCode);
			return true;
		}
		catch (Throwable ex){
			return false;
		}
	}

	@Override
	public void applicationOnCreate(Application application) {
		String appId = SysConfig.getProperty("Vivo_appId");
		// Without an app id the SDK stays uninitialised and isSdkInited keeps returning false.
		if(!TextUtils.isEmpty(appId)) {
			VivoUnionSDK.initSdk(application, appId, SysConfig.isDebug());
			m_isSdkInited = true;
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The request code filters out other results, and clearing the field afterwards makes the
		// callback fire only once per jump.
		if (mJumpMarketCallback != null && mStartActivityRequestCode == requestCode) {
			mJumpMarketCallback.onJumpReturn();
			mJumpMarketCallback = null;
		}
	}
}

// Stand-in for the cocos2d-x engine's activity: only the joystick settings and the network check
// that the companion screens use.
package org.cocos2dx.lib;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Cocos2dxActivity {

	public static boolean stickShow = true;
	/** 1 or 2. */
	public static int checkedId = 2;
	public static int stickScale = 100;

	public static boolean checkNetWorkStatus() {
		ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

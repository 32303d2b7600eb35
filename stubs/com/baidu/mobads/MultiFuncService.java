// Stand-in for the Baidu ad SDK's service: it counts video preload requests and fetches nothing.
package com.baidu.mobads;

import android.content.Context;

public class MultiFuncService {

	private static MultiFuncService instance;

	public int videoPreLoads;

	public static synchronized MultiFuncService getInstance(Context context) {
		if (instance == null) {
			instance = new MultiFuncService();
		}
		return instance;
	}

	public void videoPreLoad(Context context, Object listener) {
		videoPreLoads++;
	}
}

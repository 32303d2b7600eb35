// Stand-in for the Baidu ad SDK's ad listener: the events the app handles. Nothing here calls them.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();
	void onAdShow(JSONObject info);
	void onAdReady(AdView adView);
	void onAdFailed(String reason);
	void onAdClick(JSONObject info);
	void onVideoFinish();
	void onVideoStart();
	void onVideoClickAd();
	void onVideoClickReplay();
	void onVideoClickClose();
	void onVideoError();
}

/*
 * Shows an HTML page bundled in the app's assets inside a WebView, above an ad view. When
 * Cocos2dxActivity.checkNetWorkStatus() reports a connection, a video ad preload starts; otherwise
 * the ad view is hidden. The inflated view is kept in a field, so it is built and initialised once
 * and reused each time the fragment's view is recreated. onResume and onPause bracket a
 * page-statistics session under a fixed page name.
 */
package sggs.android.witchhouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobads.AdView;
import com.baidu.mobads.MultiFuncService;
import com.baidu.mobstat.StatService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GonglueFragment extends SherlockFragment implements View.OnClickListener{

	private static final String LOG_TAG = "GonglueFragment";
	
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuse keeps the WebView's loaded page and the ad state when the host swaps this fragment
		// out and back in.
		if (view == null) {
			view = inflater.inflate(R.layout.gonglue_fragment, container, false);
			init();
		}
		
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		return view;
	}

	private void init() {
		
		WebView webView = (WebView)view.findViewById(R.id.webview);
		webView.loadUrl("file:///android_asset/wh.html");
		
		AdView adView = (AdView) view.findViewById(R.id.adView);
		if (Cocos2dxActivity.checkNetWorkStatus()) {
			
			MultiFuncService.getInstance(getActivity()).videoPreLoad(
					getActivity(), null);
		} else {

			adView.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	public void onDestroyView() {
		((ViewGroup) view.getParent()).removeView(view);
		super.onDestroyView();
	}
	@Override
	public void onPause() {
		StatService.onPageEnd(getActivity(), "GonglueFragment");
		super.onPause();
	}
	@Override
	public void onResume() {
		
		StatService.onPageStart(getActivity(), "GonglueFragment");
		super.onResume();
	}

}

/*
 * Hosts a four-tab screen. Tapping a tab label swaps a lazily created fragment into R.id.ll_main
 * and slides an indicator under that tab. onClick passes only the home and category ids to
 * showInterface. Back and the action-bar home button share the field adViewVideo. A first back
 * press finishes the activity if under 60 s have passed since start; otherwise it overlays a
 * full-screen video ad. The ad's fail, finish, close and error callbacks all finish the activity,
 * and any later back press also finishes it.
 */
package sggs.android.witchhouse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class MainActivity extends SherlockFragmentActivity implements View.OnClickListener{

	private static final String LOG_TAG = "MainActivity";

	/**
	 * Tab labels in indicator order: index i here is the position selectIndex moves to, and it
	 * matches fragments[i].
	 */
	private TextView[] textViews;
	private View view_index;
	private int tabWidth;
	private Fragment[] fragments;
	private Fragment currentFragment;
	private GonglueFragment gonglueFragment;
	private AdView adViewVideo;// 视频广告
	/**
	 * Time of creation, or of the last ad shown; showAd compares it against the current time to
	 * apply the 60 s rule.
	 */
	private long start;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		init();
		
		// Opens on the home tab, which creates gonglueFragment, so that field is non-null from
		// then on.
		showInterface(R.id.tv_home);
	}
	
	private void init(){
		start = System.currentTimeMillis();
		textViews = new TextView[4];
		fragments = new Fragment[4];
		
		TextView tView = (TextView) findViewById(R.id.tv_home);
		tView.setOnClickListener(this);
		textViews[0] = tView;
		
		tView = (TextView) findViewById(R.id.tv_category);
		tView.setOnClickListener(this);
		textViews[1] = tView;
		
		tView = (TextView) findViewById(R.id.tv_user);
		tView.setOnClickListener(this);
		textViews[2] = tView;
		
		tView = (TextView) findViewById(R.id.tv_more);
		tView.setOnClickListener(this);
		textViews[3] = tView;
		
		view_index=findViewById(R.id.view_index);
		// Each tab is a quarter of the screen width, so a 1080 px screen gives a tabWidth of 270.
		tabWidth=this.getResources().getDisplayMetrics().widthPixels/4;
		
	}
	
	private void showAd(){
		
		long end = System.currentTimeMillis();
		// For example, a back press 30 s after start finishes at once. At 90 s, start is reset and
		// the ad is added.
		if(end - start < 60 * 1000){
			finish();
		}else{
			start = end;
			// Once this field is set, back and home both finish instead of showing another ad.
			adViewVideo = new AdView(getApplicationContext(), AdSize.VideoPause,"BAIDU_AD_PLACE_ID");
			adViewVideo.setBackgroundColor(0x60606060);
			
			adViewVideo.setListener(new AdViewListener() {
				@Override
				public void onAdSwitch() {
					
				}
				
				@Override
				public void onAdShow(JSONObject arg0) {
					
				}
				
				@Override
				public void onAdReady(AdView arg0) {
					
				}
				
				@Override
				public void onAdFailed(String arg0) {
					// Every ending of the ad (failure, playback finished, close clicked, error)
					// finishes the activity, so the ad is the last thing shown.
					finish();
				}
				
				@Override
				public void onAdClick(JSONObject arg0) {
					
				}

				@Override
				public void onVideoFinish() {
					finish();
				}

				@Override
				public void onVideoStart() {
					
				}

				@Override
				public void onVideoClickAd() {
					
				}

				@Override
				public void onVideoClickReplay() {
					
				}

				@Override
				public void onVideoClickClose() {
					Log.e(LOG_TAG, "onVideoClickClose");
					finish();
				}

				@Override
				public void onVideoError() {
					finish();
				}

			});
			// addContentView places the ad over the existing layout, filling the parent, so the
			// tabs stay underneath it.
			addContentView(adViewVideo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT));
		}		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// Because onCreate always creates gonglueFragment, in practice home finishes only
			// after the ad view exists.
			if(gonglueFragment == null || adViewVideo != null){
				finish();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_home:
		case R.id.tv_category:
			showInterface(v.getId());
			break;
		}
	}

	/**
	 * 切换界面
	 * @param res 所选标签的 id
	 */
	
	public void showInterface(int res) {
		
		// Each fragment is created on its first selection and kept in fragments, so switching back
		// reuses the same instance and its cached view.
		Fragment f = null;
		switch (res) {
		case R.id.tv_home:
			if(fragments[0] == null){
				gonglueFragment = new GonglueFragment();
				fragments[0] = gonglueFragment;
			}
			f = fragments[0];
			break;
		case R.id.tv_category:
			if(fragments[1] == null){
				fragments[1] = new HomeFragment();
			}
			f = fragments[1];
			break;
		case R.id.tv_user:
			if(fragments[2] == null){
				fragments[2] = new UserFragment();
			}
			f = fragments[2];
			break;
		case R.id.tv_more:
			if(fragments[3] == null){
				fragments[3] = new MoreFragment();
			}
			f = fragments[3];
			break;
		}
		// Skips ids with no fragment, and skips a tap on the tab that is already showing, so no
		// transaction repeats.
		if(f != null && currentFragment != f){
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			
			// The selected label is disabled to mark it and cannot be tapped again. The previously
			// disabled label is re-enabled.
			for(int i=0; i<textViews.length; i++){
				if(textViews[i].getId() == res){	
					textViews[i].setEnabled(false);	//选中
					selectIndex(i);
				}else if(!textViews[i].isEnabled()){
					textViews[i].setEnabled(true);	//解除选中状态
				}
			}
			
			ft.replace(R.id.ll_main, f);
			currentFragment = f;
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}
	
		
	}

	
	/**
	 * 移动标志图片位置
	 * @param index 标签序号
	 */
	private void selectIndex(int index){
		
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) view_index.getLayoutParams();
		
		
		// Centers the indicator under tab index. params.width must be a fixed pixel size. For
		// example, tabWidth 270 and width 100 give margin 85, so tab 2 gets leftMargin 540 + 85 =
		// 625.
		int fixMargin=(tabWidth-params.width)/2;
		params.leftMargin=tabWidth*index+fixMargin;
		
		view_index.setLayoutParams(params);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// Presses where getRepeatCount is not 0, as when back is held down, go to super
			// instead of this logic.
			if(adViewVideo == null){
				showAd();
			}else{
				finish();
			}
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}

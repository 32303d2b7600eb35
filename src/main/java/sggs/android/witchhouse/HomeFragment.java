/*
 * Builds a scrolling card list with two stacks, picture cards followed by a settings card, plus
 * the same network-dependent ad view used elsewhere. As in the other fragments, the inflated view
 * is cached so that init runs only once, and the view is detached in onDestroyView so it can be
 * reused. This fragment turns on the action bar's home-as-up button, whose clicks the hosting
 * activity handles as android.R.id.home.
 */
package sggs.android.witchhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobads.AdView;
import com.baidu.mobads.MultiFuncService;
import com.baidu.mobstat.StatService;
import com.fima.cardsui.objects.CardStack;
import com.fima.cardsui.views.CardUI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HomeFragment extends SherlockFragment implements View.OnClickListener{

	private static final String LOG_TAG = "HomeFragment";
	
	private View view;
	
	private CardUI mCardView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and runs init; later calls return the same view with its
		// cards already added.
		if (view == null) {
			view = inflater.inflate(R.layout.home_fragment, container, false);
			init();
		}
		
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayHomeAsUpEnabled(true);
		return view;
	}

	private void addAdview() {
	}
	private void init() {
		addAdview();
		mCardView = (CardUI) view.findViewById(R.id.cardsview);
		mCardView.setSwipeable(false);
		
		CardStack imageStack = new CardStack();
		MyImageCard moreGamesCard = new MyImageCard("更多游戏",R.drawable.w01);
		// The listener has to be set before the card builds its content. A card that has a
		// listener shows its start button, which here opens the URL through ACTION_VIEW. The next
		// card has no listener, so it shows its text instead of the button.
		moreGamesCard.setBtnOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appchina.com/app/intro.html/"));
				getActivity().startActivity(it);
			}
		});
		imageStack.add(moreGamesCard);
		
		MyImageCard instructionsCard = new MyImageCard("操作说明",R.drawable.w03);
		imageStack.add(instructionsCard);
		
		// Each CardStack becomes its own group in the list. refresh is called once, after both
		// stacks have been added, so all the cards are drawn together.
		mCardView.addStack(imageStack);
		
		
		CardStack settingStack = new CardStack();
		SettingCard settingCard = new SettingCard("键盘设置",R.drawable.w02);
		settingStack.add(settingCard);
		mCardView.addStack(settingStack);
		
		mCardView.refresh();
		
		// When there is no network the ad view is hidden; otherwise a video preload starts, the
		// same as in GonglueFragment.
		AdView adView = (AdView) view.findViewById(R.id.adView);
		if (Cocos2dxActivity.checkNetWorkStatus()) {
			
			MultiFuncService.getInstance(getActivity()).videoPreLoad(
					getActivity(), null);
		} else {

			adView.setVisibility(View.GONE);
		}
		
		// The scroll runs after refresh, so the list already holds the cards it scrolls through.
		mCardView.scrollToY(200);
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
		StatService.onPageEnd(getActivity(), "HomeFragment");
		super.onPause();
	}
	@Override
	public void onResume() {
		
		StatService.onPageStart(getActivity(), "HomeFragment");
		super.onResume();
	}

}

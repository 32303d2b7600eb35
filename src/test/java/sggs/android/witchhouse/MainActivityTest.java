/*
 * Drives MainActivity under Robolectric and checks what the user sees: the starting tab and its
 * layout, tab switching, the cards on the category page and the joystick settings they write, the
 * ad banner's dependence on the network, and how Back and Up handle the video ad. Every test
 * begins with start(), which builds the activity through setup and then runs the main looper's
 * pending tasks. The helpers read state back from views, the action bar and the fragment manager.
 * Each new start() replaces the stored controller.
 */
package sggs.android.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import com.actionbarsherlock.app.ActionBar;
import com.baidu.mobads.AdView;
import com.baidu.mobads.MultiFuncService;
import com.fima.cardsui.views.CardUI;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Holds the controller of the most recent start() so a test can move that activity through
	 * pause, stop and destroy.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() only queues posted work, so idling here runs it before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private static void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted, such as a fragment transaction.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean upShown(MainActivity activity) {
		// The up arrow counts as shown only when the DISPLAY_HOME_AS_UP bit is set in the display
		// options.
		return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	private static void assertIndicatorUnder(MainActivity activity, int tab) {
		ViewGroup.MarginLayoutParams params =
				(ViewGroup.MarginLayoutParams) activity.findViewById(R.id.view_index).getLayoutParams();
		// The screen is split into four equal tab slots, and the indicator is expected centred in
		// its slot. With a width of 480 px each slot is 120 px, so a 60 px indicator under tab 1
		// needs a left margin of 120 + (120 - 60) / 2 = 150.
		int tabWidth = activity.getResources().getDisplayMetrics().widthPixels / 4;
		assertEquals(tabWidth * tab + (tabWidth - params.width) / 2, params.leftMargin);
	}

	private static Object shown(MainActivity activity) {
		// Whatever fragment currently sits in the ll_main container.
		return activity.getSupportFragmentManager().findFragmentById(R.id.ll_main);
	}

	private static ViewGroup cards(MainActivity activity) {
		tap(activity, R.id.tv_category);
		// CardUI's only child is the vertical column it builds, so the children of the returned
		// group are the card views in order.
		return (ViewGroup) ((CardUI) activity.findViewById(R.id.cardsview)).getChildAt(0);
	}

	private static void pressBack(MainActivity activity, int repeat) {
		// The arguments are down time, event time, action, key code and repeat count, so a test
		// can tell a first press (0) from an auto-repeat (1).
		activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
	}

	@Test
	public void startShowsGuideTabFullScreen() {
		MainActivity activity = start();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("攻略", ((TextView) activity.findViewById(R.id.tv_home)).getText().toString());
		assertFalse(activity.findViewById(R.id.tv_home).isEnabled());
		assertTrue(activity.findViewById(R.id.tv_category).isEnabled());
		assertIndicatorUnder(activity, 0);
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		// The guide page must come from the app's assets, as recorded by the WebView shadow.
		assertEquals("file:///android_asset/wh.html", shadowOf(webView).getLastLoadedUrl());
		assertFalse(upShown(activity));
		// Statistics: the activity's and the fragment's pause reach StatService.
		controller.pause().stop().destroy();
	}

	@Test
	public void categoryTabSwitchesAndGuideTabKeepsItsView() {
		MainActivity activity = start();
		// Kept so a later assertSame can prove that returning to this tab reuses the same WebView
		// rather than building a new one.
		View guide = activity.findViewById(R.id.webview);
		tap(activity, R.id.tv_category);
		assertTrue(shown(activity) instanceof HomeFragment);
		assertFalse(activity.findViewById(R.id.tv_category).isEnabled());
		assertTrue(activity.findViewById(R.id.tv_home).isEnabled());
		assertIndicatorUnder(activity, 1);
		assertTrue(upShown(activity));
		View cards = activity.findViewById(R.id.cardsview);
		// Tapping the selected tab again and then the user and more tabs must leave the category
		// page and its card view unchanged. Calling showInterface directly, further down, does
		// switch fragments.
		tap(activity, R.id.tv_category);
		tap(activity, R.id.tv_user);
		tap(activity, R.id.tv_more);
		assertSame(cards, activity.findViewById(R.id.cardsview));
		assertFalse(activity.findViewById(R.id.tv_category).isEnabled());
		tap(activity, R.id.tv_home);
		assertSame(guide, activity.findViewById(R.id.webview));
		assertFalse(upShown(activity));
		activity.showInterface(R.id.tv_user);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(activity) instanceof UserFragment);
		activity.showInterface(R.id.tv_more);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(activity) instanceof MoreFragment);
	}

	@Test
	public void cardsShowLinkInstructionsAndSettings() {
		MainActivity activity = start();
		ViewGroup cards = cards(activity);
		assertEquals(3, cards.getChildCount());
		View more = cards.getChildAt(0);
		assertEquals("更多游戏", ((TextView) more.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, more.findViewById(R.id.tv_content).getVisibility());
		more.findViewById(R.id.btn_start).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.appchina.com/app/intro.html/"), intent.getData());
		View help = cards.getChildAt(1);
		assertEquals("操作说明", ((TextView) help.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, help.findViewById(R.id.tv_content).getVisibility());
		assertEquals(View.GONE, help.findViewById(R.id.btn_start).getVisibility());
		assertEquals("键盘设置", ((TextView) cards.getChildAt(2).findViewById(R.id.title)).getText().toString());
		// w01 is 60x40, w03 30x40 and w02 40x40: each shown 400 px tall at its own ratio.
		int[] widths = {600, 300, 400};
		for (int i = 0; i < 3; i++) {
			ImageView image = (ImageView) cards.getChildAt(i).findViewById(R.id.imageView1);
			assertEquals(400, image.getLayoutParams().height);
			assertEquals(widths[i], image.getLayoutParams().width);
		}
		assertEquals(200, activity.findViewById(R.id.cardsview).getScrollY());
	}

	@Test
	public void settingsCardShowsAndWritesJoystickSettings() {
		// These static fields live for the whole JVM, so the test sets them first instead of
		// relying on their initial values.
		Cocos2dxActivity.stickShow = true;
		Cocos2dxActivity.checkedId = 1;
		Cocos2dxActivity.stickScale = 90;
		View card = cards(start()).getChildAt(2);
		CheckBox box = (CheckBox) card.findViewById(R.id.checkBox1);
		RadioButton radio1 = (RadioButton) card.findViewById(R.id.radio1);
		SeekBar bar = (SeekBar) card.findViewById(R.id.seekBar1);
		assertTrue(box.isChecked());
		assertTrue(((RadioButton) card.findViewById(R.id.radio0)).isChecked());
		// Scale 90 is expected to show as progress 20, and progress 10 to write scale 80, an
		// offset of 70 in each direction.
		assertEquals(20, bar.getProgress());
		box.setChecked(false);
		// Each control writes only its own field: the other two keep their values.
		assertFalse(Cocos2dxActivity.stickShow);
		assertEquals(1, Cocos2dxActivity.checkedId);
		assertEquals(90, Cocos2dxActivity.stickScale);
		// Checking radio1 also unchecks radio0, whose own event must not undo the choice.
		radio1.performClick();
		assertEquals(2, Cocos2dxActivity.checkedId);
		bar.setProgress(10);
		assertEquals(80, Cocos2dxActivity.stickScale);
		assertFalse(Cocos2dxActivity.stickShow);
		assertEquals(2, Cocos2dxActivity.checkedId);
	}

	@Test
	public void contentCardShowsItsButtonOnlyWithAListener() {
		MainActivity activity = start();
		// A final one-element array lets the anonymous listener record the click.
		final boolean[] clicked = {false};
		ContentCard card = new ContentCard("t", R.drawable.w01);
		card.setBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked[0] = true;
			}
		});
		View button = card.getCardContent(activity).findViewById(R.id.btn_start);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertTrue(clicked[0]);
		View plain = new ContentCard("t", R.drawable.w01).getCardContent(activity);
		assertEquals(View.GONE, plain.findViewById(R.id.btn_start).getVisibility());
		// A card with no button listener still sizes its image at the 400 px height.
		assertEquals(400, plain.findViewById(R.id.imageView1).getLayoutParams().height);
	}

	@Test
	public void adBannersFollowTheNetwork() {
		// The service is created once and shared by every start in the JVM, so its counter keeps
		// earlier increments. The test therefore compares against the value read here.
		MultiFuncService ads = MultiFuncService.getInstance(null);
		int preloads = ads.videoPreLoads;
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		cards(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		// With a network, the two counted starts add exactly two preload requests.
		assertEquals(preloads + 2, ads.videoPreLoads);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Cocos2dxActivity.checkNetWorkStatus return false, and this
		// persists for the second start in this test.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		cards(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(preloads + 2, ads.videoPreLoads);
	}

	private static AdView videoAd(MainActivity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The video ad is expected as the last child of the content frame, or absent.
		View last = content.getChildAt(content.getChildCount() - 1);
		return last instanceof AdView ? (AdView) last : null;
	}

	/** Starts and lets the given seconds pass on the activity's clock. */
	private MainActivity startAndWait(int seconds) {
		MainActivity activity = start();
		// Advancing the main looper clock runs every task that falls due within that many seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return activity;
	}

	@Test
	public void backShowsTheVideoAdThenFinishes() {
		MainActivity activity = startAndWait(60);
		pressBack(activity, 1);
		// An auto-repeated Back key is ignored entirely.
		assertNull(videoAd(activity));
		pressBack(activity, 0);
		assertNotNull(videoAd(activity));
		assertFalse(activity.isFinishing());
		pressBack(activity, 0);
		assertTrue(activity.isFinishing());

		// Covers the four callbacks through which the video ad can end: finish, close, error and
		// failed load. Each must finish the activity.
		for (int end = 0; end < 4; end++) {
			activity = startAndWait(60);
			pressBack(activity, 0);
			switch (end) {
			case 0: videoAd(activity).getListener().onVideoFinish(); break;
			case 1: videoAd(activity).getListener().onVideoClickClose(); break;
			case 2: videoAd(activity).getListener().onVideoError(); break;
			default: videoAd(activity).getListener().onAdFailed("none");
			}
			assertTrue(activity.isFinishing());
		}

		// A press a few seconds after the start, within its first minute, finishes at once.
		activity = startAndWait(5);
		pressBack(activity, 0);
		assertNull(videoAd(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upFinishesOnceTheVideoAdExists() {
		MainActivity activity = startAndWait(60);
		// Before the video ad exists, Up must not finish the activity.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertFalse(activity.isFinishing());
		pressBack(activity, 0);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}

/*
 * Builds a settings card whose controls mirror three static fields of Cocos2dxActivity: stickShow
 * for the check box, checkedId for the two radio buttons, and stickScale for the seek bar. Each
 * control is set from its static field before its listener is attached. After that, any change
 * calls onSettingChanged, which reads all three controls from the stored view and writes them back
 * together. onSettingChanged relies on view, so it only works after getCardContent has run.
 */
package sggs.android.witchhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fima.cardsui.objects.Card;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SettingCard extends Card {

	/**
	 * Holds the radio choice between events. It is reloaded from Cocos2dxActivity on each build,
	 * so check-box and seek-bar changes write back the current choice unchanged.
	 */
	private int checkedId = 2;
	private View view;
	public SettingCard(String texttitle, int drawableID) {
		super(texttitle, drawableID);
	}

	@Override
	public View getCardContent(Context context) {
		
		view = LayoutInflater.from(context).inflate(R.layout.card_setting, null);
		
		((TextView) view.findViewById(R.id.title)).setText(title);
		ImageView iView = (ImageView)view.findViewById(R.id.imageView1);
		iView.setImageResource(image);
		
		float scale = iView.getDrawable().getIntrinsicHeight() / 400.0f;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)iView.getLayoutParams();
		params.height = 400;
		params.width = (int) (iView.getDrawable().getIntrinsicWidth() / scale);
		iView.setLayoutParams(params);

		CheckBox cBox = (CheckBox)view.findViewById(R.id.checkBox1);
		// The check state is set before the listener exists, so loading the stored value does not
		// trigger a write-back.
		cBox.setChecked(Cocos2dxActivity.stickShow);
		cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onSettingChanged();
			}
		});
		
		checkedId = Cocos2dxActivity.checkedId;
		RadioButton rButton = (RadioButton)view.findViewById(R.id.radio0);
		// radio0 is checked only for the value 1 and radio1 only for 2; any other stored value
		// leaves both unchecked.
		rButton.setChecked(Cocos2dxActivity.checkedId == 1);
		rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the transition to checked acts; events with isChecked false are ignored, so
				// switching buttons does not write twice.
				if(isChecked){
					checkedId = 1;
					onSettingChanged();
				}
			}
		});
		
		rButton = (RadioButton)view.findViewById(R.id.radio1);
		rButton.setChecked(Cocos2dxActivity.checkedId == 2);
		rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					checkedId = 2;
					onSettingChanged();
				}
			}
		});
		
		SeekBar pBar = (SeekBar)view.findViewById(R.id.seekBar1);
		// The bar shows stickScale offset by 70. For example, a stickScale of 100 gives progress
		// 30. SeekBar clamps progress to its own range.
		pBar.setProgress(Cocos2dxActivity.stickScale - 70);
		
		pBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// This fires on every step of the bar, and each step writes all three settings.
				onSettingChanged();
			}
		});

		return view;
	}
	
	private void onSettingChanged(){
		
		CheckBox cBox = (CheckBox)view.findViewById(R.id.checkBox1);
		SeekBar pBar = (SeekBar)view.findViewById(R.id.seekBar1);
		boolean stickShow = cBox.isChecked();
		// Reverses the offset used when loading: progress 30 gives 100 again.
		int stickScale = pBar.getProgress() + 70;
		Cocos2dxActivity.checkedId = checkedId;
		Cocos2dxActivity.stickScale = stickScale;
		Cocos2dxActivity.stickShow = stickShow;	
	}
}

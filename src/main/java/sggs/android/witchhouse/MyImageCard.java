/*
 * Builds a picture card from the card_picture layout. It sets the title and shows the drawable at
 * a fixed 400 px height with its aspect ratio kept. The card shows either a start button or a
 * content text, depending on whether a listener was set before getCardContent ran. HomeFragment
 * uses both forms: one card with a listener and one without.
 */
package sggs.android.witchhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fima.cardsui.objects.Card;

public class MyImageCard extends Card {

	private View.OnClickListener listener = null;
	private Button startButton;
	public MyImageCard(String texttitle, int drawableID) {
		super(texttitle, drawableID);
	}

	@Override
	public View getCardContent(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.card_picture, null);
		
		((TextView) view.findViewById(R.id.title)).setText(title);
		ImageView iView = (ImageView)view.findViewById(R.id.imageView1);
		iView.setImageResource(image);
		
		// The width keeps the aspect ratio. For example, an intrinsic size of 900 by 600 gives
		// scale 1.5 and a width of 600 at a height of 400.
		float scale = iView.getDrawable().getIntrinsicHeight() / 400.0f;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)iView.getLayoutParams();
		params.height = 400;
		params.width = (int) (iView.getDrawable().getIntrinsicWidth() / scale);
		iView.setLayoutParams(params);
		
		startButton = (Button)view.findViewById(R.id.btn_start);
		
		TextView tView = (TextView)view.findViewById(R.id.tv_content);
		
		// Exactly one of the button and tv_content is visible: the button when a listener exists,
		// the text otherwise.
		if(listener == null){
			startButton.setVisibility(View.GONE);
			tView.setVisibility(View.VISIBLE);
		}else{
			startButton.setOnClickListener(listener);
			tView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	 /** set start button OnclickListener **/
	public void setBtnOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}

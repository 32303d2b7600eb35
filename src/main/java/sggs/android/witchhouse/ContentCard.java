/*
 * Builds a card view from the card_picture layout. It sets the title, shows the card's drawable at
 * a fixed 400 px height with its aspect ratio kept, and shows the start button only when a
 * listener was set before getCardContent ran; otherwise the button is hidden. The listener is read
 * only while the content is built, so setting it afterwards does not change a view that already
 * exists.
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

public class ContentCard extends Card {

	private View.OnClickListener listener = null;
	private Button startButton;
	public ContentCard(String texttitle, int drawableID) {
		super(texttitle, drawableID);
	}

	@Override
	public View getCardContent(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.card_picture, null);
		
		((TextView) view.findViewById(R.id.title)).setText(title);
		ImageView iView = (ImageView)view.findViewById(R.id.imageView1);
		iView.setImageResource(image);
		
		// Derives the width from the drawable's intrinsic size. For example, an image 600 wide and
		// 800 high gives scale 2.0, so it is drawn 400 high and 300 wide.
		float scale = iView.getDrawable().getIntrinsicHeight() / 400.0f;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)iView.getLayoutParams();
		params.height = 400;
		params.width = (int) (iView.getDrawable().getIntrinsicWidth() / scale);
		iView.setLayoutParams(params);
		
		startButton = (Button)view.findViewById(R.id.btn_start);
		
		if(listener == null){
			startButton.setVisibility(View.GONE);
		}else{
			startButton.setOnClickListener(listener);
		}
		
		return view;
	}
	
	 /** set start button OnclickListener **/
	public void setBtnOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}

// Replacement for the CardsUI library's card: a title and an image resource, and the view it builds.
package com.fima.cardsui.objects;

import android.content.Context;
import android.view.View;

public abstract class Card {

	protected String title;
	protected int image;

	public Card(String title, int image) {
		this.title = title;
		this.image = image;
	}

	public abstract View getCardContent(Context context);
}

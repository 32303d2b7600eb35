// Replacement for the CardsUI library's card list: a scrolling column of each stack's card views.
package com.fima.cardsui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fima.cardsui.objects.Card;
import com.fima.cardsui.objects.CardStack;

import java.util.ArrayList;
import java.util.List;

public class CardUI extends ScrollView {

	private final List<CardStack> stacks = new ArrayList<CardStack>();
	private final LinearLayout column;

	public CardUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
	}

	/** The cards here have no swipe to dismiss, so there is nothing to switch. */
	public void setSwipeable(boolean swipeable) {
	}

	public void addStack(CardStack stack) {
		stacks.add(stack);
	}

	/** Lays out the card views of every stack, in order. */
	public void refresh() {
		column.removeAllViews();
		for (CardStack stack : stacks) {
			for (Card card : stack) {
				column.addView(card.getCardContent(getContext()));
			}
		}
	}

	/** Scrolls once the cards have been laid out, since a list not yet measured cannot scroll. */
	public void scrollToY(final int y) {
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, y);
			}
		});
	}
}

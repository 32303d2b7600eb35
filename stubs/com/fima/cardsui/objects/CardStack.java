// Replacement for the CardsUI library's card stack: the cards in the order they were added.
package com.fima.cardsui.objects;

import java.util.ArrayList;

public class CardStack extends ArrayList<Card> {
}

/*
 * Builds all 52 cards in suit and rank order, then shuffles them once with Collections.shuffle.
 * drawCard pops from the list's end, which takes constant time on an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The 52 cards, shuffled and face down. The top of the deck is the last element of cards: it is
 * drawn on top of the stack and drawCard takes it.
 */
public class Deck {
    public ArrayList<Card> cards = new ArrayList<Card>();

    public Deck() {
        for (Card.Suit suit : Card.Suit.values())
            for (int rank = 1; rank <= 13; rank++)
                cards.add(new Card(suit, rank));
        Collections.shuffle(cards);
    }

    /** Removes and returns the top card, or null when the deck is empty. */
    public Card drawCard() {
        if (cards.isEmpty())
            return null;
        return cards.remove(cards.size() - 1);
    }
}

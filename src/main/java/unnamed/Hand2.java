/*
 * Holds the cards of one scoring combination: type selects the points getScore returns, and the
 * other methods test card values, capping them at ten for sums, checking for shared ranks or
 * consecutive values, and matching cards by HandLogic names.
 */
package unnamed;

import java.util.ArrayList;

public class Hand2 {
	
	public enum HandType {
		UNKNOWN, FIFTEEN, PAIR, RUN, FLUSH, SUPER_FLUSH, KNOB;
	}
	
	public ArrayList<Card> cards;
	public HandType type;
	
	public Hand2() {
		this.cards = new ArrayList<Card>();
		this.type = HandType.UNKNOWN;
	}
	
	/**
	 * True when the name of each card in handA appears in this hand's concatenated names; an empty
	 * handA gives true.
	 */
	public boolean containsCards(Hand2 handA) {
		String handBString = toString();
		
		for (Card cardA : handA.cards) {
			if (!handBString.contains(HandLogic.cardName(cardA))) {
				return false;
			}
		}
		return true;
	}
	
	public int getTotal() {
		int total = 0;
		for (int i = 0; i < cards.size(); ++i) {
			Card card = cards.get(i);
			int v = card.getValue();
			
			// Values above ten count as ten, so 5 plus 13 gives 15.
			if (v < 10) {
				total += v;
			}
			else {
				total += 10;
			}
		}
		return total;
	}
	
	public int getScore() {
		if (type == HandType.FIFTEEN) {
			return 2;
		}
		else if (type == HandType.PAIR) {
			// Two cards score 2, three score 6, and four or more score 12.
			if (cards.size() == 2) {
				return 2;
			}
			else if (cards.size() == 3) {
				return 6;
			}
			else {
				return 12;
			}
		}
		else if (type == HandType.RUN) {
			// A run scores one point per card.
			return cards.size();
		}
		else if (type == HandType.FLUSH) {
			return 4;
		}
		else if (type == HandType.SUPER_FLUSH) {
			return 5;
		}
		else if (type == HandType.KNOB) {
			return 1;
		}
		return 0;
	}
	
	public boolean isTwoCardPlay() {
		// Needs exactly two cards; with fewer, get(1) throws.
		if (cards.size() > 2)
			return false;
		
		Card card1 = cards.get(0);
		Card card2 = cards.get(1);
		int val1 = card1.getValue();
		int val2 = card2.getValue();
		int sum = Math.min(val1, 10) + Math.min(val2, 10);
		
		// True for a five, a pair, a capped sum of 15 or 5, or values one apart, as with 7 and 8.
		if (val1 == 5 || val2 == 5)
			return true;
		
		if (val1 == val2)
			return true;
		
		if (sum == 15 || sum == 5)
			return true;
		
		int difference = val1 - val2;
		if (difference == 1 || difference == -1)
			return true;
		
		return false;
	}
	
	public boolean allSameRank() {
		// Each card is compared with the first; an empty hand throws.
		int previousCardValue = cards.get(0).getValue();

		for (int i = 1; i < cards.size(); ++i) {
			Card card = cards.get(i);
			int value = card.getValue();
			
			if (previousCardValue != value)
				return false;
		}
		
		return true;
	}
	
	public boolean isRun() {
		// Sorts the hand's own cards in place
		ArrayList<Card> sorted = cards;
		HandLogic.sortByValue(sorted);
		
		// Adjacent sorted values must differ by exactly one, so 3,4,5 passes and 3,3,4 fails;
		// fewer than two cards gives true.
		for (int i = 0; i < sorted.size() - 1; ++i) {
			Card c1 = sorted.get(i);
			Card c2 = sorted.get(i + 1);
			
			if (c2.getValue() - c1.getValue() != 1)
				return false;
		}
		
		return true;	
	}
	
	@Override
	public String toString() {
		String out = "";
		
		for (Card card : cards) {
			out += HandLogic.cardName(card);
		}
		
		return out;
	}
}

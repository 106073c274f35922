/*
 * Builds the show breakdown of one hand at construction: the constructor merges the hand with the
 * starter, sorts them, then runs each finder in turn, filling public lists that getHands and
 * getScore read later. Fifteens, pairs and runs search the merged cards, while flush and nobs look
 * only at the hand cards, so the starter never counts as one of the four. No work happens after
 * construction; changing the lists afterwards changes what getScore returns.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Scores a four-card hand or crib together with the starter (the show).
 * <ul>
 * <li>fifteens: every set of cards adding to 15 (face cards count 10), 2 each;</li>
 * <li>pairs: every group of one rank, 2 for two cards, 6 for three, 12 for four;</li>
 * <li>runs: the longest runs of three or more, one point a card, each run counted once for
 * every way of making it (3-3-4-5 is two runs of three);</li>
 * <li>flush: four hand cards of one suit score 4, five with the starter 5; a crib scores only the
 * five-card flush;</li>
 * <li>nobs: the jack in hand of the starter's suit, 1.</li>
 * </ul>
 * 5-5-5-J with the starter the fifth 5 of the jack's suit scores 29.
 */
public class Hand {

    /** The hand cards and the starter, sorted by rank. */
    public ArrayList<Card> cards = new ArrayList<Card>();
    public Card starterCard;
    public boolean isCrib;
    public boolean dealer;

    public ArrayList<Hand2> fifteens = new ArrayList<Hand2>();
    public ArrayList<Hand2> pairs = new ArrayList<Hand2>();
    public ArrayList<Hand2> runs = new ArrayList<Hand2>();

    public boolean hasFourFlush;
    public boolean hasFiveFlush;
    /** The flush cards (four or five), or null. */
    public Hand2 flushHand;

    public boolean hasKnob;
    /** The jack for nobs, or null. */
    public Card knobCard;
    private Hand2 knobHand;

    /**
     * @param handCards the four cards of the hand or crib (the list is not changed)
     * @param starter   the turned-up card
     * @param isCrib    true for the crib, where only a five-card flush counts
     * @param dealer    true for the dealer's hand and the crib
     */
    public Hand(ArrayList<Card> handCards, Card starter, boolean isCrib, boolean dealer) {
        this.starterCard = starter;
        this.isCrib = isCrib;
        this.dealer = dealer;
        cards.addAll(handCards);
        // A null starter leaves only the hand cards. The contains test keeps a starter already in
        // the hand list from being added twice, which would double its fifteens and pairs.
        if (starter != null && !cards.contains(starter))
            cards.add(starter);
        HandLogic.sortByValue(cards);

        findFifteens();
        findPairs();
        findRuns();
        findFlush(handCards);
        findKnob(handCards);
    }

    private void findFifteens() {
        // Asks HandLogic for the combinations of every size from 2 up. With five cards that is 10
        // + 10 + 5 + 1 = 26 sets tested, and each one totalling 15 is kept as its own combination.
        for (int size = 2; size <= cards.size(); size++) {
            for (Hand2 combo : HandLogic.findCombinations(cards, cards.size(), size)) {
                if (combo.getTotal() == 15) {
                    combo.type = Hand2.HandType.FIFTEEN;
                    fifteens.add(combo);
                }
            }
        }
    }

    private void findPairs() {
        // Ranks 1 to 13 are scanned one by one, and all cards of a rank go into a single group, so
        // three 5s make one group of three rather than three separate pairs.
        for (int rank = 1; rank <= 13; rank++) {
            Hand2 group = new Hand2();
            for (Card card : cards)
                if (card.getValue() == rank)
                    group.cards.add(card);
            if (group.cards.size() >= 2) {
                group.type = Hand2.HandType.PAIR;
                pairs.add(group);
            }
        }
    }

    private void findRuns() {
        // Only the longest runs count: stop at the first size that has any.
        for (int size = cards.size(); size >= 3 && runs.isEmpty(); size--) {
            for (Hand2 combo : HandLogic.findCombinations(cards, cards.size(), size)) {
                if (combo.isRun()) {
                    combo.type = Hand2.HandType.RUN;
                    runs.add(combo);
                }
            }
        }
    }

    private void findFlush(ArrayList<Card> handCards) {
        // With no hand cards there is no suit to match.
        if (handCards.isEmpty())
            return;
        Card.Suit suit = handCards.get(0).getSuit();
        for (Card card : handCards)
            if (card.getSuit() != suit)
                return;
        Hand2 flush = new Hand2();
        flush.cards.addAll(handCards);
        // The starter joins only if it shares the suit and is not already among the hand cards,
        // which keeps a five-card flush from listing the same card twice.
        if (starterCard != null && starterCard.getSuit() == suit && !handCards.contains(starterCard)) {
            flush.cards.add(starterCard);
            flush.type = Hand2.HandType.SUPER_FLUSH;
            hasFiveFlush = true;
        } else if (!isCrib) {
            flush.type = Hand2.HandType.FLUSH;
            hasFourFlush = true;
        } else {
            // A crib whose starter breaks the suit scores no flush, so flushHand stays null.
            return;
        }
        HandLogic.sortByValue(flush.cards);
        flushHand = flush;
    }

    private void findKnob(ArrayList<Card> handCards) {
        if (starterCard == null)
            return;
        for (Card card : handCards) {
            // The reference check skips the starter when the caller's list already holds it, so
            // the starter cannot score nobs for itself. The first matching jack ends the search.
            if (card != starterCard && card.getValue() == 11 && card.getSuit() == starterCard.getSuit()) {
                hasKnob = true;
                knobCard = card;
                knobHand = new Hand2();
                knobHand.cards.add(card);
                knobHand.type = Hand2.HandType.KNOB;
                return;
            }
        }
    }

    /**
     * Every scoring combination, in counting order (fifteens, pairs, runs, flush, nobs), as a new
     * list the caller may change.
     */
    public ArrayList<Hand2> getHands() {
        // A fresh list on every call, so getScore and any caller never alter the stored lists by
        // adding or removing.
        ArrayList<Hand2> hands = new ArrayList<Hand2>();
        hands.addAll(fifteens);
        hands.addAll(pairs);
        hands.addAll(runs);
        if (flushHand != null)
            hands.add(flushHand);
        if (knobHand != null)
            hands.add(knobHand);
        return hands;
    }

    /** The total of every combination. */
    public int getScore() {
        int points = 0;
        for (Hand2 combo : getHands())
            points += combo.getScore();
        return points;
    }
}

/*
 * Static helpers for a cribbage game. They slice the card sheet and look up card images, tween
 * card and sprite positions, and save or load a SaveState through Java serialization. They also
 * list hand combinations, pick the computer's cards for discards and for the running play, and map
 * peg-hole numbers to board coordinates. The methods share static state: gameState, grid (filled
 * by initBoard, which must run before getCardRegion), and the combinations list, which the
 * recursive combinations method fills and findCombinations empties. In the play, pickCard filters
 * with playableCards (which totals with sumValues), then applies its choice rules in order.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class HandLogic {

    /**
     * Read once, when the class is first initialised, so the class must not be touched before the
     * Gdx application exists; the cast throws ClassCastException if the listener is not a
     * CribbageGame.
     */
    public static CribbageGame gameState = (CribbageGame) Gdx.app.getApplicationListener();
    public static TextureRegion cardSheet;
    /**
     * Indexed [row][column] as split returns it: the row is the suit position and the column is
     * rank - 1. Stays null until initBoard runs.
     */
    public static TextureRegion[][] grid;

    //Everything required to create the card sprites
    public static void initBoard(){
        cardSheet = new TextureRegion(gameState.skin.getRegion(gameState.getCardFront()));
        // The sheet is cut into 13 columns and 4 rows. getCardRegion reads it as grid[suit][rank - 1],
        // so ranks run 1 to 13.
        grid = cardSheet.split(cardSheet.getRegionWidth() / 13, cardSheet.getRegionHeight() / 4);
    }

    /**
     * Selection sort, ascending by getValue, done in place; the same list object is returned, not
     * a copy. Example: values 7, 3, 5 become 3, 7, 5 after the first pass and 3, 5, 7 after the
     * second.
     */
    public static ArrayList<Card> sortByValue(ArrayList<Card> cards){
        for (int i = 0; i < cards.size() - 1; i++){
            int lowPos = i;
            for (int j = i + 1; j < cards.size(); j++)
                if (cards.get(j).getValue() < cards.get(lowPos).getValue())
                    lowPos = j;
            Card lowCard = cards.get(lowPos);
            cards.set(lowPos, cards.get(i));
            cards.set(i, lowCard);
        }
        return cards;
    }

    /**
     * Moves card.image to (newX, newY) over duration on the effects manager, so it only advances
     * as that manager is updated. The timeline callback runs callback, and the null check lets
     * callers pass null when nothing should follow.
     */
    public static void animateCard(final Card card, float newX, float newY, float duration, final Callback callback){
        Timeline times = Timeline.createParallel();
        times.push(Tween.to(card.image, ImageTweenAccessor.POSITION_XY, duration).target(newX, newY));
        times.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null)
                    callback.run();
            }
        });
        times.start(gameState.effects);
    }

    /**
     * Same move as animateCard but with a fixed duration of 1 and no completion callback.
     */
    public static void animateSprite(Sprite sprite, Point position){
        Timeline times = Timeline.createParallel();
        times.push(Tween.to(sprite, ImageTweenAccessor.POSITION_XY, 1).target(position.x, position.y));
        times.start(gameState.effects);
    }

    /**
     * Date.getMonth is zero-based and getYear counts from 1900, hence the + 1 and + 1900. Parts
     * are not zero-padded, so one-digit days and months print as one digit.
     */
    static public String todayDate(){
        Date date = new Date();
        int day = date.getDate();
        int month = date.getMonth() + 1;
        int year = date.getYear() + 1900;
        return day+"/"+month+"/"+year;
    }

    /**
     * Suit letter followed by the numeric value; any suit other than spade, diamond or club falls
     * through to "H". Example: a club of value 12 gives "C12".
     */
    static public String cardName(Card card){
        String suit = card.getSuit() == Card.Suit.SPADE ? "S" : card.getSuit() == Card.Suit.DIAMOND ? "D" : card.getSuit() == Card.Suit.CLUB ? "C" : "H";
        return suit + card.getValue();
    }

    /**
     * The new hand holds the same Card references as the list, so later changes to a Card show in
     * both.
     */
    static public Hand2 makeHand(ArrayList<Card> cards){
        Hand2 hand = new Hand2();
        hand.cards.addAll(cards);
        return hand;
    }

    /**
     * An empty file counts as no save, which matches the length check in loadGame.
     */
    public static boolean hasSavedGame() {
        FileHandle direc = Gdx.files.local("saved");
        File saved = new File(direc.path(), "savedData");
        return (direc.exists() && saved.exists() && saved.length() > 0);
    }

    public static void deleteSave(){
        if (hasSavedGame()) {
            try {
                FileHandle directory = Gdx.files.local("saved");
                File saved = new File(directory.path(), "savedData");
                // The result of delete is ignored, so a file that cannot be removed stays without
                // notice.
                saved.delete();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passing null clears any existing save instead of writing one.
     */
    public static void saveGame(SaveState state){
        if (state == null){
            deleteSave();
            return;
        }
        ObjectOutputStream out = null;
        try
        {
            FileHandle directory = Gdx.files.local("saved");
            if (!directory.exists())
                directory.mkdirs();
            File saved = new File(directory.path(), "savedData");
            if (saved.exists()) saved.delete();
            // Writes the whole object graph of state, so every object it reaches must be
            // Serializable; otherwise an IOException subclass is thrown and printed by the branch
            // below.
            out = new ObjectOutputStream(new FileOutputStream(saved));
            out.writeObject(state);
            out.flush();
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // Runs on success and on failure, so the stream is closed whenever it was opened.
            try
            {
                if(out != null)
                    out.close();
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the directory or file is missing, when the file is empty, or when reading
     * fails with an I/O or class-not-found error.
     */
    public static SaveState loadGame(){
        ObjectInputStream in = null;
        FileHandle file = Gdx.files.local("saved");
        if (file.exists()) {
            File target = new File(file.path(), "savedData");
            if (target.exists() && target.length() > 0)
            {
                try
                {
                    in = new ObjectInputStream(new FileInputStream(target));
                    // The finally block below still closes the stream before this value reaches
                    // the caller.
                    return (SaveState) in.readObject();
                }
                catch(FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch(IOException ex)
                {
                    ex.printStackTrace();
                }
                catch(ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    //Close the ObjectInputStream
                    try
                    {
                        if (in != null)
                            in.close();
                    }
                    catch(IOException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    //All the possible combinations of sizeA cards from sizeB total
    public static ArrayList<Hand2> combinations = new ArrayList<Hand2>();
    /**
     * Only the first sizeB cards of from are considered, since end is sizeB - 1. Results are
     * copied out and the shared list is cleared, so the returned list is unaffected by later
     * calls, but calls must not overlap. Example: 4 cards choose 2 gives 6 hands, by index (0,1),
     * (0,2), (0,3), (1,2), (1,3), (2,3).
     */
    public static ArrayList<Hand2> findCombinations(ArrayList<Card> from, int sizeB, int sizeA){
        combinations.clear();
        Card[] data = new Card[sizeA];
        int start = 0;
        combinations(from, data, start, sizeB - 1, 0, sizeA);
        ArrayList<Hand2> temp = new ArrayList<Hand2>();
        temp.addAll(combinations);
        combinations.clear();
        return temp;
    }

    /**
     * Fills data[index] with each eligible card from start on and recurses for the next slot. When
     * all sizeA slots are filled, the contents are copied into a new Hand2, because data is reused
     * by every branch. The loop guard end - i + 1 >= sizeA - index stops once too few cards
     * remain: with end 3, sizeA 2 and index 0, i stops at 2.
     */
    static public void combinations(ArrayList<Card> arr, Card[] data, int start, int end, int index, int sizeA)
    {
        if (index == sizeA)
        {
            Hand2 temp = new Hand2();
            for (int j=0; j < sizeA; j++)
                temp.cards.add(data[j]);
            combinations.add(temp);
            return;
        }

        for (int i=start; i<=end && end-i+1 >= sizeA - index; i++)
        {
            data[index] = arr.get(i);
            combinations(arr, data, i+1, end, index+1, sizeA);
        }
    }

    /**
     * The size check plus one-way containment means each card of A must appear in B, compared with
     * equals; how many times a card appears is not compared.
     */
    public static boolean sameCards(Hand2 A, Hand2 B){
        if (A.cards.size() != B.cards.size())
            return false;
        for (int i = 0; i < A.cards.size(); i++)
            if (!B.cards.contains(A.cards.get(i)))
                return false;
        return true;
    }

    //Length of the longest trailing set of equal ranks (pair) or of the longest trailing run
    public static int bestRunLength(ArrayList<Card> cards, boolean pair){
        // Tries trailing windows from the whole list down to 2 cards for pairs or 3 for runs, and
        // returns the first size that countTrailingRun accepts, so the longest match wins; 0 if
        // none. Example: with 5 cards and pair false, sizes 5, 4 and 3 are tried in that order.
        int startLeng = cards.size();
        int minLeng = pair ? 2 : 3;
        for (int i = startLeng; i >= minLeng; --i){
            int length = countTrailingRun(cards, i, pair);
            if (length > 0){
                return length;
            }
        }
        return 0;
    }

    /**
     * Counts cards whose getValue equals rank exactly.
     */
    public static int countRank(ArrayList<Card> cards, int rank){
        int count = 0;
        for (int i = 0; i < cards.size(); ++i)
            if (cards.get(i).getValue() == rank)
                ++count;
        return count;
    }

    /**
     * Checks only the last size cards; size must not exceed cards.size(), or the start index is
     * negative and get throws. Returns size when the check passes, else 0.
     */
    static public int countTrailingRun(ArrayList<Card> cards, int size, boolean pair){
        Hand2 temp = new Hand2();
        for (int i = cards.size() - size; i < cards.size(); ++i)
            temp.cards.add(cards.get(i));
        if (pair == true && temp.allSameRank())
            return size;
        else if (pair == false && temp.isRun())
            return size;
        return 0;
    }

    /**
     * Lists every 2-card pair from the hand, keeps those whose isTwoCardPlay result equals
     * play2Cards, and returns one of them at random. If none qualify, it falls back to the first
     * two cards, which needs at least two in the hand. Removal goes through the iterator on the
     * fresh list from findCombinations, so the hand itself is untouched.
     */
    public static Hand2 suggestHand(Player player, boolean play2Cards){
        ArrayList<Card> hand = player.hand;
        ArrayList<Hand2> options = findCombinations(hand, hand.size(), 2);
        Iterator iter = options.iterator();
        while (iter.hasNext()) {
            Hand2 option = (Hand2) iter.next();
            if (option.isTwoCardPlay()) {
                if (!play2Cards)
                    iter.remove();
            }
            else if (play2Cards)
                iter.remove();
        }
        if (options.size() > 0)
            return options.get(MathUtils.random(0, options.size() - 1));
        else{
            Hand2 extra = new Hand2();
            extra.cards.add(player.hand.get(0));
            extra.cards.add(player.hand.get(1));
            return extra;
        }
    }

    /**
     * Strictly below 5, so 5s are never counted as low.
     */
    public static ArrayList<Card> lowCards(ArrayList<Card> cards){
        ArrayList<Card> lowCardin = new ArrayList<Card>();
        for (Card card : cards)
            if (card.getValue() < 5)
            lowCardin.add(card);
        return lowCardin;
    }

    /**
     * Returns null when no card keeps the count at or under 31. Otherwise the rules are tried in
     * order, and the first one to match decides.
     */
    public static Card pickCard(Player player, ArrayList<Card> current){

        //First choose playable cards
        ArrayList<Card> playable = playableCards(player, current);
        // Shuffles the new playable list, not the hand, so each "first match" loop below picks at
        // random among equal candidates.
        Collections.shuffle(playable);
        if (playable.size() == 0)
            return null;
        if (playable.size() == 1)
            return playable.get(0);
        //Leading
        if (current.size() == 0){
            //See if any duplicates
            for (Card card : playable)
                if (card.getValue() != 5 && countRank(playable, card.getValue()) > 1)
                    return card;
            //Otherwise lead a low card
            ArrayList<Card> low = lowCards(playable);
            if (low.size() > 0)
                return low.get(MathUtils.random(0, low.size() - 1));
        }
        //Following
        else {
            // Example for the next loop: with a count of 5, a card of value 12 counts as 10 and
            // makes 15, so it is chosen.
            int sum = sumValues(current);
            //Make 15 or 31 if possible
            for (Card card : playable) {
                int value = Math.min(card.getValue(), 10);
                if (value + sum == 15 || value + sum == 31)
                    return card;
            }
            //Match the rank of the last card played
            for (Card card : playable)
                if (card.getValue() == current.get(current.size() - 1).getValue())
                    return card;
            //Check if any runs possible
            if (current.size() > 1){
                //if can make a run, pick the card that completes it
                if (countTrailingRun(current, 2, false) > 0){
                    // Reached only with at least two cards played, so the size-2 window in the
                    // check above is in range. Each candidate is tested with the last two played
                    // cards as a three-card group.
                    for (Card card : playable){
                        Hand2 check = new Hand2();
                        check.cards.add(current.get(current.size() - 2));
                        check.cards.add(current.get(current.size() - 1));
                        check.cards.add(card);
                        if (check.isRun())
                            return card;
                    }
                }
            }
        }
        //Otherwise avoid playing a 5
        for (Card card : playable){
            // Reached when no earlier rule returned; because the list was shuffled, this is a
            // random card that is not a 5.
            if (card.getValue() != 5)
                return card;
        }
        //Else just pick a random card
        int pos = MathUtils.random(0, playable.size() - 1);
        // Only reached when every playable card has value 5.
        return playable.get(pos);
    }

    /**
     * Returns, in hand order, the cards whose value capped at 10 keeps the count at or under 31.
     * Example: at a count of 25 a 6 fits but a 13, counting 10, does not. An empty hand gives an
     * empty list.
     */
    public static ArrayList<Card> playableCards(Player player, ArrayList<Card> currentCards){
        ArrayList<Card> playableCards = new ArrayList<Card>();
        if (player.hand.size() == 0)
            return playableCards;
        int sum = sumValues(currentCards);
        for (int i = 0; i < player.hand.size(); i++){
            Card card = player.hand.get(i);
            int value = card.getValue();
            if (value > 10)
                value = 10;
            if (value + sum <= 31)
                playableCards.add(player.hand.get(i));
        }
        return playableCards;
    }

    /**
     * Values of 10 and above count as 10. Example: 5, 11 and 13 total 25.
     */
    public static int sumValues(ArrayList<Card> current){
        int sum = 0;
        for (int i = 0; i < current.size(); i++){
            int value = current.get(i).getValue();
            if (value >= 10)
                sum += 10;
            else
                sum += value;
        }
        return sum;
    }

    /**
     * Suit rows are spade 0, diamond 1, heart 2 and any other suit 3. rank must be 1 to 13 and
     * initBoard must have run, or the array access fails.
     */
    public static TextureRegion getCardRegion(Card.Suit suit, int rank){
        int suitPos = suit == Card.Suit.SPADE ? 0 : suit == Card.Suit.DIAMOND ? 1 : suit == Card.Suit.HEART ? 2 : 3;
        return grid[suitPos][rank - 1];
    }

    /**
     * Hole numbers above 120 are clamped to 120, and anything at or below 35, negatives included,
     * uses the first straight. Holes 0 to 35 rise by 9.85 per hole, 36 to 45 are listed points
     * around a turn, 46 to 80 fall, 81 to 85 form a second turn, and 86 to 120 rise again.
     * Example: hole 10 gives (210, 268.5), shifted to (167.5, 265.5).
     */
    public static Point getPilePositionA(int pos){
        if (pos > 120)
            pos = 120 ;
        Point point;
        if (pos <= 35)
            point =  new Point(210, 170 + pos*10 - pos*0.15f);
        else if (pos == 36)
            point =  new Point(210, 528);
        else if (pos == 37)
            point =  new Point(205, 545);
        else if (pos == 38)
            point =  new Point(195, 559);
        else if (pos == 39)
            point =  new Point(181, 569);
        else if (pos == 40)
            point =  new Point(165, 574);
        else if (pos == 41)
            point =  new Point(147, 574);
        else if (pos == 42)
            point =  new Point(132, 569);
        else if (pos == 43)
            point =  new Point(117, 559);
        else if (pos == 44)
            point =  new Point(106, 545);
        else if (pos == 45)
            point =  new Point(101, 528);
        else if (pos >= 46 && pos <= 80)
            point =  new Point(100.5f, 524 - (pos-45)*10 + (pos - 45) * 0.15f);
        else if (pos == 81)
            point =  new Point(101, 168);
        else if (pos == 82)
            point =  new Point(112, 152);
        else if (pos == 83)
            point =  new Point(129, 148);
        else if (pos == 84)
            point =  new Point(141, 154);
        else if (pos == 85)
            point =  new Point(155, 168);
        else
            point =  new Point(155,171 + (pos-85)*10 - (pos - 85) * 0.15f);
        // The shift is applied to every branch, listed points included; B and D return their
        // points unshifted.
        point.x -= 42.5f;
        point.y -= 3;
        return point;
    }

    /**
     * The first straight runs along y 1082 with x growing by 9.85 per hole. Example: hole 20 gives
     * x = 138 + 200 - 3 = 335.
     */
    public static Point getPilePositionD(int pos){
        if (pos > 120)
            pos = 120 ;
        if (pos <= 35)
            return new Point(138 + pos * 10 - pos * 0.15f, 1082);
        else if (pos == 36)
            return new Point(490.0f, 1083);
        else if (pos == 37)
            return new Point(503.0f, 1084);
        else if (pos == 38)
            return new Point(513.0f, 1090);
        else if (pos == 39)
            return new Point(518f, 1100);
        else if (pos == 40)
            return new Point(524, 1114);
        else if (pos == 41)
            return new Point(524, 1128);
        else if (pos == 42)
            return new Point(522, 1138);
        else if (pos == 43)
            return new Point(515, 1150);
        else if (pos == 44)
            return new Point(505, 1157);
        else if (pos == 45)
            return new Point(491, 1159);
        else if (pos >= 46 && pos <= 80)
            return new Point(490 - (pos-45)*10 + (pos - 45) * 0.15f, 1159);
        else if (pos == 81)
            return new Point(138.5f, 1160);
        else if (pos == 82)
            return new Point(132.5f, 1157);
        else if (pos == 83)
            return new Point(129.5f, 1149);
        else if (pos == 84)
            return new Point(132.5f, 1142.6f);
        else if (pos == 85)
            return new Point(138.5f, 1138);
        else
            return new Point(137 + (pos-85)*10 - (pos - 85) * 0.15f,1136);
    }

    /**
     * Same layout as getPilePositionA with slightly tighter points and a 44.5 horizontal shift.
     * Example: hole 86 gives (141, 180.85), shifted to (96.5, 177.85).
     */
    public static Point getPilePositionC(int pos){
        if (pos > 120)
            pos = 120 ;
        Point point;
        if (pos <= 35)
            point =  new Point(195, 170 + pos*10 - pos*0.15f);
        else if (pos == 36)
            point =  new Point(195, 525);
        else if (pos == 37)
            point =  new Point(191, 538);
        else if (pos == 38)
            point =  new Point(184, 548);
        else if (pos == 39)
            point =  new Point(174, 555);
        else if (pos == 40)
            point =  new Point(162, 559);
        else if (pos == 41)
            point =  new Point(150, 559);
        else if (pos == 42)
            point =  new Point(138, 555);
        else if (pos == 43)
            point =  new Point(128, 548);
        else if (pos == 44)
            point =  new Point(121, 537);
        else if (pos == 45)
            point =  new Point(117, 526);
        else if (pos >= 46 && pos <= 80)
            point =  new Point(117, 524 - (pos-45)*10 + (pos - 45) * 0.15f);
        else if (pos == 81)
            point =  new Point(118, 172);
        else if (pos == 82)
            point =  new Point(122, 167);
        else if (pos == 83)
            point =  new Point(129, 164);
        else if (pos == 84)
            point =  new Point(136, 166);
        else if (pos == 85)
            point =  new Point(140, 172);
        else
            point =  new Point(141,171 + (pos-85)*10 - (pos - 85) * 0.15f);
        point.x -= 44.5f;
        point.y -= 3;
        return point;
    }

    /**
     * Runs along y 1066, then back along y 1176 for holes 46 to 80. Example: hole 60 gives x = 490
     * - 150 + 2.25 = 342.25 at y 1176.
     */
    public static Point getPilePositionB(int pos){
        if (pos > 120)
            pos = 120 ;
        if (pos <= 35)
            return new Point(138 + pos * 10 - pos * 0.15f, 1066);
        else if (pos == 36)
            return new Point(495.5f, 1067.5f);
        else if (pos == 37)
            return new Point(512, 1072);
        else if (pos == 38)
            return new Point(524, 1082);
        else if (pos == 39)
            return new Point(536, 1094.5f);
        else if (pos == 40)
            return new Point(540.5f, 1113);
        else if (pos == 41)
            return new Point(540.5f, 1129.5f);
        else if (pos == 42)
            return new Point(537.5f, 1144);
        else if (pos == 43)
            return new Point(525.5f, 1160);
        else if (pos == 44)
            return new Point(509, 1171.5f);
        else if (pos == 45)
            return new Point(492.5f, 1176);
        else if (pos >= 46 && pos <= 80)
            return new Point(490 - (pos-45)*10 + (pos - 45) * 0.15f, 1176);
        else if (pos == 81)
            return new Point(135.5f, 1176);
        else if (pos == 82)
            return new Point(119, 1165);
        else if (pos == 83)
            return new Point(114.5f, 1147.5f);
        else if (pos == 84)
            return new Point(122, 1133);
        else if (pos == 85)
            return new Point(134, 1122);
        else
            return new Point(137 + (pos-85)*10 - (pos - 85) * 0.15f,1121.5f);
    }

    /**
     * The argument order must match the SettingsSnapshot constructor: face-up, played, suit,
     * value, x, y.
     */
    public static SettingsSnapshot toCardData(Card card){
        return new SettingsSnapshot(card.isFaceUp(), card.isPlayed(), card.getSuit(), card.getValue(), card.getX(), card.getY());
    }

    /**
     * The list keeps the order of the input cards.
     */
    public static ArrayList<SettingsSnapshot> toCardDataList(ArrayList<Card> cards){
        ArrayList<SettingsSnapshot> list = new ArrayList<SettingsSnapshot>();
        for (Card card : cards)
            list.add(toCardData(card));
        return list;
    }
}

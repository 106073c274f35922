/*
 * Draws a fixed-size box holding small face-up card images, with a centred white caption above
 * them. The constructor sizes the box from the card count, cuts the skin's card-front region into
 * a 13 by 4 grid of frames, and builds one sprite per card from that grid. The sprites are not
 * child actors. On every frame, draw repositions them from the group's current position and paints
 * them after the children and the caption, so moving the group carries the cards with it.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;

public class CardBoxView extends Group {
    public ArrayList<Sprite> cardImages = new ArrayList<Sprite>();
    public CribbageGame game;
    public String label;
    public TextureRegion cardAtlas;
    public TextureRegion[][] cardFrames;

    public CardBoxView(CribbageGame game, ArrayList<Card> actingCards, String text) {
        this.game = game;
        this.label = text;

        AlignedImage cardBox = new AlignedImage(game.skin.getDrawable("card-box"));
        float cardBoxWidth;
        // Three or more cards need the wider box; one or two fit in 120.
        if (actingCards.size() > 2) {
            cardBoxWidth = 165;
        } else {
            cardBoxWidth = 120;
        }
        float cardBoxHeight = 95;
        cardBox.setSize(cardBoxWidth, cardBoxHeight);
        setSize(cardBoxWidth, cardBoxHeight);
        this.addActor(cardBox);

        cardAtlas = new TextureRegion(game.skin.getRegion(game.getCardFront()));
        // Each frame is one thirteenth of the region wide and one quarter of it high, so
        // cardFrames[row][column] addresses a single card face.
        cardFrames = cardAtlas.split(cardAtlas.getRegionWidth() / 13, cardAtlas.getRegionHeight() / 4);
        addCards(actingCards);

        layoutCards();
    }

    private Sprite makeCardImage(Card.Suit suit, int rank) {
        int choice;
        // Suit picks the grid row: spades 0, diamonds 1, hearts 2, and any other suit 3.
        if (suit == Card.Suit.SPADE) {
            choice = 0;
        } else if (suit == Card.Suit.DIAMOND) {
            choice = 1;
        } else if (suit == Card.Suit.HEART) {
            choice = 2;
        } else {
            choice = 3;
        }
        // Rank is 1-based, so rank 1 reads column 0 and rank 13 reads column 12; a rank outside 1
        // to 13 throws ArrayIndexOutOfBoundsException.
        Sprite image = new Sprite(cardFrames[choice][rank - 1]);
        image.setSize(40, 55);
        return image;
    }

    private void addCards(ArrayList<Card> actingCards) {
        for (Card card : actingCards) {
            cardImages.add(makeCardImage(card.getSuit(), card.getValue()));
        }
    }

    /**
     * Positions are offsets from the group's own x and y, with every card's bottom 10 units above
     * the box bottom; only counts of one to five get placed.
     */
    private void layoutCards() {
        float controlWidth = getWidth();
        float controlX = getX();
        float topY = getY() + 10.0F;

        if (cardImages.size() == 1) {
            cardImages.get(0).setPosition(controlX + controlWidth / 2.0F - cardImages.get(0).getWidth() / 2.0F, topY);
            return;
        } else if (cardImages.size() == 2) {
            cardImages.get(0).setPosition(controlX + 18.0F, topY);
            cardImages.get(1).setPosition(controlX + 63.0F, topY);
            return;
        } else if (cardImages.size() == 3) {
            cardImages.get(0).setPosition(controlX + 17.0F, topY);
            cardImages.get(1).setPosition(controlX + 62.0F, topY);
            cardImages.get(2).setPosition(controlX + 107.0F, topY);
            return;
        } else if (cardImages.size() == 4) {
            cardImages.get(0).setPosition(controlX + 10.0F, topY);
            cardImages.get(1).setPosition(controlX + 45.0F, topY);
            cardImages.get(2).setPosition(controlX + 80.0F, topY);
            cardImages.get(3).setPosition(controlX + 115.0F, topY);
            return;
        } else if (cardImages.size() == 5) {
            // For five cards the offsets work out to 8, 35, 62, 89 and 117, so the 40-wide sprites
            // overlap and the last one ends at 157, inside the 165-wide box.
            cardImages.get(0).setPosition(controlX + 8.0F, topY);
            cardImages.get(1).setPosition(controlX + 38.0F - 3.0F, topY);
            cardImages.get(2).setPosition(controlX + 68.0F - 6.0F, topY);
            cardImages.get(3).setPosition(controlX + 98.0F - 9.0F, topY);
            cardImages.get(4).setPosition(controlX + 129.0F - 12.0F, topY);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        game.font.setColor(Color.WHITE);
        // Alignment 1 centres the caption across the box width, and it is placed 88 units above
        // the box bottom.
        game.font.draw(batch, label, getX(), getY() + 88, getWidth(), 1, false);

        layoutCards();

        for (Sprite cardImage:cardImages) {
            cardImage.draw(batch);
        }
    }
}

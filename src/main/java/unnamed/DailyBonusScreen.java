/*
 * Shows a daily bonus board with seven day tiles in a vertical scroll list, where only the tile
 * for today's weekday stays fully opaque and can be claimed. The claimable flag is shared by the
 * tile listeners and the title listener, so at most one of them acts. A tile claim fades the tile
 * and closes the popup. Then, 0.3 seconds later, it adds that day's coins, records today as the
 * last login date and shows a toast. enter slides the board in from the left, and hide slides it
 * back out, after which the menu is resumed and onClose runs.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import java.util.Date;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DailyBonusScreen extends GameScreen {
	public boolean dismissing;
	/**
	 * True until the first accepted tap on a tile or the title; after that, no tap can claim or
	 * close through these listeners.
	 */
	public boolean claimable;
	public CribbageGame game;
	public Table root;
	public Callback onClose;
	public final ScrollPane dayGrid;
	// Date.getDay(): 0 is Sunday
	public int today;

	public DailyBonusScreen(CribbageGame app, Callback onClose) {
		this.claimable = true;
		this.game = app;
		this.onClose = onClose;
		app.onPopupOpen();
		if(app.isSoundStatus()){game.popUpSound.play();}

		// Read once, so a popup left open past midnight still uses the weekday it was opened on.
		today = new Date().getDay();

		root = new Table();
		root.setSize(1280, 720);
		root.setOrigin(Align.center);
		root.setTransform(true);

		AlignedImage buyBoard = new AlignedImage(app.skin.findRegion("Buy-board"));
		buyBoard.setPosition(0,0);
		root.addActor(buyBoard);

		Actor text = new AlignedImage(app.skin.findRegion("Daily-Bonus_text"));
		text.setPosition(-3,673);
		root.addActor(text);
		// Tapping the title closes the popup without claiming, and it also ends the chance to
		// claim because claimable is cleared.
		text.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable) {
					claimable = false;
					close();
				}
			}
		});
		Table table = new Table();
		table.align(Align.center | Align.top);
		// Horizontal scrolling is off and vertical is on, so the 572x640 pane scrolls the single
		// column of tiles.
		dayGrid = new ScrollPane(table);
		dayGrid.setFadeScrollBars(true);
		dayGrid.setSize(572, 640);
		dayGrid.setPosition(28, 16);
		dayGrid.setScrollingDisabled(true,false);
		root.addActor(dayGrid);
		final AlignedImage day1 = new AlignedImage(app.skin.findRegion("day-1"));
		Cell cell1 = table.add(day1);
		cell1.width(day1.getWidth());
		cell1.height(day1.getHeight());
		// Each tile's cell takes the image's own size plus 12 padding on every side. The row call
		// after each tile except the last stacks all seven in one column.
		cell1.pad(12);
		table.row();

		final AlignedImage day2 = new AlignedImage(app.skin.findRegion("day-2"));
		Cell cell2 = table.add(day2);
		cell2.width(day2.getWidth()); cell2.height(day2.getHeight()); cell2.pad(12);
		table.row();

		final AlignedImage day3 = new AlignedImage(app.skin.findRegion("day-3"));
		Cell cell3 = table.add(day3);
		cell3.width(day3.getWidth()); cell3.height(day3.getHeight()); cell3.pad(12);
		table.row();

		final AlignedImage day4 = new AlignedImage(app.skin.findRegion("day4"));
		Cell cell4 = table.add(day4);
		cell4.width(day4.getWidth()); cell4.height(day4.getHeight()); cell4.pad(12);
		table.row();

		final AlignedImage day5 = new AlignedImage(app.skin.findRegion("day-5"));
		Cell cell5 = table.add(day5);
		cell5.width(day5.getWidth()); cell5.height(day5.getHeight()); cell5.pad(12);
		table.row();

		final AlignedImage day6 = new AlignedImage(app.skin.findRegion("day-6"));
		Cell cell6 = table.add(day6);
		cell6.width(day6.getWidth()); cell6.height(day6.getHeight()); cell6.pad(12);
		table.row();

		final AlignedImage day7 = new AlignedImage(app.skin.findRegion("day-7"));
		Cell cell7 = table.add(day7);
		cell7.width(day7.getWidth()); cell7.height(day7.getHeight()); cell7.pad(12);


		// Actions.alpha with no duration sets alpha at once, so every tile but today's shows at
		// half opacity from the first frame; on Wednesday (3), only day3 stays at full alpha.
		if (today != 1) { fadeOut(day1, .5f);}
		if (today != 2) { fadeOut(day2, .5f);}
		if (today != 3) { fadeOut(day3, .5f);}
		if (today != 4) { fadeOut(day4, .5f);}
		if (today != 5) { fadeOut(day5, .5f);}
		if (today != 6) { fadeOut(day6, .5f);}
		// Sunday counts as day 7
		if (today != 7 && today != 0) { fadeOut(day7, .5f);}
		day1.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				// Both conditions are needed. The weekday check makes only today's tile claimable,
				// and clearing claimable stops a second tap while the fade and close are running.
				if (claimable && today == 1) {
					claimable = false;
					game.fadeAligned(day1, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									// Rewards rise from 250 on day 1 in steps of 250 up to 1500 on
									// day 6, with 2000 on day 7.
									game.addCoins(250);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day2.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable && today == 2) {
					claimable = false;
					game.fadeAligned(day2, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(500);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day3.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable && today == 3) {
					claimable = false;
					game.fadeAligned(day3, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(750);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day4.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable && today == 4) {
					claimable = false;
					game.fadeAligned(day4, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(1000);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day5.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable && today == 5) {
					claimable = false;
					game.fadeAligned(day5, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(1250);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day6.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				if (claimable && today == 6) {
					claimable = false;
					game.fadeAligned(day6, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(1500);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});
		day7.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent ev, float x, float y) {
				ev.stop();
				// Sunday (0) maps to day 7, matching the fade rule above.
				if (claimable &&
					(today == 7 || today == 0)) {
					claimable = false;
					game.fadeAligned(day7, new Callback() {
						@Override
						public void run() {
							close();
							game.delayCallback(.3f, new Callback() {
								@Override
								public void run() {
									game.addCoins(2000);
									game.setLastLoginDate(HandLogic.todayDate());
									game.showToast("Coins added successfully.");
								}
							});
						}
					});
				}
			}
		});

		addListener(new TouchDownListener() {
			@Override
			public void onTouchDown(InputEvent event, float x, float y,
			                        int pointer, int button) {
				event.stop();
				// Only touches right of the board's width close the popup; touches on the board
				// are stopped without closing.
				if (x > buyBoard.getWidth())
					close();
			}
		});
		addActor(root);
	}
	public final void fadeOut(AlignedImage thisDay, float amount){
		thisDay.addAction(Actions.alpha(amount));
	}
	@Override
	public void draw(Batch batch, float alpha) {
		game.drawOverlay(batch, 0, 0, 1280, 720, .5f);
		super.draw(batch, alpha);
	}

	@Override
	public void hide(final GameAction onFinish) {
		// Called before the slide-out starts, so the popup counts as closed while it is still
		// moving off screen.
		game.onPopupClose();
		// Slides the 1280-wide root fully off to the left in 0.3s; super.hide, resumeMenu and
		// onClose wait until it is gone.
		root.addAction(Actions.sequence(Actions.moveTo(-1280, 0, .3f),
			Actions.run(new Runnable() {
				@Override public void run () {
					DailyBonusScreen.super.hide(onFinish);
					game.resumeMenu();
					if (onClose != null) onClose.run();
				}
			})));
	}

	@Override
	public void back () {
		close();
	}

	@Override
	public GameScreen enter(Stage prev, GameAction onStart) {
		root.addAction(Actions.sequence(Actions.moveTo(-1280, 0),
			Actions.moveTo(0, 0, .3f),
			Actions.run(new Runnable() {
				@Override public void run () {
					dismissing = true;
					game.setMenuEnabled(false);
					// On Saturday (6) or Sunday (0), the grid is scrolled down 150 so the lower
					// tiles for days 6 and 7 are in view.
					if (today >= 6 || today == 0)  dayGrid.setScrollY(150);
				}
			})));
		super.enter(prev, onStart);
		return this;
	}
}

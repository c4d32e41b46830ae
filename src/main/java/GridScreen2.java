import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridScreen2 extends GameScreen {

	// singleton instance for this minigame type
	public static GridScreen2 instance;
	private Vector effects = new Vector();
	private Vector movers = new Vector();
	Vector itemKeys;
	Vector markers;
	private Vector cells;
	MenuItem normalText;
	MenuItem hintText;
	private int gridX;
	private int gridY;
	private byte firstPick;
	private byte secondPick;
	private byte cursor;
	byte movingId;
	byte movingCell;
	byte currentSet;
	private byte moveCount;
	public static int tileWidth;
	public static int tileHeight;
	boolean[] matched;
	public byte[][] cellStates;
	byte[] markerKinds;
	public byte status;
	byte fadeTimer;
	byte phase;
	boolean inputLocked;
	boolean animating;
	boolean showWarning;
	boolean revealing;
	public boolean finished2;
	int[] hintCells;
	private Image background2;
	private static int cellWidth3;
	private static int cellHeight2;
	private static Point3[] softKeys;
	Vector debris;
	private MenuItem alertText;
	private static final String[] strings;

	public static GridScreen2 getInstance(Object[] args) {
		if (instance == null) {
			instance = new GridScreen2();
		}
		return instance;
	}

	public final void onEnter(Object[] args) {
		layoutButtons(new Object[0]);
		super.onEnter(new Object[0]);
	}

	public GridScreen2() {
		itemKeys = new Vector();
		markers = new Vector();
		cells = new Vector();
		firstPick = -1;
		secondPick = -1;

		matched = new boolean[6];
		cellStates = new byte[5][6];
		markerKinds = new byte[3];
		fadeTimer = 0;
		debris = new Vector();
		try {
			background2 = Image.createImage(Strings.getBasePath(new Object[0]) + strings[4]);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		resetArrays(new Object[0]);
		hintCells = null;
		normalText = new MenuItem(Strings.primaryLabel, 7);
		hintText = new MenuItem(Strings.secondaryLabel, 8);
		alertText = new MenuItem(Strings.primaryLabel, 9);
		if (GameScreen3.screenWidth <= 200) {
			tileWidth = (tileHeight = 12);
			cellHeight2 = (cellWidth3 = 32);
		}
		else {
			tileWidth = (tileHeight = 23);
			cellHeight2 = (cellWidth3 = 48);
			if (GameScreen2.scale == 2) {
				cellWidth3 = (cellHeight2 = 96);
			}
		}
		cells.removeAllElements();
		gridX = GameScreen3.screenWidth / 2 - cellWidth3 - cellWidth3 / 2 - 10;
		gridY = GameScreen3.screenHeight / 2 - cellHeight2 - 12;
		for (int i = 0; i < 6; ++i) {
			Rect rect = new Rect();
			rect.x = i;
			rect.width = gridX + i % 3 * (cellWidth3 + 10);
			rect.height = gridY + i / 3 * (cellHeight2 + 8);
			cells.addElement(rect);
		}
	}

	public final void onPointerPressed(Object[] args) {
		int key = ((Integer)args[0]).intValue();
		int key2 = ((Integer)args[1]).intValue();
        switch(key) {
            case 7:
                finishRound(new Object[0]);
                break;
            case 8:
				clearBoard(new Object[0]);
				debris.removeAllElements();
				GameScreen.finished = false;
				GameScreen.paused = false;
				GameScreen.gameOver = false;
				turnOwnerId = -1;
				hintCells = null;
				effects.removeAllElements();
				movers.removeAllElements();
				firstPick = -1;
				secondPick = -1;
                break;
            case 9:
                if (!inputLocked) {
					if (!matched[GameScreen.indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) })]) {
						phase = 1;
						endRound(new Object[0]);
					}
				} else if (firstPick != -1) {
					fireCommand.label = strings[0];
					firstPick = -1;
					rightCommand = normalText;
				}
                break;
        }
        Object[] args2 = { new Integer(key), new Integer(key2) };
        super.onPointerPressed(args2);
	}

	public final void layoutButtons(Object[] args) {
		super.layoutButtons(new Object[0]);
		if (GameScreen3.screenWidth > 150) {
			softKeys = new Point3[] { new Point3(20 * GameScreen2.scale, 50 + 30 * GameScreen2.scale, 6), new Point3(20 * GameScreen2.scale, GameScreen3.centerY + 60, 6), new Point3(GameScreen3.centerX, GameScreen3.bottomY - GameScreen3.lineCount - 10, 33), new Point3(GameScreen3.screenWidth - 14 * GameScreen2.scale, GameScreen3.centerY + 60, 10), new Point3(GameScreen3.screenWidth - 14 * GameScreen2.scale, 50 + 30 * GameScreen2.scale, 10) };
		}
		else {
			softKeys = new Point3[] { new Point3(20, 13, 6), new Point3(20, GameScreen3.centerY - 5, 6), new Point3(GameScreen3.centerX, GameScreen3.bottomY - GameScreen3.lineCount - 10, 33), new Point3(GameScreen3.screenWidth - 14, GameScreen3.centerY - 5, 10), new Point3(GameScreen3.screenWidth - 14, 13, 10) };
		}
	}

	private void resetArrays(Object[] args) {
		for (int i = 0; i < markerKinds.length; ++i) {
			markerKinds[i] = -1;
		}
		for (int j = 0; j < matched.length; ++j) {
			matched[j] = false;
		}
		for (int k = 0; k < cellStates.length; ++k) {
			for (int l = 0; l < cellStates[k].length; ++l) {
				cellStates[k][l] = 0;
			}
		}
	}

	private void resetGame(Object[] args) {
		firstPick = -1;
		secondPick = -1;
		movingId = 0;
		movingCell = 0;
		currentSet = 0;
		inputLocked = false;
		animating = false;
		showWarning = false;
		fadeTimer = 0;
		finished2 = false;
		effects.removeAllElements();
		movers.removeAllElements();
		markers.removeAllElements();
		moveCount = 0;
		revealing = false;
		GameScreen.paused = false;
		turnOwnerId = -1;
		phase = 0;
		GameScreen.gameOver = false;
		resetArrays(new Object[0]);
		for (int i = 0; i < cells.size(); ++i) {
			((Rect)cells.elementAt(i)).y = 0;
		}
	}

	private static void finishRound(Object[] args) {
		GameScreen.resetSelection(new Object[0]);
		GameScreen.gameOver = true;
		SendQueue.getInstance(new Object[0]).sendNotifyQuiet(new Object[0]);
	}

	private void spawnEffect(Object[] args) {
		Rect rect = (Rect)cells.elementAt(cursor);
		rect.y++;
		for (int i = 0; i < 6; ++i) {
			Rect rect2 = (Rect)cells.elementAt(i);
			int indexOfKey = indexOfKey(new Object[] { itemKeys, new Integer(GameScreen.indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) })) });
			effects.addElement(new ItemCounter(rect2.width + cellWidth3 / 2, rect2.height + cellHeight2 / 2, rect2.y, mapDirection(new Object[] { new Integer(indexOfKey) })));
		}
	}

	private void submitMove(Object[] args) {
		if (!animating) {
			GameScreen.resetSelection(new Object[0]);
			finished2 = true;
			SendQueue instance = SendQueue.getInstance(new Object[0]);
			byte firstPick = this.firstPick;
			byte secondPick = this.secondPick;
			Object[] args2 = { new Integer(firstPick), new Integer(secondPick) };
			instance.sendPairAlt(args2);
			GameScreen.gameOver = true;
			turnOwnerId = -1;
		}
	}

	private void endRound(Object[] args) {
		GameScreen.resetSelection(new Object[0]);
		finished2 = true;
		SendQueue instance = SendQueue.getInstance(new Object[0]);
		Vector cells = this.cells;
		instance.sendVectorItems(new Object[] { cells });
		effects.removeAllElements();
	}

	protected final void nextTurn(Object[] args) {
		super.nextTurn(new Object[0]);
		if (!GameScreen.paused && !GameScreen.gameOver) {
			resetGame(new Object[0]);
		}
	}

	public final void handleInput(Object[] args) {
		super.handleInput(new Object[0]);
		if (!matched[GameScreen.indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) })] && GameMidlet.profile.kind != GameScreen.currentPlayerId) {
			if (!finished2 && GameScreen.paused && !GameScreen.finished && cells.size() > 0 && GameScreen3.pointerEvent) {
				GameScreen3.pointerEvent = false;
				for (int i = 0; i < cells.size(); ++i) {
					Rect rect = (Rect)cells.elementAt(i);
					if (GameScreen3.pointerX >= rect.width && GameScreen3.pointerX <= rect.width + cellWidth3 && GameScreen3.pointerY >= rect.height && GameScreen3.pointerY <= rect.height + cellHeight2) {
						cursor = (byte)i;
						if (!inputLocked && !matched[GameScreen.indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) })]) {
							if (moveCount < 6) {
								spawnEffect(new Object[0]);
							}
							++moveCount;
						}
						else if (secondPick == -1) {
							if (firstPick == -1) {
								firstPick = cursor;
								fireCommand.label = strings[3];
								addItem(new Object[0]);
								break;
							}
							secondPick = cursor;
							submitMove(new Object[0]);
						}
						break;
					}
				}
			}
			if (GameScreen3.consumeKey(new Object[] { new Integer(6) })) {
				++cursor;
				if (cursor > 5) {
					cursor = 0;
				}
			}
			else if (GameScreen3.consumeKey(new Object[] { new Integer(4) })) {
				--cursor;
				if (cursor < 0) {
					cursor = 5;
				}
			}
			else if (GameScreen3.consumeKey(new Object[] { new Integer(8) })) {
				if (cursor / 3 <= 0) {
					cursor += 3;
				}
			}
			else if (GameScreen3.consumeKey(new Object[] { new Integer(2) }) && cursor > 2) {
				cursor -= 3;
			}
		}
	}

	public final void onHide(Object[] args) {
		super.onHide(new Object[0]);
		if (!GameScreen.paused && !GameScreen.gameOver) {
			updateIdle(new Object[0]);
			return;
		}
		GameScreen.elapsedSeconds = (int)(System.currentTimeMillis() / 1000L - GameScreen.turnStartTime);
		if ((GameScreen.paused && !GameScreen.finished && !GameScreen.gameOver) && GameScreen.pressCount - GameScreen.elapsedSeconds < 0L) {
			finished2 = true;
			if (GameMidlet.profile.kind != GameScreen.currentPlayerId) {
				if (phase == 0) {
					phase = 1;
					endRound(new Object[0]);
				}
				if (phase == 2) {
					phase = 3;
					finishRound(new Object[0]);
				}
			}
		}
		if (movers.size() > 0 && cells.size() > 0) {
			for (int i = 0; i < movers.size(); ++i) {
				Mover mover = (Mover)movers.elementAt(i);
				// move halfway towards the target, snapping once the step would be zero
				if (mover.x != mover.targetX) {
					if (mover.targetX - mover.x >> 1 == 0) {
						mover.x = mover.targetX;
					}
					else {
						mover.x += mover.targetX - mover.x >> 1;
					}
				}
				if (mover.y != mover.targetY) {
					if (mover.targetY - mover.y >> 1 == 0) {
						mover.y = mover.targetY;
					}
					else {
						mover.y += mover.targetY - mover.y >> 1;
					}
				}
				if (mover.moving && mover.x == mover.targetX && mover.y == mover.targetY) {
					mover.done = true;
				}
				if (mover.done) {
					movers.removeElement(mover);
					if (animating) {
						Rect rect = (Rect)cells.elementAt(movingCell);
						int indexOfKey = indexOfKey(new Object[] { itemKeys, new Integer(currentSet) });
						int x = rect.width;
						int y = rect.height;
						int x2 = rect.width;
						int y2 = rect.height;
						byte b = cellStates[currentSet][movingCell];
						int mapDirection = mapDirection(new Object[] { new Integer(indexOfKey) });
						byte movingCell2 = movingCell;
						Object[] args2 = { new Integer(x), new Integer(y), new Integer(x2), new Integer(y2), new Integer(b), new Integer(mapDirection), new Integer(movingCell2) };
						addMover(args2);
						animating = false;
					}
				}
			}
			Rect target = (Rect)cells.elementAt(movingCell);
			if (animating) {
				for (int i = 0; i < movers.size(); ++i) {
					Mover mover = (Mover)movers.elementAt(i);
					if (mover.id == movingId) {
						mover.targetX = target.width;
						mover.targetY = target.height;
						mover.moving = true;
					}
				}
			}
		}
		if (markers.size() > 0) {
			for (int j = 0; j < markers.size(); ++j) {
				Box box = (Box)markers.elementAt(j);
				if (!box.selected) {
					if (GameScreen3.tickCounter % 2 == 0) {
						++box.offsetX;
						if (box.offsetX > Box.frameSizes[box.width].length - 1) {
							box.offsetX = 0;
						}
					}
					box.offsetY = Box.frameSizes[box.width][box.offsetX];
				}
				else {
					box.offsetY = box.height;
				}
				if (revealing) {
					box.height = markerKinds[j];
					box.selected = true;
				}
			}
		}
		for (int k = 0; k < debris.size(); ++k) {
			Actor actor = (Actor)debris.elementAt(k);
			int n = actor.tileX - actor.x;
			int n2 = -(actor.tileY - actor.y);
			Object[] args3 = { new Integer(n), new Integer(n2) };
			int angle = GameUtils.angle(args3);
			Object[] args4 = { new Integer(angle - actor.frameCount) };
			if (GameUtils.abs(args4) > 10) {
				actor.frameCount -= actor.layer * actor.sortKey;
				actor.frameCount = GameUtils.normalizeAngle(new Object[] { new Integer(actor.frameCount) });
			}
			else {
				actor.frameCount = angle;
				actor.state += 2;
			}
			if (actor.animFrame >= 4) {
				actor.animFrame = 0;
			}
			++actor.animFrame;
			int n3 = actor.state * GameUtils.cos(new Object[] { new Integer(actor.frameCount) }) >> 10;
			int n4 = -(actor.state * GameUtils.sin(new Object[] { new Integer(actor.frameCount) })) >> 10;
			Object[] args5 = { new Integer(actor.x), new Integer(actor.y), new Integer(actor.tileX), new Integer(actor.tileY) };
			if (GameUtils.distance(args5) >= actor.state) {
				actor.x += n3;
				actor.y += n4;
			}
			else {
				debris.removeElement(actor);
			}
		}
	}

	protected final void confirm(Object[] args) {
		if (!inputLocked) {
			if (!matched[GameScreen.indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) })]) {
				if (moveCount < 6) {
					spawnEffect(new Object[0]);
				}
				++moveCount;
			}
		}
		else if (secondPick == -1) {
			if (firstPick == -1) {
				firstPick = cursor;
				fireCommand.label = strings[1];
				addItem(new Object[0]);
			}
			else {
				secondPick = cursor;
				submitMove(new Object[0]);
			}
		}
	}

	public final void paint(Object[] args) {
		Graphics graphics = (Graphics)args[0];
		paintOverlay(new Object[] { graphics });
		GameScreen3.resetClip(new Object[0]);
		for (int i = 0; i < debris.size(); ++i) {
			Actor actor = (Actor)debris.elementAt(i);
			if (actor.state >= 0) {
				Source fontMenu = GameScreen3.fontMenu;
				String string = new StringBuffer().append(actor.hitTimer).toString();
				int x = actor.x;
				int y = actor.y;
				Object[] args2 = { graphics, string, new Integer(x), new Integer(y), new Integer(2) };
				fontMenu.run(args2);
			}
		}
		super.paint(new Object[] { graphics });
	}

	public final void paintOverlay(Object[] args) {
		Graphics graphics = (Graphics)args[0];
		super.paintOverlay(new Object[] { graphics });
		if (GameScreen.paused || GameScreen.gameOver) {
			GameScreen3.resetClip(new Object[0]);
			if (cells.size() > 0) {
				if (firstPick != -1) {
					graphics.setColor(16777215);
					if (GameScreen3.tickCounter % 20 > 10) {
						graphics.fillRect(gridX + firstPick % 3 * (cellWidth3 + 10), gridY + firstPick / 3 * (cellHeight2 + 8), cellWidth3, cellHeight2);
					}
				}
				if (secondPick != -1) {
					graphics.setColor(1112500);
					if (GameScreen3.tickCounter % 20 > 10) {
						graphics.fillRect(gridX + secondPick % 3 * (cellWidth3 + 10), gridY + secondPick / 3 * (cellHeight2 + 8), cellWidth3, cellHeight2);
					}
				}
				for (int i = 0; i < cells.size(); ++i) {
					Rect rect = (Rect)cells.elementAt(i);
					int n = (GameScreen3.screenWidth > 200) ? 872 : 873;
					if (SaveManager.getSpriteSlot(new Object[] { new Integer((short)n) }).frame != -1) {
						int n2;
						if (GameScreen3.screenWidth > 200) {
							n2 = 872;
						}
						else {
							n2 = 873;
						}
						graphics.drawRegion(SaveManager.getSpriteSlot(new Object[] { new Integer((short)n2) }).image, 0, rect.x * cellHeight2, cellWidth3, cellHeight2, 0, gridX + i % 3 * (cellWidth3 + 10), gridY + i / 3 * (cellHeight2 + 8), 0);
					}
				}
			}
		}
		paintUnits(new Object[] { graphics });
		if (GameScreen.paused || GameScreen.gameOver) {
			GameScreen3.resetClip(new Object[0]);
			for (int j = 0; j < GameScreen.paintHud.size(); ++j) {
				MapActor unit = (MapActor)GameScreen.paintHud.elementAt(j);
				if (unit.kind == GameScreen.currentPlayerId || unit.kind != -1) {
					if (turnOwnerId != unit.kind || GameScreen3.tickCounter % 10 >= 5) {
						Source fontTitle = GameScreen3.fontTitle;
						String string = new StringBuffer().append(unit.getActiveStat(new Object[0])).append(Strings.getSuffix(new Object[0])).toString();
						int x = unit.x;
						int n3 = unit.y + 5;
						Object[] args2 = { graphics, string, new Integer(x), new Integer(n3), new Integer(2) };
						fontTitle.run(args2);
					}
					int indexOfKey = indexOfKey(new Object[] { itemKeys, new Integer(GameScreen.indexOfUnit(new Object[] { new Integer(unit.kind) })) });
					if (indexOfKey != -1 && SaveManager.getSpriteSlot(new Object[] { new Integer(871) }).frame != -1) {
						graphics.drawRegion(SaveManager.getSpriteSlot(new Object[] { new Integer(871) }).image, 0, mapDirection(new Object[] { new Integer(indexOfKey) }) * 12, 12, 12, 0, unit.x, unit.y + 5 + GameScreen2.pageOffset, 17);
					}
				}
			}
			if (GameScreen.paused || GameScreen.gameOver) {
				int remaining = (int)(GameScreen.pressCount - GameScreen.elapsedSeconds);
				if (remaining > 0 && !GameScreen.finished && markers.size() <= 0) {
					Source fontMenu = GameScreen3.fontMenu;
					String string = new StringBuffer().append(remaining).toString();
					Object[] args2 = { graphics, string, new Integer(GameScreen3.centerX), new Integer(10), new Integer(2) };
					fontMenu.run(args2);
				}
				if (showWarning) {
					if (fadeTimer < 100) {
						++fadeTimer;
					}
					else {
						fadeTimer = 100;
					}
					if (fadeTimer < 50) {
						Source fontSmall = GameScreen3.fontSmall;
						String s = strings[2];
						int i6 = GameScreen3.centerX;
						int n8 = gridY - 40;
						Object[] args3 = { graphics, s, new Integer(i6), new Integer(n8), new Integer(2) };
						fontSmall.run(args3);
					}
				}
			}
			if (effects.size() > 0) {
				for (int l = 0; l < effects.size(); ++l) {
					ItemCounter itemCounter = (ItemCounter)effects.elementAt(l);
					if (itemCounter.count > 0) {
						itemCounter.draw(new Object[] { graphics });
					}
				}
			}
			if (movers.size() > 0) {
				for (int i7 = 0; i7 < movers.size(); ++i7) {
					Mover mover = (Mover)movers.elementAt(i7);
					if (mover.value > 0) {
						if (!mover.done) {
							Source source = GameScreen3.fontMenu;
							if (GameScreen3.screenWidth <= 200) {
								source = GameScreen3.fontTitle;
							}
							if (GameScreen3.scale > 0) {
								source = GameScreen3.fontNormal;
							}
							int n9 = mover.x + cellWidth3 / 4 + mover.frame % 2 * cellWidth3 / 2;
							int n10 = mover.y + cellHeight2 / 4 + mover.frame / 2 * cellHeight2 / 2;
							int n11 = (GameScreen3.screenWidth > 200) ? 870 : 871;
							if (SaveManager.getSpriteSlot(new Object[] { new Integer((short)n11) }).frame != -1) {
								int n12;
								if (GameScreen3.screenWidth > 200) {
									n12 = 870;
								}
								else {
									n12 = 871;
								}
								graphics.drawRegion(SaveManager.getSpriteSlot(new Object[] { new Integer((short)n12) }).image, 0, mover.frame * tileHeight, tileWidth, tileHeight, 0, n9, n10, Graphics.HCENTER | Graphics.VCENTER);
							}
							String string2 = new StringBuffer().append(mover.value).toString();
							int n13 = n10 - source.size2(new Object[0]) / 2;
							Object[] args4 = { graphics, string2, new Integer(n9), new Integer(n13), new Integer(2) };
							source.run(args4);
						}
					}
				}
			}
			if (GameMidlet.profile.kind != GameScreen.currentPlayerId && GameScreen.paused) {
				if (markers.size() == 0) {
					graphics.drawImage(background2, gridX + cellWidth3 / 2 + cursor % 3 * (cellWidth3 + 10), gridY + cellHeight2 / 2 + cursor / 3 * (cellHeight2 + 8) + GameScreen3.tickCounter % 4 + 5, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			drawMarkers(new Object[] { graphics });
		}
	}

	private void drawMarkers(Object[] args) {
		Graphics graphics = (Graphics)args[0];
		if (markers.size() > 0) {
			for (int i = 0; i < markers.size(); ++i) {
				Box box = (Box)markers.elementAt(i);
				if (SaveManager.getSpriteSlot(new Object[] { new Integer(874) }).frame != -1) {
					graphics.drawRegion(SaveManager.getSpriteSlot(new Object[] { new Integer(874) }).image, 0, box.offsetY * Box.smallPad, Box.bigPad, Box.smallPad, 0, box.x, box.y, 17);
				}
			}
		}
	}

	private void addItem(Object[] args) {
		rightCommand = alertText;
		rightCommand.label = strings[7];
	}

	private static int indexOfKey(Object[] args) {
		Vector vector = (Vector)args[0];
		int key = ((Integer)args[1]).intValue();
		for (int i = 0; i < vector.size(); ++i) {
			if (((String)vector.elementAt(i)).equals(new StringBuffer().append(key).toString())) {
				return i;
			}
		}
		return -1;
	}

	private static int mapDirection(Object[] args) {
		switch (((Integer)args[0]).intValue()) {
			case 0: {
				return 3;
			}
			case 1: {
				return 0;
			}
			case 2: {
				return 1;
			}
			case 3: {
				return 2;
			}
			default: {
				return -1;
			}
		}
	}

	public final void showTitle(Object[] args) {
		rightCommand = alertText;
		fireCommand = GameScreen.menuOptions;
		fireCommand.label = strings[5];
		rightCommand.label = strings[6];
	}

	public final void rebuildKeys(Object[] args) {
		super.rebuildKeys(new Object[0]);
		itemKeys.removeAllElements();
		for (int i = 0; i < GameScreen.paintHud.size(); ++i) {
			if (((MapActor)GameScreen.paintHud.elementAt(i)).kind != GameScreen.currentPlayerId) {
				itemKeys.addElement(new StringBuffer().append(i).toString());
			}
		}
	}

	void addMarker(Object[] args) {
		int b_ = ((Integer)args[0]).intValue();
		int b_2 = ((Integer)args[1]).intValue();
		int b_3 = ((Integer)args[2]).intValue();
		int b_4 = ((Integer)args[3]).intValue();
		Box box = new Box(b_, b_2, b_3, b_4);
		markers.addElement(box);
	}

	private void addMover(Object[] args) {
		int b_ = ((Integer)args[0]).intValue();
		int b_2 = ((Integer)args[1]).intValue();
		int b_3 = ((Integer)args[2]).intValue();
		int b_4 = ((Integer)args[3]).intValue();
		int b_5 = ((Integer)args[4]).intValue();
		int b_6 = ((Integer)args[5]).intValue();
		int b_7 = ((Integer)args[6]).intValue();
		Mover mover = new Mover(b_, b_2, b_3, b_4, b_5, b_6, b_7);
		movers.addElement(mover);
	}

	void queueCellSprites(Object[] args) {
		for (int i = 0; i < 6; ++i) {
			Rect rect = (Rect)cells.elementAt(i);
			int indexOfKey = indexOfKey(new Object[] { itemKeys, new Integer(currentSet) });
			int x = rect.width;
			int y = rect.height;
			int x2 = rect.width;
			int y2 = rect.height;
			byte b = cellStates[currentSet][i];
			int mapDirection = mapDirection(new Object[] { new Integer(indexOfKey) });
			Object[] args2 = { new Integer(x), new Integer(y), new Integer(x2), new Integer(y2), new Integer(b), new Integer(mapDirection), new Integer(i) };
			addMover(args2);
		}
	}

	public final void startGame(Object[] array) {
		int n = ((Integer)array[0]).intValue();
		rebuildKeys(new Object[0]);
		GameScreen3.closeDialog(new Object[0]);
		resetGame(new Object[0]);
		GameScreen.clearFlags(new Object[0]);
		itemKeys.removeAllElements();
		assignUnits(new Object[0]);
		for (int n2 = 0; n2 < GameScreen.paintHud.size(); ++n2) {
			if (((MapActor)GameScreen.paintHud.elementAt(n2)).kind != GameScreen.currentPlayerId) {
				itemKeys.addElement(new StringBuffer().append(n2).toString());
			}
		}

		if (GameMidlet.profile.kind != GameScreen.currentPlayerId) {
			showTitle(new Object[0]);
		}
		else {
			fireCommand = null;
			rightCommand = null;
		}
		GameScreen.finished = false;
		GameScreen.paused = true;
		GameScreen.pressCount = n;
		GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
	}

	public final void assignUnits(Object[] array) {
		for (int n = 0; n < GameScreen.unitCount; ++n) {
			MapActor unit = (MapActor)GameScreen.paintHud.elementAt(n);
			if (unit.kind != -1) {
				unit.actionTimer = 0;
				unit.setFrame(new Object[] { new Integer(unit.frame = 0) });
				unit.setOrigin(new Object[] { new Integer(softKeys[GameScreen.computeLayout[n]].x), new Integer(softKeys[GameScreen.computeLayout[n]].y) });
				if (GameScreen.computeLayout[n] == 2 || GameScreen.computeLayout[n] == 3 || GameScreen.computeLayout[n] == 4) {
					unit.bufferedStep = Widget2.defaultState;
					unit.savedDirection = unit.bufferedStep;
				}
				else {
					unit.bufferedStep = 0;
					unit.savedDirection = 0;
				}
			}
		}
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 5;
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 103;
					break;
				case 2:
					mask = 58;
					break;
				case 3:
					mask = 73;
					break;
				case 4:
					mask = 106;
					break;
				case 5:
					mask = 125;
					break;
				default:
					mask = 5;
					break;
			}
			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	// decodes the packed string table
	static {
		String[] table = new String[8];
		int index = 0;
		String packed = "\u0013~:Z\u0004\u0016t>Z\u0009\u0016d>Me+\u0006.0\u0004\u0016t>Z\u000b9c%[Ci\u0014pa\"X";
		int length = "\u0013~:Z\u0004\u0016t>Z\u0009\u0016d>Me+\u0006.0\u0004\u0016t>Z\u000b9c%[Ci\u0014pa\"X".length();
		char chunkLength = '\u0004';
		int pos = -1;
		outer: while (true) {
			int key = 118;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String decoded = decode(key, toChars(chunk));
				switch (stage) {
					case 0:
						table[index++] = decoded;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							break;
						}
						strings = table;
						break outer;
					default:
						table[index++] = decoded;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "%A\u001dw\u0004\"F\u001ab\u0006%H\u001adA_";
						length = "%A\u001dw\u0004\"F\u001ab\u0006%H\u001adA_".length();
						chunkLength = '\u0004';
						pos = -1;
						break;
				}
				key = 78;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
}

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelSelectScreen extends GameCanvasScreen {

	public static LevelSelectScreen instance;
	public static TileSheet sheetRenderer;

	private static Image cellImage;
	private static Image starImage;
	private static Image lockOverlayImage;
	private static Image starOverlayImage;

	private int columns;
	Vector levels;
	private int offsetX;
	private int offsetY;

	private short cellSize;

	public static byte MODE_NORMAL = 1;
	public static byte MODE_BONUS = 2;
	public static byte mode;

	private MenuItem selectItem;
	public byte chapter;
	public static Image cursorImage4;

	int savedIndex;

	private static final String[] strings = new String[7];

	public static LevelSelectScreen getInstance(Object[] data) {
		if (instance == null) {
			instance = new LevelSelectScreen();
		}
		return instance;
	}

	public final void onEnter(Object[] data) {
		LevelSelectScreen2.checkPendingReset(new Object[0]);
		GameCanvasScreen.paintTransition(new Object[0]);
		selectedIndex = 0;
		GameScreen3.cache.loadTypeImage(new Object[] { new Integer(mode) });
		if (cellImage == null) {
			try {
				cellImage = Image.createImage(Strings.getImagePath(new Object[0])
						+ strings[4]);
				starImage = Image.createImage(Strings.getImagePath(new Object[0])
						+ strings[6]);
				lockOverlayImage = Image.createImage(Strings.getImagePath(new Object[0])
						+ strings[0]);
				starOverlayImage = Image.createImage(Strings.getImagePath(new Object[0])
						+ strings[3]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		GameScreen3.transitionState = 1;
		focused = true;
		GameMidlet.profile.pending = false;
		super.onEnter(new Object[0]);

	}

	public LevelSelectScreen() {
		String[] strings = getLabelTable();
		selectItem = new MenuItem(Strings.selectLabel, 1);
		rightCommand = new MenuItem(Strings.backLabel, 2);

		if (GameScreen3.scale != 0) {
			fireCommand = new MenuItem(Strings.openLabel, 5);
			if (strings == null)
				fireCommand = selectItem;
		} else
			fireCommand = selectItem;
		leftCommand = new MenuItem(Strings.menuLabel, 6);
		cellSize = (short) (110 * GameScreen2.scale);
		if (GameScreen3.scale == 1) {
			cellSize = 95;
			if (strings != null) {
			}
		}
		if (GameScreen3.scale == 0) {
			cellSize = (short) (GameScreen3.screenWidth / 4);
			if (cellSize < 70)
				cellSize = (short) (GameScreen3.screenWidth / 3);
			if (GameScreen3.screenWidth < 180) {
				cellSize = (short) (GameScreen3.screenWidth / 2);
			}
		}
		columns = GameScreen3.screenWidth / cellSize + 1;
		if (columns * cellSize > GameScreen3.screenWidth - cellSize / 2) {
			columns--;
		}
		offsetX = cellSize / 2;
		offsetY = cellSize / 2;
		offsetY += 10;

		if (GameScreen3.screenWidth > columns * cellSize) {
			offsetX = (GameScreen3.screenWidth - columns * cellSize) / 2
					+ cellSize / 2;
		}
	}

	public final void onLeave(Object[] data) {
		GameScreen3.showDefaultError(new Object[0]);
		returnToMenu(new Object[0]);
	}

	public final void onHide(Object[] data) {
	}

	public final void onPointerPressed(Object[] data) {
		int x = ((Integer) data[0]).intValue();
		int y = ((Integer) data[1]).intValue();
		switch (x) {
		case 1: {
			StatusInfo info = (StatusInfo) levels.elementAt(selectedIndex);
			if (MapScreen2.paused && info.count > GameMidlet.profile.stats[3]) {
				getInstance(new Object[0]);
				showTutorial(new Object[0]);
				return;
			} else if (info.visible) {
				GameScreen3.menu.showWithListener(new Object[] {
						Strings.confirmText,
						new SendMessageAction(LevelSelectScreen.this), new Integer(2) });
				return;
			} else {
				SendQueue.getInstance(new Object[0]).sendByteByteString(
						new Object[] { new Integer(chapter),
								new Integer(info.kind), "" });
			}
			GameScreen3.showDefaultError(new Object[0]);
			return;
		}
		case 2: {
			returnToMenu(new Object[0]);
			return;
		}
		case 3: {
			int i = -1;
			onPointerDragged(new Object[] { new Integer(1), new Integer(i) });
			return;
		}
		case 4:
			openHelp(new Object[0]);
			break;
		case 5:
			GameScreen3.showDefaultError(new Object[0]);
			SendQueue.getInstance(new Object[0]).sendOpen(new Object[0]);
			break;
		case 6:
			Vector<MenuItem> v = new Vector<MenuItem>();
			v.addElement(new MenuItem(Strings.openLabel, 5));
			v.addElement(new MenuItem(strings[5],  6));
			v.addElement(MapScreen2.getInstance(new Object[]{}).exitButton);
			v.addElement(new MenuItem(Strings.sendLabel, 7));
			ItemListView.getInstance(new Object[]{}).showList(new Object[] {v, new Integer(0)});
			break;
		}

	}

	public final void onPointerDragged(Object[] data) {
		int x = ((Integer) data[0]).intValue();
		int y = ((Integer) data[1]).intValue();
		switch (x) {
		case 1: {
			GameScreen3.showError(new Object[] { Strings.waitText });
			SendQueue.getInstance(new Object[0]).sendMarkedValue(
					new Object[] { new Integer(chapter) });
			return;
		}
		case 3: {
			GameScreen3.showDefaultError(new Object[0]);
			PacketSender.getInstance(new Object[0]).sendOpcodeWithFlag(
					new Object[] { new Integer(GameMidlet.profile.kind) });
			return;
		}
		case 4:
			returnToMenu(new Object[0]);
			return;
		case 5:
			GameScreen3.showDefaultError(new Object[0]);
			SendQueue.getInstance(new Object[0]).sendOpen(new Object[0]);
			break;
		case 6:
			openHelp(new Object[0]);
			break;
		case 7:
			GameScreen3.showDefaultError(new Object[0]);
			PacketSender.getInstance(new Object[0]).sendOpcodeWithFlag(
					new Object[] { new Integer(GameMidlet.profile.kind) });

			break;
		}

	}

	private void openHelp(Object[] data) {
		GameScreen3.menu.showWithListener(new Object[] {
				Strings.helpText, new ParseValueAction(this),
				new Integer(3) });

	}

	public static void showTutorial(Object[] data) {
		GameScreen3.showChoiceWithText(new Object[] { strings[1],
				new RefreshAction3() });

	}

	private static void returnToMenu(Object[] data) {
		GameScreen3.scroller.dirty = false;
		SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
		GameScreen3.showDefaultError(new Object[0]);
	}

	public final void paint(Object[] data) {
		Graphics g = (Graphics) data[0];
		GameScreen3.resetClip(new Object[] {});
		ItemScreen
				.paintTitle(new Object[] {
						g,
						new StringBuffer(strings[2]).append(ItemScreen.message)
								.append(" ").append(chapter).toString() });
		paintTileMap(new Object[] { g });
		MenuItem temp = leftCommand;
		MenuItem temp2 = fireCommand;
		MenuItem temp3 = rightCommand;
		LevelSelectScreen2.drawOverlay(new Object[] { g, temp, temp2, temp3 });

	}

	private void paintTileMap(Object[] data) {
		Graphics g = (Graphics) data[0];
		LevelSelectScreen screen = this;
		String[] strings = getLabelTable();
		Graphics g2 = g;

		g2.translate(screen.offsetX, screen.offsetY);
		g2.translate(0, -ScrollController.fixedOffsetX);
		int startIdx = ScrollController.fixedOffsetX / screen.cellSize
				* screen.columns - screen.columns;
		if (startIdx < 0)
			startIdx = 0;
		int endIdx = startIdx
				+ GameScreen3.screenHeight / screen.cellSize * screen.columns
				+ (screen.columns << 1) - -screen.columns;
		if (endIdx > screen.levels.size())
			endIdx = screen.levels.size();
		boolean flag = true;
		int i;
		StatusInfo statusinfo;
		if (strings == null) {
			flag = false;
		}
		i = startIdx;

		// Without a label table the first cell is drawn before the bounds check.
		while (true) {
			if (flag) {
				if (i >= endIdx) {
					return;
				}
				flag = false;
				continue;
			}

			int x = i % screen.columns * screen.cellSize;
			int y = i / screen.columns * screen.cellSize;
			statusinfo = (StatusInfo) screen.levels.elementAt(i);
			if (!GameScreen3.hasPointer || !screen.focused) {
				if (i == screen.selectedIndex) {
					g2.drawImage(cursorImage4, x, y, 3);
				}
			}
			TileSheet tilesheet = sheetRenderer;
			int j = statusinfo.level;
			tilesheet.drawTile(new Object[] { new Integer(j), new Integer(x),
					new Integer(y), new Integer(0), new Integer(3), g2 });
			g2.drawImage(LevelSelectScreen.cellImage, x - screen.cellSize / 4, y
					- 30 * GameScreen2.scale, 3);
			GameScreen3.fontTitle
					.run(new Object[] {
							g2,
							(new StringBuilder()).append(statusinfo.kind)
									.toString(), new Integer(x - screen.cellSize
									/ 4),
							new Integer(y - 30 * GameScreen2.scale
									- GameScreen2.pageOffset / 2),
							new Integer(2) });
			if (statusinfo.count > 0) {
				GameScreen3.fontTitle.run(new Object[] { g2, statusinfo.text,
						new Integer(x),
						new Integer(y - 30 * GameScreen2.scale
								- GameScreen2.pageOffset / 2), new Integer(2) });
			}
			if (screen.mode == MODE_NORMAL) {
				if (statusinfo.mode < 4) {
					g2.drawImage(LevelSelectScreen.starImage, x + screen.cellSize
							/ 4, y - 30 * GameScreen2.scale, 3);
					GameScreen3.fontHighlight.run(new Object[] { g2,
							(new StringBuilder()).append(statusinfo.mode)
									.toString(), new Integer(x + screen.cellSize
									/ 4),
							new Integer(y - 30 * GameScreen2.scale
									- GameScreen2.pageOffset / 2), new Integer(2) });
				}
			}
			if (statusinfo.enabled) {
				g2.drawImage(LevelSelectScreen.starImage, x - screen.cellSize / 4, y
						+ screen.cellSize / 3, 3);
				g2.drawImage(LevelSelectScreen.lockOverlayImage, x - screen.cellSize
						/ 4, y + screen.cellSize / 3, 3);
			}
			if (statusinfo.visible) {
				g2.drawImage(LevelSelectScreen.starImage, x + screen.cellSize / 4, y
						+ screen.cellSize / 3, 3);
				g2.drawImage(LevelSelectScreen.starOverlayImage, x + screen.cellSize
						/ 4, y + screen.cellSize / 3, 3);
			}
			i++;
			flag = true;
		}

	}

	public final void handleInput(Object[] data) {
		if (LevelSelectScreen2.ready && GameScreen3.scale != 0) {
			GameScreen3.cache.updateButtonStates(new Object[] { leftCommand, fireCommand,
					rightCommand });
		} else {
			super.handleInput(new Object[0]);
		}
	}

	public final void updateScrollBounds(Object[] data) {
		boolean flag = false;
		int numRows = levels.size() / columns;
		flag = levels.size() % columns != 0;
		if (flag) {
			numRows++;
		}
		offsetY = 100 * GameScreen2.scale;
		if (GameScreen3.screenWidth < 200) {
			offsetY = 50;
		}
		GameScreen3.scroller.init(new Object[] {
				new Integer(offsetX - cellSize / 2),
				new Integer(offsetY - cellSize / 2), new Integer(cellSize),
				new Integer(cellSize), new Integer(columns * cellSize),
				new Integer(numRows * cellSize + 10),
				new Integer(columns * cellSize),
				new Integer(GameScreen3.screenHeight
						- (offsetY - cellSize / 2) - 4),
				new Integer(this.levels.size()) });

	}

	public final void setSelectedIndex(Object[] data) {
		int selectedIndex = ((Integer) data[0]).intValue();
		boolean flag = ((Boolean) data[1]).booleanValue();
		if (flag && this.selectedIndex == selectedIndex && selectItem != null) {
			selectItem.activate(new Object[] {});
		}
		if (selectedIndex >= 0 && selectedIndex < levels.size()) {
			super.setSelectedIndex(new Object[] { new Integer(selectedIndex),
					new Boolean(flag) });
		}
	}

	// Decodes the string table.
	static {
		int offset = 0;
		String str = ");\u0002b\u0006e9*=\u001f)\u001aT2$\u00066\u001bh\u0019_u$~\u0018b\u001c_9e?\u001acJJ' -\u0007'%qu11Tw\u0006[,k\u0006\u00121\u0006k\u000e\u001a\r6*\u0015u5U# ,Zw\u0004]\u000e);\u0002b\u0006e6 2\u0018)\u001aT2";
		int len = ");\u0002b\u0006e9*=\u001f)\u001aT2$\u00066\u001bh\u0019_u$~\u0018b\u001c_9e?\u001acJJ' -\u0007'%qu11Tw\u0006[,k\u0006\u00121\u0006k\u000e\u001a\r6*\u0015u5U# ,Zw\u0004]\u000e);\u0002b\u0006e6 2\u0018)\u001aT2".length();
		char firstChar = '\u000e';
		int idx = -1;
		outer:
		for (;;) {
			int encKey = 5;
			idx++;
			String part = str.substring(idx, idx + firstChar);
			int stage = -1;
			for (;;) {
				String decoded = decodeString10(encKey,
						decodeChars(part));
				switch (stage) {
				case 0:
					strings[offset++] = decoded;
					idx += firstChar;
					if (idx < len) {
						firstChar = str.charAt(idx);
						break;
					}
					break outer;

				default:
					strings[offset++] = decoded;
					idx += firstChar;
					if (idx < len) {
						firstChar = str.charAt(idx);
						continue outer;
					}
					str = "nHj\u0005e=U\u0008XD{\u001b*$UL";
					len = "nHj\u0005e=U\u0008XD{\u001b*$UL".length();
					firstChar = '\007';
					idx = -1;
					break;
				}
				encKey = 107;
				idx++;
				part = str.substring(idx, idx + firstChar);
				stage = 0;
			}
		}

		MODE_NORMAL = 1;
		MODE_BONUS = 2;
		mode = MODE_NORMAL;

	}

	/**
	 * Decodes a character array in place using a XOR cipher.
	 * 
	 * Each character is XORed with the given key combined with a mask
	 * chosen by the character's position modulo 7.
	 */
	private static String decodeString10(int regionId, char[] charArray) {
		int length = charArray.length;
		int key = regionId;
		int i = 0;
		for (;;) {
			int n = i;
			if (length <= n)
				break;
			int k;
			switch (i % 7) {
			  case 5:
				  k = 63;
				  break;
			  case 0:
				  k = 64;
				  break;
			  case 1:
				  k = 91;
				  break;
			  case 2:
				  k = 113;
				  break;
			  case 3:
				  k = 2;
				  break;
			  case 4:
				  k = 111;
				  break;
			  default:
				  k = 80;
				  break;
			}
			charArray[i] = (char) (charArray[i] ^ (key ^ k));
			i++;
		}

		return new String(charArray).intern();
	}

	private static char[] decodeChars(String keyString) {
		char[] chars = keyString.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x50;
		}
		return chars;
	}

}

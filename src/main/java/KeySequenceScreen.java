import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class KeySequenceScreen extends GameCanvasScreen {

	private static KeySequenceScreen instance;
	
	public Image banner;
	
	public TileSheet header;
	
	Arena actor = new Arena();

	int anchorX;
	int anchorY;
	
	long lastInputTime;
	
	int timeout;
	
	short selectedId;
	
	byte[] inputBuffer;
	
	Image[] frames;
	int frameIndex = 0;
	
	private MenuItem pauseState;
	MenuItem menuState;
	MenuItem playState;
	
	private int buttonX;
	private int buttonY;
	
	private static final String[] labels;
	
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "B$\u0006K6G~0\u000c";
		int length = "B$\u0006K6G~0\u000c".length();
		char chunkLength = '\u0002';
		int pos = -1;
		// each chunk is prefixed by the length of the next one
		while(true) {
			pos++;
			decoded[count++] = decodeString(67, decodeChars(encoded.substring(pos, pos + chunkLength)));
			if((pos += chunkLength) >= length) {
				break;
			}
			chunkLength = encoded.charAt(pos);
		}
		labels = decoded;
	}
	
	public static KeySequenceScreen getInstance(Object[] args) {
		if(instance == null) {
			return instance = new KeySequenceScreen();
		}
		return instance;
	}
	
	public KeySequenceScreen() {
		menuState = new MenuItem(Strings.menuCommandLabel, 0);
		playState = new MenuItem(Strings.playCommandLabel, 1);
		pauseState = new MenuItem(Strings.pauseCommandLabel, 2);
		fireCommand = menuState;
		ResourceArchive.load(new Object[]{Strings.sequenceArchive});
		banner = ResourceArchive.loadImage(new Object[]{labels[1]});
		header = TileSheet.loadTileSheet(new Object[]{labels[0], new Integer(14 * GameScreen2.scale), new Integer(14 * GameScreen2.scale)});
		ResourceArchive.unload(new Object[0]);
	}
	
	private void closeMenu(Object[] args) {
		String[] table = GameCanvasScreen.getLabelTable();
		GameMidlet.profile.restoreTile(new Object[0]);
		if(GameMidlet.profile.mode == 0) {
			GameMidlet.profile.x -= 18;
			if(table == null) {
				GameMidlet.profile.x += 18;
			}
		} else {
			GameMidlet.profile.x += 18;
		}
		GameMidlet.profile.y -= 10;
		Camera.setScrollMargin(new Object[]{new Integer(GameScreen3.screenWidth / 10)});
		MapScreen2.overlays.removeElement(actor);
		MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
	}

	public final boolean open(Object[] args) {
		int tileX = ((Integer)(args[0])).intValue();
		int tileY = ((Integer)(args[1])).intValue();
		String[] table = GameCanvasScreen.getLabelTable();
		buttonX = GameScreen3.screenHeight - GameScreen3.screenHeight / 4;
		if(buttonX > GameScreen3.screenHeight - 70 * GameScreen2.scale) {
			buttonX = GameScreen3.screenHeight - 70 * GameScreen2.scale;
		}
		buttonY = 60;
		if(buttonY < (GameScreen3.screenWidth - Config2.mapWidth * 24) / 2 + 50 * GameScreen2.scale) {
			buttonY = (GameScreen3.screenWidth - Config2.mapWidth * 24) / 2 + 50 * GameScreen2.scale;
		}
		frameIndex = 0;
		int index = Config2.lookupIndex(new Object[]{new Integer(tileX), new Integer(tileY)});
		if(Config2.table[index + 1] == 100 || Config2.table[index + 1] == 16 || Config2.table[index + 1] == 13) {
			GameMidlet.profile.mode = 0;
			buttonY = GameScreen3.screenWidth - buttonY;
			if(table == null) {
				GameMidlet.profile.mode = Widget2.defaultState;
			}
		} else {
			GameMidlet.profile.mode = Widget2.defaultState;
		}
		GameMidlet.profile.tryEnterTile(new Object[]{new Integer(tileX), new Integer(tileY)});
		PacketWriter writer;
		(writer = NetworkCommands.getInstance(new Object[0])).open(new Object[]{new Integer(86)});
		writer.close(new Object[0]);
		GameScreen3.showDefaultError(new Object[0]);
		rightCommand = pauseState;
		GameScreen3.clearKeyStates(new Object[0]);
		return true;
	}
	
	public final void onHide(Object[] args) {
		MapScreen2.getInstance(new Object[0]).onHide(new Object[0]);
		if(actor.pulling && !actor.caught) {
			if(frameIndex < inputBuffer.length && System.currentTimeMillis() - lastInputTime < 0L) {
				recordKey(new Object[]{new Integer(0)});
			}
			if(GameMidlet.profile.state == 2) {
				timeout--;
				if(timeout < 0) {
					timeout = 0;
					actor.selectAnchor(new Object[]{new Integer(1)});
				}
			}
		}
	}

	public final void onTick(Object[] args) {
		int keyCode = ((Integer)(args[0])).intValue();
		if(actor.pulling && !actor.caught) {
			// number keys 2, 4, 6 and 8 are flagged by their digit
			switch(keyCode) {
				case 50:
				case 52:
				case 54:
				case 56: {
					GameScreen3.keyPressedFlags[keyCode - 48] = true;
					break;
				}
				default:
					break;
			}
			return;
		}
		MapScreen2.getInstance(new Object[0]).onTick(new Object[]{new Integer(keyCode)});
	}
	
	public final void handleInput(Object[] args) {
		String[] table = GameCanvasScreen.getLabelTable();
		if(actor.pulling && !actor.caught) {
			if(GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
				recordKey(new Object[]{new Integer(2)});
				if(table != null) {
					super.handleInput(new Object[0]);
					return;
				}
			}
			if(GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
				recordKey(new Object[]{new Integer(1)});
				if(table != null) {
					super.handleInput(new Object[0]);
					return;
				}
			}
			if(GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
				recordKey(new Object[]{new Integer(3)});
				if(table != null) {
					super.handleInput(new Object[0]);
					return;
				}
			}
			if(GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
				recordKey(new Object[]{new Integer(4)});
			}
		}
		super.handleInput(new Object[0]);
	}

	public final void recordKey(Object[] args) {
		int key = ((Integer)(args[0])).intValue();
		lastInputTime = System.currentTimeMillis();
		if(frameIndex < inputBuffer.length) {
			inputBuffer[frameIndex] = (byte)key;
		}
		frameIndex++;
		if(GameMidlet.profile.state != 2) {
			actor.selectAnchor(new Object[]{new Integer(0)});
			timeout = 2;
		}
		if(frameIndex >= inputBuffer.length) {
			actor.selectAnchor(new Object[]{new Integer(0)});
			actor.caught = true;
			NetworkCommands.getInstance(new Object[0]).sendBytes(new Object[]{inputBuffer});
			GameScreen3.showDefaultError(new Object[0]);
		}
	}
	
	public final void paint(Object[] args) {
		Graphics g = (Graphics)(args[0]);
		MapScreen2.getInstance(new Object[0]).paintOverlay(new Object[]{g});
		String[] table = GameCanvasScreen.getLabelTable();
		GameScreen3.fontSmall.run(new Object[]{g, Strings.sequenceCountLabel + MessageFilter.prefixCount, new Integer(2), new Integer(0), new Integer(0)});
		if(actor.pulling && !actor.caught && selectedId != -1) {
			GameScreen3.resetClip(new Object[]{});
			g.translate(-Camera.getInstance(new Object[0]).cameraX, -Camera.getInstance(new Object[0]).cameraY);
			boolean paused = NetworkPinger.paused;
			g.setColor(8575990);
			if(frames != null && frameIndex < frames.length) {
				if(System.currentTimeMillis() - lastInputTime > 50L) {
					g.setColor(1423411);
					if(table == null) {
						g.setColor(15612731);
					}
				} else {
					g.setColor(15612731);
				}
				g.fillRoundRect(anchorX - 1, anchorY * GameScreen2.scale - 1, frames[frameIndex].getWidth() + 2, frames[frameIndex].getHeight() + 2, 5, 5);
				g.drawImage(frames[frameIndex], anchorX, anchorY * GameScreen2.scale, 0);
			}
		}
		super.paint(new Object[]{g});
	}
	
	public final void onSelect(Object[] args) {
		int option = ((Integer)(args[0])).intValue();
		switch(option) {
			case 0: {
				closeMenu(new Object[0]);
				break;
			}
			default:
				break;
		}
	}
	
	public static Arena findActor(Object[] args) {
		int id = ((Integer)(args[0])).intValue();
		String[] table = GameCanvasScreen.getLabelTable();
		int index = 0;
		boolean checkBounds = table != null;
		while(true) {
			if(checkBounds && index >= MapScreen2.overlays.size()) {
				return null;
			}
			Arena found;
			if((found = (Arena)(MapScreen2.overlays.elementAt(index))).player.kind == id) {
				return found;
			}
			index++;
			checkBounds = true;
		}
	}
	
	public final void onActorChanged(Object[] args) {
		int id = ((Integer)(args[0])).intValue();
		Arena found = findActor(new Object[]{new Integer(id)});
		if(id == GameMidlet.profile.kind) {
			fireCommand = menuState;
			rightCommand = pauseState;
			GameScreen3.closeDialog(new Object[0]);
			if(found != null) {
				onPointerPressed(new Object[]{new Integer(0), new Integer(0)});
			}
		}
		if(found != null) {
			if(found.caughtId > 0) {
				short powerId = (short)found.caughtId;
				Sprite3 entry;
				if((entry = (ShortHolderSubclass)(SaveManager.getEntryById(new Object[]{new Integer(powerId)}))) != null) {
					int effectX = found.player.x;
					int effectY = found.player.y + found.player.drawOffset - 50;
					SpriteDrawer3 region;
					short imageIndex = (region = SaveManager.tiles[entry.drawTile]).index;
					Image image = Image.createImage(SaveManager.getSpriteRecord(new Object[]{new Integer(imageIndex)}).image, region.srcX * GameScreen2.scale, region.srcY * GameScreen2.scale,
							region.width * GameScreen2.scale, region.height * GameScreen2.scale, 0);
					GameScreen3.addEffectWithImage(new Object[]{new Integer(1), new Integer(effectX), new Integer(effectY), image, new Integer(-1)});
				}
			}
			MapScreen2.overlays.removeElement(found);
		}
	}
	
	public final void onPointerPressed(Object[] args) {
		int command = ((Integer)(args[0])).intValue();
		int unused = ((Integer)(args[1])).intValue();
		switch(command) {
			case 0: {
				if(GameMidlet.profile.state != 2 && GameMidlet.profile.state != 13) {
					MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
				}
				PacketWriter writer;
				(writer = NetworkCommands.getInstance(new Object[0])).open(new Object[]{new Integer(82)});
				writer.close(new Object[0]);
				GameScreen3.showDefaultError(new Object[0]);
				fireCommand = null;
				return;
			}
			case 1: {
				NetworkCommands.getInstance(new Object[0]).sendEmpty(new Object[0]);
				GameScreen3.showDefaultError(new Object[0]);
				return;
			}
			case 2: {
				closeMenu(new Object[0]);
				NetworkCommands.getInstance(new Object[0]).sendEmpty(new Object[0]);
				break;
			}
			default:
				break;
		}
	}

	private static char[] decodeChars(final String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 0x29;
		}
		return chars;
	}

	private static String decodeString(int key, final char[] chars) {
		int index = 0;
		while(chars.length > index) {
			int mask;
			switch(index % 7) {
				case 0: {
					mask = 106;
					break;
				}
				case 1: {
					mask = 20;
					break;
				}
				case 2: {
					mask = 106;
					break;
				}
				case 3: {
					mask = 83;
					break;
				}
				case 4: {
					mask = 22;
					break;
				}
				case 5: {
					mask = 61;
					break;
				}
				default: {
					mask = 41;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		return new String(chars).intern();
	}

	public final void onPointerDragged(Object[] args) {
		int x = ((Integer)(args[0])).intValue();
		int y = ((Integer)(args[1])).intValue();
	}
}

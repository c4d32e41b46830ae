import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends GameCanvasScreen {

	public static SplashScreen instance;
	
	private static int timer;
	
	private static Image splashImage;
	
	private static final String[] labels3;
	
	static {
		String[] decoded = new String[5];
		int count = 0;
		String encoded = "\"&s\u000e\u0008K\u0017\"\u00070 d\u0015\u0014K\u0004\u00070 d\u0015\u0014K\u0004\n\"&u\u000c\u0004W<80s";
		int length = "\"&s\u000e\u0008K\u0017\"\u00070 d\u0015\u0014K\u0004\u00070 d\u0015\u0014K\u0004\n\"&u\u000c\u0004W<80s".length();
		char chunkLength = '\b';
		int pos = -1;
		// two packed tables: the first is decoded with key 54, the second with key 127
		int key = 54;
		while(true) {
			pos++;
			decoded[count++] = decodeString(key, decodeChars(encoded.substring(pos, pos + chunkLength)));
			if((pos += chunkLength) < length) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			if(key == 127) {
				break;
			}
			encoded = "n;`\u0003\u0006\\\u0017(";
			length = "n;`\u0003\u0006\\\u0017(".length();
			chunkLength = '\b';
			pos = -1;
			key = 127;
		}
		labels3 = decoded;
		timer = 20;
		try {
			splashImage = Image.createImage(Strings.getBasePath(new Object[0]).concat(CommandUtil.decodeIntArray(new Object[]{new int[]{162, 165, 155, 165, 64, 168, 164, 155}})));
		} catch(IOException ignored) {
		}
	}

	public static SplashScreen getInstance(Object[] args) {
		if(instance == null) {
			instance = new SplashScreen();
		}
		return instance;
	}
	
	public final void onEnter(Object[] args) {
		LevelSelectScreen2.ready = false;
		timer = 0;
		if(LevelSelectScreen2.state != 0) {
			splashImage = backgroundImage;
		}
		super.onEnter(new Object[0]);
		GameMenus.initOnce(new Object[0]);
	}
	
	public final void onPointerPressed(Object[] args) {
		int command = ((Integer)(args[0])).intValue();
		int unused = ((Integer)(args[1])).intValue();
		switch(command) {
			case 50: {
				resetScreen(new Object[]{new Integer(0)});
				return;
			}
			case 51: {
				resetScreen(new Object[]{new Integer(1)});
				break;
			}
			default:
				break;
		}
	}
	
	public final void onHide(Object[] args) {
		String[] table = GameCanvasScreen.getLabelTable();
		update: {
			if(timer > 51) {
				if(LevelSelectScreen2.state != 0) {
					if(LevelSelectScreen2.state != 2) {
						break update;
					}
					MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
					splashImage = null;
					LevelSelectScreen2.state = 0;
					GameScreen3.cache.releaseResources(new Object[0]);
					if(table != null) {
						break update;
					}
				}
				if(timer != 52) {
					break update;
				}
				// the settings first: loading them lays out the shared panel, which the server list entered below lays out again
				SettingsMenu.getInstance(new Object[0]).load(new Object[0]);
				MainMenuScreen menu = MainMenuScreen.getInstance(new Object[0]);
				DataInputStream stream;
				if((stream = SaveManager.openRecordStream(new Object[]{labels3[1]})) != null) {
					String storedVersion = "";
					try {
						storedVersion = stream.readUTF();
						menu.selectedIndex = stream.readByte();
						menu.playerName = stream.readUTF();
						menu.soundEnabled = stream.readBoolean();
						if(menu.soundEnabled) {
							menu.nameField.setText(new Object[]{stream.readUTF()});
							menu.passwordField.setText(new Object[]{stream.readUTF()});
						}
						MainMenuScreen.launchCount = stream.readInt();
						MainMenuScreen.dataChanged = stream.readBoolean();
						stream.close();
					} catch(Exception ignored) {
						SaveManager.deleteRecord(new Object[]{labels3[2]});
					}
					if(!MainMenuScreen.dataChanged) {
						SaveManager.deleteRecord(new Object[]{labels3[0]});
					}
					if(!labels3[4].equals(storedVersion)) {
						SaveManager.clearAllRecords(new Object[0]);
					}
					if(menu.soundEnabled && !menu.nameField.text.equals("") && !menu.passwordField.text.equals("")) {
						MapScreen.getInstance(new Object[0]).onEnter(new Object[0]);
					}
				}
				if(!MainMenuScreen.dataChanged) {
					MainMenuScreen.dataChanged = true;
					SaveManager.deleteRecord(new Object[]{labels3[3]});
					SaveManager.loadLevelData(new Object[0]);
					resetScreen(new Object[]{new Integer(0)});
					if(table != null) {
						break update;
					}
				}
				SaveManager.loadLevelData(new Object[0]);
				MainMenuScreen.getInstance(new Object[0]).init(new Object[0]);
				if(MapScreen.getInstance(new Object[0]) != GameScreen3.currentScreen) {
					MainMenuScreen.getInstance(new Object[0]).onEnter(new Object[0]);
				}
				splashImage = null;
				if(table != null) {
					break update;
				}
			}
			if(LevelSelectScreen2.state != 0 && timer == 0) {
				MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
				splashImage = null;
				LevelSelectScreen2.state = 0;
				GameScreen3.cache.releaseResources(new Object[0]);
			}
		}
		timer++;
	}
	
	private static void resetScreen(Object[] args) {
		int slotValue = ((Integer)(args[0])).intValue();
		GameScreen3.showDefaultError(new Object[0]);
		SettingsMenu.getInstance(new Object[0]).slotValues[4] = slotValue;
		SettingsMenu.getInstance(new Object[0]).save(new Object[]{new Integer(0)});
		MainMenuScreen.getInstance(new Object[0]).init(new Object[0]);
		MainMenuScreen.getInstance(new Object[0]).onEnter(new Object[0]);
		splashImage = null;
	}
	
	public final void paint(Object[] args) {
		Graphics g = (Graphics)(args[0]);
		int width = GameScreen3.screenWidth;
		int height = ((BaseCanvas)(GameScreen3.instance)).getHeight();
		PagedMenu.fillRectangle(new Object[]{new Integer(0), new Integer(0), new Integer(width), new Integer(height), new Integer(0), g});
		if(timer > 1 && splashImage != null) {
			g.drawImage(splashImage, GameScreen3.screenWidth >> 1, GameScreen3.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
	
	private static char[] decodeChars(final String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 0x46;
		}
		return chars;
	}

	private static String decodeString(int key, final char[] chars) {
		int index = 0;
		while(chars.length > index) {
			int mask;
			switch(index % 7) {
				case 0: {
					mask = 103;
					break;
				}
				case 1: {
					mask = 117;
					break;
				}
				case 2: {
					mask = 49;
					break;
				}
				case 3: {
					mask = 76;
					break;
				}
				case 4: {
					mask = 87;
					break;
				}
				case 5: {
					mask = 19;
					break;
				}
				default: {
					mask = 70;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		return new String(chars).intern();
	}
}

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BubbleEffect extends ManagedObject {
	private static final String[] strings;
	public int secondsElapsed;
	private byte type;
	private int count;
	private int startTime;
	private Vector items;
	private static TileSheet largeSprite;
	private static TileSheet smallSprite;
	private static int speed;
	private static int spawnTimer;
	private static int scale;

	static {
		final String s = "gv\u0014\u0011E\u0005xz\u0007\u001aL";
		int n = -1;
		final int length = s.length();
		char c = '\u0005';
		final String[] decoded = new String[2];
		int n2 = 0;
		while (true) {
			decoded[n2++] = decryptString(19, toXorChars(s.substring(++n, n + c).toCharArray(), (byte)(108)));
			if ((n += c) >= length) {
				break;
			}
			c = s.charAt(n);
		}
		strings = decoded;
		BubbleEffect.speed = 5;
		BubbleEffect.scale = GameUtils.randomPick(new Object[] { new Integer(1), new Integer(-1) });
	}

	public final void unregister(final Object[] array) {
		super.unregister(new Object[0]);
	}

	public BubbleEffect(final int n, final int n2) {
		this.type = 0;
		this.count = 0;
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		this.items = new Vector();
		this.type = (byte)n;
		this.count = n2 * 10;
		if (GameScreen2.scale == 1) {
			this.count = n2 * 5;
		}
		this.startTime = (int)(System.currentTimeMillis() / 1000L);
		// without a label table each setup also runs the ones below it
		switch (n) {
			case 0: {
				this.count = GameScreen3.screenWidth * GameScreen3.screenHeight / 1000 + 50;
				if (labelTable != null) {
					break;
				}
			}
			case 1: {
				this.count = 30;
				if (BubbleEffect.largeSprite != null) {
					break;
				}
				ResourceArchive.load(new Object[] { Strings.effectsArchive });
				BubbleEffect.largeSprite = TileSheet.loadTileSheet(new Object[] { this.strings[0], new Integer(GameScreen2.scale * 16), new Integer(GameScreen2.scale * 10) });
				ResourceArchive.unload(new Object[0]);
				if (labelTable != null) {
					break;
				}
			}
			case 3: {
				this.count = GameScreen3.screenWidth * GameScreen3.screenHeight / 1000;
				ResourceArchive.load(new Object[] { Strings.effectsArchive });
				BubbleEffect.smallSprite = TileSheet.loadTileSheet(new Object[] { this.strings[1], new Integer(GameScreen2.scale * 5), new Integer(GameScreen2.scale * 5) });
				ResourceArchive.unload(new Object[0]);
				break;
			}
		}
		for (int i = 0; i < this.count; ++i) {
			final Actor actor = new Actor(0, (Camera.getInstance(new Object[0]).cameraY - (GameScreen3.screenHeight << 1) + GameUtils.randomInt(new Object[] { new Integer(GameScreen3.screenHeight << 1) })) * 10);
			actor.x = (-GameScreen3.screenWidth / 2 + GameUtils.randomInt(new Object[] { new Integer(Config2.mapWidth * Config2.tileSize + GameScreen3.screenWidth) })) * 10;
			if (n == 3 || this.type == 2) {
				actor.frameCount = GameUtils.randomInt(new Object[] { new Integer(3) });
				if (labelTable == null) {
					actor.frameCount = GameUtils.randomInt(new Object[] { new Integer(4) });
				}
			} else {
				actor.frameCount = GameUtils.randomInt(new Object[] { new Integer(4) });
			}
			actor.velocityX = 16 + (GameUtils.randomInt(new Object[] { new Integer(3) }) << 2);
			actor.startY = GameUtils.randomPick(new Object[] { new Integer(-1), new Integer(1) });
			actor.animFrame = GameUtils.randomInt(new Object[] { new Integer(actor.velocityX) });
			actor.state = (byte)GameUtils.randomInt(new Object[] { new Integer(20) });
			this.items.addElement(actor);
		}
		if (n == 2) {
			// order by depth layer
			for (int j = 0; j < this.items.size(); ++j) {
				Actor actor2 = (Actor)this.items.elementAt(j);
				for (int k = j + 1; k < this.items.size(); ++k) {
					final Actor actor3 = (Actor)this.items.elementAt(k);
					if (actor2.frameCount > actor3.frameCount) {
						this.items.setElementAt(actor2, k);
						this.items.setElementAt(actor3, j);
						actor2 = actor3;
					}
				}
			}
		}
	}

	public final void draw(final Object[] array) {
		final Graphics graphics = (Graphics)array[0];
		GameScreen3.resetClip(new Object[0]);
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		graphics.translate(-Camera.getInstance(new Object[0]).cameraX, -Camera.getInstance(new Object[0]).cameraY);
		switch (this.type) {
			case 0: {
				graphics.setColor(14540253);
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					graphics.fillRect(Camera.getInstance(new Object[0]).cameraX * ((2 - actor.frameCount) * 20) / 120 + actor.x / 10, actor.y / 10, 1, actor.frameCount + 1);
				}
				return;
			}
			case 1: {
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					if (actor.x * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraX && actor.x * GameScreen2.scale / 10 < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth && actor.y * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraY) {
						BubbleEffect.largeSprite.drawTile(new Object[] { new Integer(actor.animFrame / (actor.velocityX / 4)), new Integer(actor.x * GameScreen2.scale / 10), new Integer(actor.y * GameScreen2.scale / 10), new Integer(0), new Integer(3), graphics });
					}
				}
				return;
			}
			case 2: {
				if (this.slot == -1) {
					return;
				}
				final SpriteSheet trigger = SaveManager.findTrigger(new Object[] { new Integer(this.slot) });
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					actor.velocityY++;
					if (actor.x * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraX && actor.x * GameScreen2.scale / 10 < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth && actor.y * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraY && actor.y * GameScreen2.scale / 10 < Camera.getInstance(new Object[0]).cameraY + GameScreen3.bottomY) {
						if (trigger != null) {
							if (actor.velocityY >= trigger.frameIndices.length) {
								actor.velocityY = 0;
							}
							trigger.draw(new Object[] { graphics, new Integer(actor.x / 10), new Integer(actor.y / 10), new Integer(actor.velocityY) });
						}
						++actor.state;
						if (actor.state >= 20) {
							actor.state = 0;
						}
					}
				}
				return;
			}
			case 3: {
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					if (actor.x * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraX && actor.x * GameScreen2.scale / 10 < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth && actor.y * GameScreen2.scale / 10 > Camera.getInstance(new Object[0]).cameraY) {
						BubbleEffect.smallSprite.drawTileRow(new Object[] { new Integer(2 - actor.frameCount), new Integer(actor.x * GameScreen2.scale / 10), new Integer(actor.y * GameScreen2.scale / 10), new Integer(0), graphics });
					}
				}
				return;
			}
			default: {
				return;
			}
		}
	}

	public final void update(final Object[] array) {
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		int chance = 1;
		if (GameScreen3.tickCounter % 6 == 3) {
			chance = GameUtils.randomInt(new Object[] { new Integer(15) });
		}
		if (chance == 0 && BubbleEffect.speed == 5) {
			BubbleEffect.speed = 5 + GameUtils.randomInt(new Object[] { new Integer(20) });
			BubbleEffect.spawnTimer = 50 + GameUtils.randomInt(new Object[] { new Integer(100) });
		}
		if (BubbleEffect.spawnTimer > 0) {
			--BubbleEffect.spawnTimer;
		}
		if (BubbleEffect.spawnTimer == 0 && BubbleEffect.speed > 5 && GameScreen3.tickCounter % 4 == 2) {
			--BubbleEffect.speed;
		}
		switch (this.type) {
			case 0: {
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					actor.y += (actor.frameCount + 1) * 15 + (3 - actor.frameCount) * 3;
					actor.startX++;
					actor.x += actor.frameCount + 1 << 2;
					if (actor.y / 10 > Camera.getInstance(new Object[0]).cameraY + GameScreen3.screenHeight - (4 - actor.frameCount) * 50) {
						this.recycleItem(new Object[] { actor });
					}
					final int parallax = Camera.getInstance(new Object[0]).cameraX * ((2 - actor.frameCount) * 20) / 120;
					if (actor.x / 10 + parallax < Camera.getInstance(new Object[0]).cameraX - 10) {
						actor.x += (GameScreen3.screenWidth + 20) * 10;
					}
					if (actor.x / 10 + parallax > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth + 10) {
						actor.x -= (GameScreen3.screenWidth + 20) * 10;
					}
				}
				return;
			}
			case 1: {
				for (int j = 0; j < this.count; ++j) {
					final Actor actor = (Actor)this.items.elementAt(j);
					actor.y += 10;
					actor.x += actor.startY * 10 + BubbleEffect.speed * BubbleEffect.scale;
					++actor.animFrame;
					if (actor.animFrame >= actor.velocityX) {
						actor.animFrame = 0;
					}
					if (actor.y / 10 > Config2.mapHeight * Config2.tileSize - (4 - actor.frameCount) * 20) {
						this.recycleItem(new Object[] { actor });
					}
				}
				return;
			}
			case 2: {
				if (System.currentTimeMillis() / 1000L - this.startTime > this.secondsElapsed) {
					++this.secondsElapsed;
					for (int k = 0; k < 5; ++k) {
						this.items.removeElementAt(0);
						this.count = this.items.size();
						if (this.count == 0) {
							super.unregister(new Object[0]);
							return;
						}
					}
				}
				for (int i = 0; i < this.count; ++i) {
					final Actor actor = (Actor)this.items.elementAt(i);
					actor.y += (actor.frameCount + 2) * 5;
					actor.x += (actor.frameCount + 1 << 1) + BubbleEffect.speed * BubbleEffect.scale;
					if (actor.y / 10 > Config2.mapHeight * Config2.tileSize - (4 - actor.frameCount) * 20) {
						this.recycleItem(new Object[] { actor });
					}
				}
				return;
			}
			case 3: {
				for (int l = 0; l < this.count; ++l) {
					final Actor actor = (Actor)this.items.elementAt(l);
					actor.y += (actor.frameCount + 4) * 3;
					actor.x += (actor.frameCount + 1 << 1) + BubbleEffect.speed * BubbleEffect.scale;
					if (actor.y / 10 > Config2.mapHeight * Config2.tileSize - (4 - actor.frameCount) * 20) {
						this.recycleItem(new Object[] { actor });
					}
				}
				return;
			}
			default: {
				break;
			}
		}
	}

	private void recycleItem(final Object[] array) {
		final Actor actor = (Actor)array[0];
		if (this.active) {
			this.items.removeElement(actor);
			this.count = this.items.size();
			if (this.items.size() == 0) {
				super.unregister(new Object[0]);
			}
		} else {
			actor.y = (Camera.getInstance(new Object[0]).cameraY - GameScreen3.centerY + GameUtils.randomInt(new Object[] { new Integer(GameScreen3.screenHeight << 1) })) * 10;
			actor.x = (-GameScreen3.screenWidth / 2 + GameUtils.randomInt(new Object[] { new Integer(Config2.mapWidth * Config2.tileSize + GameScreen3.screenWidth) })) * 10;
		}
	}

	private static char[] toXorChars(final char[] array, final byte b) {
		if (array.length < 2) {
			array[0] = (char)(array[0] ^ b);
		}
		return array;
	}

	private static String decryptString(int n, final char[] array) {
		int length = array.length;
		final char[] array2 = array;
		int n2 = n;
		n = 0;
		while (length > n) {
			array2[n] = (char)(array2[n] ^ (n2 ^ (n % 7 != 0 ? n % 7 != 1 ? n % 7 != 2 ? n % 7 != 3 ? n % 7 != 4 ? n % 7 != 5 ? 108 : 114 : 51 : 101 : 117 : 4 : 24)));
			++n;
		}
		return new String(array2).intern();
	}
}

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

public final class GameDataLoader {
	private static byte tileCount;
	private static short[] tileValues;
	private static int revision;
	private static int flags;
	public static SpriteDrawer3[] tileDefs;
	public static SpriteDrawer2[] spriteDefs;
	public static Image[] images;
	private static CodeRecord[] sectionDefs;
	public static Vector frameDefs;
	public static Vector linkDefs;
	public static Vector regionDefs;
	public static Hashtable entryCache;
	public static int pendingCount;
	private static final String[] strings;

	public GameDataLoader() {
	}

	public static void reset(final Object[] args) {
		pendingCount = -1;
	}

	public static void load(final Object[] args) {
		final int tileset = ((Integer) args[0]).intValue();
		final short[] values = (short[]) args[1];
		final int newRevision = ((Integer) args[2]).intValue();
		final int newFlags = ((Integer) args[3]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		final byte[] header = GameUtils.loadRecord(new Object[] { strings[8] });
		if (header != null) {
			final ByteArrayInputStream bytes = new ByteArrayInputStream(header);
			final DataInputStream data = new DataInputStream(bytes);
			try {
				flags = data.readInt();
				revision = data.readInt();
			} catch (final IOException e) {
				SaveManager.deleteRecord(new Object[] { strings[4] });
			}
		}
		pendingCount = 0;
		images = new Image[tileset];
		if (!readHeader(new Object[0])) {
			tileCount = (byte) tileset;
			tileValues = values;
			revision = -1;
			flags = -1;
			for (int i = 0; (table == null && i == 0) || i < tileset; ++i) {
				CommandSender.getInstance(new Object[0]).sendSetup(new Object[] { new Integer((short) i) });
				++pendingCount;
			}
		} else if (tileCount > 0) {
			for (int i = 0; (table == null && i == 0) || i < tileCount; ++i) {
				final String name = strings[24].concat(String.valueOf(i));
				final byte[] imageData = GameUtils.loadRecord(new Object[] { name });
				images[i] = GameUtils.createImage(new Object[] { imageData });
			}
		}
		for (int i = 0; (table == null && i == 0) || i < tileCount; ++i) {
			if (values[i] != tileValues[i]) {
				CommandSender.getInstance(new Object[0]).sendSetup(new Object[] { new Integer((short) i) });
				++pendingCount;
			}
		}
		if (tileset - tileCount > 0) {
			final short[] old = tileValues;
			tileValues = new short[values.length];
			for (int j = 0; (table == null && j == 0) || j < old.length; ++j) {
				tileValues[j] = old[j];
			}
			for (int j = tileCount; (table == null && j == tileCount) || j < tileset; ++j) {
				CommandSender.getInstance(new Object[0]).sendSetup(new Object[] { new Integer((short) j) });
				++pendingCount;
			}
			tileCount = (byte) tileset;
		}
		if (!tryLoadTileEntries(new Object[0])) {
			revision = newRevision;
			CommandSender.getInstance(new Object[0]).sendReset(new Object[0]);
			++pendingCount;
		} else if (revision != newRevision) {
			revision = newRevision;
			CommandSender.getInstance(new Object[0]).sendReset(new Object[0]);
			++pendingCount;
		}
		if (!tryLoadSpriteData(new Object[0])) {
			flags = newFlags;
			CommandSender.getInstance(new Object[0]).sendClose(new Object[0]);
			++pendingCount;
		} else if (flags != newFlags) {
			flags = newFlags;
			CommandSender.getInstance(new Object[0]).sendClose(new Object[0]);
			++pendingCount;
		}
		if (pendingCount == 0) {
			CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
		}
		GameUtils.updateChecksum(new Object[0]);
	}

	public static void updateEntry(final Object[] args) {
		final int index = ((Integer) args[0]).intValue();
		final int value = ((Integer) args[1]).intValue();
		final byte[] imageData = (byte[]) args[2];
		--pendingCount;
		final String[] table = GameCanvasScreen.getLabelTable();
		tileValues[index] = (short) value;
		images[index] = GameUtils.createImage(new Object[] { imageData });
		try {
			final String name = strings[21].concat(String.valueOf(index));
			GameUtils.saveRecord(new Object[] { name, imageData });
		} catch (Exception ex) {
		}
		final byte count = tileCount;
		final short[] values = tileValues;
		final int rev = revision;
		final int flag = flags;
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		final DataOutputStream output = new DataOutputStream(stream);
		try {
			output.writeByte(count);
			output.writeInt(rev);
			output.writeInt(flag);
			for (int i = 0; (table == null && i == 0) || i < count; ++i) {
				output.writeShort(values[i]);
			}
			final byte[] bytes = stream.toByteArray();
			GameUtils.saveRecord(new Object[] { strings[19], bytes });
			output.close();
		} catch (Exception ex2) {
		}
		if (pendingCount == 0) {
			CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
		}
	}

	public static void saveHeader(final Object[] args) {
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		final DataOutputStream output = new DataOutputStream(stream);
		try {
			output.writeInt(flags);
			output.writeInt(revision);
			final byte[] bytes = stream.toByteArray();
			GameUtils.saveRecord(new Object[] { strings[4], bytes });
			output.close();
		} catch (Exception ex) {
		}
	}

	private static void parseSpriteData(final Object[] args) throws IOException {
		final byte[] data = (byte[]) args[0];
		final ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		final String[] table = GameCanvasScreen.getLabelTable();
		final DataInputStream input = new DataInputStream(bytes);
		final short count = input.readShort();
		final SpriteDrawer2[] array = new SpriteDrawer2[count];
		for (int i = 0; (table == null && i == 0) || i < count; ++i) {
			array[i] = new SpriteDrawer2();
			array[i].flags = input.readByte();
			array[i].alias = input.readUTF();
			array[i].label = array[i].alias.toLowerCase();
			array[i].pixelData = new byte[2];
			array[i].pixelData[0] = input.readByte();
			array[i].pixelData[1] = input.readByte();
			array[i].frameWidth = input.readShort();
			array[i].originX = input.readShort();
			array[i].offsets[0] = input.readShort();
			array[i].frameCount = input.readShort();
			array[i].originY = input.readShort();
			array[i].frameIndices = new short[8];
			for (int j = 0; (table == null && j == 0) || j < array[i].frameIndices.length; ++j) {
				array[i].frameIndices[j] = input.readShort();
			}
		}
		final short sectionCount = input.readShort();
		sectionDefs = new CodeRecord[sectionCount];
		for (int k = 0; (table == null && k == 0) || k < sectionCount; ++k) {
			sectionDefs[k] = new CodeRecord();
			sectionDefs[k].code = input.readByte();
			sectionDefs[k].values[0] = input.readShort();
		}
		for (int l = 0; (table == null && l == 0) || l < count; ++l) {
			array[l].offsets[1] = input.readShort();
		}
		for (int l = 0; (table == null && l == 0) || l < sectionCount; ++l) {
			sectionDefs[l].values[1] = input.readShort();
		}
		final short histCount = input.readShort();
		frameDefs = new Vector();
		for (int j2 = 0; (table == null && j2 == 0) || j2 < histCount; ++j2) {
			final GameState state = new GameState();
			state.kindA = input.readByte();
			state.title = input.readUTF();
			state.label = input.readUTF();
			state.counters[0] = input.readInt();
			state.counters[1] = input.readShort();
			state.score = input.readShort();
			state.posX = input.readShort();
			for (int k2 = 0; (table == null && k2 == 0) || k2 < 3; ++k2) {
				state.slots[k2] = input.readShort();
			}
			for (int k2 = 0; (table == null && k2 == 0) || k2 < 3; ++k2) {
				for (int l2 = 0; (table == null && l2 == 0) || l2 < 12; ++l2) {
					state.tiles[k2][l2] = input.readByte();
				}
			}
			state.kindB = input.readByte();
			state.level = input.readByte();
			state.posY = input.readShort();
			state.targetIndex = input.readShort();
			state.lastIndex = input.readShort();
			frameDefs.addElement(state);
		}
		linkDefs = new Vector();
		final byte linkCount = input.readByte();
		for (int k3 = 0; (table == null && k3 == 0) || k3 < linkCount; ++k3) {
			final SpriteFrame2 link = new SpriteFrame2();
			link.visible = true;
			link.offsetX = input.readShort();
			link.regionId = input.readShort();
			link.typeA = input.readByte();
			link.typeB = input.readByte();
			link.label = input.readUTF();
			link.countB = input.readShort();
			link.countA = input.readShort();
			linkDefs.addElement(link);
		}
		final byte plainLinkCount = input.readByte();
		for (int k3 = 0; (table == null && k3 == 0) || k3 < plainLinkCount; ++k3) {
			final SpriteFrame2 link = new SpriteFrame2();
			link.visible = false;
			link.offsetX = input.readShort();
			link.regionId = input.readShort();
			link.label = input.readUTF();
			link.countB = input.readShort();
			link.countA = input.readShort();
			linkDefs.addElement(link);
		}
		final byte regionCount = input.readByte();
		final SpriteDrawer2[] array3 = new SpriteDrawer2[regionCount];
		for (int l3 = 0; (table == null && l3 == 0) || l3 < regionCount; ++l3) {
			array3[l3] = new SpriteDrawer2();
			array3[l3].visible = true;
			array3[l3].flags = input.readShort();
			array3[l3].alias = input.readUTF();
			array3[l3].label = array3[l3].alias.toLowerCase();
			array3[l3].frameWidth = input.readShort();
			array3[l3].offsets[0] = input.readShort();
			array3[l3].offsets[1] = input.readShort();
			array3[l3].currentFrame = input.readShort();
			array3[l3].originY = input.readShort();
			array3[l3].layer = input.readByte();
			array3[l3].frameIndices = new short[8];
			for (int i2 = 0; (table == null && i2 == 0) || i2 < array3[l3].frameIndices.length; ++i2) {
				array3[l3].frameIndices[i2] = input.readShort();
			}
		}
		final short tileCount = input.readShort();
		regionDefs = new Vector();
		for (int j3 = 0; (table == null && j3 == 0) || j3 < tileCount; ++j3) {
			final TileSet region = new TileSet();
			region.width = input.readShort();
			region.label = input.readUTF();
			region.height = input.readShort();
			region.depth = input.readShort();
			final short length = input.readShort();
			region.tiles = new short[length];
			region.tileIndex = new short[length];
			for (int k4 = 0; (table == null && k4 == 0) || k4 < length; ++k4) {
				region.tiles[k4] = input.readShort();
				region.tileIndex[k4] = input.readShort();
			}
			regionDefs.addElement(region);
		}
		spriteDefs = new SpriteDrawer2[count + regionCount];
		for (int i3 = 0; (table == null && i3 == 0) || i3 < count; ++i3) {
			spriteDefs[i3] = array[i3];
		}
		for (int i3 = count; (table == null && i3 == count) || i3 < count + regionCount; ++i3) {
			spriteDefs[i3] = array3[i3 - count];
		}
	}

	// Builds the registration key from device data and system properties.
	public static void computeKey(final Object[] args) {
		GameMidlet.seed = (int) (System.currentTimeMillis() % 6L);
		BlankPageScreen.loadStrings(new Object[0]);
		Config.startLevel(new Object[0]);
		final String[] table = GameCanvasScreen.getLabelTable();
		PagedMenu.initTitles(new Object[0]);
		final String encoded = GameScreen3.shiftString(new Object[] { MapScreen3.enterMap, new Integer(8) });
		MapScreen3.enterMap = strings[16].concat(String.valueOf(encoded));
		final StringBuffer head = new StringBuffer(String.valueOf(MapScreen3.enterMap)).append(GameMidlet.secondaryText)
				.append(Decoration.hoverKind);
		MapScreen2.key = head
				.append(GameScreen3.shiftString(new Object[] { GameMidlet.primaryText, new Integer(-3) }))
				.toString();
		for (int i = 0; (table == null && i == 0)
				|| i < GameMidlet.primaryText.length() + GameMidlet.secondaryText.length(); ++i) {
			final StringBuffer current = new StringBuffer(String.valueOf(MapScreen2.key));
			final String lookup = new StringBuffer(String.valueOf(
					GameScreen3.shiftString(new Object[] { GameMidlet.primaryText, new Integer(-3) })))
					.append(GameScreen3.shiftString(new Object[] { GameMidlet.secondaryText, new Integer(2) }))
					.append(GameScreen3.shiftString(new Object[] {
							new StringBuffer(String.valueOf(BlankPageScreen.statusText)).append(i - 7).append("").toString(),
							new Integer(-3) }))
					.toString();
			final int offset = i - GameMidlet.seed;
			String part;
			resolve: {
				String property = System.getProperty(new StringBuffer(String.valueOf(lookup))
						.append(MapScreen3.enterMap.substring(3)).append(strings[11]).toString());
				if (property == null) {
					build: {
						if (offset % 2 == 0) {
							property = new StringBuffer(String.valueOf(GameMidlet.secondaryText)).append(strings[22])
									.append(GameMidlet.primaryText).append(strings[3]).append(GameMidlet.seed * 82)
									.append(strings[20]).append(offset).append(strings[18]).toString();
							if (table != null) {
								break build;
							}
						}
						if (offset % 3 == 0) {
							property = new StringBuffer(String.valueOf(GameMidlet.secondaryText)).append(strings[15])
									.append(GameMidlet.seed).append(GameMidlet.primaryText).append(strings[5])
									.append(GameMidlet.seed * 93).append(offset).append(strings[23]).toString();
							if (table != null) {
								break build;
							}
						}
						property = new StringBuffer(String.valueOf(GameMidlet.secondaryText)).append(strings[10])
								.append(GameMidlet.primaryText).append(GameMidlet.seed).append(strings[9])
								.append(GameMidlet.seed * 121).append(strings[0]).append(offset).append(strings[13])
								.toString();
					}
					MainMenuScreen.unusedText = new StringBuffer(String.valueOf(MainMenuScreen.unusedText)).append(GameMidlet.primaryText)
							.toString();
					if (table != null) {
						part = property;
						break resolve;
					}
				}
				MainMenuScreen.unusedText = new StringBuffer(String.valueOf(MainMenuScreen.unusedText)).append(BlankPageScreen.statusText).toString();
				part = new StringBuffer(strings[1]).append(GameMidlet.primaryText).append("")
						.append(GameScreen3.shiftString(new Object[] { property, new Integer(GameMidlet.seed) }))
						.append(offset).append(strings[7]).toString();
			}
			MapScreen2.key = current.append(part).toString();
			Decoration.hoverKind = new StringBuffer(String.valueOf(Decoration.hoverKind))
					.append(MapScreen2.key.substring(0, 2)).toString();
		}
		Config.startLevel(new Object[0]);
	}

	public static void storeSpriteData(final Object[] args) throws IOException, RecordStoreException {
		final byte[] data = (byte[]) args[0];
		--pendingCount;
		parseSpriteData(new Object[] { data });
		GameUtils.saveRecord(new Object[] { strings[17], data });
		if (pendingCount == 0) {
			CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
		}
	}

	private static boolean tryLoadSpriteData(final Object[] args) {
		final byte[] data = GameUtils.loadRecord(new Object[] { strings[14] });
		if (data != null) {
			try {
				parseSpriteData(new Object[] { data });
			} catch (final Exception e) {
				SaveManager.deleteRecord(new Object[] { strings[14] });
				return false;
			}
			return true;
		}
		return false;
	}

	private static void parseTileEntries(final Object[] args) throws IOException {
		final byte[] data = (byte[]) args[0];
		final ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		final String[] table = GameCanvasScreen.getLabelTable();
		final DataInputStream input = new DataInputStream(bytes);
		final short count = input.readShort();
		final Vector defs = new Vector();
		short maxX = 0;
		for (int i = 0; (table == null && i == 0) || i < count; ++i) {
			final SpriteDrawer3 frame = new SpriteDrawer3();
			frame.flags = input.readShort();
			if (frame.flags > maxX) {
				maxX = frame.flags;
			}
			frame.index = input.readShort();
			frame.srcX = input.readByte();
			frame.srcY = input.readByte();
			frame.width = input.readByte();
			frame.height = input.readByte();
			defs.addElement(frame);
		}
		tileDefs = new SpriteDrawer3[maxX + 1];
		for (int j = 0; (table == null && j == 0) || j < count; ++j) {
			final SpriteDrawer3 frame2 = (SpriteDrawer3) defs.elementAt(j);
			tileDefs[frame2.flags] = frame2;
		}
	}

	public static void storeTileEntries(final Object[] args) throws IOException, RecordStoreException {
		final byte[] data = (byte[]) args[0];
		--pendingCount;
		parseTileEntries(new Object[] { data });
		GameUtils.saveRecord(new Object[] { strings[6], data });
		if (pendingCount == 0) {
			CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
		}
	}

	private static boolean tryLoadTileEntries(final Object[] args) {
		final byte[] data = GameUtils.loadRecord(new Object[] { strings[2] });
		if (data != null) {
			try {
				parseTileEntries(new Object[] { data });
			} catch (final Exception e) {
				SaveManager.deleteRecord(new Object[] { strings[2] });
				return false;
			}
			return true;
		}
		return false;
	}

	private static boolean readHeader(final Object[] args) {
		final String[] table = GameCanvasScreen.getLabelTable();
		final DataInputStream stream = SaveManager.openRecordStream(new Object[] { strings[12] });
		if (stream != null) {
			try {
				tileCount = stream.readByte();
				revision = stream.readInt();
				flags = stream.readInt();
				tileValues = new short[tileCount];
				for (int i = 0; (table == null && i == 0) || i < tileCount; ++i) {
					tileValues[i] = stream.readShort();
				}
				stream.close();
			} catch (final IOException e) {
				SaveManager.deleteRecord(new Object[] { strings[12] });
				return false;
			}
			return true;
		}
		return false;
	}

	public static CodeRecord findSectionDef(final Object[] args) {
		final int targetId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		for (int i = 0; (table == null && i == 0) || i < sectionDefs.length; ++i) {
			if (sectionDefs[i].code == targetId) {
				return sectionDefs[i];
			}
		}
		return null;
	}

	public static SpriteDrawer2 findSpriteDef(final Object[] args) {
		final int targetId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		for (int i = 0; (table == null && i == 0) || i < spriteDefs.length; ++i) {
			if (targetId == spriteDefs[i].flags) {
				return spriteDefs[i];
			}
		}
		return null;
	}

	public static GameState findFrameDef(final Object[] args) {
		final int targetId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		for (int size = frameDefs.size(), i = 0; (table == null && i == 0) || i < size; ++i) {
			final GameState state = (GameState) frameDefs.elementAt(i);
			if (state.kindA == targetId) {
				return state;
			}
		}
		return null;
	}

	public static SpriteDrawer2 findSpriteById(final Object[] args) {
		final int targetId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		for (int i = 0; (table == null && i == 0) || i < spriteDefs.length; ++i) {
			if (spriteDefs[i].flags == targetId) {
				return spriteDefs[i];
			}
		}
		return null;
	}

	public static void drawTile(final Object[] args) {
		final Graphics g = (Graphics) args[0];
		final int imageId = ((Integer) args[1]).intValue();
		final int x = ((Integer) args[2]).intValue();
		final int y = ((Integer) args[3]).intValue();
		final int anchor = ((Integer) args[4]).intValue();
		if (getCacheEntry(new Object[] { new Integer((short) imageId) }).frame != -1) {
			g.drawImage(getCacheEntry(new Object[] { new Integer((short) imageId) }).image, x, y, anchor);
		}
	}

	public static ImageHolder getCacheEntry(final Object[] args) {
		final int imageId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		ImageHolder entry = (ImageHolder) entryCache.get(String.valueOf(imageId));
		if (entry == null) {
			entry = new ImageHolder();
			entryCache.put(String.valueOf(imageId), entry);
			CommandSender.getInstance(new Object[0]).sendStatus(new Object[] { new Integer(imageId) });
			if (table != null) {
				return entry;
			}
		}
		if (entry.frame >= 0) {
			entry.frame = (int) (System.currentTimeMillis() / 1000L);
		}
		return entry;
	}

	public static void pruneCache(final Object[] args) {
		final String[] table = GameCanvasScreen.getLabelTable();
		if (entryCache.size() > 50) {
			final Enumeration keys = entryCache.keys();
			boolean skipCheck = table == null;
			while (skipCheck || keys.hasMoreElements()) {
				skipCheck = false;
				final String key = (String) keys.nextElement();
				final ImageHolder entry = (ImageHolder) entryCache.get(key);
				if (entry.frame != -1
						&& System.currentTimeMillis() / 1000L - entry.frame > GameScreen3.maxObjects) {
					entryCache.remove(key);
				}
			}
		}
	}

	public static TileSet findRegionDef(final Object[] args) {
		final int targetId = ((Integer) args[0]).intValue();
		final String[] table = GameCanvasScreen.getLabelTable();
		for (int i = 0; (table == null && i == 0) || i < regionDefs.size(); ++i) {
			final TileSet region = (TileSet) regionDefs.elementAt(i);
			if (region.width == targetId) {
				return region;
			}
		}
		return null;
	}

	// Single-character chunks get an extra XOR before decoding.
	private static char[] xorShortString(final String str) {
		final char[] arr = str.toCharArray();
		if (arr.length < 2) {
			arr[0] ^= 0x6a;
		}
		return arr;
	}

	// XORs each character with the key and a repeating seven-value mask.
	private static String decryptString(final int key, final char[] arr) {
		for (int i = 0; i < arr.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 118;
				break;
			case 1:
				mask = 20;
				break;
			case 2:
				mask = 125;
				break;
			case 3:
				mask = 57;
				break;
			case 4:
				mask = 94;
				break;
			case 5:
				mask = 35;
				break;
			default:
				mask = 106;
				break;
			}
			arr[i] = (char) (arr[i] ^ (key ^ mask));
		}
		return new String(arr).intern();
	}

	// Decodes the string table, then sets up the shared collections.
	static {
		final String[] decoded = new String[25];
		int count = 0;
		String packed = "qQz\u00029\n\u000b&Y5x?i: Y<n\u0002\u007fR\u0008'Y\u0011x\u001bc+ \u0002\u007fS\u000b&Y5x?i: Y<n\u0001\u0003\u0008'Y\u0011x\u001bc+ \u0002\u007fT\u0002\u007fU\u0004|[<d\n'Y\u0010p\u001b`+\u0001U-\u0002\u007fV\u0008;D<p>b(!\u0002\u007fW";
		int packedLength = "qQz\u00029\n\u000b&Y5x?i: Y<n\u0002\u007fR\u0008'Y\u0011x\u001bc+ \u0002\u007fS\u000b&Y5x?i: Y<n\u0001\u0003\u0008'Y\u0011x\u001bc+ \u0002\u007fT\u0002\u007fU\u0004|[<d\n'Y\u0010p\u001b`+\u0001U-\u0002\u007fV\u0008;D<p>b(!\u0002\u007fW".length();
		char chunkLength = '\u0003';
		int pos = -1;
		outer: while (true) {
			int key = 36;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				final String value = decryptString(key, xorShortString(chunk));
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength) {
						chunkLength = packed.charAt(pos);
						break;
					}
					strings = decoded;
					frameDefs = new Vector();
					linkDefs = new Vector();
					regionDefs = new Vector();
					entryCache = new Hashtable();
					pendingCount = -1;
					break outer;
				default:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength) {
						chunkLength = packed.charAt(pos);
						continue outer;
					}
					packed = "\u0014a\n\u0013\u0008\u000fp\u0008D\nV\u001c\u0015\u0002Kl\n\u0013m$D/T\u001f5a\u0019\u0002Km\u0007\u0013m$D/T\u001f\u0002Kn\u0002Ko\u0007\u0013m$D/T\u001f";
					packedLength = "\u0014a\n\u0013\u0008\u000fp\u0008D\nV\u001c\u0015\u0002Kl\n\u0013m$D/T\u001f5a\u0019\u0002Km\u0007\u0013m$D/T\u001f\u0002Kn\u0002Ko\u0007\u0013m$D/T\u001f".length();
					chunkLength = '\u0004';
					pos = -1;
					break;
				}
				key = 16;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
}

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextDialog extends BaseScreen {

	public static TextDialog instance;

	private Vector lines = new Vector();

	private Vector images = new Vector();

	private Hashtable imageTable;

	private String title = "";

	private String body = "";

	private int left;

	private int top;

	private int width;

	private int height;

	private int lineX = 5;

	private int lineY = 5;

	private int contentWidth = 30;

	private byte type;

	private static int scrollTarget;

	private static int scrollOffset;

	private static int scrollVelocity;

	private static int scrollAccel;

	private static int maxScroll;

	private static int kineticDamping;

	private static int lineSpacing = 14;

	private int textOffset;

	private long lastTime;

	private int maxLineWidth = 0;

	private int dragStart = 0;

	private boolean dragging = false;

	private int flingSpeed;

	private int frameCount;

	private int touchFrame;

	private int touchY;

	public static TextDialog getInstance(final Object[] param) {
		if (TextDialog.instance == null) {
			TextDialog.instance = new TextDialog();
		}
		return TextDialog.instance;
	}

	public final void onPointerPressed(final Object[] param) {
		final int x = ((Integer) param[0]).intValue();
		((Integer) param[1]).intValue();
		switch (x) {
		case 0: {
			final PrintStream out = System.out;
			this.lines.removeAllElements();
			this.images.removeAllElements();
			this.imageTable.clear();
			GameScreen3.transitions = null;
			GameScreen3.closeDialog(new Object[0]);
			TextDialog.instance = null;
			return;
		}
		case 1:
			PacketSender.getInstance(new Object[0]).sendIntCommandE(
					new Object[] { new Integer(this.type) });
			break;
		}
	}

	public TextDialog() {
		this.updateSize(new Object[0]);
		this.rightCommand = new MenuItem(Strings.back, 0);
		TextDialog.lineSpacing = GameScreen2.pageIndex;
	}

	private void updateSize(final Object[] param) {
		this.width = GameScreen3.screenWidth - 20;
		this.height = GameScreen3.screenHeight - GameScreen3.lineCount - 20;
	}

	public final void refresh(final Object[] param) {
		this.updateSize(new Object[0]);
		this.setContent(new Object[] { this.imageTable, this.title, this.body,
				new Integer(this.type) });
	}

	private void splitLines(final Object[] param) {
		String text = (String) param[0];
		final String[] markers = GameCanvasScreen.getLabelTable();
		while (true) {
			final int idx = text.indexOf("\u0006");
			if (idx == -1) {
				break;
			}
			String sub = text.substring(0, idx);
			this.parseSegment(new Object[] { sub, "" });
			text = text.substring(idx + 1);
			final int nl = text.indexOf("\n");
			if (nl != -1) {
				sub = text.substring(0, nl);
				this.parseSegment(new Object[] { sub, "" });
				text = text.substring(nl + 1);
				if (markers != null) {
					continue;
				}
			}
			break;
		}
		this.parseSegment(new Object[] { text, "" });
	}

	private void parseSegment(final Object[] param) {
		String seg = (String) param[0];
		final String prefix = (String) param[1];
		final String[] markers = GameCanvasScreen.getLabelTable();
		while (true) {
			if (seg.equals("")) {
				return;
			}
			final int idx = seg.indexOf("\u0005");
			if (idx == -1) {
				break;
			}
			final String before = seg.substring(0, idx);
			if (!before.equals("")) {
				this.wrapLine(new Object[] { before, prefix, new Integer(0) });
			}
			// the character after the marker is the alignment code
			final int code = Integer.parseInt(seg.substring(idx + 1, idx + 2));
			seg = seg.substring(idx + 2, seg.length());
			final int nl = seg.indexOf("\n");
			if (nl != -1) {
				final String line = seg.substring(0, nl);
				this.wrapLine(new Object[] { line, prefix, new Integer(code) });
				seg = seg.substring(nl + 1);
				if (markers != null) {
					continue;
				}
			}
			this.wrapLine(new Object[] { seg, prefix, new Integer(code) });
			return;
		}
		this.wrapLine(new Object[] { seg, prefix, new Integer(0) });
	}

	private void wrapLine(final Object[] param) {
		String text = (String) param[0];
		final String pfx = (String) param[1];
		final int align = ((Integer) param[2]).intValue();
		final String[] markers = GameCanvasScreen.getLabelTable();
		String[] chunks = null;
		boolean smallFont = false;
		if (text.indexOf(TextDialog.marker) != -1) {
			smallFont = true;
			chunks = GameScreen3.fontTiny.getNames(new Object[] { text,
					new Integer(this.width - 30 - 8 * GameScreen2.scale) });
		}
		if (!smallFont || markers == null) {
			chunks = GameScreen3.fontNormal.getNames(new Object[] { text,
					new Integer(this.width - 30 - 8 * GameScreen2.scale) });
		}
		// without a label table the first chunk is taken before any bounds check
		boolean checkLength = markers != null;
		for (int i = 0; !checkLength || i < chunks.length; i++) {
			checkLength = true;
			int w;
			if (smallFont == true) {
				w = GameScreen3.fontTiny.getCount(new Object[] { chunks[i] });
			} else {
				w = GameScreen3.fontNormal.getCount(new Object[] { chunks[i] });
			}
			if (w > this.maxLineWidth) {
				this.maxLineWidth = w;
			}
			this.lineY += TextDialog.lineSpacing;
			final Ticker2 tk = new Ticker2(this.lineX, this.lineY, pfx
					+ chunks[i]);
			tk.offset = align;
			this.lines.addElement(tk);
		}
	}

	// Body markup (-58): \u0001 toggles between text and an image entry "imgId,type,sameLine";
	// in text, \u0002 ends a token (a hex token draws a rule line in that colour);
	// \u0006 splits a paragraph; \u0005 plus a digit sets the alignment (0 left, 1 right, 2 centre);
	// a line containing the marker character is drawn in the small font.
	public final void setContent(final Object[] param) {
		final Hashtable imgTable = (Hashtable) param[0];
		final String t = (String) param[1];
		String b = (String) param[2];
		final int barType = ((Integer) param[3]).intValue();
		this.frameCount = 0;
		final String[] markers = GameCanvasScreen.getLabelTable();
		this.fireCommand = null;
		if (barType != -1) {
			this.fireCommand = new MenuItem(Strings.confirm, 1);
		}
		this.type = (byte) barType;
		this.maxLineWidth = 0;
		this.contentWidth = GameScreen3.fontNormal.getCount(new Object[] { t })
				+ 20 * GameScreen2.scale;
		if (this.contentWidth < 50 + 20 * GameScreen2.scale) {
			this.contentWidth = 50 + 20 * GameScreen2.scale;
		}
		this.imageTable = imgTable;
		this.title = t;
		this.body = b;
		this.lines.removeAllElements();
		this.images.removeAllElements();
		// the body alternates between text segments and image entries
		boolean isImage = false;
		this.lineX = 0;
		this.lineY = -10;
		segments: while (true) {
			final int idx = b.indexOf("\u0001");
			if (idx == -1) {
				break;
			}
			String segment = b.substring(0, idx);
			b = b.substring(idx + 1, b.length());
			if (isImage) {
				// image entry: key,type,sameLine
				final int comma = segment.indexOf(",");
				final String key = segment.substring(0, comma);
				segment = segment.substring(comma + 1, segment.length());
				final int comma2 = segment.indexOf(",");
				final int imgType = Integer
						.parseInt(segment.substring(0, comma2));
				final boolean sameLine = Integer.parseInt(segment.substring(
						comma2 + 1, segment.length())) != 0;
				final int mode = (imgType == 17 ? 1 : 0) != 0 ? 1 : (imgType == 24 ? 2
						: 0);
				final Box b2 = new Box(Integer.parseInt(key), mode,
						this.lineY + TextDialog.lineSpacing + 5, imgType);
				final Image img = (Image) imageTable.get(new StringBuffer(
						String.valueOf(key)).toString());
				img.getWidth();
				b2.offsetX = img.getHeight();
				if (sameLine) {
					final Box prevBounds = (Box) this.images
							.elementAt(this.images.size() - 1);
					final int prevH = ((Image) imageTable.get(new StringBuffer(
							String.valueOf(prevBounds.x)).toString())).getHeight();
					if (img.getHeight() > prevH) {
						prevBounds.width += img.getHeight() - prevH;
					}
					b2.width = prevBounds.width + prevH - img.getHeight();
				}
				this.lineY = b2.width + img.getHeight() - 10;
				this.images.addElement(b2);
				segment = "";
			}
			isImage = isImage ? false : true;
			while (true) {
				final int pipe = segment.indexOf("\u0002");
				if (pipe != -1) {
					final String token = segment.substring(0, pipe);
					segment = segment.substring(pipe + 1, segment.length());
					try {
						Integer.parseInt(token, 16);
						final String colorLine = "\u0003".concat(String.valueOf(token));
						this.splitLines(new Object[] { colorLine });
						this.lineY -= TextDialog.lineSpacing / 2;
						continue;
					} catch (final Exception e) {
						this.splitLines(new Object[] { token });
						if (markers != null) {
							continue;
						}
					}
				}
				if (!segment.equals("")) {
					segment = segment.substring(0, segment.length() - 1);
					this.splitLines(new Object[] { segment });
				}
				if (b.indexOf("\u0001") != -1 || b.indexOf("\u0002") == -1) {
					continue segments;
				}
				segment = b;
				b = "";
				if (markers == null) {
					break;
				}
			}
			break;
		}
		this.splitLines(new Object[] { b });
		this.textOffset = 9 * GameScreen2.scale;
		if (this.maxLineWidth < 140 * GameScreen2.scale) {
			this.maxLineWidth = 140 * GameScreen2.scale;
		}
		if (this.maxLineWidth < 120 || this.maxLineWidth >= this.width - 30) {
		} else {
			this.width = this.maxLineWidth + 20 * GameScreen2.scale;
			this.textOffset = 10 * GameScreen2.scale;
		}
		if (this.lineY + 10 + (TextDialog.lineSpacing << 1) < this.height - 30) {
			this.height = this.lineY + 10 + (TextDialog.lineSpacing << 1) + 20;
		}
		if (this.height < 80 * GameScreen2.scale
				+ GameCanvasScreen.scrollLimit) {
			this.height = 80 * GameScreen2.scale
					+ GameCanvasScreen.scrollLimit;
		}
		TextDialog.maxScroll = this.lineY
				- ((this.height - PagedMenu.styleCode - 2
						* GameScreen2.frameCounter) - (TextDialog.lineSpacing << 1));
		if (TextDialog.maxScroll < 0) {
			TextDialog.maxScroll = 0;
		}
		TextDialog.scrollOffset = TextDialog.scrollTarget = 0;
		this.left = (GameScreen3.screenWidth - this.width) / 2;
		this.top = (GameScreen3.screenHeight - GameScreen3.lineCount - this.height) / 2;
		this.lastTime = System.currentTimeMillis();
	}

	public final void handleInput(final Object[] param) {
		final String[] markers = GameCanvasScreen.getLabelTable();
		if (System.currentTimeMillis() - this.lastTime >= 1000L) {
			this.lastTime = System.currentTimeMillis();
		}
		this.frameCount++;
		boolean keyDown = false;
		if (TextDialog.kineticDamping != 0) {
			TextDialog.kineticDamping += -TextDialog.kineticDamping >> 1;
		}
		if (TextDialog.kineticDamping == -1) {
			TextDialog.kineticDamping = 0;
		}
		if (GameScreen3.pointerEvent
				&& GameScreen3.isPointerInside(new Object[] {
						new Integer(this.left), new Integer(this.top),
						new Integer(this.width), new Integer(this.height) })
				&& !this.dragging) {
			this.dragStart = TextDialog.scrollOffset;
			this.dragging = true;
			this.flingSpeed = 0;
		}
		if (this.dragging) {
			final int delta = GameScreen3.remainingY(new Object[0]);
			if (GameScreen3.pointerDown) {
				if (GameScreen3.tickCounter % 3 == 0) {
					this.touchY = GameScreen3.pointerY;
					this.touchFrame = this.frameCount;
				}
				TextDialog.scrollTarget = this.dragStart + delta;
				this.flingSpeed = 0;
				if (TextDialog.scrollTarget < 0
						|| TextDialog.scrollTarget > TextDialog.maxScroll) {
					TextDialog.scrollTarget = this.dragStart + delta / 2;
				}
				TextDialog.scrollOffset = TextDialog.scrollTarget;
			}
			if (GameScreen3.pointerDragging) {
				this.dragging = false;
				final int frames = this.frameCount - this.touchFrame;
				final int dy = this.touchY - GameScreen3.pointerY;
				if (GameUtils.abs(new Object[] { new Integer(dy) }) > 40
						&& frames < 10 && TextDialog.scrollTarget > 0
						&& TextDialog.scrollTarget < TextDialog.maxScroll) {
					this.flingSpeed = dy / frames * 10;
				}
				this.touchFrame = -1;
				if (Math.abs(delta) < 10) {
					TextDialog.scrollTarget = this.dragStart + delta;
				}
			}
		}
		if (GameScreen3.keyDownStates[2]) {
			TextDialog.scrollTarget -= 14;
			keyDown = true;
		}
		if ((!keyDown || markers == null) && GameScreen3.keyDownStates[8]) {
			keyDown = true;
			TextDialog.scrollTarget += 14;
		}
		if (keyDown) {
			if (TextDialog.scrollTarget < 0) {
				TextDialog.scrollTarget = 0;
			}
			if (TextDialog.scrollTarget > TextDialog.maxScroll) {
				TextDialog.scrollTarget = TextDialog.maxScroll;
			}
		}
		settle: {
			if (this.flingSpeed != 0) {
				if (TextDialog.scrollOffset < 0
						|| TextDialog.scrollOffset > TextDialog.maxScroll) {
					this.flingSpeed -= this.flingSpeed / 4;
					TextDialog.scrollOffset += this.flingSpeed / 20;
					if (this.flingSpeed / 10 <= 1) {
						this.flingSpeed = 0;
					}
				}
				edges: {
					if (TextDialog.scrollOffset < 0) {
						if (TextDialog.scrollOffset >= -this.height / 2) {
							break edges;
						}
						TextDialog.scrollOffset = -this.height / 2;
						TextDialog.scrollTarget = 0;
						this.flingSpeed = 0;
						if (markers != null) {
							break edges;
						}
					}
					if (TextDialog.scrollOffset > TextDialog.maxScroll) {
						if (TextDialog.scrollOffset < TextDialog.maxScroll
								+ this.height / 2) {
							TextDialog.scrollOffset = TextDialog.maxScroll
									+ this.height / 2;
							TextDialog.scrollTarget = TextDialog.maxScroll;
							this.flingSpeed = 0;
							if (markers == null) {
								TextDialog.scrollOffset += this.flingSpeed / 10;
							}
						}
					} else {
						TextDialog.scrollOffset += this.flingSpeed / 10;
					}
				}
				TextDialog.scrollTarget = TextDialog.scrollOffset;
				this.flingSpeed -= this.flingSpeed / 10;
				if (this.flingSpeed / 10 != 0) {
					break settle;
				}
				this.flingSpeed = 0;
				if (markers != null) {
					break settle;
				}
			}
			if (TextDialog.scrollOffset < 0) {
				TextDialog.scrollTarget = 0;
				if (markers != null) {
					break settle;
				}
			}
			if (TextDialog.scrollOffset > TextDialog.maxScroll) {
				TextDialog.scrollTarget = TextDialog.maxScroll;
			}
		}
		if (TextDialog.scrollOffset != TextDialog.scrollTarget) {
			TextDialog.scrollAccel = TextDialog.scrollTarget
					- TextDialog.scrollOffset << 2;
			TextDialog.scrollVelocity += TextDialog.scrollAccel;
			TextDialog.scrollOffset += TextDialog.scrollVelocity >> 4;
			TextDialog.scrollVelocity &= 0xf;
		}
		super.handleInput(new Object[0]);
	}

	public final void paint(final Object[] param) {
		final Graphics g = (Graphics) param[0];
		GameScreen3.resetClip(new Object[] {});
		final String[] markers = GameCanvasScreen.getLabelTable();
		GameScreen3.cache.drawAnimatedMeter(new Object[] {
				g,
				new Integer(this.left),
				new Integer(this.top),
				new Integer(this.height),
				new Integer(this.width),
				new Integer(0), new Integer(0),
				new Integer(PagedMenu.getInstance(new Object[0]).rowHeight),
				new Integer(this.contentWidth), new Integer(PagedMenu.styleCode),
				new Integer(1), new Integer(1),
				PagedMenu.getInstance(new Object[0]).timers,
				PagedMenu.getInstance(new Object[0]).values, this.title });
		g.setClip(this.left + 4, this.top + PagedMenu.styleCode + 4
				* GameScreen2.scale, this.width - 8, (this.height - PagedMenu.styleCode)
				- 8 * GameScreen2.scale);
		g.translate(this.left + this.textOffset, this.top + PagedMenu.styleCode);
		g.translate(0, -TextDialog.scrollOffset);
		g.setColor(0);
		boolean checkLength = markers != null;
		for (int i = 0; !checkLength || i < this.lines.size(); i++) {
			checkLength = true;
			final Ticker2 line = (Ticker2) this.lines.elementAt(i);
			if (line.y <= TextDialog.scrollOffset - 10
					|| line.y >= TextDialog.scrollOffset + this.height) {
				continue;
			}
			if (line.text.length() > 2
					&& line.text.substring(0, 1).equals("\u0003")) {
				final int colorVal = Integer.parseInt(line.text.substring(1,
						line.text.length()), 16);
				PagedMenu.fillRectangle(new Object[] {
						new Integer(line.x),
						new Integer(line.y),
						new Integer(GameScreen3.screenWidth - line.x * 2),
						new Integer(1),
						new Integer(colorVal), g });
				if (markers != null) {
					continue;
				}
			}
			int x = line.x;
			if (line.offset == 2) {
				x += (this.width - 30) / 2 + 4;
			}
			if (line.offset == 1) {
				x += this.width - 30 + 10;
			}
			String displayText;
			if (line.text.length() > 2
					&& line.text.substring(0, 1).equals(TextDialog.marker)) {
				displayText = line.text.substring(1, line.text.length());
				GameScreen3.fontTiny.run(new Object[] { g, displayText,
						new Integer(x), new Integer(line.y),
						new Integer(line.offset) });
				if (markers != null) {
					continue;
				}
			}
			if (line.text.length() > 1
					&& line.text.substring(0, 1).equals("0")) {
				displayText = line.text.substring(1, line.text.length());
				g.setColor(8654855);
				final int rectW = GameScreen3.fontBold
						.getCount(new Object[] { displayText }) + 20;
				g.fillRect(x - rectW / 2, line.y + GameScreen2.pageCount / 2
						- GameScreen2.pageOffset / 2 - 1, rectW,
						GameScreen3.fontBold.size2(new Object[0]));
				displayText = line.text.substring(1, line.text.length());
				GameScreen3.fontBold.run(new Object[] { g, displayText,
						new Integer(x),
						new Integer(line.y + GameScreen2.pageCount / 2 - GameScreen2.pageIndex / 2),
						new Integer(line.offset) });
				if (markers != null) {
					continue;
				}
			}
			displayText = line.text;
			GameScreen3.fontNormal.run(new Object[] { g, displayText,
					new Integer(x), new Integer(line.y),
					new Integer(line.offset) });
		}
		checkLength = markers != null;
		for (int i = 0; !checkLength || i < this.images.size(); i++) {
			checkLength = true;
			final Box bounds = (Box) this.images.elementAt(i);
			if (!(bounds.width + bounds.offsetX <= TextDialog.scrollOffset)
					&& !(bounds.width >= TextDialog.scrollOffset
							+ this.height)) {
				g.drawImage((Image) this.imageTable.get(new StringBuffer(
						String.valueOf(bounds.x)).toString()), bounds.y
						* ((this.width - (this.textOffset << 1)) / 2),
						bounds.width, bounds.height);
			}
		}
		super.paint(new Object[] { g });
	}

	private static char[] charsFromString(final String str) {
		final char[] data = str.toCharArray();
		if (data.length < 2) {
			final int[] i = { 0 };
			data[i[0]] ^= 80;
		}
		return data;
	}

	private static String xorDecode(final int key, final char[] data) {
		for (int i = 0, k = key; i < data.length; i++) {
			final int chIdx = i;
			final int mask = i % 7;
			int j;
			switch (mask) {
			case 0:
				j = 65;
				break;
			case 1:
				j = 59;
				break;
			case 2:
				j = 6;
				break;
			case 3:
				j = 13;
				break;
			case 4:
				j = 49;
				break;
			case 5:
				j = 7;
				break;
			default:
				j = 80;
				break;
			}
			k = key ^ j;
			data[chIdx] = (char) (data[chIdx] ^ k);
		}
		return new String(data).intern();
	}

	private static final String marker = TextDialog.xorDecode(81,
			TextDialog.charsFromString(">"));
}

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayerSprite extends Patroller
{

  private Point3      flashPoint;
  private byte        flashTimer    = 0;

  private static final String[] textTable;

  // Unpacks the encoded text table: each entry is a length-prefixed chunk of the packed string
  static
  {
    String[] texts = new String[2];
    int index = 0;
    String packed = "\u0006\\'\u0002^\u0018";
    int textLen = "\u0006\\'\u0002^\u0018".length();
    char chunkLen = '\u0003';
    int pos = -1;
    while (true)
    {
      pos++;
      String txt = decode(123, toChars(packed.substring(pos, pos + chunkLen)));
      texts[index++] = txt;
      if ((pos += chunkLen) >= textLen)
        break;
      chunkLen = packed.charAt(pos);
    }
    textTable = texts;
  }

  public static int      POWER         = 5;

  public PlayerSprite(int x, byte y)
  {
    super(x, y);
    lastSeenFrame = 0;
    listIndex = 1;
    speed = 7;
    flashPoint = new Point3(-10, 0, GameUtils.randomInt(new Object[]
    { new Integer(8) }));
  }

  public final void update(Object[] args)
  {
    String[] settings = GameCanvasScreen.getLabelTable();
    if (flashPoint.z == 6 || flashPoint.x == -10)
    {

      flashPoint.x = this.x + (index == 2 && mode == 0 ? 3 : -3);
      flashPoint.y = this.y + 2;
    }
    flashPoint.z += 1;
    if (flashPoint.z <= 17 * (3 - index) && flashTimer <= 0)
    {
      ;
    }
    else
    {
      flashPoint.z = 0;
    }

    spriteFrame = GameDataLoader.findFrameDef(new Object[]
    { new Integer(type) }).tiles[state][frame];
    if (GameUtils.randomInt(new Object[]
    { new Integer(100) }) == 2 && flashTimer <= 0 && state == 0)
    {
      flashTimer = 8;
    }
    if (flashTimer > 0)
    {
      spriteFrame = (byte) (2 - flashTimer / 3 + 2);
      flashTimer--;
      yOffset = (byte) (flashTimer >= 4 ? 4 - flashTimer % 4 : flashTimer);
      yOffset += 5;
      yOffset = (byte) -yOffset;
      if (settings == null)
        yOffset = 0;
    }
    else
    {
      yOffset = 0;
    }
    super.update(new Object[0]);
  }

  public final void draw(Object[] args)
  {
    Graphics g = (Graphics) args[0];
    super.draw(new Object[]
    { g });
    if (flashPoint.z < 16)
    {
      g.setColor(Arena.palette[Config2.paletteIndex]);
      g.drawRoundRect((flashPoint.x - flashPoint.z / 2) * Entity.tileSize,
          (flashPoint.y - flashPoint.z / 4) * Entity.tileSize,
          flashPoint.z * Entity.tileSize,
          flashPoint.z / 2 * Entity.tileSize, flashPoint.z * Entity.tileSize,
          flashPoint.z * Entity.tileSize);
    }
  }

  public final void onDraw(Object[] args)
  {
    path = new Point3();
    path.x = MapScreen3.mapStart.x
        + GameUtils.randomInt(new Object[]
        { new Integer(MapScreen3.pondWidth - 1) }) * 24;
    originX = path.x;
    x = path.x;
    path.y = MapScreen3.mapStart.y + 12
        + GameUtils.randomInt(new Object[]
        { new Integer(2) }) * 24;
    originY = path.y;
    y = path.y;

    // the built text is never used
    new StringBuffer(textTable[1]).append(x).append(
        textTable[0]).append(y);

  }

  public final void createPath(Object[] args)
  {
    path = new Point3((MapScreen3.mapStart.x + 30) + GameUtils.randomInt(new Object[]
    { new Integer(MapScreen3.pondWidth - 2) }) * 24,
        (MapScreen3.mapStart.y + 12)
            + GameUtils.randomInt(new Object[]
            { new Integer(2) }) * 24);
  }

  public final void onRoute(Object[] args)
  {
    Point3 p3 = (Point3) args[0];
    path = new Point3(p3.x - 10 + GameUtils.randomInt(new Object[]
    { new Integer(20) }), p3.y - 10 + GameUtils.randomInt(new Object[]
    { new Integer(20) }));
  }

  public final boolean tryMove(Object[] args)
  {
    int dx = ((Integer) args[0]).intValue();
    int dy = ((Integer) args[1]).intValue();
    String[] settings = GameCanvasScreen.getLabelTable();
    if (state == -1)
    {
      deltaX = 0;
      deltaY = 0;
      return true;
    }
    switch (state)
    {
    case 0:
      break;
    case 1:
      break;
    default:
      deltaX = 0;
      deltaY = 0;
      return true;
    }
    state = 1;
    if (Config2.isBlocked(new Object[]
    { new Integer(originX + dx), new Integer(originY + dy) }))
    {
      deltaX = 0;
      deltaY = 0;
      return true;
    }
    if (dx != 0)
    {
      if (dx > 0)
      {
        deltaX = step;
        if (settings == null)
          deltaX = -step;
      }
      else
      {
        deltaX = -step;
      }
    }
    if (dy != 0)
    {
      if (dy > 0)
      {
        deltaY = step;
        if (settings != null)
        {
          return false;
        }
      }
      deltaY = -step;
    }
    return false;
  }

  public final Actor findTargetWaypoint(Object[] args)
  {
    Vector waypoints = MapScreen3.initItemStats[listIndex];
    int size = MapScreen3.initItemStats[listIndex].size();
    Actor wp = (Actor) waypoints.elementAt(GameUtils.randomInt(new Object[]
    { new Integer(size) }));
    if (!Config2.isBlocked(new Object[]
    { new Integer(wp.x), new Integer(wp.y) }) && wp.startX == 0)
      return wp;
    return null;
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x2b;
    return chars;
  }

  // XORs each char with the seed and a 7-step key cycle
  private static String decode(int seed, char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0:
        mask = 93;
        break;
      case 1:
        mask = 94;
        break;
      case 2:
        mask = 97;
        break;
      case 3:
        mask = 8;
        break;
      case 4:
        mask = 126;
        break;
      case 5:
        mask = 53;
        break;
      default:
        mask = 43;
        break;
      }
      chars[i] = (char) (chars[i] ^ (seed ^ mask));
    }
    return new String(chars).intern();
  }
}

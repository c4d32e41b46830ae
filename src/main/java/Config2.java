import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The current map: static map data (tile types, tile graphics, size, id), the object and
 * player lists with their lookups, and one instance (GameScreen3.effects) that loads,
 * updates and paints the map.
 *
 * Map data (resource "/maps/ID.map" or server message -93): byte width, byte height,
 * width*height tile-type bytes, then optionally width*height graphic-tile bytes (255 = none).
 * Tile types: 80 floor, 51 floor variant, 79/81/54/92 seats (90 = taken seat), 67 lying spot,
 * 100/16/13 fishing water, 66 bus stop (leave to the world map), >= 128 portal to map (type-128),
 * -2 outside the map.
 */
public final class Config2 {

    // ---- static map data ----
    public static int mapId = -1;
    public static int tileSize = 24;
    public static short mapWidth = 34;
    public static short mapHeight = 20;
    public static short[] table;
    public static short[] codes;
    public static short[] tileIds;
    public static TileSheet tiles;
    public static Image mapData;
    public static byte[] mapTypes = new byte[128];
    public static byte paletteIndex = 0;
    public static byte eventSlot = -1;
    public static int area = 0;
    public static int style = 0;

    // ---- object lists ----
    /** players, followers, creatures, drops (y-sorted, drawn with depth) */
    public static final Vector entities = new Vector();
    /** alias of entities (GameController) */
    public static final Vector actors = entities;
    /** static map objects (Decoration, SpriteItem, Crop, NameLabel ...) */
    public static final Vector displayList = new Vector();
    public static Vector layer2Items = new Vector();
    public static Vector layer3Items = new Vector();
    /** map effects (Effect records, message -84) */
    public static final Vector entries = new Vector();
    /** placed-object types (FrameData) and placements (SpriteItem) of message 50 */
    public static Vector frames;
    public static Vector mapItems;
    /** advertisement images: Point3 (z = imageId, angle = depth) */
    public static Vector markers;

    // ---- focus, images, saved state ----
    public static Entity focused;
    public static int selectedSide = -1;
    public static Image markerImage;
    public static Image focusImage;
    public static int pendingId = -1;
    public static int savedId = -1;
    public static int pendingState = -1;
    public static int pendingZone = -1;
    public static int pendingX = -1;
    public static int pendingY = -1;
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int lastCommand;
    public static Bouncer bouncer = new Bouncer();
    public static MenuItem backCommand;
    public static MenuItem nextCommand;
    private static Hashtable mapCache = new Hashtable();
    private static boolean portalUsed;

    // ---- instance (drag state) ----
    private int dragCameraX;
    private int dragCameraY;
    private boolean dragging;

    static {
        for (int i = 0; i < mapTypes.length; i++) {
            mapTypes[i] = -1;
        }
    }

    public Config2() {
        try {
            markerImage = Image.createImage("/shadow.png");
        } catch (Exception e) {
            markerImage = Image.createImage(12 * GameScreen2.scale, 4 * GameScreen2.scale);
        }
        try {
            focusImage = Image.createImage("/focus.png");
        } catch (Exception e) {
            focusImage = null;
        }
        backCommand = new MenuItem(Strings.backLabel, new BackAction());
        nextCommand = new MenuItem(Strings.selectLabel, new RefreshAction4());
        table = new short[mapWidth * mapHeight];
    }

    // ================= tile queries =================

    public static int tileAt(Object[] args) {
        int index = lookupIndex(args);
        if (index == -1) {
            return -2;
        }
        return table[index];
    }

    public static int tileAtPixel(Object[] args) {
        return tileAt(args);
    }

    public static int lookupIndex(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        if (table == null || x < 0 || y < 0 || x >= mapWidth * tileSize || y >= mapHeight * tileSize) {
            return -1;
        }
        int index = y / tileSize * mapWidth + x / tileSize;
        if (index >= table.length) {
            return -1;
        }
        return index;
    }

    /** true where the point can be walked on */
    public static boolean isFree(Object[] args) {
        return isWall(new Object[]{new Integer(tileAt(args))});
    }

    public static boolean isWalkable(Object[] args) {
        return isFree(args);
    }

    public static boolean isBlocked(Object[] args) {
        return isFree(args);
    }

    /** tile type the path finder may walk and stop on (floor) */
    public static boolean isWall(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        return type == 80 || type == 51;
    }

    /** tile type of an interactive object (seat, lying spot) */
    public static boolean isHazard(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        return type == 79 || type == 81 || type == 54 || type == 92 || type == 67;
    }

    /** tile type that ends a path (taken, outside) */
    public static boolean isSolidTile(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        return type == -2 || type == 90 || type == 112;
    }

    // ================= object lists =================

    public static MapActor findActor(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = (Entity) entities.elementAt(i);
            if (entity.layer == 0 && entity instanceof MapActor && ((MapActor) entity).kind == id) {
                return (MapActor) entity;
            }
        }
        return null;
    }

    public static MapActor getActorById(Object[] args) {
        return findActor(args);
    }

    public static MapActor findActorById(Object[] args) {
        return findActor(args);
    }

    public static Entity findEntityById(Object[] args) {
        return findActor(args);
    }

    public static void addPlayer(Object[] args) {
        MapActor player = (MapActor) args[0];
        if (!entities.contains(player)) {
            entities.addElement(player);
        }
        releaseUnit(new Object[]{player});
        updateEntities(new Object[]{entities});
    }

    public static void applyApplyConfig(Object[] args) {
        addPlayer(args);
    }

    public static void dropUnit(Object[] args) {
        MapActor player = (MapActor) args[0];
        TrailWalker trail = findTrailByCode(new Object[]{new Integer(player.kind)});
        if (trail != null) {
            removeEntity(new Object[]{trail});
        }
        removeEntity(new Object[]{player});
    }

    public static void removeEntity(Object[] args) {
        Object entity = args[0];
        entities.removeElement(entity);
        if (focused == entity) {
            focused = null;
        }
    }

    public static void detachUnit(Object[] args) {
        removeEntity(args);
    }

    /** adds the follower of the player if it wears one */
    public static void releaseUnit(Object[] args) {
        MapActor player = (MapActor) args[0];
        TrailWalker old = findTrailByCode(new Object[]{new Integer(player.kind)});
        if (old != null) {
            removeEntity(new Object[]{old});
        }
        if (player.lastRemovedId != -1
                && SaveManager.getEntryById(new Object[]{new Integer(player.lastRemovedId)}) instanceof TiledSprite) {
            entities.addElement(new TrailWalker(player));
        }
    }

    public static TrailWalker findTrailByCode(Object[] args) {
        int ownerId = ((Integer) args[0]).intValue();
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof TrailWalker && ((TrailWalker) entity).player.kind == ownerId) {
                return (TrailWalker) entity;
            }
        }
        return null;
    }

    /** sorts by y (painter's order) */
    public static Vector updateEntities(Object[] args) {
        Vector list = (Vector) args[0];
        for (int i = 1; i < list.size(); i++) {
            Entity entity = (Entity) list.elementAt(i);
            int j = i - 1;
            while (j >= 0 && ((Entity) list.elementAt(j)).y > entity.y) {
                list.setElementAt(list.elementAt(j), j + 1);
                j--;
            }
            list.setElementAt(entity, j + 1);
        }
        return list;
    }

    public static Vector resetEntities(Object[] args) {
        return updateEntities(args);
    }

    public static FrameData findFrameById(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        if (frames == null) {
            return null;
        }
        for (int i = 0; i < frames.size(); i++) {
            FrameData frame = (FrameData) frames.elementAt(i);
            if (frame.srcX == id) {
                return frame;
            }
        }
        return null;
    }

    /** stops the ambient effects and starts the given one (-1 = none) */
    public static void setMode(Object[] args) {
        int effect = ((Integer) args[0]).intValue();
        for (int i = GameScreen3.sprites.size() - 1; i >= 0; i--) {
            if (GameScreen3.sprites.elementAt(i) instanceof BubbleEffect) {
                ((BubbleEffect) GameScreen3.sprites.elementAt(i)).unregister(new Object[0]);
            }
        }
        eventSlot = (byte) effect;
        if (effect != -1) {
            new BubbleEffect(effect, 0).register(new Object[0]);
        }
    }

    /** message 122: go to another map / zone and position */
    public static void showTransfer(Object[] args) {
        int map = ((Integer) args[0]).intValue();
        int zone = ((Integer) args[1]).intValue();
        int x = ((Integer) args[2]).intValue();
        int y = ((Integer) args[3]).intValue();
        if (map == mapId && GameMidlet.profile != null) {
            GameMidlet.profile.setOrigin(new Object[]{new Integer(x), new Integer(y)});
            Camera.getInstance(new Object[0]).clampView(new Object[]{new Integer(mapId + 1)});
            MapScreen2.sendCurrentPosition(new Object[0]);
            return;
        }
        pendingState = map;
        pendingZone = zone;
        pendingX = x;
        pendingY = y;
        screenWidth = x;
        screenHeight = y;
        NetworkCommands.getInstance(new Object[0]).sendMove(new Object[]{new Integer(map), new Integer(zone)});
    }

    /** focuses the next object near the own player */
    public static void refresh(Object[] args) {
        MapActor self = GameMidlet.profile;
        int start = focused == null ? -1 : entities.indexOf(focused);
        for (int n = 1; n <= entities.size(); n++) {
            Entity entity = (Entity) entities.elementAt((start + n + entities.size()) % entities.size());
            if (entity != self && (entity.layer == 0 || entity.layer == 5)
                    && GameUtils.distance(new Object[]{new Integer(entity.x), new Integer(entity.y),
                    new Integer(self.x), new Integer(self.y)}) < 120) {
                focused = entity;
                return;
            }
        }
        focused = null;
    }

    // ================= loading =================

    /** loads map mapId (from the cache of server maps, else from the jar, else an open field) */
    public final void start(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        Object[] cached = (Object[]) mapCache.get(new Integer(id));
        byte[] data = null;
        Image tileImage = null;
        if (cached != null) {
            data = (byte[]) cached[0];
            tileImage = (Image) cached[1];
        } else {
            try {
                InputStream in = GameUtils.getResourceStream(new Object[]{"/maps/" + id + ".map"});
                if (in != null) {
                    DataInputStream din = new DataInputStream(in);
                    Vector chunks = new Vector();
                    int total = 0;
                    byte[] buffer = new byte[512];
                    int read;
                    while ((read = din.read(buffer)) > 0) {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        chunks.addElement(chunk);
                        total += read;
                    }
                    din.close();
                    data = new byte[total];
                    int pos = 0;
                    for (int i = 0; i < chunks.size(); i++) {
                        byte[] chunk = (byte[]) chunks.elementAt(i);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);
                        pos += chunk.length;
                    }
                }
            } catch (Exception e) {
                data = null;
            }
            try {
                tileImage = Image.createImage("/maps/" + id + ".png");
            } catch (Exception e) {
                tileImage = null;
            }
        }
        setMapData(new Object[]{new Integer(id), data, tileImage});
    }

    /** same as start (GameFlow) */
    public final void applyCode(Object[] args) {
        start(args);
    }

    /** stores a map sent by the server (-93); the join (50) that follows shows it, the current one is shown now */
    public final void storeMap(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        byte[] data = (byte[]) args[1];
        Image tileImage = (Image) args[2];
        mapCache.put(new Integer(id), new Object[]{data, tileImage});
        if (id == mapId) {
            setMapData(args);
        }
    }

    private void setMapData(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        byte[] data = (byte[]) args[1];
        Image tileImage = (Image) args[2];
        mapId = id;
        mapData = null;
        portalUsed = false;
        focused = null;
        selectedSide = -1;
        entities.removeAllElements();
        displayList.removeAllElements();
        layer2Items.removeAllElements();
        layer3Items.removeAllElements();
        entries.removeAllElements();
        if (data != null && data.length >= 2) {
            mapWidth = (short) (data[0] & 0xff);
            mapHeight = (short) (data[1] & 0xff);
        } else {
            mapWidth = 34;
            mapHeight = 20;
        }
        int count = mapWidth * mapHeight;
        table = new short[count];
        codes = new short[count];
        for (int i = 0; i < count; i++) {
            if (data != null && 2 + i < data.length) {
                table[i] = (short) (data[2 + i] & 0xff);
            } else {
                int col = i % mapWidth;
                int row = i / mapWidth;
                table[i] = (short) (row < 3 || row == mapHeight - 1 || col == 0 || col == mapWidth - 1 ? 0 : 80);
            }
            if (data != null && 2 + count + i < data.length && (data[2 + count + i] & 0xff) != 255) {
                codes[i] = (short) (data[2 + count + i] & 0xff);
            } else {
                codes[i] = -1;
            }
            if (table[i] == 66) {
                Bouncer.anchor = new Point3(i % mapWidth * tileSize + tileSize / 2, i / mapWidth * tileSize - 1); // in front of the stop
            }
        }
        tiles = tileImage == null ? null
                : new TileSheet(tileImage, tileSize * GameScreen2.scale, tileSize * GameScreen2.scale);
        if (Bouncer.anchor == null) {
            Bouncer.anchor = new Point3(mapWidth * tileSize / 2, mapHeight * tileSize / 2);
        }
        savedId = id;
        if (GameMidlet.profile != null) {
            Camera.getInstance(new Object[0]).target = GameMidlet.profile;
        }
        Camera.getInstance(new Object[0]).clampView(new Object[]{new Integer(id + 1)});
    }

    /** a part of a server-sent tile image (-94); sections are joined in order */
    public final void loadSection(Object[] args) {
        int section = ((Integer) args[0]).intValue();
        byte[] data = (byte[]) args[1];
        if (section == 0 || pendingImage == null) {
            pendingImage = data;
        } else {
            byte[] joined = new byte[pendingImage.length + data.length];
            System.arraycopy(pendingImage, 0, joined, 0, pendingImage.length);
            System.arraycopy(data, 0, joined, pendingImage.length, data.length);
            pendingImage = joined;
        }
        try {
            Image image = Image.createImage(pendingImage, 0, pendingImage.length);
            tiles = new TileSheet(image, tileSize * GameScreen2.scale, tileSize * GameScreen2.scale);
            pendingId = section;
        } catch (Exception e) {
            // wait for the next section
        }
    }

    private byte[] pendingImage;

    // ================= per frame =================

    public final void update(Object[] args) {
        Camera camera = Camera.getInstance(new Object[0]);
        if (camera.target == null && GameMidlet.profile != null) {
            camera.target = GameMidlet.profile;
        }
        if (Bouncer.active) {
            bouncer.updateMotion(new Object[0]);
            camera.smoothScroll(new Object[0]);
        } else if (camera.target != null) {
            camera.followPlayer(new Object[0]);
        }
        updateList(entities);
        updateEntities(new Object[]{entities});
        updateList(displayList);
        updateList(layer2Items);
        updateList(layer3Items);
        if (focused != null && !entities.contains(focused)) {
            focused = null;
        }
        if (GameMidlet.profile != null && GameScreen3.tickCounter % 10 == 0
                && (focused == null || GameUtils.distance(new Object[]{new Integer(focused.x), new Integer(focused.y),
                new Integer(GameMidlet.profile.x), new Integer(GameMidlet.profile.y)}) > 120)) {
            autoFocus();
        }
    }

    private static void updateList(Vector list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Object[] copy = new Object[list.size()];
        list.copyInto(copy);
        for (int i = 0; i < copy.length; i++) {
            ((Entity) copy[i]).update(new Object[0]);
        }
    }

    private void autoFocus() {
        MapActor self = GameMidlet.profile;
        Entity best = null;
        int bestDistance = 60;
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = (Entity) entities.elementAt(i);
            if (entity == self || (entity.layer != 0 && entity.layer != 5)) {
                continue;
            }
            int d = GameUtils.distance(new Object[]{new Integer(entity.x), new Integer(entity.y),
                    new Integer(self.x), new Integer(self.y)});
            if (d < bestDistance) {
                best = entity;
                bestDistance = d;
            }
        }
        focused = best;
    }

    /** touch: drag moves the camera, a tap selects a player or sets the walk target */
    public final void handleInput(Object[] args) {
        Camera camera = Camera.getInstance(new Object[0]);
        if (GameScreen3.pointerEvent) {
            dragCameraX = camera.cameraX;
            dragCameraY = camera.cameraY;
            dragging = false;
        }
        if (GameScreen3.pointerDown) {
            int dx = GameScreen3.pressX - GameScreen3.pointerX;
            int dy = GameScreen3.pressY - GameScreen3.pointerY;
            if (dragging || dx * dx + dy * dy > 100) {
                dragging = true;
                Camera.inputLocked = true;
                camera.targetX = camera.cameraX = dragCameraX + dx;
                camera.targetY = camera.cameraY = dragCameraY + dy;
            }
            return;
        }
        if (GameScreen3.pointerDragging) {
            if (dragging) {
                dragging = false;
                return;
            }
            Camera.inputLocked = false;
            int worldX = GameScreen3.pointerX + camera.cameraX;
            int worldY = GameScreen3.pointerY + camera.cameraY;
            for (int i = entities.size() - 1; i >= 0; i--) {
                Entity entity = (Entity) entities.elementAt(i);
                if (entity != GameMidlet.profile && (entity.layer == 0 || entity.layer == 5)
                        && Math.abs(entity.x * GameScreen2.scale - worldX) < 14 * GameScreen2.scale
                        && worldY < entity.y * GameScreen2.scale + 6 * GameScreen2.scale
                        && worldY > (entity.y - 44) * GameScreen2.scale) {
                    focused = entity;
                    if (entity instanceof MapActor) {
                        MapScreen2.selectedUnit = (MapActor) entity;
                        LevelSelectMenu.getInstance(new Object[0]).buildMainMenu(new Object[0]);
                        return;
                    }
                    // a dropped item: the game menu picks it up
                    LevelSelectMenu.getInstance(new Object[0]).buildGameMenu(new Object[0]);
                    return;
                }
            }
            MapActor self = GameMidlet.profile;
            if (self != null && MapScreen2.fishAt(new Object[]{new Integer(worldX / GameScreen2.scale), new Integer(worldY / GameScreen2.scale)})) {
                return;
            }
            if (self != null && self.state != -1 && !self.blocked && worldX >= 0 && worldY >= 0) {
                self.destination = new Point3(worldX, worldY);
                self.beginMove(new Object[0]);
            }
        }
    }

    /** true when the point may not be entered (outside, or a portal that was just used) */
    public final boolean isEnterable(Object[] args) {
        int type = tileAt(args);
        if (type == -2) {
            return true;
        }
        if (portalUsed) {
            return type >= 128 || type == 66;
        }
        if (type == 66) {
            portalUsed = true;
            MapScreen2.savedLevel = -1;
            bouncer.activate(new Object[]{new Integer(-1)});
            return true;
        }
        if (type >= 128) {
            portalUsed = true;
            int target = type - 128;
            screenWidth = -1;
            screenHeight = -1;
            if (target == 25) {
                PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(10)});
            } else if (target == 21) {
                PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(11)});
            } else {
                NetworkCommands.getInstance(new Object[0]).sendMove(new Object[]{new Integer(target), new Integer(-1)});
            }
            return true;
        }
        return false;
    }

    // ================= painting =================

    /** background, tiles, objects and players, focus arrow */
    public final void paintBack(Object[] args) {
        Graphics g = (Graphics) args[0];
        Camera camera = Camera.getInstance(new Object[0]);
        int cell = tileSize * GameScreen2.scale;
        g.setColor(paletteIndex == 0 ? 0x6aa84f : 0x274e13);
        g.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        g.translate(-camera.cameraX, -camera.cameraY);
        if (mapData != null) {
            g.drawImage(mapData, 0, 0, 20);
        }
        if (table != null) {
            int firstCol = Math.max(0, camera.cameraX / cell);
            int firstRow = Math.max(0, camera.cameraY / cell);
            int lastCol = Math.min(mapWidth - 1, (camera.cameraX + GameScreen3.screenWidth) / cell);
            int lastRow = Math.min(mapHeight - 1, (camera.cameraY + GameScreen3.screenHeight) / cell);
            for (int row = firstRow; row <= lastRow; row++) {
                for (int col = firstCol; col <= lastCol; col++) {
                    int index = row * mapWidth + col;
                    if (index >= table.length) {
                        continue;
                    }
                    if (tiles != null && codes != null && codes[index] >= 0) {
                        tiles.drawTile(new Object[]{new Integer(codes[index]), new Integer(col * cell),
                                new Integer(row * cell), new Integer(0), new Integer(20), g});
                    } else if (mapData == null) {
                        g.setColor(tileColor(table[index]));
                        g.fillRect(col * cell, row * cell, cell, cell);
                    }
                }
            }
        }
        paintList(g, displayList);
        paintList(g, layer2Items);
        paintList(g, entities);
        if (focused != null && (GameScreen3.scale <= 0 || GameScreen3.currentScreen != LevelSelectMenu.getInstance(new Object[0]))) {
            int fx = focused.x * GameScreen2.scale;
            int fy = (focused.y - 50 + (GameScreen3.tickCounter % 10 < 5 ? 0 : 2)) * GameScreen2.scale;
            if (MapScreen2.icon != null) {
                g.drawImage(MapScreen2.icon, fx, fy, 33);
            } else {
                g.setColor(0xffff00);
                g.fillTriangle(fx - 4, fy - 6, fx + 4, fy - 6, fx, fy);
            }
        }
        g.translate(camera.cameraX, camera.cameraY);
    }

    private static int tileColor(int type) {
        if (type == 80 || type == 51) {
            return 0x93c47d;
        }
        if (type == 66 || type >= 128) {
            return 0xf1c232;
        }
        if (type == 100 || type == 16 || type == 13) {
            return 0x3d85c6;
        }
        if (isHazardType(type)) {
            return 0xb45f06;
        }
        return 0x38761d;
    }

    private static boolean isHazardType(int type) {
        return isHazard(new Object[]{new Integer(type)}) || type == 90 || type == 112;
    }

    private static void paintList(Graphics g, Vector list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ((Entity) list.elementAt(i)).draw(new Object[]{g});
        }
    }

    public final void drawBackground(Object[] args) {
        paintBack(args);
    }

    public final void onDrag(Object[] args) {
        paintBack(args);
    }

    /** foreground: camera-space layer and the bouncer */
    public final void paintFront(Object[] args) {
        Graphics g = (Graphics) args[0];
        Camera camera = Camera.getInstance(new Object[0]);
        g.translate(-camera.cameraX, -camera.cameraY);
        paintList(g, layer3Items);
        if (Bouncer.active) {
            bouncer.render(new Object[]{g});
        }
        g.translate(camera.cameraX, camera.cameraY);
    }

    public final void drawForeground(Object[] args) {
        paintFront(args);
    }

    public final void onRelease(Object[] args) {
        paintFront(args);
    }
}

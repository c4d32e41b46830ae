package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Park / world (zone 9, and the map joins of zones 10 and 11): the world map (-92), joining a map (50)
 * with the players on it, moves (54), chat (55), actions (57), player info (-22, 34, -47), friends
 * (-21, -19, -18 -> -23), private messages (-6), fishing (86, 82, 84, 85) and the meteor shot (-64).
 */
final class Park {
    static final Random random = new Random();
    /** the map ids of the world map's seven areas, in the order GameFlow joins them */
    static final int[] AREAS = {0, 13, 20, 9, 23, 11, 17};
    static final String[] AREA_NAMES = {"Park", "Beach", "World", "Square", "Lake", "Market", "Garden"};
    /** a character of the game itself in the park (0): ids above 2 000 000 000 are not players' (MapActor, HighScoreMenu's favourites) */
    static final int GUIDE = 2000000001;
    /** expected fishing key sequence per player (keys 1 left, 2 up, 3 right, 4 down) */
    private static final Map<Session, byte[]> bites = new ConcurrentHashMap<>();
    /** the things lying on each park map (zone 9): {id, mode (0 item, 1 coins), code, x, y, coins} */
    private static final Map<Integer, java.util.List<int[]>> drops = new java.util.HashMap<>();
    private static int lastDrop;

    static {                                 // now and then something lands on a park map that has fewer than three
        Thread t = new Thread(() -> {
            while (true) {
                try { Thread.sleep(5000); } catch (InterruptedException e) { return; }
                for (int map : AREAS) drop(map);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static boolean handle(Session s, Req r) throws IOException {
        if (Pages.handle(s, r)) return true;
        switch (r.type) {
            case -92: worldMap(s); return true;
            case 50: {
                int map = r.b();
                if (map == Race.TRACK && s.zone == 9) {   // the portal to the race track: the race zone
                    leave(s);
                    s.zone = 12;
                    s.send(new Msg(-1).b(12));
                    return true;
                }
                r.b();
                int x = r.left() >= 4 ? r.s() : -1;
                int y = r.left() >= 2 ? r.s() : -1;
                join(s, map, x, y);
                return true;
            }
            case -99: join(s, r.b(), -1, -1); return true;
            case 54: {
                s.x = r.s(); s.y = r.s(); s.dir = r.b();
                int yOff = r.s();
                toOthers(s, new Msg(54).i(s.acc.id).s(s.x).s(s.y).b(s.dir).s(yOff));
                return true;
            }
            case 55:
            case 77: {
                String text = r.utf();
                if (text.trim().length() == 0) return true;
                Msg m = new Msg(r.type).i(s.acc.id).utf(text);
                s.send(m);
                toOthers(s, m);
                return true;
            }
            case 57: toOthers(s, new Msg(57).i(s.acc.id).b(r.b())); return true;
            case 58: gift(s, r.i(), r.s(), r.b()); return true;
            case -22: profile(s, r.i()); return true;
            case 34: info(s, r.i()); return true;
            case -47: container(s, r.i()); return true;
            case -36: useBadge(s, r.s(), r.b()); return true;
            case -21: friendRequest(s, r.i()); return true;
            case -19: friendAnswer(s, r.i(), r.z()); return true;
            case -18: friendList(s); return true;
            case -6: {
                int to = r.i();
                String text = r.utf();
                Session other = GameServer.online(to);
                if (other == null) s.info("The player is not online.");
                else other.send(new Msg(-6).i(s.acc.id).utf(s.acc.user).utf(text));
                return true;
            }
            case -72: case -60: case -56: case -55: return true;
            case 86: {                        // sit down to fish: only with a rod (worn from the login after the character's creation)
                boolean rod = false;
                for (short p : s.acc.parts) if (p == DataTables.ROD) rod = true;
                s.send(rod ? new Msg(86).z(true) : new Msg(86).z(false).utf("You need a fishing rod."));
                return true;
            }
            case 82: cast(s); return true;
            case 84: reel(s, r); return true;
            case 85: bites.remove(s); inMap(s, new Msg(85).i(s.acc.id)); return true;
            case -64: meteor(s, r.s(), r.s()); return true;
            case 89: r.b(); pick(s, r.i()); return true;
            default: return false;
        }
    }

    // ---------------- maps ----------------

    static String mapKey(Session s) {
        return s.map < 0 ? null : s.zone + ":" + s.map + ":" + s.mapOwner;
    }

    static void join(Session s, int map, int x, int y) {
        leave(s);
        s.map = map;
        s.mapOwner = s.zone == 10 || s.zone == 11 ? (s.visiting > 0 ? s.visiting : s.acc.id) : 0;
        if (x >= 0 && y >= 0) { s.x = x; s.y = y; } else { s.x = 8 * 24 + random.nextInt(48); s.y = 8 * 24 + random.nextInt(48); }
        java.util.List<Session> others = others(s);
        others.removeIf(o -> o.acc.parts.length == 0);      // not shown before its character is made (-35)
        if (s.zone == 9) s.send(mapData(map));
        Msg m = new Msg(50).b(map).b(0).s(s.x).s(s.y);
        int n = others.size() + (s.zone == 9 && map == 0 ? 1 : 0);
        m.b(n);
        for (Session o : others) {
            m.i(o.acc.id).utf(o.acc.user).b(o.acc.parts.length);
            for (short p : o.acc.parts) m.s(p);
            m.s(o.x).s(o.y).b(o.dir);
        }
        if (n > others.size()) m.i(GUIDE).utf("Guide").b(2).s(1).s(10).s(12 * 24).s(3 * 24).b(0);   // the park's own character
        for (int i = 0; i < n; i++) m.b(0);                  // state
        for (int i = 0; i < n; i++) m.b(0);                  // 100 - hit %
        for (int i = 0; i < n; i++) m.s(100);                // hit points
        java.util.List<int[]> lying = lying(s);
        synchronized (drops) {                                // objects
            m.b(lying.size());
            for (int[] d : lying) m.b(d[1]).s(d[2]).i(d[0]).s(d[3]).s(d[4]);
        }
        m.b(0);                                               // markers
        m.s(0);                                               // no frames
        if (s.zone == 9) for (int i = 0; i < n; i++) m.s(100);
        s.send(m);
        for (Session o : others) if (pet(o) != null) s.send(pet(o));
        if (s.acc.parts.length > 0) toOthers(s, entity(s));   // a new account shows once it has its parts (-35)
        Sound.park(s);
        if (pet(s) != null) inMap(s, pet(s));                 // the own pet too: the login (-4) leaves it among the worn parts
    }

    /** -48: the pet a player wears walks behind it (MapActor.selectItem), or null */
    static Msg pet(Session s) {
        for (short p : s.acc.parts) if (p == DataTables.PET) return new Msg(-48).i(s.acc.id).s(p);
        return null;
    }

    /**
     * -93: the tiles of a park map (Config2's format: width, height, one type per cell): walls around, floor 80,
     * portals (128 + map) to the previous and next area on the left and right edges, a bus stop 66 on the road (bottom) to the world
     * map, a pond (water 100) with seats 79 on both sides for fishing; the park (0) also has the doors to the
     * own farm (153 = 128 + 25) and house (149 = 128 + 21) and the race track (236 = 128 + 108).
     */
    static Msg mapData(int map) {
        int w = 34, h = 20;
        byte[] t = new byte[2 + w * h];
        t[0] = (byte) w;
        t[1] = (byte) h;
        int area = -1;
        for (int i = 0; i < AREAS.length; i++) if (AREAS[i] == map) area = i;
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                int type = r < 3 || r == h - 1 || c == 0 || c == w - 1 ? 0 : 80;
                if (r >= 13 && r <= 16 && c >= 4 && c <= 7) type = 100;
                if ((r == 14 || r == 15) && (c == 3 || c == 8)) type = 79;
                if (r == h - 1 && c == 17) type = 66;
                if (area >= 0 && (r == 9 || r == 10) && c == 0) type = 128 + AREAS[(area + AREAS.length - 1) % AREAS.length];
                if (area >= 0 && (r == 9 || r == 10) && c == w - 1) type = 128 + AREAS[(area + 1) % AREAS.length];
                if (map == 0 && r == 3 && c == 12) type = 128 + 25;
                if (map == 0 && r == 3 && c == 14) type = 128 + 21;
                if (map == 0 && r == 3 && c == 16) type = 128 + 108;
                t[2 + r * w + c] = (byte) type;
            }
        }
        return new Msg(-93).b(map).b(Math.max(0, area)).s(0).b(0).blob(t).b(0).s(0).s(0);
    }

    /** 51: a player on the map (ProtocolHandler.readEntity) */
    static Msg entity(Session s) {
        Msg m = new Msg(51).i(s.acc.id).utf(s.acc.user).b(s.acc.parts.length);
        for (short p : s.acc.parts) m.s(p);
        return m.s(s.x).s(s.y).b(Math.min(127, s.acc.level)).b(0).s(-1).s(-1);
    }

    static void leave(Session s) {
        if (s.acc != null && s.map >= 0) {
            toOthers(s, new Msg(53).i(s.acc.id));
        }
        s.map = -1;
        bites.remove(s);
    }

    static java.util.List<Session> others(Session s) {
        java.util.List<Session> list = new java.util.ArrayList<>();
        String key = mapKey(s);
        if (key == null) return list;
        for (Session o : GameServer.all()) {
            if (o != s && o.acc != null && key.equals(mapKey(o))) list.add(o);
        }
        return list;
    }

    static void toOthers(Session s, Msg m) {
        for (Session o : others(s)) o.send(m);
    }

    static void inMap(Session s, Msg m) {
        s.send(m);
        toOthers(s, m);
    }

    /** the world map's eight places, in the client's order (ModeSelectTask: 0 the own house, zone 11, whose way out is the park 0;
     *  1..6 the areas 1..6, zone 9; 7 the own farm, zone 10), at the cells its keys (ModeCycler) move between */
    static final String[] PLACES = {"Home", AREA_NAMES[1], AREA_NAMES[2], AREA_NAMES[3], AREA_NAMES[4], AREA_NAMES[5], AREA_NAMES[6], "Farm"};
    static final int[][] PLACE_CELLS = {{4, 6}, {18, 5}, {27, 6}, {11, 8}, {18, 11}, {4, 16}, {11, 16}, {27, 16}};

    /** -92: the world map: a 24x24 tile sheet, 34 x 20 tiles and the eight places */
    static void worldMap(Session s) {
        int cols = 34, rows = 20;
        byte[] sheet = Images.sheet(1, 4, 24, 24);
        Msg m = new Msg(-92).b(0).i(sheet.length).raw(sheet);
        m.i(cols * rows).b(0);
        for (int k = 0; k < cols * rows; k++) {
            int cx = k % cols, cy = k / cols;
            m.b(cy == rows / 2 || cx == cols / 2 ? 1 : (cx + cy) % 7 == 0 ? 2 : 0);
        }
        m.b(PLACES.length);
        for (int i = 0; i < PLACES.length; i++) {
            m.b(i).s(i).utf(PLACES[i]).b(PLACE_CELLS[i][0]).b(PLACE_CELLS[i][1]);
        }
        s.send(m);
    }

    // ---------------- players ----------------

    static void profile(Session s, int id) {
        Accounts.Account a = Accounts.byId(id);
        Msg m = new Msg(-22).i(id);
        m.b(a == null ? 1 : Math.min(127, a.level));
        for (int i = 0; i < 6; i++) m.b(5);
        if (a == null) {
            m.i(-1);
        } else {
            m.i(a.id).utf(a.user).b(a.parts.length);
            for (short p : a.parts) m.s(p);
            m.utf("").s(a.level).b(a.gender).b(GameServer.online(a.id) != null ? 1 : 0).utf(a.friends.contains(s.acc.id) ? "Friend" : "").s(-1);
        }
        s.send(m);
    }

    /** 58 target, item, money kind (1 coins, 2 the second money): buys the item for the other player on the map (at DataTables' price) */
    static void gift(Session s, int to, int item, int kind) {
        Session other = GameServer.online(to);
        boolean coins = kind == 1;
        int have = coins ? s.acc.money : s.acc.money2;
        int price = DataTables.price(item, kind);
        if (other == null || mapKey(s) == null || !mapKey(s).equals(mapKey(other))) { s.send(new Msg(58).i(s.acc.id).i(to).s(-1).utf("The player is not here.").i(have).b(kind)); return; }
        if (price <= 0) { s.send(new Msg(58).i(s.acc.id).i(to).s(-1).utf("That is not for sale.").i(have).b(kind)); return; }
        if (have < price) { s.send(new Msg(58).i(s.acc.id).i(to).s(-1).utf("Not enough money.").i(have).b(kind)); return; }
        if (coins) s.acc.money -= price; else s.acc.money2 -= price;
        other.acc.items.merge(item, 1, Integer::sum);
        Accounts.save();
        inMap(s, new Msg(58).i(s.acc.id).i(to).s(item).i(have - price).b(kind));
    }

    static void info(Session s, int id) {
        Accounts.Account a = Accounts.byId(id);
        if (a == null) { s.send(new Msg(34).i(-1)); return; }
        s.send(new Msg(34).i(a.id).utf(a.user).i(a.money).s(0).i(a.exp).i(a.wins).i(a.losses).i(0).i(0));
    }

    static void container(Session s, int id) {
        Accounts.Account a = Accounts.byId(id);
        if (a == null) a = s.acc;
        Msg m = new Msg(-47).s(a.items.size());
        for (Map.Entry<Integer, Integer> e : a.items.entrySet()) {
            int k = e.getKey();
            m.s(k).b(Math.min(127, e.getValue())).utf(k - 1 < DataTables.ITEM_NAMES.length && k > 0 ? DataTables.ITEM_NAMES[k - 1] : "Item " + k);
        }
        s.send(m);
    }

    /** -36 code, count: uses the badges of the inventory; everyone in the map sees it beside the name (-36 id, icon) */
    static void useBadge(Session s, int code, int count) {
        Integer have = s.acc.items.get(code);
        boolean badge = false;
        for (int b : DataTables.BADGES) badge |= b == code;
        if (!badge || have == null || count < 1 || have < count) { s.info("You have none of that."); return; }
        if (have == count) s.acc.items.remove(code); else s.acc.items.put(code, have - count);
        Accounts.save();
        inMap(s, new Msg(-36).i(s.acc.id).s(code));
    }

    static void friendRequest(Session s, int id) {
        Accounts.Account a = Accounts.byId(id);
        if (a == null || a == s.acc) { s.info("No such player."); return; }
        if (a.friends.contains(s.acc.id)) { s.info(a.user + " is already your friend."); return; }
        if (!a.requests.contains(s.acc.id)) a.requests.add(s.acc.id);
        Session other = GameServer.online(id);
        if (other != null) other.send(new Msg(-21).i(s.acc.id).utf(s.acc.user).utf(s.acc.user + " wants to be your friend."));
        s.info("Friend request sent to " + a.user + ".");
    }

    static void friendAnswer(Session s, int id, boolean accept) {
        Accounts.Account a = Accounts.byId(id);
        if (a == null || !s.acc.requests.remove((Integer) id)) return;
        if (accept) {
            if (!a.friends.contains(s.acc.id)) a.friends.add(s.acc.id);
            if (!s.acc.friends.contains(id)) s.acc.friends.add(id);
            Accounts.save();
        }
        Session other = GameServer.online(id);
        if (other != null) other.send(new Msg(-19).i(s.acc.id).utf(s.acc.user).z(accept)
                .utf(s.acc.user + (accept ? " accepted your friend request." : " declined your friend request.")));
    }

    /** -23: name, status, (unused), text of each friend */
    static void friendList(Session s) {
        Msg m = new Msg(-23);
        for (int id : s.acc.friends) {
            Accounts.Account a = Accounts.byId(id);
            if (a == null) continue;
            boolean on = GameServer.online(id) != null;
            m.utf(a.user).utf(on ? "online" : "offline").utf(String.valueOf(id)).utf("Level " + a.level);
        }
        s.send(m);
    }

    // ---------------- things on the map ----------------

    /** the drops of the session's map: only park maps (zone 9) have them */
    static java.util.List<int[]> lying(Session s) {
        synchronized (drops) {
            return s.zone == 9 && s.mapOwner == 0 ? drops.computeIfAbsent(s.map, k -> new java.util.ArrayList<>()) : new java.util.ArrayList<>();
        }
    }

    /** an item of the item table or coins land on a floor cell of the upper right, away from where players arrive and the doors
     *  (one near a player gets the focus, and Menu then picks it up): thrown by the park's guide on its map, else from above (89 form 0) */
    static void drop(int map) {
        int[] d;
        synchronized (drops) {
            java.util.List<int[]> list = drops.computeIfAbsent(map, k -> new java.util.ArrayList<>());
            if (list.size() >= 3) return;
            int kind = random.nextInt(DataTables.ITEM_NAMES.length + 2);
            boolean coins = kind >= DataTables.ITEM_NAMES.length;
            d = new int[] {++lastDrop, coins ? 1 : 0, DataTables.DROP + Math.min(kind, DataTables.ITEM_NAMES.length),
                    (20 + random.nextInt(11)) * 24 + 12, (4 + random.nextInt(5)) * 24 + 12, coins ? 10 * (1 + random.nextInt(5)) : 0};
            list.add(d);
        }
        Msg m = new Msg(89).b(0).b(d[1]).s(d[2]).i(d[0]).i(map == 0 ? GUIDE : -1).s(d[3]).s(d[4]);
        for (Session o : GameServer.all()) if (o.acc != null && o.zone == 9 && o.mapOwner == 0 && o.map == map) o.send(m);
    }

    /** 89 [0][id]: picks up a drop of the own map if it still lies there; everyone on the map sees it go to the picker (89 form 1) */
    static void pick(Session s, int id) {
        int[] d = null;
        java.util.List<int[]> list = lying(s);
        synchronized (drops) {
            for (int[] o : list) if (o[0] == id) d = o;
            list.remove(d);
        }
        if (d == null) { s.info("Someone else has already picked that up."); return; }
        if (d[1] == 0) s.acc.items.merge(d[2], 1, Integer::sum);
        else s.acc.money += d[5];
        Accounts.save();
        if (d[1] != 0) s.send(new Msg(-33).i(d[5]).b(1));
        inMap(s, new Msg(89).b(1).i(id).i(s.acc.id));
    }

    // ---------------- fishing ----------------

    static void cast(Session s) {
        inMap(s, new Msg(82).i(s.acc.id));
        final int n = 3 + random.nextInt(3);
        final byte[] keys = new byte[n];
        for (int i = 0; i < n; i++) keys[i] = (byte) (1 + random.nextInt(4));
        bites.put(s, keys);
        final Session session = s;
        Thread t = new Thread(() -> {
            try { Thread.sleep(2000 + random.nextInt(4000)); } catch (InterruptedException e) { return; }
            if (bites.get(session) != keys) return;
            Msg m = new Msg(91).i(session.acc.id).s(1 + random.nextInt(5)).s(DataTables.FISH + random.nextInt(DataTables.FISH_NAMES.length)).b(n);
            for (byte k : keys) m.blob(arrow(k, 24 * session.scale));
            inMap(session, m);
        });
        t.setDaemon(true);
        t.start();
    }

    static void reel(Session s, Req r) throws IOException {
        r.z();
        int n = r.b();
        byte[] typed = new byte[Math.max(0, n)];
        for (int i = 0; i < typed.length; i++) typed[i] = (byte) r.b();
        byte[] keys = bites.remove(s);
        boolean ok = keys != null && java.util.Arrays.equals(keys, typed);
        int fish = ok ? DataTables.FISH + random.nextInt(DataTables.FISH_NAMES.length) : -1;
        if (ok) {
            s.acc.items.merge(fish, 1, Integer::sum);
            s.acc.money += 50;
            Accounts.save();
        }
        inMap(s, new Msg(84).i(s.acc.id).s(fish));
    }

    /**
     * a key picture: a filled dark arrow pointing as the key to press, on a transparent ground (the add-on's
     * CornerDetector follows the slanted edges of its head from the picture's top and bottom rows; at least 21 wide)
     */
    static byte[] arrow(int key, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x30, 0x30, 0x30));
        int c = size / 2, m = size - 1;
        int[] ux = {c, m - 1, c + 2, c + 2, c - 2, c - 2, 1};   // an up arrow: tip, head, shaft
        int[] uy = {1, c, c, m - 1, m - 1, c, c};
        int n = ux.length;
        int[] xs = new int[n], ys = new int[n];
        for (int i = 0; i < n; i++) {                        // turned for the key: 1 left, 2 up, 3 right, 4 down
            xs[i] = key == 1 ? uy[i] : key == 3 ? m - uy[i] : ux[i];
            ys[i] = key == 4 ? m - uy[i] : key == 2 ? uy[i] : ux[i];
        }
        g.fillPolygon(xs, ys, n);
        g.dispose();
        return Images.png(img);
    }

    // ---------------- meteor shot ----------------

    /** -64 [item, power]: three prizes land; the stronger the shot the better; paid into the account */
    static void meteor(Session s, int item, int power) {
        Integer have = s.acc.items.get(item);
        if (have != null) {
            if (have <= 1) s.acc.items.remove(item); else s.acc.items.put(item, have - 1);
        }
        Msg m = new Msg(-64).i(s.acc.id).s(0).b(3);
        for (int i = 0; i < 3; i++) {
            int roll = random.nextInt(100) + Math.max(0, power) / 4;
            if (roll > 90) {
                int prize = 1 + random.nextInt(DataTables.ITEM_NAMES.length);
                s.acc.items.merge(prize, 1, Integer::sum);
                m.b(1).s(prize).b(-1);
            } else if (roll > 50) {
                int money = 10 * (1 + random.nextInt(10));
                s.acc.money += money;
                m.b(2).i(money);
            } else {
                int points = 1 + random.nextInt(5);
                s.acc.exp += points;
                m.b(4).i(points);
            }
        }
        Accounts.save();
        inMap(s, m);
    }
}

package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The house (zone 11, client: BoardScreen + PacketHandler2, requests through Controller): each account
 * has a room of 10 x 8 cells. The owner places furniture from the inventory (-74), removes it back
 * (-66) and saves (-46); a taken cell refuses an item. Visitors (-65 with another owner's id) see
 * that owner's room. The room image (-73) is a placeholder floor.
 */
final class House {
    static final int W = 10, H = 8;
    /** owner id -> placed items {id, x, y, transform} */
    private static final Map<Integer, List<int[]>> rooms = new HashMap<>();
    /** sessions that asked for another player's house from outside zone 11 (the friend list): it is entered next */
    private static final java.util.Set<Session> visits = new java.util.HashSet<>();

    static synchronized List<int[]> room(Accounts.Account a) {
        List<int[]> r = rooms.get(a.id);
        if (r == null) {
            r = new ArrayList<>();
            r.add(new int[]{6, 2, 2, 0});   // a table and a chair to start with
            r.add(new int[]{5, 3, 2, 0});
            rooms.put(a.id, r);
        }
        return r;
    }

    static synchronized boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case -67: {
                int sub = r.b();
                if (sub == 0) {
                    if (!visits.remove(s)) s.visiting = 0;      // entered from the world map: the own house
                    if (s.acc.gender != 0) enter(s);            // a new account makes its character first (-35 then lets it in)
                }
                else s.send(new Msg(-67).b(sub).s(0));
                return true;
            }
            case -73: {
                byte[] png = floor(24 * s.scale);
                s.send(new Msg(-73).s(W * 24).i(png.length).raw(png));
                return true;
            }
            case -65: {
                int owner = r.left() >= 4 ? r.i() : s.acc.id;
                Accounts.Account a = Accounts.byId(owner);
                if (a == null) a = s.acc;
                s.visiting = a == s.acc ? 0 : a.id;
                if (s.zone != 11) {                           // from the park: go to zone 11, the house follows -67 [0]
                    visits.add(s);
                    Park.leave(s);
                    s.zone = 11;
                    s.send(new Msg(-1).b(11));
                    return true;
                }
                content(s, a);
                return true;
            }
            case -74: {
                int id = r.s(), x = r.b(), y = r.b(), tr = r.b();
                List<int[]> room = room(s.acc);
                Integer have = s.acc.items.get(id);
                if (s.visiting != 0) { s.info("This is not your house."); return true; }
                if (x < 0 || y < 0 || x >= W || y >= H || taken(room, x, y)) { s.info("That place is taken."); return true; }
                if (have == null || have <= 0) { s.info("You have no such item."); return true; }
                if (have == 1) s.acc.items.remove(id); else s.acc.items.put(id, have - 1);
                room.add(new int[]{id, x, y, tr});
                Accounts.save();
                s.send(new Msg(-74).s(id).b(x).b(y));
                return true;
            }
            case -66: {
                int id = r.s(), x = r.b(), y = r.b();
                r.b();
                List<int[]> room = room(s.acc);
                for (int[] it : room) {
                    if (it[0] == id && it[1] == x && it[2] == y && s.visiting == 0) {
                        room.remove(it);
                        s.acc.items.merge(id, 1, Integer::sum);
                        Accounts.save();
                        s.send(new Msg(-66).s(id).b(x).b(y));
                        return true;
                    }
                }
                s.info("Nothing to remove there.");
                return true;
            }
            case -46: {
                s.send(new Msg(-46).s(1).utf("Your house is saved."));
                return true;
            }
            case -69: case -71: case -75: case -104: case -70:
                return true;
            default:
                return false;
        }
    }

    /** -67 [0] and the house entered (own, or the one asked for by -65) */
    static synchronized void enter(Session s) {
        s.send(new Msg(-67).b(0).s(1).b(0));
        Accounts.Account a = s.visiting != 0 ? Accounts.byId(s.visiting) : null;
        content(s, a != null ? a : s.acc);
    }

    /** the room image: a plain wooden floor of W x H boards */
    private static byte[] floor(int cell) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(W * cell, H * cell, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xd9b38c));
        g.fillRect(0, 0, W * cell, H * cell);
        g.setColor(new java.awt.Color(0xb38659));
        for (int k = 0; k <= H; k++) g.drawLine(0, k * cell, W * cell, k * cell);
        g.dispose();
        return Images.png(img);
    }

    private static boolean taken(List<int[]> room, int x, int y) {
        for (int[] it : room) if (it[1] == x && it[2] == y) return true;
        return false;
    }

    /** -65: room size, the items, the people in it */
    static void content(Session s, Accounts.Account owner) {
        List<int[]> room = room(owner);
        Msg m = new Msg(-65).b(0).i(owner.id).s(W * H);    // type, owner, the room's cells, its width
        for (int k = 0; k < W * H; k++) m.b(0);
        m.b(W).s(room.size());
        for (int[] it : room) m.s(it[0]).b(it[1]).b(it[2]).b(it[3]);
        List<Session> others = Park.others(s);
        m.b(others.size());
        for (Session o : others) {
            m.i(o.acc.id).utf(o.acc.user).b(o.acc.parts.length);
            for (short p : o.acc.parts) m.s(p);
            m.s(o.x).s(o.y).b(o.dir);
        }
        for (int i = 0; i < others.size(); i++) m.b(0);
        for (int i = 0; i < others.size(); i++) m.b(0);
        for (int i = 0; i < others.size(); i++) m.s(100);
        m.b(0).b(0);
        s.send(m);
    }
}

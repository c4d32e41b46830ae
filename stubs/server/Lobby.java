package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card lobby (zone 3): game types (61), rooms (6), tables (7), joining (8, 28), the table's seats,
 * ready (16), start (20), kick (11), chat (9), leaving (7 while seated). A table that a player
 * opens gets a stand-in player in the next seat who owns the table and starts the game when the
 * others are ready.
 * Table game messages (after the room and table bytes) go to the table's game.
 */
final class Lobby {
    static final int ROOMS = 3, TABLES = 6;
    static final int BOT_ID = 900000;

    /** a seat holder: a connected player or a stand-in */
    static final class Seat {
        final Session session;   // null for a stand-in
        final int id;
        final String name;
        boolean ready;
        int money;
        Seat(Session s) { session = s; id = s.acc.id; name = s.acc.user; money = s.acc.money; }
        Seat(int id, String name) { session = null; this.id = id; this.name = name; money = 100000; }
        boolean bot() { return session == null; }
    }

    static final class Table {
        final int game, room, id, stake;
        final Seat[] seats;
        int owner = -1;
        boolean playing;
        Game round;
        Table(int game, int room, int id) {
            this.game = game; this.room = room; this.id = id;
            this.stake = 100 * (room + 1);
            seats = new Seat[game == 3 || game == 7 ? 4 : game == 21 ? 2 : 5];
        }
        int count() { int n = 0; for (Seat s : seats) if (s != null) n++; return n; }
        int humans() { int n = 0; for (Seat s : seats) if (s != null && !s.bot()) n++; return n; }
        int seatOf(int id) { for (int i = 0; i < seats.length; i++) if (seats[i] != null && seats[i].id == id) return i; return -1; }
        Seat seat(int id) { int i = seatOf(id); return i < 0 ? null : seats[i]; }
        List<Seat> seated() { List<Seat> l = new ArrayList<>(); for (Seat s : seats) if (s != null) l.add(s); return l; }
        /** a message to everyone at the table */
        void all(Msg m) { for (Seat s : seats) if (s != null && !s.bot()) s.session.send(m); }
        Msg hdr(int type) { return new Msg(type).b(room).b(id); }
    }

    /** a table game round: gets the table's game messages */
    interface Game {
        void start();
        void message(Seat from, int type, Req r) throws IOException;
        void left(Seat s);
    }

    private static final Map<String, Table> tables = new HashMap<>();

    static synchronized Table table(int game, int room, int id) {
        String k = game + ":" + room + ":" + id;
        Table t = tables.get(k);
        if (t == null) { t = new Table(game, room, id); tables.put(k, t); }
        return t;
    }

    static Table at(Session s) {
        return s.table < 0 ? null : table(s.gameType, s.room, s.table);
    }

    static boolean handle(Session s, Req r) throws IOException {
        synchronized (Lobby.class) {
            return dispatch(s, r);
        }
    }

    private static boolean dispatch(Session s, Req r) throws IOException {
        switch (r.type) {
            case 61: {
                int g = r.b();
                if (g != 3 && g != 7 && g != 21 && g != 22) { s.info("No such game."); return true; }
                leave(s);
                s.gameType = g;
                s.send(new Msg(61).b(g));
                return true;
            }
            case 6: {
                Msg m = new Msg(6);
                for (int room = 0; room < ROOMS; room++) {
                    int free = 0;
                    for (int t = 0; t < TABLES; t++) { Table tb = table(s.gameType, room, t); free += tb.seats.length - tb.count(); }
                    m.b(room).b(Math.min(127, free)).b(0).b(room + 1);
                }
                s.send(m);
                return true;
            }
            case 7: {
                int room = r.b();
                leave(s);
                tableList(s, room);
                return true;
            }
            case 8: {
                int room = r.b(), id = r.b();
                r.utf();
                join(s, table(s.gameType, room, id));
                return true;
            }
            case 28: {
                for (int room = 0; room < ROOMS; room++) for (int t = 0; t < TABLES; t++) {
                    Table tb = table(s.gameType, room, t);
                    if (!tb.playing && tb.count() < tb.seats.length) { join(s, tb); return true; }
                }
                s.info("No free table.");
                return true;
            }
            default:
                break;
        }
        Table t = at(s);
        if (t == null || r.left() < 2) return false;
        int room = r.b(), id = r.b();
        if (room != t.room || id != t.id) return true;
        Seat me = t.seat(s.acc.id);
        switch (r.type) {
            case 9: t.all(t.hdr(9).i(s.acc.id).utf(r.utf())); return true;
            case 16: {
                boolean ready = r.z();
                me.ready = ready;
                t.all(new Msg(16).i(me.id).z(ready));
                for (Seat b : t.seats) if (b != null && b.bot() && b.id != t.owner && b.ready != ready) { b.ready = ready; t.all(new Msg(16).i(b.id).z(ready)); }
                // a stand-in owner starts the game once the others are ready
                Seat owner = t.seat(t.owner);
                if (ready && owner != null && owner.bot()) later(1500, () -> { if (t.seat(t.owner) == owner) start(t, null); });
                return true;
            }
            case 11: {
                int who = r.i();
                if (t.owner != s.acc.id || who == s.acc.id || t.playing) return true;
                int seat = t.seatOf(who);
                if (seat < 0) return true;
                t.all(t.hdr(11).i(who));
                Seat kicked = t.seats[seat];
                t.seats[seat] = null;
                if (!kicked.bot()) { kicked.session.table = -1; }
                return true;
            }
            case 20:
                if (t.round == null && t.owner == s.acc.id && !t.playing) {
                    start(t, s);
                    return true;
                }
                break;
            default:
                break;
        }
        if (t.round != null) t.round.message(me, r.type, r);
        return true;
    }

    /** the owner starts the game (s: the owner asking, told why not; null for a stand-in owner) */
    static void start(Table t, Session s) {
        if (t.round != null || t.playing) return;
        for (Seat x : t.seated()) if (x.id != t.owner && !x.ready) { if (s != null) s.info("Not everyone is ready."); return; }
        if (t.count() < 2) { if (s != null) s.info("Wait for another player."); return; }
        t.playing = true;
        t.round = t.game == 3 ? new TienLen(t) : t.game == 22 ? new BauCua(t) : t.game == 21 ? new GemDuel(t) : new Phom(t);
        t.round.start();
        for (Seat x : t.seated()) if (!x.bot()) Sound.offer(x.session, "Music of the table", Sound.TABLE + t.game);
    }

    static void tableList(Session s, int room) {
        Msg m = new Msg(7).b(room);
        for (int i = 0; i < TABLES; i++) {
            Table t = table(s.gameType, room, i);
            m.b(i).b(t.count() + 16 * t.seats.length).b(t.playing ? 2 : 0).i(t.stake);
        }
        s.send(m);
    }

    static void join(Session s, Table t) {
        if (t.seatOf(s.acc.id) >= 0) { tableState(s, t); return; }
        int free = -1;
        for (int i = 0; i < t.seats.length; i++) if (t.seats[i] == null) { free = i; break; }
        if (free < 0 || t.playing) { s.info(t.playing ? "The game at this table has started." : "This table is full."); return; }
        leave(s);
        if (s.acc.money < t.stake) { s.info("You need at least " + t.stake + " to sit here."); return; }
        Seat me = new Seat(s);
        t.seats[free] = me;
        s.room = t.room;
        s.table = t.id;
        if (t.owner < 0 || t.seatOf(t.owner) < 0) t.owner = s.acc.id;
        if (t.count() == 1) {
            for (int i = 0; i < t.seats.length; i++) if (t.seats[i] == null) {
                t.seats[i] = new Seat(BOT_ID + t.room * 100 + t.id, "Bot" + (t.id + 1));
                t.owner = t.seats[i].id;   // the stand-in keeps the table: it starts when the player is ready
                break;
            }
        }
        tableState(s, t);
        Msg sit = new Msg(12).b(free).i(me.id).utf(me.name).i(me.money).b(s.acc.parts.length);
        for (short p : s.acc.parts) sit.s(p);
        sit.i(s.acc.exp).s(0);
        for (Seat o : t.seats) if (o != null && !o.bot() && o != me) o.session.send(sit);
    }

    /** 8: the table and its seats */
    static void tableState(Session s, Table t) {
        Msg m = new Msg(8).b(t.room).b(t.id).i(t.owner).i(t.stake);
        for (Seat x : t.seats) {
            if (x == null) { m.i(-1); continue; }
            m.i(x.id).utf(x.name).i(x.money);
            short[] parts = x.bot() ? new short[0] : x.session.acc.parts;
            m.b(parts.length);
            for (short p : parts) m.s(p);
            m.i(x.bot() ? 0 : x.session.acc.exp).z(x.ready).s(0);
        }
        s.send(m);
    }

    static synchronized void leave(Session s) {
        Table t = at(s);
        s.table = -1;
        if (t == null) return;
        int seat = t.seatOf(s.acc.id);
        if (seat < 0) return;
        Seat me = t.seats[seat];
        if (t.round != null) t.round.left(me);
        t.seats[seat] = null;
        if (t.humans() == 0) {
            for (int i = 0; i < t.seats.length; i++) t.seats[i] = null;
            t.owner = -1; t.playing = false; t.round = null;
            return;
        }
        if (t.owner == me.id) {
            for (Seat x : t.seats) if (x != null && !x.bot()) { t.owner = x.id; break; }
        }
        t.all(new Msg(14).i(me.id).i(t.owner));
    }

    /** money won or lost at a table, kept in the account (each game's result message shows it) */
    static void pay(Seat x, int delta) {
        x.money += delta;
        if (!x.bot()) { x.session.acc.money += delta; if (delta > 0) x.session.acc.wins++; else if (delta < 0) x.session.acc.losses++; }
    }

    static void finished(Table t) {
        t.playing = false;
        t.round = null;
        for (Seat x : t.seats) if (x != null) x.ready = false;
        Accounts.save();
    }

    /** runs later on its own thread, under the lobby lock */
    static void later(int millis, Runnable r) {
        Thread th = new Thread(() -> {
            try { Thread.sleep(millis); } catch (InterruptedException e) { return; }
            synchronized (Lobby.class) { r.run(); }
        });
        th.setDaemon(true);
        th.start();
    }
}

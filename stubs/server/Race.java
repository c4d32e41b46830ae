package server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The pet race with bets (zone 12, client: BattleScreen + MessageHandler). A race every minute:
 * 40 s of betting (1 mode 0: the six runners), then the race (1 mode 1: each runner's stages of
 * duration and speed, drawn at random; the runner covering the longest distance wins), then the
 * result (10) with each bettor's money changed: a bet on the winner pays five times the bet.
 */
final class Race {
    static final int RUNNERS = 6, BET_SECONDS = 40, RUN_SECONDS = 20, ODDS = 5;
    static final String[] NAMES = {"Bunny", "Kitty", "Puppy", "Piggy", "Ducky", "Foxy"};
    private static boolean running;
    private static long phaseStart = System.currentTimeMillis();
    private static short[][] durations = new short[RUNNERS][], steps = new short[RUNNERS][];
    private static int winner;
    private static final Map<Integer, int[]> bets = new HashMap<>();   // account -> {kind, amount}

    static void startClock() {
        Thread t = new Thread(() -> {
            while (true) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
                synchronized (Race.class) {
                    long age = (System.currentTimeMillis() - phaseStart) / 1000;
                    if (!running && age >= BET_SECONDS) { plan(); running = true; phaseStart = System.currentTimeMillis(); broadcastState(); }
                    else if (running && age >= RUN_SECONDS) { results(); running = false; phaseStart = System.currentTimeMillis(); broadcastState(); }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static synchronized boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case 1: s.send(state()); return true;
            case 2: {
                int kind = r.b();
                s.send(new Msg(2).s(ODDS).utf(NAMES[Math.floorMod(kind, RUNNERS)]).s(10 * (kind + 1)).b(1 + kind % 3).b(kind % 2).b(kind % 3));
                return true;
            }
            case 5: {
                int kind = r.b(), amount = r.i();
                int[] bet = bets.get(s.acc.id);
                if (running || kind < 0 || kind >= RUNNERS || amount <= 0 || amount > s.acc.money || (bet != null && bet[0] != kind)) {
                    s.info(running ? "The race has started." : amount > s.acc.money ? "Not enough money." : "You can bet on one runner only.");
                    return true;
                }
                s.acc.money -= amount;
                if (bet == null) { bet = new int[]{kind, 0}; bets.put(s.acc.id, bet); }
                bet[1] += amount;
                s.send(new Msg(5).b(kind).i(bet[1]));
                return true;
            }
            case 8: {
                Msg m = new Msg(8).b(bets.size());
                for (int id : bets.keySet()) { Accounts.Account a = Accounts.byId(id); m.s(id).utf(a == null ? "?" : a.user); }
                s.send(m);
                return true;
            }
            case 9: {
                Msg m = new Msg(9).utf(s.acc.user + ": " + r.utf());
                for (Session o : GameServer.all()) if (o.acc != null && o.zone == 12) o.send(m);
                return true;
            }
            default: return false;
        }
    }

    private static Msg state() {
        Msg m = new Msg(1);
        long left = Math.max(0, (running ? RUN_SECONDS : BET_SECONDS) - (System.currentTimeMillis() - phaseStart) / 1000);
        if (!running) {
            m.b(0);
            for (int k = 0; k < RUNNERS; k++) m.b(k).b(0).s(k).s(k * 3);
            return m.s(0);
        }
        m.b(1).z(false);
        for (int k = 0; k < RUNNERS; k++) {
            m.b(k).s(k).b(durations[k].length);
            for (int i = 0; i < durations[k].length; i++) m.s(durations[k][i]).s(steps[k][i]);
        }
        return m.s(0).s((int) left);
    }

    /** each runner: four stages of random length and speed; the longest distance wins */
    private static void plan() {
        int best = -1;
        for (int k = 0; k < RUNNERS; k++) {
            durations[k] = new short[4];
            steps[k] = new short[4];
            int dist = 0;
            for (int i = 0; i < 4; i++) {
                durations[k][i] = (short) (1500 + Park.random.nextInt(2000));
                steps[k][i] = (short) (1 + Park.random.nextInt(4));
                dist += durations[k][i] * steps[k][i];
            }
            if (dist > best) { best = dist; winner = k; }
        }
    }

    private static void results() {
        for (Session s : GameServer.all()) {
            if (s.acc == null) continue;
            int[] bet = bets.get(s.acc.id);
            if (bet == null && s.zone != 12) continue;
            int paid = bet != null && bet[0] == winner ? bet[1] * ODDS : 0;
            s.acc.money += paid;
            if (s.zone == 12) s.send(new Msg(10).b(winner).utf(NAMES[winner] + " wins!").b(0)
                    .i(bet == null ? 0 : bet[1]).i(paid).i(paid - (bet == null ? 0 : bet[1])).i(s.acc.money));
        }
        bets.clear();
        Accounts.save();
    }

    private static void broadcastState() {
        Msg m = state();
        for (Session s : GameServer.all()) if (s.acc != null && s.zone == 12) s.send(m);
    }
}

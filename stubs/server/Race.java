package server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The pet race with bets (zone 12, client: BattleScreen + MessageHandler). A race every 70 s:
 * 40 s of betting (1 mode 0: the six runners), then 30 s of race (1 mode 1: each runner's stages of
 * duration and speed in the client's frames (40 a second), drawn at random so that every runner covers the same
 * track; the one that needs the fewest frames wins), then the result (10) with each bettor's money
 * changed: a bet on the winner pays five times the bet. Entered from the park by the portal to the
 * race track (50 [108] in zone 9 -> -1 [12]); left with 50 [9] (BackAction) -> -1 [9].
 */
final class Race {
    static final int RUNNERS = 6, RUN_SECONDS = 30, ODDS = 5;
    /** the seconds of betting (-Dserver.raceBet=N shortens it for tests) */
    static final int BET_SECONDS = Integer.getInteger("server.raceBet", 40);
    /** the race track's map id (BattleScreen loads it), the runners' sprite ids (-80, five frames), the track length in map pixels */
    static final int TRACK = 108, SPRITES = 1100, LENGTH = 720, FRAMES_PER_SECOND = 40;
    static final String[] NAMES = {"Bunny", "Kitty", "Puppy", "Piggy", "Ducky", "Foxy"};
    private static boolean running;
    private static long phaseStart = System.currentTimeMillis();
    private static short[][] durations = new short[RUNNERS][], steps = new short[RUNNERS][];
    private static int winner;
    private static int[] frames = new int[RUNNERS];                    // each runner's frames to the finish
    /** the result (10) goes out once the slowest runner is in (the client shows it then, until the next betting) */
    private static boolean settled;
    private static int resultAt;
    private static final Map<Integer, int[]> bets = new HashMap<>();   // account -> {kind, amount}

    static void startClock() {
        Thread t = new Thread(() -> {
            while (true) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
                synchronized (Race.class) {
                    long age = (System.currentTimeMillis() - phaseStart) / 1000;
                    if (!running && age >= BET_SECONDS) { plan(); running = true; settled = false; phaseStart = System.currentTimeMillis(); broadcastState(); }
                    else if (running && !settled && age >= resultAt) { results(); settled = true; }
                    else if (running && age >= RUN_SECONDS) { running = false; phaseStart = System.currentTimeMillis(); broadcastState(); }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static synchronized boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case 1: s.send(track(s.scale)); s.send(state(false)); return true;
            case 50: {                        // BackAction [9, -1]: back to the park (the client then rejoins its map)
                s.zone = 9;
                s.send(new Msg(-1).b(9));
                return true;
            }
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

    /**
     * -93: the race track (map TRACK, loaded by BattleScreen.open): 34 x 20 floor, the runners' lanes drawn
     * with tile 1, the rest with tile 0, on a 4 x 4 tile sheet (BattleScreen draws the start and finish
     * lines with the tiles of rows 2 and 3 of column 0)
     */
    static Msg track(int scale) {
        int w = 34, h = 20;
        byte[] t = new byte[2 + 2 * w * h];
        t[0] = (byte) w;
        t[1] = (byte) h;
        for (int k = 0; k < w * h; k++) {
            t[2 + k] = (byte) 80;
            t[2 + w * h + k] = (byte) (k / w >= 3 && k / w <= 6 ? 1 : 0);
        }
        byte[] sheet = Images.sheet(4, 4, 24 * scale, 24 * scale);
        return new Msg(-93).b(TRACK).b(0).s(0).b(0).blob(t).b(0).blob(sheet).s(0);
    }

    /** 1: the betting (mode 0), or the race: to the clients that have the runners (resume) only the stages */
    private static Msg state(boolean resume) {
        Msg m = new Msg(1);
        long left = Math.max(0, (running ? RUN_SECONDS : BET_SECONDS) - (System.currentTimeMillis() - phaseStart) / 1000);
        if (!running) {
            m.b(0);
            for (int k = 0; k < RUNNERS; k++) m.b(k).b(0).s(SPRITES + k).s(k * 3);
            return m.s((int) left);
        }
        m.b(1).z(resume);
        for (int k = 0; k < RUNNERS; k++) {
            if (!resume) m.b(k).s(SPRITES + k);
            m.b(durations[k].length);
            for (int i = 0; i < durations[k].length; i++) m.s(durations[k][i]).s(steps[k][i]);
        }
        // the seconds since the start (the client skips the frames already run), then the seconds to the next betting
        return m.s((int) (RUN_SECONDS - left)).s((int) left);
    }

    /**
     * each runner: a first stage standing at the start (the client's countdown, 48 frames), then four
     * stages of random speed (2..5 pixels a frame) over random parts of the
     * same track; the runner with the fewest frames wins
     */
    private static void plan() {
        int best = Integer.MAX_VALUE;
        for (int k = 0; k < RUNNERS; k++) {
            durations[k] = new short[5];
            steps[k] = new short[5];
            durations[k][0] = (short) 48;
            int left = LENGTH, total = 0;
            for (int i = 1; i < 5; i++) {
                int part = i == 4 ? left : LENGTH / 8 + Park.random.nextInt(LENGTH / 4);
                steps[k][i] = (short) (2 + Park.random.nextInt(4));
                durations[k][i] = (short) Math.max(1, part / steps[k][i]);
                left -= durations[k][i] * steps[k][i];
                total += durations[k][i];
            }
            frames[k] = total;
            if (total < best) { best = total; winner = k; }
            resultAt = Math.max(k == 0 ? 0 : resultAt, (48 + total + FRAMES_PER_SECOND - 1) / FRAMES_PER_SECOND + 2);
        }
    }

    private static void results() {
        for (Session s : GameServer.all()) {
            if (s.acc == null) continue;
            int[] bet = bets.get(s.acc.id);
            if (bet == null && s.zone != 12) continue;
            int paid = bet != null && bet[0] == winner ? bet[1] * ODDS : 0;
            s.acc.money += paid;
            // StatusPanel: best time, the position and time of the runner bet on, and the money change
            // (the client added nothing when the bet was taken, so the change counts the bet too)
            int mine = bet == null ? winner : bet[0], position = 1;
            for (int k = 0; k < RUNNERS; k++) if (frames[k] < frames[mine]) position++;
            if (s.zone == 12) s.send(new Msg(10).b(winner).utf(NAMES[winner] + " wins!").b(0)
                    .i(frames[winner] / FRAMES_PER_SECOND).i(bet == null ? 0 : position).i(frames[mine] / FRAMES_PER_SECOND)
                    .i(paid - (bet == null ? 0 : bet[1])));
        }
        bets.clear();
        Accounts.save();
    }

    private static void broadcastState() {
        Msg m = state(true);
        for (Session s : GameServer.all()) if (s.acc != null && s.zone == 12) s.send(m);
    }
}

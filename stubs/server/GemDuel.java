package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The gem duel (client: GemBoardScreen + PacketHandler): an 8x8 board of six gem kinds, two players
 * swap neighbours to make lines of three or more. The server keeps the board, checks each swap (21),
 * clears the lines when the mover reports them (64), drops the columns (gems fall to higher rows),
 * refills the top at random, and damages the other player by the gems cleared; cascades repeat
 * until no line is left, then the turn passes (49). The stand-in plays the first swap that makes a
 * line. No move left: a new board (24). Hit points at 0: the end and the money (51).
 */
final class GemDuel implements Lobby.Game {
    static final int KINDS = 6, HP = 60, SECONDS = 30;
    private final Lobby.Table t;
    private final int[] board = new int[64];
    private Lobby.Seat[] players = new Lobby.Seat[2];
    private final int[] hp = {HP, HP}, hits = new int[2];
    private int turn;
    private boolean waitingClear;

    GemDuel(Lobby.Table t) { this.t = t; }

    public void start() {
        List<Lobby.Seat> s = t.seated();
        players[0] = s.get(0);
        players[1] = s.get(1);
        turn = Park.random.nextInt(2);
        fill();
        Msg m = t.hdr(20).b(SECONDS).i(players[turn].id);
        for (int k : board) m.b(k);
        for (int p = 0; p < 2; p++) m.i(players[p].id).s(0).s(HP).s(0).s(100);
        t.all(m);
        botTurn();
    }

    public void message(Lobby.Seat from, int type, Req r) throws IOException {
        int p = from == players[0] ? 0 : from == players[1] ? 1 : -1;
        if (p != turn) return;
        if (type == 21 && !waitingClear) {
            swap(p, r.b(), r.b());
        } else if (type == 64 && waitingClear) {
            clear(p);
        } else if (type == 24) {
            if (!hasMove()) { fill(); Msg m = t.hdr(24).i(players[turn].id); for (int k : board) m.b(k); t.all(m); botTurn(); }
        } else if (type == 49 && !waitingClear) {
            pass();
        }
    }

    public void left(Lobby.Seat s) {
        int p = s == players[0] ? 0 : s == players[1] ? 1 : -1;
        if (p >= 0 && t.round == this) { hp[p] = 0; end(); }
    }

    private void swap(int p, int a, int b) {
        if (a < 0 || a > 63 || b < 0 || b > 63 || !adjacent(a, b)) return;
        exchange(a, b);
        if (matches().isEmpty()) { exchange(a, b); return; }
        t.all(t.hdr(21).i(players[p].id).b(a).b(b));
        waitingClear = true;
        if (players[p].bot()) botClear(p);
    }

    /** the stand-in reports its lines as a client does: once the swap (then each drop) has been shown */
    private void botClear(final int p) {
        Lobby.later(1000, () -> { if (waitingClear && turn == p && t.round == this) { clear(p); botClear(p); } });
    }

    /** clear the lines, drop, refill, damage; the next turn when no line is left */
    private void clear(int p) {
        List<Integer> cleared = matches();
        if (cleared.isEmpty()) { waitingClear = false; pass(); return; }
        int o = 1 - p;
        hp[o] = Math.max(0, hp[o] - cleared.size());
        hits[p] += cleared.size();
        for (int c : cleared) board[c] = -1;
        List<int[]> refills = new ArrayList<>();
        for (int col = 0; col < 8; col++) {
            int write = 7;
            for (int row = 7; row >= 0; row--) {
                int v = board[row * 8 + col];
                if (v >= 0) { board[row * 8 + col] = -1; board[write * 8 + col] = v; write--; }
            }
            for (int row = write; row >= 0; row--) {
                int k = Park.random.nextInt(KINDS);
                board[row * 8 + col] = k;
                refills.add(new int[]{row * 8 + col, k});
            }
        }
        Msg m = t.hdr(64).b(cleared.size());
        for (int i = 0; i < cleared.size(); i++) m.b(cleared.get(i)).b(refills.get(i)[0]).b(refills.get(i)[1]);
        m.b(1).b(1).utf(players[p].name + " -" + cleared.size());
        for (int q = 0; q < 2; q++) m.i(players[q].id).b(Math.min(127, hits[q])).s(0).s(hp[q]).s(0).z(q == o);
        t.all(m);
        if (hp[o] == 0) { end(); return; }
        if (matches().isEmpty() && !players[p].bot()) { waitingClear = false; pass(); }   // the stand-in passes at its next report (botClear), once the drop has been shown
    }

    private void pass() {
        turn = 1 - turn;
        t.all(t.hdr(49).i(players[turn].id));
        if (!hasMove()) { fill(); Msg m = t.hdr(24).i(players[turn].id); for (int k : board) m.b(k); t.all(m); }
        botTurn();
    }

    private void end() {
        waitingClear = false;
        int winner = hp[0] > hp[1] ? 0 : 1;
        Msg m = t.hdr(51);
        for (int q = 0; q < 2; q++) {
            int delta = q == winner ? t.stake : -t.stake;
            Lobby.pay(players[q], delta);
            m.i(players[q].id).i(delta);
        }
        t.all(m);
        Lobby.finished(t);
    }

    private void botTurn() {
        if (!players[turn].bot() || t.round != this) return;
        final int p = turn;
        Lobby.later(1500, () -> {
            if (t.round != this || turn != p || waitingClear) return;
            for (int a = 0; a < 64; a++) for (int b : new int[]{a + 1, a + 8}) {
                if (b < 64 && adjacent(a, b)) {
                    exchange(a, b);
                    boolean ok = !matches().isEmpty();
                    exchange(a, b);
                    if (ok) { swap(p, a, b); return; }
                }
            }
            pass();
        });
    }

    private void fill() {
        do {
            for (int i = 0; i < 64; i++) board[i] = Park.random.nextInt(KINDS);
            while (!matches().isEmpty()) for (int c : matches()) board[c] = Park.random.nextInt(KINDS);
        } while (!hasMove());
    }

    private boolean hasMove() {
        for (int a = 0; a < 64; a++) for (int b : new int[]{a + 1, a + 8}) {
            if (b < 64 && adjacent(a, b)) {
                exchange(a, b);
                boolean ok = !matches().isEmpty();
                exchange(a, b);
                if (ok) return true;
            }
        }
        return false;
    }

    private static boolean adjacent(int a, int b) {
        int d = Math.abs(a - b);
        return d == 8 || (d == 1 && a / 8 == b / 8);
    }

    private void exchange(int a, int b) { int x = board[a]; board[a] = board[b]; board[b] = x; }

    /** cells in lines of three or more, rows and columns */
    private List<Integer> matches() {
        boolean[] hit = new boolean[64];
        for (int r = 0; r < 8; r++) for (int c = 0; c < 8; c++) {
            int k = board[r * 8 + c];
            if (k < 0) continue;
            if (c <= 5 && board[r * 8 + c + 1] == k && board[r * 8 + c + 2] == k) hit[r * 8 + c] = hit[r * 8 + c + 1] = hit[r * 8 + c + 2] = true;
            if (r <= 5 && board[(r + 1) * 8 + c] == k && board[(r + 2) * 8 + c] == k) hit[r * 8 + c] = hit[(r + 1) * 8 + c] = hit[(r + 2) * 8 + c] = true;
        }
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < 64; i++) if (hit[i]) l.add(i);
        return l;
    }
}

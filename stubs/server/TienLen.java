package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The 13-card climbing game (client: ReorderScreen + ConnectionReset). Cards are ids 0..51,
 * rank = id / 4 (rank 12 the highest), suit = id % 4. The server deals, keeps the turn order,
 * checks each play with the same kinds and beating rules as the client (PlaceItemAction /
 * ReorderScreen.confirm), plays the stand-in's turns (lowest set that beats, else pass) and pays out.
 */
final class TienLen implements Lobby.Game {
    static final int SECONDS = 20;
    private final Lobby.Table t;
    private final List<Lobby.Seat> order = new ArrayList<>();
    private final List<List<Integer>> hands = new ArrayList<>();
    private final List<Integer> finished = new ArrayList<>();
    private int[] onTable = null;        // the set to beat, null = free lead
    private int lastPlayer = -1;          // index in order of who played onTable
    private boolean[] passed;
    private int turn;
    private Lobby.Seat gone;              // the last who left (its seat is still taken while the round ends)
    private long since;                   // when the turn began (botTurn, at every turn)

    TienLen(Lobby.Table t) { this.t = t; }

    public void start() {
        order.addAll(t.seated());
        passed = new boolean[order.size()];
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, Park.random);
        int lowest = 99;
        for (int p = 0; p < order.size(); p++) {
            List<Integer> h = new ArrayList<>(deck.subList(p * 13, p * 13 + 13));
            Collections.sort(h);
            hands.add(h);
            if (h.get(0) < lowest) { lowest = h.get(0); turn = p; }
        }
        for (int p = 0; p < order.size(); p++) {
            Lobby.Seat s = order.get(p);
            if (s.bot()) continue;
            Msg m = t.hdr(20).b(SECONDS);
            for (int c : hands.get(p)) m.b(c);
            s.session.send(m.i(order.get(turn).id));
        }
        botTurn();
    }

    public void message(Lobby.Seat from, int type, Req r) throws IOException {
        int p = order.indexOf(from);
        if (p < 0) return;
        if (type == 21) {
            int n = r.b();
            int[] cards = new int[Math.max(0, n)];
            for (int i = 0; i < cards.length; i++) cards[i] = r.b();
            play(p, cards);
        } else if (type == 49) {
            pass(p);
        }
    }

    public void left(Lobby.Seat s) {
        int p = order.indexOf(s);
        if (p >= 0 && !finished.contains(p)) { gone = s; finished.add(p); hands.get(p).clear(); if (checkEnd()) end(); else if (p == turn) next(); }
    }

    private void play(int p, int[] cards) {
        if (p != turn) { error(p, "Not your turn."); return; }
        Arrays.sort(cards);
        for (int c : cards) if (!hands.get(p).contains(c)) { error(p, "You do not hold that card."); return; }
        int kind = kind(cards);
        if (kind < 0) { error(p, "That is not a valid set."); return; }
        if (onTable != null && !beats(cards, kind, onTable, kind(onTable))) { error(p, "That set does not beat the table."); return; }
        for (int c : cards) hands.get(p).remove((Integer) c);
        onTable = cards;
        lastPlayer = p;
        if (hands.get(p).isEmpty()) finished.add(p);
        int nextP = checkEnd() ? -1 : advance(p);
        Msg m = t.hdr(21).i(order.get(p).id).b(cards.length);
        for (int c : cards) m.b(c);
        t.all(m.i(nextP < 0 ? -1 : order.get(nextP).id));
        if (nextP >= 0) { turn = nextP; botTurn(); } else end();
    }

    private void pass(int p) {
        if (p != turn) return;
        if (onTable == null) {   // a lead: its lowest card once its time ran out (the client's clock starts as the turn reaches it), as the stand-in leads
            if (System.currentTimeMillis() - since < (SECONDS - 1) * 1000) error(p, "You lead: play a set."); else play(p, choose(hands.get(p)));
            return;
        }
        passed[p] = true;
        next();
    }

    /** the next player after a pass; a new round when everyone else passed */
    private void next() {
        int skipper = turn;
        int n = advance(turn);
        boolean newRound = n < 0 || n == lastPlayer || (finished.contains(lastPlayer) && allPassed());
        if (newRound) {
            onTable = null;
            Arrays.fill(passed, false);
            n = finished.contains(lastPlayer) || lastPlayer < 0 ? advanceAny(lastPlayer < 0 ? skipper : lastPlayer) : lastPlayer;
        }
        turn = n;
        t.all(t.hdr(49).i(order.get(skipper).id).i(order.get(n).id).z(newRound));
        botTurn();
    }

    private boolean allPassed() {
        for (int i = 0; i < order.size(); i++) if (!finished.contains(i) && !passed[i]) return false;
        return true;
    }

    private int advance(int from) {
        for (int k = 1; k <= order.size(); k++) {
            int q = (from + k) % order.size();
            if (!finished.contains(q) && !passed[q]) return q;
        }
        return -1;
    }

    private int advanceAny(int from) {
        for (int k = 1; k <= order.size(); k++) {
            int q = (from + k) % order.size();
            if (!finished.contains(q)) return q;
        }
        return from;
    }

    private boolean checkEnd() {
        int left = 0;
        for (int i = 0; i < order.size(); i++) if (!finished.contains(i)) left++;
        return left <= 1;
    }

    private void end() {
        for (int i = 0; i < order.size(); i++) if (!finished.contains(i)) finished.add(i);
        for (int i = 0; i < order.size(); i++) if (t.seatOf(order.get(i).id) < 0 || order.get(i) == gone) { finished.remove((Integer) i); finished.add(i); }   // who left ranks last
        for (int i = 0; i < order.size(); i++) {
            List<Integer> h = hands.get(i);
            if (h.isEmpty()) continue;
            Msg m = t.hdr(50).i(order.get(i).id).b(h.size());
            for (int c : h) m.b(c);
            t.all(m);
        }
        int n = order.size();
        for (int rank = 0; rank < n; rank++) {
            Lobby.Seat s = order.get(finished.get(rank));
            int delta = rank == 0 ? t.stake * (n - 1) : -t.stake;
            Lobby.pay(s, delta);
            t.all(t.hdr(51).i(s.id).b(rank).i(delta).i(rank == 0 ? 10 : 2));
        }
        Lobby.finished(t);
    }

    private void error(int p, String text) {
        Lobby.Seat s = order.get(p);
        if (!s.bot()) s.session.send(t.hdr(54).utf(text));
    }

    // ---- the stand-in's turn ----

    private void botTurn() {
        since = System.currentTimeMillis();
        if (turn < 0 || !order.get(turn).bot() || !t.playing) return;
        final int p = turn;
        final Lobby.Table table = t;
        Lobby.later(1200, () -> {
            if (table.round != this || turn != p) return;
            int[] move = choose(hands.get(p));
            if (move == null) pass(p); else play(p, move);
        });
    }

    /** lowest single, pair or triple that beats the table (any lowest card to lead) */
    private int[] choose(List<Integer> h) {
        if (onTable == null) return new int[]{h.get(0)};
        int k = kind(onTable);
        int size = k == 0 ? 1 : k == 2 ? 2 : k == 3 ? 3 : 0;
        if (size == 0) return null;
        for (int i = 0; i + size <= h.size(); i++) {
            int[] c = new int[size];
            for (int j = 0; j < size; j++) c[j] = h.get(i + j);
            if (kind(c) == k && beats(c, k, onTable, k)) return c;
        }
        return null;
    }

    // ---- rules, as the client classifies and compares (cards sorted ascending) ----

    static int rank(int c) { return c / 4; }

    /** 0 single, 1 run, 2 pair, 3 triple, 4 three pairs in a row, 5 four pairs in a row, 6 four of a kind; -1 none */
    static int kind(int[] c) {
        int n = c.length;
        if (n == 1) return 0;
        if (sameRank(c, 0, n)) return n == 2 ? 2 : n == 3 ? 3 : n == 4 ? 6 : -1;
        if (n >= 3 && rank(c[n - 1]) != 12) {
            boolean run = true;
            for (int i = 1; i < n; i++) if (rank(c[i]) != rank(c[i - 1]) + 1) run = false;
            if (run) return 1;
        }
        if (n == 6 || n == 8) {
            for (int i = 0; i < n; i += 2) {
                if (!sameRank(c, i, 2)) return -1;
                if (i > 0 && rank(c[i]) != rank(c[i - 2]) + 1) return -1;
            }
            if (rank(c[n - 1]) == 12) return -1;
            return n == 6 ? 4 : 5;
        }
        return -1;
    }

    private static boolean sameRank(int[] c, int from, int n) {
        for (int i = from + 1; i < from + n; i++) if (rank(c[i]) != rank(c[from])) return false;
        return true;
    }

    static boolean beats(int[] c, int k, int[] top, int tk) {
        int high = c[c.length - 1], topHigh = top[top.length - 1];
        switch (tk) {
            case 0: return (k == 0 && high > topHigh) || (rank(topHigh) == 12 && (k == 4 || k == 5 || k == 6));
            case 1: return k == 1 && c.length == top.length && high > topHigh;
            case 2: return (k == 2 && high > topHigh) || (rank(topHigh) == 12 && (k == 5 || k == 6));
            case 3: return k == 3 && high > topHigh;
            case 4: return (k == 4 && high > topHigh) || k == 5 || k == 6;
            case 5: return k == 5 && high > topHigh;
            case 6: return (k == 6 && high > topHigh) || k == 5;
            default: return false;
        }
    }
}

package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Phỏm, the draw-and-discard meld game (client: GameBoardScreen + ServerPacketHandler). Nine cards
 * each; on a turn a player draws (63) or takes the last discard into a meld (64), then discards (21).
 * Melds (three or more of a rank, or three or more in a row of one suit) are laid with 65 before the
 * fourth discard. After everyone's fourth discard (or when the deck runs out, or a hand is empty) the
 * points of the cards left decide (51); the lowest wins the stakes. The stand-in draws and discards its highest card.
 */
final class Phom implements Lobby.Game {
    static final int SECONDS = 30;
    private final Lobby.Table t;
    private final List<Lobby.Seat> order = new ArrayList<>();
    private final List<List<Integer>> hands = new ArrayList<>();
    private final List<List<Integer>> laid = new ArrayList<>();
    private final List<Integer> deck = new ArrayList<>();
    private final int[] discards = new int[4];
    private final int[] piles = new int[4];          // cards in each discard pile (a taken card leaves it)
    private int lastDiscard = -1;
    private int turn;
    private boolean drawn;
    private Lobby.Seat gone;         // who left: the round ends, it can't win

    Phom(Lobby.Table t) { this.t = t; }

    public void start() {
        order.addAll(t.seated());
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, Park.random);
        for (int p = 0; p < order.size(); p++) {
            List<Integer> h = new ArrayList<>();
            for (int k = 0; k < 9; k++) h.add(deck.remove(0));
            Collections.sort(h);
            hands.add(h);
            laid.add(new ArrayList<>());
        }
        turn = 0;
        int second = order.get(1 % order.size()).id;
        for (int p = 0; p < order.size(); p++) {
            if (order.get(p).bot()) continue;
            Msg m = t.hdr(20).b(SECONDS);
            for (int c : hands.get(p)) m.b(c);
            order.get(p).session.send(m.i(order.get(turn).id).i(second));
        }
        if (!order.get(turn).bot()) draw(turn);   // the first player starts with a tenth card and discards
        bot();
    }

    public void message(Lobby.Seat from, int type, Req r) throws IOException {
        int p = order.indexOf(from);
        if (p != turn) return;
        switch (type) {
            case 63: draw(p); break;
            case 21: discard(p, r.b()); break;
            case 64: {
                List<Integer> cards = new ArrayList<>();
                for (int i = 0; i < 5; i++) { int c = r.b(); if (c >= 0) cards.add(c); }
                take(p, cards);
                break;
            }
            case 65: {
                List<List<Integer>> melds = new ArrayList<>();
                List<Integer> cur = new ArrayList<>();
                while (r.left() > 0) { int c = r.b(); if (c < 0) { if (!cur.isEmpty()) melds.add(cur); cur = new ArrayList<>(); } else cur.add(c); }
                if (!cur.isEmpty()) melds.add(cur);
                lay(p, melds);
                break;
            }
            default: break;
        }
    }

    public void left(Lobby.Seat s) {
        int p = order.indexOf(s);
        if (p >= 0 && t.round == this) { gone = s; end(); }
    }

    private void draw(int p) {
        if (drawn || deck.isEmpty()) return;
        int c = deck.remove(0);
        hands.get(p).add(c);
        drawn = true;
        if (!order.get(p).bot()) order.get(p).session.send(t.hdr(63).b(c));
    }

    private void take(int p, List<Integer> mine) {
        List<Integer> meld = new ArrayList<>(mine);
        meld.add(lastDiscard);
        boolean ok = !drawn && lastDiscard >= 0 && hands.get(p).containsAll(mine) && isMeld(meld);
        int from = (p + order.size() - 1) % order.size();
        Msg m = t.hdr(64).i(order.get((p + 1) % order.size()).id).z(ok);
        if (ok) {
            hands.get(p).add(lastDiscard);
            m.b(mine.size());
            lastDiscard = -1;
            drawn = true;
            piles[from]--;
        }
        t.all(m.b(piles[from]));
    }

    private void lay(int p, List<List<Integer>> melds) {
        boolean ok = true;
        List<Integer> all = new ArrayList<>();
        for (List<Integer> m : melds) { ok &= isMeld(m); all.addAll(m); }
        ok &= hands.get(p).containsAll(all);       // no meld at all is allowed (the hand is scored as it is)
        Msg m = t.hdr(65).i(order.get(p).id).z(ok).z(false);
        if (ok) {
            hands.get(p).removeAll(all);
            laid.get(p).addAll(all);
            for (int i = 0; i < 4; i++) m.i(0);
            for (int k = 0; k < melds.size(); k++) {
                if (k > 0) m.b(-1);
                for (int c : melds.get(k)) m.b(c);
            }
        }
        t.all(m);
    }

    private void discard(int p, int card) {
        if (!drawn || !hands.get(p).remove((Integer) card)) {
            t.all(t.hdr(21).i(order.get(p).id).i(order.get(p).id).b(-1));
            return;
        }
        lastDiscard = card;
        discards[p]++;
        drawn = false;
        int next = (p + 1) % order.size();
        t.all(t.hdr(21).i(order.get(next).id).i(order.get(p).id).b(card).b(piles[p]++));
        if (deck.isEmpty() || hands.get(p).isEmpty() || discards[next] >= 4) { end(); return; }
        turn = next;
        t.all(t.hdr(49).i(order.get(turn).id).i(order.get((turn + 1) % order.size()).id));
        bot();
    }

    private void end() {
        int[] points = {-1, -1, -1, -1};           // per seat, -1 for an empty seat
        List<List<Integer>> left = new ArrayList<>();
        for (int i = 0; i < 4; i++) left.add(new ArrayList<>());
        int best = -1;
        for (int p = 0; p < order.size(); p++) {
            int seat = t.seatOf(order.get(p).id);
            int sum = 0;
            for (int c : hands.get(p)) sum += c / 4 + 1;
            if (seat >= 0 && seat < 4) { points[seat] = sum; left.get(seat).addAll(hands.get(p)); }
            if (order.get(p) != gone && (best < 0 || sum < points[t.seatOf(order.get(best).id)])) best = p;
        }
        Msg m = t.hdr(51);
        for (int i = 0; i < 4; i++) m.i(0);
        for (int i = 0; i < 4; i++) m.i(points[i]);
        for (int i = 0; i < 4; i++) {
            if (i > 0) m.b(-1);
            for (int c : left.get(i)) m.b(c);
        }
        t.all(m);
        for (int p = 0; p < order.size(); p++) {
            int delta = p == best ? t.stake * (order.size() - 1) : -t.stake;
            Lobby.pay(order.get(p), delta);
            t.all(t.hdr(52).i(order.get(p).id).i(delta).utf((delta > 0 ? "+" : "") + delta));
        }
        Lobby.finished(t);
    }

    private void bot() {
        if (!order.get(turn).bot() || t.round != this) return;
        final int p = turn;
        Lobby.later(1200, () -> {
            if (t.round != this || turn != p) return;
            draw(p);
            List<Integer> h = hands.get(p);
            int worst = h.get(0);
            for (int c : h) if (c > worst) worst = c;
            discard(p, worst);
        });
    }

    /** three or more of one rank, or three or more in a row of one suit */
    static boolean isMeld(List<Integer> cards) {
        if (cards.size() < 3) return false;
        List<Integer> c = new ArrayList<>(cards);
        Collections.sort(c);
        boolean set = true, run = true;
        for (int i = 1; i < c.size(); i++) {
            if (c.get(i) / 4 != c.get(0) / 4) set = false;
            if (c.get(i) % 4 != c.get(0) % 4 || c.get(i) / 4 != c.get(i - 1) / 4 + 1) run = false;
        }
        return set || run;
    }
}

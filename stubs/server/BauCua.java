package server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bầu cua, the dice betting game (client: GridScreen2 + FollowUpHandler). The table owner is the
 * banker. Round: 20 betting opens; each other seat sends its chips on the six cells (21, relayed);
 * then each bettor in turn may move a bet (49 turn, client 65 move or 49 skip); three dice are rolled
 * at random (50) and the bets are paid: a cell wins one stake per chip for each die showing it and
 * loses its chips otherwise; the banker takes the other side (51).
 */
final class BauCua implements Lobby.Game {
    static final int BET_SECONDS = 20, MOVE_SECONDS = 10;
    private final Lobby.Table t;
    private final Map<Lobby.Seat, int[]> bets = new LinkedHashMap<>();
    private Lobby.Seat mover;       // whose turn to move a bet, null outside that phase
    private int phase;              // 0 betting, 1 moving, 2 done
    private int serial;

    BauCua(Lobby.Table t) { this.t = t; }

    public void start() {
        t.all(t.hdr(20).b(BET_SECONDS));
        for (Lobby.Seat s : t.seated()) {
            if (s.bot() && s.id != t.owner) {
                int[] chips = new int[6];
                for (int k = 0; k < 2; k++) chips[Park.random.nextInt(6)]++;
                bet(s, chips);
            }
        }
        final int my = ++serial;
        Lobby.later((BET_SECONDS + 2) * 1000, () -> { if (t.round == this && phase == 0 && serial == my) movePhase(); });   // leeway: the client sends its bets (21) once its whole-second count runs below zero (up to BET_SECONDS + 1 after the 20 reaches it), then a frame and the trip
    }

    public void message(Lobby.Seat from, int type, Req r) throws IOException {
        if (type == 21 && phase == 0 && from.id != t.owner) {
            int[] chips = new int[6];
            for (int i = 0; i < 6 && r.left() > 0; i++) chips[i] = Math.max(0, Math.min(6, r.b()));
            bet(from, chips);
            if (bets.size() >= t.count() - 1) movePhase();
        } else if (type == 65 && phase == 1 && from == mover) {
            int a = r.b(), b = r.b();
            int[] chips = bets.get(from);
            if (chips != null && a >= 0 && a < 6 && b >= 0 && b < 6 && a != b && chips[a] > 0) {
                chips[b] += chips[a];
                chips[a] = 0;
                t.all(t.hdr(65).i(from.id).b(a).b(b));
            }
            nextMover();
        } else if (type == 49 && phase == 1 && from == mover) {
            nextMover();
        }
    }

    public void left(Lobby.Seat s) {
        Lobby.Seat before = null;   // the last human bettor before the leaver: the move turn goes on after it
        for (Lobby.Seat x : bets.keySet()) if (x == s) break; else if (!x.bot()) before = x;
        int[] chips = bets.remove(s);
        if (chips != null && phase < 2) { int n = 0; for (int c : chips) n += c; Lobby.pay(s, -n * t.stake); Lobby.pay(t.seat(t.owner), n * t.stake); }   // to the banker
        if (s == mover) { mover = before; nextMover(); }
        if (s.id == t.owner) { phase = 2; Lobby.finished(t); }
    }

    private void bet(Lobby.Seat s, int[] chips) {
        int total = 0;
        for (int c : chips) total += c;
        if (total * t.stake > s.money) { if (!s.bot()) s.session.info("Not enough money for that bet."); return; }
        bets.put(s, chips);
        Msg m = t.hdr(21).i(s.id);
        for (int c : chips) m.b(c);
        t.all(m);
    }

    private void movePhase() {
        phase = 1;
        mover = null;
        nextMover();
    }

    /** the next human bettor moves (or skips); the stand-in skips; then the dice */
    private void nextMover() {
        boolean after = mover == null;
        for (Lobby.Seat s : bets.keySet()) {
            if (after && !s.bot()) {
                mover = s;
                t.all(t.hdr(49).i(s.id).b(MOVE_SECONDS));
                final Lobby.Seat m = s;
                final int my = ++serial;
                Lobby.later(MOVE_SECONDS * 1000, () -> { if (t.round == this && mover == m && serial == my) nextMover(); });
                return;
            }
            if (s == mover) after = true;
        }
        mover = null;
        roll();
    }

    private void roll() {
        phase = 2;
        int[] dice = {Park.random.nextInt(6), Park.random.nextInt(6), Park.random.nextInt(6)};
        t.all(t.hdr(50).b(dice[0]).b(dice[1]).b(dice[2]));
        Msg result = t.hdr(51);
        int bank = 0;
        for (Map.Entry<Lobby.Seat, int[]> e : bets.entrySet()) {
            int delta = 0;
            for (int cell = 0; cell < 6; cell++) {
                int chips = e.getValue()[cell];
                if (chips == 0) continue;
                int hits = 0;
                for (int d : dice) if (d == cell) hits++;
                delta += hits > 0 ? chips * hits * t.stake : -chips * t.stake;
            }
            Lobby.pay(e.getKey(), delta);
            bank -= delta;
            result.i(e.getKey().id).i(delta);
        }
        Lobby.Seat banker = t.seat(t.owner);
        if (banker != null) { Lobby.pay(banker, bank); result.i(banker.id).i(bank); }
        final Msg m = result;
        Lobby.later(3000, () -> { t.all(m); Lobby.finished(t); });
    }
}

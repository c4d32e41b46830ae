package server;

import java.io.IOException;

/** Zone 8 before and at login: device information, login (-2), register (-30), character (-35), zone switch (-1). */
final class Login {
    static boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case -17: {                       // device information
                r.b(); r.i(); r.utf(); r.i(); r.i(); r.i(); r.z();
                s.scale = Math.max(1, Math.min(3, r.b() + 1));
                return true;
            }
            case -79:                         // partner text
            case -52:                         // hash of the saved name
            case -70:                         // sent after login
                return true;
            case -2: {
                String user = r.utf().toLowerCase();
                String pass = r.utf();                // as typed, as the client registers it (MainMenuScreen.startGame)
                Accounts.Account a = Accounts.find(user);
                if (a == null) {
                    s.send(new Msg(-5).utf("No account named \"" + user + "\". Register first."));
                } else if (!a.pass.equals(pass)) {
                    s.send(new Msg(-5).utf("Wrong password."));
                } else {
                    logIn(s, a);
                }
                return true;
            }
            case -30: {
                String user = r.utf().toLowerCase();
                String pass = r.utf();
                Accounts.Account a = Accounts.register(user, pass);
                if (a == null) {
                    s.send(new Msg(-9).utf(user.length() == 0 || pass.length() == 0
                            ? "Enter a user name and a password." : "The name \"" + user + "\" is taken."));
                } else {
                    logIn(s, a);
                }
                return true;
            }
            case -35: {                       // create the character: gender and the worn parts
                if (s.acc == null) return true;
                int gender = r.b();
                int n = r.b();
                short[] parts = new short[Math.max(0, n)];
                for (int i = 0; i < parts.length; i++) parts[i] = (short) r.s();
                boolean ok = gender == 1 || gender == 2;
                if (ok) {
                    s.acc.gender = gender;
                    s.acc.parts = parts;      // what the client wears (it keeps its own parts until the next -4)
                    Accounts.save();
                    if (s.map >= 0) Park.toOthers(s, Park.entity(s));
                }
                s.send(new Msg(-35).z(ok));
                if (ok) Sound.park(s);
                if (ok && s.zone == 11) House.enter(s);   // made at home (the world map's first place): the house now
                return true;
            }
            case -96:                         // Back on the game hub: the client resets to the login screen
                if (s.acc == null) return true;
                Park.leave(s);
                Lobby.leave(s);
                s.send(new Msg(-96));
                return true;
            case -62: {                       // change password (the world map's form): old, new
                if (s.acc == null) return true;
                String old = r.utf();                 // compared and kept as the login compares it (-2)
                String pass = r.utf();
                if (!s.acc.pass.equals(old)) {
                    s.info("Wrong password.");
                } else {
                    s.acc.pass = pass;
                    Accounts.save();
                    s.info("Password changed.");
                }
                return true;
            }
            case -1: {                        // zone switch: answered with the zone
                if (s.acc == null) return true;
                int z = r.b();
                Park.leave(s);
                Lobby.leave(s);
                s.zone = z;
                s.send(new Msg(-1).b(z));
                return true;
            }
            default:
                return false;
        }
    }

    private static void logIn(Session s, Accounts.Account a) {
        Session old = GameServer.online(a.id);
        if (old != null && old != s) old.send(new Msg(-8).utf("Logged in from another place."));
        s.acc = a;
        s.zone = 8;
        boolean rod = a.gender == 0;  // a created character gets a fishing rod with its next login, where the client reads the parts
        for (short p : a.parts) rod |= p == DataTables.ROD;
        if (!rod) {
            a.parts = java.util.Arrays.copyOf(a.parts, a.parts.length + 1);
            a.parts[a.parts.length - 1] = (short) DataTables.ROD;
            Accounts.save();
        }
        s.send(profile(a));
    }

    /** -4, in GameController's read order */
    static Msg profile(Accounts.Account a) {
        Msg m = new Msg(-4).i(a.id);
        m.b(a.parts.length);
        for (short p : a.parts) m.s(p);
        m.b(a.gender);           // category; 0 opens character creation
        m.b(Math.min(a.level, 127)); // level (audio.level)
        m.b(0);                  // charm
        m.i(a.money);
        for (int i = 0; i < 5; i++) m.b(5);  // strength, agility, vitality, intellect, luck
        m.i(a.money2);
        m.b(0);                  // facing / news
        for (int i = 0; i < a.parts.length; i++) m.b(1).utf("");   // count and expiry text of each part
        m.s(100);                // hit points
        m.b(0);                  // skills
        m.b(a.quests.size());    // the quests taken (Pages): id, title, icon
        for (int q : a.quests) m.s(q).utf(Pages.QUESTS[q]).s(0);
        m.z(false);              // auto accept
        for (int q : a.quests) m.b(0);   // their kind: 0, a row of the park menu
        m.b(0);                  // server type
        m.s(a.level);
        m.s(100);                // magic points
        m.z(false);              // points disabled
        m.b(0);                  // records
        return m;
    }
}

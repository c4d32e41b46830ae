package server;

import java.io.IOException;
import java.util.List;

/**
 * Server-driven pages (any zone): list pages (-81, ListScreen: "unitList" is the player roster the
 * "List" menu opens from its cache), their options (-77 -> a new page) and select (-78 -> the player's
 * profile -22, or a quest offered -101 / the reward choice -105), rich text (-58, TextDialog markup:
 * \u0006 paragraph, \u0005 + digit alignment), the choice of a selection (-106), the answer to an option
 * list (-59), the feedback form (-55 kind 2), a gift code (-55 kind 4, before login too: refused), the login menu's profile (-55 kind 5: there are no profile pages), the bonus list (-55 kind 3 -> -42) and the request list (-55 kind 6 -> -107,
 * a row chosen -107).
 */
final class Pages {
    static final String ROSTER = "unitList";
    static final String[] QUESTS = {"Water three fields", "Feed the chicken", "Catch a fish", "Make a friend"};
    /** a quest's reward (coins, or an item of the park's drops) and the second page of its text (null: one page) */
    static final int[] QUEST_COINS = {200, 0, 0, 100};
    static final int[] QUEST_ITEMS = {-1, DataTables.DROP + 2, DataTables.DROP, -1};
    static final String[] QUEST_HINTS = {"Go through the farm door in the park, plant seeds on three fields and water them.",
            "Your farm has a chicken: use chicken feed on it.", "Sit down by a pond with a fishing rod and answer the bite with the arrow keys.", null};
    /** the tag of a quest's second page (the byte TextDialog's Confirm sends back with -58): QUEST_PAGE + quest */
    static final int QUEST_PAGE = 16;
    /** list ids (the int of -81, sent back with -77 / -78) */
    static final int PLAYERS = 1, QUEST_LIST = 2;

    static boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case -77: {                       // an option of a list: 0 players here, 1 friends, 2 quests, 3 reward
                r.i(); r.b();
                int code = r.b();
                if (code == 2) quests(s);
                else if (code == 3) reward(s);
                else roster(s, code == 1);
                return true;
            }
            case -78: {                       // select a row: list id, mode, row id
                int list = r.i();
                r.b();
                int id = r.s();
                if (list == QUEST_LIST && id >= 0 && id < QUESTS.length && s.acc.quests.contains(id)) {
                    s.info("You have taken this quest already.");
                } else if (list == QUEST_LIST && id >= 0 && id < QUESTS.length) {
                    s.acc.quests.add(id);
                    Accounts.save();
                    s.send(new Msg(-101).b(1).s(id).utf(QUESTS[id]).s(0).b(0));
                } else {
                    Park.profile(s, Accounts.byId(id) != null ? id : s.acc.id);
                }
                return true;
            }
            case -81: {                       // the first page of the list (MainMenu): own id, list, page, 0
                r.i(); r.b(); r.s(); r.b();
                roster(s, true);              // the cached roster is the friends (the client drops it when a friend is accepted)
                return true;
            }
            case -58: {
                int tag = r.left() > 0 ? r.b() : 0;
                if (tag >= QUEST_PAGE) questPage(s, tag - QUEST_PAGE, 1);
                else text(s, tag);
                return true;
            }
            case -83: quest(s, r.s()); return true;
            case -106: {
                int i = r.b();
                s.info("You chose reward " + (i + 1) + ".");
                return true;
            }
            case -59: {                       // the answer to an option list: request, kind, index
                int req = r.i();
                r.b();
                s.info("Answer " + (r.b() + 1) + " to question " + req + " noted.");
                return true;
            }
            case -55: {
                int kind = r.b();
                String text = r.utf();
                if (kind == 4) s.info("The code \"" + text + "\" is not valid.");   // no gift codes here
                if (kind == 5) s.info("This server keeps no profile pages.");       // the login menu's My profile
                if (kind == 6) requests(s);
                if (kind == 3) bonus(s);
                if (kind != 2) return true;
                s.info(text.trim().length() == 0 ? "Nothing was sent." : "Thank you, we got your message.");
                return true;
            }
            case -107: {                      // a row of the request list chosen: mode, row id (a slot of DataTables.PARTS)
                r.b();
                int slot = r.s();
                String name = slot >= 10 && slot <= 50 && slot % 10 == 0 ? DataTables.SLOT_NAMES[slot / 10 - 1] : null;
                s.info(name == null ? "There is no such request." : "Your request for new " + name.toLowerCase() + " is noted, " + s.acc.user + ".");
                return true;
            }
            default:
                return false;
        }
    }

    /** -107 mode 0, the request list (Support, -55 kind 6): a row each slot with a part for each gender (DataTables.PARTS):
     *  slot, the two parts (the client shows the one of the own gender), name, title, description */
    static void requests(Session s) {
        java.util.List<int[]> rows = new java.util.ArrayList<>();
        for (int[] p : DataTables.PARTS) {
            if (p[2] != 1) continue;
            for (int[] q : DataTables.PARTS) if (q[1] == p[1] && q[2] == 2) rows.add(new int[] {p[1], p[0], q[0]});
        }
        Msg m = new Msg(-107).b(0).utf("Requests").s(rows.size());
        for (int[] row : rows) {
            String name = DataTables.SLOT_NAMES[row[0] / 10 - 1];
            m.s(row[0]).s(row[1]).s(row[2]).utf(name).utf(name + " " + row[1] + " / " + row[2]).utf("Ask for new " + name.toLowerCase() + ".");
        }
        s.send(m);
    }

    /** -42, the bonus list (Status, -55 kind 3): the game's page (a link) and coins by text message (number, body with the
     *  account); the client opens them through the device, nothing is paid here. Per row: short, name, body, link, number,
     *  description, no marks; then a byte each (-1: not a request by id) */
    static void bonus(Session s) {
        String[][] rows = {{"Game page", "", "http://127.0.0.1:8765/" + s.acc.user, "", "Opens the game's page."},
                {"1000 coins", "COINS " + s.acc.user, "", "8765", "A text message; the coins come once it is paid."}};
        Msg m = new Msg(-42).b(rows.length);
        for (int i = 0; i < rows.length; i++) m.s(i).utf(rows[i][0]).utf(rows[i][1]).utf(rows[i][2]).utf(rows[i][3]).utf(rows[i][4]).b(0);
        for (int i = 0; i < rows.length; i++) m.b(-1);
        s.send(m);
    }

    /** -81 roster: the players on the same map (or the friends), as player rows; options 0..3 */
    static void roster(Session s, boolean friends) {
        List<Session> here = Park.others(s);
        List<Integer> ids = new java.util.ArrayList<>();
        if (friends) ids.addAll(s.acc.friends);
        else { ids.add(s.acc.id); for (Session o : here) ids.add(o.acc.id); }
        Msg m = new Msg(-81).utf(ROSTER).utf(friends ? "Friends" : "Players here").i(PLAYERS).b(1).b(0);
        int n = 0;
        for (int id : ids) if (Accounts.byId(id) != null) n++;
        m.s(n);
        for (int id : ids) {
            Accounts.Account a = Accounts.byId(id);
            if (a == null) continue;
            m.b(a.parts.length);
            for (short p : a.parts) m.s(p);
            m.i(a.id).s(-1).s(-1).s(-1).utf(a.user).utf(GameServer.online(a.id) != null ? "online" : "offline");
        }
        options(m);
        s.send(m);
    }

    /** -81 info list of the quests (key with one dash: shown, not the roster) */
    static void quests(Session s) {
        Msg m = new Msg(-81).utf("list-quests").utf("Quests").i(QUEST_LIST).b(0).b(0).s(QUESTS.length);
        for (int i = 0; i < QUESTS.length; i++) m.s(i).utf(QUESTS[i]).utf("Select to take this quest.");
        options(m);
        s.send(m);
    }

    static void options(Msg m) {
        String[] labels = {"Players here", "Friends", "Quests", "Choose a reward"};
        m.b(labels.length);
        for (int i = 0; i < labels.length; i++) m.b(i).utf(labels[i]);
    }

    /** -105: the selection list (icon id, label) */
    static void reward(Session s) {
        String[] names = {"100 coins", "A flower", "A hat"};
        Msg m = new Msg(-105).b(names.length);
        for (int i = 0; i < names.length; i++) m.s(i + 1).utf(names[i]);
        s.send(m);
    }

    /** what a taken quest still needs, from the account (null: done) */
    static String missing(Session s, int quest) {
        Farm.FarmData farm = Farm.farm(s.acc.id);
        switch (quest) {
            case 0: {
                int n = 0;
                for (Farm.Cell c : farm.cells) if (c.seed != -1 && c.watered > 0) n++;
                return n >= 3 ? null : "You have watered " + n + " of 3 fields.";
            }
            case 1:
                for (Farm.Animal a : farm.animals) if (a.type == Farm.ANIMALS[0] && !a.sold && a.fed > a.bought) return null;
                return "Your chicken has not been fed yet.";
            case 2:
                for (int i = 0; i < DataTables.FISH_NAMES.length; i++) if (s.acc.items.containsKey(DataTables.FISH + i)) return null;
                return "You have not caught a fish yet.";
            default:
                return s.acc.friends.isEmpty() ? "You have no friend yet: ask a player to be your friend." : null;
        }
    }

    /** -83 [quest][target]: a taken quest whose condition holds ends (-101 [0], its reward, -33 for coins, a text); else its text */
    static void quest(Session s, int quest) {
        if (!s.acc.quests.contains(quest)) { s.info("You have not taken this quest."); return; }
        if (missing(s, quest) != null) { questPage(s, quest, 0); return; }
        s.acc.quests.remove((Integer) quest);
        if (QUEST_ITEMS[quest] >= 0) s.acc.items.merge(QUEST_ITEMS[quest], 1, Integer::sum);
        s.acc.money += QUEST_COINS[quest];
        Accounts.save();
        s.send(new Msg(-101).b(0).s(quest));
        if (QUEST_COINS[quest] > 0) s.send(new Msg(-33).i(QUEST_COINS[quest]).b(1));
        String reward = QUEST_COINS[quest] > 0 ? QUEST_COINS[quest] + " coins" : "a " + DataTables.ITEM_NAMES[QUEST_ITEMS[quest] - DataTables.DROP];
        s.send(new Msg(-58).b(0).utf(QUESTS[quest]).utf("\u00052Quest done\u0006Well done! You get " + reward + ".").b(-1));
    }

    /** -58: a taken quest's text titled with the quest: what is still missing, then (Confirm) how to do it */
    static void questPage(Session s, int quest, int page) {
        if (quest >= QUESTS.length || !s.acc.quests.contains(quest)) return;
        String body = page == 0 ? "\u00052Still to do\u0006" + missing(s, quest) : "\u00052How to\u0006" + QUEST_HINTS[quest];
        s.send(new Msg(-58).b(0).utf(QUESTS[quest]).utf(body).b(page == 0 && QUEST_HINTS[quest] != null ? QUEST_PAGE + quest : -1));
    }

    /** -58: no images, title, body in TextDialog's markup; the bar (confirm) asks for the next page */
    static void text(Session s, int page) {
        int next = (page + 1) % 3;
        String body = "\u00052Page " + (page + 1) + " of 3\u0006Hello " + s.acc.user + ", you have " + s.acc.money
                + " coins.\u0006\u00050Confirm shows the next page.";
        s.send(new Msg(-58).b(0).utf("News").utf(body).b(next));
    }
}

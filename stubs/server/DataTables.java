package server;

import java.io.IOException;

/**
 * The game data the client caches (zone 8, PacketReader / SaveManager): the version check (-11),
 * one atlas image (-14), the five tables (-15 tiles, -16 entries, -37 names, -40 items, -41 monsters)
 * and the images asked for one by one (-80 icons, -98 part images, -97 single entries).
 * Small made-up tables in the formats SaveManager reads; images are coloured placeholder cells.
 */
final class DataTables {
    static final int VERSION = 1;
    static final int ATLAS = 0;
    static final int CELL = 16, COLS = 8, ROWS = 8;   // atlas 0: 8 x 8 cells of 16 x 16
    static final int ENTRIES = 607;                     // entry codes 0..606 (avatar parts, poses up to 606, plain entries)
    /** a meteor (used from the inventory: MeteorScreen shoots it, -64) and the fishing rod (worn: Arena draws the line from it) */
    static final int METEOR = 600, ROD = 601;
    /** a pet: worn as a part of the client's "width" -1, it walks behind its owner (TrailWalker; "columns" its speed) */
    static final int PET = 602;
    /** the fish a line can land (plain entries from this code on: KeySequenceScreen shows the catch's tile) */
    static final int FISH = 500;
    /** badges: used from the inventory (-36), the player then wears the badge beside the name (the add-on's auto use) */
    static final int[] BADGES = {2135, 2136};
    static final String[] BADGE_NAMES = {"Star badge", "Heart badge"};
    static final String[] FISH_NAMES = {"Carp", "Perch", "Pike", "Trout", "Eel"};
    static final String[] ITEM_NAMES = {"Flower", "Ball", "Hat", "Scarf", "Lamp", "Chair", "Table", "Plant"};
    /** things lying on park maps (Park's drops): DROP + i is item i, DROP + ITEM_NAMES.length coins; each one's entry
     *  (-97) points at the plain entry LOOK + i (its name; its image is asked for by that number; BobbingWidget's height) */
    static final int DROP = 2100, LOOK = 40;

    static boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case -11: {                       // version check: atlas list, table versions
                r.i();
                Msg m = new Msg(-11).b(1).s(ATLAS).s(VERSION);
                for (int i = 0; i < 5; i++) m.s(VERSION);
                m.b(0).i(0);
                s.send(m);
                return true;
            }
            case -14: {                       // an atlas image
                int id = r.s();
                byte[] png = Images.sheet(COLS, ROWS, CELL * s.scale, CELL * s.scale);
                s.send(new Msg(-14).s(id).s(VERSION).s(png.length).raw(png).s(-1));
                return true;
            }
            case -15: {                       // T1 tile table: id, atlas, srcX, srcY, w, h
                Msg m = new Msg(-15).s(COLS * ROWS);
                for (int k = 0; k < COLS * ROWS; k++) {
                    m.s(k).s(ATLAS).b((k % COLS) * CELL).b((k / COLS) * CELL).b(CELL).b(CELL);
                }
                s.send(m);
                return true;
            }
            case -16: {                       // T2 entry table
                Msg m = new Msg(-16).s(ENTRIES);
                for (int c = 0; c < ENTRIES; c++) entry(m, c);
                s.send(m);
                return true;
            }
            case -37: {                       // T3 name table: code, label, text, value, flag, level
                Msg m = new Msg(-37).s(ITEM_NAMES.length);
                for (int i = 0; i < ITEM_NAMES.length; i++) {
                    m.s(i + 1).utf(ITEM_NAMES[i]).utf("").i(100 * (i + 1)).b(0).s(1);
                }
                s.send(m);
                return true;
            }
            case -40: {                       // T4 item table
                Msg m = new Msg(-40).s(ITEM_NAMES.length);
                for (int i = 0; i < ITEM_NAMES.length; i++) {
                    m.s(i + 1).utf(ITEM_NAMES[i]).utf("").s(i).s(CELL).b(0).b(0)
                            .s(32767).s(CELL).b(0).b(1).b(0).b(0);
                }
                s.send(m);
                return true;
            }
            case -41: {                       // T5 monster table: frame, data, type, slotX, slotY
                Msg m = new Msg(-41).s(2);
                m.s(0).s(0).b(0).b(0).b(0);
                m.s(1).s(1).b(1).b(1).b(0);
                s.send(m);
                return true;
            }
            case -80:                         // icon image
            case -98: {                       // part image
                int id = r.s();
                byte[] png = Images.cell(CELL * s.scale, CELL * s.scale, id);
                if (r.type == -80 && id >= Race.SPRITES && id < Race.SPRITES + Race.RUNNERS) {   // a race runner: five poses
                    png = Images.strip(new String[] {"" + (id - Race.SPRITES), "" + (id - Race.SPRITES), ">", ">>", "!"}, 24 * s.scale, 20 * s.scale, id);
                } else if (r.type == -80 && id == 1065) {                                         // the race countdown
                    png = Images.strip(new String[] {"3", "2", "1", "GO"}, 40 * s.scale, 40 * s.scale, id);
                }
                if (r.type == -80 && id >= 870 && id <= 882) png = tableSheet(id, s.scale);                       // the gem duel's and Bau cua's sheets
                s.send(new Msg(r.type).s(id).blob(png));
                return true;
            }
            case -97: {                       // one entry (code >= 2000), the T2 row without the count
                int code = r.s();
                Msg m = new Msg(-97);
                entry(m, code);
                s.send(m);
                return true;
            }
            default:
                return false;
        }
    }

    static final String[] BAU_CUA = {"Deer", "Gourd", "Cock", "Fish", "Crab", "Prawn"}, GEMS = {"A", "B", "C", "D", "E", "F"};

    /** Bau cua 870/871 chips (4 seat colours), 872/873 the six cells, 874 the dice (six faces, two rolling frames);
     *  gem duel 875/876 gems (big/small), 877 spark, 878/879 cursor (two frames), 880 charge icon, 881/882 hit marks (two frames) */
    static byte[] tableSheet(int id, int scale) {
        String[] chips = {"", "", "", ""}, rolling = {BAU_CUA[0], BAU_CUA[1], BAU_CUA[2], BAU_CUA[3], BAU_CUA[4], BAU_CUA[5], "?", "??"};
        switch (id) {
            case 870: return Images.frames(chips, 23, 23, false);
            case 871: return Images.frames(chips, 12, 12, false);
            case 872: return Images.frames(BAU_CUA, 48 * scale, 48 * scale, false);
            case 873: return Images.frames(BAU_CUA, 32, 32, false);
            case 874: return Images.frames(rolling, scale == 2 ? 108 : 54, scale == 2 ? 108 : 50, false);
            case 875: return Images.frames(GEMS, 24 * scale, 24 * scale, false);
            case 876: return Images.frames(GEMS, 16, 16, false);
            case 878: return Images.frames(new String[] {"", ""}, 24 * scale, 24 * scale, true);
            case 879: return Images.frames(new String[] {"", ""}, 16, 16, true);
            case 881: case 882: return Images.frames(new String[] {"-", "-"}, 48 * scale, 48 * scale, true);
            default: return Images.cell(8 * scale, 8 * scale, id);
        }
    }

    // avatar parts and poses: {entry code, slot (the client's "width": 10 shoes, 20 shirt, 30 face, 40 body in a pose
    // (MapActor draws the entry of its action code, 4 standing, 606 the blink overlay), 50 hair; drawn in that order),
    // gender (the client's "rows": 1, 2, 0 both), not offered at character creation (the client's "columns": 0 offered)}
    static final int[][] PARTS = {{0, 30, 0, 1}, {1, 10, 1, 0}, {2, 10, 2, 0}, {3, 10, 0, 0}, {4, 40, 0, 1}, {5, 20, 1, 0},
            {6, 40, 0, 1}, {7, 40, 0, 1}, {8, 20, 2, 0}, {9, 40, 0, 1}, {10, 20, 0, 0}, {11, 40, 0, 1}, {12, 40, 0, 1},
            {13, 50, 1, 0}, {14, 50, 2, 0}, {15, 50, 0, 0}, {20, 40, 0, 1}, {107, 40, 0, 1}, {606, 40, 0, 1}};
    static final String[] SLOT_NAMES = {"Shoes", "Shirt", "Face", "Body", "Hair"};

    /** the client's "width" of a part (a slot above), the rod's 70, or -1 */
    static int slot(int code) {
        for (int[] p : PARTS) if (p[0] == code) return p[1];
        return code == ROD ? 70 : code >= 2000 ? PARTS[code % PARTS.length][1] : -1;
    }

    static String name(int code) {
        int slot = slot(code);
        return code == PET ? "Puppy" : slot == 70 ? "Fishing rod" : slot > 0 && slot < 70 ? SLOT_NAMES[slot / 10 - 1] + " " + code : "Item " + code;
    }

    /** the price of a part offered at character creation (shoes, shirt, hair) or of the pet in money 1 or 2 (a tenth), else 0 (not sold) */
    static int price(int code, int currency) {
        int[] p = null;
        for (int[] q : PARTS) if (q[0] == code) p = q;
        int price = code == PET ? 3000 : p == null || p[3] != 0 ? 0 : (p[1] == 10 ? 400 : p[1] == 20 ? 800 : 1500) + 10 * code;
        return currency == 2 ? price / 10 : price;
    }

    /** a T2 row: an avatar part or pose of 15 frames on the tiles of the atlas; other codes are plain entries */
    private static void entry(Msg m, int code) {
        if (code == METEOR || code == ROD || code == PET) {   // carried things with a category of their own (the client's "width")
            m.s(code).i(price(code, 1)).s(price(code, 2)).s(-1);
            m.utf(code == METEOR ? "Meteor" : code == ROD ? "Fishing rod" : "Puppy").b(CELL).b(code == METEOR ? 60 : code == ROD ? 70 : -1).b(0)
                    .b(code == PET ? 2 : 1).s(code % (COLS * ROWS));
            for (int f = 0; f < 15; f++) m.s(code % (COLS * ROWS)).b(0).b(0);
            return;
        }
        for (int i = 0; i < BADGES.length; i++) {
            if (code == BADGES[i]) {       // regionIdx -2: name, height, tile
                m.s(code).i(0).s(0).s(-2).utf(BADGE_NAMES[i]).b(CELL).s(code % (COLS * ROWS));
                return;
            }
        }
        if (code >= DROP && code <= DROP + ITEM_NAMES.length) {
            m.s(code).i(0).s(0).s(LOOK + code - DROP).s(0);
            return;
        }
        int[] p = null;
        for (int i = 0; i < PARTS.length; i++) if (PARTS[i][0] == code) p = PARTS[i];
        if (p == null && code >= 2000) p = PARTS[code % PARTS.length];
        if (p == null) {                  // regionIdx -2: name, height, tile
            m.s(code).i(0).s(0).s(-2).utf(code >= FISH && code < FISH + FISH_NAMES.length ? FISH_NAMES[code - FISH]
                    : code >= LOOK && code < LOOK + ITEM_NAMES.length ? ITEM_NAMES[code - LOOK] : code == LOOK + ITEM_NAMES.length ? "Coins" : "").b(CELL).s(code % (COLS * ROWS));
            return;
        }
        m.s(code).i(price(code, 1)).s(price(code, 2)).s(-1);
        m.utf(SLOT_NAMES[p[1] / 10 - 1] + " " + code).b(CELL).b(p[1]).b(p[2]).b(p[3]).s(code % (COLS * ROWS));
        for (int f = 0; f < 15; f++) m.s((code + f) % (COLS * ROWS)).b(-CELL / 2).b(-CELL);   // standing on the feet point
    }
}

package server;

/**
 * Items of the own account (any zone): putting a part on or taking it off (-48 code, list mode) and the shop
 * (-49 shop id: its list; -24 code, money 1 or 2: a buy) with the prices of DataTables' entries.
 */
final class Shop {
    static boolean handle(Session s, Req r) throws java.io.IOException {
        switch (r.type) {
            case -48: wear(s, r.s(), r.b()); return true;
            case -49: list(s, r.b()); return true;
            case -24: buy(s, r.s(), r.b()); return true;
            default: return false;
        }
    }

    /** -48: mode 1 puts a stored part or the pet on (the one worn in its slot goes to the storage), mode 0 takes a worn part off */
    static void wear(Session s, int code, int mode) {
        int slot = DataTables.slot(code);
        short[] parts = s.acc.parts;
        int at = -1;
        for (int i = 0; i < parts.length; i++) if (parts[i] == code || mode == 1 && DataTables.slot(parts[i]) == slot) at = i;
        if (mode == 1) {
            Integer have = s.acc.items.get(code);
            if (have == null || slot < 0 && code != DataTables.PET) { s.info("You have no such item to put on."); return; }
            if (have <= 1) s.acc.items.remove(code); else s.acc.items.put(code, have - 1);
            if (at >= 0) s.acc.items.merge((int) parts[at], 1, Integer::sum);
            else { parts = java.util.Arrays.copyOf(parts, parts.length + 1); at = parts.length - 1; }
            parts[at] = (short) code;
        } else {
            if (at < 0 || parts[at] != code) { s.info("You are not wearing that."); return; }
            if (slot == 30 || slot == 40) { s.info("A body part cannot be taken off."); return; }
            s.acc.items.merge(code, 1, Integer::sum);
            short[] rest = new short[parts.length - 1];
            for (int i = 0, j = 0; i < parts.length; i++) if (i != at) rest[j++] = parts[i];
            parts = rest;
        }
        s.acc.parts = parts;
        Accounts.save();
        if (s.zone == 9 || s.zone == 11) Park.inMap(s, Park.entity(s));   // the new look to all on the map (51 is a player only in the park and the house)
        if ((s.zone == 9 || s.zone == 11) && Park.pet(s) != null) Park.inMap(s, Park.pet(s));   // the pet behind it (-48), as on entering
        Park.container(s, s.acc.id);
        s.info((mode == 1 ? "You put on " : "You took off ") + DataTables.name(code) + ".");
    }

    /** -49: the parts for sale to the account's gender and the pet: kind, title, codes */
    static void list(Session s, int shop) {
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        for (int[] p : DataTables.PARTS) if (DataTables.price(p[0], 1) > 0 && (p[2] == 0 || p[2] == s.acc.gender)) codes.add(p[0]);
        codes.add(DataTables.PET);
        Msg m = new Msg(-49).b(shop).utf("Guide's shop").s(codes.size());
        for (int c : codes) m.s(c);
        s.send(m);
    }

    /** -24: pays the price in that money (-33) and stores the item, or refuses (-24 with code -1) */
    static void buy(Session s, int code, int currency) {
        int price = DataTables.price(code, currency);
        int money = currency == 2 ? s.acc.money2 : s.acc.money;
        String what = DataTables.name(code) + " for " + price + (currency == 2 ? " gold" : " coins");
        if (price <= 0) { s.send(new Msg(-24).s(-1).utf("That is not for sale.")); return; }
        if (money < price) { s.send(new Msg(-24).s(-1).utf("Not enough money: " + what + ", you have " + money + ".")); return; }
        if (currency == 2) s.acc.money2 -= price; else s.acc.money -= price;
        s.acc.items.merge(code, 1, Integer::sum);
        Accounts.save();
        s.send(new Msg(-33).i(-price).b(currency));
        s.send(new Msg(-24).s(code).i(1).b(currency).utf("You bought " + what + ". It is in your storage."));
    }
}

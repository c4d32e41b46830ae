package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The farm (zone 10, client: ProtocolHandler2 + CommandSender, screen MapScreen3): the farm data
 * (51 check, 54 image, 55 tiles, 56 seeds / animals / items / recipes), the owner's lists (60),
 * the farm scene of an owner (61), the cell and animal actions (64 plant, 70 water, 66 harvest,
 * 75 clear, 65 feed / use, 74 collect, 72 / 73 sell an animal, 62 buy, 71 buy an animal, 63 sell
 * from the storage, 91 production) and the two-step questions (80, 81, 84, 86, 90, 93, 94:
 * [0] -> text, [1, currency] -> result). Each account has one farm, kept in memory; crops grow on
 * the server's clock (one farm minute = 60 s / -Dserver.farmSpeed) and changes are pushed (78, 79, 92)
 * to everyone looking at that farm. The farm is map 24 (joined with 50 [25]).
 */
final class Farm {
    static final long MINUTE = 60000L / Math.max(1, Long.getLong("server.farmSpeed", 1L));
    /** seeds: code, name, hours to grow, price, price in the second money */
    static final int[] SEEDS = {1, 2, 3, 4};
    static final String[] SEED_NAMES = {"Carrot", "Corn", "Tomato", "Pumpkin"};
    static final int[] SEED_HOURS = {1, 2, 3, 4};
    static final int[] SEED_PRICE = {10, 20, 30, 40};
    /** animals: code, name, level (client class 1..4), price */
    static final int[] ANIMALS = {50, 51};
    static final String[] ANIMAL_NAMES = {"Chicken", "Cow"};
    static final int[] ANIMAL_LEVEL = {1, 2};
    static final int[] ANIMAL_PRICE = {200, 500};
    /** items: code, name, kind (typeA: 5 feed for animal level typeB, 6 medicine, 1 ground feed), price */
    static final int[] ITEMS = {101, 102, 103, 104, 121};
    static final String[] ITEM_NAMES = {"Chicken feed", "Cow feed", "Medicine", "Grain", "Vitamins"};
    static final int[] ITEM_TYPE_A = {5, 5, 6, 1, 0};
    static final int[] ITEM_TYPE_B = {1, 2, 0, 0, 0};
    static final int[] ITEM_PRICE = {5, 8, 30, 4, 50};
    /** products of the production (plain items) and their recipes: id, product, minutes, crop, amount */
    static final int[] PRODUCTS = {130, 131};
    static final String[] PRODUCT_NAMES = {"Flour", "Soup"};
    static final int[] PRODUCT_PRICE = {60, 90};
    static final int[][] RECIPES = {{1, 130, 2, 1, 2}, {2, 131, 3, 3, 2}};

    static final class Cell {
        int seed = -1, level = 1;
        long planted, watered;
        boolean weeds;
        String sent = "";
    }

    static final class Animal {
        int type;
        long bought, fed;
        int products;
        boolean sick;
        boolean sold;
        String sent = "";
    }

    static final class FarmData {
        final int owner;
        final List<Cell> cells = new ArrayList<>();
        final List<Animal> animals = new ArrayList<>();
        final Map<Integer, Integer> seeds = new LinkedHashMap<>();
        final Map<Integer, Integer> items = new LinkedHashMap<>();
        final Map<Integer, Integer> storage = new LinkedHashMap<>();   // crops and animal products
        final Map<Integer, Integer> products = new LinkedHashMap<>();  // production results
        int pens = 1, storageLevel = 1, treeLevel = 1;
        long treeReady;
        int recipe;         // running production, 0 = none
        long recipeDone;

        FarmData(int owner) {
            this.owner = owner;
            for (int i = 0; i < 8; i++) cells.add(new Cell());
            seeds.put(1, 5);
            seeds.put(2, 3);
            items.put(101, 3);
            items.put(102, 2);
            items.put(103, 1);
            for (int type : ANIMALS) {
                Animal a = new Animal();
                a.type = type;
                a.bought = a.fed = System.currentTimeMillis();
                animals.add(a);
            }
        }
    }

    private static final Map<Integer, FarmData> farms = new ConcurrentHashMap<>();
    private static Thread clock;
    /** sessions that asked for the farm data (51) and whose 60 after the data has not come yet; held 61 */
    private static final Map<Session, Integer> flush = new ConcurrentHashMap<>();
    private static final Map<Session, Integer> held = new ConcurrentHashMap<>();

    static synchronized FarmData farm(int owner) {
        if (Accounts.byId(owner) == null) return null;
        FarmData f = farms.get(owner);
        if (f == null) {
            f = new FarmData(owner);
            farms.put(owner, f);
        }
        if (clock == null) {
            clock = new Thread(Farm::tick, "farm-clock");
            clock.setDaemon(true);
            clock.start();
        }
        return f;
    }

    static boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case 51: {                        // data check: one image set, revision 1, definitions 1
                if (r.left() > 0) r.utf();
                flush.put(s, 1);
                held.remove(s);
                s.send(new Msg(51).b(1).s(0).s(1).i(1).i(1));
                return true;
            }
            case 54: {                        // the image set of the crops: 8 stages x 4 seeds
                if (r.left() > 2) return false;   // a move (Park)
                int index = r.s();
                s.send(new Msg(54).s(index).s(1).blob(cropSheet(s.scale)));
                return true;
            }
            case 55: {                        // tile entries: id, image, srcX, srcY, w, h (16 x 16 cells)
                Msg m = new Msg(55).s(SEEDS.length * 8);
                for (int k = 0; k < SEEDS.length * 8; k++) m.s(k).s(0).b(k % 8 * 16).b(k / 8 * 16).b(16).b(16);
                s.send(m);
                return true;
            }
            case 56: s.send(definitions()); return true;
            case 82: {                        // an image of the farm (items, tree)
                int id = r.s();
                s.send(new Msg(82).s(id).blob(Images.cell(16 * s.scale, (id >= 700 && id < 800 ? 40 : 16) * s.scale, id)));
                return true;
            }
            case 50: {                        // join the farm map: asked as 25, it is map 24
                int map = r.b();
                Park.join(s, map == 25 ? 24 : map, -1, -1);
                return true;
            }
            case 60: {
                // after 51 the client sends 60 once, when its farm data is in (GameDataLoader: pendingCount back to 0)
                s.send(inventory(s, farm(s.acc.id)));
                flush.remove(s);
                Integer owner = held.remove(s);
                if (owner != null) scene(s, owner);
                return true;
            }
            case 61: {
                int owner = r.i();
                if (flush.containsKey(s)) held.put(s, owner); else scene(s, owner);
                return true;
            }
            case 77: {
                String text = r.utf();
                if (text.trim().length() > 0) Park.inMap(s, new Msg(77).i(s.acc.id).utf(text));
                return true;
            }
            case 64: plant(s, r.i(), r.b(), r.b()); return true;
            case 70: water(s, r.i(), r.b()); return true;
            case 66: harvest(s, r.i(), r.b()); return true;
            case 75: clear(s, r.i(), r.b()); return true;
            case 65: use(s, r.i(), r.b(), r.s()); return true;
            case -38: useOnAll(s, r.s()); return true;
            case 74: collect(s, r.i(), r.b()); return true;
            case 72: {
                FarmData f = own(s, r.i());
                int i = r.b();
                Animal a = animal(f, i);
                if (a != null) s.send(new Msg(72).b(i).utf("Sell the " + ANIMAL_NAMES[kind(a.type)] + " for " + ANIMAL_PRICE[kind(a.type)] / 2 + "?"));
                return true;
            }
            case 73: {
                int owner = r.i();
                FarmData f = own(s, owner);
                int i = r.b();
                Animal a = animal(f, i);
                if (a == null) return true;
                int price = ANIMAL_PRICE[kind(a.type)] / 2;
                a.sold = true;
                s.acc.money += price;
                Accounts.save();
                s.send(new Msg(73).i(owner).b(i).i(price));
                return true;
            }
            case 62: buy(s, r.s(), r.b(), r.b()); return true;
            case 71: buyAnimal(s, r.b(), r.b()); return true;
            case 63: sell(s, r.s()); return true;
            case 91: produce(s, r.s()); return true;
            case 83: {                        // the tree's timer ran out
                FarmData f = farm(s.acc.id);
                boolean grown = f.treeReady > 0 && System.currentTimeMillis() >= f.treeReady;
                if (grown) { f.treeLevel++; f.treeReady = 0; }
                Msg m = new Msg(83).z(grown);
                if (grown) m.s(700 + f.treeLevel);
                s.send(m);
                return true;
            }
            case 80: case 81: case 84: case 86: case 90: case 93: case 94:
                twoStep(s, r);
                return true;
            default:
                return false;
        }
    }

    // ---------------- the lists and the scene ----------------

    /** 60: storage (byte code, count), seeds, money, level, items, products, storage level, 0, new farm */
    static Msg inventory(Session s, FarmData f) {
        Msg m = new Msg(60).b(f.storage.size());
        for (Map.Entry<Integer, Integer> e : f.storage.entrySet()) m.b(e.getKey()).s(e.getValue());
        m.b(f.seeds.size());
        for (Map.Entry<Integer, Integer> e : f.seeds.entrySet()) m.b(e.getKey()).s(e.getValue());
        m.i(s.acc.money).b(Math.min(127, s.acc.level)).b(0);
        m.b(f.items.size());
        for (Map.Entry<Integer, Integer> e : f.items.entrySet()) m.s(e.getKey()).s(e.getValue());
        m.b(f.products.size());
        for (Map.Entry<Integer, Integer> e : f.products.entrySet()) m.s(e.getKey()).s(e.getValue());
        return m.b(f.storageLevel).i(0).z(false);
    }

    /** 61: the farm of owner as readWorldState reads it; -1 when there is no such farm */
    static void scene(Session s, int owner) {
        FarmData f = farm(owner);
        if (f == null) { s.send(new Msg(61).i(-1).b(0).b(0).s(0).s(0).s(0).s(0).s(0).s(0).s(0)); return; }
        s.visiting = owner == s.acc.id ? 0 : owner;
        s.mapOwner = owner;
        long now = System.currentTimeMillis();
        finishProduction(f, now);
        Msg m = new Msg(61).i(owner).b(f.cells.size());
        for (Cell c : f.cells) {
            m.b(c.seed);
            if (c.seed != -1) cellState(m, c, now);
        }
        m.b(f.animals.size());
        for (Animal a : f.animals) {
            m.b(a.sold ? -1 : a.type);
            if (!a.sold) animalState(m, a, now);
        }
        m.b(0).b(0);                                   // theme, variant
        m.s(f.treeLevel).s(700 + f.treeLevel).s(799).s(0).s(0).s(0);
        m.s(f.treeReady > now ? (int) ((f.treeReady - now + MINUTE - 1) / MINUTE) : 0);
        for (Cell c : f.cells) m.b(c.level);
        if (f.recipe != 0) m.s(f.recipe).s((int) ((f.recipeDone - now + MINUTE - 1) / MINUTE));
        s.send(m);
    }

    static int grow(int seed) {
        return SEED_HOURS[Math.max(0, seed - 1) % SEEDS.length] * 60;
    }

    /** readUnitUpdate: minutes grown, water %, stage, ripe marker, needs water, weeds */
    static void cellState(Msg m, Cell c, long now) {
        int minutes = (int) Math.min(grow(c.seed), (now - c.planted) / MINUTE);
        boolean ripe = minutes >= grow(c.seed);
        m.s(minutes).b(c.watered > 0 ? 100 : 50).b(ripe ? 6 : minutes * 6 / grow(c.seed)).z(ripe).z(c.watered == 0).z(c.weeds);
    }

    /** readStructureUpdate: minutes owned, strength, -, products waiting, visible, hungry, sick */
    static void animalState(Msg m, Animal a, long now) {
        boolean hungry = now - a.fed > 60 * MINUTE;
        m.i((int) ((now - a.bought) / MINUTE)).b(hungry ? 40 : 100).b(0).b(a.products).z(true).z(hungry).z(a.sick);
    }

    static Msg cellMsg(FarmData f, int i, long now) {
        Cell c = f.cells.get(i);
        Msg m = new Msg(78).b(i).b(c.seed);
        if (c.seed == -1) m.s(0).b(0).b(0).z(false).z(false).z(false); else cellState(m, c, now);
        return m;
    }

    static Msg animalMsg(FarmData f, int i, long now) {
        Animal a = f.animals.get(i);
        Msg m = new Msg(79).b(i).b(a.sold ? -1 : a.type);
        if (!a.sold) animalState(m, a, now);
        return m;
    }

    /** everyone looking at the farm of owner */
    static List<Session> viewers(int owner) {
        List<Session> list = new ArrayList<>();
        for (Session o : GameServer.all()) {
            if (o.acc != null && o.zone == 10 && o.mapOwner == owner) list.add(o);
        }
        return list;
    }

    static void toViewers(int owner, Msg m) {
        for (Session o : viewers(owner)) o.send(m);
    }

    /** the farm clock: grown cells and finished production are pushed to the viewers */
    static void tick() {
        while (true) {
            try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
            long now = System.currentTimeMillis();
            for (FarmData f : farms.values()) {
                List<Session> v = viewers(f.owner);
                if (v.isEmpty()) continue;
                for (int i = 0; i < f.cells.size(); i++) {
                    Cell c = f.cells.get(i);
                    if (c.seed == -1) continue;
                    Msg m = cellMsg(f, i, now);
                    String key = java.util.Arrays.toString(m.body());
                    if (!key.equals(c.sent)) { c.sent = key; for (Session o : v) o.send(m); }
                }
                for (int i = 0; i < f.animals.size(); i++) {
                    Msg m = animalMsg(f, i, now);
                    String key = java.util.Arrays.toString(m.body());
                    if (!key.equals(f.animals.get(i).sent)) { f.animals.get(i).sent = key; for (Session o : v) o.send(m); }
                }
                if (f.recipe != 0 && now >= f.recipeDone) {
                    Session owner = GameServer.online(f.owner);
                    finishProduction(f, now);
                    if (owner != null && owner.zone == 10) owner.send(new Msg(92));
                }
            }
        }
    }

    static void finishProduction(FarmData f, long now) {
        if (f.recipe == 0 || now < f.recipeDone) return;
        for (int[] rc : RECIPES) if (rc[0] == f.recipe) f.products.merge(rc[1], 1, Integer::sum);
        f.recipe = 0;
    }

    // ---------------- cells ----------------

    /** the farm of owner when it is the player's own, else a refusal */
    static FarmData own(Session s, int owner) {
        if (owner != s.acc.id) { s.send(new Msg(69).utf("You can only do that on your own farm.")); return null; }
        return farm(owner);
    }

    static Cell cell(Session s, FarmData f, int i) {
        if (f == null) return null;
        if (i < 0 || i >= f.cells.size()) { s.send(new Msg(69).utf("No such field.")); return null; }
        return f.cells.get(i);
    }

    static void plant(Session s, int owner, int i, int seed) {
        FarmData f = own(s, owner);
        Cell c = cell(s, f, i);
        if (c == null) return;
        Integer have = f.seeds.get(seed);
        if (c.level <= 0) { s.send(new Msg(69).utf("This field is not open yet.")); return; }
        if (c.seed != -1) { s.send(new Msg(69).utf("Something is already growing here.")); return; }
        if (have == null || have <= 0) { s.send(new Msg(69).utf("You have no seeds of that kind.")); return; }
        if (have == 1) f.seeds.remove(seed); else f.seeds.put(seed, have - 1);
        c.seed = seed;
        c.planted = System.currentTimeMillis();
        c.watered = 0;
        c.weeds = Park.random.nextInt(3) == 0;
        c.sent = "";
        s.send(new Msg(64).i(owner).b(i).b(seed));
        toViewers(owner, cellMsg(f, i, c.planted));
    }

    static void water(Session s, int owner, int i) {
        FarmData f = farm(owner);
        Cell c = cell(s, f, i);
        if (c == null) return;
        if (c.seed == -1 || c.watered > 0) { s.send(new Msg(69).utf(c.seed == -1 ? "Nothing grows here." : "It is watered already.")); return; }
        c.watered = System.currentTimeMillis();
        int earned = owner == s.acc.id ? 0 : 5;       // helping a friend pays a little
        s.acc.money += earned;
        if (earned > 0) Accounts.save();
        s.send(new Msg(70).i(owner).i(earned).b(1).utf(earned > 0 ? "You watered your friend's field." : ""));
        toViewers(owner, cellMsg(f, i, c.watered));
    }

    static void harvest(Session s, int owner, int i) {
        FarmData f = own(s, owner);
        Cell c = cell(s, f, i);
        if (c == null) return;
        long now = System.currentTimeMillis();
        if (c.seed == -1 || now - c.planted < grow(c.seed) * MINUTE) { s.send(new Msg(69).utf(c.seed == -1 ? "Nothing grows here." : "It is not ripe yet.")); return; }
        int count = 1 + c.level + (c.watered > 0 ? 1 : 0) + (c.weeds ? 0 : 1);
        f.storage.merge(c.seed, count, Integer::sum);
        c.seed = -1;
        s.send(new Msg(66).b(i).s(count));
        toViewers(owner, cellMsg(f, i, now));
    }

    /** 75: pull the weeds; a cell without weeds is dug over (the crop is lost) */
    static void clear(Session s, int owner, int i) {
        FarmData f = farm(owner);
        Cell c = cell(s, f, i);
        if (c == null) return;
        String text;
        if (c.weeds) { c.weeds = false; text = "The weeds are gone."; }
        else if (owner != s.acc.id) { s.send(new Msg(69).utf("There are no weeds here.")); return; }
        else { c.seed = -1; text = "The field is cleared."; }
        s.acc.exp += 1;
        s.send(new Msg(75).i(s.acc.money).i(s.acc.exp).utf(text));
        toViewers(owner, cellMsg(f, i, System.currentTimeMillis()));
    }

    // ---------------- animals ----------------

    static Animal animal(FarmData f, int i) {
        if (f == null || i < 0 || i >= f.animals.size() || f.animals.get(i).sold) return null;
        return f.animals.get(i);
    }

    static int kind(int type) {
        for (int k = 0; k < ANIMALS.length; k++) if (ANIMALS[k] == type) return k;
        return 0;
    }

    static int itemIndex(int code) {
        for (int k = 0; k < ITEMS.length; k++) if (ITEMS[k] == code) return k;
        return -1;
    }

    /** 65: an item given to animal i (feed, medicine, vitamins) */
    static void use(Session s, int owner, int i, int code) {
        FarmData f = own(s, owner);
        Animal a = animal(f, i);
        if (a == null) return;
        Integer have = f.items.get(code);
        int k = itemIndex(code);
        if (have == null || have <= 0 || k < 0) { s.send(new Msg(69).utf("You have none of that.")); return; }
        if (ITEM_TYPE_A[k] == 5 && ITEM_TYPE_B[k] != ANIMAL_LEVEL[kind(a.type)]) { s.send(new Msg(69).utf("This animal does not eat that.")); return; }
        if (have == 1) f.items.remove(code); else f.items.put(code, have - 1);
        long now = System.currentTimeMillis();
        if (ITEM_TYPE_A[k] == 6) a.sick = false;
        else { a.fed = now; a.products = Math.min(5, a.products + 1); }
        s.send(new Msg(65).b(i).s(code));
        toViewers(owner, animalMsg(f, i, now));
    }

    /** -38 code: an item of the storage given to every own animal it suits (65 each); -38 code, count left, or -38 -1 if it suits none */
    static void useOnAll(Session s, int code) {
        FarmData f = own(s, s.acc.id);
        int k = itemIndex(code), used = 0;
        for (int i = 0; k >= 0 && i < f.animals.size() && f.items.getOrDefault(code, 0) > 0; i++) {
            Animal a = f.animals.get(i);
            if (a.sold || ITEM_TYPE_A[k] == 5 && ITEM_TYPE_B[k] != ANIMAL_LEVEL[kind(a.type)] || ITEM_TYPE_A[k] == 6 && !a.sick) continue;
            use(s, s.acc.id, i, code);
            used++;
        }
        s.send(used == 0 ? new Msg(-38).s(-1) : new Msg(-38).s(code).i(f.items.getOrDefault(code, 0)));
    }

    static void collect(Session s, int owner, int i) {
        FarmData f = own(s, owner);
        Animal a = animal(f, i);
        if (a == null) return;
        if (a.products <= 0) { s.send(new Msg(69).utf("Nothing to collect yet.")); return; }
        int n = a.products;
        a.products = 0;
        f.storage.merge(a.type, n, Integer::sum);
        s.send(new Msg(74).b(i).s(n));
        toViewers(owner, animalMsg(f, i, System.currentTimeMillis()));
    }

    // ---------------- money ----------------

    /** takes price in currency (1 money, 2 second money); false when there is not enough */
    static boolean pay(Session s, int currency, int price) {
        if (currency == 2 ? s.acc.money2 < price : s.acc.money < price) {
            s.send(new Msg(69).utf("Not enough money."));
            return false;
        }
        if (currency == 2) s.acc.money2 -= price; else s.acc.money -= price;
        Accounts.save();
        return true;
    }

    /** 62: code, amount, currency -> 62 code, count, cost, currency */
    static void buy(Session s, int code, int amount, int currency) {
        FarmData f = farm(s.acc.id);
        int price;
        boolean seed = code >= 1 && code <= SEEDS.length;
        if (seed) price = currency == 2 ? 1 + SEED_PRICE[code - 1] / 10 : SEED_PRICE[code - 1];
        else if (itemIndex(code) >= 0) price = currency == 2 ? 1 + ITEM_PRICE[itemIndex(code)] / 10 : ITEM_PRICE[itemIndex(code)];
        else { s.send(new Msg(69).utf("That is not sold here.")); return; }
        amount = Math.max(1, amount);
        if (!pay(s, currency, price * amount)) return;
        (seed ? f.seeds : f.items).merge(code, amount, Integer::sum);
        s.send(new Msg(62).s(code).b(amount).i(price * amount).b(currency));
    }

    /** 71: animal kind, currency -> 71 kind, cost, currency (the client then reloads the farm) */
    static void buyAnimal(Session s, int type, int currency) {
        FarmData f = farm(s.acc.id);
        int k = -1;
        for (int j = 0; j < ANIMALS.length; j++) if (ANIMALS[j] == type) k = j;
        if (k < 0) { s.send(new Msg(69).utf("No such animal.")); return; }
        int alive = 0;
        for (Animal a : f.animals) if (!a.sold) alive++;
        if (alive >= 4 * f.pens) { s.send(new Msg(69).utf("The pens are full.")); return; }
        int price = currency == 2 ? ANIMAL_PRICE[k] / 10 : ANIMAL_PRICE[k];
        if (!pay(s, currency, price)) return;
        Animal a = new Animal();
        a.type = type;
        a.bought = a.fed = System.currentTimeMillis();
        f.animals.add(a);
        s.send(new Msg(71).b(type).i(price).b(currency));
    }

    /** 63: sell all of one storage entry -> 63 gained, money now, code */
    static void sell(Session s, int code) {
        FarmData f = farm(s.acc.id);
        Integer n = f.storage.remove(code);
        int each;
        if (n != null) {
            each = code < 50 ? SEED_PRICE[Math.max(0, code - 1) % SEEDS.length] : 15;
        } else {
            n = f.products.remove(code);
            each = code == PRODUCTS[1] ? PRODUCT_PRICE[1] : PRODUCT_PRICE[0];
        }
        if (n == null) { s.send(new Msg(69).utf("Nothing of that in the storage.")); return; }
        s.acc.money += n * each;
        Accounts.save();
        s.send(new Msg(63).i(n * each).i(s.acc.money).s(code));
    }

    /** 91: start recipe id with crops from the storage -> 91 recipe (or -1), minutes */
    static void produce(Session s, int id) {
        FarmData f = farm(s.acc.id);
        for (int[] rc : RECIPES) {
            if (rc[0] != id) continue;
            Integer have = f.storage.get(rc[3]);
            if (f.recipe != 0 || have == null || have < rc[4]) break;
            if (have == rc[4]) f.storage.remove(rc[3]); else f.storage.put(rc[3], have - rc[4]);
            f.recipe = id;
            f.recipeDone = System.currentTimeMillis() + rc[2] * MINUTE;
            s.send(new Msg(91).s(id).s(rc[2]));
            return;
        }
        s.send(new Msg(91).s(-1));
        s.send(new Msg(69).utf(f.recipe != 0 ? "The production is busy." : "Not enough crops in the storage."));
    }

    // ---------------- questions ----------------

    /** 80 farm, 81 pens, 84 tree care, 86 tree now, 90 land, 93 production now, 94 storage: [0] ask, [1, currency] do */
    static void twoStep(Session s, Req r) throws IOException {
        int step = r.b();
        int currency = step == 1 && r.left() > 0 ? r.b() : 1;
        FarmData f = farm(s.acc.id);
        long now = System.currentTimeMillis();
        int t = r.type;
        int price = t == 80 ? 300 * f.cells.size() / 8 : t == 81 ? 400 * f.pens : t == 84 ? 50 * f.treeLevel
                : t == 86 ? 5 * f.treeLevel : t == 90 ? 100 : t == 93 ? 5 : 200 * f.storageLevel;
        if (t == 84 || t == 86 || t == 93) currency = t == 84 ? 1 : 2;
        if (currency == 2 && t != 86 && t != 93) price = Math.max(1, price / 10);
        if (step == 0) {
            String what = t == 80 ? "Add 8 fields" : t == 81 ? "Build a bigger pen" : t == 84 ? "Care for the tree (grows in 30 minutes)"
                    : t == 86 ? "Let the tree grow now" : t == 90 ? "Improve a field" : t == 93 ? "Finish the production now" : "Enlarge the storage";
            if ((t == 86 && f.treeReady <= now) || (t == 93 && f.recipe == 0)) { s.send(new Msg(69).utf("Nothing to speed up.")); return; }
            if (t == 84 && f.treeReady > now) { s.send(new Msg(69).utf("The tree is growing.")); return; }
            String cost = t == 84 ? price + " coins" : t == 86 || t == 93 ? price + " gems" : price + " coins or " + Math.max(1, price / 10) + " gems";
            s.send(new Msg(t).b(0).utf(what + " for " + cost + "?"));
            return;
        }
        if (t == 90 && minLevelCell(f) < 0) { s.send(new Msg(69).utf("All fields are at the best level.")); return; }
        if (t == 86 && f.treeReady <= now || t == 93 && f.recipe == 0) { s.send(new Msg(69).utf("Nothing to speed up.")); return; }
        if (!pay(s, currency, price)) return;
        switch (t) {
            case 80:
                for (int i = 0; i < 8; i++) f.cells.add(new Cell());
                s.send(new Msg(80).b(1).b(currency == 2 ? 1 : 0).s(price));
                break;
            case 81:
                f.pens++;
                s.send(new Msg(81).b(1).b(currency == 2 ? 1 : 0).s(price));
                break;
            case 84:
                f.treeReady = now + 30 * MINUTE;
                s.send(new Msg(84).b(1).i(price).s(30));
                break;
            case 86:
                f.treeLevel++;
                f.treeReady = 0;
                s.send(new Msg(86).b(1).i(price).s(700 + f.treeLevel));
                break;
            case 90: {
                int i = minLevelCell(f);
                f.cells.get(i).level++;
                s.send(new Msg(90).b(1).b(currency == 2 ? 2 : 1).i(price).b(i).utf("Field " + (i + 1) + " is now level " + f.cells.get(i).level + "."));
                break;
            }
            case 93:
                f.recipeDone = now;
                s.send(new Msg(93).b(1).i(price));
                finishProduction(f, now);
                s.send(new Msg(92));
                break;
            default:
                f.storageLevel++;
                s.send(new Msg(94).b(1).b(currency == 2 ? 2 : 1).i(price).i(f.storageLevel).utf("The storage is now level " + f.storageLevel + "."));
                break;
        }
    }

    static int minLevelCell(FarmData f) {
        int best = -1;
        for (int i = 0; i < f.cells.size(); i++) {
            if (f.cells.get(i).level < 5 && (best < 0 || f.cells.get(i).level < f.cells.get(best).level)) best = i;
        }
        return best;
    }

    // ---------------- data ----------------

    /** 56 in GameDataLoader.parseSpriteData's order */
    static Msg definitions() {
        Msg m = new Msg(56).s(SEEDS.length);
        for (int k = 0; k < SEEDS.length; k++) {
            m.b(SEEDS[k]).utf(SEED_NAMES[k]).b(0).b(0).s(16).s(8).s(SEED_PRICE[k]).s(SEED_HOURS[k]).s(16);
            for (int f = 0; f < 8; f++) m.s(k * 8 + f);
        }
        m.s(0);                                        // sections
        for (int k = 0; k < SEEDS.length; k++) m.s(1 + SEED_PRICE[k] / 10);
        m.s(ANIMALS.length);
        for (int k = 0; k < ANIMALS.length; k++) {
            m.b(ANIMALS[k]).utf(ANIMAL_NAMES[k]).utf("Gives a product each time it is fed.").i(ANIMAL_PRICE[k]).s(ANIMAL_PRICE[k] / 10).s(24).s(0);
            for (int j = 0; j < 3; j++) m.s(950 + k * 3 + j);
            for (int j = 0; j < 36; j++) m.b(0);
            m.b(1).b(ANIMAL_LEVEL[k]).s(0).s(-1).s(-1);
        }
        m.b(ITEMS.length);
        for (int k = 0; k < ITEMS.length; k++) {
            m.s(ITEMS[k]).s(800 + k).b(ITEM_TYPE_A[k]).b(ITEM_TYPE_B[k]).utf(ITEM_NAMES[k]).s(1 + ITEM_PRICE[k] / 10).s(ITEM_PRICE[k]);
        }
        m.b(PRODUCTS.length);
        for (int k = 0; k < PRODUCTS.length; k++) m.s(PRODUCTS[k]).s(810 + k).utf(PRODUCT_NAMES[k]).s(0).s(0);
        m.b(0);                                        // other drawn objects
        m.s(RECIPES.length);
        for (int[] rc : RECIPES) {
            m.s(rc[0]).utf(PRODUCT_NAMES[rc[1] - PRODUCTS[0]] + " (" + rc[4] + " " + SEED_NAMES[rc[3] - 1] + ")").s(rc[1]).s(rc[2]).s(1).s(rc[3]).s(rc[4]);
        }
        return m;
    }

    /** 8 growth stages (columns) of each seed (rows), 16 x 16 cells: a stem that grows, then the fruit */
    static byte[] cropSheet(int scale) {
        int c = 16 * scale;
        BufferedImage img = new BufferedImage(8 * c, SEEDS.length * c, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        for (int k = 0; k < SEEDS.length; k++) {
            for (int f = 0; f < 8; f++) {
                int x = f * c, y = k * c;
                g.setColor(new Color(120, 80, 40));
                g.fillRect(x, y + c - 3 * scale, c, 3 * scale);
                int h = Math.min(6, f + 1) * (c - 3 * scale) / 7;
                g.setColor(new Color(40, 160, 40));
                g.fillRect(x + c / 2 - scale, y + c - 3 * scale - h, 2 * scale, h);
                if (f >= 5) {
                    g.setColor(Images.color(k + 3));
                    g.fillOval(x + c / 4, y + c / 4, c / 2, c / 2);
                }
            }
        }
        g.dispose();
        return Images.png(img);
    }
}

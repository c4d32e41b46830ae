package server;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Account store: accounts live in memory and are kept in a plain text file
 * (server-accounts.txt in the working directory, one account a line).
 */
final class Accounts {
    static final class Account {
        int id;
        String user;
        String pass;
        int gender;               // 0 until a character is created (-35)
        short[] parts = new short[0];
        int money = 5000;
        int money2 = 100;
        int level = 1;
        int exp;
        int wins, losses;
        List<Integer> friends = new ArrayList<>();
        List<Integer> requests = new ArrayList<>();   // friend requests waiting for an answer
        Map<Integer, Integer> items = new LinkedHashMap<>();  // item id -> count (inventory, -47)
        List<Integer> quests = new ArrayList<>();     // the quests taken and not yet ended (Pages)
    }

    private static final String FILE = "server-accounts.txt";
    private static final Map<String, Account> byName = new LinkedHashMap<>();
    private static int nextId = 1001;

    static synchronized Account find(String user) {
        return byName.get(user);
    }

    static synchronized Account byId(int id) {
        for (Account a : byName.values()) {
            if (a.id == id) return a;
        }
        return null;
    }

    /** a new account, or null when the name is taken or empty */
    static synchronized Account register(String user, String pass) {
        if (user.length() == 0 || pass.length() == 0 || byName.containsKey(user)) return null;
        Account a = new Account();
        a.id = nextId++;
        a.user = user;
        a.pass = pass;
        a.items.put(1, 2);
        a.items.put(2, 1);
        a.items.put(DataTables.METEOR, 3);
        for (int code : DataTables.BADGES) a.items.put(code, 2);   // the add-on's auto use (SyncTask) uses these
        byName.put(user, a);
        save();
        return a;
    }

    static synchronized void load() {
        try (BufferedReader r = new BufferedReader(new FileReader(FILE))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.split("\t", -1);
                if (f.length < 9) continue;
                Account a = new Account();
                a.id = Integer.parseInt(f[0]);
                a.user = f[1];
                a.pass = f[2];
                a.gender = Integer.parseInt(f[3]);
                a.parts = shorts(f[4]);
                a.money = Integer.parseInt(f[5]);
                a.money2 = Integer.parseInt(f[6]);
                a.level = Integer.parseInt(f[7]);
                if (f[8].length() > 0) for (String p : f[8].split(",")) a.friends.add(Integer.parseInt(p));
                if (f.length > 9) for (String p : f[9].split(",")) {
                    if (p.indexOf(':') > 0) a.items.put(Integer.parseInt(p.substring(0, p.indexOf(':'))), Integer.parseInt(p.substring(p.indexOf(':') + 1)));
                }
                if (f.length > 10 && f[10].length() > 0) for (String p : f[10].split(",")) a.quests.add(Integer.parseInt(p));
                byName.put(a.user, a);
                nextId = Math.max(nextId, a.id + 1);
            }
        } catch (IOException | RuntimeException e) {
            // no file yet: start empty
        }
    }

    static synchronized void save() {
        try (PrintWriter w = new PrintWriter(new FileWriter(FILE))) {
            for (Account a : byName.values()) {
                StringBuilder fr = new StringBuilder();
                for (int f : a.friends) fr.append(fr.length() > 0 ? "," : "").append(f);
                StringBuilder it = new StringBuilder();
                for (Map.Entry<Integer, Integer> e : a.items.entrySet()) it.append(it.length() > 0 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
                StringBuilder pa = new StringBuilder();
                for (short p : a.parts) pa.append(pa.length() > 0 ? "," : "").append(p);
                w.println(a.id + "\t" + a.user + "\t" + a.pass + "\t" + a.gender + "\t" + pa + "\t" + a.money + "\t" + a.money2 + "\t" + a.level + "\t" + fr + "\t" + it + "\t"
                        + a.quests.toString().replaceAll("[\\[\\] ]", ""));
            }
        } catch (IOException e) {
            System.err.println("cannot save accounts: " + e);
        }
    }

    private static short[] shorts(String s) {
        if (s.length() == 0) return new short[0];
        String[] p = s.split(",");
        short[] r = new short[p.length];
        for (int i = 0; i < p.length; i++) r[i] = Short.parseShort(p[i]);
        return r;
    }
}

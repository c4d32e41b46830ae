package server;

final class Farm {
    static boolean handle(Session s, Req r) throws java.io.IOException { return false; }
    static void leave(Session s) { }
    static void startClock() { }
}

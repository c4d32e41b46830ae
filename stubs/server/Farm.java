package server;

import java.io.IOException;

/**
 * The farm (zone 10, client: ProtocolHandler2 + CommandSender; its screen MapScreen3 is a later
 * wave): the farm data check (51) and tables (55 tile entries, 56 item definitions, empty), the
 * inventory (60), the farm scene (61) with six land cells, chat (77). The plant / harvest / sell /
 * feed requests are not answered yet: their senders live in the missing MapScreen3.
 */
final class Farm {
    static final int CELLS = 6;

    static boolean handle(Session s, Req r) throws IOException {
        switch (r.type) {
            case 51: {                        // data check: no images, revision 1, definitions 1
                if (r.left() > 0) r.utf();
                s.send(new Msg(51).b(0).i(1).i(1));
                return true;
            }
            case 54: {                        // an image of the farm set
                int index = r.s();
                byte[] png = Images.cell(24 * s.scale, 24 * s.scale, index);
                s.send(new Msg(54).s(index).s(1).s(png.length).raw(png));
                return true;
            }
            case 55: s.send(new Msg(55).s(0)); return true;
            case 56: s.send(new Msg(56).raw(new byte[11])); return true;
            case 60: {                        // inventory: seeds, stock, money, layout
                Msg m = new Msg(60).b(2).b(1).s(5).b(2).s(3);
                m.b(0).i(s.acc.money).b(2).b(3).b(0).b(0).b(0).i(0).z(false);
                s.send(m);
                return true;
            }
            case 61: {                        // the farm scene of an owner
                int owner = r.i();
                s.visiting = owner == s.acc.id ? 0 : owner;
                Msg m = new Msg(61).i(owner).b(CELLS);
                for (int c = 0; c < CELLS; c++) m.b(-1);
                m.b(0);                       // animals
                m.b(0).b(0).s(1).s(0).s(0).s(0).s(0).s(0).s(0);
                for (int c = 0; c < CELLS; c++) m.b(0);
                s.send(m);
                return true;
            }
            case 77: {
                Msg m = new Msg(77).i(s.acc.id).utf(r.utf());
                Park.inMap(s, m);
                return true;
            }
            default:
                return false;
        }
    }
}

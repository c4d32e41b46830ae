/*
 * Decodes incoming server packets and hands each result to SaveManager. install registers the one
 * shared instance as the GameController handler. After that, invoke receives each PacketBuffer as
 * args[0], switches on its type and reads that type's fields from dataIn in a fixed order. Packet
 * types not listed are ignored. Any exception thrown while reading or handing off is caught and
 * its stack trace printed, so a short or malformed packet ends processing without the exception
 * reaching the caller.
 */
import java.util.Vector;

public final class PacketReader extends PacketWriter implements Callback {
    /**
     * Created when the class loads, so install needs no earlier setup.
     */
    private static PacketReader instance = new PacketReader();

    public static void install(Object[] unused) {
        // Replaces whatever handler the controller held before, and packets reach invoke only
        // after this call.
        GameController.getInstance(new Object[0]).handler = instance;
    }

    public final void invoke(Object[] args) {
        PacketBuffer packet = (PacketBuffer) args[0];
        // Only whether cfg is null is used, to choose where the loop bounds are checked; its
        // entries are never read.
        String[] cfg = GameCanvasScreen.getLabelTable();
        try {
            switch (packet.type) {
                case -11: {
                    Vector sprites = new Vector();

                    // readByte is signed, so a count byte of 0x80 or above gives a negative n, and
                    // with a label table the loop then reads no entries.
                    int n = packet.dataIn.readByte();
                    // Without a label table each loop reads one entry before the bound is checked.
                    boolean checkBound = cfg != null;
                    int i = 0;

                    while (true) {
                        if (checkBound) {
                            if (i >= n) break;
                            checkBound = false;
                        } else {
                            Sprite s = new Sprite();
                            s.frameWidth = packet.dataIn.readShort();
                            s.frameHeight = packet.dataIn.readShort();
                            sprites.addElement(s);
                            i++;
                            checkBound = true;
                        }
                    }

                    // These five shorts follow the first sprite list and are passed to loadGame in
                    // this same order.
                    short p2 = packet.dataIn.readShort();
                    short p3 = packet.dataIn.readShort();
                    short p4 = packet.dataIn.readShort();
                    short p5 = packet.dataIn.readShort();
                    short p6 = packet.dataIn.readShort();
                    int j = packet.dataIn.readByte();
                    // The second list is appended to the same Vector as the first, so loadGame
                    // receives one combined list.
                    checkBound = cfg != null;
                    n = 0;

                    while (true) {
                        if (checkBound) {
                            if (n >= j) break;
                            checkBound = false;
                        } else {
                            Sprite s = new Sprite();
                            s.frameWidth = packet.dataIn.readShort();
                            s.frameHeight = packet.dataIn.readShort();
                            sprites.addElement(s);
                            n++;
                            checkBound = true;
                        }
                    }

                    // This int comes after the second list and is read, but its value is not used.
                    packet.dataIn.readInt();
                    SaveManager.loadGame(new Object[]{sprites, new Integer(p2), new Integer(p3),
                            new Integer(p4), new Integer(p5), new Integer(p6)});
                    break;
                }

                case -16: {
                    // The buffer is sized to all bytes still available, so the table reloads
                    // receive the whole rest of the packet.
                    byte[] buf = new byte[packet.dataIn.available()];
                    packet.dataIn.read(buf);
                    SaveManager.reloadEntries(new Object[]{buf});
                    break;
                }

                case -15: {
                    byte[] buf = new byte[packet.dataIn.available()];
                    packet.dataIn.read(buf);
                    SaveManager.reloadTileTable(new Object[]{buf});
                    break;
                }

                case -14: {
                    Sprite s = new Sprite();
                    s.frameWidth = packet.dataIn.readShort();
                    s.frameHeight = packet.dataIn.readShort();
                    // Read as unsigned, so the length ranges from 0 to 65535; for example 0x8000
                    // gives 32768 rather than a negative size.
                    int len = packet.dataIn.readUnsignedShort();
                    s.pixelData = new byte[len];
                    // Without a label table the first byte is read before the bound is checked.
                    boolean checkBound = cfg != null;
                    int i = 0;

                    while (true) {
                        if (checkBound) {
                            if (i >= len) break;
                            checkBound = false;
                        } else {
                            s.pixelData[i] = packet.dataIn.readByte();
                            i++;
                            checkBound = true;
                        }
                    }

                    // A value of -1 marks a missing frame count. The count is read only when at
                    // least two bytes remain, so a packet that ends right after the pixel data
                    // keeps -1.
                    s.frameCount = -1;

                    if (packet.dataIn.available() >= 2) {
                        s.frameCount = packet.dataIn.readShort();
                    }

                    SaveManager.updateRecord(new Object[]{s});
                    break;
                }

                case -41: {
                    byte[] buf = new byte[packet.dataIn.available()];
                    packet.dataIn.read(buf);
                    SaveManager.reloadMonsterTable(new Object[]{buf});
                    break;
                }

                case -40: {
                    byte[] buf = new byte[packet.dataIn.available()];
                    packet.dataIn.read(buf);
                    SaveManager.reloadItemTable(new Object[]{buf});
                    break;
                }

                case -37: {
                    byte[] buf = new byte[packet.dataIn.available()];
                    packet.dataIn.read(buf);
                    SaveManager.reloadNameTable(new Object[]{buf});
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** One client to server message, read in the order the client's senders write it. */
final class Req {
    final byte type;
    private final DataInputStream in;

    Req(byte type, byte[] body) {
        this.type = type;
        this.in = new DataInputStream(new ByteArrayInputStream(body));
    }

    int b() throws IOException { return in.readByte(); }
    int s() throws IOException { return in.readShort(); }
    int i() throws IOException { return in.readInt(); }
    boolean z() throws IOException { return in.readBoolean(); }
    String utf() throws IOException { return in.readUTF(); }
    int left() throws IOException { return in.available(); }
}

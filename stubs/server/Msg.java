package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One server to client message: a type byte and a body written as the client's DataInputStream reads it. */
final class Msg {
    final byte type;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    Msg(int type) {
        this.type = (byte) type;
    }

    Msg b(int v) { try { out.writeByte(v); } catch (IOException e) { throw new RuntimeException(e); } return this; }
    Msg s(int v) { try { out.writeShort(v); } catch (IOException e) { throw new RuntimeException(e); } return this; }
    Msg i(int v) { try { out.writeInt(v); } catch (IOException e) { throw new RuntimeException(e); } return this; }
    Msg z(boolean v) { try { out.writeBoolean(v); } catch (IOException e) { throw new RuntimeException(e); } return this; }
    Msg utf(String v) { try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new RuntimeException(e); } return this; }
    Msg raw(byte[] v) { try { out.write(v); } catch (IOException e) { throw new RuntimeException(e); } return this; }

    /** short length then the bytes (images) */
    Msg blob(byte[] v) { s(v.length); return raw(v); }

    byte[] body() {
        return bytes.toByteArray();
    }
}

/*
 * Holds one packet type byte with either an output stream pair for building a payload or an input
 * stream pair over received bytes. Which pair exists depends on the constructor used; the other
 * pair stays null, and both stay null with the no-argument constructor.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PacketBuffer {

    public byte type;

    public PacketBuffer() {
    }

    public PacketBuffer(byte type) {
        this.type = type;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    ByteArrayOutputStream byteOut = null;
    DataOutputStream dataOut = null;

    public PacketBuffer(byte type, byte[] data) {
        this.type = type;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    private ByteArrayInputStream byteIn = null;
    DataInputStream dataIn = null;

    public final DataInputStream getDataInput(Object[] args) {
        return dataIn;
    }
}

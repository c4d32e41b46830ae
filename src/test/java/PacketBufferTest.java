import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import org.junit.Test;

public class PacketBufferTest {

    @Test
    public void messageWrittenAsSentIsReadBackAsReceived() throws Exception {
        PacketBuffer out = new PacketBuffer((byte) -2);
        out.dataOut.writeUTF("player");
        out.dataOut.writeInt(123456);
        out.dataOut.writeByte(-5);

        PacketBuffer in = new PacketBuffer(out.type, out.byteOut.toByteArray());
        DataInputStream data = in.getDataInput(new Object[0]);
        assertEquals(-2, in.type);
        assertEquals("player", data.readUTF());
        assertEquals(123456, data.readInt());
        assertEquals(-5, data.readByte());
    }
}

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import org.junit.Test;

public class FramingTest {

    @Test
    public void framesWrittenWithTheKeyAreReadBackOnceTheKeyArrives() throws Exception {
        byte[] key = {0x11, 0x22, 0x33, 0x44};
        NetworkConnection writer = new NetworkConnection();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        NetworkConnection.setOutput(new Object[]{writer, new DataOutputStream(wire)});
        writer.key = key;
        writer.encrypted = true;
        PacketBuffer login = new PacketBuffer((byte) -2);
        login.dataOut.writeUTF("a");
        NetworkConnection.forwardWrite(new Object[]{writer, login});
        // type, both length bytes and the body, each XOR-ed with the next key byte
        assertArrayEquals(new byte[]{-2 ^ 0x11, 0x22, 3 ^ 0x33, 0x44, 1 ^ 0x11, 'a' ^ 0x22}, wire.toByteArray());
        // the key runs on across frames; a body over 255 bytes needs the length's high byte
        StringBuffer text = new StringBuffer();
        while (text.length() < 300) {
            text.append("chat ");
        }
        PacketBuffer chat = new PacketBuffer((byte) 55);
        chat.dataOut.writeUTF(text.toString());
        NetworkConnection.forwardWrite(new Object[]{writer, chat});

        // the server's side: the key in a plain -27, then the same frames
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        received.write(new byte[]{-27, 0, (byte) key.length});
        received.write(key);
        received.write(wire.toByteArray());
        final NetworkConnection reader = new NetworkConnection();
        reader.input = new DataInputStream(new ByteArrayInputStream(received.toByteArray()));
        reader.connected = true;
        reader.writeThread = Thread.currentThread();
        final Vector handed = new Vector();
        reader.messageSender = new Stateful() {
            public void start(Object[] args) {
                handed.addElement(args[0]);
            }

            public void tick(Object[] args) {
            }

            public void stop(Object[] args) {
                handed.addElement("lost");
            }
        };
        new DownloadWorker(reader).run();

        assertArrayEquals(key, reader.key);
        assertEquals(3, handed.size());
        PacketBuffer first = (PacketBuffer) handed.elementAt(0);
        assertEquals(-2, first.type);
        assertEquals("a", first.getDataInput(new Object[0]).readUTF());
        PacketBuffer second = (PacketBuffer) handed.elementAt(1);
        assertEquals(55, second.type);
        assertEquals(text.toString(), second.getDataInput(new Object[0]).readUTF());
        // the end of the stream is a lost connection
        assertEquals("lost", handed.elementAt(2));
    }

    @Test
    public void queuedMessagesWaitForTheKeyThenGoOutInOrder() throws Exception {
        NetworkConnection connection = new NetworkConnection();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        NetworkConnection.setOutput(new Object[]{connection, new DataOutputStream(wire)});
        connection.connected = true;
        connection.invoke(new Object[]{new PacketBuffer((byte) -2)});
        connection.invoke(new Object[]{new PacketBuffer((byte) -30)});
        Thread writer = new Thread(NetworkConnection.getQueue(new Object[]{connection}));
        writer.start();
        Thread.sleep(200);
        assertEquals(0, wire.size());
        connection.key = new byte[0];                         // the server's -27: no encryption
        long end = System.currentTimeMillis() + 5000;
        while (wire.size() < 6 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        connection.connected = false;
        writer.join(1000);
        assertArrayEquals(new byte[]{-2, 0, 0, -30, 0, 0}, wire.toByteArray());
    }

    @Test
    public void aConnectThatFailsIsReportedToTheMessageSender() {
        NetworkConnection connection = new NetworkConnection();
        final int[] failed = {0};
        connection.messageSender = new Stateful() {
            public void start(Object[] args) {
            }

            public void tick(Object[] args) {
                failed[0]++;
            }

            public void stop(Object[] args) {
            }
        };
        new ConnectionTask(connection, "socket://127.0.0.1:1").run();   // nothing listens there
        assertEquals(1, failed[0]);
        assertFalse(connection.connected);
    }
}

import java.io.DataInputStream;

// Reader thread of a connection: reads the server's frames
// ([type][length: 2 bytes][body], every byte XOR-ed with the key once encrypted),
// takes the key from the answer to -27 and hands every other message to messageSender.
final class DownloadWorker implements Runnable {
    private final NetworkConnection owner;

    DownloadWorker(NetworkConnection owner) {
        this.owner = owner;
    }

    private int readByte(Object[] args) throws java.io.IOException {
        DataInputStream in = (DataInputStream) args[0];
        byte b = in.readByte();
        if (this.owner.encrypted) {
            b = NetworkConnection.decryptByte(new Object[]{this.owner, new Integer(b)});
        }
        return b;
    }

    public final void run() {
        Thread self = Thread.currentThread();
        try {
            while (this.owner.connected && this.owner.writeThread == self) {
                DataInputStream in = this.owner.input;
                byte type = (byte) this.readByte(new Object[]{in});
                int high = this.readByte(new Object[]{in}) & 255;
                int low = this.readByte(new Object[]{in}) & 255;
                int length = high << 8 | low;
                byte[] data = new byte[length];
                in.readFully(data);
                if (this.owner.encrypted) {
                    for (int i = 0; i < length; i++) {
                        data[i] = NetworkConnection.decryptByte(new Object[]{this.owner, new Integer(data[i])});
                    }
                }

                this.owner.bytesReceived = this.owner.bytesReceived + (3 + length);
                this.owner.lastActivity = System.currentTimeMillis();
                if (type == -27 && this.owner.key == null) {
                    // the key: the whole body; an empty body keeps the traffic plain
                    this.owner.key = data;
                    this.owner.encrypted = length > 0;
                    continue;
                }

                PacketBuffer packet = new PacketBuffer(type, data);
                Stateful sender = this.owner.messageSender;
                if (sender != null) {
                    try {
                        sender.start(new Object[]{packet});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            if (this.owner.connected && this.owner.writeThread == self) {
                NetworkConnection.getQueue(new Object[]{this.owner}).queue.removeAllElements();
                if (NetworkConnection.getSocket(new Object[]{this.owner}) != null) {
                    NetworkConnection.disconnectAll(new Object[]{this.owner});
                }
                if (this.owner.messageSender != null) {
                    this.owner.messageSender.stop(new Object[0]);
                }
            }
        }
    }
}

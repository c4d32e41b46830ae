/*
 * Runs on its own thread to open a socket to the stored URL and hand the socket and its data
 * streams to the owning NetworkConnection. It then starts the queue thread and a DownloadWorker
 * thread and sends a first packet. A ConnectionTimeout thread starts before the attempt. On
 * failure the owner is disconnected and its message sender ticked, unless debug was set in the
 * meantime or there is no sender.
 */
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

// Opens the socket connection, starts the connection's worker threads and sends the first packet.
public final class ConnectionTask implements Runnable
{
    private final String url;
    final NetworkConnection owner;

    public ConnectionTask(NetworkConnection conn, String url) {
        this.owner = conn;
        this.url = url;
    }

    public final void run()
{
    // Cleared before the timeout thread starts, because the catch block checks it after its
    // half-second pause and returns early if it is set.
    NetworkConnection.debug = false;

    new Thread(new ConnectionTimeout(this)).start();

    // Stays true until the first packet is queued; the catch block never resets it.
    this.owner.connecting = true;
    this.owner.connected = true;
    try {
        SocketConnection socket = (SocketConnection)Connector.open(this.url);
        NetworkConnection.setSocket(new Object[] { this.owner, socket });

        DataOutputStream output = ((OutputConnection)NetworkConnection.getSocket(new Object[] { this.owner })).openDataOutputStream();
        NetworkConnection.setOutput(new Object[] { this.owner, output });
        this.owner.input = ((InputConnection)NetworkConnection.getSocket(new Object[] { this.owner })).openDataInputStream();
        new Thread(NetworkConnection.getQueue(new Object[] { this.owner })).start();
        this.owner.writeThread = new Thread(new DownloadWorker(this.owner));
        this.owner.writeThread.start();
        this.owner.lastActivity = System.currentTimeMillis();

        NetworkConnection.forwardWrite(new Object[] { this.owner, new PacketBuffer((byte)-27) });

        this.owner.connecting = false;
        return;
    }
    catch (Exception ex) {
        ex.printStackTrace();
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException ignored) {}
        if (NetworkConnection.debug) return;
        if (this.owner.messageSender != null) {
            this.owner.disconnect(new Object[0]);
            this.owner.messageSender.tick(new Object[0]);
        }
    }
}
}

import java.util.Vector;

// Writer thread of a connection: sends the queued messages in order, once the key has arrived.
final class EventQueueWorker implements Runnable {
    public Vector queue = new Vector();
    private final NetworkConnection owner;

    EventQueueWorker(NetworkConnection owner) {
        this.owner = owner;
    }

    public final void run() {
        while (this.owner.connected) {
            if (this.owner.key != null && this.queue.size() > 0) {
                PacketBuffer packet = (PacketBuffer) this.queue.elementAt(0);
                this.queue.removeElementAt(0);
                NetworkConnection.forwardWrite(new Object[]{this.owner, packet});
                continue;
            }

            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
            }
        }
    }
}

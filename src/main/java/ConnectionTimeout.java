// Connect watchdog started by ConnectionTask: gives up a connect that still hangs after the wait.
final class ConnectionTimeout implements Runnable {
    private static final long WAIT_MILLIS = 20000L;
    private final ConnectionTask task;
    private final Thread connectThread;

    ConnectionTimeout(ConnectionTask task) {
        this.task = task;
        this.connectThread = Thread.currentThread();
    }

    public final void run() {
        try {
            Thread.sleep(WAIT_MILLIS);
        } catch (InterruptedException e) {
        }

        NetworkConnection owner = this.task.owner;
        if (!owner.connecting || owner.readThread != this.connectThread) {
            return;
        }

        NetworkConnection.debug = true;
        try {
            if (NetworkConnection.getSocket(new Object[]{owner}) != null) {
                NetworkConnection.getSocket(new Object[]{owner}).close();
            }
        } catch (Exception e) {
        }

        NetworkConnection.getQueue(new Object[]{owner}).queue.removeAllElements();
        owner.disconnect(new Object[0]);
        if (owner.messageSender != null) {
            owner.messageSender.tick(new Object[0]);
        }
    }
}

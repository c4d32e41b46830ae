/**
 * Runnable whose run does nothing; its static markReady sets BusyFlags.ready to true.
 */
public final class ResetFlagTask implements Runnable
{
    public static void markReady(final Object[] array) {
        BusyFlags.ready = (" ".length() != 0);
    }
    
    @Override
    public final void run() {
    }
}

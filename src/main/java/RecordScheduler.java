import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Start (true) or stop (false) of the key-macro player. The macro is kept by
 * StoredTextScreen in record store StringConstants.decodedListW[16]: record 1
 * the key sequence "key:delay,key:delay,...", record 2 the pause in ms between
 * two rounds, record 3 the key that toggles the player (read by BaseCanvas).
 * While running, the thread presses each key on the game canvas, waits its
 * delay, and starts over after the pause.
 */
final class RecordScheduler implements Task, Runnable {
   public static boolean running = false;
   private static Thread worker = null;
   private final boolean enabled;

   public RecordScheduler(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute(Object[] args) {
      if (!this.enabled) {
         running = false;
         return;
      }
      if (running) {
         return;
      }
      running = true;
      worker = new Thread(this);
      worker.start();
   }

   public final void run() {
      String script = null;
      long pause = 0L;
      try {
         RecordStore store = RecordStore.openRecordStore(StringConstants.decodedListW[16], false);
         if (store.getNumRecords() >= 3) {
            script = new String(store.getRecord(1)).trim();
            pause = Long.parseLong(new String(store.getRecord(2)).trim());
         }
         store.closeRecordStore();
      } catch (RecordStoreException e) {
      } catch (NumberFormatException e) {
      }
      if (script == null || script.length() == 0) {
         if (worker == Thread.currentThread()) {
            running = false;
         }
         return;
      }
      while (running && worker == Thread.currentThread()) {
         int start = 0;
         while (running && worker == Thread.currentThread() && start < script.length()) {
            int end = script.indexOf(',', start);
            if (end < 0) {
               end = script.length();
            }
            String entry = script.substring(start, end).trim();
            start = end + 1;
            int colon = entry.indexOf(':');
            try {
               int key = Integer.parseInt(colon < 0 ? entry : entry.substring(0, colon).trim());
               long delay = colon < 0 ? 0L : Long.parseLong(entry.substring(colon + 1).trim());
               GameScreen3 canvas = GameScreen3.instance;
               if (canvas != null) {
                  canvas.onKeyDown(new Object[]{new Integer(key)});
                  canvas.onKeyUp(new Object[]{new Integer(key)});
               }
               sleep(delay);
            } catch (NumberFormatException e) {
            }
         }
         sleep(pause);
      }
   }

   private static void sleep(long millis) {
      try {
         Thread.sleep(millis > 0L ? millis : 50L);
      } catch (InterruptedException e) {
      }
   }
}

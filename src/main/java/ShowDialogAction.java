/**
 * Sends the map screen's current phase and sub-phase as a byte pair, read at the moment the task
 * runs.
 */
final class ShowDialogAction implements Task {

   public final void execute(Object[] args) {
      byte phase = MapScreen2.phase;
      byte subPhase = MapScreen2.subPhase;
      NetworkCommands.getInstance(new Object[0])
              .sendBytePair(new Object[]{new Integer(phase), new Integer(subPhase)});
   }
}

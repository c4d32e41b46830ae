final class BackAction implements Task {

   /**
    * Both branches leave through message 9: map 108 sends it as a move with -1, any other map as a
    * plain id command.
    */
   public final void execute(Object[] args) {
      GameScreen3.showDefaultError(new Object[0]);
      GameScreen3.transitions = null; // the race's result panel, if the exit was chosen on it
      if (Config2.mapId == 108) {
         NetworkCommands.getInstance(new Object[0]).sendMove(new Object[]{new Integer(9), new Integer(-1)});
      } else {
         GameScreen3.showDefaultError(new Object[0]);
         PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(9)});
      }
   }
}

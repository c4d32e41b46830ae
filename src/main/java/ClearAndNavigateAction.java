/*
 * Runs as a task that reports the sprite's frame index and the stored index through the packet
 * sender, removes the selected element from one vector and the stored entry from another, then
 * moves on. With mode zero it either starts a battle from the level select menu or steps the
 * owning opener's owner back; any other mode refreshes the board screen.
 */
import java.util.Vector;

final class ClearAndNavigateAction implements Task {
   private PageOpener owner;
   private final Sprite3 sprite;
   private final int index;
   private final Vector items;
   private final Vector list;
   private final RecordEntry entry;
   private final int mode;

   ClearAndNavigateAction(PageOpener owner, Sprite3 sprite, int index, Vector items, Vector list, RecordEntry entry, int mode) {
      this.owner = owner;
      this.sprite = sprite;
      this.index = index;
      this.items = items;
      this.list = list;
      this.entry = entry;
      this.mode = mode;
   }

   public final void execute(Object[] args) {
      PacketSender sender = PacketSender.getInstance(new Object[0]);
      short frame = this.sprite.frameIndex;
      int idx = this.index;
      Object[] params = new Object[]{new Integer(frame), new Integer(idx)};
      sender.sendShortAndByte(params);
      int selected = BlankPageScreen.selectedIndex7;
      // Removes by the shared selected position rather than by identity, so that position must
      // still lie inside items; an out-of-range value makes removeElementAt throw before list is
      // changed.
      this.items.removeElementAt(selected);
      this.list.removeElement(this.entry);
      if(this.mode == 0) {
         Object[] noArgs = new Object[0];
         if(LevelSelectMenu.getInstance(noArgs).alternateInfoRequested) {
            noArgs = new Object[0];
            LevelSelectMenu.getInstance(noArgs);
            noArgs = new Object[0];
            LevelSelectMenu.startBattle(noArgs);
         } else {
            PageOpener opener = this.owner;
            Object[] goBackArgs = new Object[0];
            opener.owner.goBack(goBackArgs);
         }
      } else {
         BoardScreen board = BoardScreen.getInstance(new Object[0]);
         Object[] refreshArgs = new Object[0];
         board.refresh(refreshArgs);
      }
   }
}

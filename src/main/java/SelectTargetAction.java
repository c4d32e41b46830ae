/**
 * Scans build-map records for items whose definition has typeA 6. For each match it writes the
 * current map id, the context actor's kind and the item code through CommandSender, then sends a
 * drag event (10, -1) to the game screen. With a label table the scan ends after the first match;
 * without one it keeps going through the list. If no record matched, a press event (8, -1) goes to
 * the MapScreen3 instance and a not-found message is shown.
 */
final class SelectTargetAction implements Task {
  private MapScreen3 game;
  private final Actor2 context;

  SelectTargetAction(MapScreen3 game, Actor2 context) {
    this.game = game;
    this.context = context;
  }

  public final void execute(Object[] args) {
    boolean targetFound = false;
    String[] labels = GameCanvasScreen.getLabelTable();
    int i = 0;
    // without a label table the first entry is processed before any bounds check
    boolean checkBounds = labels != null;
    while (true) {
      if (checkBounds && i >= MapScreen3.buildMap.size()) break;
      CodeRecord record = (CodeRecord)MapScreen3.buildMap.elementAt(i);
      short code = record.code;
      SpriteFrame2 itemDef = MapScreen3.findItemDef(new Object[]{new Integer(code)});
      if (itemDef.typeA == 6) {
        CommandSender writer = CommandSender.getInstance(new Object[0]);
        int mapId = MapScreen3.mapId;
        int groupId = this.context.kind;
        short itemCode = record.code;
        // Sends the argument order map id, group id and item code, matching the method's int,
        // byte, short order.
        writer.writeIntByteShort(new Object[]{new Integer(mapId), new Integer(groupId), new Integer(itemCode)});

        targetFound = true;
        GameScreen2 target = this.game;
        Object[] dragArgs = new Object[]{new Integer(10), new Integer(-1)};
        target.onPointerDragged(dragArgs);
        // Stops after the first match only when a label table exists.
        if (labels != null) break;
      }
      ++i;
      checkBounds = true;
    }
    // Runs after the whole scan, so it fires only when no record had typeA 6.
    if (!targetFound) {
      GameScreen2 inst = MapScreen3.getInstance(new Object[0]);
      Object[] pointerArgs = new Object[]{new Integer(8), new Integer(-1)};
      inst.onPointerPressed(pointerArgs);
      String message = Strings.targetNotFoundText;
      GameScreen3.showInfo(new Object[]{message});
    }
  }
}

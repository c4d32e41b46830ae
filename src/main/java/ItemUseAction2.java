/**
 * Uses the context actor's frame definition level to find build-map records whose item definition
 * has typeB equal to that level, typeA 5 and a positive count. Each such record hides the actor,
 * calls tryPlaceItem with the item's offsetX and the actor's kind, and sends a drag event (10,
 * -1). Matching does not stop at the first hit, so several records can each place an item. If
 * nothing matched, a not-found message is shown and a press event (8, -1) is sent to the game
 * screen.
 */
final class ItemUseAction2 implements Task {
  private MapScreen3 game;
  private final Actor2 context;

  ItemUseAction2(MapScreen3 game, Actor2 context) {
    this.game = game;
    this.context = context;
  }

  public final void execute(Object[] args) {
    boolean success = false;
    String[] labels = GameCanvasScreen.getLabelTable();
    byte frameIndex = this.context.type;
    GameState entry = GameDataLoader.findFrameDef(new Object[]{new Integer(frameIndex)});
    // This level is what each item definition's typeB must equal to count as a match.
    int itemLevel = entry.level;

    int i = 0;
    // without a label table the first entry is processed before any bounds check
    boolean checkBounds = (labels != null);

    while (true) {
      // Once the map is exhausted, only a run with no match reports failure; a run with any match
      // just returns.
      if (checkBounds && i >= MapScreen3.buildMap.size()) {
        if (!success) {
          String msg = Strings.itemNotFoundText;
          GameScreen3.showInfo(new Object[]{msg});
          this.game.onPointerPressed(new Object[]{new Integer(8), new Integer(-1)});
        }
        return;
      }

      CodeRecord record = (CodeRecord)MapScreen3.buildMap.elementAt(i);
      SpriteFrame2 itemEntry = MapScreen3.findItemDef(new Object[]{new Integer(record.code)});
      if (itemEntry.typeB == itemLevel && itemEntry.typeA == 5 && record.count > 0) {
        success = true;
        this.context.visible = false;
        MapScreen3.getInstance(new Object[0]);
        short code = itemEntry.offsetX;
        int groupId = this.context.kind;

        MapScreen3.tryPlaceItem(new Object[]{new Integer(code), new Integer(groupId)});
        this.game.onPointerDragged(new Object[]{new Integer(10), new Integer(-1)});
      }

      i++;
      // From the second pass on, the bounds check is always applied.
      checkBounds = true;
    }
  }
}

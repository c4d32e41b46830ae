/**
 * Looks through the shared build map for records whose code is 121. For each one it acts on, it
 * fetches that record's sprite frame and opens a frame with the stored menu and callback. If
 * nothing matched, it shows the no-match text and sends a pointer press of 8 and -1 to the current
 * view.
 */
final class FallbackCommand implements Task {
    private MapScreen3 menu;
    private final Actor2 callback;


    FallbackCommand(MapScreen3 menu, Actor2 listener) {
        this.menu = menu;
        callback = listener;
    }


    public final void execute(Object[] args) {


        String[] strings = GameCanvasScreen.getLabelTable();
        int i = 0;
        int i2 = 0;
        // Alternates between a bounds check and inspecting one entry; the first step depends on the label table.
        boolean checkBounds = strings != null;
        while (true) {
            if (checkBounds) {
                if (i2 >= MapScreen3.buildMap.size()) {
                    break;
                }
                checkBounds = false;
                continue;
            }
            CodeRecord codeRecord = (CodeRecord) MapScreen3.buildMap.elementAt(i2);
            if (codeRecord.code == 121) {

                SpriteFrame2 spriteFrame = MapScreen3.getSpriteFrame(new Object[]{new Integer(codeRecord.code)});

                MapScreen3.openFrame(new Object[]{menu, spriteFrame, new Integer(codeRecord.code), callback});

                // Records that a match was found, so the no-match branch below is skipped; when
                // the label table is non-null, the scan also stops at this first hit.
                i = 1;
                if (strings != null) {
                    break;
                }
            }
            i2++;
            checkBounds = true;
        }
        if (i == 0) {
            GameScreen3.showInfo(new Object[]{Strings.noMatchText});
            MapScreen3.getView(new Object[0]).onPointerPressed(new Object[]{new Integer(8), new Integer(-1)});
        }
    }
}

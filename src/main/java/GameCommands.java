/**
 * Drawing, layout, asset-loading and input operations that an implementing screen provides. Every
 * method takes its arguments packed in an Object array, so argument types and order are fixed only
 * by each implementation. findTouchedSlot is the only member that returns a value, an int. All the
 * others return nothing and act through side effects.
 */
public interface GameCommands {

    void drawListItem(Object[] args);

    void drawFrame(Object[] args);

    void drawAnimatedMeter(Object[] args);

    void drawLabels(Object[] args);

    void drawFrameAt(Object[] args);

    void loadImages(Object[] args);

    void drawPieceDown(Object[] args);

    void drawPieceUp(Object[] args);

    void drawAnimatedPiece(Object[] args);

    void drawButton(Object[] args);

    void resetTimer(Object[] args);

    void drawHud(Object[] args);

    void layoutScreen(Object[] args);

    /**
     * The single method with a result. What its int means is up to the implementation.
     */
    int findTouchedSlot(Object[] args);

    void layoutMenu(Object[] args);

    void drawBorder(Object[] args);

    void drawTitle(Object[] args);

    void fillBackground(Object[] args);

    void drawSpinner(Object[] args);

    void drawText(Object[] args);

    void fillBackgroundColor(Object[] args);

    void handleSizeChange(Object[] args);

    void layoutPanels(Object[] args);

    void drawGridCell(Object[] args);

    void drawBoard(Object[] args);

    void drawTiledBackground(Object[] args);

    void drawLogo(Object[] args);

    void drawHeader(Object[] args);

    void loadTypeImage(Object[] args);

    void loadSprites(Object[] args);

    void releaseResources(Object[] args);

    void loadAssets(Object[] args);

    void releaseScreenImages(Object[] args);

    void drawDialog(Object[] args);

    void handleInput(Object[] args);

    void drawBottomLabels(Object[] args);

    void drawTiledFrame(Object[] args);

    void drawBottomBar(Object[] args);

    void fillLeftStrip(Object[] args);

    void drawTopBar(Object[] args);

    void updateButtonStates(Object[] args);

    void drawList(Object[] args);

    void drawRoundedBox(Object[] args);
}

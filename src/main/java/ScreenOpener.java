/** Action of a FooterItem: opens the slot of its link (farm page command 9). */
final class ScreenOpener implements Task {
    private final SpriteFrame2 link;

    ScreenOpener(SpriteFrame2 link) {
        this.link = link;
    }

    public final void execute(Object[] args) {
        MapScreen3.getInstance(new Object[0]);
        MapScreen3.selectSlot(new Object[]{new Integer(this.link.offsetX), new Integer(4)});
    }
}

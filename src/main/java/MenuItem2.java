import javax.microedition.lcdui.Image;

// A rising number, icon or text in the world, created by GameScreen3.addEffectAt/addEffectPlain/
// addEffectWithImage/addTextEffect, ticked in GameScreen3.run and drawn in GameScreen3.drawFrame.
final class MenuItem2 {
    public int x;
    public int y;
    // ticks left before it starts
    public int value;
    // age in ticks; removed after 40
    public int level;
    public Image icon;
    // movement per tick (negative = up)
    public int velocity = -1;
    // true for a text effect
    public boolean checked;
    // tile drawn with GameDataLoader.drawTile, -1 for none
    public int iconIndex = -1;
    // entry image drawn with SaveManager.drawEntryImage, -1 for none
    public int secondaryIndex = -1;
    // font of a text effect: 0 = highlight, else small
    public int groupId;
    public String text;

    MenuItem2(int x, int y, int amount, Image icon, int delay, int iconIndex) {
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.value = delay;
        this.iconIndex = iconIndex;
        this.checked = false;
        if (amount > 0) {
            this.text = "+" + amount;
        } else if (amount < 0) {
            this.text = String.valueOf(amount);
        } else {
            this.text = "";
        }
    }

    MenuItem2(int x, int y, String text, int groupId, int delay) {
        this.x = x;
        this.y = y;
        this.text = text == null ? "" : text;
        this.groupId = groupId;
        this.value = delay;
        this.checked = true;
    }
}

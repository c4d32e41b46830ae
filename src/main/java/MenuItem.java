public class MenuItem {
    public String label;
    public Task action;
    public GameScreen2 target;
    public byte actionId;
    public short value = -1;

    public MenuItem(String label, int actionId) {
        this.label = label;
        this.actionId = (byte)actionId;
    }

    public MenuItem(String label, Task action) {
        this.label = label;
        this.action = action;
    }

    public MenuItem(String label, int actionId, int value) {
        this.label = label;
        this.actionId = (byte)actionId;
        this.value = (short)value;
    }

    public MenuItem(String label, int actionId, GameScreen2 target) {
        this.label = label;
        this.actionId = (byte)actionId;
        this.target = target;
    }

    // paints the item (row, cell or icon); args = {Graphics g, Integer x, Integer y}
    public void draw(Object[] args) {
    }

    // called every frame while the highlight is on this item
    public void onSelect(Object[] args) {
    }

    // runs this command as if it had been chosen on the layer that owns the input
    public void activate(Object[] args) {
        GameScreen2 layer = GameScreen3.popup;
        if (layer == null) {
            layer = GameScreen3.transitions;
        }
        if (layer == null) {
            layer = GameScreen3.overlay;
        }
        if (layer == null) {
            layer = GameScreen3.currentScreen;
        }
        if (layer != null) {
            layer.executeCommand(new Object[] { this });
        }
    }
}

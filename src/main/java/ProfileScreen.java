import javax.microedition.lcdui.Graphics;

// A player's detail screen, opened from a list (ListScreen) or from the map.
// showItem asks the server for the player's profile (-22); the reply (GameController -22
// → MapScreen2.showProfile) is handed to showProfile, which fills and shows this screen.
// Back returns to the screen that opened it; Message opens the private conversation with the player.
public final class ProfileScreen extends GameCanvasScreen {
    public static ProfileScreen instance;
    private GameCanvasScreen returnScreen;
    private int playerId = -1;
    private String name = "";
    private CharacterStats stats;
    private MapActor figure;
    private String guild = "";
    private String title = "";
    private int rank;
    private String partnerName = "";
    private int left;
    private int top;
    private int width;
    private int height;
    private final MenuItem backItem;
    private final MenuItem messageItem;

    public static ProfileScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new ProfileScreen();
        }
        return instance;
    }

    public ProfileScreen() {
        this.backItem = new MenuItem(Strings.backLabel, 0);
        this.messageItem = new MenuItem(Strings.messageTitle, 1);
        this.layout(new Object[0]);
    }

    public final void layout(Object[] args) {
        this.width = GameScreen3.screenWidth - 16 * GameScreen2.scale;
        if (this.width > 220 * GameScreen2.scale) {
            this.width = 220 * GameScreen2.scale;
        }
        this.height = GameScreen3.screenHeight - GameScreen3.lineCount - 16 * GameScreen2.scale;
        this.left = (GameScreen3.screenWidth - this.width) / 2;
        this.top = 8 * GameScreen2.scale;
    }

    public final void setReturnScreen(Object[] args) {
        GameCanvasScreen screen = (GameCanvasScreen) args[0];
        if (screen != this) {
            this.returnScreen = screen;
        }
    }

    // request the details of a player; the reply arrives as -22
    public final void showItem(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        String playerName = (String) args[1];
        if (GameScreen3.currentScreen != this) {
            this.returnScreen = GameScreen3.currentScreen;
        }
        this.playerId = id;
        this.name = playerName != null ? playerName : "";
        this.stats = null;
        this.figure = null;
        NetworkCommands.getInstance(new Object[0]).sendCode(new Object[]{new Integer(id)});
        GameScreen3.showDefaultError(new Object[0]);
    }

    // the profile reply: (playerId, CharacterStats, MapActor figure or null, guild, rank, kind,
    // flags, title, partnerId, partnerName)
    public final void showProfile(Object[] args) {
        this.playerId = ((Integer) args[0]).intValue();
        this.stats = (CharacterStats) args[1];
        this.figure = (MapActor) args[2];
        this.guild = (String) args[3];
        this.rank = ((Integer) args[4]).intValue();
        this.title = (String) args[7];
        this.partnerName = ((Integer) args[8]).intValue() != -1 ? (String) args[9] : "";
        if (this.figure != null && this.figure.label != null && this.figure.label.length() > 0) {
            this.name = this.figure.label;
        }
        GameScreen3.closeDialog(new Object[0]);
        if (GameScreen3.currentScreen != this) {
            if (this.returnScreen == null) {
                this.returnScreen = GameScreen3.currentScreen;
            }
            this.layout(new Object[0]);
            this.leftCommand = null;
            this.fireCommand = this.playerId != GameMidlet.profile.kind ? this.messageItem : null;
            this.rightCommand = this.backItem;
            super.onEnter(new Object[0]);
        }
    }

    public final void onPointerPressed(Object[] args) {
        int action = ((Integer) args[0]).intValue();
        if (action == 0) {
            GameCanvasScreen screen = this.returnScreen;
            this.returnScreen = null;
            if (screen != null) {
                screen.onEnter(new Object[0]);
            } else {
                MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
            }
        } else if (action == 1) {
            // a private message to this player: its tab in the messages (MessageScreen), Back returns here
            MessageScreen.getInstance(new Object[0]).enter(new Object[]{this});
            MessageScreen.getInstance(new Object[0]).selectOrAddItem(new Object[]{new Integer(this.playerId), this.name});
        }
    }

    public final void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        GameScreen3.resetClip(new Object[]{g});
        if (this.returnScreen != null) {
            this.returnScreen.paintOverlay(new Object[]{g});
        }
        GameScreen3.cache.drawFrame(new Object[]{g, new Integer(this.left), new Integer(this.top), new Integer(this.width), new Integer(this.height), new Integer(PagedMenu.palette[2]), new Integer(PagedMenu.palette[3]), new Integer(1)});
        int x = this.left + 8 * GameScreen2.scale;
        int y = this.top + 8 * GameScreen2.scale;
        int line = GameScreen2.pageCount + 2 * GameScreen2.scale;
        GameScreen3.fontBold.run(new Object[]{g, this.name, new Integer(this.left + this.width / 2), new Integer(y), new Integer(2)});
        y += line;
        if (this.title != null && this.title.length() > 0) {
            GameScreen3.fontSmall.run(new Object[]{g, this.title, new Integer(this.left + this.width / 2), new Integer(y), new Integer(2)});
            y += line;
        }
        if (this.figure != null) {
            this.figure.drawFrame(new Object[]{g, new Integer(this.left + this.width / 2), new Integer(y + 50 * GameScreen2.scale), Boolean.FALSE});
            y += 56 * GameScreen2.scale;
        }
        if (this.stats != null) {
            y = this.drawValue(g, x, y, "Level", String.valueOf(this.stats.level));
            y = this.drawValue(g, x, y, "Strength", String.valueOf(this.stats.strength));
            y = this.drawValue(g, x, y, "Agility", String.valueOf(this.stats.agility));
            y = this.drawValue(g, x, y, "Vitality", String.valueOf(this.stats.vitality));
            y = this.drawValue(g, x, y, "Intellect", String.valueOf(this.stats.intellect));
            y = this.drawValue(g, x, y, "Luck", String.valueOf(this.stats.luck));
        }
        if (this.guild != null && this.guild.length() > 0) {
            y = this.drawValue(g, x, y, "Club", this.guild + " (" + this.rank + ")");
        }
        if (this.partnerName != null && this.partnerName.length() > 0) {
            this.drawValue(g, x, y, "Partner", this.partnerName);
        }
    }

    private int drawValue(Graphics g, int x, int y, String label, String value) {
        GameScreen3.fontNormal.run(new Object[]{g, label, new Integer(x), new Integer(y), new Integer(0)});
        GameScreen3.fontNormal.run(new Object[]{g, value, new Integer(this.left + this.width - 8 * GameScreen2.scale), new Integer(y), new Integer(1)});
        return y + GameScreen2.pageCount + 2 * GameScreen2.scale;
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        this.paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }
}

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class MainMenuScreen extends GameCanvasScreen {
    public static MainMenuScreen instance;
    public TextEditor nameField;
    public TextEditor passwordField;
    private int selectedIndex6;
    private int scrollOffset;
    private int scrollTarget;
    private MenuItem optionsItem;
    private MenuItem backItem;
    private MenuItem continueItem;
    boolean soundEnabled = true;
    private MenuItem startItem;
    private boolean loggedIn = false;
    String playerName = "";
    public int panelX;
    public int panelY;
    public int panelWidth;
    public int panelHeight;
    public int cursorX;
    public int cursorY;
    public int panelHeightTarget;
    public int panelTop;
    public long openedTime = 0L;
    public TextEditor confirmField;
    public static int launchCount;
    public static String unusedText;
    public static boolean dataChanged;
    private static final String[] labels8;

    // Unpacks the encoded string table: the first block is decoded with key 70, the second with key 46.
    static {
        String[] strings = new String[13];
        int count = 0;
        String packed = "}FOt@6(\u00083GK-\u001b(2{\u0004v\u0017A~\u0016tQXk\u000fwspJOzY03oQ\u0003oP*1o\nq@BnW?rlKK\u000ej@^h\\72owIxZ*8\u0008j\u0014\u0002+\u001bhr,\u0018tQXk\u000fwspJOzY03oQ\u0003h]7,#C\u0011";
        int packedLength = "}FOt@6(\u00083GK-\u001b(2{\u0004v\u0017A~\u0016tQXk\u000fwspJOzY03oQ\u0003oP*1o\nq@BnW?rlKK\u000ej@^h\\72owIxZ*8\u0008j\u0014\u0002+\u001bhr,\u0018tQXk\u000fwspJOzY03oQ\u0003h]7,#C\u0011".length();
        char chunkLength = '\u0007';
        int position = -1;
        outer: while (true) {
            int key = 70;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString13(key, xorChars(chunk));
                switch (stage) {
                    case 0:
                        strings[count++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }
                        labels8 = strings;
                        launchCount = 0;
                        dataChanged = false;
                        break outer;
                    default:
                        strings[count++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }
                        packed = "=\u0009~S\u0018\u001c90\u0003g\u001f\u001b\u0018\"'\u00121X[\u00079k\u001b8\\DK+y\u0006\u0001#1\u00008T\u001e\u001c90\u0003g\u001f\u001b\u0018\"'\u00121X[\u00079k\u0003/_R\u001d!!L3QY\u0011p\u0003R?y";
                        packedLength = "=\u0009~S\u0018\u001c90\u0003g\u001f\u001b\u0018\"'\u00121X[\u00079k\u001b8\\DK+y\u0006\u0001#1\u00008T\u001e\u001c90\u0003g\u001f\u001b\u0018\"'\u00121X[\u00079k\u0003/_R\u001d!!L3QY\u0011p\u0003R?y".length();
                        chunkLength = '\u0004';
                        position = -1;
                        break;
                }
                key = 46;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

	public static MainMenuScreen getInstance(Object[] objArray) {
	    if (instance == null) {
	        instance = new MainMenuScreen();
	    }
	    return instance;
	}
	public final void onLeave(Object[] objArray) {
	    GameScreen3.showPrompt(new Object[]{Strings.exitPrompt, new Integer(54)});
	}
	
	public final void onEnter(Object[] objArray) {
	    onShow(new Object[0]);
	    super.onEnter(new Object[0]);
	    GameScreen3.closeDialog(new Object[0]);
	}
    
    public final void init(Object[] objectArray) {
        String[] labels;
        this.openedTime = System.currentTimeMillis();
        labels = GameCanvasScreen.getLabelTable();
        ResourceArchive.load(new Object[]{Strings.imagePack});
        loadImage: {
            try {
                if (GameMidlet.flavor == 6) {
                    GameCanvasScreen.backgroundImage = Image.createImage(labels8[1]);
                    if (labels != null) {
                        break loadImage;
                    }
                }
                GameCanvasScreen.backgroundImage = Image.createImage(new StringBuffer(String.valueOf(Strings.getImageFolder(new Object[0]))).append(labels8[4]).toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ResourceArchive.unload(new Object[0]);
        this.scrollOffset = -50;
        GameScreen3.effects.setMode(new Object[]{new Integer(26)});
        GameMidlet.profile.x = GameMidlet.profile.originX = Config2.mapWidth * 24 / 2 + 30;
        Camera camera = Camera.getInstance(new Object[0]);
        Camera.getInstance(new Object[0]).targetX = 200;
        camera.cameraX = 200;
        this.nameField.setFocused(new Object[]{new Boolean(true)});
        this.passwordField.setFocused(new Object[]{new Boolean(false)});
        this.selectedIndex6 = 0;
        this.nameField.setFocused(new Object[]{new Boolean(true)});
    }

    public final void onShow(Object[] objArray) {

         startItem = new MenuItem(Strings.menuLabel, 0);
         continueItem = new MenuItem(Strings.registerLabel, 3);
         backItem = new MenuItem(Strings.loginLabel, 1);
         optionsItem = new MenuItem(Strings.uncheckedLabel, 2);
        this.leftCommand = this.startItem;

    }


    public MainMenuScreen() {
        this.nameField = new TextEditor();
        this.passwordField = new TextEditor();
        this.confirmField = new TextEditor();
        this.layout(new Object[0]);
        this.nameField.setFocused(new Object[]{new Boolean(true)});
        this.nameField.inputMode = 3;
        this.passwordField.inputMode = 2;
        this.confirmField.inputMode = 2;
        this.selectedIndex6 = 0;
        if (GameUtils.loadString(new Object[]{GameUtils.baseName}) == null) {
            SaveManager.writeVersionInfo(new Object[0]);
        }
    }

    public final void layout(Object[] objectArray) {
        String[] labels;
        labels = GameCanvasScreen.getLabelTable();
        if (GameScreen3.screenHeight > 200) {
            this.scrollTarget = GameScreen3.centerY - 80;
            if (labels == null) {
                this.scrollTarget = GameScreen3.centerY - 65;
            }
        } else {
            this.scrollTarget = GameScreen3.centerY - 65;
        }
        this.scrollOffset = -50;
        this.panelHeightTarget = GameScreen3.screenWidth - 30;
        if (this.panelHeightTarget < 70) {
            this.panelHeightTarget = 70;
        }
        if (this.panelHeightTarget > 99) {
            this.panelHeightTarget = 99;
        }
        this.panelTop = 29 + ((GameScreen3.screenWidth - this.panelHeightTarget) >> 1);
        if (GameScreen3.screenWidth <= 128) {
            this.panelHeightTarget = 80;
            this.panelTop = 20 + ((GameScreen3.screenWidth - this.panelHeightTarget) >> 1);
        }
        this.panelTop -= (Config.scale - 1) * 40;
        GameScreen3.cache.layoutMenu(new Object[]{this});
        this.scrollOffset = (this.scrollTarget = this.panelY / 2);
        Camera.getInstance(new Object[0]).target = GameMidlet.profile;
        Camera.getInstance(new Object[0]).followPlayer(new Object[0]);
    }

    public final void onPointerDragged(Object[] objectArray) {
        int command = ((Integer)objectArray[0]).intValue();
        ((Integer)objectArray[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        switch (command) {
            case 0: {
                this.loggedIn = true;
                return;
            }
            case 1: {
                this.loggedIn = false;
                this.fireCommand = this.backItem;
                return;
            }
            case 2: {
                GameScreen3.showPrompt(new Object[]{Strings.exitPrompt, new Integer(54)});
                return;
            }
            case 3: {
                GameScreen3.showPromptWithAction(new Object[]{Strings.resetPrompt, new Integer(55), null});
                return;
            }
            case 4: {
                GameScreen3.menu.showMessage(new Object[]{Strings.enterCodePrompt, new Integer(100), new Integer(3)});
                return;
            }
            case 5: {
                SettingsMenu.getInstance(new Object[0]).onEnter(new Object[0]);
                return;
            }
            case 6: {
                GameMidlet.openUrl(new Object[]{new StringBuffer(labels8[9]).append(GameMidlet.flavor).toString()});
                return;
            }
            case 7: {
                GameMidlet.openUrl(new Object[]{new StringBuffer(labels8[7]).append(GameMidlet.flavor).append(labels8[12]).append(GameMidlet.resourceText).toString()});
                return;
            }
            case 8: {
                if (!this.playerName.equals("")) {
                    GameMidlet.openUrl(new Object[]{new StringBuffer(labels8[11]).append(this.playerName).toString()});
                    return;
                }
                if (!NetworkConnection.getInstance(new Object[0]).connected) {
                    GameScreen3.showError(new Object[]{Strings.connectingMessage});
                    GameScreen3.verifyEnvironment(new Object[0]);
                    if (labels == null) {
                        GameScreen3.showDefaultError(new Object[0]);
                    }
                } else {
                    GameScreen3.showDefaultError(new Object[0]);
                }
                PacketSender.getInstance(new Object[0]).sendByteAndString(new Object[]{new Integer(5), null});
                return;
            }
            case 9: {
                String message = new StringBuffer(String.valueOf(Strings.clearedMessage)).append(Strings.clearDataLabel).toString();
                GameScreen3.showInfo(new Object[]{message});
                SaveManager.clearAllRecords(new Object[0]);
                return;
            }
            default: {
                return;
            }
        }
    }

    private void toggleSound(Object[] objectArray) {
        if (!this.soundEnabled) {
            this.soundEnabled = true;
            this.optionsItem.label = Strings.checkedLabel;
        } else {
            this.soundEnabled = false;
            this.optionsItem.label = Strings.uncheckedLabel;
        }
    }

	public final void onPointerPressed(Object[] objectArray) {
	    int command = ((Integer)objectArray[0]).intValue();
	    ((Integer)objectArray[1]).intValue();
	    String[] labels = GameCanvasScreen.getLabelTable();
	    switch (command) {
	        case 0: {
	            Vector vector = new Vector();
	            if (!this.loggedIn) {
	                vector.addElement(new MenuItem(Strings.registerLabel, 0));
	                if (labels == null) {
	                    vector.addElement(new MenuItem(Strings.loginLabel, 1));
	                }
	            } else {
	                vector.addElement(new MenuItem(Strings.loginLabel, 1));
	            }
	            MenuItem exitItem = new MenuItem(Strings.exitLabel, 2);
	            vector.addElement(new MenuItem(Strings.enterCodeLabel, 4));
	            vector.addElement(new MenuItem(Strings.settingsLabel, 5));
	            if (SettingsMenu.getInstance(new Object[0]).slotValues[4] == 0) {
	                vector.addElement(new MenuItem(Strings.linkLabel, 6));
	            }
	            vector.addElement(new MenuItem(Strings.updateLabel, 7));
	            if (SettingsMenu.getInstance(new Object[0]).slotValues[4] == 0) {
	                vector.addElement(new MenuItem(Strings.accountLabel, 8));
	            }
	            vector.addElement(new MenuItem(Strings.clearDataLabel, 9));
	            vector.addElement(exitItem);
	            GameMenus.buildOptionsMenu(new Object[]{vector});
	            ItemListView.getInstance(new Object[0]).showList(new Object[]{vector, new Integer(0)});
	            return;
	        }
	        case 1: {
	            String username = this.nameField.text.toLowerCase().trim();
	            String password = this.passwordField.text;
	            if (username.equals("")) {
	                return;
	            }
	            if (password.equals("")) {
	                this.selectedIndex6 = 1;
	                this.nameField.setFocused(new Object[]{new Boolean(false)});
	                this.passwordField.setFocused(new Object[]{new Boolean(true)});
	                return;
	            }
	            MapScreen.getInstance(new Object[0]).onEnter(new Object[0]);
	            return;
	        }
	        case 2: {
	            this.toggleSound(new Object[0]);
	            return;
	        }
	        case 3: {
	            if (this.nameField.text.equals("")) {
	                String message = Strings.registerErrors[0];
	                GameScreen3.showInfo(new Object[]{message});
	                return;
	            }
	            if (this.passwordField.text.equals("")) {
	                String message = Strings.registerErrors[1];
	                GameScreen3.showInfo(new Object[]{message});
	                return;
	            }
	            if (this.confirmField.text.equals("")) {
	                String message = Strings.registerErrors[2];
	                GameScreen3.showInfo(new Object[]{message});
	                return;
	            }
	            if (!this.passwordField.text.equals(this.confirmField.text)) {
	                String message = Strings.registerErrors[3];
	                GameScreen3.showInfo(new Object[]{message});
	                return;
	            }
	            GameScreen3.closeDialog(new Object[0]);
	            this.openedTime = System.currentTimeMillis();
	            Vector vector = new Vector();
	            vector.addElement(new MenuItem(Strings.acceptLabel, 51));
	            vector.addElement(new MenuItem(Strings.declineLabel, 52));
	            vector.addElement(new MenuItem(Strings.readTermsLabel, 53));
	            GameScreen3.showDialog(new Object[]{Strings.termsText, vector});
	            return;
	        }
	        case 50: {
	            GameScreen3.showInfo(new Object[]{Strings.cancelledMessage});
	            return;
	        }
	        case 51: {
	            if (SettingsMenu.getInstance(new Object[0]).slotValues[4] == 0) {
	                GameScreen3.menu.showMessage(new Object[]{Strings.confirmRegisterMessage, new Integer(101), new Integer(1)});
	                GameScreen3.menu.leftCommand = new MenuItem(Strings.continueLabel, 101);
	                return;
	            }
	            this.startGame(new Object[0]);
	            return;
	        }
	        case 52: {
	            return;
	        }
	        case 53: {
	            String url = labels8[3];
	            GameMidlet.openUrl(new Object[]{url});
	            return;
	        }
	        case 54: {
	            this.saveState(new Object[0]);
	            GameMidlet.quit(new Object[0]);
	            return;
	        }
	        case 55: {
	            dataChanged = false;
	            this.saveState(new Object[0]);
	            SaveManager.deleteRecord(new Object[]{labels8[5]});
	            GameMidlet.quit(new Object[0]);
	            return;
	        }
	        case 100: {
	            String code;
	            if ((code = GameScreen3.menu.scroll.text).equals("")) {
	                return;
	            }
	            ShowStatusAction action = new ShowStatusAction(code);
	            if (SettingsMenu.getInstance(new Object[0]).slotValues[4] == 0) {
	                Vector vector = new Vector();
	                vector.addElement(new MenuItem(Strings.yesLabel, action));
	                vector.addElement(new MenuItem(Strings.noLabel, 50));
	                GameScreen3.showDialog(new Object[]{Strings.confirmCodeText, vector});
	                return;
	            }
	            action.execute(new Object[0]);
	            return;
	        }
	        case 101: {
	            this.startGame(new Object[0]);
	            return;
	        }
	    }
	    return;
	}
    
    private void startGame(Object[] objectArray) {
        GameScreen3.showDefaultError(new Object[0]);
        GameScreen3.verifyEnvironment(new Object[0]);
        PacketWriter writer = PacketSender.getInstance(new Object[0]);
        String username = this.nameField.text.toLowerCase();
        String password = this.passwordField.text;
        String code = GameScreen3.menu.scroll.text;
        writer.open(new Object[]{new Integer(-30)});
        writer.writeString(new Object[]{username});
        writer.writeString(new Object[]{password});
        writer.writeString(new Object[]{code});
        writer.close(new Object[0]);
        this.loggedIn = false;
        this.fireCommand = this.backItem;
    }

    public final void onHide(Object[] objectArray) {
        String[] labels;
        labels = GameCanvasScreen.getLabelTable();
        if ((System.currentTimeMillis() - this.openedTime) / 1000L < 0L) {
            ((MIDlet) GameMidlet.instance).notifyDestroyed();
        }
        focus: if (this == GameScreen3.currentScreen && GameScreen3.overlay == null) {
            this.nameField.update(new Object[0]);
            this.passwordField.update(new Object[0]);
            if (this.loggedIn) {
                this.confirmField.update(new Object[0]);
            }
            if (this.nameField.focused) {
                this.rightCommand = this.nameField.getView(new Object[0]);
                if (labels != null) break focus;
            }
            if (this.passwordField.focused) {
                this.rightCommand = this.passwordField.getView(new Object[0]);
                if (labels != null) break focus;
            }
            if (this.confirmField.focused) {
                this.rightCommand = this.confirmField.getView(new Object[0]);
            }
        }
        if (this.scrollTarget != this.scrollOffset) {
            this.scrollOffset += this.scrollTarget - this.scrollOffset >> 1;
        }
        if (this.loggedIn) {
            this.fireCommand = this.continueItem;
            if (labels != null) {
                GameScreen3.effects.update(new Object[0]);
                return;
            }
        }
        if (this.selectedIndex6 == 2) {
            this.rightCommand = this.optionsItem;
            if (labels == null) {
                this.fireCommand = this.backItem;
            }
        } else {
            this.fireCommand = this.backItem;
        }
        GameScreen3.effects.update(new Object[0]);
    }
    
    public final void onTick(Object[] objectArray) {
        int key = ((Integer)objectArray[0]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        if (this.nameField.focused) {
            this.nameField.onKeyPressed(new Object[]{new Integer(key)});
            if (labels != null) {
                super.onTick(new Object[]{new Integer(key)});
                return;
            }
        }
        if (this.passwordField.focused) {
            this.passwordField.onKeyPressed(new Object[]{new Integer(key)});
            if (labels != null) {
                super.onTick(new Object[]{new Integer(key)});
                return;
            }
        }
        if (this.confirmField.focused) {
            this.confirmField.onKeyPressed(new Object[]{new Integer(key)});
        }
        super.onTick(new Object[]{new Integer(key)});
    }

    public final void paint(Object[] objectArray) {
        Graphics graphics = (Graphics)objectArray[0];
        this.paintOverlay(new Object[]{graphics});
        super.paint(new Object[]{graphics});
    }
    
	public final void paintOverlay(Object[] objectArray) {
	    Graphics graphics = (Graphics)objectArray[0];
	    GameScreen3.effects.onDrag(new Object[]{graphics});
	    String[] labels = GameCanvasScreen.getLabelTable();
	    GameScreen3.effects.onRelease(new Object[]{graphics});
	    GameScreen3.resetClip(new Object[]{});
	    if (GameScreen3.popup == null && this == GameScreen3.currentScreen) {
	        GameScreen3.cache.drawBorder(new Object[]{graphics, new Integer(this.panelX), new Integer(this.panelY), new Integer(this.panelWidth), new Integer(this.panelHeight), new Integer(0)});
	        graphics.setClip(this.panelX + 4, this.panelY + 4, this.panelWidth - 8, this.panelHeight - 8);
	        if (!this.playerName.equals("") && SettingsMenu.getInstance(new Object[0]).slotValues[4] == 0) {
	            GameScreen3.cache.drawText(new Object[]{graphics, new StringBuffer(labels8[8]).append(this.playerName).toString(), new Integer(this.panelX + this.panelWidth - 8), new Integer(this.panelY + this.panelHeight - Config.pageCount - 4), new Integer(1)});
	        }
	        this.nameField.paint(new Object[]{graphics});
	        graphics.setClip(this.panelX + 4, this.panelY + 4, this.panelWidth - 8, this.panelHeight - 8);
	        int textWidth = GameScreen3.fontNormal.getCount(new Object[]{new StringBuffer(String.valueOf(Strings.usernameLabel)).append("").toString()});
	        
	        int labelX;
	        if (textWidth < this.nameField.x - this.panelX) {
	            labelX = (this.nameField.x - this.panelX - textWidth) / 2 + Config.frameCounter;
	            if (labels == null) {
	                labelX = this.nameField.x - labelX - 5;
	            }
	        } else {
	            labelX = this.nameField.x - textWidth - 5;
	        }
	        GameScreen3.cache.drawText(new Object[]{graphics, Strings.usernameLabel, new Integer(this.panelX + labelX), new Integer(this.nameField.y + this.nameField.height / 2 - Config.pageCount / 2), new Integer(0)});
	        GameScreen3.cache.drawText(new Object[]{graphics, new StringBuffer(String.valueOf(Strings.passwordLabel)).append("").toString(), new Integer(this.panelX + labelX), new Integer(this.passwordField.y + this.nameField.height / 2 - Config.pageCount / 2), new Integer(0)});
	        fields: {
	            if (!this.loggedIn) {
	                GameScreen3.cache.drawTitle(new Object[]{graphics, new Integer(this.cursorX), new Integer(this.cursorY), new Integer(this.selectedIndex6), new Boolean(this.soundEnabled)});
	                if (labels != null) break fields;
	            }
	            GameScreen3.cache.drawText(new Object[]{graphics, Strings.confirmLabel, new Integer(this.panelX + labelX), new Integer(this.confirmField.y + this.nameField.height / 2 - Config.pageCount), new Integer(0)});
	            GameScreen3.cache.drawText(new Object[]{graphics, new StringBuffer(String.valueOf(Strings.passwordLabel)).append("").toString(), new Integer(this.panelX + labelX), new Integer(this.confirmField.y + this.nameField.height / 2), new Integer(0)});
	            this.confirmField.paint(new Object[]{graphics});
	        }
	        this.passwordField.paint(new Object[]{graphics});
	    }
	    GameScreen3.resetClip(new Object[]{});
	    graphics.drawImage(GameCanvasScreen.backgroundImage, GameScreen3.centerX, this.scrollOffset, 3);
	}
    
	public final void handleInput(Object[] objectArray) {
	    String[] labels;
	    labels = GameCanvasScreen.getLabelTable();
	    if (GameScreen3.pointerDragging && GameScreen3.isPointerInside(new Object[]{new Integer(0), new Integer(0), new Integer(GameScreen3.screenWidth), new Integer(GameScreen3.screenHeight)}) && (GameScreen3.isPointerInside(new Object[]{new Integer(this.cursorX - 10), new Integer(this.cursorY), new Integer(70), new Integer(GameCanvasScreen.fontHeight * Config.scale + 10)}))) {
	        this.toggleSound(new Object[0]);
	    }
	    if (GameScreen3.keyPressedFlags[2]) {
	        if (this.selectedIndex6 > 0) {
	            --this.selectedIndex6;
	            if (labels == null) {
	                this.selectedIndex6 = 2;
	            }
	        } else {
	            this.selectedIndex6 = 2;
	        }
	    }
	    if (GameScreen3.keyPressedFlags[8]) {
	        if (this.selectedIndex6 < 2) {
	            ++this.selectedIndex6;
	            if (labels == null) {
	                this.selectedIndex6 = 0;
	            }
	        } else {
	            this.selectedIndex6 = 0;
	        }
	    }
	    if (GameScreen3.keyPressedFlags[2] || GameScreen3.keyPressedFlags[8]) {
	        GameScreen3.clearKeyFlags(new Object[0]);
	        if (this.selectedIndex6 == 0) {
	            this.nameField.setFocused(new Object[]{new Boolean(true)});
	            this.passwordField.setFocused(new Object[]{new Boolean(false)});
	            this.confirmField.setFocused(new Object[]{new Boolean(false)});
	            if (labels != null) {
	                super.handleInput(new Object[0]);
	                return;
	            }
	        }
	        if (this.selectedIndex6 == 1) {
	            this.nameField.setFocused(new Object[]{new Boolean(false)});
	            this.passwordField.setFocused(new Object[]{new Boolean(true)});
	            this.confirmField.setFocused(new Object[]{new Boolean(false)});
	            if (labels != null) {
	                    super.handleInput(new Object[0]);
	                    return;
	            }
	        }
	        this.nameField.setFocused(new Object[]{new Boolean(false)});
	        this.passwordField.setFocused(new Object[]{new Boolean(false)});
	        this.rightCommand = null;
	        if (this.loggedIn) {
	            this.confirmField.setFocused(new Object[]{new Boolean(true)});
	        }
	    }
	   super.handleInput(new Object[0]);
	}
    
    public final void saveState(Object[] objectArray) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(labels8[6]);
            dataOutputStream.writeByte(this.selectedIndex);
            dataOutputStream.writeUTF(this.playerName);
            dataOutputStream.writeBoolean(this.soundEnabled);
            if (this.soundEnabled) {
                dataOutputStream.writeUTF(MainMenuScreen.getInstance(new Object[0]).nameField.text);
                dataOutputStream.writeUTF(MainMenuScreen.getInstance(new Object[0]).passwordField.text);
            }
            dataOutputStream.writeInt(launchCount);
            dataOutputStream.writeBoolean(dataChanged);
            GameUtils.saveRecord(new Object[]{labels8[0], byteArrayOutputStream.toByteArray()});
            dataOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void setPlayerName(Object[] objectArray) {
        this.playerName = (String)objectArray[0];
        this.saveState(new Object[0]);
    }
    
    public final void submitScore(Object[] objectArray) {
        MainMenuScreen.getInstance(new Object[0]).saveState(new Object[0]);
        GameScreen3.verifyEnvironment(new Object[0]);
        PacketSender sender = PacketSender.getInstance(new Object[0]);
        int nameHash = MainMenuScreen.getInstance(new Object[0]).playerName.hashCode();
        sender.sendEmptyCommand(new Object[]{new Integer(nameHash)});
        sender = PacketSender.getInstance(new Object[0]);
        String username = this.nameField.text.toLowerCase();
        String password = this.passwordField.text;
        String tag = labels8[2];
        sender.sendThreeStrings(new Object[]{username, password, tag});
    }

    private static char[] xorChars(String str) {
    	char[] xorCharArray = str.toCharArray();
    	if (xorCharArray.length < 2) {
    		xorCharArray[0] = (char) (xorCharArray[0] ^ 0x1A);
    	}
    	return xorCharArray;
    }

    private static String decodeString13(int type, char[] xorCharArray) {
        int xorCharBytes = xorCharArray.length;

        int xorInt = type;
        for (int loopInt = 0; loopInt < xorCharBytes; loopInt++) {
            char loopIntVal = xorCharArray[loopInt];
            int loopMod = loopInt % 7;
            int decryptInt = loopMod != 0
            		? loopMod != 1
            				? loopMod != 2 ? loopMod != 3 ? loopMod != 4 ? loopMod != 5 ? xorInt ^ 26 : xorInt ^ 30 : xorInt ^ 115 : xorInt ^ 93 : xorInt ^ 106 : xorInt ^ 99 : xorInt ^ 90;
            xorCharArray[loopInt] = (char) (loopIntVal ^ decryptInt);
        }
        return new String(xorCharArray).intern();
    }
}

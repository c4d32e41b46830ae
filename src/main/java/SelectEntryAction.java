import java.util.Vector;

/**
 * Looks up this action's code, as a decimal string, in the shared sound player's id queue. If the
 * code is not found, it asks the server for it through sendValueCommand. If found, it plays the
 * byte array at the same position. It then sets the player's state to 1.
 */
final class SelectEntryAction implements Task {
    private SoundPlayer player;
    private final byte code;
    
    SelectEntryAction(SoundPlayer player, byte code) {
        this.player = player;
        this.code = code;
    }
    
    public final void execute(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        SoundPlayer instance = SoundPlayer.instance;
        // The code is compared as text: code -5 becomes "-5" and is matched with equals against
        // the queue's strings.
        String key = new StringBuffer().append(this.code).toString();
        SoundPlayer sp = instance;
        // The queue is created on first use, on the shared SoundPlayer.instance rather than
        // this.player. A new empty queue means the search finds nothing.
        if (instance.idQueue == null) {
            sp.idQueue = new Vector();
        }

        int index = 0;
        int foundIndex;
        // without a label table the first entry is compared before the bound check
        boolean checkBound = labels != null;
        while (true) {
            if (checkBound) {
                if (index >= sp.idQueue.size()) {
                    foundIndex = -1;
                    break;
                }
            }
            if (((String)sp.idQueue.elementAt(index)).equals(key)) {
                foundIndex = index;
                break;
            }
            ++index;
            checkBound = true;
        }
        int found = foundIndex;
        // Not found means a server request. With a label table the method ends here after setting
        // state 1.
        if (foundIndex == -1) {
            PacketSender.getInstance(new Object[0]).sendValueCommand(new Object[]{new Integer(this.code)});
            if (labels != null) {
                this.player.state = 1;
                return;
            }
        }
        SoundPlayer sound = SoundPlayer.instance;
        SoundPlayer player = this.player;
        // The position found in idQueue indexes the queue that getQueue returns for this player,
        // so entries in the two must line up by position.
        sound.playSound(new Object[]{(byte[])SoundPlayer.getQueue(new Object[]{player}).elementAt(found)});
        this.player.state = 1;
    }
}

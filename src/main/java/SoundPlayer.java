import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    private int volume;
    private Player player;
    public static SoundPlayer instance = new SoundPlayer();
    private Vector dataQueue;
    Vector idQueue;
    int state = -1;
    
    private static final String[] lookupStrings;
    
    public final void showOptions(final Object[] array) {
        final String key = (String)array[0];
        final int n = (Integer)array[1];
        if (this.state == 0) {
            return;
        }
        final SelectEntryAction selectEntryAction = new SelectEntryAction(this, (byte)n);
        if (this.state == 1) {
            selectEntryAction.execute(new Object[0]);
            return;
        }
        final Vector vector = new Vector();
        if (MapScreen2.locked) {
            final SettingsMenu settingsMenu = SettingsMenu.getInstance(new Object[0]);
            settingsMenu.save(new Object[] { new Integer(SettingsMenu.getInstance(new Object[0]).value / 10) });
            selectEntryAction.execute(new Object[0]);
            return;
        }
        vector.addElement(new MenuItem(Strings.volumeLabels[1], new Wait50Action(selectEntryAction)));
        vector.addElement(new MenuItem(Strings.volumeLabels[2], new Wait100Action(selectEntryAction)));
        vector.addElement(new MenuItem(Strings.clearLabel, new ClearFlagAction(this)));
        vector.addElement(new MenuItem(Strings.volumeLabels[0], new Wait20Action(selectEntryAction)));
        GameScreen3.showDialog(new Object[] { key, vector });
    }
    
    public final void queueSound(final Object[] array) {
        final byte[] array2 = (byte[])array[0];
        final int intValue = (Integer)array[1];
        if (this.dataQueue == null) {
            this.dataQueue = new Vector();
            this.idQueue = new Vector();
        }
        try {
            this.idQueue.addElement(String.valueOf(intValue));
            this.dataQueue.addElement(array2);
            SoundPlayer.instance.playSound(new Object[] { array2 });
        }
        catch (Exception ex) {
            ((Throwable)ex).printStackTrace();
        }
    }
    
    public final void stopPlayback(final Object[] array) {
        if (this.player != null) {
            if (this.player.getState() == 400) {
                try {
                    this.player.stop();
                }
                catch (MediaException ex) {
                    ((Throwable)ex).printStackTrace();
                }
            }
            this.player.close();
        }
    }
    
    public final void playSound(final Object[] array) {
        final byte[] array2 = (byte[])array[0];
        this.stopPlayback(new Object[0]);
        try {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array2);
            final String[] lookupStrings2 = SoundPlayer.lookupStrings;
            this.player = Manager.createPlayer(byteArrayInputStream, lookupStrings2[1]);
            this.player.setLoopCount(1);
            byteArrayInputStream.close();
            if (this.volume <= 0) {
                return;
            }
            this.player.start();
            ((VolumeControl)((Controllable)this.player).getControl(lookupStrings2[0])).setLevel(this.volume * 20);
        }
        catch (Exception ex) {
            ((Throwable)ex).printStackTrace();
        }
    }
    
    public final void setVolume(final Object[] array) {
        final int volume = (Integer)array[0];
        final String[] labelTable = GameCanvasScreen.getLabelTable();
        if (this.player != null && this.player.getState() != 0) {
            try {
                if (volume > 0) {
                    this.player.start();
                    ((VolumeControl)((Controllable)this.player).getControl(SoundPlayer.lookupStrings[2])).setLevel(volume * 20);
                    if (labelTable == null) {
                        this.player.stop();
                    }
                }
                else {
                    this.player.stop();
                }
            }
            catch (MediaException ex) {
                ((Throwable)ex).printStackTrace();
            }
        }
        this.volume = volume;
    }
    
    static Vector getQueue(final Object[] array) {
        return ((SoundPlayer)array[0]).dataQueue;
    }
    
    // Decodes the lookup strings used by this class.
    static {
        final String[] decodedArray = new String[3];
        int n = 0;
        final String s = "\u0019\u001a'}\u0017\u0003% \u001b?z\u0015\n\n.\u0000/a\u0015I\u000b&\u0011\"\r\u0019\u001a'}\u0017\u0003% \u001b?z\u0015\n";
        final int length = "\u0019\u001a'}\u0017\u0003% \u001b?z\u0015\n\n.\u0000/a\u0015I\u000b&\u0011\"\r\u0019\u001a'}\u0017\u0003% \u001b?z\u0015\n".length();
        int n3 = '\r';
        int i = -1;
        while (true) {
            ++i;
            final String decodeString = SoundPlayer.decodeString(5, xorDecode(s.substring(i, i + n3)));
            decodedArray[n++] = decodeString;
            if ((i += n3) >= length) {
                break;
            }
            n3 = s.charAt(i);
        }
        lookupStrings = decodedArray;
    }
    
    private static char[] xorDecode(final String string) {
        final char[] charArray = string.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 0x63;
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        int length = array.length;
        char[] array2 = array;
        int n2 = n;
        int i = 0;
        while (length > i) {
            array2[i] = (char)(array2[i] ^ (n2 ^ new int[] { 74, 112, 78, 13, 127, 99, 99 }[i % 7]));
            ++i;
        }
        return new String(array2).intern();
    }
}

import java.io.IOException;
import java.io.PrintStream;

/**
 * Singleton that writes outgoing command packets.
 */
public final class Controller extends PacketWriter{

    private static Controller instance;
    private static final String logPrefix=decodeString(69, toXorChars("w\u000b\u0018/\u0004b\u001aAN"));

    /**
     * Gets or creates singleton instance
     * 
     * @param args Not used
     * @return Controller instance
     */
    public static Controller getInstance(Object args[])
    {
        if(instance == null)
            instance = new Controller();
        return instance;
    }
    

    /** Sends command -40 without payload. */
    public final void sendClear(Object args[]) {
        open(new Object[] {
            new Integer(-40)
        });
        close(new Object[0]);
    }

    /** Sends command -41 without payload. */
    public final void sendCancelAction(Object args[]) {
        open(new Object[] {
            new Integer(-41)
        });
        close(new Object[0]);
    }


    /** Sends a short followed by 5 byte values (command -71). */
    public final void sendStateUpdate(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        int k = ((Integer)args[1]).intValue();
        int l = ((Integer)args[2]).intValue();
        int i1 = ((Integer)args[3]).intValue();
        int j1 = ((Integer)args[4]).intValue();
        int k1 = ((Integer)args[5]).intValue();
        open(new Object[] {
            new Integer(-71)
        });
        try
        {
            connection.dataOut.writeShort(j);
            connection.dataOut.writeByte(k);
            connection.dataOut.writeByte(l);
            connection.dataOut.writeByte(i1);
            connection.dataOut.writeByte(j1);
            connection.dataOut.writeByte(k1);
        }
        catch(IOException _ex) { }
        close(new Object[0]);
    }

    /** Send launch command (command -11). */
    public final void sendLaunch(Object args[]) {
        open(new Object[] {
            new Integer(-11)
        });
        int launchCount = MainMenuScreen.launchCount;
        writeInt(new Object[] {
                new Integer(launchCount)
            });
        close(new Object[0]);
    }

    /** Sends a short and shows the error message (command -14). */
    public final void sendShortWithReport(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-14)
        });
        writeShort(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
        String s = Strings.errorMessage;
        GameScreen3.showError(new Object[] {
            s
        });
    }

    /** Send report command (command -15). */
    public final void sendReportOnly(Object args[]) {
        open(new Object[] {
            new Integer(-15)
        });
        close(new Object[0]);
        String s = Strings.errorMessage;
        GameScreen3.showError(new Object[] {
            s
        });
    }

    /** Send report command (command -16). */
    public final void sendReportAlt(Object args[]) {
        open(new Object[] {
            new Integer(-16)
        });
        close(new Object[0]);
        String s = Strings.errorMessage;
        GameScreen3.showError(new Object[] {
            s
        });
    }

    /** Send report command (command -37). */
    public final void sendReportThird(Object args[]) {
        open(new Object[] {
            new Integer(-37)
        });
        close(new Object[0]);
        String s = Strings.errorMessage;
        GameScreen3.showError(new Object[] {
            s
        });
    }

    /** Send short+byte command (command -24). */
    public final void sendShortByte(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        int k = ((Integer)args[1]).intValue();
        open(new Object[] {
            new Integer(-24)
        });
        try
        {
            connection.dataOut.writeShort(j);
            connection.dataOut.writeByte(k);
        }
        catch(Exception _ex) { }
        close(new Object[0]);
    }

    /** Send 1-byte guarded command (command 57), only in states 9 and 11. */
    public final void sendByteIfAllowed(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        if(GameMidlet.levelCount != 9 && GameMidlet.levelCount != 11)
            return;
        open(new Object[] {
            new Integer(57)
        });
        writeByte(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Sends a short, the array length and each value as a byte (command -46). */
    public final void sendShortArray(Object args[]) {
        short aword0[] = (short[])args[0];
        int j = ((Integer)args[1]).intValue();
        String labelTable[] = GameCanvasScreen.getLabelTable();
        open(new Object[] {
            new Integer(-46)
        });
        try
        {
            connection.dataOut.writeShort(j);
            connection.dataOut.writeShort(aword0.length);
            int iii = 0;
            if(labelTable == null || iii < aword0.length)
            {
                do
                {
                    connection.dataOut.writeByte(aword0[iii]);
                    iii++;
                } while(iii < aword0.length);
            }
            connection.dataOut.writeShort(0);
        }
        catch(Exception _ex) { }
        close(new Object[0]);
    }

    /** Sends a sprite item's id, cell position and flags (command -74). */
    public final void sendSpriteItem(Object args[]) {
        SpriteItem recycledItem = (SpriteItem)args[0];
        PrintStream out = System.out;
        new StringBuffer(logPrefix).append(recycledItem.dataId);
        open(new Object[] {
            new Integer(-74)
        });
        try
        {
            connection.dataOut.writeShort(recycledItem.dataId);
            connection.dataOut.writeByte(recycledItem.x / 24);
            connection.dataOut.writeByte(recycledItem.y / 24);
            connection.dataOut.writeByte(recycledItem.transform);
        }
        catch(IOException _ex) { }
        close(new Object[0]);
    }

    /** Send default error command (command -65). */
    public final void sendDefaultError(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        GameScreen3.showDefaultError(new Object[0]);
        open(new Object[] {
            new Integer(-65)
        });
        writeInt(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Sends a sprite item's id, cell position and transform (command -66). */
    public final void sendSpriteTransform(Object args[]) {
        SpriteItem gameitem = (SpriteItem)args[0];
        open(new Object[] {
            new Integer(-66)
        });
        try
        {
            connection.dataOut.writeShort(gameitem.dataId);
            connection.dataOut.writeByte(gameitem.x / 24);
            connection.dataOut.writeByte(gameitem.y / 24);
            connection.dataOut.writeByte(gameitem.transform);
        }
        catch(Exception _ex) { }
        close(new Object[0]);
    }

    /** Send 1-byte command (command -67). */
    public final void sendByteB(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-67)
        });
        writeByte(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Send empty command (command -69). */
    public final void sendEmptyB(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-69)
        });
        writeInt(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Send empty command (command -70). */
    public final void sendEmptyC(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-70)
        });
        writeInt(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Send a named value (string, plus an int when the type is 1) (command -75). */
    public final void sendNamedValue(Object args[]) {
        String s = (String)args[0];
        int j = ((Integer)args[1]).intValue();
        int k = ((Integer)args[2]).intValue();
        open(new Object[] {
            new Integer(-75)
        });
        try
        {
            connection.dataOut.writeByte(k);
            connection.dataOut.writeUTF(s);
            if(k == 1)
                connection.dataOut.writeInt(j);
        }
        catch(IOException _ex) { }
        close(new Object[0]);
    }

    /** Send short command (command -80). */
    public final void sendShortB(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-80)
        });
        writeShort(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Send 1-byte command (command -84). */
    public final void sendByteC(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-84)
        });
        writeByte(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    /** Send empty command (command -104). */
    public final void sendEmptyD(Object args[]) {
        int j = ((Integer)args[0]).intValue();
        open(new Object[] {
            new Integer(-104)
        });
        writeInt(new Object[] {
                new Integer(j)
            });
        close(new Object[0]);
    }

    private static char[] toXorChars(String value) {
        char[] chars=value.toCharArray();
        if(chars.length<2){
            chars[0]^=58;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for(int i=0;i<chars.length;i++) {
            int key;
            switch(i%7) {
                case 0:{
                    key=96;
                    break;
                }
                case 1:{
                    key=43;
                    break;
                }
                case 2:{
                    key=62;
                    break;
                }
                case 3:{
                    key=19;
                    break;
                }
                case 4:{
                    key=34;
                    break;
                }
                case 5:{
                    key=75;
                    break;
                }
                default:{
                    key=58;
                    break;
                }
            }
            chars[i]=(char)(chars[i]^(seed^key));
        }
        return new String(chars).intern();
    }

}

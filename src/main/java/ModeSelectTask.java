/**
 * Sends id commands for the mode chosen in Config.selectedIndex8, then shows a message built from
 * the title prefix, that mode's name and a suffix. Index 0 sends 11, indexes 1 to 6 send 9 and
 * index 7 sends 10. The suffix is rebuilt once in the static initializer by an XOR pass over a
 * literal.
 */
final class ModeSelectTask implements Task{
    private static final String suffix;
    public final void execute(Object args[])
    {
        String labelTable[] = GameCanvasScreen.getLabelTable();
        String s = Strings.titlePrefix;
        switch(Config.getInstance(new Object[0]).selectedIndex8)
        {
        case 0: // '\0'
            PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[] {
                new Integer(11)
            });
            // A non-null label table ends the switch after one send; with a null table a case
            // falls through and also sends the commands of the following cases.
            if(labelTable != null)
                break;
            // fall through

        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
            PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[] {
                new Integer(9)
            });
            if(labelTable != null)
                break;
            // fall through

        case 7: // '\007'
            PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[] {
                new Integer(10)
            });
            break;
        }
        // Strings.modeNames is indexed by the same selectedIndex8, so it needs an entry for every
        // index that can be selected.
        String s1 = (new StringBuffer(String.valueOf(s))).append(Strings.modeNames[Config.getInstance(new Object[0]).selectedIndex8]).toString();
        GameScreen3.showError(new Object[] {
            new StringBuffer(String.valueOf(s1)).append(suffix).toString()
        });
    }

    ModeSelectTask()
    {
    }

    private static char[] toXorChars(String value){
        char[] chars=value.toCharArray();
        if(chars.length<2){
            chars[0]^=76;
        }
        return chars;
    }

    /**
     * Each character is XORed with the seed XORed with a key chosen by its position modulo 7, and
     * the result is interned.
     */
    private static String decodeString(int seed,char[] chars){
        for(int i=0;i<chars.length;i++){
            int key;
            switch(i%7){
                case 0:{
                    key=99;
                    break;
                }
                case 1:{
                    key=112;
                    break;
                }
                case 2:{
                    key=63;
                    break;
                }
                case 3:{
                    key=98;
                    break;
                }
                case 4:{
                    key=62;
                    break;
                }
                case 5:{
                    key=21;
                    break;
                }
                default:{
                    key=76;
                    break;
                }
            }
            chars[i]=(char)(chars[i]^(seed^key));
        }
        return new String(chars).intern();
    }

    static {
        // The value is set once, when the class loads, before execute can use it.
        suffix=decodeString(108,toXorChars("/q<j7"));
    }
}

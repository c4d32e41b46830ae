import java.util.Vector;

final class CommandTable implements Task {
    private final int code;
    private static final java.lang.String[] strings;

    // Decodes the menu item labels.
    static {
        java.lang.String[] tempArr = new java.lang.String[20];
        int index = 0;
        java.lang.String temp = "73P'W|P\u0016+\u0004\u00044:S/\u0005':K)P\u0004).H:\u000802QjQ`\u0007\r\u0005/:P-]\u0003 )\\\u0004 7D:\u0003!4R\u000507@/E";
        int limit = "73P'W|P\u0016+\u0004\u00044:S/\u0005':K)P\u0004).H:\u000802QjQ`\u0007\r\u0005/:P-]\u0003 )\\\u0004 7D:\u0003!4R\u000507@/E".length();
        char chunkLength = '\n';
        int charIndex = -1;
        outer:
        while (true) {
            int key = 106;
            charIndex++;
            java.lang.String subStr = temp.substring(charIndex, charIndex + chunkLength);
            int stage = -1;
            while (true) {
                java.lang.String decoded = decode(key, toCharArray(subStr));
                switch (stage) {
                    case 0:
                        tempArr[index++] = decoded;
                        if ((charIndex += chunkLength) < limit) {
                            chunkLength = temp.charAt(charIndex);
                            break;
                        }
                        strings = tempArr;
                        break outer;
                    default:
                        tempArr[index++] = decoded;
                        if ((charIndex += chunkLength) < limit) {
                            chunkLength = temp.charAt(charIndex);
                            continue outer;
                        }
                        temp = "'1L;\u0013hV\u000e4P?\u0012\u0005$3D>J\u0005&5F)A\u000515J\"X\u000565Q9T\u000552J\"G\u00066<O9Gl\u0003-(D\u00086)B\"W)\u0003\u0015\u0005\"/F)G";
                        limit = "'1L;\u0013hV\u000e4P?\u0012\u0005$3D>J\u0005&5F)A\u000515J\"X\u000565Q9T\u000552J\"G\u00066<O9Gl\u0003-(D\u00086)B\"W)\u0003\u0015\u0005\"/F)G".length();
                        chunkLength = '\f';
                        charIndex = -1;
                        break;
                }
                key = 108;
                charIndex++;
                subStr = temp.substring(charIndex, charIndex + chunkLength);
                stage = 0;
            }
        }
    }

    public CommandTable(int command)
    {
        this.code = command;
    }

    public final void execute(Object[] args)
    {
        if (this.code != -1) {
            GameScreen3.showDefaultError(new Object[0]);
            MapScreen2.getInstance(new Object[0]);
            MapScreen2.sendCurrentPosition(new Object[0]);
            MapScreen2.pendingSlot = -1;
            NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] { new Integer(this.code), new Integer(-1) });
            return;
        }
        Vector commandList = new Vector();
        commandList.addElement(new MenuItem(strings[12], new CommandTable(23)));
        commandList.addElement(new MenuItem(strings[15], new CommandTable(13)));
        commandList.addElement(new MenuItem(strings[4], new CommandTable(6)));
        commandList.addElement(new MenuItem(strings[5], new CommandTable(10)));
        commandList.addElement(new MenuItem(strings[11], new CommandTable(19)));
        commandList.addElement(new MenuItem(strings[13], new CommandTable(0)));
        commandList.addElement(new MenuItem(strings[10], new CommandTable(1)));
        commandList.addElement(new MenuItem(strings[17], new CommandTable(2)));
        commandList.addElement(new MenuItem(strings[6], new CommandTable(3)));
        commandList.addElement(new MenuItem(strings[1], new CommandTable(4)));
        commandList.addElement(new MenuItem(strings[9], new CommandTable(5)));
        commandList.addElement(new MenuItem(strings[3], new CommandTable(7)));
        commandList.addElement(new MenuItem(strings[18], new CommandTable(9)));
        commandList.addElement(new MenuItem(strings[16], new CommandTable(11)));
        commandList.addElement(new MenuItem(strings[19], new CommandTable(14)));
        commandList.addElement(new MenuItem(strings[2], new CommandTable(15)));
        commandList.addElement(new MenuItem(strings[14], new CommandTable(16)));
        commandList.addElement(new MenuItem(strings[7], new CommandTable(17)));
        commandList.addElement(new MenuItem(strings[0], new CommandTable(18)));
        commandList.addElement(new MenuItem(strings[8], new CommandTable(22)));
        ItemListView.getInstance(new Object[0]).showList(new Object[] { commandList, new Integer(0) });
    }

    private static char[] toCharArray(java.lang.String temp)
    {
        char[] tempArr = temp.toCharArray();
        if (tempArr.length < 2) {
            tempArr[0] = (char)(tempArr[0] ^ '\u001a');
        }
        return tempArr;
    }

    // XORs each character with the key combined with a seven-entry table.
    private static java.lang.String decode(int key, char[] tempArr)
    {
        int length = tempArr.length;
        char[] arr = tempArr;
        int index = key;
        for (int i = 0; length > i; ) {
            arr[i] = (char)(arr[i] ^ (index ^ (i % 7 == 0 ? 9 :
                    (i % 7 == 1 ? 49 :
                            (i % 7 == 2 ? 79 :
                                    (i % 7 == 3 ? 32 :
                                            (i % 7 == 4 ? 95 :
                                                    (i % 7 == 5 ? 101 : 26))))))));
            i++;
        }
        return new java.lang.String(arr).intern();
    }
}

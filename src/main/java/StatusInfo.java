// One table of a lobby room (NetworkMessageHandler message 7; LevelSelectScreen, SendMessageAction).
public final class StatusInfo {
    // table number (sent back when joining)
    public byte kind;
    // packed % 16: tile index in LevelSelectScreen.sheetRenderer
    public byte level;
    // packed / 16: drawn as a star plus the number when < 4
    public byte mode;
    // bit 0: a password is needed
    public boolean visible;
    // bit 1: locked (a round is being played)
    public boolean enabled;
    // stake
    public int count;
    // formatted stake
    public String text;

    public StatusInfo() {
    }
}

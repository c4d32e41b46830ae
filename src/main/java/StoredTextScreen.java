import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class StoredTextScreen implements Task, CommandListener, ItemCommandListener {
  private Form mainForm = new Form(StringConstants.decodedListW[0]);
  public Display display;
  public Form editForm = new Form(StringConstants.decodedListW[1]);
  private TextField primaryField = new TextField(StringConstants.decodedListW[2], "", 10000, 0);
  private TextField secondaryField = new TextField(StringConstants.decodedListW[3], strings[2], 10, 2);
  private TextField tertiaryField = new TextField(StringConstants.decodedListW[4], strings[1], 3, 2);
  public TextField keyField = new TextField(StringConstants.decodedListW[5], "", 3, 2);
  public TextField valueField = new TextField(StringConstants.decodedListW[6], "", 100, 2);
  private Command okCommand = new Command(StringConstants.decodedListW[7], 4, 0);
  private Command cancelCommand = new Command(StringConstants.decodedListW[8], 3, 1);
  private Command editCommand = new Command(StringConstants.decodedListW[9], 8, 2);
  private static final String[] strings;
  private GameScreen3 previousScreen;

  // Decodes the obfuscated string table chunk by chunk
  static {
    String[] decoded = new String[3];
    int index = 0;
    String encoded = "6[TgDOD\u0016\u001fVv\u001d\u001bA\u0012\\O|\u0002@\n\u0004B\u000f\r#";
    int encodedLength = "6[TgDOD\u0016\u001fVv\u001d\u001bA\u0012\\O|\u0002@\n\u0004B\u000f\r#".length();
    char chunkSize = '\022';
    int pos = -1;
    while (true) {
      pos++;
      String encodedChunk = encoded.substring(pos, pos + chunkSize);
      char[] decodedChars = decodeChars(encodedChunk);
      String decodedChunk = decodeString(9, decodedChars);
      decoded[index++] = decodedChunk;
      pos += chunkSize;
      if (pos >= encodedLength) {
        break;
      }
      chunkSize = encoded.charAt(pos);
    }
    strings = decoded;
  }

  public StoredTextScreen() {
    this.display = Display.getDisplay(GameMidlet.instance);
    this.mainForm.setTicker(new Ticker(strings[0]));
    this.mainForm.append(this.primaryField);
    this.mainForm.append(this.secondaryField);
    this.mainForm.append(this.tertiaryField);
    this.mainForm.append(StringConstants.decodedListW[10]);
    this.mainForm.append(StringConstants.decodedListW[11]);
    this.mainForm.append(StringConstants.decodedListW[12]);
    this.mainForm.addCommand(this.okCommand);
    this.mainForm.addCommand(this.cancelCommand);
    this.mainForm.setCommandListener(this);
    this.primaryField.addCommand(this.editCommand);
    this.primaryField.setItemCommandListener(this);
    this.editForm.append(this.keyField);
    this.editForm.append(this.valueField);
    this.editForm.append(StringConstants.decodedListW[13]);
    this.editForm.addCommand(this.okCommand);
    this.editForm.addCommand(this.cancelCommand);
    this.editForm.setCommandListener(this);
    try {
      RecordStore store = RecordStore.openRecordStore(StringConstants.decodedListW[16], false);
      if (store != null && store.getNumRecords() >= 3) {
        byte[] data1 = store.getRecord(1);
        byte[] data2 = store.getRecord(2);
        byte[] data3 = store.getRecord(3);
        this.primaryField.setString(new String(data1));
        this.secondaryField.setString(new String(data2));
        this.tertiaryField.setString(new String(data3));
        store.closeRecordStore();
      } else if (store != null) {
        store.closeRecordStore();
        RecordStore.deleteRecordStore(StringConstants.decodedListW[16]);
      }
    } catch (NumberFormatException ex) {
    } catch (RecordStoreException ex) {
    }
  }

  public final void execute(Object[] args2) {
    if (RecordScheduler.running) {
      new RecordScheduler(false).execute(new Object[0]);
      BaseCanvas.paused = false;
    }
    GameScreen3 activeScreen = GameScreen3.instance;
    this.previousScreen = activeScreen;
    this.display.setCurrent(this.mainForm);
  }

  public final void commandAction(Command command, Displayable screen) {
    String[] opts = GameCanvasScreen.getLabelTable();
    if (screen == this.mainForm) {
      if (command == this.okCommand) {
        String val1 = this.primaryField.getString().trim();
        String val2 = this.secondaryField.getString().trim();
        String val3 = this.tertiaryField.getString().trim();
        if (val1.equals("") || val2.equals("") || val3.equals("")) {
          Alert alert = new Alert(StringConstants.decodedListW[14], StringConstants.decodedListW[15], null, AlertType.ERROR);
          this.display.setCurrent(alert);
          return;
        }
        try {
          int i;
          RecordStore store = RecordStore.openRecordStore(StringConstants.decodedListW[16], true);
          if (store.getNumRecords() <= 0) {
            for (i = 0;
                 i < 3; ++i) {
              byte[] placeholder = new byte[1];
              store.addRecord(placeholder, 0, placeholder.length);
              if (opts == null) break;
            }
          }
          byte[] v1 = val1.getBytes();
          int b1 =v1.length;
          byte[] v2 = val2.getBytes();
          int b2 =v2.length;
          byte[] v3 = val3.getBytes();
          int b3 =v3.length;
          store.setRecord(1, v1, 0, b1);
          store.setRecord(2, v2, 0, b2);
          store.setRecord(3, v3, 0, b3);
          store.closeRecordStore();
        } catch (RecordStoreException ex) {
          Alert alert = new Alert(StringConstants.decodedListW[14], ex.toString(), null, AlertType.ERROR);
          this.display.setCurrent(alert);
          return;
        }
        this.display.setCurrent(this.previousScreen);
        String info = StringConstants.decodedListW[17];
        GameScreen3.showInfo(new Object[]{info});
      }
      if (command == this.cancelCommand) {
        this.display.setCurrent(this.previousScreen);
      }
    }
    if (screen == this.editForm) {
      if (command == this.okCommand) {
        String entry = new StringBuffer().append(this.keyField.getString().trim()).append(":")
            .append(this.valueField.getString().trim()).toString();
        appendEntry: {
          if (this.primaryField.getString().trim().equals(
              "")) {
            this.primaryField.setString(entry);
            if (opts != null) break appendEntry;
          }
          this.primaryField.setString(new StringBuffer().append(this.primaryField.getString()).append(",").append(entry).toString());
        }
        this.display.setCurrent(this.mainForm);
      }
      if (command == this.cancelCommand) {
        this.display.setCurrent(this.mainForm);
      }
    }
  }

  public final void commandAction(Command command, Item item) {
    if (command == this.editCommand) {
      InputCanvas canvas = new InputCanvas(this);
      this.display.setCurrent(canvas);
    }
  }

  private static char[] decodeChars(String encoded) {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ '%');
    }
    return chars;
  }
  private static String decodeString(int keySeed, char[] buffer) {
    int length = buffer.length;
    int pos = 0;
    while (true) {
      if (length <= pos) {
        return new String(buffer).intern();
      }
      char original = buffer[pos];
      int key;
      switch (pos % 7) {
        case 0:
          key = 122;
          break;
        case 1:
          key = 54;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 26;
          break;
        case 4:
          key = 109;
          break;
        case 5:
          key = 50;
          break;
        default:
          key = 37;
      }
      buffer[pos] = (char)(original ^ (keySeed ^ key));
      pos++;
    }
  }
}

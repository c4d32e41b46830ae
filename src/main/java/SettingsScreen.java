import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsScreen implements Task, CommandListener {
  private final Form form = new Form(strings[3]);
  private final TextField firstLimitField = new TextField(StringConstants.decodedListAd[7], null, 5, 2);
  private final TextField secondLimitField = new TextField(StringConstants.decodedListAd[11], null, 5, 2);
  private final TextField timeoutField = new TextField(strings[10], null, 3, 2);
  private final ChoiceGroup optionsGroup = new ChoiceGroup(strings[11], 2);
  private final Command saveCommand = new Command(strings[9], 4, 1);
  private final Command backCommand = new Command(strings[0], 2, 2);
  private Display display;
  private static final String[] strings;
  private static int timeoutMinutes;

  // Decodes the obfuscated string table in two passes with different key seeds
  static {
    String[] decoded = new String[12];
    int index = 0;
    String encoded = "FcTO\rQ/e\nU~DW\u0010\u001e-\u007f\u007fB\u000fU~DU\u0000\u001e4ye\u0011J\u0005H?8\u0006Zx\\P\u0010M\u0013S\u007fE\\\u0016\u001e4c|S\\\u0016Mzy\u007f]@J\u000cU~DW\u0010\u001e?`t_M\u0017\u0005ScCV\u0016\u0005ScCV\u0016\u0014Px]UDW46s^M\u000c\u001e6\u007f|XM\u0017\u0010\u0004EpG\\";
    int encodedLength = "FcTO\rQ/e\nU~DW\u0010\u001e-\u007f\u007fB\u000fU~DU\u0000\u001e4ye\u0011J\u0005H?8\u0006Zx\\P\u0010M\u0013S\u007fE\\\u0016\u001e4c|S\\\u0016Mzy\u007f]@J\u000cU~DW\u0010\u001e?`t_M\u0017\u0005ScCV\u0016\u0005ScCV\u0016\u0014Px]UDW46s^M\u000c\u001e6\u007f|XM\u0017\u0010\u0004EpG\\"
        .length();
    char chunkSize = '\b';
    int pos = -1;
    outer: while (true) {
      int keySeed = 122;
      pos++;
      String chunk = encoded.substring(pos, pos + chunkSize);
      int pass = -1;
      while (true) {
        String value = decodeString(keySeed, decodeChars(chunk));
        switch (pass) {
          case 0:
            decoded[index++] = value;
            if ((pos += chunkSize) < encodedLength) {
              chunkSize = encoded.charAt(pos);
              break;
            }
            break outer;
          default:
            decoded[index++] = value;
            if ((pos += chunkSize) < encodedLength) {
              chunkSize = encoded.charAt(pos);
              continue outer;
            }
            encoded = "QqJ]PK(v`W\rXG'lpQH\u0003\u0003t\u0007MuQD\u001fD=";
            encodedLength = "QqJ]PK(v`W\rXG'lpQH\u0003\u0003t\u0007MuQD\u001fD="
                .length();
            chunkSize = '\u0015';
            pos = -1;
            break;
        }
        keySeed = 110;
        pos++;
        chunk = encoded.substring(pos, pos + chunkSize);
        pass = 0;
      }
    }
    strings = decoded;
    timeoutMinutes = 0;
  }

  public SettingsScreen() {
    this.display = Display.getDisplay(GameMidlet.instance);
    this.optionsGroup.append(strings[5], null);
    this.optionsGroup.append(strings[1], null);
    this.form.append(this.firstLimitField);
    this.form.append(this.secondLimitField);
    this.form.append(this.timeoutField);
    this.form.append(this.optionsGroup);
    this.form.addCommand(this.saveCommand);
    this.form.addCommand(this.backCommand);
    this.form.setCommandListener(this);
  }

  public final void execute(Object[] args) {
    this.firstLimitField.setString(Integer.toString(SettingsCommand.savedValueA));
    this.secondLimitField.setString(Integer.toString(SettingsCommand.savedValueB));
    this.timeoutField.setString(Integer.toString(timeoutMinutes));
    this.optionsGroup.setSelectedIndex(0, EventCounter.listenerFlags[0]);
    this.optionsGroup.setSelectedIndex(1, EventCounter.listenerFlags[1]);
    this.display.setCurrent(this.form);
  }

  private void showAlert(Object[] args) {
    String title = (String)args[0];
    String message = (String)args[1];
    AlertType type = (AlertType)args[2];
    Alert alert = new Alert(title, message, null, type);
    alert.setTimeout(Alert.FOREVER);
    this.display.setCurrent(alert);
  }

  public final void commandAction(Command command, Displayable screen) {
    String[] labels = GameCanvasScreen.getLabelTable();
    if (screen == this.form && command == this.saveCommand) {
      String firstStr = this.firstLimitField.getString().trim();
      String secondStr = this.secondLimitField.getString().trim();
      String timeoutStr = this.timeoutField.getString().trim();
      if (firstStr.length() != 0 && secondStr.length() != 0) {
        try {
          int firstValue = Integer.parseInt(firstStr);
          int secondValue = Integer.parseInt(secondStr);
          timeoutMinutes = Integer.parseInt(timeoutStr);
          if (firstValue < 0 || firstValue > 20000) {
            String line = strings[6];
            String detail = StringConstants.decodedListAd[10];
            AlertType alertType = AlertType.ERROR;
            Object[] alertArgs = new Object[3];
            alertArgs[2] = alertType;
            alertArgs[1] = detail;
            alertArgs[0] = line;
            this.showAlert(alertArgs);
            return;
          }
          if (secondValue < 0 || secondValue > 30000) {
            String line = strings[6];
            String detail = StringConstants.decodedListAd[12];
            AlertType alertType = AlertType.ERROR;
            Object[] alertArgs = new Object[3];
            alertArgs[2] = alertType;
            alertArgs[1] = detail;
            alertArgs[0] = line;
            this.showAlert(alertArgs);
            return;
          }
          SettingsCommand.savedValueA = firstValue;
          SettingsCommand.savedValueB = secondValue;
          if (timeoutMinutes > 0) {
            BoardSolver.deadline = System.currentTimeMillis() + (long)(timeoutMinutes * 60 * 1000);
            if (labels == null) {
              timeoutMinutes = 0;
              BoardSolver.deadline = 0L;
            }
          } else {
            timeoutMinutes = 0;
            BoardSolver.deadline = 0L;
          }
          EventCounter.listenerFlags[0] = this.optionsGroup.isSelected(0);
          EventCounter.listenerFlags[1] = this.optionsGroup.isSelected(1);
          RecordStore store = RecordStore.openRecordStore(StringConstants.decodedListAd[13], true);
          if (store.getNumRecords() <= 0) {
            byte[] leadingRecord = new byte[1];
            store.addRecord(leadingRecord, 0, leadingRecord.length);
            store.addRecord(leadingRecord, 0, leadingRecord.length);
          }
          byte[] firstBytes = String.valueOf(firstValue).getBytes();
          byte[] secondBytes = String.valueOf(secondValue).getBytes();
          store.setRecord(1, firstBytes, 0, firstBytes.length);
          store.setRecord(2, secondBytes, 0, secondBytes.length);
          store.closeRecordStore();
        }
        catch (NumberFormatException ex) {
          String line = strings[6];
          String detail = strings[4];
          AlertType alertType = AlertType.ERROR;
          Object[] alertArgs = new Object[3];
          alertArgs[2] = alertType;
          alertArgs[1] = detail;
          alertArgs[0] = line;
          this.showAlert(alertArgs);
          return;
        }
        catch (RecordStoreException ex) {
          String line = strings[6];
          String detail = strings[2];
          AlertType alertType = AlertType.ERROR;
          Object[] alertArgs = new Object[3];
          alertArgs[2] = alertType;
          alertArgs[1] = detail;
          alertArgs[0] = line;
          this.showAlert(alertArgs);
          return;
        }
        this.display.setCurrent(GameScreen3.instance);
        return;
      }
      String line = strings[7];
      String detail = strings[8];
      AlertType alertType = AlertType.ERROR;
      Object[] alertArgs = new Object[3];
      alertArgs[2] = alertType;
      alertArgs[1] = detail;
      alertArgs[0] = line;
      this.showAlert(alertArgs);
      return;
    }
    this.display.setCurrent(GameScreen3.instance);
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
          key = 108;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 67;
          break;
        case 4:
          key = 30;
          break;
        case 5:
          key = 68;
          break;
        default:
          key = 32;
      }
      buffer[pos] = (char)(original ^ (keySeed ^ key));
      pos++;
    }
  }

  private static char[] decodeChars(String encoded) {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ ' ');
    }
    return chars;
  }
}

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public final class LightSettingsScreen
  implements Task, CommandListener, ItemStateListener
{
  private static int brightness;
  private final Form form = new Form(StringConstants.decodedListY[1]);
  private final Command confirmCommand = new Command(StringConstants.decodedListK[1], 4, 1);
  private final Command cancelCommand = new Command(StringConstants.decodedListK[4], 2, 1);
  private Gauge levelGauge;
  private Gauge coarseGauge;
  private Gauge brightnessGauge;
  private int savedLevel;
  private static final String[] decodedTexts;

  public LightSettingsScreen()
  {
    this.savedLevel = ((int)(100L - GameMenus.saveTimeout));
    String[] texts = decodedTexts;
    this.levelGauge = new Gauge(
      StringConstants.decodedListY[2] + 
      texts[8] + 
      this.savedLevel + 
      texts[7], 
      true, 
      100, 
      this.savedLevel);
    this.coarseGauge = new Gauge(StringConstants.decodedListY[3] + 
      texts[4], true, 10, 
      brightness / 10);
    this.brightnessGauge = new Gauge(StringConstants.decodedListY[3] + 
      texts[9], true, 100, 
      brightness);
    this.form.append(this.levelGauge);
    this.form.append(this.coarseGauge);
    this.form.append(this.brightnessGauge);
    this.form.addCommand(this.confirmCommand);
    this.form.addCommand(this.cancelCommand);
    this.form.setCommandListener(this);
    this.form.setItemStateListener(this);
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    if ((displayable == this.form) && (command == this.confirmCommand))
    {
      int newLevel = this.levelGauge.getValue();
      String[] texts = decodedTexts;
      String propValue = System.getProperty(texts[3]);
      if (this.savedLevel == newLevel || 
        propValue.equals(texts[5]) || 
        propValue.equals(texts[6]))
      {
        GameMenus.saveTimeout = 100 - newLevel;
        String key = StringConstants.decodedListY[0], valStr = Long.toString(GameMenus.saveTimeout);
        GameUtils.saveString(new Object[]{key, valStr});
      }
    }
    Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen3.instance);
  }

  public final void execute(Object[] args)
  {
    Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
  }

  public final void itemStateChanged(Item item)
  {
    if (item == this.levelGauge)
    {
      this.savedLevel = this.levelGauge.getValue();
      return;
    }
    if ((item != this.coarseGauge) && (item != this.brightnessGauge))
      return;
    try
    {
      Class.forName(decodedTexts[0]);
    }
    catch (ClassNotFoundException e)
    {
      String[] texts;
      Alert alert;
      (alert = new Alert((
        texts = decodedTexts)[2], texts[1], 
        null, AlertType.ERROR))
        .setTimeout(-2);
      Display.getDisplay(GameMidlet.instance).setCurrent(alert);
      return;
    }
    if (item == this.coarseGauge)
    {
      brightness = this.coarseGauge.getValue() * 10;
      this.brightnessGauge.setValue(brightness);
    }
    if (item == this.brightnessGauge)
    {
      brightness = this.brightnessGauge.getValue();
      this.coarseGauge.setValue(brightness / 10);
    }
    DeviceControl.setLights(0, brightness);
  }

  private static char[] decodeString(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x1F));
    }
    return chars;
  }

  // XORs each char with the key combined with a position-dependent mask
  private static String unmask(int key, char[] chars)
  {
    for (int j = 0; j < chars.length; j++)
    {
      int mask;
      switch (j % 7)
      {
      case 0:
        mask = 80;
        break;
      case 1:
        mask = 13;
        break;
      case 2:
        mask = 100;
        break;
      case 3:
        mask = 79;
        break;
      case 4:
        mask = 2;
        break;
      case 5:
        mask = 24;
        break;
      default:
        mask = 31;
        break;
      }
      chars[j] = ((char)(chars[j] ^ (key ^ mask)));
    }
    return new String(chars).intern();
  }

  // decodes the string table from length-prefixed chunks
  static
  {
    String[] strings = new String[10];
    int i = 0;
    String code = ".\u007f\u0014|qji$qW?va,8yW\u0016zsk.u:=qqp\"|1\u000fq\u001a9sle%dY1pkv?\u007f\u0015rvv\"#\u007f\rrlpr=\u007f\u000b&za\"\"~Y&wlqm`\u0011=q`,\u0005\u0008b\u000b=m\u0015 y\u001a p`f$d\u0010=q+r!q\r4pwo\u0009m8\u001a=~wq(9\u0005\u0003\u007f\u0012;~\u0008\u0003\u007f\u0012;~K5~";
    int codeLength = ".\u007f\u0014|qji$qW?va,8yW\u0016zsk.u:=qqp\"|1\u000fq\u001a9sle%dY1pkv?\u007f\u0015rvv\"#\u007f\rrlpr=\u007f\u000b&za\"\"~Y&wlqm`\u0011=q`,\u0005\u0008b\u000b=m\u0015 y\u001a p`f$d\u0010=q+r!q\r4pwo\u0009m8\u001a=~wq(9\u0005\u0003\u007f\u0012;~\u0008\u0003\u007f\u0012;~K5~".length();
    char chunkLength = '\u001e';
    int k = -1;
    outer:
    while (true)
    {
      int xorValue = 29;
      k++;
      String chunk = code.substring(k, k + chunkLength);
      int pass = -1;
      while (true)
      {
        String decoded = unmask(xorValue, decodeString(chunk));
        switch (pass)
        {
        case 0:
          strings[(i++)] = decoded;
          if ((k += chunkLength) < codeLength)
          {
            chunkLength = code.charAt(k);
            break;
          }
          decodedTexts = strings;
          brightness = 50;
          break outer;
        default:
          strings[(i++)] = decoded;
          if ((k += chunkLength) < codeLength)
          {
            chunkLength = code.charAt(k);
            continue outer;
          }
          code = "4e\u00071dCg-<w\u00021d";
          codeLength = "4e\u00071dCg-<w\u00021d".length();
          chunkLength = '\u0002';
          k = -1;
          break;
        }
        xorValue = 65;
        k++;
        chunk = code.substring(k, k + chunkLength);
        pass = 0;
      }
    }
  }
}

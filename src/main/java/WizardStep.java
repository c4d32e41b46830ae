/**
 * Runs a three-step dialog on the shared GameScreen3 menu, each step handing the menu a new
 * WizardStep for the next mode. Mode 1 shows the stored text for editing, mode 2 saves it and asks
 * for an interval, mode 3 applies that interval and returns to MenuBuilder4.
 */
final class WizardStep
  implements Task
{
  /**
   * Selects the step; any value other than 1, 2 or 3 makes execute do nothing.
   */
  private final byte mode;
  private String input;

  public WizardStep(byte mode)
  {
    this.mode = mode;
  }

  public final void execute(Object[] args)
  {
    switch (this.mode)
    {
    case 1:
      String nameKey = 
        AutoSendWorker.lowerCaseName;
      this.input = GameUtils.loadString(new Object[]{
        nameKey});
      // Null or empty stored text falls back to a default entry, so the editor never opens blank.
      if ((this.input == null) ||
        (this.input.length() == 0))
      {
        this.input = StringConstants.decodedGroupsR[0][5];
      }
      GameScreen3.menu.showWithListener(new Object[]{
        StringConstants.decodedGroupsR[0][2], 
        new WizardStep((byte)2), new Integer(0)});
      GameScreen3.menu.scroll.setText(new Object[]{this.input});
      return;
    case 2:
      TextEditor script = 
        GameScreen3.menu.scroll;
      this.input = script.text.trim();
      if (this.input.length() > 0)
      {
        String key = 
          AutoSendWorker.lowerCaseName;
        String value = this.input;
        GameUtils.saveString(new Object[]{key, value});
        GameScreen3.menu.showWithListener(new Object[]{
          StringConstants.decodedGroupsR[0][8], 
          new WizardStep((byte)3), new Integer(1)});
        GameScreen3.menu.scroll.setText(new Object[]{
          Integer.toString(AutoSendWorker.intervalSeconds)});
        return;
      }
      // Empty input after trimming saves nothing and shows no next step.
      break;
    case 3:
      int interval;
      try
      {
        interval = Integer.parseInt(
          GameScreen3.menu.scroll.text);
      }
      catch (NumberFormatException e)
      {
        // Non-numeric input, such as "abc", falls back to an interval of 5.
        interval = 5;
      }
      AutoSendWorker.setIntervalSeconds(new Object[]{new Integer(interval)});
      GameScreen3.showInfo(new Object[]{StringConstants.decodedGroupsR[0][9]});
      new MenuBuilder4().execute(new Object[0]);
      break;
    default:
      break;
    }
  }
}

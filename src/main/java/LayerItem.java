/*
 * Plays a one-shot sprite-sheet animation, looking the sheet up by tileX each time. Each update
 * advances the frame and removes the item from its list once the frames run out or the sheet is
 * missing. Items with layer2 of 0 follow the entity whose id is spriteId, offset by offsetX2 and
 * offsetY2.
 */
import javax.microedition.lcdui.Graphics;

public final class LayerItem extends Widget2
{
  public short          tileX;
  public short          offsetX2;
  public short          offsetY2  = 0;
  public int            spriteId;
  public byte           layer2;
  private byte          animFrame;

  public LayerItem()
  {
    offsetX2 = 0;
    layer = 6;
    animFrame = 0;
  }

  public final void update(Object[] args)
  {
    SpriteSheet sprite = SaveManager.findTrigger(new Object[]
    { new Integer(tileX) });
    if (sprite != null)
    {
      // With a three-frame sheet, the third update makes animFrame 3, fails the length check and
      // removes the item.
      animFrame++;
      if (animFrame < sprite.frameIndices.length)
        return;
    }
    removeFromLayer(new Object[0]);
  }

  public final void draw(Object[] args)
  {
    Graphics g = (Graphics) args[0];
    String[] settings = GameCanvasScreen.getLabelTable();
    if (GameScreen3.scale > 0 && GameScreen3.currentScreen == LevelSelectMenu.getInstance(new Object[0]))
      return;
    SpriteSheet sprite = SaveManager.findTrigger(new Object[]
    { new Integer(tileX) });
    if (sprite != null)
    {
      // Only layer 0 items follow an entity; others draw at their own x and y.
      if (layer2 == 0)
      {
        Entity entity = Config2.findEntityById(new Object[]
        { new Integer(spriteId) });
        if (entity == null)
        {
          removeFromLayer(new Object[0]);
          return;
        }
        x = entity.x + offsetX2;
        y = entity.y + offsetY2;
        if (settings == null)
        {
          removeFromLayer(new Object[0]);
          return;
        }
      }
      sprite.draw(new Object[]
      { g, new Integer(x), new Integer(y), new Integer(animFrame) });
    }
  }

  /**
   * layer2 selects the list holding this item; values outside 0 to 3 remove nothing.
   */
  private void removeFromLayer(Object[] args)
  {
    switch (layer2)
    {
    case 0:
      Config2.entities.removeElement(this);
      return;
    case 1:
      Config2.displayList.removeElement(this);
      return;
    case 2:
      Config2.layer2Items.removeElement(this);
      return;
    case 3:
      Config2.layer3Items.removeElement(this);
      return;
    }
  }
}

/**
 * Plain item record; each new instance's maxStack is set by calling GameUtils.randomInt with 9.
 */
public final class ItemDefinition {
  public byte category;
  
  public byte rarity;
  
  public String name;
  
  public short price;
  
  public int maxStack = GameUtils.randomInt(new Object[] { new Integer(9) });
}

/**
 * Entry-table row that names a sprite frame (SaveManager.readEntryList,
 * region index neither -1 nor -2); frame is read by cacheSprite.
 */
public final class SpriteRenderer extends Sprite3 {
   public short frame;
}

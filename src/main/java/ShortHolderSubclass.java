/**
 * Final subtype of Sprite3 that declares no members of its own, so it behaves exactly like
 * Sprite3.
 */
public final class ShortHolderSubclass extends Sprite3 {
}

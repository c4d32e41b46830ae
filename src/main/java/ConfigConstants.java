/** Fixed game constants. delay: the aim angle (90..270) at which the meteor shot fires by itself. */
public final class ConfigConstants {
   public static final int delay = 270;
}

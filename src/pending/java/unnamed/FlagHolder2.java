/*
 * Global on/off flag, off by default, that any code can set through the public static field.
 */
package unnamed;

public class FlagHolder2 {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}

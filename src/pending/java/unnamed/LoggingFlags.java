package unnamed;

/**
 * Exposes one boolean flag in the measurement namespace, defaulting to true; isAvailable always
 * reports true.
 */
public final class LoggingFlags implements FlagSource {
   public static final FlagValueHolder<Boolean> improvedMessagingFlag = new FlagDefinitionBuilder(FlagNamespace.fromPackage("com.google.android.gms.measurement")).defineBoolean("measurement.logging.improved_messaging_q4_2019_client", true);

   @Override
   public final boolean isEnabled() {
      // Unboxes the flag's current Boolean value.
      return improvedMessagingFlag.get().booleanValue();
   }

   @Override
   public final boolean isAvailable() {
      return true;
   }
}

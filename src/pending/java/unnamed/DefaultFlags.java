/*
 * Supplies two boolean flags, both defined with default true under one namespace when the class
 * loads; each interface method reads its holder's current value on every call.
 */
package unnamed;

public final class DefaultFlags implements FlagsSource {
  public static final FlagValueHolder<Boolean> personalizedAdsSignals;
  public static final FlagValueHolder<Boolean> personalizedAdsTranslation;

  static {
    FlagDefinitionBuilder builder = new FlagDefinitionBuilder(FlagNamespace.of("com.google.android.gms.measurement"));
    personalizedAdsSignals = builder.define("measurement.personalized_ads_signals_collection_enabled", true);
    personalizedAdsTranslation = builder.define("measurement.personalized_ads_property_translation_enabled", true);
  }

  @Override
  public final boolean isSignalsEnabled() {
    // booleanValue unboxes, so a null from get would throw NullPointerException.
    return personalizedAdsSignals.get().booleanValue();
  }

  @Override
  public final boolean isTranslationEnabled() {
    return personalizedAdsTranslation.get().booleanValue();
  }
}

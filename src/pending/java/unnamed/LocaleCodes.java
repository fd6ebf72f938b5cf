package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility operations for locale codes given as a single String.
 */
public final class LocaleCodes {
    public static final String ROOT_LOCALE_TAG = LocaleConstants.ROOT.toString();
    public static final String UNDETERMINED_LOCALE_TAG = LocaleConstants.UNDETERMINED.toString();
    /**
     * Language: 2 to 8 letters. Region: either 2 letters (e.g. "us" → "US") or 3 digits (e.g.
     * "419").
     */
    private static final String LANGCODE_REGEX = "[a-zA-Z]{2,8}";
    private static final String REGCODE_REGEX1 = "[a-zA-Z]{2}";
    private static final String REGCODE_REGEX2 = "[0-9]{3}";
    private static final String REGCODE_REGEX = REGCODE_REGEX1 + "|" + REGCODE_REGEX2;

    static {
        // Instances are made and thrown away only to force class loading during init.
        new LocaleCodes.LocaleFallbackCache();
        new LocaleCodes();
    }

    /**
     * Returns the code in upper case if it is a two-letter or three-digit region code, else null.
     *
     * @param localeCode the code to check
     * @return the region code
     */
    public static String toRegionCode(String localeCode) {
        return (TextChecks.hasText(localeCode) && RegexChecks.matches(REGCODE_REGEX, localeCode)) ? localeCode.toUpperCase(LocaleConstants.CASE_LOCALE) : null;
    }

    /**
     * Returns the code in lower case if it is a language code or a special tag, else null.
     */
    public static String toLanguageCode(String localeCode) {
        // Root and undetermined tags pass even if they don't match the language pattern.
        return (TextChecks.hasText(localeCode) && (RegexChecks.matches(LANGCODE_REGEX, localeCode) || isSpecialTag(localeCode))) ? localeCode.toLowerCase(Locale.US) : null;
    }

    public static boolean isSpecialTag(final String localeTag) {
        return ROOT_LOCALE_TAG.equalsIgnoreCase(localeTag)
                || UNDETERMINED_LOCALE_TAG.equalsIgnoreCase(localeTag);
    }

    /**
     * Container class for caching the fallback locale chain for each known locale
     */
    public static final class LocaleFallbackCache extends NamedCache<Locale, List<Locale>> {
        public LocaleFallbackCache() {
            super(LocaleFallbackCache.class.getName());
        }

        @Override
        public List<Locale> computeValue(final Locale locale) {
            // Sanity checks
            if (locale == null) return null;
            // Else possible variant chaining:
            // ((language_country_variant), (language_country), (language))

            final List<Locale> result = new ArrayList<>(3);
            final String language = locale.getLanguage();
            if (language.length() > 0) {
                final LocaleLookup lu = LocaleLookup.getInstance();
                result.add(0, lu.get(language));
                final String country =  locale.getCountry();
                if (country.length() > 0) {
                    result.add(0, lu.get(language, country));
                    final String variant = locale.getVariant();
                    if (variant.length() > 0) {
                        result.add(0, lu.get(language, country, variant));
                    }
                }
            }

            // The list is returned wrapped rather than as the raw ArrayList.
            return ListWrappers.wrap(result);
        }
    }
}

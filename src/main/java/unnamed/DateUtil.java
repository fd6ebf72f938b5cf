/*
 * Parses and formats dates and durations for display, and measures time left until a target date.
 * Text is parsed in a fixed GMT+07:00 zone. Most formatting goes through formatDateWithPattern or
 * formatDateInDefaultLocale, which leave the formatter's default zone in place. Remaining-time
 * helpers combine the device clock from now() with serverTimeOffset(), which is read from the
 * current user. Localized labels come from StringResources, and the Thai or English choice is made
 * from GlobalVariables.getDisplayModeValue().
 */
package unnamed;

import android.icu.util.BuddhistCalendar;
import android.os.Build;

import com.belroto.meb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class DateUtil {
    public static final Locale usLocale = Locale.US;
    public static final Locale thaiLocale = new Locale("th", "TH");
    public static final TimeZone thaiTimeZone = TimeZone.getTimeZone("GMT+07:00");

    /**
     * Always a Gregorian calendar in the US locale, whatever the device locale, so now() is not
     * affected by locale-specific calendars.
     */
    public static Calendar newCalendar() {
        return GregorianCalendar.getInstance(usLocale);
    }

    public static String formatNow() {
        return DateFormats.getDateTimeSecFormatAlt().format(now());
    }

    /**
     * getBytes() with no argument encodes with the platform default charset.
     */
    public static byte[] formatNowAsBytes() {
        return formatNow().getBytes();
    }

    /**
     * Takes the current user's getAvatar value through AppVersion.toLong and scales it by 1000,
     * treating it as seconds. With no logged-in user the offset is 0.
     */
    public static long serverTimeOffset() {
        UserInfo userInfo = UserManagerImpl.getInstance().getCurrentUser();
        return (userInfo == null) ? 0 : AppVersion.toLong(userInfo.getAvatar()) * 1000L;
    }

    public static Date now() {
        return newCalendar().getTime();
    }

    public static Date serverNow() {
        Date now = now();
        return new Date(now.getTime() + serverTimeOffset());
    }

    public static String formatDateTimeUs(Date date) {
        return formatDateTime(date, usLocale);
    }

    /**
     * Example: with an offset of 0 and a target two hours ahead, millisUntilExpiry returns 26
     * hours, because it adds one day.
     */
    public static long remainingMillisServer(Date targetDate) {
        return millisUntilExpiry(targetDate, serverTimeOffset());
    }

    public static boolean containsPattern(String input, String regex) {
        return Pattern.compile(regex, Pattern.DOTALL).matcher(input).find();
    }

    public static Date parseDate(String dateStr) {
        if ("null".equals(dateStr)) return null;
        return parseDateUs(dateStr);
    }

    public static Date parseDateUs(String dateStr) {
        return parseDateWithLocale(dateStr, usLocale);
    }

    public static String formatIsoDate(Date date) {
        return formatDateInLocale(date, usLocale);
    }

    public static String formatIsoMillis(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss.SSS", usLocale);
    }

    public static String pluralSuffix(long count) {
        return (StringResources.getLanguage() == StringResources.ENGLISH && (count > 1)) ? "s" : "";
    }

    /**
     * toDays truncates toward zero, so every negative value and anything under 86,400,000 ms
     * counts as less than one day.
     */
    public static boolean isLessThanOneDay(long time) {
        long days = TimeUnit.MILLISECONDS.toDays(time);
        return days < 1;
    }

    public static boolean isLessThanOneHour(long time) {
        long hours = TimeUnit.MILLISECONDS.toHours(time);
        return  hours < 1;
    }

    /**
     * Needs 31 whole days: 30.9 days truncates to 30 and returns false.
     */
    public static boolean isMoreThanThirtyDays(long time) {
        long days = TimeUnit.MILLISECONDS.toDays(time);
        return  days > 30;
    }

    /**
     * Returns null for null, empty or "null" input. Returns epoch Date(0) when no known pattern
     * matches or parsing fails. It never throws for these cases.
     */
    public static Date parseDateWithLocale(String dateStr, Locale locale) {
        if (dateStr == null || "null".equals(dateStr) || dateStr.isEmpty()) return null;

        // Plain numbers are treated as unix time in seconds
        Date unixDate = null;
        if (Pattern.compile("\\d+([.]\\d+)?", Pattern.DOTALL).matcher(dateStr).matches()) {
            try {
                // The regex also accepts decimals, but parseLong rejects "12.5". That value then
                // falls through to the patterns, matches none, and yields Date(0). Example: "60"
                // gives 60,000 ms after the epoch.
                long unixTime = Long.parseLong(dateStr);
                unixDate = new Date(unixTime * 1000);
            } catch (NumberFormatException ignored) {}
        }
        if (unixDate != null) return unixDate;

        String dateFormat = null;
        // Checked from longest to shortest because find() would also match a shorter pattern
        // inside a longer string. Parsing with the shorter format would then silently drop the
        // trailing fields.
        if (containsPattern(dateStr, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d")) {
            dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
        } else if (containsPattern(dateStr, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        } else if (containsPattern(dateStr, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
            dateFormat = "yyyy-MM-dd HH:mm";
        } else if (containsPattern(dateStr, "\\d\\d\\d\\d-\\d\\d-\\d\\d")) {
            dateFormat = "yyyy-MM-dd";
        }

        Date outputDate;
        if (dateFormat != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, locale);
            formatter.setTimeZone(thaiTimeZone);
            try {
                // parse reads from the start of the string, so text before the date causes a
                // ParseException even though find() matched later in the string.
                outputDate = formatter.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                outputDate = new Date(0);
            }
        } else {
            outputDate = new Date(0);
        }
        return outputDate;
    }

    public static String formatThaiDateTime(Date date) {
        String pattern = "d MMM yyyy HH:mm";
        // Below API N, java.text is used with the Thai locale and GMT+07:00. On N and later, ICU
        // is used with no zone set, so the formatter uses its default zone. The Buddhist calendar
        // is used only in Thai display mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return createDateFormat(pattern, thaiLocale).format(date);
        } else {
            android.icu.text.SimpleDateFormat sdf;
            if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
                sdf = new android.icu.text.SimpleDateFormat(pattern, thaiLocale);
                sdf.setCalendar(new BuddhistCalendar(thaiLocale));
            } else {
                sdf = new android.icu.text.SimpleDateFormat(pattern, usLocale);
            }
            return sdf.format(date);
        }
    }

    /**
     * The remaining time includes the extra day added by millisUntilExpiry. Example: a target
     * equal to now with offset 0 gives 86,400,000 ms. That is not under one day and not over
     * thirty, so the result is formatDuration's "1" plus the day unit.
     */
    public static String formatRemainingTime(Date targetDate) {
        long serverTimeOffset = serverTimeOffset();
        long remainingMillis = millisUntilExpiry(targetDate, serverTimeOffset);

        if (remainingMillis < 0) {
            return StringResources.getString(R.string.limited_time_expired_label);
        } else if (isLessThanOneDay(remainingMillis)) {
            return StringResources.getString(R.string.limited_time_one_day_label_short);
        } else if (isMoreThanThirtyDays(remainingMillis)) {
            // Removes the server offset so the shown date is the target date itself.
            Date outputDate = new Date(targetDate.getTime() - serverTimeOffset);
            return formatSlashDate(outputDate);
        } else {
            return formatDuration(remainingMillis);
        }
    }

    public static String formatDateInLocale(Date date, Locale locale) {
        return formatDateWithPattern(date, "yyyy-MM-dd", locale);
    }

    public static String formatDateWithPattern(Date date, String pattern, Locale locale) {
        return formatDateWithZone(date, pattern, locale, null);
    }

    /**
     * Returns an empty string for a null date. A null zone leaves the formatter on the default
     * zone. A new formatter is built on each call, so no SimpleDateFormat instance is shared
     * between callers.
     */
    public static String formatDateWithZone(Date date, String pattern, Locale locale, TimeZone timeZone) {
        if (date == null) return "";

        java.text.DateFormat df = createDateFormat(pattern, locale, timeZone);
        return df.format(date);
    }

    /**
     * Returns the largest unit with a nonzero count, using 365-day years and 30-day months.
     * Example: 45 days gives 1 month, and 400 days gives 1 year. Zero and negative inputs fall
     * through to the seconds branch.
     */
    public static String formatDuration(long time) {
        long days = TimeUnit.MILLISECONDS.toDays(time);
        long years = days / 365;

        if (years > 0) {
            return years + " " + StringResources.getString(R.string.time_unit_year) + pluralSuffix(years);
        } else {
            long months = days / 30;
            if (months > 0) {
                return months + " " + StringResources.getString(R.string.time_unit_month) + pluralSuffix(months);
            } else if (days > 0) {
                return days + " " + StringResources.getString(R.string.time_unit_day) + pluralSuffix(days);
            } else {
                long hours = TimeUnit.MILLISECONDS.toHours(time);
                if (hours > 0) {
                    return hours + " " + StringResources.getString(R.string.time_unit_hour) + pluralSuffix(hours);
                } else {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                    if (minutes > 0) {
                        return minutes + " " + StringResources.getString(R.string.time_unit_minute) + pluralSuffix(minutes);
                    } else {
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
                        return seconds + " " + StringResources.getString(R.string.time_unit_second) + pluralSuffix(seconds);
                    }
                }
            }
        }
    }

    /**
     * Whole minutes only: 599,999 ms is 9 minutes, so the check against 10 fails.
     */
    public static boolean isAtLeastMinutes(long time, int minutes) {
        long timeInMinutes = TimeUnit.MILLISECONDS.toMinutes(time);
        return timeInMinutes >= minutes;
    }

    public static String formatDateTime(Date date, Locale locale) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss", locale);
    }

    public static String formatDate(Date date) {
        return formatDateTimeUs(date);
    }

    public static String formatDate(Date date, String pattern) {
        return formatDateInDefaultLocale(date, pattern);
    }

    /**
     * A sync less than ten minutes ago is recent, as the store's other reloads count it.
     */
    public static boolean isWithinSyncInterval(long time) {
        return !isAtLeastMinutes(time, 10);
    }

    /**
     * Always US locale. The zone stays the formatter default, not thaiTimeZone.
     */
    public static String formatDateInDefaultLocale(Date date, String pattern) {
        if (date == null) return "";

        java.text.DateFormat df = createDateFormat(pattern, usLocale, null);
        return df.format(date);
    }

    public static String formatSlashDate(Date date) {
        if (date == null) return "";
        return formatDateInDefaultLocale(date, "dd/MM/yyyy");
    }

    /**
     * Calendar.MONTH is zero-based, so it indexes both month arrays directly. The calendar uses
     * the default zone and locale, not the US Gregorian one.
     */
    public static String formatDayMonthYear(Date dateTimeRaw) {
        boolean isTh;
        String[] englishMonth = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        String[] thaiMonth = new String[]{"ม.ค", "ก.พ", "มี.ค", "เม.ย", "พ.ค", "มิ.ย", "ก.ค", "ส.ค", "ก.ย", "ต.ค", "พ.ย", "ธ.ค"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTimeRaw);

        if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
            isTh = true;
        } else {
            isTh = false;
        }

        if (isTh) {
            return String.format("%s %s %s", calendar.get(Calendar.DAY_OF_MONTH),
                    thaiMonth[calendar.get(Calendar.MONTH)],
                    calendar.get(Calendar.YEAR));
        } else {
            return String.format("%s %s %s", calendar.get(Calendar.DAY_OF_MONTH),
                    englishMonth[calendar.get(Calendar.MONTH)],
                    calendar.get(Calendar.YEAR));
        }
    }

    /**
     * The argument is compared with now().getTime(), so it is in milliseconds. A value of 0 keeps
     * timeDiff at 0 and returns the "now" text. Future times get no suffix. Example: 90 minutes
     * ago gives 5,400,000 ms, which is formatted as 1 hour plus the past suffix.
     */
    public static String formatTimeAgo(long timeInUnix) {
        long currentTime = now().getTime();
        boolean isPast = currentTime > timeInUnix;
        boolean isTh = GlobalVariables.getDisplayModeValue() == StringResources.THAI;

        long timeDiff = 0;
        if (timeInUnix != 0) {
            if (timeInUnix > currentTime) {
                timeDiff = timeInUnix - currentTime;
            } else {
                timeDiff = currentTime - timeInUnix;
            }
        }

        if (isMoreThanThirtyDays(timeDiff)) {
            return formatSlashDate(new Date(timeInUnix));
        } else {
            if (timeDiff > 1000) {
                return formatDuration(timeDiff) + (isPast ? (isTh ? "\u0e17\u0e35\u0e48\u0e1c\u0e48\u0e32\u0e19\u0e21\u0e32" : " ago") : "");
            } else {
                return isTh ? "เมื่อสักครู่" : "now";
            }
        }
    }

    /**
     * The second argument is added as an offset inside millisUntilExpiry. A null endDate gives 0
     * remaining, which shows as 00:00:00.
     */
    public static String formatCountdown(Date endDate, long currentServerTime) {
        long remainingMs = millisUntilExpiry(endDate, currentServerTime);

        long seconds = (remainingMs / 1000) % 60;
        long minutes = (remainingMs / (60 * 1000)) % 60;
        long hour = (remainingMs / (60 * 60 * 1000)) % 24;
        // 24*60*60*1000 is 86,400,000, which fits in an int, so the int arithmetic does not
        // overflow before the division by a long.
        long day = (remainingMs / (24 * 60 * 60 * 1000));

        if (remainingMs < 0) {
            return StringResources.getString(R.string.promotion_time_up);
        } else if (day < 1) {
            return String.format("%02d", hour) + ":" +
                    String.format("%02d", minutes) + ":" +
                    String.format("%02d", seconds);
        } else {
            return BookTextsKt.remainingDaysText((int) day);
        }
    }

    /**
     * Example: 3725 gives hour 1, secondsLeft 125, minutes 2 and seconds 5, so "01:02:05". Hours
     * of 100 or more print all their digits. Negative input truncates into negative or zero
     * fields, and each field then prints "00". For example, -65 gives 00:00:00.
     */
    public static String formatSecondsClock(int timeInSeconds) {
        String hourString;
        String minString;
        String secString;

        int hour = timeInSeconds / 3600;
        int secondsLeft = timeInSeconds - hour * 3600;
        int minutes = secondsLeft / 60;
        int seconds = timeInSeconds - (hour * 3600 + minutes * 60);

        if (hour > 0) {
            hourString = (hour < 10 ? "0" : "") + hour + ":";
        } else {
            hourString = "00:";
        }

        if (minutes >= 0) {
            minString = (minutes < 10 ? "0" : "") + minutes + ":";
        } else {
            minString = "00:";
        }

        if (seconds < 0) {
            secString = "00";
        } else if (seconds < 10) {
            secString = "0" + seconds;
        } else {
            secString = seconds + "";
        }

        return hourString + minString + secString;
    }

    /**
     * Returns target minus device now, plus the given offset, plus one day. A null target returns
     * 0.
     */
    public static long millisUntilExpiry(Date targetDate, long currentServerTime) {
        if (targetDate == null) return 0;
        return targetDate.getTime() - now().getTime() + currentServerTime + TimeUnit.DAYS.toMillis(1);
    }

    /**
     * The one- and two-argument overloads pin GMT+07:00. The three-argument form with a null zone
     * does not.
     */
    public static java.text.DateFormat createDateFormat(String pattern) {
        return createDateFormat(pattern, usLocale, thaiTimeZone);
    }

    public static java.text.DateFormat createDateFormat(String pattern, Locale locale) {
        return createDateFormat(pattern, locale, thaiTimeZone);
    }

    public static java.text.DateFormat createDateFormat(String pattern, Locale locale, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        if (timeZone != null) format.setTimeZone(timeZone);
        return format;
    }

}

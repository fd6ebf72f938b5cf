/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern. FACTORY
 * offers this adapter only for that exact raw type and returns null for every other type. read and
 * write are synchronized because one SimpleDateFormat instance, which is not thread-safe, is
 * shared.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends ValueAdapter<java.sql.Date> {
    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonMapper mapper, TypeKey<T> typeKey) {
            return typeKey.getRawType() == Date.class ? (ValueAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonInput in) {
        Date date;
        if (in.peek() == JsonInputToken.NULL) {
            in.nextNull();
            date = null;
        } else {
            try {
                date = new Date(this.dateFormat.parse(in.nextString()).getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
        return date;
    }

    @Override
    public synchronized void write(JsonOutput out, Date value) throws IOException {
        String dateString;
        if (value == null) {
            dateString = null;
        } else {
            dateString = this.dateFormat.format(value);
        }
        out.value(dateString);
    }
}

/*
 * Collects per-class encoders for a JSON writer and builds a StringEncoder that uses them. The
 * constructor preregisters value encoders for String, Boolean and Date, and more are added with
 * the chaining register methods, at most once per class in each map. Every encoding call creates a
 * fresh JsonStreamWriter over the caller's Writer and the builder's two maps, adds the object and
 * closes the writer.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderBuilder {

    /**
     * Both are method references to the static helpers at the bottom and hold no state.
     */
    public static final ValueWriter<String> STRING_ENCODER = JsonEncoderBuilder::writeString;
    public static final ValueWriter<Boolean> BOOLEAN_ENCODER = JsonEncoderBuilder::writeBoolean;
    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final Map<Class<?>, ObjectWriter<?>> objectEncoders = new HashMap<Class<?>, ObjectWriter<?>>();
    public final Map<Class<?>, ValueWriter<?>> valueEncoders = new HashMap<Class<?>, ValueWriter<?>>();

    public JsonEncoderBuilder() {
        registerValueEncoder(String.class, STRING_ENCODER);
        registerValueEncoder(Boolean.class, BOOLEAN_ENCODER);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }

    public static final class DateEncoder implements ValueWriter<Date> {
        /**
         * Produces UTC time with millisecond precision and a literal Z suffix; the static block
         * sets the zone to UTC so the printed time matches that suffix.
         */
        public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date date, ValueSink output) throws IOException {
            output.add(DATE_FORMAT.format(date));
        }
    }

    public StringEncoder build() {
        return new StringEncoder() {
            @Override
            public void writeEncoded(Object obj, Writer writer) throws EncodingException, IOException {
                // The maps are read from the builder on each call, so encoders registered after
                // build() reach later encodings.
                JsonStreamWriter jsonWriter = new JsonStreamWriter(writer, JsonEncoderBuilder.this.objectEncoders, JsonEncoderBuilder.this.valueEncoders);
                jsonWriter.add(obj);
                // close is reached only if add completes without throwing.
                jsonWriter.close();
            }

            @Override
            public String encodeToString(Object obj) throws EncodingException {
                StringWriter stringWriter = new StringWriter();
                // An IOException is discarded and whatever the buffer already holds is returned;
                // an EncodingException still propagates.
                try {
                    writeEncoded(obj, stringWriter);
                } catch (IOException unused) {
                }
                return stringWriter.toString();
            }
        };
    }

    public <T> JsonEncoderBuilder registerObjectEncoder(Class<T> cls, ObjectWriter<? super T> encoder) {
        // Returns this for chaining; a duplicate class throws IllegalArgumentException instead of
        // replacing the existing encoder.
        if (!this.objectEncoders.containsKey(cls)) {
            this.objectEncoders.put(cls, encoder);
            return this;
        }
        throw new IllegalArgumentException("Encoder already registered for " + cls.getName());
    }

    public <T> JsonEncoderBuilder registerValueEncoder(Class<T> cls, ValueWriter<? super T> encoder) {
        // Because the constructor registers String, Boolean and Date, registering any of those
        // three again throws.
        if (!this.valueEncoders.containsKey(cls)) {
            this.valueEncoders.put(cls, encoder);
            return this;
        }
        throw new IllegalArgumentException("Encoder already registered for " + cls.getName());
    }

    public static void writeString(String str, ValueSink output) throws IOException {
        output.add(str);
    }

    public static void writeBoolean(Boolean bool, ValueSink output) throws IOException {
        // Unboxing a null Boolean throws NullPointerException.
        output.add(bool.booleanValue());
    }
}

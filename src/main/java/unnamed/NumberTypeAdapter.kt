/*
 * Converts JSON numbers for Gson by reading each token as a string and parsing it as a double;
 * writing hands the Number straight to the writer.
 */
package unnamed

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NumberTypeAdapter : TypeAdapter<Number>() {
    override fun write(out: JsonWriter, value: Number) {
        out.value(value)
    }

    override fun read(dataIn: JsonReader): Number? {
        val token = dataIn.peek()
        if (token == JsonToken.NULL) {
            dataIn.nextNull()
            return null
        }
        return try {
            val value = dataIn.nextString()
            // Text that does not parse, such as "abc", gives null rather than an error, so reads
            // yield only a Double or null.
            value?.toDoubleOrNull()
        } catch (e: Exception) {
            // Reader failures, such as a token that cannot be read as a string, are rethrown as
            // JsonSyntaxException.
            throw JsonSyntaxException(e)
        }
    }
}

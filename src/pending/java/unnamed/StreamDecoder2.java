/*
 * Reads a whole input stream as text in a chosen charset, UTF-8 by default, and returns it as one
 * string; decode just delegates to readText.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamDecoder2 implements StreamDecoder {
    public final String charsetName;

    public final Object decode(InputStream in) throws IOException {
        return readText(in);
    }

    public final String readText(InputStream in) throws IOException {
            BufferedReader reader = null;
            StringBuilder builder = new StringBuilder();

            try {
                reader = new BufferedReader(new InputStreamReader(in, charsetName));

                String line = null;
                while((line = reader.readLine()) != null) {
                    // readLine drops line terminators and none are added back, so "a\nb\n" yields
                    // "ab".
                    builder.append(line);
                }
            } finally {
                // reader stays null if InputStreamReader rejects the charset name; otherwise
                // closing it also closes the given stream.
                if (reader != null) {
                    reader.close();
                }
            }

            return builder.toString();
        }

    public StreamDecoder2(String charsetName) {
        this.charsetName = charsetName;
    }

    public StreamDecoder2() {
        this("UTF-8");
    }
}

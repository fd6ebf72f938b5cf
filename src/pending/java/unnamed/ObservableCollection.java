/*
 * Contract for encoding one value into a destination, failing with EncodingException or
 * IOException.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public interface ObservableCollection<TValue, TContext> {
    void encode(TValue dataValue, TContext destination) throws EncodingException, IOException;
}

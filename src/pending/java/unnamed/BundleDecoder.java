/*
 * Task continuation that takes a finished task's result as a Bundle and hands it, with the stored
 * BundleConverter, to BundleConverter.handleBundle, whose return value becomes the continuation's
 * result.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public final class BundleDecoder implements ContinuationFunction {
    public final BundleConverter bundleConverter;

    public BundleDecoder(BundleConverter bundleConverter) {
        this.bundleConverter = bundleConverter;
    }

    @Override
    public final Object then(Task task) {
        // The result is fetched with IOException.class and cast to Bundle; a result that is not a
        // Bundle fails the cast.
        return BundleConverter.handleBundle(this.bundleConverter, (Bundle) task.getResult(IOException.class));
    }
}

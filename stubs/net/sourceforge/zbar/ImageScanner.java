// Stand-in for ZBar's ImageScanner (me.dm7.barcodescanner:zbar, whose native decoder the JVM can't load): it reads
// the QR codes and barcodes of a "Y800" image with ZXing (com.google.zxing:core).
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private List<Symbol> results = Collections.emptyList();

    /** ZBar's scan-line densities: ZXing reads the whole image, so they have no part here. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** The number of codes found, 0 for none, -1 for an image that isn't "Y800". */
    public int scanImage(Image image) {
        if (!"Y800".equals(image.format) || image.bytes == null) {
            return -1;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.bytes, image.width, image.height,
                0, 0, image.width, image.height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Symbol> found = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints)) {
                found.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in the image
        }
        results = found;
        return found.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}

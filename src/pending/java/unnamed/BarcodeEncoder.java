package unnamed;

import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Encodes contents into a barcode bit matrix.
 */
public interface BarcodeEncoder {
	
	  /**
	   * Encodes the contents into a matrix of the given width and height for the format, with
	   * optional hints; throws WriterException if the contents cannot be encoded.
	   */
	  BitMatrix encode(String contents,
	                BarcodeFormat format,
	                int width,
	                int height,
	                Map<EncodeHintType,?> hints) throws WriterException;

}

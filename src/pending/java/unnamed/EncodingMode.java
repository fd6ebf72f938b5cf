/*
 * Lists four encoding modes: AUTO, TEXT, BYTE and NUMERIC.
 */
package unnamed;

public enum EncodingMode {

		AUTO,
		TEXT,
		BYTE,
		NUMERIC
	
}

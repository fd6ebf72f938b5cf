/*
 * Decodes an LZW-compressed byte array into an output stream, using a table of byte strings
 * indexed by code. decode resets shared state, then loops: readCode pulls variable-width codes
 * from the input bytes, known codes are written from the table, and each step after the first adds
 * a new entry through addEntry, which also widens the code size. Code 256 rebuilds the table and
 * 257 ends decoding.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class LzwDecoder {
  public int nextCode;
  
  public int inputIndex;
  
  public byte[][] table;
  
  public OutputStream output;
  
  public byte[] input = null;
  
  public int codeBits = 9;
  
  public int bitBuffer = 0;
  
  public int bitCount = 0;
  
  public int[] codeMasks = new int[] { 511, 1023, 2047, 4095 };
  
  public void decode(byte[] data, OutputStream out) {
    if (data[0] == 0 && data[1] == 1)
      throw new RuntimeException("LZW flavour not supported"); 
    resetTable();
    this.input = data;
    this.output = out;
    this.inputIndex = 0;
    this.bitBuffer = 0;
    this.bitCount = 0;
    int previous = -1;
    // Codes 256 and 257 never get table entries, so codes written out here are either single bytes
    // below 256 or entries from 258 up.
    while (true) {
      int code = readCode();
      if (code == 257)
        return; 
      if (code != 256) {
        // A code at or beyond nextCode is the entry about to be defined, so the previous string
        // plus its own first byte is written out instead.
        if (code < this.nextCode) {
          byte[] entry = this.table[code];
          writeOut(entry);
          if (previous >= 0)
            addEntry(this.table[previous], entry[0]);
          previous = code;
          continue;
        } 
        byte[] entry = this.table[previous];
        byte first = entry[0];
        byte[] extended = extendWith(entry, first);
        writeOut(extended);
        addEntry(extended);
        previous = code;
        continue;
      } 
      resetTable();
      // The first code after a reset is written as is and adds no entry, because there is no
      // previous string yet to extend.
      previous = readCode();
      if (previous == 257)
        break; 
      writeOut(this.table[previous]);
    } 
  }
  
  public void resetTable() {
    // Only slots 0 to 255 are filled, and nextCode starts at 258, leaving 256 and 257 empty.
    this.table = new byte[8192][];
    for (int i = 0; i < 256; i++) {
      this.table[i] = new byte[1];
      this.table[i][0] = (byte)i;
    } 
    this.nextCode = 258;
    this.codeBits = 9;
  }
  
  public void writeOut(byte[] bytes) {
    try {
      this.output.write(bytes);
      return;
    } catch (IOException e) {
      throw new RuntimeException(e);
    } 
  }
  
  public byte[] extendWith(byte[] bytes, byte value) {
    byte[] result = new byte[bytes.length + 1];
    System.arraycopy(bytes, 0, result, 0, bytes.length);
    result[bytes.length] = value;
    return result;
  }
  
  public void addEntry(byte[] bytes, byte value) {
    byte[] entry = new byte[bytes.length + 1];
    System.arraycopy(bytes, 0, entry, 0, bytes.length);
    entry[bytes.length] = value;
    this.table[this.nextCode++] = entry;
    // Widening happens one code early: when nextCode reaches 510, adding an entry makes it 511,
    // and the next read uses 10 bits.
    if (this.nextCode == 511) {
      this.codeBits = 10;
      return;
    } 
    if (this.nextCode == 1023) {
      this.codeBits = 11;
      return;
    } 
    if (this.nextCode == 2047)
      this.codeBits = 12; 
  }
  
  public void addEntry(byte[] entry) {
    this.table[this.nextCode++] = entry;
    if (this.nextCode == 511) {
      this.codeBits = 10;
      return;
    } 
    if (this.nextCode == 1023) {
      this.codeBits = 11;
      return;
    } 
    if (this.nextCode == 2047)
      this.codeBits = 12; 
  }
  
  public int readCode() {
    try {
      // Bits are never cleared from the top of bitBuffer; the mask at the extraction step keeps
      // only the current code.
      this.bitBuffer = this.bitBuffer << 8 | this.input[this.inputIndex++] & 0xFF;
      this.bitCount += 8;
      if (this.bitCount < this.codeBits) {
        this.bitBuffer = this.bitBuffer << 8 | this.input[this.inputIndex++] & 0xFF;
        this.bitCount += 8;
      } 
      // With 16 bits buffered and 9-bit codes, this shifts right by 7 and masks with 511, leaving
      // 7 bits for the next call.
      int code = this.bitBuffer >> this.bitCount - this.codeBits & this.codeMasks[this.codeBits - 9];
      this.bitCount -= this.codeBits;
      return code;
    } catch (ArrayIndexOutOfBoundsException e) {
      // Running past the input is treated as the end-of-data code.
      return 257;
    } 
  }
}

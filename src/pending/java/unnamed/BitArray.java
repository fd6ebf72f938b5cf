/*
 * Growable bit sequence packed into int words, 32 bits per word, with bit i at position i & 31 of
 * word i / 32. size counts the bits in use, while the word array may hold more. Appends grow the
 * array through ensureCapacity. toBytes reads bits back most significant first, matching
 * appendBits, which writes a value from its top bit down. equals, hashCode and clone cover both
 * the size and the whole word array.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] bits;
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    public BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }

    public int getSizeInBytes() {
        // Rounds up to whole bytes: 9 bits need (9 + 7) / 8 = 2 bytes.
        return (this.size + 7) / 8;
    }

    public final void ensureCapacity(int size) {
        // bits.length << 5 is the current capacity in bits; growth allocates just enough words for
        // size, so 33 bits gives (33 + 31) / 32 = 2 words.
        if (size > (this.bits.length << 5)) {
            int[] newBits = makeArray(size);
            System.arraycopy(this.bits, 0, newBits, 0, this.bits.length);
            this.bits = newBits;
        }
    }

    public boolean get(int i) {
        // There is no check against size: an index below capacity but at or past size still reads
        // a word bit, and an index beyond the array throws ArrayIndexOutOfBoundsException.
        return (this.bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] iArr = this.bits;
            int i = this.size;
            int i2 = i / 32;
            // Only a set bit is written; an appended false bit relies on the word bits past size
            // still being zero.
            iArr[i2] = iArr[i2] | (1 << (i & 31));
        }
        this.size++;
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        // Takes the numBits low bits of value from the highest down, so value 5 with numBits 3
        // appends 1, 0, 1; numBits 0 appends nothing.
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            boolean bit = true;
            if (((value >> (numBitsLeft - 1)) & 1) != 1) {
                bit = false;
            }
            appendBit(bit);
        }
    }

    public void appendBitArray(BitArray bitArray) {
        int otherSize = bitArray.size;
        ensureCapacity(this.size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(bitArray.get(i));
        }
    }

    public void xor(BitArray mask) {
        // Whole words are XORed across this array's length, so the mask's word array must be at
        // least as long.
        if (this.size == mask.size) {
            int i = 0;
            while (true) {
                int i2 = i;
                int[] iArr = this.bits;
                if (i2 < iArr.length) {
                    iArr[i2] = iArr[i2] ^ mask.bits[i2];
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        } else {
            throw new IllegalArgumentException("Sizes don't match");
        }
    }

    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            // The bit at bitOffset becomes the byte's top bit, so bits 1,0,1,0,0,0,0,0 give 0xA0.
            for (int j = 0; j < 8; j++) {
                if (get(bitOffset)) {
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    public static int[] makeArray(int size) {
        return new int[((size + 31) / 32)];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        if (this.size != other.size || !Arrays.equals(this.bits, other.bits)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (31 * this.size) + Arrays.hashCode(this.bits);
    }

    @Override
    public String toString() {
        int i = this.size;
        StringBuilder result = new StringBuilder((i / 8) + i + 1);
        for (int i2 = 0; i2 < this.size; i2++) {
            // A space goes before every group of 8, including the first, so 10 set bits print as "
            // XXXXXXXX XX".
            if ((i2 & 7) == 0) {
                result.append(' ');
            }
            result.append(get(i2) ? 'X' : '.');
        }
        return result.toString();
    }

    @Override
    public BitArray clone() {
        // The word array is cloned, so later changes to either copy leave the other unchanged.
        return new BitArray((int[]) this.bits.clone(), this.size);
    }
}

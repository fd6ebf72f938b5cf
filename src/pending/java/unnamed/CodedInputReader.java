/*
 * Tracks a read position inside a byte range and a nested read limit, both counted from
 * bufferStart. pushLimit narrows the limit and returns the old one so the caller can restore it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfm;

public final class CodedInputReader extends CodedInputBase {
    public int bufferSize;
    public int bufferSizeAfterLimit;
    public int bufferStart;
    public int currentLimit = Integer.MAX_VALUE;
    public int bufferPos;

    public CodedInputReader(byte[] bArr, int i, int i2, boolean z) {
        super(null);
        // bufferSize is an end index (offset plus length), not a count.
        this.bufferSize = i2 + i;
        this.bufferPos = i;
        this.bufferStart = i;
    }

    public final int getTotalBytesRead() {
        return this.bufferPos - this.bufferStart;
    }

    /**
     * With start 0, end 100 and limit 40, bufferSizeAfterLimit becomes 60 and the end becomes 40.
     * A limit at or past the end resets bufferSizeAfterLimit to 0.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.bufferSize += this.bufferSizeAfterLimit;
        int i = this.bufferSize - this.bufferStart;
        if (i > this.currentLimit) {
            this.bufferSizeAfterLimit = i - this.currentLimit;
            this.bufferSize -= this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * The argument counts from the current position: at position 10, pushLimit(30) sets the limit
     * to 40. A negative length, or one reaching past the current limit, throws.
     */
    public final int pushLimit(int i) throws zzfm {
        if (i < 0) {
            throw zzfm.b();
        }
        int bytesUntilLimit = i + getTotalBytesRead();
        if (bytesUntilLimit > this.currentLimit) {
            throw zzfm.a();
        }
        int i2 = this.currentLimit;
        this.currentLimit = bytesUntilLimit;
        recomputeBufferSizeAfterLimit();
        return i2;
    }

    public CodedInputReader(byte[] bArr, int i, int i2, boolean z, ParseOptions marker) {
        this(bArr, i, i2, z);
    }
}

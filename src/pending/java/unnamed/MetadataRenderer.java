/*
 * Reads metadata samples from its stream, decodes them, and delivers each one to the
 * MetadataOutput once playback reaches its timestamp. Decoded entries wait with their timestamps
 * in a five-slot ring buffer. Each render call reads at most one sample and dispatches at most one
 * entry. Delivery goes through a Handler on the given looper, or directly on the calling thread
 * when the looper is null. Position resets and disabling empty the buffer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

import java.util.Arrays;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public final MetadataDecoderFactory metadataDecoderFactory;
    public final MetadataOutput metadataOutput;
    public final Handler outputHandler;
    public final FormatHolder formatHolder = new FormatHolder();
    public final MetadataInputBuffer buffer = new MetadataInputBuffer();
    /**
     * In this ring buffer, metadataIndex is the oldest entry and pendingMetadataCount is how many
     * are queued, so the next free slot is (metadataIndex + pendingMetadataCount) % 5.
     */
    public final Metadata[] pendingMetadata = new Metadata[5];
    public final long[] pendingMetadataTimestamps = new long[5];
    public MetadataDecoder metadataDecoder;
    public boolean inputStreamEnded;
    public int metadataIndex;
    public int pendingMetadataCount;

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper) {
        this(metadataOutput, looper, MetadataDecoderFactory.DEFAULT);
    }

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper, MetadataDecoderFactory metadataDecoderFactory) {
        super(4);
        Preconditions.checkNotNull(metadataOutput);
        this.metadataOutput = metadataOutput;
        this.outputHandler = looper == null ? null : new Handler(looper, this);
        Preconditions.checkNotNull(metadataDecoderFactory);
        this.metadataDecoderFactory = metadataDecoderFactory;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return this.inputStreamEnded;
    }

    @Override
    public final int supportsFormat(Format format) {
        if (this.metadataDecoderFactory.supportsFormat(format)) {
            // Returns 0 when the decoder factory rejects the format; otherwise the DRM check
            // chooses 4 or 2.
            return BaseRenderer.supportsFormatDrm(null, format.drmInitData) ? 4 : 2;
        }
        return 0;
    }

    @Override
    public final void onStreamChanged(Format[] formats, long offsetUs) {
        // A new decoder is made from the first format on each stream change, and queued entries
        // stay.
        this.metadataDecoder = this.metadataDecoderFactory.createDecoder(formats[0]);
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        clearPendingMetadata();
        this.inputStreamEnded = false;
    }

    @Override
    public final void onDisabled() {
        clearPendingMetadata();
        this.metadataDecoder = null;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // No sample is read once the stream has ended or all five slots are full. -4 is the
        // library's result for a filled buffer.
        if (!this.inputStreamEnded && this.pendingMetadataCount < 5) {
            this.buffer.clear();
            if (readSource(this.formatHolder, this.buffer, false) == -4) {
                if (this.buffer.isEndOfStream()) {
                    this.inputStreamEnded = true;
                } else if (!this.buffer.isDecodeOnly()) {
                    this.buffer.subsampleOffsetUs = this.formatHolder.format.subsampleOffsetUs;
                    this.buffer.flip();
                    try {
                        // With metadataIndex 3 and 4 entries queued, the new entry goes into slot
                        // (3 + 4) % 5 = 2.
                        int i = (this.metadataIndex + this.pendingMetadataCount) % 5;
                        this.pendingMetadata[i] = this.metadataDecoder.decode(this.buffer);
                        this.pendingMetadataTimestamps[i] = this.buffer.timeUs;
                        this.pendingMetadataCount++;
                    } catch (MetadataDecoderException e) {
                        throw ExoPlaybackException.createForRenderer(e, getIndex());
                    }
                }
            }
        }
        // Only the oldest entry is checked, and it is sent once its timestamp is at or before
        // positionUs.
        if (this.pendingMetadataCount <= 0 || this.pendingMetadataTimestamps[this.metadataIndex] > positionUs) {
            return;
        }
        dispatchMetadata(this.pendingMetadata[this.metadataIndex]);
        // Clearing the slot drops the reference to the delivered metadata.
        this.pendingMetadata[this.metadataIndex] = null;
        this.metadataIndex = (this.metadataIndex + 1) % 5;
        this.pendingMetadataCount--;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        // dispatchMetadata only posts what 0, so any other code is rejected.
        if (msg.what != 0) {
            throw new IllegalStateException();
        }
        invokeRenderer((Metadata) msg.obj);
        return true;
    }

    public final void dispatchMetadata(Metadata metadata) {
        if (this.outputHandler != null) {
            this.outputHandler.obtainMessage(0, metadata).sendToTarget();
        } else {
            invokeRenderer(metadata);
        }
    }

    public final void invokeRenderer(Metadata metadata) {
        this.metadataOutput.onMetadata(metadata);
    }

    public final void clearPendingMetadata() {
        Arrays.fill(this.pendingMetadata, (Object) null);
        this.metadataIndex = 0;
        this.pendingMetadataCount = 0;
    }
}

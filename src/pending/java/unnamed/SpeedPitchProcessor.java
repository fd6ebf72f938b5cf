/*
 * Changes the speed, pitch and sample rate of 16-bit PCM audio through a Sonic instance. configure
 * records the input format and drops the Sonic. flush creates a new Sonic when the processor is
 * active, or clears the existing one. queueInput feeds Sonic and exposes whatever it has produced
 * as the next output buffer, which getOutput hands out once. Changing speed or pitch drops the
 * Sonic and then flushes. inputBytes and outputBytes let getDurationAfterProcessing map input
 * durations to output.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedPitchProcessor implements AudioProcessor {
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public int channelCount = -1;
    public int sampleRateHz = -1;
    public int outputSampleRateHz = -1;
    public ByteBuffer buffer = EMPTY_BUFFER;
    public ShortBuffer shortBuffer = this.buffer.asShortBuffer();
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    public int pendingOutputSampleRateHz = -1;
    public Sonic sonic;
    public long inputBytes;
    public long outputBytes;
    public boolean ended;

    /**
     * Passes the value with the bounds 0.1 and 8.0 through ServiceStarter.clamp, then stores and
     * returns the result. flush runs even when the value is unchanged.
     */
    public final float setPitch(float f) {
        float ClampStrength = ServiceStarter.clamp(f, 0.1f, 8.0f);
        if (this.pitch != ClampStrength) {
            this.pitch = ClampStrength;
            this.sonic = null;
        }
        flush();
        return ClampStrength;
    }

    public final float setSpeed(float f) {
        float ClampStrength = ServiceStarter.clamp(f, 0.1f, 8.0f);
        if (this.speed != ClampStrength) {
            this.speed = ClampStrength;
            this.sonic = null;
        }
        flush();
        return ClampStrength;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // The buffer is handed out once; a second call before more input returns EMPTY_BUFFER.
        this.outputBuffer = EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final int getOutputEncoding() {
        // 2 is the library's 16-bit PCM encoding, the only one configure accepts.
        return 2;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final int getOutputChannelCount() {
        return this.channelCount;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final int getOutputSampleRateHz() {
        return this.outputSampleRateHz;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final void flush() {
        // queueInput and queueEndOfStream require the Sonic, so they need a flush after configure
        // while the processor is active.
        if (isActive()) {
            Sonic sonic = this.sonic;
            if (sonic == null) {
                this.sonic = new Sonic(this.sampleRateHz, this.channelCount, this.speed, this.pitch, this.outputSampleRateHz);
            } else {
                sonic.clear();
            }
        }
        this.outputBuffer = EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final void queueEndOfStream() {
        Preconditions.checkState(this.sonic != null);
        this.sonic.finish();
        this.ended = true;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        this.channelCount = -1;
        this.sampleRateHz = -1;
        this.outputSampleRateHz = -1;
        this.shortBuffer = (this.buffer = EMPTY_BUFFER).asShortBuffer();
        this.outputBuffer = EMPTY_BUFFER;
        this.pendingOutputSampleRateHz = -1;
        this.sonic = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    public final long getDurationAfterProcessing(long j) {
        if (this.outputBytes >= 1024) {
            // Once 1024 output bytes exist, the measured ratio is used. The duration and the two
            // byte counts, each count scaled by the other side's sample rate when the rates
            // differ, go to ServiceStarter.scaleLargeValue.
            return this.outputSampleRateHz == this.sampleRateHz ? ServiceStarter.scaleLargeValue(j, this.inputBytes, this.outputBytes) : ServiceStarter.scaleLargeValue(j, this.inputBytes * this.outputSampleRateHz, this.outputBytes * this.sampleRateHz);
        }
        // Before that, speed alone gives the estimate: speed 1.5 and 1000 give 1500.
        double d = this.speed;
        double d2 = j;
        Double.isNaN(d);
        Double.isNaN(d2);
        return (long) (d * d2);
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final boolean isEnded() {
        // Reports ended only after queueEndOfStream, and only once Sonic has no frames left.
        return this.ended && (this.sonic == null || this.sonic.getAvailableFrames() == 0);
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final boolean configure(int sampleRateHz, int channelCount, int encoding) throws AudioProcessor.UnhandledFormatException {
        if (encoding != 2) {
            throw new AudioProcessor.UnhandledFormatException(sampleRateHz, channelCount, encoding);
        }
        // A pending output rate of -1 keeps the input rate as the output rate.
        int sampleRateHz2 = this.pendingOutputSampleRateHz;
        if (sampleRateHz2 == -1) {
            sampleRateHz2 = sampleRateHz;
        }
        // Returns false when nothing changed, which keeps the current Sonic.
        if (this.sampleRateHz == sampleRateHz && this.channelCount == channelCount && this.outputSampleRateHz == sampleRateHz2) {
            return false;
        }
        this.sampleRateHz = sampleRateHz;
        this.channelCount = channelCount;
        this.outputSampleRateHz = sampleRateHz2;
        this.sonic = null;
        return true;
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final boolean isActive() {
        // An unconfigured processor (rate -1) is inactive. So is speed 1.005 with pitch 1 and
        // equal rates, since both differ from 1 by less than 0.01.
        return this.sampleRateHz != -1 && (Math.abs(this.speed - 1.0f) >= 0.01f || Math.abs(this.pitch - 1.0f) >= 0.01f || this.outputSampleRateHz != this.sampleRateHz);
    }

    @Override // com.google.android.exoplayer2.audio.AudioProcessor
    public final void queueInput(ByteBuffer byteBuffer) {
        Preconditions.checkState(this.sonic != null);
        if (byteBuffer.hasRemaining()) {
            ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
            int remaining = byteBuffer.remaining();
            this.inputBytes += remaining;
            this.sonic.queueInput(asShortBuffer);
            // All remaining input is taken at once, and the position is advanced by hand because
            // Sonic reads through a short view.
            byteBuffer.position(byteBuffer.position() + remaining);
        }
        // The byte count is frames times channels times 2 bytes per sample, so 100 stereo frames
        // are 400 bytes.
        int availableFrames = this.sonic.getAvailableFrames() * this.channelCount * 2;
        if (availableFrames > 0) {
            // The direct buffer grows only when it is too small and is otherwise reused, so the
            // previous output must be consumed before the next call.
            if (this.buffer.capacity() < availableFrames) {
                this.buffer = ByteBuffer.allocateDirect(availableFrames).order(ByteOrder.nativeOrder());
                this.shortBuffer = this.buffer.asShortBuffer();
            } else {
                this.buffer.clear();
                this.shortBuffer.clear();
            }
            this.sonic.getOutput(this.shortBuffer);
            this.outputBytes += availableFrames;
            // The limit makes the output expose exactly the bytes just written.
            this.buffer.limit(availableFrames);
            this.outputBuffer = this.buffer;
        }
    }
}

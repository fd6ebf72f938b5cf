/*
 * A fluent builder that gathers settings and passes them to a new zzw in build. Each setter writes
 * one field and returns the same builder, so calls can be chained in any order. The setter names
 * do not match the fields they write: setMode stores scaleX, setLimit stores state, and setOptions
 * stores typeface. No setter touches color, so color always reaches zzw as -1.
 */
package unnamed;

import com.google.android.gms.internal.icing.zzh;
import com.google.android.gms.internal.icing.zzi;
import com.google.android.gms.internal.icing.zzw;

public final class ConfigBuilder {
    public zzi options;
    /**
     * Numeric fields start at -1, or 0 for scaleX, and keep that value when their setter is never
     * called.
     */
    public long timestamp = -1L;
    public int state = -1;
    public int color = -1;
    public boolean flipped = false;
    public zzh typeface;
    public int scaleX = 0;

    public final ConfigBuilder setSchema(zzi opts) {
        this.options = opts;
        return this;
    }

    public final ConfigBuilder setMode(int mode) {
        this.scaleX = mode;
        return this;
    }

    public final ConfigBuilder setTimestamp(long ts) {
        this.timestamp = ts;
        return this;
    }

    public final ConfigBuilder setLimit(int limit) {
        this.state = limit;
        return this;
    }

    public final ConfigBuilder setOptions(zzh styleOpts) {
        this.typeface = styleOpts;
        return this;
    }

    public final ConfigBuilder setEnabled(boolean enabled) {
        this.flipped = enabled;
        return this;
    }

    /**
     * Reads the current field values, so one builder can build several times. Two argument
     * positions always receive null.
     */
    public final zzw build() {
        return new zzw(this.options, this.timestamp, this.state, null, this.typeface, this.flipped, this.color, this.scaleX, null);
    }
}

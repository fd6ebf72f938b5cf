/*
 * Boolean feature queries: audio, video and two further flags.
 */
package unnamed;

public interface FeatureFlags6 {
    boolean isAudioEnabled();

    boolean isVideoEnabled();

    boolean zza();

    boolean zzb();
}

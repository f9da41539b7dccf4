/*
 * Adapts a zzdy to the zzlb interface by forwarding every call to the wrapped delegate and
 * returning its result unchanged. It adds no state, checks or logic of its own. Most methods map
 * to a delegate method with the same name and arguments. The exceptions are the no-argument
 * methods, whose names shift. Null handling, threading and failures are therefore whatever the
 * delegate does.
 */
package measurement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class MeasurementEventDelegate implements zzlb {
    /**
     * Set once in the constructor; every method dereferences it, so a null delegate makes each
     * call throw NullPointerException.
     */
    public final zzdy delegate;

    public MeasurementEventDelegate(zzdy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override
    public final long zzf() {
        // zzf maps to the delegate's no-argument zza, not to a method named zzf.
        return this.delegate.zza();
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzjm handler) {
        this.delegate.zza(handler);
    }

    @Override
    public final void zzb(String name) {
        this.delegate.zzb(name);
    }

    @Override
    public final void zza(zzjl listener) {
        this.delegate.zza(listener);
    }

    @Override
    public final void zzb(String name, String origin, Bundle bundle) {
        this.delegate.zzb(name, origin, bundle);
    }

    @Override
    public final void zza(String name, String origin, Bundle bundle, long time) {
        this.delegate.zza(name, origin, bundle, time);
    }

    @Override
    public final void zzb(zzjl listener) {
        this.delegate.zzb(listener);
    }

    @Override
    public final void zzc(String name) {
        this.delegate.zzc(name);
    }

    @Override
    public final List<Bundle> zza(@Nullable String name, @Nullable String origin) {
        return this.delegate.zza(name, origin);
    }

    @Override
    public final Map<String, Object> zza(@Nullable String name, @Nullable String origin, boolean flag) {
        return this.delegate.zza(name, origin, flag);
    }

    @Override
    public final void zza(String name, @Nullable String origin, @Nullable Bundle bundle) {
        this.delegate.zza(name, origin, bundle);
    }

    @Override
    @Nullable
    public final String zzg() {
        // From here the getters are shifted by one name: zzg calls zzf, zzh calls zzg, zzi calls
        // zzh and zzj calls zzi; keep this mapping when editing.
        return this.delegate.zzf();
    }

    @Override
    @Nullable
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override
    @Nullable
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override
    @Nullable
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override
    @Nullable
    public final Object zza(int i) {
        return this.delegate.zza(i);
    }
}

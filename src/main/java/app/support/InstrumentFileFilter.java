/*
 * Adapts the static check InstrumentUtility.a(dir, name) to the FilenameFilter interface, so
 * File.list or File.listFiles can apply it directly.
 */
package app.support;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Simple facade filter delegating to InstrumentUtility.a().
 */
public final class InstrumentFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return InstrumentUtility.a(dir, name);
    }
}

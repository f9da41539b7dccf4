/*
 * Picks one of two file-name tests by the mode fixed at construction. Mode 0 defers to
 * InstrumentUtility.b, and any other mode matches a name prefix.
 */
package app.support;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Unified FilenameFilter implementation with a mode switch.
 */
public final class SwitchableFileFilter implements FilenameFilter {

    public final int mode;

    public SwitchableFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (mode) {
            case 0:
                return InstrumentUtility.b(dir, name);
            default:
                // The match is case-sensitive and ignores dir: ".ae12" passes, while "x.ae" and
                // ".AE1" do not.
                return name.startsWith(".ae");
        }
    }
}

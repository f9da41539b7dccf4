/*
 * Sets up three public Lazy handles, each built by ErrorReporter.createLazy from a Callable that
 * returns a singleton kept in a nested holder class. A holder's instance is created only when its
 * class is first initialized. The JVM does that once and thread-safely, on the first call() that
 * reads the field. The static block builds a fourth handle, for the ExtraLazyValue singleton.
 */
package lazy;

import java.util.concurrent.Callable;

import lu.ExtraLazyValue;
import lu.NordaViaViewModel;
import lu.SecondaryLazyValue;
import lu.TertiaryLazyValue;
import lu.ViewBindingProperty;

import ru.ErrorReporter;

import ut.Lazy;

public final class LazyHolders {
    /**
     * Resolves to FourthInstanceHolder's NordaViaViewModel through ProviderTwoLazy; the
     * provider names do not match the field order.
     */
    public static final Lazy primaryLazy = ErrorReporter.createLazy(new ProviderTwoLazy());
    /**
     * secondaryLazy yields ThirdInstanceHolder's SecondaryLazyValue through ProviderOneLazy.
     */
    public static final Lazy secondaryLazy = ErrorReporter.createLazy(new ProviderOneLazy());
    /**
     * tertiaryLazy yields SecondInstanceHolder's TertiaryLazyValue through ProviderFourLazy.
     */
    public static final Lazy tertiaryLazy = ErrorReporter.createLazy(new ProviderFourLazy());

    static {
        // Unused read; it loads ViewBindingProperty before the extra value is registered.
        int state = ViewBindingProperty.state;
        ErrorReporter.createLazy(new ProviderThreeLazy());
    }

    /**
     * Each holder has only its instance field, so reading that field is what builds the object;
     * any other static member added here would also trigger construction.
     */
    public static final class FirstInstanceHolder {
        public static final ExtraLazyValue instance = new ExtraLazyValue();
    }

    public static final class FourthInstanceHolder {
        public static final NordaViaViewModel instance = new NordaViaViewModel();
    }

    public static final class SecondInstanceHolder {
        public static final TertiaryLazyValue instance = new TertiaryLazyValue();
    }

    public static final class ThirdInstanceHolder {
        public static final SecondaryLazyValue instance = new SecondaryLazyValue();
    }

    public static final class ProviderFourLazy implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            // If nothing else has touched SecondInstanceHolder, this read initializes it and
            // builds the TertiaryLazyValue, at most once.
            return SecondInstanceHolder.instance;
        }
    }

    public static final class ProviderOneLazy implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return ThirdInstanceHolder.instance;
        }
    }

    public static final class ProviderThreeLazy implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return FirstInstanceHolder.instance;
        }
    }

    public static final class ProviderTwoLazy implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return FourthInstanceHolder.instance;
        }
    }
}

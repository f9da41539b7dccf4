/*
 * Gathers all interfaces of a class, its superclasses and their superinterfaces into one ordered
 * set.
 */
package reflect;

import java.util.LinkedHashSet;

public final class CollectionUtils {
    public static final Object[] emptyArray = new Object[0];

    public static void collectInterfaces(Class type, LinkedHashSet interfaces) {
        while (type != null) {
            for (Class iface : type.getInterfaces()) {
                // Only newly added interfaces recurse, so each is walked once.
                if (interfaces.add(iface)) {
                    collectInterfaces(iface, interfaces);
                }
            }
            type = type.getSuperclass();
        }
    }
}

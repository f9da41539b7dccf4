/*
 * Builds two maps when the class loads, one from each primitive class object to its wrapper class
 * and one back again. It also offers a helper that opens reflective access to public fields
 * declared in package-private classes.
 */
package reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Set;

public final class PrimitiveTypes {
    public static final HashMap primitiveToWrapper;
    public static final HashMap wrapperToPrimitive;

    static {
        Class<Byte> byteType = Byte.TYPE;
        Class<Short> shortType = Short.TYPE;
        Class<Character> charType = Character.TYPE;
        Class<Integer> intType = Integer.TYPE;
        Class<Long> longType = Long.TYPE;
        Class<Float> floatType = Float.TYPE;
        Class<Double> doubleType = Double.TYPE;
        primitiveToWrapper = new HashMap();
        primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        primitiveToWrapper.put(byteType, Byte.class);
        primitiveToWrapper.put(charType, Character.class);
        primitiveToWrapper.put(shortType, Short.class);
        primitiveToWrapper.put(intType, Integer.class);
        primitiveToWrapper.put(longType, Long.class);
        primitiveToWrapper.put(doubleType, Double.class);
        primitiveToWrapper.put(floatType, Float.class);
        Class<Void> voidType = Void.TYPE;
        // void has no wrapper, so it maps to itself, and lookups for it return void.class.
        primitiveToWrapper.put(voidType, voidType);
        wrapperToPrimitive = new HashMap();
        for (Class primitive : (Set<Class>) primitiveToWrapper.keySet()) {
            Class wrapper = (Class) primitiveToWrapper.get(primitive);
            // The self-mapped void entry is skipped here, so the reverse map has 8 entries against
            // 9 in the forward map. For example, Integer.class maps back to int.class, while
            // Void.TYPE gets no reverse entry.
            if (!primitive.equals(wrapper)) {
                wrapperToPrimitive.put(wrapper, primitive);
            }
        }
    }

    /**
     * Does nothing for null, for already accessible fields, and for fields that fail the
     * visibility test below.
     */
    public static void makeAccessible(Field field) {
        // Only a public field declared in a package-private class (no public, protected or private bit).
        if (field != null && !field.isAccessible() && !field.isAccessible() && Modifier.isPublic(field.getModifiers())
                && (field.getDeclaringClass().getModifiers() & 7) == 0) {
            try {
                // A SecurityException is swallowed and the field stays inaccessible, so callers
                // cannot rely on this call having succeeded.
                field.setAccessible(true);
            } catch (SecurityException e) {
            }
        }
    }
}

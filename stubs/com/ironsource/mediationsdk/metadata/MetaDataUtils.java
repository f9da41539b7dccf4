// Stand-in for ironSource's meta data helpers (not served here): key and boolean checks that adapters use.
package com.ironsource.mediationsdk.metadata;

public class MetaDataUtils {
    public static boolean isValidCCPAMetaData(String key, String value) {
        return "do_not_sell".equalsIgnoreCase(key) && !formatValueForType(value, MetaData.MetaDataValueTypes.META_DATA_VALUE_BOOLEAN).isEmpty();
    }

    public static boolean isValidMetaData(String key, String expectedKey, String formattedValue) {
        return expectedKey.equalsIgnoreCase(key) && !formattedValue.isEmpty();
    }

    /** A boolean value as "true"/"false"; "" when it is none. */
    public static String formatValueForType(String value, MetaData.MetaDataValueTypes type) {
        if (type != MetaData.MetaDataValueTypes.META_DATA_VALUE_BOOLEAN) return value;
        String v = value == null ? "" : value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false") ? v.toLowerCase() : "";
    }

    public static boolean getMetaDataBooleanValue(String value) {
        return "true".equalsIgnoreCase(value == null ? null : value.trim());
    }
}

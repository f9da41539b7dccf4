// Stand-in for ironSource's meta data value types (not served here).
package com.ironsource.mediationsdk.metadata;

public class MetaData {
    public enum MetaDataValueTypes { META_DATA_VALUE_STRING, META_DATA_VALUE_BOOLEAN, META_DATA_VALUE_INT, META_DATA_VALUE_LONG, META_DATA_VALUE_DOUBLE }
}

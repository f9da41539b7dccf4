/*
 * Marker interface with no members, used only to tag a type.
 */
package events;

public interface EventTag {}

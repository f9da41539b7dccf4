/*
 * Declares an empty final class that has no fields or methods.
 */
package com.lorrafen.template;

public final class R$layout {
	
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorrafen.number.tiles.games;

public final class R$mipmap {
	
}

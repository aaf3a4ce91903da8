/*
 * Names the six axis directions, the three increasing ones before the three decreasing ones.
 */
package arena;

public enum Side {
	
	X_INC, // 0 -> +1
	Y_INC, // 1 -> +1
	Z_INC, // 2 -> +1
	X_DEC, // 3 -> -1
	Y_DEC, // 4 -> -1
	/**
	 * Ordinal 5, the -1 step along Z.
	 */
	Z_DEC;

}

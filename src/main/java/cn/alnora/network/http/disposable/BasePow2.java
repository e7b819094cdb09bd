/*
 * Static power-of-two helpers; roundToPowerOfTwo(5) gives 8, because 1 << (32 - 29) = 8.
 */
package cn.alnora.network.http.disposable;

public class BasePow2 {


	private BasePow2() {
		throw new IllegalStateException("No instances!");
	}


	public static int roundToPowerOfTwo(final int value) {
		return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
	}

	public static boolean isPowerOfTwo(int value) {
		return (value & (value - 1)) == 0;
	}
}

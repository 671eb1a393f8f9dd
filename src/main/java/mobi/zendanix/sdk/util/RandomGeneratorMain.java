package mobi.zendanix.sdk.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomGeneratorMain {

	private static final Random random = new SecureRandom();

	/**
	 * A string of the given number of random digits.
	 */
	public static String getRandomNumber(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}

package ma.mahindra.pocketworldmix.utils;

import java.security.SecureRandom;

/**
 * Random string of decimal digits, used for OTPs and for PendingIntent request codes (callers
 * pass it to Integer.parseInt, so it holds digits only).
 */
public class RandomString {

    private static final char[] DIGITS = "0123456789".toCharArray();

    private final SecureRandom random = new SecureRandom();
    private final char[] buffer;

    /**
     * @param length number of digits; from 1 to 9 the result always fits in an int
     */
    public RandomString(int length) {
        if (length < 1) {
            throw new IllegalArgumentException("length < 1: " + length);
        }
        this.buffer = new char[length];
    }

    /**
     * Returns a new random string of the configured length. It may start with 0.
     */
    public String nextString() {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = DIGITS[random.nextInt(DIGITS.length)];
        }
        return new String(buffer);
    }
}

package ma.mahindra.pocketworldmix.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns the password typed at sign-in into the form sent to the authentication service, so the
 * plain text never leaves the device.
 */
public class PasswordEncryption {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private PasswordEncryption() {
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 password as 64 lowercase hex digits.
     *
     * @param password plain password
     * @return hex digest, or an empty string for a null password
     */
    public static String getEncryptedPassword(String password) {
        if (password == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(password.getBytes(Charset.forName("UTF-8")));
            char[] hex = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                hex[i * 2] = HEX_DIGITS[(hash[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[hash[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashes text with MD5 into lowercase hex.
 */
package app.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CryptUtil {
    /**
     * MD5 摘要，小写十六进制
     */
    public static String encode(String text) {
        try {
            // The text is encoded as UTF-8 first, so the same text hashes the same on every
            // device.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each of the 16 digest bytes becomes two hex digits, 32 characters in all; a byte
                // of -1 prints as ff, not as a signed value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

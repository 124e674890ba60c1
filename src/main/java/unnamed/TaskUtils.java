/*
 * Encrypts bytes with AES in ECB mode with PKCS5 padding, using the key cut or padded to 16 bytes.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AMap's payload encryption: AES with the key's first 16 bytes. */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            byte[] k = new byte[16];
            // A key longer than 16 bytes is cut, so a 20-byte key uses only bytes 0..15; a shorter
            // key leaves the rest of k as zero bytes.
            System.arraycopy(key, 0, k, 0, Math.min(16, key.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any cipher failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

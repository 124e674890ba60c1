/*
 * Bundles what one offline-cache upload needs. Entries are encrypted through Cipher and appended
 * to this request's own Payload buffer. Quota gates uploads: canUpload reads the day's byte total
 * and the time of the last attempt, which markAttempt and addUsed update. All three Quota methods
 * are synchronized, so one Quota can be used from several threads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * One upload of the map SDK's offline cache: where the cache lives, how entries are encrypted,
 * how much may be sent, and the buffer the upload is gathered in.
 */
public final class CacheRequest {
    public final String cacheDir;
    public final Object cacheConfig;
    public final String jobId;
    public final int maxEntries;
    public final Cipher cipher;
    public final Quota quota;
    /**
     * Created with each request, so every upload starts with an empty buffer.
     */
    public final Payload payload = new Payload();

    public CacheRequest(String cacheDir, Object cacheConfig, String jobId, int maxEntries, Cipher cipher, Quota quota) {
        this.cacheDir = cacheDir;
        this.cacheConfig = cacheConfig;
        this.jobId = jobId;
        this.maxEntries = maxEntries;
        this.cipher = cipher;
        this.quota = quota;
    }

    /** Encrypts cache entries with AES under the request's key. */
    public static final class Cipher {
        private final SecretKeySpec key;

        public Cipher(byte[] key) {
            // The key length picks the AES variant: 16, 24 or 32 bytes give AES-128, AES-192 or
            // AES-256. Any other length fails with InvalidKeyException when encrypt initialises
            // the cipher.
            this.key = new SecretKeySpec(key, "AES");
        }

        public byte[] encrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            // A new cipher instance per call, so concurrent encrypt calls share no state. PKCS5
            // padding rounds the output up to the next 16 bytes: 20 bytes in give 32 out, and 16
            // bytes in also give 32.
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        }
    }

    /**
     * How many bytes one upload may carry and how many a day, with at most one attempt per
     * interval.
     */
    public static final class Quota {
        private final int limitBytes;
        private final long dailyBytes;
        private final long intervalMs;
        private long dayStart;
        private long usedToday;
        private long lastAttempt;

        public Quota(int limitBytes, long dailyBytes, long intervalMs) {
            this.limitBytes = limitBytes;
            this.dailyBytes = dailyBytes;
            this.intervalMs = intervalMs;
        }

        public synchronized boolean canUpload() {
            long now = System.currentTimeMillis();
            // The day window restarts 24 hours after the last reset, not at midnight. dayStart
            // starts at 0, so the first call always opens a new window.
            if (now - dayStart >= 86_400_000L) {
                dayStart = now;
                usedToday = 0;
            }
            // Both limits must hold. The byte check looks only at the total before this upload:
            // with dailyBytes 1000, a usedToday of 900 still passes. A lastAttempt of 0 means no
            // attempt yet and skips the interval check.
            return usedToday < dailyBytes && (lastAttempt == 0 || now - lastAttempt >= intervalMs);
        }

        public synchronized void markAttempt() {
            lastAttempt = System.currentTimeMillis();
        }

        public synchronized void addUsed(int bytes) {
            // Not range-checked; the total is reset only inside canUpload.
            usedToday += bytes;
        }

        public int limit() {
            return limitBytes;
        }
    }

    /** The entries gathered for one upload. */
    public static final class Payload extends ByteArrayOutputStream {
        public void append(byte[] data) {
            // Appends the whole array; a null array throws NullPointerException at data.length.
            write(data, 0, data.length);
        }
    }
}

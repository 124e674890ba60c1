/*
 * Holds one set of retry settings: a delay table indexed by retry count, and the bounds of the
 * random jitter share.
 */
package unnamed;

/**
 * Retry delays by retry count, plus a random share of the delay between jitterMin and jitterMax.
 */
public final class BackoffPolicy {
    public final long[] delaysMs;
    public final double jitterMax;
    public final double jitterMin;

    public BackoffPolicy(long[] delaysMs, double jitterMax, double jitterMin) {
        this.delaysMs = delaysMs;
        this.jitterMax = jitterMax;
        this.jitterMin = jitterMin;
    }
}

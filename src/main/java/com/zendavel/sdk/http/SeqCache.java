/*
 * Issues process-wide increasing sequence numbers as decimal strings.
 */
package com.zendavel.sdk.http;

public final class SeqCache {

    /**
     * Synchronized on the class, so concurrent callers never get the same value; the first call
     * returns "1".
     */
    public static final synchronized String newSeq() {
    	seq += 1;
        return String.valueOf(seq);
    }
    
    private static long seq = 0;
}

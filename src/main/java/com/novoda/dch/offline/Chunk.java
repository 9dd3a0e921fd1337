/*
 * Pairs a block of bytes with the total length of the content it belongs to; the array is kept and
 * returned without copying.
 */
package com.novoda.dch.offline;

public class Chunk {

    private final long totalContentLength;
    private final byte[] chunk;

    public Chunk(long totalContentLength, byte[] chunk) {
        this.totalContentLength = totalContentLength;
        this.chunk = chunk;
    }

    public byte[] getChunk() {
        return chunk;
    }

    /**
     * @return the total length of the content.
     */
    public long getTotalContentLength() {
        return totalContentLength;
    }
}

/*
 * Adapts a ByteBuffer into a DataFetcher: fetch wraps the buffer as a buffered source and reports
 * it as coming from memory, and the nested Factory builds one fetcher per buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferLoader implements DataFetcher
{
    public final ByteBuffer buffer;
    public final LoadOptions context;
    
    public ByteBufferLoader(final ByteBuffer buffer, final LoadOptions context) {
        this.buffer = buffer;
        this.context = context;
    }
    
    // Serves the buffer's bytes as a buffered in-memory source.
    @Override
    public Object fetch(final Completion completion) {
        // The completion argument is unused; the result is returned directly, with metadata built
        // from the same buffer.
        return new FetchResult(SourceFactory.create(SourceBuffering.buffer(ByteBufferSources.asSource(this.buffer)), this.context.storage(), new ByteBufferMetadata(this.buffer)), null, DataOrigin.MEMORY);
    }
    
    public static final class Factory implements DataFetcher.Factory
    {
        @Override
        public DataFetcher newFetcher(final Object o, final LoadOptions options, final MediaLoader loader) {
            // Throws ClassCastException when o is not a ByteBuffer.
            return this.create((ByteBuffer)o, options, loader);
        }
        
        public DataFetcher create(final ByteBuffer byteBuffer, final LoadOptions options, final MediaLoader loader) {
            return new ByteBufferLoader(byteBuffer, options);
        }
    }
}

/*
 * Wraps a byte array as a payload whose label is encoded from empty text.
 */
package unnamed;

public final class BytesPayload extends PayloadBase
{
    @Override
    public byte[] labelBytes() {
        return TextCodec.encode("");
    }
    
    public BytesPayload(final byte[] bytes) {
        super(bytes);
    }
}

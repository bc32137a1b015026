/*
 * Input stream wrapper that returns each byte of the wrapped stream with all eight bits flipped,
 * passing end of stream through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InvertingInputStream extends InputStream {

    public InvertingInputStream(InputStream inputStream) {
        this.source = inputStream;
    }

    public final int read() throws IOException {
        
        int b = source.read();
        if (b == -1) {
            return -1;
        } else {            
            // The ~ also sets the upper int bits; masking with 255 keeps the result in 0..255, so
            // 0x0F gives 0xF0 and never -1.
            b = ~b;            
            return b & 255;
        }
    }
    
    private InputStream source;
}

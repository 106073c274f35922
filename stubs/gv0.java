// Stand-in: Okio's Buffer, over java.io.ByteArrayOutputStream: s0 = writeByte, y0 = writeUtf8,
// size(), E() = clear. Like Okio's Buffer it is its own sink, so a() returns itself.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class gv0 extends ByteArrayOutputStream implements hv0 {
    @Override
    public gv0 a() {
        return this;
    }

    /** Writes the low 8 bits of b. */
    public gv0 s0(int b) {
        write(b);
        return this;
    }

    public gv0 y0(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
        return this;
    }

    public void E() {
        reset();
    }
}

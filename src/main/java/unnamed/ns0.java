package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;

/**
 * Form body: name=value pairs joined by '&'. 38 is '&' and 61 is '=' in ASCII. For example, pairs
 * (a,1) and (b,2) give "a=1&b=2", which is 7 bytes.
 */
public final class ns0 extends RequestBody {
    public static final MediaType c = MediaType.parse("application/x-www-form-urlencoded");
    public final List<String> a;
    public final List<String> b;

    public static final class a {
        public final List<String> a;
        public final List<String> b;
        public final Charset c;

        public a() {
            // The charset is null in this case and is passed as is to HttpUrl.canonicalize.
            this(null);
        }

        /**
         * name is checked before value. If either is null, a NullPointerException is thrown and
         * neither list grows, so a and b stay the same length.
         */
        public a a(String name, String value) {
            if (name != null) {
                if (value != null) {
                    this.a.add(HttpUrl.canonicalize(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, this.c));
                    this.b.add(HttpUrl.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, this.c));
                    return this;
                }
                throw new NullPointerException("value == null");
            }
            throw new NullPointerException("name == null");
        }

        /**
         * Differs from a(...) only in the third argument passed to HttpUrl.canonicalize.
         */
        public a b(String name, String value) {
            if (name != null) {
                if (value != null) {
                    this.a.add(HttpUrl.canonicalize(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, this.c));
                    this.b.add(HttpUrl.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, this.c));
                    return this;
                }
                throw new NullPointerException("value == null");
            }
            throw new NullPointerException("name == null");
        }

        public ns0 c() {
            return new ns0(this.a, this.b);
        }

        public a(Charset charset) {
            this.a = new ArrayList();
            this.b = new ArrayList();
            this.c = charset;
        }
    }

    /**
     * Index i of encodedNames pairs with index i of encodedValues, so both lists must have the
     * same length.
     */
    public ns0(List<String> encodedNames, List<String> encodedValues) {
        this.a = Util.immutableList(encodedNames);
        this.b = Util.immutableList(encodedValues);
    }

    /**
     * With countBytes, the pairs are written to a scratch buffer only to measure them, and sink
     * may be null. Without it, sink must be non-null and 0 is returned.
     */
    public final long h(@Nullable BufferedSink sink, boolean countBytes) {
        Buffer buffer;
        if (countBytes) {
            buffer = new Buffer();
        } else {
            buffer = sink.buffer();
        }
        int size = this.a.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte(38);
            }
            buffer.writeUtf8(this.a.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8(this.b.get(i));
        }
        if (!countBytes) {
            return 0L;
        }
        // The size is read before buffer.clear() runs on the scratch buffer.
        long byteCount = buffer.size();
        buffer.clear();
        return byteCount;
    }

    @Override
    public long contentLength() {
        return h(null, true);
    }

    @Override
    public MediaType contentType() {
        return c;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        h(sink, false);
    }
}

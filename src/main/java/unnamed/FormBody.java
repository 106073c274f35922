/*
 * Builds and writes an application/x-www-form-urlencoded request body for OkHttp. Builder collects
 * names and values, encoding each through HttpUrl.canonicalize with the builder's charset, and
 * build wraps the two lists with Util.immutableList. writeOrCountBytes holds the single encoding
 * loop: contentLength runs it against a scratch buffer to measure, and writeTo runs it into the
 * sink's buffer. Because both go through the same loop, the reported length matches the bytes
 * written.
 */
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
public final class FormBody extends RequestBody {
    public static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public final List<String> encodedNames;
    public final List<String> encodedValues;

    /**
     * Pairs are kept in the order they are added, and duplicates stay, so adding the same name
     * twice writes it twice.
     */
    public static final class Builder {
        public final List<String> names;
        public final List<String> values;
        public final Charset charset;

        public Builder() {
            // The charset is null in this case and is passed as is to HttpUrl.canonicalize.
            this(null);
        }

        /**
         * name is checked before value. If either is null, a NullPointerException is thrown and
         * neither list grows, so names and values stay the same length.
         */
        public Builder add(String name, String value) {
            if (name != null) {
                if (value != null) {
                    this.names.add(HttpUrl.canonicalize(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, this.charset));
                    this.values.add(HttpUrl.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, this.charset));
                    return this;
                }
                throw new NullPointerException("value == null");
            }
            throw new NullPointerException("name == null");
        }

        /**
         * Differs from add(...) only in the third argument passed to HttpUrl.canonicalize.
         */
        public Builder addEncoded(String name, String value) {
            if (name != null) {
                if (value != null) {
                    this.names.add(HttpUrl.canonicalize(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, this.charset));
                    this.values.add(HttpUrl.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, this.charset));
                    return this;
                }
                throw new NullPointerException("value == null");
            }
            throw new NullPointerException("name == null");
        }

        public FormBody build() {
            return new FormBody(this.names, this.values);
        }

        public Builder(Charset charset) {
            // Each add appends to both lists together, keeping index i of names paired with index
            // i of values.
            this.names = new ArrayList();
            this.values = new ArrayList();
            this.charset = charset;
        }
    }

    /**
     * Index i of encodedNames pairs with index i of encodedValues, so both lists must have the
     * same length.
     */
    public FormBody(List<String> encodedNames, List<String> encodedValues) {
        this.encodedNames = Util.immutableList(encodedNames);
        this.encodedValues = Util.immutableList(encodedValues);
    }

    /**
     * With countBytes, the pairs are written to a scratch buffer only to measure them, and sink
     * may be null. Without it, sink must be non-null and 0 is returned.
     */
    public final long writeOrCountBytes(@Nullable BufferedSink sink, boolean countBytes) {
        Buffer buffer;
        if (countBytes) {
            // Counting uses a fresh okio Buffer, so measuring never touches any sink.
            buffer = new Buffer();
        } else {
            // Writing appends straight to the sink's buffer, so the same loop serves both modes.
            buffer = sink.buffer();
        }
        int size = this.encodedNames.size();
        for (int i = 0; i < size; i++) {
            // The separator goes before every pair except the first, so n pairs give n-1
            // separators: three pairs write two.
            if (i > 0) {
                buffer.writeByte(38);
            }
            // Names and values were encoded when added, so writeUtf8 writes them as they are and
            // no escaping happens here.
            buffer.writeUtf8(this.encodedNames.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8(this.encodedValues.get(i));
        }
        if (!countBytes) {
            return 0L;
        }
        // The size is read before buffer.clear() runs on the scratch buffer.
        long byteCount = buffer.size();
        // Clearing gives the scratch buffer's segments back to okio's segment pool.
        buffer.clear();
        return byteCount;
    }

    @Override
    public long contentLength() {
        // Every call re-encodes all pairs to count them; nothing is cached.
        return writeOrCountBytes(null, true);
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writing only fills an in-memory buffer, so this call raises no IOException of its own.
        writeOrCountBytes(sink, false);
    }
}

// Stand-in: OkHttp's HttpUrl.canonicalize (package-private in okhttp3.HttpUrl, so written here under the
// same class and method name; nothing else of HttpUrl), which the form body FormBody uses to percent-encode
// each name and value.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HttpUrl {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private HttpUrl() {
    }

    /**
     * Percent-encodes input: control characters, DEL, the characters of encodeSet, non-ASCII ones
     * when asciiOnly, and '%' unless alreadyEncoded (with strict, only a '%' that starts no valid
     * escape) become %XX of their bytes in charset (UTF-8 when null). With plusIsSpace, '+' becomes
     * "%2B" (kept as is when alreadyEncoded). With alreadyEncoded, tab, LF, FF and CR are dropped.
     */
    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
            boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Charset encoding = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder(input.length());
        int codePoint;
        for (int i = 0; i < input.length(); i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                continue;
            }
            if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i))))) {
                for (byte b : new String(Character.toChars(codePoint)).getBytes(encoding)) {
                    out.append('%').append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
        }
        return out.toString();
    }

    private static boolean percentEncoded(String s, int pos) {
        return pos + 2 < s.length() && s.charAt(pos) == '%'
                && Character.digit(s.charAt(pos + 1), 16) != -1 && Character.digit(s.charAt(pos + 2), 16) != -1;
    }
}

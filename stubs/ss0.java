// Stand-in: OkHttp's MediaType (okhttp3.MediaType); c(String) = MediaType.parse.
package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ss0 {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);

    public final String mediaType;
    public final String type;
    public final String subtype;

    private ss0(String mediaType, String type, String subtype) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
    }

    /** The media type of a string such as "text/plain; charset=utf-8", or null if it is not one. */
    public static ss0 c(String string) {
        Matcher matcher = TYPE_SUBTYPE.matcher(string);
        if (!matcher.lookingAt()) {
            return null;
        }
        return new ss0(string, matcher.group(1).toLowerCase(Locale.US), matcher.group(2).toLowerCase(Locale.US));
    }

    @Override
    public String toString() {
        return mediaType;
    }
}

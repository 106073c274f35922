// Stand-in: OkHttp's MediaType (okhttp3.MediaType); c(String) = MediaType.parse.
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ss0 {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);

    public final String mediaType;

    private ss0(String mediaType) {
        this.mediaType = mediaType;
    }

    /** The media type of a string such as "text/plain; charset=utf-8", or null if it is not one. */
    public static ss0 c(String string) {
        Matcher matcher = TYPE_SUBTYPE.matcher(string);
        if (!matcher.lookingAt()) {
            return null;
        }
        return new ss0(string);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}

// Stand-in: OkHttp's Headers (Messaging.MessageChannel = Headers.Builder),
// as a type only: it appears in NetworkBridge's method signatures, and nothing creates or calls it.
package unnamed;

public class Messaging {
    public static class MessageChannel {
    }
}

// Stand-in: OkHttp's Response (StatusReport.StatusEntry = Response.Builder),
// as a type only: it appears in NetworkBridge's method signatures, and nothing creates or calls it.
package unnamed;

public class StatusReport {
    public static class StatusEntry {
    }
}

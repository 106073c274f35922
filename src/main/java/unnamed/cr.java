package unnamed;

/**
 * Adds no members; all behaviour comes from yq.
 */
public class cr extends yq {
}

package unnamed;

/**
 * Adds no members; all behaviour comes from Widget.
 */
public class cr extends Widget {
}

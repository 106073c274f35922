package unnamed;

/**
 * Adds nothing to Widget; it only provides a concrete type.
 */
public class BasicWidget extends Widget{
}

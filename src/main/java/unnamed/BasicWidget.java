package unnamed;

/**
 * Adds nothing to WidgetBase; it only provides a concrete type.
 */
public class BasicWidget extends WidgetBase{
}

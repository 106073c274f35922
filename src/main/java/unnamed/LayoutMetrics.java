/*
 * Sizing contract for a layout element: minimum, preferred and maximum dimensions, plus invalidate
 * and validate.
 */
package unnamed;

public interface LayoutMetrics {
    float getMinWidth();

    float getMinHeight();

    float getPrefWidth();

    float getPrefHeight();

    float getMaxWidth();

    float getMaxHeight();

    void invalidate();

    void validate();
}

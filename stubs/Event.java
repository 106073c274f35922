// Stand-in: libGDX scene2d Event as the type InputEventRouter receives; every event the stage makes is an
// unnamed.InputEvent, which implements it.
package unnamed;

public interface Event {
}

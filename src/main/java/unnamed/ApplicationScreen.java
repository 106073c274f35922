package unnamed;

/**
 * A full screen of the game (main menu and the two game tables). Same contract as Screen.
 */
public interface ApplicationScreen extends Screen {
}

import javax.microedition.lcdui.Image;

/**
 * <p>Title: ObstacleSprite.java</p>
 * <p>Description: Represents an obstacle sprite on a player track </p>
 */

public class ObstacleSprite extends Sprite {

  /** Array of images to use in the sprite object */
  public static Image[] frames = new Image[13];

  /** Array of width sizes corresponding to image sizes in the frames array */
  public static byte[] widths = {24, 24, 24, 24, 24, 24, 24, 24, 8, 64, 48, 32, 32};

  /** Array of height sizes corresponding to image sizes in the frames array */
  public static byte[] heights = {24, 24, 24, 24, 24, 8, 24, 24, 8, 64, 8, 24, 24};

  /** Array of height sizes corrensponding to collision bounds sizes */
  public static byte[] hitHeights = {6, 6, 6, 6, 6, 2, 6, 6, 2, 10, 2, 8, 8};

  /**
   * Thresholds of the sprite's bottom edge used to pick its frame.
   */

  /** Below this the sprite is hidden */
  public final static int THRESHOLD_LOW = 22;
  /** Threshold for frame 3 */
  public final static int THRESHOLD_MID = 25;
  /** Threshold for frame 2 */
  public final static int THRESHOLD_HIGH = 30;
  /** Threshold for frame 1 */
  public final static int THRESHOLD_TOP = 37;

  /** Per-update movement along x and y */
  int offsetX;
  int speedY;

  /** Set to true for ObstacleSprites that toggle between two frames */
  boolean looping;
  boolean toggle;

  /** Frame toggle period and countdown for looping sprites */
  int period;
  int counter;

  /** Type value representing the current obstacle sprite */
  int type;

  /**
   * Creates sprite object using passed in arguments
   * @param width int
   * @param height int
   * @param sample Image
   * @param type int
   */
  public ObstacleSprite(int width, int height, Image sample, int type) {
    super(width, height, sample);
    this.type = type;
  }

  /**
   * Creates an ObstacleSprite object using
   * passed in object type
   * @param type int
   */
  public ObstacleSprite(int type) {
    // Indexes widths, heights and frames by type, so type must lie in 0..12; the collision box is
    // inset 2 pixels on each side and covers only the bottom hitHeights rows, e.g. type 9 gives a
    // 60x10 box at y 54.
    super(widths[type], heights[type], frames[type]);
    looping = false;
    period = 0;
    this.type = type;
    setBounds(2, heights[this.type] - hitHeights[this.type],
              widths[this.type] - 4, hitHeights[this.type]);
  }

  /**
   * Creates the obstacle sprite using arguments passed in:
   * @param type int
   * @param looping boolean
   * @param period int
   * @throws Exception
   */
  public ObstacleSprite(int type, boolean looping, int period) throws Exception {
    // Unlike the one-argument constructor this sets no collision bounds, and looping sprites use
    // frame pairs via setFrame(frame * 2) and frame * 2 + 1.
    super(widths[type], heights[type], frames[type]);
    this.looping = looping;
    this.period = period;
    this.type = type;
  }

  /**
   * Method spawn spawns a obstacle on a player track
   * @param column int specifies column of a track where the obstacle will
   * be spawned
   * @return boolean
   */
  public boolean spawn(int column) {
    // The result reports whether this sprite was still visible before being reused.
    boolean ret = false;
    if (isVisible()) {
      ret = true;
    }
    offsetX = 0;
    speedY = -3;
    // Column spacing is (trackSpeed + 60) / 10 in integer steps; with trackSpeed 200 that is 26
    // pixels per column, starting 70 pixels left of the scrolled origin.
    setPosition( - GameCanvas.player.offsetX + (GameCanvas.trackSpeed + 60) / 10 * column - 70,
                GameCanvas.trackY);
    setVisible(true);
    // Both the drawn frame and the frame field are reset so update starts from the nearest frame.
    setFrame(0);
    frame = 0;
    return ret;
  }

  /**
   * Defines movement of obstacle objects
   */
  public void update() {
    int newY = getY() + speedY;
    setPosition(getX() + offsetX, newY);
    // The bottom edge, not the top, is compared with the thresholds, so taller sprites switch
    // frames later.
    int height = newY + this.height;
    // Thresholds must be checked in rising order; frame -1 marks a sprite that removeDead will
    // drop on the next tick.
    if (height < THRESHOLD_LOW) {
      setVisible(false);
      frame = -1;
    } else if (height < THRESHOLD_MID) {
      frame = 3;
    } else if (height < THRESHOLD_HIGH) {
      frame = 2;
    } else if (height < THRESHOLD_TOP) {
      frame = 1;
    } else {
      frame = 0;
    }
    if (looping) {
      // The frame toggles once every period + 1 updates, because the countdown runs from period
      // down to 0 inclusive.
      if (counter <= 0) {
        counter = period;
        toggle = !toggle;
      } else {
        counter--;
      }
      if (toggle) {
        setFrame(frame * 2);
      } else {
        setFrame(frame * 2 + 1);
      }
    } else {
      setFrame(frame);
    }
  }

  /**
   * Method determins the outcome of a collision between an
   * obstacle and player sprite
   */
  public void onHit() {
    Player player = GameCanvas.player;
    // Each hit takes one of the boards the canvas draws as icons; none left ends the game.
    player.boards--;
    // State 13 halts all sprite updates in the game loop and blocks further hits until the player
    // leaves it.
    player.state = Player.STATE_13;
    player.stateTimer = 1;
    player.setFrame(13);
  }
}

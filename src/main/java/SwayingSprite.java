import javax.microedition.lcdui.Image;

/**
 * <p>Title: SwayingSprite.java</p>
 * <p>Description: Represents a sprite object whose movement deviates from
 * that of a normal ObstacleSprite object slightly</p>
 */
public class SwayingSprite extends ObstacleSprite {

  /** Image used to represent a specific instance of this object*/
  public static Image skierImage;

  /** Maximum ammount that the object can be swayed */
  public static final int MAX_SWAY = 10;

  /** Ammount of sway */
  int sway;
  int swayStep;

  /**
   * Creats sprite using basic constructor
   * @throws Exception
   */
  public SwayingSprite() throws Exception {
    // Type 14 is past the static tables, so this uses the explicit-size constructor and never
    // reads widths or heights.
    super(24, 24, skierImage, 14);
  }

  /**
   * Method spawns a sprite object in the specified column of the
   * current player track
   * @param column int specified player track column
   * @return boolean
   */
  public boolean spawn(int column) {
    boolean ret = false;
    offsetX = 2;
    speedY = -1;
    // Starting with a negative step makes sway run down to -11 before the first reversal.
    swayStep = -1;
    sway = 0;
    frame = 0;
    setPosition(GameCanvas.trackSpeed / 10 * column, GameCanvas.trackY);
    if (isVisible()) {
      ret = true;
    }
    setVisible(true);
    return ret;
  }

  /**
   * Method controls the movement of the object
   */
  public void update() {
    int newY = getY() + speedY;
    setPosition(getX() + offsetX, newY);
    int height = newY + this.height;
    if (height < ObstacleSprite.THRESHOLD_LOW) {
      setVisible(false);
    }
    // Reversal happens once sway exceeds 10 in either direction, so a full swing spans 22 updates.
    if (Math.abs(sway) > MAX_SWAY) {
      swayStep = -swayStep;
      offsetX = -offsetX;
    }
    if (swayStep < 0) {
      frame = 2;
    } else {
      frame = 1;
    }
    // Only the frame field is set here; setFrame is not called, so the drawn frame does not
    // change.
    sway += swayStep;
  }
}

import javax.microedition.lcdui.Image;

/**
 * <p>Title: BonusSprite.java</p>
 * <p>Description: A type of obstacle sprite that changes the player's score
 * when the player meets or misses it
 * </p>
 */

public class BonusSprite extends ObstacleSprite {

  /** Image used for bonus sprites */
  public static Image gatesImage;

  /** Flag indicating whether this instance has already been collected or not */
  boolean collected = false;

  /** Default constructor*/
  public BonusSprite() throws Exception {
    // Parent type 17 keeps bonuses in the paint pass below the player.
    super(32, 10, gatesImage, 17);
    setBounds(4, 2, 24, 6);
  }

  /**
   * Method spawns a sprite object in the specified column of the
   * current player track
   * @param column int specified player track column
   * @return boolean
   */
  public boolean spawn(int column) {
    boolean ret = super.spawn(column); // use spawn method of parent
    collected = false;
    return ret;
  }

  /** Defines movement */
  public void update() {
    int newY = getY() + speedY;
    setPosition(getX() + offsetX, newY);
    int height = newY + this.height;
    if (height < ObstacleSprite.THRESHOLD_LOW) {
      setVisible(false);
      frame = -1;
    }
    else if (height < ObstacleSprite.THRESHOLD_MID) {
      frame = 1;
      if (!collected) {
        if (Resources.soundEnabled) Resources.playSound(Resources.missedgates);
        GameCanvas.player.score--;
        GameCanvas.player.missGate();
        collected = true;
      }
    }
    else {
      frame = 0;
    }
    setFrame(frame);
  }

  /** Defines actions to be carried out in case of a collision with the main
   * player object
   */
  public void onHit() {
    // A hit gives two points, once per spawn, and stops the later miss penalty.
    if (!collected) {
      if (Resources.soundEnabled) Resources.playSound(Resources.gates);
      collected = true;
      GameCanvas.player.score += 2;
    }
  }
}

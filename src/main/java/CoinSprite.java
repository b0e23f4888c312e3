import javax.microedition.lcdui.Image;

/**
 * <p>Title: CoinSprite.java</p>
 * <p>Description: Represents a coin object that can be added to the track. </p>
 */

public class CoinSprite extends ObstacleSprite {

  /**
   * Array of images that are to be used for this object
   */
  public static Image[] frames = new Image[2];

  /**
   * Default type is specified in parent class, because the type can be either
   * of silver or gold then we use "type"
   */
  int type;

  /**
   * Create the object by invoking the constructor of the parents class and
   * set the corresponding type
   * @param type int
   * @throws Exception
   */
  public CoinSprite(int type) throws Exception {
    // Coin images are picked by kind 0 or 1, while the parent type is always 11.
    super(8, 8, frames[type], 11);
    // The hit box is 10x10, larger than the 8x8 image.
    setBounds(0, 0, 10, 10);
    setFrame(0);
    this.type = type;
  }

  /**
   * A method that defines actions that are executed when this object collides
   * with the main player object
   */
  public void onHit() {
    // Coins are collected only while the player is in state 6.
    if (GameCanvas.player.state == Player.STATE_6) {
      if (Resources.soundEnabled) Resources.playSound(Resources.bfenergy);
      GameCanvas.player.score++;
      GameCanvas.showScoreBanner = true;
      // The score banner shows the amount just gained, not the total.
      GameCanvas.pointsWon = 1;
      setVisible(false);
    }
  }

  /** Defines movement */
  public void update() {
    int newY = getY() + speedY;
    setPosition(getX() + offsetX, newY);
    if (newY + this.height < ObstacleSprite.THRESHOLD_LOW) {
      setVisible(false);
      frame = -1;
    }
  }
}

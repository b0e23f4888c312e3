import javax.microedition.lcdui.Image;

/**
 * <p>Title: GateSprite.java</p>
 * <p>Description: Sprite with special bonus capabilities, activated when
 * collided with</p>
 */

public class GateSprite extends ObstacleSprite {

  /** Image used to visually represent the object */
  public static Image mogulImage;
  /**
   * This field hides the parent's type, which stays 6 and drives gate painting and layering.
   */
  int type;

  public GateSprite(int type) throws Exception {
    // Gates always use a 28x8 image and parent type 6, whatever the gate kind.
    super(28, 8, mogulImage, 6);
    this.type = type;
  }

  public void update() {
    super.update();
    setFrame(frame);
  }

  /**
   * Method defines actions in case of a collision wiith the main
   * player object
   */
  public void onHit() {
    Player player = GameCanvas.player;
    // Only state 0 can take a gate; the new state depends on the gate kind, 0..2.
    if (player.state == Player.STATE_0) {
      if (type == 0) {
        player.state = Player.STATE_21;
        player.stateTimer = 3;
      }
      else if (type == 1) {
        player.state = Player.STATE_22;
        player.stateTimer = 3;
      }
      else if (type == 2) {
        player.state = Player.STATE_23;
        player.stateTimer = 3;
      }
    }
  }
}

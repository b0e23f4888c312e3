import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * <p>Title: SpriteManager.java </p>
 * <p>Description: Manages all of the sprites that are associated with
 * the current player track including their movements</p>
 */

public class SpriteManager {

  /** Vector of sprites associated with the current track */
  public static Vector sprites = new Vector(10);
  private static ObstacleSprite current;
  public static ObstacleSprite lastSprite;

  /**
   * Method creates and spawns a new sprite object in the specified
   * column using the object type passed in (Look at ObstacleSprite for
   * more details)
   *
   * @param type int
   * @param column int
   * @throws Exception
   */
  public static void spawn(int type, int column) throws Exception {
    // Every code gets a sprite, since the default builds a type 0 obstacle, so the null check
    // below never skips.
    ObstacleSprite sprite = null;
    switch (type) {
      case 0: {
        sprite = new ObstacleSprite(0);
        break;
      }
      case 1: {
        sprite = new ObstacleSprite(1);
        break;
      }
      case 2: {
        sprite = new ObstacleSprite(2);
        break;
      }
      case 3: {
        sprite = new ObstacleSprite(3);
        break;
      }
      case 4: {
        sprite = new ObstacleSprite(4);
        break;
      }
      case 5: {
        sprite = new ObstacleSprite(5);
        break;
      }
      case 6:
      case 7:
      case 8: {
        // Codes 6..8 map to gate kinds 0..2.
        sprite = new GateSprite(type - 6);
        break;
      }

      case 9:
      case 10:
      case 13:
      case 25: {
        // Codes 9, 10, 13 and 25 share the same obstacle image.
        sprite = new ObstacleSprite(10);
        break;
      }
      case 17:
      case 18: {
        sprite = new BonusSprite();
        break;
      }
      case 15: {
        // Looping obstacles toggle frames every 11 updates.
        sprite = new ObstacleSprite(11, true, 10);
        break;
      }
      case 16: {
        sprite = new ObstacleSprite(12, true, 10);
        break;
      }
      case 14: {
        sprite = new SwayingSprite();
        break;
      }
      case 11:
      case 12: {
        // Codes 11 and 12 map to coin kinds 0 and 1.
        sprite = new CoinSprite(type - 11);
        break;
      }
      case 19:
      case 20: {
        sprite = new ObstacleSprite(8);
        break;
      }
      case 21: {
        sprite = new Pickup(0);
        break;
      }
      case 22: {
        // lastSprite is read by LevelLoader.tick to detect the level end; it stays null until a
        // code 22 spawns.
        lastSprite = new Pickup(1);
        sprite = lastSprite;
        break;
      }
      case 23: {
        sprite = new ObstacleSprite(6);
        break;
      }
      case 24: {
        sprite = new ObstacleSprite(7);
        break;
      }
      case 26:
      case 27: {
        sprite = new ObstacleSprite(0);
        break;
      }
      case 28:
      case 29: {
        sprite = new ObstacleSprite(1);
        break;
      }
      default: {
        sprite = new ObstacleSprite(0);
        break;
      }
    }
    if (sprite != null) {
      sprite.spawn(column);
      sprites.addElement(sprite);
    }
  }

  /**
   * Method removes all of the sprite objects currently contained in the
   * vector and sets the vector size to zero
   */
  public static void clear() {
    sprites.removeAllElements();
    // setSize(0) repeats the clearing already done by removeAllElements.
    sprites.setSize(0);
  }

  /**
   * Updates the movement of all the sprites controlled by this object
   */
  public static void updateAll() {
    for (int i = 0; i < sprites.size(); i++) {
      ObstacleSprite sprite = (ObstacleSprite)sprites.elementAt(i);
      if (sprite.isVisible()) {
        sprite.update();
        if (sprite.collidesWith(GameCanvas.player)) {
          // Hits are ignored while the player state is in 13..20.
          if (GameCanvas.player.state < Player.STATE_13 ||
              GameCanvas.player.state > Player.STATE_20) {
            sprite.onHit();
          }
        }
      }
    }
  }

  /**
   * Synchrionize the x-coordinate of the sprites with the surrounding
   * game environment
   * @param offset int value to sync by
   */
  public static void scrollAll(int offset) {
    for (int i = 0; i < sprites.size(); i++) {
      current = (ObstacleSprite)sprites.elementAt(i);
      // Writes x directly, so collision bounds follow only through the Sprite's own use of x.
      current.x += offset;
    }
  }

  /**
   * Resets the properties of all sprites currently contained in the sprites
   * vector. This method makes all of the sprites invisible
   */
  public static void resetAll() {
    for (int i = 0; i < sprites.size(); i++) {
      current = (ObstacleSprite)sprites.elementAt(i);
      current.setVisible(false);
    }
  }

  /**
   * Removes all sprites that are shon up as invisible from the vector
   * of this instance
   */
  public static void removeDead() {
    // Iterates backwards so removals do not skip the following element.
    for (int i = sprites.size() - 1; i >= 0; i--) {
      current = (ObstacleSprite)sprites.elementAt(i);
      if (!current.isVisible()) {
        sprites.removeElement(current);
      }
    }
  }

  /**
   * Handles sprite painting onto a graphics object
   * @param g Graphics graphics object to which the objects will be painted onto
   * @param foreground boolean whether this is the pass drawn over the player
   */
  public static void paintAll(Graphics g, boolean foreground) {
    for (int i = 0; i < sprites.size(); i++) {
      current = (ObstacleSprite)sprites.elementAt(i);

      // these types are drawn only in the pass below the player
      if ( (current.type >= 6 && current.type <= 8) ||
          (current.type == 17) || (current.type == 18) ||
          (current.type == 11) || (current.type == 12)
          || (current.type == 19) ||
          (current.type == 20)) {

        if (foreground)
          continue;
      }
      current.paint(g);
    }
  }
}

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * <p>Title: LevelLoader.java</p>
 * <p>Description: Handles the parsing of data from level data files</p>
 */

public class LevelLoader {


  /**
   * The following code will be used to denote the type of sprite object that
   * should be associated with that code. These are the codes that will be
   * used by the LevelLoader class to denote the type of sprite to load into
   * the game track.
   */

  public static int levelIndex;
  public static final String[] levelNames = new String[] {
      "Val Thorens", "Kranjska gora", "Lillehammer", "Nagano", "Salt Lake City"};

  /**
   * Level numbers run 1..5 and map to /l1.bin .. /l5.bin and levelNames[0..4].
   */
  private static int maxLevel = 5;

  public final static byte CODE_NONE = -1; // no sprite
  public final static byte CODE_0 = 0;
  public final static byte CODE_1 = 1;
  public final static byte CODE_2 = 2;
  public final static byte CODE_3 = 3;
  public final static byte CODE_4 = 4;
  public final static byte CODE_5 = 5;
  public final static byte CODE_6 = 6; // gate
  public final static byte CODE_7 = 7; // gate
  public final static byte CODE_8 = 8; // gate
  public final static byte CODE_9 = 9;
  public final static byte CODE_10 = 10;
  public final static byte CODE_11 = 11; // coin
  public final static byte CODE_12 = 12; // coin
  public final static byte CODE_13 = 13;
  public final static byte CODE_14 = 14; // swaying object
  public final static byte CODE_15 = 15; // animated obstacle
  public final static byte CODE_16 = 16; // animated obstacle
  public final static byte CODE_17 = 17; // bonus
  public final static byte CODE_18 = 18; // bonus
  public final static byte CODE_19 = 19;
  public final static byte CODE_20 = 20;
  public final static byte CODE_21 = 21; // pickup
  public final static byte CODE_22 = 22; // pickup marking the end of the level
  public final static byte CODE_23 = 23;
  public final static byte CODE_24 = 24;
  public final static byte CODE_25 = 25;
  public final static byte CODE_26 = 26;
  public final static byte CODE_27 = 27;
  public final static byte CODE_28 = 28;
  public final static byte CODE_29 = 29;

  int columns;
  int rows;
  int currentRow;
  int tickCounter;
  String levelName;
  String levelLabel;
  boolean levelChanged;

  static byte[] levelData;

  public LevelLoader() {
    levelIndex = 1;
    levelChanged = true;
    reset(true);
  }

  /**
   * Resets the row position of the current level
   * @param forced boolean also resets the level index to the first level
   */
  public void reset(boolean forced) {
    if (forced) levelIndex = 1;
    currentRow = 0;
    // Starting at 11 makes the first tick spawn row 0 at once.
    tickCounter = 11;
  }

  /**
   * Advances the level by one tick, spawning the next row of sprites
   * @throws Exception
   */
  public synchronized void tick() throws Exception {
    SpriteManager.removeDead(); // remove invisible sprites from Vector
    // Rows spawn every 12 ticks: one tick resets the counter and 11 increment it.
    if (tickCounter > 10) { // wait 10 ticks
      tickCounter = 0;
      if (currentRow < rows) {
        for (int i = 0; i < columns; i++) { // spawn row
          // Level data is stored row-major, e.g. with 5 columns row 2 column 3 is byte 13.
          byte code = levelData[currentRow * columns + i]; // pick info
          // Negative codes mean an empty cell.
          if (code > -1) { // not CODE_NONE
            SpriteManager.spawn(code, i);
          }
        }
        currentRow++; // next row
      }
      else if (SpriteManager.lastSprite.getY() < GameCanvas.player.getY()) {
        levelChanged = true;
        levelIndex++;
        // levelIndex stops at the last level, so finishing level 5 replays it.
        if (levelIndex > maxLevel) {
          levelIndex = maxLevel;
        }
      }
    }
    else {
      tickCounter++; // addTime
    }
  }

  public void loadLevel() throws Exception {
    levelData = null;
    System.gc();
    // Reads the header bytes for columns and rows, then columns * rows cell bytes.
    InputStream is = (new Object()).getClass().getResourceAsStream("/l" +
        levelIndex + ".bin");
    DataInputStream dis = new DataInputStream(is);
    columns = dis.readByte();
    rows = dis.readByte();
    levelData = new byte[columns * rows];
    // readFully keeps reading until every cell byte is in.
    dis.readFully(levelData, 0, columns * rows);
    dis.close();
    is = null;
    dis = null;
    System.gc();
    levelName = levelNames[levelIndex - 1];
  }

}

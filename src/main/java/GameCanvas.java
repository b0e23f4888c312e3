import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>Title: GameCanvas.java</p>
 * <p>Description: The canvas used by <code>Game</code> to draw all of the
 * graphics on the device's screen</p>
 */

public class GameCanvas extends FullCanvas implements CommandListener {

  /** Delay between game frames in milliseconds */
  private static int FRAME_DELAY = 60;

  /** Reference to the main player object */
  public static Player player;

  /** Reference to a LevelLoader object which contians all of the track data */
  public static LevelLoader level;

  /** Used to keep track of keys pressed */
  public static int key;

  /** Scrolling background drawn behind the track */
  public static ScrollingBackground scene;

  /**
   * Kept as a reference for the currently shown screen sprite.
   */
  public static Sprite currentScreen;

  /** Reference to the object that contains menu form */
  private MenuForm menu;

  /** Reference to the main game object */
  private Game game;

  /** Reference to the game loop thread */
  public GameLoop loop;

  /** Width of the screen on the device */
  public static int screenWidth;

  /** Height of the screen on the device */
  public static int screenHeight;

  /** Game mode */
  public static int mode;

  /**
   * trackSpeed also sets the spawn column spacing in the obstacle spawn methods.
   */
  public static int scrollOffset;
  public static int trackSpeed;

  /** Keeps track of the current y-axis position of the player track */
  public static int trackY;

  /**
   * The following values are used to determine whether their
   * associated banners/labels are to be drawn to the screen of the
   * device.
   */
  public static boolean showTopBanner = false;
  public static boolean showWarningBanner = false;
  public static boolean showLabel = false;
  public static boolean showScoreBanner = false;
  public static boolean showAlertLabel = false;

  /** Points just won, shown in the score banner */
  public static int pointsWon = 0;

  /** Time by which the banner should be shown */
  public static int bannerTimer;

  /** Set while the splash logo is to be painted */
  boolean firstPaint = true;

  /**
   * Set when the menu is shown while a game is still in progress
   */
  public boolean gameInProgress = false;

  /** Font used to display text while drawing labels on the canvas */
  Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
                                Font.STYLE_BOLD, Font.SIZE_SMALL);
  Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL,
                                Font.STYLE_PLAIN, Font.SIZE_LARGE);

  /**
   * Creates the GameCanvas object using arguments passed in
   * @param game Game
   * @param menu MenuForm
   */
  public GameCanvas(Game game, MenuForm menu) {
    this.game = game;
    this.menu = menu;
    screenWidth = getWidth();
    screenHeight = getHeight();
    mode = 0;
    trackSpeed = 200;
    scrollOffset = 0;
    trackY = screenHeight;
    // player must already be assigned before this canvas is built, or this line throws.
    player.score = 0;
    level = new LevelLoader();
    loop = new GameLoop(this);
    // The loop starts paused and waits on itself after the splash screen until resume is called.
    loop.setPriority(10);
    loop.start();
  }

  /**
   * Method introduces functionality to key presses
   * @param keyCode int
   */
  public void keyPressed(int keyCode) {
    // Negative codes are device soft and arrow key codes handled beside the numeric keys.
    if (keyCode == Canvas.KEY_NUM4 || keyCode == -3) {
      key = Player.KEY_LEFT;
    }
    else if (keyCode == Canvas.KEY_NUM6 || keyCode == -4) {
      key = Player.KEY_RIGHT;
    }
    else if (keyCode == Canvas.KEY_NUM2 || keyCode == -1) {
      key = Player.KEY_FIRE;
    }
    else if (keyCode == Canvas.KEY_NUM8 || keyCode == -2) {
      key = Player.KEY_DOWN;
    }
    else if (keyCode == Canvas.KEY_STAR) {
      showTopBanner = !showTopBanner;
    }
    else if (keyCode == Canvas.KEY_POUND) {
      showTopBanner = false;
    }
    else if (keyCode == -6) {
      if (loop.paused)
        loop.resume();
      else
        loop.suspend();
    }

    // Pressing -7 opens the menu; a game is still in progress while boards remain.
    if (keyCode == -7) {
      if (player.boards > 0)
        this.gameInProgress = true;
      else
        this.gameInProgress = false;
      this.menu.showMenu();
    }
    // Input is also handled every loop tick while a key stays down.
    player.handleInput();
  }

  /**
   * Defines actions that are to be carried out a key
   * is released
   * @param keyCode int
   */
  public void keyReleased(int keyCode) {
    key = 0;
  }

  /**
   * Method handles commands issued by user
   * @param c Command
   * @param d Displayble
   */
  public void commandAction(Command c, Displayable d) {}

  /**
   * Method draws all of the required elements to the screen
   * @param g Graphics
   */
  public void paint(Graphics g) {
    if (firstPaint) {
      // Splash colour packed as 0xRRGGBB, here red 51, green 102, blue 204.
      g.setColor(51 << 16 | 102 << 8 | 204);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.drawImage(MenuForm.logoImage, 0, 10, Graphics.LEFT | Graphics.TOP);
      firstPaint = false;
      return;
    }
    g.setColor(255 << 16 | 255 << 8 | 255);
    g.setFont(smallFont);
    g.fillRect(0, 0, getWidth(), getHeight());
    scene.paint(g);
    // Sprites are painted in two passes so gates, coins and bonuses stay behind the player and the
    // rest in front.
    SpriteManager.paintAll(g, false);
    player.paint(g);
    SpriteManager.paintAll(g, true);
    if (showTopBanner) {
      drawTopBanner(g);
    }
    if (showScoreBanner) {
      drawScoreBanner(g);
    }
    if (showWarningBanner) {
      drawWarningBanner(g);
    }
    g.setColor(128);
    g.drawString(String.valueOf(player.score), 42, 56, Graphics.TOP | Graphics.LEFT);
    // One board icon per remaining life, 5 pixels apart.
    for (int i = 0; i < player.boards; i++) {
      g.drawImage(Game.imageBoard, 5 + i * 5, 55, Graphics.TOP | Graphics.LEFT);
    }
    for (int i = 0; i < player.missedGates; i++) {
      g.drawImage(Game.imageGate, 80 + i * 5, 56, Graphics.TOP | Graphics.LEFT);
    }
    if (showLabel) {
      drawLabel(g, Resources.getText(Resources.textKey20), false);
    }
    if (showAlertLabel) {
      drawLabel(g, Resources.getText(Resources.textKey21), true);
    }
  }

  /**
   * Method draws the top banner to the screen
   * @param g Graphics
   */
  private void drawTopBanner(Graphics g) {
    g.setColor(255 << 16 | 255 << 8 | 255);
    g.fillRect(0, 0, screenWidth, 12);
    g.setColor(0, 0, 0);
    g.drawRect(0, 0, screenWidth - 1, 12);
    int textWidth = smallFont.stringWidth(level.levelName);
    int nameX = getWidth() / 2 - textWidth / 2;
    g.drawString(level.levelName, nameX, 2, Graphics.TOP | Graphics.LEFT);
    // The banner shows for about 22 paints, sharing bannerTimer with the other banners.
    if (bannerTimer > 20) {
      showTopBanner = false;
      bannerTimer = 0;
    }
    else {
      bannerTimer++;
    }
  }

  /**
   * Method draws a warning banner to the canvas
   * @param g Graphics
   */
  private void drawWarningBanner(Graphics g) {
    g.setColor(255 << 16 | 255 << 8 | 255);
    g.fillRect(0, 0, screenWidth, 12);
    g.setColor(0, 0, 0);
    g.drawRect(0, 0, screenWidth - 1, 12);
    // Skipping every third paint makes the warning text blink.
    if (bannerTimer % 3 != 0) {
      g.setColor(255 << 16 | 0 << 8 | 0);
      g.drawString(Resources.getText(Resources.textKey22), 10, 2, Graphics.TOP | Graphics.LEFT);
    }
    if (bannerTimer > 20) {
      showWarningBanner = false;
      bannerTimer = 0;
    }
    else {
      bannerTimer++;
    }
  }

  /**
   * Method draws the score banner to the screen
   * @param g Graphics
   */
  private void drawScoreBanner(Graphics g) {
    g.setColor(255 << 16 | 255 << 8 | 255);
    g.fillRect(0, 0, screenWidth, 12);
    g.setColor(0, 0, 0);
    g.drawRect(0, 0, screenWidth - 1, 12);
    g.drawString(Resources.getText(Resources.textKey23) + Integer.toString(pointsWon), 10, 2,
                 Graphics.TOP | Graphics.LEFT);
    if (bannerTimer > 20) {
      showScoreBanner = false;
      bannerTimer = 0;
    }
    else {
      bannerTimer++;
    }
  }

  /**
   * Method draws a text label to the canvas
   * @param g Graphics
   * @param str the string that will be dawn in the label
   * @param large whether or not to use the "big" font when drawing the text
   * to the screen
   */
  private void drawLabel(Graphics g, String str, boolean large) {
    int stringWidth;
    Font fnt;
    if (large) {
      fnt = largeFont;
      g.setColor(255 << 16 | 255 << 8 | 255);
      g.fillRect(0, 23, screenWidth, 15);
      g.setColor(0 << 16 | 0 << 8 | 255);
      g.drawRect(0, 23, screenWidth - 1, 15);
    }
    else {
      g.setColor(255 << 16 | 255 << 8 | 255);
      g.fillRect(0, 23, screenWidth, 12);
      g.setColor(0 << 16 | 0 << 8 | 255);
      g.drawRect(0, 23, screenWidth - 1, 12);
      fnt = smallFont;
    }

    g.setFont(fnt);
    stringWidth = fnt.stringWidth(str);
    int nameX = getWidth() / 2 - stringWidth / 2;
    g.drawString(str, nameX, 25, Graphics.TOP | Graphics.LEFT);
    // Labels are one-shot: each is cleared as soon as it is drawn once.
    showLabel = false;
    showAlertLabel = false;
    bannerTimer = 0;
  }

  /**
   * Preforms set of actions that need to queued when this object
   * appears on the display screen
   */
  protected void showNotify() {}

  /**
   * Preforms set of actions that need to queued when this object
   * hides from the display screen
   */
  protected void hideNotify() {
    // Hiding the canvas always pauses the loop; the menu is reopened only if a game was in
    // progress.
    loop.suspend();
    if (player.boards > 0) {
      gameInProgress = true;
      Game.intro.showMenu();
    }
    else
      gameInProgress = false;
  }

  /**
   * Restarts the current level, reloading its data
   * @param clearScore boolean whether or not to clear the players
   * score or not
   */
  public void restart(boolean clearScore) {
    try {
      showLabel = false;
      showScoreBanner = false;
      showWarningBanner = false;
      showAlertLabel = false;
      showTopBanner = true;

      // Sprites are cleared before the level reloads so none from the old level remain.
      SpriteManager.clear();
      if (clearScore) {
        player.score = 0;
      }
      level.loadLevel();
      level.reset(clearScore);
      bannerTimer = 0;
      scene.reset();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    SpriteManager.resetAll();
    player.reset(clearScore);
    // Cleared last so the loop does not restart the level again.
    level.levelChanged = false;
  }

  /**
   * Suspends the main game playing thread
   */
  public void pauseLoop() {
    loop.suspend();
  }

  /**
   * Resume the main game playing thread
   */
  public void resumeLoop() {
    loop.resume();
  }

  /**
   * <p> Title: GameLoop  </p>
   * <p> Description:
   * Represents the main game thread and handles and controls the
   * major game events
   * </p>
   */
  public static class GameLoop extends Thread {
    /**
     * Flag indicating whether the main thread is paused or not
     */
    public boolean paused;

    /**
     * Reference to canvas object that owns this thread
     */
    private final GameCanvas canvas;

    /**
     * Creates the GameLoop object using an argument passed in
     * @param canvas GameCanvas -- canvas object that owns this class
     */
    public GameLoop(GameCanvas canvas) {
      this.canvas = canvas;
      // Starts paused so the loop blocks until the menu starts a game.
      this.paused = true;
    }

    /**
     * Resume this class and mark it as un-paused
     */
    public synchronized void resume() {
      // Synchronized because notify needs the monitor the loop waits on.
      paused = false;
      notify();
    }

    /**
     * Suspend this class and mark it as paused
     */
    public void suspend() {
      // Takes effect only when the loop next checks paused at the top of a tick.
      paused = true;
    }

    /**
     * Method preforms all of the main game thread actions
     */
    public void run() {
      canvas.firstPaint = true;
      canvas.repaint();
      canvas.serviceRepaints();

      try {
        sleep(3000);
        Game.display.setCurrent(Game.intro);
        synchronized (this) {
          // Blocks after the splash until the first resume call.
          wait();
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      while (true) {

        // No boards left ends the game, shows the alert, resets to level 1 and waits for the score
        // form to resume the loop.
        if (player.boards <= 0) {
          showAlertLabel = true;
          level.levelIndex = 1;
          canvas.repaint();
          canvas.serviceRepaints();
          try {
            sleep(3000);
          }
          catch (Exception ex) {
          }

          if (player.score < 0) {
            player.score = 0;
          }
          ScoreForm scoreForm;
          // A zero score is never offered a high score entry.
          if ( (player.score > 0) &&
              (HighScores.qualifies(player.score))) {
            scoreForm = new ScoreForm(canvas.game, canvas.menu,
                                      Resources.getText(Resources.textKey4),
                                      0);
          }
          else {
            scoreForm = new ScoreForm(canvas.game, canvas.menu,
                                      Resources.getText(Resources.textKey21),
                                      2);
          }
          Game.display.setCurrent(scoreForm);
          synchronized (this) {
            try {
              wait();
            }
            catch (Exception ex) {
            }
          }
          continue;
        }
        synchronized (this) {
          if (paused) {
            try {
              wait();
            }
            catch (InterruptedException e) {}
          }
        }
        if (level.levelChanged) {
          showLabel = true;
          canvas.repaint();
          canvas.serviceRepaints();
          // restart clears levelChanged, so the new level is loaded only once.
          canvas.restart(false);
          try {
            sleep(3000);
          }
          catch (Exception ex) {
          }
          if (Resources.soundEnabled) {
            Resources.playSound(Resources.begin);
          }
          continue;
        }
        try {
          level.tick();
          // sprites stand still while the player is in state 13
          if (player.state != Player.STATE_13) {
            SpriteManager.updateAll();
          }
          player.update();
          if (key != 0) {
            player.handleInput();
          }
          canvas.repaint();
          canvas.serviceRepaints();
          sleep(GameCanvas.FRAME_DELAY);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }
}

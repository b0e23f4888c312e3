import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

/**
 * <p>Title: MenuForm.java</p>
 * <p>Description: The main menu form, showing the game logo and the
 * commands of the game.</p>
 */

public class MenuForm extends Form implements CommandListener {

  /** Reference to main game object*/
  private Game game;

  /**
   * The following are all of the commands that the user may issue to the
   * application from the starting menu
   */
  private Command startCommand;
  private Command levelCommand;
  private Command helpCommand;
  private Command aboutCommand;
  private Command exitCommand;
  private Command soundCommand;
  private Command resumeCommand;

  /** The logo image displayed when the game loads */
  public static Image logoImage;

  /** Banner image */
  public static Image bannerImage;

  /** Constructor */
  public MenuForm(Game game) {
    super("");
    this.game = game;
  }

  /**
   * Method builds this form, adding all of the required commands, images, etc.,
   * to it.
   */
  public void build() {
    this.setTitle("BoarderFun");
    append(logoImage);
    startCommand = new Command(Resources.getText(Resources.textKey8), Command.SCREEN, 1);
    resumeCommand = new Command(Resources.getText(Resources.textKey17), Command.SCREEN, 2);
    levelCommand = new Command(Resources.getText(Resources.textKey4), Command.SCREEN, 3);
    helpCommand = new Command(Resources.getText(Resources.textKey10), Command.SCREEN, 4);
    aboutCommand = new Command(Resources.getText(Resources.textKey7), Command.SCREEN, 5);
    soundCommand = new Command(Resources.getText(Resources.textKey15), Command.SCREEN, 6);
    exitCommand = new Command(Resources.getText(Resources.textKey9), Command.EXIT, 7);
    addCommand(startCommand);
    addCommand(levelCommand);
    addCommand(helpCommand);
    addCommand(aboutCommand);
    addCommand(exitCommand);
    addCommand(soundCommand);
    setCommandListener(this);
  }

  /**
   * Shows this menu with the resume command added
   */
  public void showMenu() {
    // The resume command is added each time the menu is shown during a game and removed on start.
    addCommand(resumeCommand);
    Game.display.setCurrent(this);
  }

  /**
   * Method handles user decisions for commands features at the main menu
   * screen
   * @param c Command the command currently selected by the user
   * @param s Displayable the Form to display on the screen
   */
  public void commandAction(Command c, Displayable s) {
    System.gc();
    if (c.equals(startCommand)) {
      removeCommand(resumeCommand);
      // During a game, start only returns to the canvas without restarting.
      if (!Game.canvas.gameInProgress) {
        Game.canvas.restart(true);
        Game.display.setCurrent(Game.canvas);
        if (Resources.soundEnabled) {
          Resources.playSound(Resources.begin);
        }
        Game.canvas.resumeLoop();
      }
      else {
        Game.display.setCurrent(Game.canvas);
        Game.canvas.resumeLoop();
      }
    }
    else if (c.equals(resumeCommand)) {
      // Like start, resume restarts with a cleared score only when no game is in progress.
      if (!Game.canvas.gameInProgress) {
        Game.canvas.restart(true);
      }
      Game.display.setCurrent(Game.canvas);
      if (Resources.soundEnabled) {
        Resources.playSound(Resources.begin);
      }
      Game.canvas.resumeLoop();
    }
    else if (c.equals(levelCommand)) {
      // Mode 1 is passed to the score form for the level selection view.
      ScoreForm scoreForm = new ScoreForm(game, this,
                                          Resources.getText(Resources.textKey4),
                                          1);
      Game.display.setCurrent(scoreForm);
    }
    else if (c.equals(soundCommand)) {
      // The flag is checked before every playSound call, so toggling takes effect immediately.
      Resources.soundEnabled = !Resources.soundEnabled;
    }
    else if (c.equals(helpCommand)) {
      System.gc();
      // Buffer sized up front for the joined help text; it grows if longer.
      StringBuffer stringBuffer = new StringBuffer(300);
      stringBuffer.append(Resources.getText(Resources.textKey14)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey0)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey1)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey2)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey3)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey19)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey26)).append("\n");
      stringBuffer.append(Resources.getText(Resources.textKey27)).append("\n\n");
      stringBuffer.append(Resources.getText(Resources.textKey18)).append("\n");
      Alert helpAlert = new Alert(Resources.getText(Resources.textKey10),
                                  stringBuffer.toString(), null, null);
      helpAlert.setTimeout(Alert.FOREVER);
      // The alert stays until dismissed, then this menu returns.
      Game.display.setCurrent(helpAlert, this);
    }
    else if (c.equals(aboutCommand)) {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append("BoarderFun\n");
      stringBuffer.append("Version: 1.04.4\n");
      stringBuffer.append("Copyright by: Snowfield Studio");
      Alert aboutAlert = new Alert(Resources.getText(Resources.textKey7),
                                   stringBuffer.toString(), null, null);
      aboutAlert.setTimeout(Alert.FOREVER);
      Game.display.setCurrent(aboutAlert, this);
    }
    else if (c.equals(exitCommand)) {
      game.exit();
    }
  }
}

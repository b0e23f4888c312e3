/*
 * Score screen with two modes. Type 0 shows the player's score and a name field; its start command
 * saves the score through HighScores and turns the form into the list view. Any other type shows
 * the high score list, and type 2 also shows the current score above it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ScoreForm extends Form implements CommandListener 
{
 private Game game;
 private Form backForm;
 private Command cmdStart = new Command(Resources.getText(Resources.start), Command.SCREEN, 1);
 private Command cmdBack = new Command(Resources.getText(Resources.back), Command.BACK, 1);
 private Command cmdExit = new Command(Resources.getText(Resources.exit), Command.BACK, 1);

 private TextField nameField;

 public ScoreForm(Game game, Form backForm, String title, int type)
 {
  super(title);
  this.game = game;
  this.backForm = backForm;


  nameField = null;
  if (type == 0)
  {
   append(new StringBuffer().append(Resources.getText(Resources.textKey28)).append(GameCanvas.player.score).toString());

   // The field starts as a single space, which is saved as the name if the player types nothing.
   nameField = new TextField(Resources.getText(Resources.textKey29), " ", 10, TextField.ANY);
   append(nameField);

   addCommand(cmdStart);
   addCommand(cmdBack);
  }
  else
  {
   if (type == 2)
    {
    append(new StringBuffer().append(Resources.getText(Resources.textKey5)).append(": ").append(GameCanvas.player.score).append("\n\r").toString());
    }
   append(HighScores.toText().toString());
   addCommand(cmdExit);
  }

  setCommandListener(this);
 }
 public void commandAction(Command command, Displayable screen)
 {

  if (command == cmdStart)
  {
   HighScores.add(nameField.getString(),  GameCanvas.player.score);
   removeCommand(cmdStart);
   removeCommand(cmdBack);
   addCommand(cmdExit);
   // Item 1 is removed before item 0 so that index 0 still refers to the score line.
   delete(1);
   delete(0);
   append(HighScores.toText().toString());
  }

  if (command == cmdBack)
   Game.display.setCurrent(backForm);

  if (command == cmdExit)
   Game.display.setCurrent(backForm);
  // Runs for every command, including the start command that keeps this form on screen.
  game.dispose(this);
 }
}

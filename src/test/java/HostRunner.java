import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class inside the phone's runtime: MicroEmulator starts Game headless, with its
 * record stores in memory, and the test class is loaded by the MIDlet's own class loader, so that
 * both see the same game and the game reads its resources as on the phone.
 */
public class HostRunner extends BlockJUnit4ClassRunner
{
	/** What the tests share with JUnit and with the host, and so take from their own loader. */
	private static final String[] SHARED = {"org.junit.Test", "org.junit.Before",
			"org.microemu.MIDletBridge", "org.microemu.MIDletAccess", "org.microemu.DisplayAccess"};

	public HostRunner(Class test) throws Exception
	{
		super(inHost(test));
	}

	private static Class inHost(Class test) throws Exception
	{
		// Each test class starts the game again, and the MIDlet started here is the one whose
		// loader is taken next.
		Headless.main(new String[] {"--quiet", "Game"});
		MIDletClassLoader loader = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		// Otherwise the MIDlet's loader keeps its own copies. A class loaded twice is a different
		// class to JUnit and to the host, so the tests and the bridge would not match.
		for (int i = 0; i < SHARED.length; i++)
			loader.disableClassPreporcessing(SHARED[i]);
		// The test class is then loaded beside the game, so it links to the same game classes that
		// are running.
		loader.addClassURL(test.getName());
		return loader.loadClass(test.getName());
	}

	/** Waits up to ten seconds for the display to show a screen of that class, and returns it. */
	public static Displayable await(Class screen) throws InterruptedException
	{
		// 200 tries of 50 ms give the ten seconds. On timeout the current screen is still
		// returned, so the caller's cast or assertion fails.
		for (int i = 0; i < 200 && !screen.isInstance(Game.display.getCurrent()); i++)
			Thread.sleep(50);
		return Game.display.getCurrent();
	}

	/** The commands that the screen offers, as the phone's menu lists them. */
	private static Vector commands(Displayable screen) throws Exception
	{
		// Displayable declares getCommands but lcdui offers no public list of commands, so it is
		// reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		return (Vector) commands.invoke(screen);
	}

	/** The labels of the commands that the screen offers. */
	public static Vector labels(Displayable screen) throws Exception
	{
		Vector labels = new Vector();
		for (Object c : commands(screen))
			labels.addElement(((Command) c).getLabel());
		return labels;
	}

	/** Picks the command of that label on the screen, as the phone passes it on. */
	public static void pick(Displayable screen, String label) throws Exception
	{
		for (Object c : commands(screen))
			if (((Command) c).getLabel().equals(label))
			{
				// This goes through the display, so the screen's own command listener handles the
				// command as on the phone.
				MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess().commandAction((Command) c, screen);
				return;
			}
		// A missing label fails the test and names the screen.
		throw new AssertionError("no command " + label + " on " + screen.getTitle());
	}
}

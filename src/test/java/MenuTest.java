/*
 * Each test starts from the menu of a freshly started game and checks one command. It checks the
 * labels and their order, Help and About opening alerts with their titles and texts, Sound on/off
 * flipping Resources.soundEnabled, and High scores opening the table that Exit leaves.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start, and what the menu's Help, About, Sound and High scores do. */
@RunWith(HostRunner.class)
public class MenuTest
{
	private MenuForm menu() throws Exception
	{
		return (MenuForm) HostRunner.await(MenuForm.class);
	}

	@Test
	public void startShowsTheMenuWithItsTexts() throws Exception
	{
		MenuForm menu = menu();
		assertEquals(Arrays.asList("Start", "High scores", "Help", "About", "Sound on/off", "Exit"),
				HostRunner.labels(menu));
	}

	@Test
	public void helpAndAboutOpenTheirAlerts() throws Exception
	{
		MenuForm menu = menu();
		HostRunner.pick(menu, "Help");
		Alert help = (Alert) HostRunner.await(Alert.class);
		assertEquals("Help", help.getTitle());
		assertTrue(help.getString().startsWith("Keys:\n4/left, 6/right: steer\n"));
		assertTrue(help.getString().endsWith("\n\nFour missed gates or no boards left end the game.\n"));
		// About is picked on the menu while the Help alert shows; pick hands the command straight
		// to the display with that screen, so the current screen does not matter.
		HostRunner.pick(menu, "About");
		Alert about = (Alert) HostRunner.await(Alert.class);
		assertEquals("About", about.getTitle());
		// OK on the About alert must return to the same menu instance, not a new one.
		HostRunner.pick(about, "OK");
		assertSame(menu, HostRunner.await(MenuForm.class));
	}

	@Test
	public void soundTurnsOffAndOn() throws Exception
	{
		MenuForm menu = menu();
		HostRunner.pick(menu, "Sound on/off");
		// Sound starts enabled, so the first pick turns it off and the second turns it back on.
		assertFalse(Resources.soundEnabled);
		HostRunner.pick(menu, "Sound on/off");
		assertTrue(Resources.soundEnabled);
	}

	@Test
	public void highScoresShowTheTableAndGoBack() throws Exception
	{
		MenuForm menu = menu();
		HostRunner.pick(menu, "High scores");
		ScoreForm table = (ScoreForm) HostRunner.await(ScoreForm.class);
		assertEquals("High scores", table.getTitle());
		HostRunner.pick(table, "Exit");
		assertSame(menu, HostRunner.await(MenuForm.class));
	}
}

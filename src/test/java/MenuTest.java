import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Start, help, about, sound and the high-score table, from the menu. */
@RunWith(HostRunner.class)
public class MenuTest
{
	private MenuForm menu() throws Exception
	{
		return (MenuForm) HostRunner.await(MenuForm.class);
	}

	@Test
	public void startShowsSplashThenMenuWithTextsOfEnglish() throws Exception
	{
		MenuForm menu = menu();
		assertEquals("BoarderFun", menu.getTitle());
		assertEquals(Arrays.asList("Start", "High scores", "Help", "About", "Sound on/off", "Exit"),
				HostRunner.labels(menu));
	}
}

/*
 * Checks that picking the menu's Exit ends the game: afterwards MIDletBridge no longer reports the
 * same MIDlet as current.
 */
import static org.junit.Assert.*;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;

@RunWith(HostRunner.class)
public class ExitTest
{
	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		MIDlet game = MIDletBridge.getCurrentMIDlet();
		HostRunner.pick(HostRunner.await(MenuForm.class), "Exit");
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}

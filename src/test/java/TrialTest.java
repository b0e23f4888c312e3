/*
 * Checks the trial lock in record store baza1. The first start writes a flag of 0 to record 1 and
 * the start time to record 2. Once that time is moved back 31 days, the next startApp shows an
 * Error form, keeps the menu and sets the flag to 1.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;

@RunWith(HostRunner.class)
public class TrialTest
{
	@Test
	public void firstStartRecordsItsTimeAndThirtyDaysOnTheErrorFormShows() throws Exception
	{
		MenuForm menu = (MenuForm) HostRunner.await(MenuForm.class);
		RecordStore store = RecordStore.openRecordStore("baza1", false);
		assertEquals(0, store.getRecord(1)[0]);
		byte[] time = store.getRecord(2);
		long start = 0;
		// Record 2 is read little-endian: byte 7 goes in first, and & 255 keeps negative bytes
		// from filling the high bits.
		for (int i = 7; i >= 0; i--)
			start = start << 8 | (time[i] & 255);
		assertTrue(Math.abs(System.currentTimeMillis() - start) < 60000);

		// 31 days is 2,678,400,000 ms, beyond the thirty-day trial.
		start -= 31L * 24 * 60 * 60 * 1000;
		for (int i = 0; i < 8; i++)
			time[i] = (byte) (start >> 8 * i);
		store.setRecord(2, time, 0, 8);
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();

		Displayable shown = Game.display.getCurrent();
		assertEquals("Error", shown.getTitle());
		assertEquals("The trial period has expired.", ((StringItem) ((Form) shown).get(0)).getText());
		assertSame(menu, Game.intro);
		assertEquals(1, RecordStore.openRecordStore("baza1", false).getRecord(1)[0]);
	}
}

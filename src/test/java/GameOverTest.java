/*
 * Cuts two games short by setting the running player's boards to zero. The first, scored 5,
 * qualifies, so its ScoreForm asks for a name, stores it in the TOPSCORE record store and lists
 * it. The second, scored 0, gets the Game over form with its score above the table that still
 * holds the earlier entry.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class GameOverTest
{
	private String line(ScoreForm form, int item)
	{
		return ((StringItem) form.get(item)).getText();
	}

	@Test
	public void noBoardsLeftAsksForTheNameOfAQualifyingScoreElseShowsTheFinalScore() throws Exception
	{
		HostRunner.pick(HostRunner.await(MenuForm.class), "Start");
		GameCanvas.player.score = 5;
		GameCanvas.player.boards = 0;
		ScoreForm form = (ScoreForm) HostRunner.await(ScoreForm.class);
		assertEquals("High scores", form.getTitle());
		assertEquals("New high score: 5", line(form, 0));
		((TextField) form.get(1)).setString("Zoë");
		HostRunner.pick(form, "OK");
		assertEquals("1. Zoë ... 5\n", line(form, 0));
		// The stored record reads name=score, decoded here with the platform's default charset.
		assertEquals("Zoë=5", new String(RecordStore.openRecordStore("TOPSCORE", false).getRecord(1)));

		HostRunner.pick(form, "Exit");
		HostRunner.pick(HostRunner.await(MenuForm.class), "Start");
		GameCanvas.player.boards = 0;
		form = (ScoreForm) HostRunner.await(ScoreForm.class);
		assertEquals("Game over", form.getTitle());
		assertEquals("Score: 0\n\r", line(form, 0));
		assertEquals("1. Zoë ... 5\n", line(form, 1));
	}
}

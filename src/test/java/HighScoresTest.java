/*
 * Tests HighScores on its own. Each test calls init with a record store name that no other test
 * uses, room for 5 entries and descending order, then compares the text table, whose lines read
 * rank, name, dots and score.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules of the high-score table, each on a record store of its own. */
@RunWith(HostRunner.class)
public class HighScoresTest
{
	private String table()
	{
		return HighScores.toText().toString();
	}

	@Test
	public void theBestComesFirstAndANewerEqualScoreAhead() throws Exception
	{
		HighScores.init("order", 5, HighScores.ORDER_DESCENDING);
		HighScores.add("Ann", 3);
		HighScores.add("Bob", 7);
		// Cid ties Ann at 3 but was added later, so he ranks above her.
		HighScores.add("Cid", 3);
		assertEquals("1. Bob ... 7\n2. Cid ... 3\n3. Ann ... 3\n", table());
	}

	@Test
	public void aSixthEntryDropsTheWorstFromTheListAndTheStore() throws Exception
	{
		HighScores.init("six", 5, HighScores.ORDER_DESCENDING);
		for (int i = 1; i <= 5; i++)
			HighScores.add("p" + i, i * 10);
		// With entries of 10 to 50, 9 is below the worst and fails, while 10 ties the worst and
		// qualifies.
		assertFalse(HighScores.qualifies(9));
		assertTrue(HighScores.qualifies(10));
		HighScores.add("new", 35);
		String best = "1. p5 ... 50\n2. p4 ... 40\n3. new ... 35\n4. p3 ... 30\n5. p2 ... 20\n";
		assertEquals(best, table());
		assertEquals(5, RecordStore.openRecordStore("six", false).getNumRecords());
		// A fresh init from the same store must rebuild the same five lines, so p1 is gone from
		// storage as well as from the list.
		HighScores.init("six", 5, HighScores.ORDER_DESCENDING);
		assertEquals(best, table());
	}

	@Test
	public void aNameOutsideAsciiReloadsWithItsScore() throws Exception
	{
		HighScores.init("names", 5, HighScores.ORDER_DESCENDING);
		HighScores.add("Zoë", 7);
		HighScores.init("names", 5, HighScores.ORDER_DESCENDING);
		assertEquals("1. Zoë ... 7\n", table());
	}
}

/*
 * Steps single frames by hand against level 1, reset before each test, and checks spawning,
 * steering, hits, jumps, gates, coins, pickups and the change of level. It reads the results from
 * the player's score, boards, state and offset and from the canvas's banner flags. Sprites are
 * spawned directly by level code and column. Every stepping loop has a frame cap, so a broken rule
 * fails an assertion instead of hanging.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The rules of the ride, stepped frame by frame in the order GameCanvas.GameLoop runs them, while
 * the loop itself still waits for the menu's Start.
 */
@RunWith(HostRunner.class)
public class PlayTest
{
	private Player player;

	@Before
	public void newGame() throws Exception
	{
		HostRunner.await(MenuForm.class);
		// Set before restart(true) so that each test loads the same level, which the first test
		// expects to be Val Thorens.
		LevelLoader.levelIndex = 1;
		Game.canvas.restart(true);
		player = GameCanvas.player;
		// Clears any key left by an earlier test, since frame passes input on only while key is
		// nonzero.
		GameCanvas.key = 0;
	}

	/** One frame of GameCanvas.GameLoop, after the level's tick. */
	private void frame() throws Exception
	{
		// Sprites stand still while the player is in state 13, the state the crash test waits for
		// after a hit.
		if (player.state != 13)
			SpriteManager.updateAll();
		player.update();
		if (GameCanvas.key != 0)
			player.handleInput();
	}

	/** Spawns the sprite of that level code in that column and rides until it leaves the track. */
	private void ride(int code, int column) throws Exception
	{
		SpriteManager.spawn(code, column);
		ObstacleSprite sprite = (ObstacleSprite) SpriteManager.sprites.lastElement();
		// Stops once the sprite is no longer visible, or after 200 frames.
		for (int i = 0; i < 200 && sprite.isVisible(); i++)
			frame();
	}

	private void steer(int key, int presses) throws Exception
	{
		GameCanvas.key = key;
		for (int i = 0; i < presses * 2; i++)
		{
			player.handleInput();
			player.update();
		}
	}

	@Test
	public void rowsSpawnFromTheLevelFileAtTheLoadersPace() throws Exception
	{
		assertEquals("Val Thorens", GameCanvas.level.levelName);
		GameCanvas.level.tick();
		assertEquals(1, SpriteManager.sprites.size());
		assertTrue(SpriteManager.sprites.elementAt(0) instanceof Pickup);
		for (int i = 0; i < 11; i++)
			GameCanvas.level.tick();
		// After the first row, eleven more ticks spawn nothing; the twelfth brings a row of two
		// more sprites.
		assertEquals(1, SpriteManager.sprites.size());
		GameCanvas.level.tick();
		assertEquals(3, SpriteManager.sprites.size());
	}

	@Test
	public void steeringScrollsTheTrackWithinItsLimits() throws Exception
	{
		SpriteManager.spawn(0, 4);
		ObstacleSprite tree = (ObstacleSprite) SpriteManager.sprites.lastElement();
		int x = tree.x;
		steer(Player.KEY_LEFT, 1);
		assertEquals(-5, player.offsetX);
		assertEquals(x + 4, tree.x);
		// Thirty more presses reach the left limit: offsetX stops at -90 after 18 steps of 5, and
		// the tree has moved 18 times 4, or 72, so the track scrolls only while the offset
		// changes.
		steer(Player.KEY_LEFT, 30);
		assertEquals(-90, player.offsetX);
		assertEquals(x + 18 * 4, tree.x);
		// From -90, forty steps of 5 reach the right limit of 110, and the tree moves back 40
		// times 4, or 160, ending at x minus 88.
		steer(Player.KEY_RIGHT, 60);
		assertEquals(110, player.offsetX);
		assertEquals(x - 22 * 4, tree.x);
	}

	@Test
	public void anObstacleInThePlayersWayCostsABoardAndStartsTheCrash() throws Exception
	{
		// Code 0 in column 3 passes by and leaves all three boards; in column 4 the next one
		// reaches the player.
		ride(0, 3);
		assertEquals(3, player.boards);
		SpriteManager.spawn(0, 4);
		for (int i = 0; i < 200 && player.state != 13; i++)
			frame();
		assertEquals(2, player.boards);
		assertEquals(13, player.getFrame());
	}

	private int jump(int mogul) throws Exception
	{
		int score = player.score;
		SpriteManager.spawn(mogul, 4);
		// Steps until the state reaches 21 or more, where the test presses KEY_FIRE; mogul 6 then
		// scores 1 and mogul 8 scores 3.
		for (int i = 0; i < 200 && player.state < 21; i++)
			frame();
		GameCanvas.key = Player.KEY_FIRE;
		player.handleInput();
		GameCanvas.key = 0;
		// Up to 20 frames for the player to return to state 0, by which time the banner shows the
		// points just won.
		for (int i = 0; i < 20 && player.state != 0; i++)
			frame();
		assertTrue(GameCanvas.showScoreBanner);
		assertEquals(player.score - score, GameCanvas.pointsWon);
		return player.score - score;
	}

	@Test
	public void aMogulThenUpJumpsAndScoresOneOrThreeForTheLongJump() throws Exception
	{
		assertEquals(1, jump(6));
		assertEquals(3, jump(8));
	}

	@Test
	public void aGatePassedScoresTwoAndTheFourthMissedEndsTheGame() throws Exception
	{
		ride(17, 4);
		assertEquals(2, player.score);
		assertFalse(GameCanvas.showWarningBanner);
		// Each gate ridden in column 0 is missed and costs a point: 2 minus 3 gives -1 with the
		// warning shown, and the fourth miss takes all the boards.
		for (int i = 0; i < 3; i++)
			ride(17, 0);
		assertEquals(-1, player.score);
		assertTrue(GameCanvas.showWarningBanner);
		assertEquals(3, player.boards);
		ride(17, 0);
		assertEquals(0, player.boards);
	}

	@Test
	public void aCoinCountsOnlyWhileCrouching() throws Exception
	{
		ride(11, 4);
		assertEquals(0, player.score);
		// KEY_DOWN stays set through the whole ride, so each frame calls handleInput and the coin
		// counts.
		GameCanvas.key = Player.KEY_DOWN;
		ride(11, 4);
		assertEquals(1, player.score);
	}

	@Test
	public void aPickupHitScoresTwoAndOneThatEscapesCostsAPoint() throws Exception
	{
		ride(21, 3);
		assertEquals(2, player.score);
		assertFalse(GameCanvas.showWarningBanner);
		// Code 22 in column 8 escapes: it takes 1 from the score of 2 and adds to missedGates.
		ride(22, 8);
		assertEquals(1, player.score);
		assertTrue(GameCanvas.showWarningBanner);
		assertEquals(1, player.missedGates);
	}

	private void rideToTheFinish() throws Exception
	{
		// Up to 5000 ticks, each followed by a frame, until the level reports a change; the finish
		// sprite must by then be above the player.
		for (int i = 0; i < 5000 && !GameCanvas.level.levelChanged; i++)
		{
			GameCanvas.level.tick();
			frame();
		}
		assertTrue(SpriteManager.lastSprite.getY() < player.getY());
	}

	@Test
	public void theFinishPassingThePlayerLoadsTheNextLevelAndTheLastRepeats() throws Exception
	{
		rideToTheFinish();
		assertEquals(2, LevelLoader.levelIndex);
		Game.canvas.restart(false);
		assertEquals("Kranjska gora", GameCanvas.level.levelName);
		// At level 5 the finish still sets levelChanged, but levelIndex stays at 5.
		LevelLoader.levelIndex = 5;
		Game.canvas.restart(false);
		rideToTheFinish();
		assertEquals(5, LevelLoader.levelIndex);
		assertTrue(GameCanvas.level.levelChanged);
	}
}

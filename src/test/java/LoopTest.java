/*
 * Drives the real game loop from the menu's Start and measures motion by how far the first
 * sprite's y changes in 400 ms: negative while running, zero while paused. Soft key -6 toggles
 * pause, and -7 opens the same menu, now offering Resume. Start or Resume returns to the same
 * canvas without losing the score or going back rows. A platform pause and start keep the canvas,
 * the menu and the score.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The game loop as the menu's Start runs it, and the soft keys. */
@RunWith(HostRunner.class)
public class LoopTest
{
	private int moveOfFirstSprite() throws Exception
	{
		// firstElement throws on an empty list, so callers first wait until sprites have spawned.
		Sprite sprite = (Sprite) SpriteManager.sprites.firstElement();
		int y = sprite.getY();
		Thread.sleep(400);
		return sprite.getY() - y;
	}

	@Test
	public void softKeysPauseAndOpenTheMenuWhoseStartAndResumeGoBackToTheGame() throws Exception
	{
		MenuForm menu = (MenuForm) HostRunner.await(MenuForm.class);
		HostRunner.pick(menu, "Start");
		assertSame(Game.canvas, HostRunner.await(GameCanvas.class));
		// Waits up to five seconds, 100 times 50 ms, for the level to reach row 3 so that sprites
		// are on the track.
		for (int i = 0; i < 100 && GameCanvas.level.currentRow < 3; i++)
			Thread.sleep(50);
		assertEquals(3, GameCanvas.level.currentRow);
		assertTrue(moveOfFirstSprite() < 0);

		Game.canvas.keyPressed(-6);
		Thread.sleep(200);
		assertEquals(0, moveOfFirstSprite());
		Game.canvas.keyPressed(-6);
		assertTrue(moveOfFirstSprite() < 0);

		Game.canvas.keyPressed(-7);
		assertSame(menu, HostRunner.await(MenuForm.class));
		assertTrue(HostRunner.labels(menu).contains("Resume"));
		Thread.sleep(200);
		assertEquals(0, moveOfFirstSprite());
		int row = GameCanvas.level.currentRow;
		HostRunner.pick(menu, "Start");
		assertSame(Game.canvas, HostRunner.await(GameCanvas.class));
		assertTrue(moveOfFirstSprite() < 0);
		assertTrue(GameCanvas.level.currentRow >= row);

		// The score is set by hand so the test can check that Resume keeps it rather than starting
		// over.
		GameCanvas.player.score = 7;
		Game.canvas.keyPressed(-7);
		HostRunner.pick(HostRunner.await(MenuForm.class), "Resume");
		assertEquals(7, GameCanvas.player.score);
		assertTrue(GameCanvas.level.currentRow >= row);

		GameCanvas canvas = Game.canvas;
		MIDletAccess phone = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		phone.pauseApp();
		phone.startApp();
		assertSame(canvas, Game.canvas);
		assertSame(menu, Game.intro);
		assertEquals(7, GameCanvas.player.score);
	}
}

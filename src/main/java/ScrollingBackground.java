import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ScrollingBackground.java
 * Background drawn behind the track during the game.
 */
public class ScrollingBackground extends Sprite {
    /**
     * Must be assigned before any instance is built, because the constructor reads the first
     * image.
     */
    public static Image[] images;
    private int scrollOffset;

    public ScrollingBackground() {
        super(240, 34, images[0]);        
    }

    public void scrollBy(int delta) {
        setPosition(getX() + delta, getY());
        scrollOffset = getX();
    }

    public void reset() {
        scrollOffset = 0;
        setPosition(0, 0);
        setVisible(true);
    }

    public void paint(Graphics g) {
        // Drawn twice; the second copy fills the space the scroll leaves.
        g.drawImage(images[0], scrollOffset, -15, Graphics.TOP | Graphics.LEFT);

        int x = 0;
        // A second copy sits one 240-wide frame away to cover the gap. For example, an offset of
        // 50 puts it at -190, and an offset of -30 puts it at 210.
        if (scrollOffset >= 0) {
            x = scrollOffset - 240;
        } else if (scrollOffset < 0) {
            x = scrollOffset + 240;
        }
        g.drawImage(images[0], x, -15, Graphics.TOP | Graphics.LEFT);
  
    }
    
}

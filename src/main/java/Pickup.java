/*
 * Moves a pickup each update by offsetX and speedY, with its frame set from kind on spawn. The
 * shared collected flag lets only one outcome happen: onHit adds 2 to the score, or passing
 * THRESHOLD_MID unhit reports an escape to the player.
 */
import javax.microedition.lcdui.Image;

public class Pickup extends ObstacleSprite 
{
    public static Image pickupImage;

    int kind;
    boolean collected = false;

    public Pickup(int kind) throws Exception {
        // Start and finish share one 64x24 frame size.
        super(64, 24, pickupImage, 21);
        setBounds(0, 0, 64, 24);

        this.kind = kind;
    }

    public boolean spawn(int x) {
        boolean spawned = super.spawn(x);
        
        // kind doubles as the frame index, set after super.spawn so it stays as the frame shown.
        this.setFrame(kind);
        return spawned;
    }

    public void update() {
        int y = getY() + this.speedY;

        this.setPosition(getX() + this.offsetX, y);

        // The bottom edge is taken from the new y, so the threshold checks use the position just
        // set.
        int bottom = y + this.height;

        // The bottom edge passed the upper line without a hit.
        if (bottom < ObstacleSprite.THRESHOLD_MID && !collected) 
        {
            if (Resources.soundEnabled) {
                Resources.playSound(Resources.missedgates);
            }
            GameCanvas.player.onPickupEscaped();
            // Setting collected stops the escape repeating on later updates and blocks a late
            // onHit score.
            collected = true;
        } 
        else // hidden once fully off the track
        if (bottom < ObstacleSprite.THRESHOLD_LOW) 
        {
            setVisible(false);
            this.frame = -1;
        }
    }

    public void onHit() // scoring
    {
        if (!collected) {
            if (Resources.soundEnabled) {
                // Kind 0 plays the start sound; any other kind plays the finish sound.
                if (kind == 0) {
                    Resources.playSound(Resources.bfstart);
                } else {
                    Resources.playSound(Resources.bfcilj);
                }
            }
            collected = true;
            GameCanvas.player.score += 2;
        }
    }
}

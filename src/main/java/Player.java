/*
 * Skier sprite driven by an integer state and a tick countdown. handleInput reacts to
 * GameCanvas.key only in the idle states 0 to 3 and the jump-ready states 21 to 23. update changes
 * the state only on calls where stateTimer has run down, and otherwise lowers it by one. Idle
 * states 0 to 3 cycle the frame and snap back to the start position. Other states form sequences
 * for steering, ducking, point-scoring jumps and a crash wobble, and each of these ends back in
 * state 0.
 */
import javax.microedition.lcdui.Image;

public class Player extends Sprite 
{

    public static final int STATE_COUNT = 3;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_16 = 16;
    public static final int STATE_17 = 17;
    public static final int STATE_18 = 18;
    public static final int STATE_19 = 19;
    public static final int STATE_20 = 20;
    public static final int STATE_21 = 21;
    public static final int STATE_22 = 22;
    public static final int STATE_23 = 23;
    public static final int KEY_LEFT = 101;
    public static final int KEY_RIGHT = 102;
    public static final int KEY_FIRE = 103;
    public static final int KEY_DOWN = 104;

    public static Image boarderImage;
    public int boards;
    public int score;
    public int missedGates;
    public int offsetX;
    public int bonus;
    public int state;
    public int stateTimer;
    public int startX = 36;
    public int startY = 10;


    public Player() throws Exception
    {
        // Frames are 24×24 cut from boarderImage; the collision box is only the 10×2 strip at (5,
        // 18) inside the frame.
        super(24, 24, boarderImage);
        setBounds(5, 18, 10, 2);
        boards = 0;
    }

    /**
     * Only a full reset restores three boards; score is never cleared here, so it carries across
     * partial resets.
     */
    public void reset(boolean a_full)
    {
        if (a_full)
        {
            boards = 3;
        }
        missedGates = 0;
        state = STATE_0;
        stateTimer = 0;
        setFrame(state);
        offsetX = 0;
        setPosition(startX, startY);
        setVisible(true);
    }

    public void missGate()
    {
        GameCanvas.showWarningBanner = true;
        missedGates++;
        // The fourth miss since the last reset sets boards to 0.
        if (missedGates > 3)
        	boards = 0;
    }

    public void onPickupEscaped()
    {
        // Like a missed gate: one point off, then the warning and the missed count.
        score--;
        missGate();
    }

    public void handleInput()
    {
        // Mid-jump, ducking, steering and crash states ignore keys until update returns to an
        // accepted state.
        if(!((state >= STATE_0 && state <= STATE_3) || state == STATE_21 || state == STATE_22 || state == STATE_23))
            return;
        switch (GameCanvas.key)
        {
        case KEY_LEFT:
            // Steering changes offsetX in steps of 5 while it is above -90 or below 110, and
            // scrolls the scene and every sprite 4 pixels the other way; the skier's own x is
            // unchanged.
            if (offsetX > -90)
            {
                offsetX -= 5;
                state = STATE_4;
                stateTimer = 1;
                GameCanvas.scene.scrollBy(4);
                SpriteManager.scrollAll(4);
            }
            break;

        case KEY_RIGHT:
            if(offsetX < 110)
            {
                offsetX += 5;
                state = STATE_5;
                stateTimer = 1;
                GameCanvas.scene.scrollBy(-4);
                SpriteManager.scrollAll(-4);                
            }
            break;

        case KEY_FIRE:
        // Fire starts a jump only while the jump-ready timer is still above 0; once it has run
        // out, fire just returns to idle. Each take-off lifts the sprite 15 pixels, and the
        // landing in update puts them back.
        if(stateTimer > 0)
        {
            if(state == STATE_21)
            {
                if(Resources.soundEnabled) Resources.playSound(Resources.bfskok);
                stateTimer = 3;
                state = STATE_7;
                setPosition(getX(), getY() - 15);
            } else
            if(state == STATE_22)
            {
                if(Resources.soundEnabled) Resources.playSound(Resources.bfskok);
                stateTimer = 3;
                state = STATE_8;
                setPosition(getX(), getY() - 15);
            } else
            if(state == STATE_23)
            {
                if(Resources.soundEnabled) Resources.playSound(Resources.bfskok);
                // The big jump starts with a timer of 1 and passes through states 9 to 12 in
                // update before landing for 3 points.
                stateTimer = 1;
                state = STATE_9;
                setPosition(getX(), getY() - 15);
            }
        }
        else
        {
            state = STATE_0;
            break;
        }
        break;

        case KEY_DOWN:
            // Ducking drops the sprite 5 pixels; state 6 in update raises it back once the timer
            // of 3 has run out.
            stateTimer = 3;
            state = STATE_6;
            setPosition(getX(), getY() + 5);
            break;

        default:
            state = STATE_0;
            break;
        }

        setFrame(state);
    }
    public void update() throws Exception
    {


        // A timer of n keeps the current state for n + 1 calls: with 3, calls lower it to 2, 1 and
        // 0, and the fourth call changes state.
        if(stateTimer <= 0)
        {
            if(state == STATE_0)
            {
                state = STATE_1;
                setFrame(state);
                setPosition(startX, startY);
            }
            else
            if(state == STATE_1)
            {
                state = STATE_2;
                setFrame(state);
                setPosition(startX, startY);
            }
            else
            if(state == STATE_2)
            {
                state = STATE_3;
                setFrame(state);
                setPosition(startX, startY);
            }
            else
            if(state == STATE_3)
            {
                state = STATE_0;
                setFrame(state);
                setPosition(startX, startY);
            }
            else
            switch(state)
            {
            case STATE_4:
                state = STATE_0;              
                setFrame(state);
                break;

            case STATE_5: 
                state = STATE_0;
                setFrame(state);
                break;

            case STATE_6: 
                state = STATE_0;
                setPosition(getX(), getY() - 5);
                setFrame(state);
                break;

            case STATE_7: 
            	// Landing from a small jump restores the 15-pixel lift, shows frame 6, adds a
            	// point and sets the canvas score banner. State 18 then holds for 2 calls and
            	// state 17 for 3 calls before idle.
            	state = STATE_18;
            	setPosition(getX(), getY() + 15);
            	setFrame(6);
            	stateTimer = 1;
                score ++;
                GameCanvas.showScoreBanner = true;
                GameCanvas.pointsWon = 1;
            	break;
            case STATE_8: 
            	state = STATE_18;
            	setPosition(getX(), getY() + 15);
            	setFrame(6);
            	stateTimer = 1;
                score ++;
                GameCanvas.showScoreBanner = true;
                GameCanvas.pointsWon = 1;
            	break;
            case STATE_9: 
                if(Resources.soundEnabled) Resources.playSound(Resources.bfskok);
                state = STATE_10;
                stateTimer = 1;
                setFrame(state);
                break;

            case STATE_10: 
                state = STATE_11;
                stateTimer = 1;
                setFrame(state);
                break;

            case STATE_11: 
                state = STATE_12;
                stateTimer = 1;
                setFrame(state);
                break;

            case STATE_12:
            	state = STATE_18;
            	setPosition(getX(), getY() + 15);
            	setFrame(6);
            	stateTimer = 1;
                score += 3;
                GameCanvas.showScoreBanner = true;
                GameCanvas.pointsWon = 3;            	
            	break;


             // The crash wobble 13, 14, 15, 16, 19, 20 shifts offsetX by -3, +6, -3, -5, +10 and
             // -5, a net change of 0. It ends in idle with a timer of 10, so the idle cycle
             // pauses.
             case STATE_13:
            	if(Resources.soundEnabled) Resources.playSound(Resources.bfcrash);
            	stateTimer = 1;
            	offsetX -= 3;
            	state = STATE_14;
            	setFrame(state);
                break;

             case STATE_14:
             offsetX += 6;
             state = STATE_15;
           	 setFrame(state);
               stateTimer = 1;
               break;
             case STATE_15:
             offsetX -= 3;
           	 state = STATE_16;
        	 setFrame(state);
             stateTimer = 1;
             break;

            case STATE_16:
             	stateTimer = 1;
             	offsetX -= 5;
             	state = STATE_19;
                break;


            case STATE_17: 
                state = STATE_0;
                setFrame(state);
                break;

            case STATE_18: 
                state = STATE_17;
                stateTimer = 2;
                setFrame(state);
                break;

            case STATE_19:
            	offsetX += 10;
            	state = STATE_20;
                stateTimer = 1;
            	break;
            case STATE_20:
            	offsetX -= 5;
            	state = STATE_0;
                stateTimer = 10;
                setFrame(state);
            	break;
              case STATE_21: 
             case STATE_22: 
             case STATE_23: 
            	 // When the jump-ready timer runs out without fire, the skier moves 3 pixels right
            	 // and returns to idle.
            	 offsetX += 3;setPosition(getX() + 3, getY());
            	 state = STATE_0;
            	 break;
            }
        } else
        {
            stateTimer--;
        }
    }

}

/*
 * MIDlet entry point: startApp loads the localized texts and runs checkLimitations, then on the
 * first start builds every image, sound and the score table through loadResource before creating
 * the menu form and game canvas. The loaders fill static fields of the sprite, menu and canvas
 * classes, so they must finish before MenuForm and GameCanvas are constructed. checkLimitations
 * keeps a flag and a first-start time in the record store "baza1" and returns an error text once
 * the limit is reached.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Game extends MIDlet
{
	public static Display display;
	public static Image imageBoard;
	public static Image imageGate;
	public static MenuForm intro;
	public static GameCanvas canvas;

	public void startApp()
	{			
		Game.display = Display.getDisplay(this);		
		// Texts must load before checkLimitations, which takes its error message from
		// Resources.getText; a failed load is ignored.
		try {Resources.loadTexts(); } catch (Exception e) {}
		String Error = checkLimitations();
		if (Error != null)
		{
			Form Err = new Form ("Error");
			Err.append(Error);
			Game.display.setCurrent(Err);
			
			// After three seconds it returns without building the menu or canvas, so the error
			// form stays the current screen.
			try {Thread.sleep(3000);} catch (Exception e) { e.printStackTrace();}
			return;
		}
		// startApp runs again when the platform resumes the paused game; the screens built on the
		// first start stay, with the game in progress.
		if (canvas != null) return;
		loadResource();
		intro = new MenuForm(this);
		intro.build();
		canvas = new GameCanvas(this, intro);
		Game.display.setCurrent(canvas);
	}
	
	public void createBackground() throws Exception
   {
		ScrollingBackground.images = new Image[1];
		ScrollingBackground.images[0] = Image.createImage("/bg1.png");
		GameCanvas.scene = new ScrollingBackground();
   }
	
   public void createPlayer() throws Exception
   {
   	Player.boarderImage = Image.createImage("/boarder.png");
   	GameCanvas.player = new Player();
   }
   public void loadImages() throws Exception
   {
		ObstacleSprite.frames[0] = Image.createImage("/tree1.png");
		ObstacleSprite.frames[1] = Image.createImage("/tree2.png");
      ObstacleSprite.frames[2] = ObstacleSprite.frames[1];
      ObstacleSprite.frames[3] = ObstacleSprite.frames[1];
      ObstacleSprite.frames[4] = Image.createImage("/tree5.png");
      ObstacleSprite.frames[5] = Image.createImage("/tree6.png");
      ObstacleSprite.frames[6] = ObstacleSprite.frames[1];
      ObstacleSprite.frames[7] = ObstacleSprite.frames[1];
      ObstacleSprite.frames[10] = Image.createImage("/fence.png");
      ObstacleSprite.frames[11] = Image.createImage("/bear.png");
      ObstacleSprite.frames[12] = Image.createImage("/deer.png");
      BonusSprite.gatesImage = Image.createImage("/gates.png");
      Pickup.pickupImage = Image.createImage("/start.png");
      // Copies the reference loaded into frame 10 above, so this line must stay after that load.
      ObstacleSprite.frames[9] = ObstacleSprite.frames[10];
      ObstacleSprite.frames[8] = Image.createImage("/rock.png");
		GateSprite.mogulImage = Image.createImage("/mogule.png");
		CoinSprite.frames[0] = Image.createImage("/goodie.png");
		CoinSprite.frames[1] = Image.createImage("/goodie.png");
		
		SwayingSprite.skierImage = Image.createImage("/skier.png");
   }

    public void pauseApp() {}
    
    public void destroyApp(boolean unconditional) {}

    public void exit()
    {
    	destroyApp(false);
      notifyDestroyed();
    }
    public void dispose(Object o)
    {
      o = null;
      System.gc();
    }
    public void loadResource()
    {
      // A failing step skips every later load in this block, and the exception is dropped, leaving
      // those static images null.
      try
      {
        
        Resources.loadSounds();
        HighScores.init("TOPSCORE", 5, HighScores.ORDER_DESCENDING);
        
        createBackground();
		   createPlayer();
		   loadImages();
		   System.gc();
        MenuForm.logoImage = Image.createImage("/intro.png");
        MenuForm.bannerImage = Image.createImage("/tira.png");
        imageBoard  = Image.createImage("/Board.png");
        imageGate  = Image.createImage("/Gate.png");
        System.gc();
      }
      catch(Exception e) {}
    }
    /**
     * Returns null when play may go on, else the error text. Record 1 holds a one-byte flag and
     * record 2 the first start time as eight low-byte-first bytes.
     */
    public String checkLimitations()
    {
    	String message =null;
    	boolean writeRecord = true;    	
    	try
    	{
    		// When /attr.png is absent, getResourceAsStream gives null, so close throws and the
    		// check returns null without opening the record store.
    		Object o = new Object();
    		o.getClass().getResourceAsStream("/attr.png").close();
    		o = null;
    	}
    	catch (Exception e) {return null;}
    	try
    	{
    		RecordStore rs = RecordStore.openRecordStore("baza1", true);
    		if (rs.getNumRecords() > 0)
    		{
    			writeRecord = false;
	    		byte[] buf = rs.getRecord(1); 	    	
	    		if (buf[0] == 1) message = Resources.getText(Resources.error);
	    		byte[] aux = rs.getRecord(2); byte b; long v=0;
	    		long n;
	    	    // Rebuilds the time by shifting byte i left by 8*i; masking with 255 stops sign
	    	    // extension, so byte -1 adds 255, not -1.
	    	    for (int i = 7; i >= 0; i--) 	    	
	      			{ b = aux[i];
	    				n = b&255L;
	    				v |= n<<(8*i);
	      			}
	    	    n = System.currentTimeMillis() - v;
	    	    // expires 30 days after the first start
	    	    if (n > (30L*24*60*60*1000)) 
	    	    { writeRecord = true; message = Resources.getText(Resources.error);}
    		
    		}
    		// First start adds both records; expiry rewrites record 1 with flag 1, so later starts
    		// fail on the flag alone; a flag already set writes nothing.
    		if (writeRecord)
	    	{	int i;
	    		byte[] buf = new byte[8];
	    		if (message == null)
	    		{
	    			buf[0] = 0;
	    			
		    		rs.addRecord(buf, 0, 1);
		    		long date = System.currentTimeMillis();		    	    long mask = 255;
		    	    for (i= 0; i < 8; i++) 
		    	    	{
		    	    		// Low byte first, e.g. a time of 0x0102 gives buf[0] = 0x02 and buf[1]
		    	    		// = 0x01, matching the decoding above.
		    	    		buf[i] = (byte) ((date&mask)>>(i*8));
		    	    		mask <<= 8;
		    	    	}	    		
		    		rs.addRecord(buf, 0, 8);
	    		}
	    		else
	    		{	buf[0] = 1;
	    			rs.setRecord(1, buf, 0, 1);
	    		}    		
	    	}
    		rs.closeRecordStore();
    	}
    	catch (Exception e) { }   	  
    	System.gc();
    	return message;
    }
}

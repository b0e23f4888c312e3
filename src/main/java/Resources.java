/*
 * Holds the game's localized strings and Nokia sounds in static arrays. loadTexts picks a string
 * table by the device locale, and loadSounds reads each tune file into its slot. The int and byte
 * fields are indexes into those arrays for getText and playSound. playSound remembers the last
 * index played so that tune is stopped before the next starts.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.InputStream;

abstract class Resources 
{
 public static String[] strings;


 public static int textKey0 = 0;
 public static int textKey1 = 1;
 public static int textKey2 = 2;
 public static int textKey3 = 3;
 public static int textKey4 = 4;


 public static int textKey5 = 5;
 public static int textKey6 = 6;
 public static int textKey7 = 7;
 public static int textKey8 = 8;
 public static int textKey9 = 9;
 public static int textKey10 = 10;

 public static int start = 11;
 public static int back = 12;
 public static int exit = 13;

 public static int textKey14 = 14;
 public static int textKey15 = 15;
 public static int textKey16 = 16;
 public static int textKey17 = 17;
 public static int textKey18 = 18;
 public static int textKey19 = 19;
 public static int textKey20 = 20;
 public static int textKey21 = 21;
 public static int textKey22 = 22;
 public static int textKey23 = 23;
 public static int textKey24 = 24;
 public static int error = 25;
 public static int textKey26 = 26;
 public static int textKey27 = 27;
 public static int textKey28 = 28;
 public static int textKey29 = 29;
 
 public static final byte bfstart = 0;
 public static final byte bfcilj = 1;
 public static final byte bfcrash = 2;
 public static final byte bfenergy = 3;
 public static final byte bfskok = 4;
 public static final byte missedgates = 5;
 public static final byte gates = 6;
 public static final byte begin = 7;

 /**
  * Indexed by the byte constants above; slots stay null until loadSounds runs.
  */
 public static Sound[] sounds = new Sound[8];   
 private static byte currentSound = -1;  
 public static boolean soundEnabled = true;

 public static void loadSounds() throws Exception
 {
	 Object o = new Object();
     InputStream in = o.getClass().getResourceAsStream("/bfstart.ott");
     // The buffer sizes fix how many bytes of each tune file are read, and the whole array is
     // passed to Sound.
     byte[] buffer = new byte[29];
     in.read(buffer);
     in.close();
     sounds[bfstart] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/bfcilj.ott");
     buffer = new byte[29];
     in.read(buffer);
     in.close();
     sounds[bfcilj] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/bfcrash.ott");
     buffer = new byte[29];
     in.read(buffer);
     in.close();
     sounds[bfcrash] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/bfenergy.ott");
     buffer = new byte[29];
     in.read(buffer);
     in.close();
     sounds[bfenergy] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/bfskok.ott");
     buffer = new byte[29];
     in.read(buffer);
     in.close();
     sounds[bfskok] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/missedgates.ott");
     buffer = new byte[24];
     in.read(buffer);
     in.close();
     sounds[missedgates] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/gates.ott");
     buffer = new byte[20];
     in.read(buffer);
     in.close();
     sounds[gates] = new Sound(buffer, 1);
	 in = o.getClass().getResourceAsStream("/begin.ott");
     buffer = new byte[26];
     in.read(buffer);
     in.close();
     sounds[begin] = new Sound(buffer, 1);
 }
 public static void playSound(byte sound)
   {
	   // Stops the tune started by the previous call before playing the new one; passing -1 only
	   // stops it and clears the remembered index.
	   if (currentSound > -1) sounds[currentSound].stop();
       if (sound > -1 && sound < sounds.length)
           sounds[sound].play(1);
       currentSound = sound;
   }
   
  public static void loadTexts() throws Exception
 {
 // The locale is matched by lowercase prefix, e.g. "de-DE" loads /r.de; a missing property or any
 // other language uses /r.en.
 String language = System.getProperty("microedition.locale");  
 String file = "/r.en";
 if (language != null)
 	{
 	language = language.toLowerCase();
 	if (language.startsWith("it")) file = "/r.it";
        else 
        	if (language.startsWith("de")) file = "/r.de";
        	else 
        		if (language.startsWith("sl")) file = "/r.sl";
        		else file = "/r.en";
    	}
 Object o = new Object();
 InputStream in = o.getClass().getResourceAsStream(file);
 DataInputStream data = new DataInputStream(in); 

 // The table is a four-byte count followed by that many strings in DataInput's modified UTF-8.
 int len = data.readInt();
 strings = new String[len];

 for (int i = 0; i < len; i++)
	 strings[i] = data.readUTF();
 data.close();
 data = null; in = null;
 }
  public static String getText(int i)
 {
	 // There is no range check: i must be below the count read by loadTexts, and loadTexts must
	 // have run first.
	 return (strings[i]);
 }
}

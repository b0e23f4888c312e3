import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Score table kept as "name=value" strings, both in a Vector and in a record store.
 */
public class HighScores
{
	public static final byte ORDER_ASCENDING = 1, ORDER_DESCENDING = 2;

	private static RecordStore rs;
	private static int maxEntries; // max. number of records to store
	private static String storeName; // name of the record store
	private static byte defaultOrder;
	private static byte orderMode; // sort order of the list
	private static Vector entries;
	/** RecordComparator implementation for sorting of records */
	static RecordComparator comparator = new RecordComparator()
	{
		// Sorts by the number after the first '='; a value that fails to parse counts as 0. A
		// record without '=' runs past the array end, and the exception is left to the caller.
		public int compare(byte[] b1, byte[] b2)
		{
			int i = 0; int val1 = 0, val2 = 0;
			for (i = 0; i <= b1.length; i++)
			{
				if (b1[i] == '=') break;
			}
			i++;

      String s = new String(b1, i, b1.length-i);

   	   try { val1 = Integer.parseInt(s); }
   	     catch (NumberFormatException nfe) { } 

			for (i = 0; i <= b2.length; i++)
			{
				if (b2[i] == '=') break;
			}
			i++;
         s = new String(b2, i, b2.length - i);
         try { val2 = Integer.parseInt(s); }
         catch (NumberFormatException nfe) { } 
			if (val1 == val2) return RecordComparator.EQUIVALENT;
			else if (val1 > val2) return ((orderMode == ORDER_ASCENDING) ?
					RecordComparator.FOLLOWS : RecordComparator.PRECEDES);
			else return ((orderMode == ORDER_ASCENDING) ?
					RecordComparator.PRECEDES : RecordComparator.FOLLOWS);
		}
	};

	/**
	 * Initialize the score list.
	 * @param storeName name of the record store
	 * @param maxEntries max number of high scores records to store
	 * @param order sort order of the list
	 */
	public static void init(String storeName, int maxEntries, byte order)
	{
		HighScores.storeName = storeName;
		HighScores.maxEntries = maxEntries;
		HighScores.orderMode = order;
		entries = new Vector(maxEntries);
		load();
	}

	/**
	 * Checks if a score will be included in the high scores list
	 * @param value the score value to compare to the ones
	 * already in the list
	 */
	public static boolean qualifies(int value)
	{		
		 
		// Any score fits while the list has room.
		if (entries.size() < maxEntries) return true;
		int i;
		for (i = 0; i < entries.size(); i++)
		{			
			String s = (String)entries.elementAt(i);
			String s2 = s.substring(s.indexOf('=') + 1, s.length());
			int val2 = 0;
			try { val2 = Integer.parseInt(s2); }
	   	     catch (NumberFormatException nfe) { } 
			if (orderMode == ORDER_ASCENDING)
			{
				if (value <= val2) break;
			} else
			{
				if (value >= val2) break;
			}
		}
		// Reaching the end without a break means the score is worse than every stored entry.
		if (i >= entries.size()) return false;
		return true;
	}

	/**
	 * Adds a new entry to the list and stores it as "name=value" in the record store.
	 * @param name player name, "player" when null
	 * @param value score value
	 */
	public static void add(String name, int value)
	{
		int i;
		try
		{
		// A name that itself contains '=' would split wrongly, since the first '=' is taken as the
		// separator.
		String entry = (name == null) ? "player" : name;

		entry += "=" + value;
		boolean found = false;
		if (entries.size() != 0)
		{
			for (i = 0; i < entries.size(); i++)
			{			
				String s = (String)entries.elementAt(i);
				String s2 = s.substring(s.indexOf('=') + 1, s.length());
				int val2 = 0;
				try { val2 = Integer.parseInt(s2); }
		   	     catch (NumberFormatException nfe) { } 
				if (orderMode == ORDER_ASCENDING)
				{
					if (value <= val2)
					{
						// Inserted ahead of equal scores, so on a tie the newer entry ranks
						// higher.
						entries.insertElementAt(entry, i);
						found = true;
						break;
					}
				} else
				{
					if (value >= val2)
					{
						entries.insertElementAt(entry, i);
						found = true;
						break;
					}
				}
			}

			// A score worse than all others is kept only while there is room. The record is still
			// written below, so the store can hold more than the list until the next load.
			if (found == false && entries.size() < maxEntries)
			{
				entries.addElement(entry);
			}
		} else
		{
			entries.addElement(entry);
		}
		String deleteEntry = null;
		int k;
			rs = RecordStore.openRecordStore(storeName, true);

			if (entries.size() > maxEntries)
			{
				// The list grows by one past maxEntries on an insert; its last entry is dropped,
				// together with the first matching record.
				deleteEntry = (String)entries.elementAt((entries.size() - 1));
				entries.removeElementAt(entries.size() - 1);
				RecordEnumeration re = rs.enumerateRecords(null, comparator, false);
				while (re.hasNextElement()) {
					k = re.nextRecordId();
					String temp = new String(rs.getRecord(k));
					if (temp.equals(deleteEntry)) {
						rs.deleteRecord(k);
						break;
					}
				}
			}

			// The whole byte array, which is longer than the string for a name outside ASCII.
			byte[] record = entry.getBytes();
			rs.addRecord(record, 0, record.length);
			rs.closeRecordStore();
		} catch (Exception e)
		{
			// A failed delete or add still closes the store it opened.
			try { rs.closeRecordStore(); } catch (Exception e2) { }
		}
	}

	/**
	 * Loads the records in the vector representing the score list.
	 */
	private static void load()
	{
		try
		{
			rs = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration re = rs.enumerateRecords(null, comparator, false);
			while (re.hasNextElement())
			{
				// Loads every stored record in the comparator's order, without trimming to
				// maxEntries.
				entries.addElement(new String(re.nextRecord()));
			}
			rs.closeRecordStore();
		} catch (Exception e)
		{
		}
	}

	/** @return StringBuffer with current entries */
	public static StringBuffer toText()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < entries.size(); i++)
		{
			String s = (String)entries.elementAt(i);
			sb.append((i+1) + ". ");
			// Assumes each entry contains '='; otherwise indexOf returns -1 and substring throws.
			sb.append(s.substring(0, s.indexOf('=')));
			sb.append(" ... ");
			sb.append(s.substring(s.indexOf('=') + 1, s.length()));
			sb.append("\n");
		}
		System.gc();
		return sb;
	}
}

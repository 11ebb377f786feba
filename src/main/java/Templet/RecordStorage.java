package Templet;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one string per name: each name is a record store holding one record.
 */
public final class RecordStorage
{
    /**
     * Gives the stored value, or "" when the store has no record yet or cannot be read.
     */
    public static String readRecord(String name)
    {
        String value = "";
        try
        {
            // Passing true creates the store on first use, so reading a new name leaves an empty
            // store behind.
            RecordStore store = RecordStore.openRecordStore(name, true);
            if(store.getNumRecords() > 0)
            {
                // Record IDs start at 1. The bytes are decoded with the default encoding, as
                // getBytes encodes them in writeRecord.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Error in reading " + name);
        }
        return value;
    }

    /**
     * Errors are printed, not thrown, so the caller cannot tell a failed write from a successful
     * one.
     */
    public static void writeRecord(String name, String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte data[] = value.getBytes();
            // Overwrites record 1 instead of adding, so repeated writes keep one record.
            if(store.getNumRecords() > 0)
            {
                store.setRecord(1, data, 0, data.length);
            }
            else
            {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Error in writing " + name);
        }
    }
}

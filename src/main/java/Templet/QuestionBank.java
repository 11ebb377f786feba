/*
 * Loads the question file into a static array of lines and splits the line at a stored position
 * into fields. The constructor first reads the "counter" record, wraps it to the array size and
 * writes it back. It then reads the resource, fills questions, and stores the split of
 * questions[currentIndex] in currentFields. These static fields are shared by every instance.
 */
package Templet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class QuestionBank
{

    public QuestionBank()
    {
        startNumber = 1;

		String record;
		if((record = RecordStorage.readRecord("counter")).length() == 0)
		{
			currentIndex = 0;
		}
		else
		{
			try 
			{
				// A record that is not a number leaves the static currentIndex at its previous
				// value.
				currentIndex = Integer.parseInt(record);
			}
			catch (NumberFormatException e) 
			{	}
		}
		// Wraps to 0 at 105, keeping the index inside the 105-slot questions array.
		if(currentIndex >= 105)
		{
			currentIndex = 0;
		}
		RecordStorage.writeRecord("counter",currentIndex+"");
		
        questionsText = readResource("/res/files/quesans.txt");
        parseQuestions(questionsText);
        currentFields = splitCurrentEntry(questions);
    }

    private String readResource(String path)
    {
        String contents = "";
        try
        {
            InputStream stream = getClass().getResourceAsStream(path);
            StringBuffer buffer = new StringBuffer();
            byte bytes[] = new byte[1];
            for(; stream.read(bytes) != -1; buffer.append(new String(bytes)));
            stream.close();
            // Trimming drops a trailing newline, so the file does not yield an empty last entry.
            contents = buffer.toString().trim();
        }
        catch(IOException e)
        {
            System.out.println("Error in file reading");
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Fills questions in line order. The newlines only separate entries; the text after the last
     * newline is stored as the last entry.
     */
    private static void parseQuestions(String iFileText)
    {
        int index = 0;
        StringBuffer line = new StringBuffer();
        // More than 105 lines would run past the array; a '\r' before each '\n' stays in the
        // entry.
        for(int i = 0; i < iFileText.length(); i++)
        {
            char iC;
            if((iC = iFileText.charAt(i)) == '\n')
            {
                questions[index] = line.toString();
                index++;
                line.delete(0, line.length());
                continue;
            }
            line.append(iC);
        }
        questions[index] = line.toString();
    }

    public final String[] splitCurrentEntry(String input[])
    {
		String entry = input[currentIndex];
		String delim = "@";
		Vector fields = new Vector();
		// Each pass cuts the entry at the next "@": "Q@A@B" gives "Q", "A" and "B", and a trailing
		// "@" adds an empty last field. The result always has one more element than there are "@"
		// signs.
		for(int i = entry.indexOf(delim); i >= 0; i = entry.indexOf(delim))
		{
			String rest = entry.substring(i + delim.length());
			fields.addElement(entry.substring(0, i));
			entry = rest;
		}

		fields.addElement(entry);
		String result[] = new String[fields.size()];
		if(fields.size() > 0)
		{
			for(int i = 0; i < fields.size(); i++)
				result[i] = (String)fields.elementAt(i);

		}
		return result;
	}

    public static String[] questions = new String[105];
    public static String[] currentFields = new String[6];
    private String questionsText;
    int startNumber;
    static int currentIndex;

}

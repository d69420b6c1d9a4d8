package vrts.nbu.admin.policymgmt.command;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.admin.CommandOutput;

/**
 * This class provides indexed access to a single space delimited string.
 *
 */

public class IndexedString extends CommandOutput {
    /**
     * Holds the whitespace-separated tokens in order; empty or blank output gives a zero-length
     * array.
     */
    String array[] = null;

    /**
     * Constructor.
     *
     * @param output The space delimited string for this object.
     * @see Command
     */
    public IndexedString(String output) {
        super(output);

        Vector values = new Vector();
        // The default delimiters split on spaces, tabs and line breaks, and runs collapse: "a
        // b\tc" yields a, b and c.
        StringTokenizer t = new StringTokenizer(output);

        while (t.hasMoreTokens())
            values.addElement(t.nextToken());

        array = new String[values.size()];
        values.copyInto(array);
    }

    /**
     * Constructor.  Makes a subset of another IndexedString
     *
     * @param oldString base string to create the subset of.
     * @param beginIndex starting index of the subset
     * @param count number of entries in the new subset.
     */
    public IndexedString(IndexedString oldString, int beginIndex, int count) {

        super("");

        // beginIndex + count must not exceed the source's element count, or the copy throws
        // ArrayIndexOutOfBoundsException.
        array = new String[count];
        StringBuffer newOutput = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            array[i] = oldString.array[i + beginIndex];
            newOutput.append(array[i]).append(" ");
        }

        // Remove trailing space
        if (newOutput.length() > 0) {
            newOutput.setLength(newOutput.length() - 1);
        }
        // The rebuilt output uses single spaces: the subset (1, 2) of "a  b c" has the output "b
        // c".
        output = newOutput.toString();
    }

    /**
     * Gets a specific string by its zero based index amongst the
     * other elements in this command output.
     *
     * @param index The index of the field for which the command output is
     * requested.
     * @return The underlying string for the index.
     */
    public String getStringAtIndex(int index) {
        return (array[index]);
    }

    /**
     * Get the specified string (defaultValue is returned if the
     * string is not in the output).
     *
     * @param index The index of the field for which the command output is
     * requested.
     * @param defaultValue If the field is not in the output then the
     * defaultValue is returned.
     * @return The string.  If no string exists at the specified index
     * then defaultValue is returned.
     */
    public String getStringAtIndex(int index, String defaultValue) {

        // Any out-of-range index, negative included, yields defaultValue.
        String value = defaultValue;

        try {
            value = getStringAtIndex(index);
        }
        catch (ArrayIndexOutOfBoundsException e) {}

        return (value);
    }

    /**
     * Gets the number of space delimited entries in this command output.
     *
     * @return The number of entries for this command output.
     */
    public int getNumberOfElements() {

        int number = 0;

        if (array != null) {
            number = array.length;
        }

        return (number);
    }
}

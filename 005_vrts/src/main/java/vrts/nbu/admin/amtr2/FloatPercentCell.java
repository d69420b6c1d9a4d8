/*
 * Holds a percentage for a table cell as a fraction of one, shows it with at most two decimals,
 * and orders and compares cells by that fraction.
 */
package vrts.nbu.admin.amtr2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class FloatPercentCell implements Comparable<FloatPercentCell>, Serializable {
    /**
     * The serial version id
     */
    private static final long serialVersionUID = 106546040709714422L;

    private static final String dedupPattern = "0.##%";
    
    /**
     * A single formatter shared by all cells; the percent sign in the pattern makes it multiply
     * the fraction by 100 when formatting.
     */
    private static final DecimalFormat dedupForm
                        = (DecimalFormat) DecimalFormat.getPercentInstance();
    
    static {
        dedupForm.applyPattern(dedupPattern);
    }
    
    /**
     * Stored as a fraction: an input of 12.5 is kept as 0.125.
     */
    float percentValue;

    public FloatPercentCell(float number) {
        percentValue = number / 100;
    }

    /**
     * Create a percent cell from its string form, with or without a trailing
     * character such as %.
     */
    public FloatPercentCell(String text) {
        float percentStrValue = 0;
        try {
            // try the text as it is first
            percentStrValue = NumberFormat.getInstance().parse(text.trim()).floatValue();
        } catch (ParseException pe) {
            // strip off the trailing character and parse that
            try {
                // Reached only when no number starts the trimmed text; this drops the last
                // character of the untrimmed text, and if that also fails the value becomes 0.
                percentStrValue = NumberFormat.getInstance().parse(
                        text.substring(0, Math.max(0, text.length() - 1))).floatValue();
            } catch (ParseException pe2) {
                percentStrValue = 0;
            }
        }
        percentValue = percentStrValue / 100;
    }

    public void setValue(float number) {
	percentValue = number / 100;
    }

    public float getValue() {
        return percentValue;
    }

    @Override
    public String toString() {
        // 0.125 formats as "12.5%", and 0.3333 as "33.33%".
        return dedupForm.format(percentValue);
    }

    @Override
    public int compareTo(FloatPercentCell cell) {
        return Float.compare(percentValue, cell.getValue());
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        final FloatPercentCell fpc = (FloatPercentCell) o;
        return Float.compare(fpc.percentValue, percentValue) == 0;
    }

    @Override
    public int hashCode() {
        // Built from the float's bits, so cells that are equal under equals get the same hash
        // code.
        return 31 + Float.floatToIntBits(percentValue);
    }
}

package vrts.nbu.admin.amtr2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.AdjustingDateTimeFormat;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Table cell holding a time value in seconds, displayed as a formatted date.
 */
public class MutableTimeCell implements Comparable<MutableTimeCell>, Serializable {
  private static final long serialVersionUID = -3111084868254537394L;
  /**
   * time value in seconds
   */
  private int time;

  /**
   * display value as it appears in the GUI, text form
   */
  private String displayValue;

  private final static AdjustingDateTimeFormat formatter = new AdjustingDateTimeFormat();

  /**
   * Create a cell with the given value
   * 
   * @param time
   *          the value
   */
  public MutableTimeCell(int time) {
    this.time = time;
    // Widened to long before multiplying, because seconds times 1000 overflows int: 3,000,000 s is
    // 3,000,000,000 ms, past the int maximum of 2,147,483,647.
    Date date = new Date(((long) time) * 1000);
    this.displayValue = date == null ? "" : formatter.format(date);
  }

  /**
   * Set value
   * 
   * @param time
   *          the value
   */
  public void setValue(int time) {
    this.time = time;
    Date date = new Date(((long) time) * 1000);
    this.displayValue = date == null ? "" : formatter.format(date);
  }

  /**
   * Get the value
   * 
   * @return the value
   */
  public int getValue() {
    return time;
  }

  /**
   * Get the locale's display representation of this cell's value.
   * 
   * @return cell's value as a string.
   */
  @Override
  public String toString() {
    return displayValue;
  }

  /**
   * Compare the corresponding values of two MutableTimeCell objects.
   * 
   * @param cell
   *          a MutableTimeCell object whose value will be compared to this object's value.
   * @return <0 if this object's value is &lt; supplied object, 0 if equal, &gt;0 if   this obejct's	value is &gt; supplied object
   */
  @Override
  public int compareTo(MutableTimeCell cell) {
    // Compares rather than subtracts, because subtracting two ints far apart with opposite signs
    // could overflow and flip the sign.
    int otherValue = cell.getValue();
    if (this.time == otherValue)
      return 0;
    return ((this.time > otherValue) ? 1 : -1);
  }

  /**
   * Construct a MutableTimeCell from a date/time string. If the string cannot be parsed,
   * the value is 0 and the display value is empty.
   * 
   * @param dateText
   *          initial date string value
   */
  public MutableTimeCell(String dateText) {
    Calendar date = null;
    // A parse failure is swallowed, leaving date null, so time becomes 0 and the display text
    // empty.
    try {
      date = ResourceTranslator.parseDateTime(dateText);
    } catch (ParseException e) {
    }

    if (null != date)
      this.time = (int) (date.getTime().getTime() / 1000);
    else
      this.time = 0;
    this.displayValue = date == null ? "" : formatter.format(date.getTime());
  }
}

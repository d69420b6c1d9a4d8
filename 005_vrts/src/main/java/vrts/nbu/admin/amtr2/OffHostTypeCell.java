/*
 * Table cell for an off-host type code. It displays the localized text for the code and sorts by
 * locale collation of that text, not by the number.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

// --------------------------------------------------------------------
public class OffHostTypeCell implements Comparable<OffHostTypeCell>, ActivityMonitorConstants {
  private int offHostValue = -1;
  private CollatableString collatableString = null;

  // -----------------------------------------------------------------
  public OffHostTypeCell(int movementType) {
    offHostValue = movementType;
    // toString() runs while collatableString is still null, so it takes the localization branch. A
    // code with no localized text gives an empty string, and the collatable string is built from
    // that.
    collatableString = new CollatableString(toString());
  }

  // -----------------------------------------------------------------
  public int getValue() {
    return offHostValue;
  }

  // -----------------------------------------------------------------
  public CollatableString getCollatableString() {
    return collatableString;
  }

  // -----------------------------------------------------------------
  @Override
  public String toString() {
		
    if (collatableString == null) {
      String text = StringLocalizer.localizeOffHostTypeText(offHostValue);
			 return (text==null)?"":text;
    }

    return (collatableString.toString());
  }

  // -----------------------------------------------------------------
  @Override
  public int compareTo(OffHostTypeCell movementTypeCell) {
    // Only the collatable text is compared, so two codes with the same localized text compare as
    // equal, and getValue plays no part in ordering.
    return (collatableString.compareTo(movementTypeCell.getCollatableString()));
  }
}

/*
 * Models a retention period as a count plus a unit code, reduced to a duration in seconds. Only
 * that duration is used for equals, hashCode and compareTo. A cell can be built in three ways:
 * from a count and unit, from the multiple-retentions marker, or by parsing a localized display
 * string. Each path ends in calculateDuration. Unit codes are 7 hours, 1 days, 2 weeks, 3 months
 * of 31 days and 4 years of 365 days. Any other code becomes infinity. toString turns the fields
 * back into localized text.
 */
package vrts.nbu.admin.reports2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents period entity for retention level calculations
 */
public class RetPeriodCell implements Comparable<RetPeriodCell>, NBUConstants, LocalizedConstants, ReportsConstants {

    ///MEMBERS
    private long value;
    private int UOM;

    /**
     * This is the only field compared. Because of that, 7 days and 1 week (both 604800) are equal
     * and sort together.
     */
    private long duration;

    /**
     * Examples: "3 weeks" gives group 1 "3" and group 2 "weeks". "infinity" gives an empty group
     * 1.
     */
    private static final Pattern pattern = Pattern.compile("(\\d*)\\s*(\\w+)",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Special ID representing that there are multiple retentions
     */
    public static final int ID_MULTIPLE_RETENTIONS = -2;

    /**
     * If one creates an instance of this class with the ID_MULTIPLE_RETENTIONS, then this instance
     * will indicate that there are multiple entities e.g. policies, BU, that compose the object
     * associated with this retention level
     *
     * @param specialID currently only acceptable value here is ID_MULTIPLE_RETENTIONS
     */
    public RetPeriodCell(int specialID) {
        if (specialID != ID_MULTIPLE_RETENTIONS) {
            throw new IllegalArgumentException("Only accepted value is: ID_MULTIPLE_RETENTIONS.");
        }

        // -2 is passed as both value and unit. calculateDuration's marker case then sets value,
        // unit and duration all to -2, so the marker sorts before every non-negative period.
        this.init(specialID, specialID);
    }

    public RetPeriodCell(int val, int UOM) {
        this.init(val, UOM);
    }

    private void init(int val, int UOM) {
        this.value = val;
        this.UOM = UOM;

        // calculateDuration may overwrite value and UOM as well as duration.
        this.calculateDuration();
    }

    private void calculateDuration() {
        switch (UOM) {
        case 1: // days
            this.duration = value * 86400L;
            break;
        case 2: // weeks
            this.duration = value * 604800L;
            break;
        case 7: // hours
            this.duration = value * ONE_HOUR_SECONDS;
            break;
        // For example, 3 months gives 3 * 2678400 = 8035200 seconds.
        case 3: // months of 31 days
            this.duration = value * 2678400L;
            break;
        case 4: // years
            // 31536000 is 365 * 86400.
            this.duration = value * 31536000L;
            break;
        case ID_MULTIPLE_RETENTIONS:
            this.duration = ID_MULTIPLE_RETENTIONS;
            value = ID_MULTIPLE_RETENTIONS;
            this.UOM = ID_MULTIPLE_RETENTIONS;
            break;
        default:
            // Every unrecognised unit gets duration 2147483647 and value and unit -1, so all such
            // cells are equal to each other.
            this.duration = Integer.MAX_VALUE; // Practically infinity
            value = -1;
            this.UOM = -1;
            break;
        }
    }

    @Override
    public boolean equals(Object cell) {
        if (cell == null)
            return false;

        if (this.getClass() != cell.getClass())
            return false;

        RetPeriodCell retCell = (RetPeriodCell) cell;

        if (this.duration == retCell.duration) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // This folds the long duration into an int. It stays consistent with equals because both
        // use only duration.
        return 31 + (int) (this.duration ^ (this.duration >>> 32));
    }

    @Override
    public String toString() {
        String str;
        // This check comes before the unit switch, so a zero count shows as "expires immediately"
        // whatever its unit.
        if (value == 0L)
            // A retention period of zero expires immediately.
            str = ST_expires_immediately;
        else {
            Long valueInt = new Long(value);
            // The same count fills both format arguments, so the format string may refer to either
            // position.
            Object[] args = { valueInt, valueInt };

            switch (UOM) {
            case 7:
                str = SharedUtil.format(FMT_hours, args);
                break;
            case 1:
                str = SharedUtil.format(FMT_days, args);
                break;
            case 2:
                str = SharedUtil.format(FMT_weeks, args);
                break;
            case 3:
                str = SharedUtil.format(FMT_months, args);
                break;
            case 4:
                str = SharedUtil.format(FMT_years, args);
                break;
            case ID_MULTIPLE_RETENTIONS:
                str = LB_MultRetLevel;
                break;
            default:
                str = ST_infinity;
                break;
            }
        }

        return str;
    }

    /**
     * Period and unit both start at -1, so a string that matches nothing becomes infinity. For
     * example, "2 weeks" gives period 2 and unit 2, for 1209600 seconds.
     */
    public RetPeriodCell(String str) {
        int period = -1;
        int unitofMeasure = -1;
        String unitString = "";

        Matcher m = pattern.matcher(str.trim());
        // find() takes the first match anywhere in the string, so any text after it is ignored.
        if (m.find()) {
            if (m.group(1) != null && m.group(1).length() > 0) {
                // A digit run beyond int range makes parseInt throw NumberFormatException.
                period = Integer.parseInt(m.group(1));
            }
            if (m.group(2) != null) {
                unitString = m.group(2);
            }
        }

        if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hour)
                || unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hours)) {
            unitofMeasure = 7;
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_day)
                || unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_days)) {
            unitofMeasure = 1;
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_week)
                || unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_weeks)) {
            unitofMeasure = 2;
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_month)
                || unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_months)) {
            unitofMeasure = 3;
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_year)
                || unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_years)) {
            unitofMeasure = 4;
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_infinity)) {
            unitofMeasure = -1;
        } else if (str.trim().equals(ST_expires_immediately)) {
            period = 0;
            unitofMeasure = 1;
        }

        UOM = unitofMeasure;
        value = period;

        // The fields are set directly rather than through init, and calculateDuration then
        // normalises them as in the other constructors.
        calculateDuration();
    }

    @Override
    public int compareTo(RetPeriodCell otherCell) {
        // A null argument orders this cell before it.
        if (otherCell == null)
            return -1;

        if (this.duration == otherCell.duration) {
            return 0;
        } else {
            return (this.duration > otherCell.duration) ? 1 : -1;
        }
    }
}

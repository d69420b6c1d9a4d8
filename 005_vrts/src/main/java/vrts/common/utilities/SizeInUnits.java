package vrts.common.utilities;

import java.text.NumberFormat;

import vrts.shared.LocalizedConstants;

/**
 * A size in bytes shown in the largest unit that keeps the value at least 1 (bytes, KB, MB, GB,
 * TB, PB; 1024 based; unit index 0 is bytes). Sorts by the byte count. A negative size is unknown and shows empty.
 */
public class SizeInUnits implements Comparable {

    /** Unit names, indexed by the unit index. */
    static final String[] UNITS = { LocalizedConstants.ST_bytes, LocalizedConstants.ST_KB,
            LocalizedConstants.ST_MB, LocalizedConstants.ST_GB, LocalizedConstants.ST_TB,
            LocalizedConstants.ST_PB };

    private long bytes;
    private double unitSize;
    private int unitIndex;
    private final int decimalDigits;

    public SizeInUnits(long bytes) {
        this(bytes, 2);
    }

    public SizeInUnits(long bytes, int decimalDigits) {
        this.decimalDigits = decimalDigits;
        setBytes(bytes);
    }

    private void setBytes(long bytes) {
        this.bytes = bytes;
        unitIndex = 0;
        double v = bytes;
        while (v >= 1024.0 && unitIndex < UNITS.length - 1) {
            v /= 1024.0;
            unitIndex++;
        }
        unitSize = v;
    }

    /** The size expressed in the current unit. */
    public double getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(double unitSize) {
        this.unitSize = unitSize;
        this.bytes = (long) (unitSize * Math.pow(1024.0, unitIndex));
    }

    /** Index of the current unit in Util.getSizeUnits(). */
    public int getUnitIndex() {
        return unitIndex;
    }

    /** Changes the unit; the value in units stays, the byte count follows. */
    public void setUnitIndex(int unitIndex) {
        if (unitIndex < 0 || unitIndex >= UNITS.length) {
            return;
        }
        this.unitIndex = unitIndex;
        this.bytes = (long) (unitSize * Math.pow(1024.0, unitIndex));
    }

    public int compareTo(Object o) {
        long other = (o instanceof SizeInUnits) ? ((SizeInUnits) o).bytes : 0L;
        return Long.compare(bytes, other);
    }

    public boolean equals(Object o) {
        return (o instanceof SizeInUnits) && ((SizeInUnits) o).bytes == bytes;
    }

    public int hashCode() {
        return Long.hashCode(bytes);
    }

    public String toString() {
        if (bytes < 0) {
            return "";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(unitIndex == 0 ? 0 : decimalDigits);
        nf.setMaximumFractionDigits(unitIndex == 0 ? 0 : decimalDigits);
        return nf.format(unitSize) + " " + UNITS[unitIndex];
    }
}

/*
 * Looks up a fixed table of fourteen density rows, each holding an ordinal, a command identifier,
 * a short display name and a full display name. A private scan by ordinal backs every getter,
 * while getOrdinal searches the other way by any of the three names. The class has only static
 * members and a private constructor, so it cannot be instantiated.
 */
package vrts.shared.admin;

/**
 * Maps density codes (the ordinals and command identifiers that media and device command
 * output holds) to the names the screens show.
 */
public class DensityTypeProvider {

    /** Density table: ordinal, command identifier, display name, full display name. */
    private static final Object[][] DENSITIES = {
        {1, "4mm", "4MM", "4MM Cartridge"},
        {2, "8mm", "8MM", "8MM Cartridge"},
        {3, "8mm2", "8MM2", "8MM Cartridge 2"},
        {4, "dlt", "DLT", "DLT Cartridge"},
        {5, "dlt2", "DLT2", "DLT Cartridge 2"},
        {6, "hcart", "HCART", "1/2 Inch Cartridge"},
        {7, "hcart2", "HCART2", "1/2 Inch Cartridge 2"},
        {8, "qscsi", "QSCSI", "QIC - 1/4 Inch Cartridge"},
        {9, "odiskwm", "ODISKWM", "Optical Disk Write Many"},
        {10, "odiskwo", "ODISKWO", "Optical Disk Write Once"},
        {11, "dtf", "DTF", "DTF Cartridge"},
        {12, "hcart3", "HCART3", "1/2 Inch Cartridge 3"},
        {13, "8mm3", "8MM3", "8MM Cartridge 3"},
        {14, "dlt3", "DLT3", "DLT Cartridge 3"},
    };

    private DensityTypeProvider() {
    }

    /**
     * A linear scan that returns the first row whose boxed ordinal equals the argument, or null,
     * so row order does not matter for lookups.
     */
    private static Object[] find(int ordinal) {
        for (int i = 0; i < DENSITIES.length; i++) {
            if (((Integer) DENSITIES[i][0]).intValue() == ordinal) {
                return DENSITIES[i];
            }
        }
        return null;
    }

    public static String getDisplayName(int ordinal) {
        Object[] d = find(ordinal);
        // An unknown ordinal falls back to its digits, so getDisplayName(99) returns "99" rather
        // than null.
        return (d == null) ? Integer.toString(ordinal) : (String) d[2];
    }

    public static String getDisplayName(Integer ordinal) {
        // A null Integer gives the empty string, while the int form never returns an empty string.
        return (ordinal == null) ? "" : getDisplayName(ordinal.intValue());
    }

    public static String getFullDisplayName(int ordinal) {
        Object[] d = find(ordinal);
        return (d == null) ? Integer.toString(ordinal) : (String) d[3];
    }

    public static String getFullDisplayName(Integer ordinal) {
        return (ordinal == null) ? "" : getFullDisplayName(ordinal.intValue());
    }

    public static String getCommandIdentifier(int ordinal) {
        Object[] d = find(ordinal);
        // Unlike the display names, an unknown ordinal gives null here rather than digits, so the
        // result needs a null check before use.
        return (d == null) ? null : (String) d[1];
    }

    public static String getCommandIdentifier(Integer ordinal) {
        return (ordinal == null) ? null : getCommandIdentifier(ordinal.intValue());
    }

    /**
     * Returns the ordinal of a density given by identifier or name, -1 if unknown.
     */
    public static int getOrdinal(String name) {
        if (name != null) {
            for (int i = 0; i < DENSITIES.length; i++) {
                // The name is compared case-insensitively with the identifier, the short name and
                // the full name, so "dlt cartridge 2" matches row 5 and returns 5.
                if (name.equalsIgnoreCase((String) DENSITIES[i][1])
                        || name.equalsIgnoreCase((String) DENSITIES[i][2])
                        || name.equalsIgnoreCase((String) DENSITIES[i][3])) {
                    return ((Integer) DENSITIES[i][0]).intValue();
                }
            }
        }
        return -1;
    }
}

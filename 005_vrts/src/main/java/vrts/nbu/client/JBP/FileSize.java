package vrts.nbu.client.JBP;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.shared.utilities.Debug;

/**
 * Size held as a whole-gigabyte count (gbShift) plus remaining bytes. A gbShift of -1 marks a "no
 * display" value.
 */
public class FileSize implements Comparable<FileSize> {

    int gbShift;
    long fileSize;
    String displayValue;
    long rawSize;
    String fileSizeValue;
    long completeFileSize;

    public FileSize(String gigabyteShift, String filesize, String rawsize) {
        gbShift = Integer.parseInt(gigabyteShift);
        fileSize = Long.parseLong(filesize);
        rawSize = Long.parseLong(rawsize);
        completeFileSize = 0;
        // For raw backups the raw part size replaces the parsed file size in every later step.
        if (rawSize > 0) {
            // If raw backup then file size is raw part size
            // m_lengthField is full file size shown to user
            fileSize = rawSize;
        }
        StringBuffer strBuf = new StringBuffer(15);
        if (gbShift > 0) {
            // Need to calculate real size
            completeFileSize = gbShift;
            // Shifted as a long, because gbShift << 30 in int arithmetic overflows once gbShift
            // reaches 2. For example, gbShift 2 and fileSize 512 give 2147484160.
            completeFileSize = completeFileSize << 30;
            completeFileSize += fileSize;
            /*
             * Combine the remaining bytes and the gigabyte count as a value in
             * kilobytes
             */
            if (gbShift < 1024) {
                // Keeping gbShift below 1024 holds gbShift << 20 under 2^30, so this int shift
                // cannot overflow, and the MB branch bounds gbShift << 10 the same way. For
                // example, gbShift 2 and fileSize 512 show "2097152KB".
                long realSize = (fileSize >> 10) + (gbShift << 20);
                strBuf.append(realSize);
                strBuf.append("KB");
            }
            /*
             * Combine the remaining bytes and the gigabyte count as a value in
             * megabytes
             */
            else if (gbShift < 1024 * 1024) {
                long realSize = (fileSize >> 20) + (gbShift << 10);
                strBuf.append(realSize);
                strBuf.append("MB");
            }
            // make the value in Gigabytes
            else {
                long realSize = (fileSize >> 30) + gbShift;
                strBuf.append(realSize);
                strBuf.append("GB");
            }
        } else {
            // With no gigabyte part, the byte count is shown without a unit.
            strBuf.append(fileSize);
            completeFileSize = fileSize;
        }
        displayValue = strBuf.toString();
    }

    /*
     * Constructor to construct a FileSize object based on the input string
     *
     * @param str String to be used for displayValue
     */
    public FileSize(String str) {
        long size = 0;
        double fraction = 0;
        String unitString = "";

        // Parses text such as "3 KB" back to bytes (3072). The unit is matched case-insensitively
        // against the localized KB, MB and GB strings, and any other unit leaves the number
        // unscaled. gbShift is 0, so compareTo orders these by bytes.
        Matcher m = pattern.matcher(str.trim());
        if (m.find()) {
            if (m.group(1) != null) {
                size = Long.parseLong(m.group(1));
            }
            if (m.group(2) != null) {
                fraction = Double.parseDouble("0." + m.group(2));
            }
            if (m.group(3) != null) {
                unitString = m.group(3);
            }
        }

        if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_KB)) {
            size = size * 1024 + (long) (fraction * 1024);
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_MB)) {
            size = size * 1024 * 1024 + (long) (fraction * 1024 * 1024);
        } else if (unitString.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_GB)) {
            size = size * 1024 * 1024 * 1024 + (long) (fraction * 1024 * 1024 * 1024);
        }

        displayValue = str;
        fileSize = size;
        gbShift = 0;
    }

    /*
     * Returns values that are displayed in tables
     *
     * @return String value to be displayed
     */
    public String toString() {
        return displayValue;
    }

    /*
     * Explicitly sets a flag to "Do not display"
     */
    public void setNoDisplayValue() {
        // Set size to negative value to indicate no size
        // If raw backup there will be a non-zero value for the raw size
        gbShift = -1;
        // gbShift -1 sorts this value before every real size in compareTo. The label becomes empty
        // when fileSizeValue is zero, null or not an integer.
        fileSize = -1;
        rawSize = -1;

        try {
            displayValue = (Integer.valueOf(fileSizeValue).intValue() == 0) ? ""
                    : fileSizeValue; // "m_lengthField" will be zero if no size
                                     // is available
        } catch (NumberFormatException ex) {
            displayValue = "";
        }
    }

    /*
     * Comparator that determines if the current FileSize is greater than the
     * input FileSize. "No display" values sort before all defined values.
     *
     * @param fs Filesize to compare the current filesize
     *
     * @return 0 if both are equal; +ve if current filesize is greater than 'fs'
     * filesize; -ve if current filesize is less than 'fs' filesize
     */
    public int compareTo(FileSize fs) {
        // special processing for "no display" values
        if (this.gbShift < fs.gbShift) {
            // gbShift is compared before fileSize, so an entry with more whole gigabytes sorts
            // higher whatever its remaining bytes.
            return -1;
        }
        if (this.gbShift > fs.gbShift) {
            return 1;
        }

        if (this.fileSize < fs.fileSize) {
            return -1;
        }
        if (this.fileSize > fs.fileSize) {
            return 1;
        }
        return 0;
    }

    /*
     * Returns actual file size
     *
     * @return returns file size.It with (addition) value of GbShift
     */
    public long getSize() {
        return completeFileSize;
    }

    /*
     * Get a string of max. 2 decimal digits precision representing the
     * human-readable representation of the input sizeInBytes
     *
     * @param sizeInBytes The size in bytes to be converted to human-readable
     * form @return String representing the human-readable value
     */
    public static String getHumanReadableSize(long sizeInBytes) {
        String diskCapacityHumanReadable = null;
        // check if size is invalid
        if (sizeInBytes < 0) {
            // Negative sizes are logged and treated as 0.
            Debug.println("Error: Invalid size input " + sizeInBytes);
            sizeInBytes = 0;
        }

        // for byte size
        if (sizeInBytes < 1024) {
            diskCapacityHumanReadable = String.format("%d %s", sizeInBytes,
                    getLocalizedSizeMnemonic(0));
            return diskCapacityHumanReadable;
        }

        // for size greater than bytes

        int exp = (int) (Math.log(sizeInBytes) / Math.log(1024));

        // 'value' holds quotient of the resultant conversion for use in
        // actual 'if' conditional check
        long value = (long) (sizeInBytes / Math.pow(1024, exp));

        // exp is the floor of the base-1024 logarithm, and Long.MAX_VALUE is below 1024^7, so exp
        // stays within 0 to 6. Exact multiples print as integers and others with two decimals in
        // the default locale, so 2048 gives "2 KB" and 1536 gives "1.50 KB".
        if ((Math.pow(1024, exp) * value) == sizeInBytes) {
            diskCapacityHumanReadable = String.format("%d %s", value,
                    getLocalizedSizeMnemonic(exp));
        } else {
            // if 'value' not a multiple of the said power of 1024 of the size,
            // then
            // it shall be of max. two decimal precision and
            // shall have fractional part
            diskCapacityHumanReadable = String.format("%.2f %s", (sizeInBytes)
                    / (Math.pow(1024, exp)), getLocalizedSizeMnemonic(exp));
        }
        return diskCapacityHumanReadable;
    }

    /**
     * Get the localized size mnemonic representing the input byte multiple
     * exponential factor.
     *
     * @param exponential the exponential factor for multiple of 1024 bytes.
     * @return localized size mnemonic.
     */
    private static String getLocalizedSizeMnemonic(int exponential) {

        String result = null;
        // An exponent outside 0 to 6 is logged and yields null.
        switch (exponential) {
        case 0:
            result = vrts.shared.LocalizedConstants.ST_bytes;
            break;
        case 1:
            result = vrts.shared.LocalizedConstants.ST_KB;
            break;
        case 2:
            result = vrts.shared.LocalizedConstants.ST_MB;
            break;
        case 3:
            result = vrts.shared.LocalizedConstants.ST_GB;
            break;
        case 4:
            result = vrts.shared.LocalizedConstants.ST_TB;
            break;
        case 5:
            result = vrts.shared.LocalizedConstants.ST_PB;
            break;
        case 6:
            result = vrts.shared.LocalizedConstants.ST_EB;
            break;
        default:
            Debug.println("Error: exponential value out of valid range : "
                    + exponential);
            break;
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        // Now that they are of same class type the
        // attributes can be compared.
        FileSize fs = (FileSize) o;

        // Compares the same two fields as compareTo, so equals agrees with compareTo returning 0.
        if (this.gbShift != fs.gbShift) {
            return false;
        }

        if (this.fileSize != fs.fileSize) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.displayValue.hashCode();
        return hash;
    }

    /**
     * Group 1 takes the leading digits, group 2 the optional decimal digits and group 3 the optional
     * unit word, and only the first match in the trimmed string is used.
     */
    private static final Pattern pattern = Pattern.compile(
            "(\\d+)(?:[.,](\\d+))?\\s*([^\\W\\d]\\w*)?", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
}

/*
 * Shared constants for the catalog agent: operation codes, command names, log-file name prefixes
 * and the layout of file-attribute replies.
 */
package vrts.nbu.admin.icache.catalog;

public interface CatalogConstants
{
    public static final String WARNING_KEY = "INF - ";
    public static final int IMPORT = 1;
    public static final int VERIFY = 2;
    public static final int DUPLICATE = 3;
    /**
     * A file-attribute reply is used only when it has exactly this many fields; field
     * LAST_UPDATE_INDEX then holds the last-update time in milliseconds.
     */
    public static final int FILE_ATTRIBUTE_COUNT = 6;
    public static final int LAST_UPDATE_INDEX = 4;
    public static final int MIN_EXPECTED_TOKENS = 8;
    public static final int MIN_EXPECTED_TOKENSFOR702 = 10;
    public static final String BPDUPLICATE = "bpduplicate";
    public static final String BPVERIFY = "bpverify";
    public static final String BPIMPORT = "bpimport";
    public static final String VERIFY_GENERATE_LOGPATH = "Verify-";
    public static final String DUPLICATE_GENERATE_LOGPATH = "Duplicate-";
    public static final String NULL_STRING = "*NULL*";
    public static final String IMAGE_TYPE_TAPE = "Tape";

    public static final int NBR_FILE_ATTRS = 6;
}

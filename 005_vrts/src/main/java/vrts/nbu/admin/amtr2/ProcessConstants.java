/*
 * Defines fixed integer indexes for the 25 cells of one process row in the process table.
 * ProcessData sizes its per-row Object array with the column count and reads and writes each cell
 * through the PROC_ indexes. The COL_PROC_ set repeats the same numbers in the same order, so
 * either name reaches the same cell.
 */
package vrts.nbu.admin.amtr2;

/**
 * This interface specifies constants for process rows/fields in the
 * process panel table.
 *
 */
public interface ProcessConstants
{
    /**
     * Must stay one greater than the highest index below (24), because ProcessData allocates its
     * cell array with this length and rejects any column number at or above it.
     */
    public static final int PROCESS_COLUMN_COUNT = 25;

    /**
     * Cell positions in a ProcessData row, numbered 0 to 24 without gaps; adding a column means
     * adding a constant here and raising the count above, or the new index falls outside the
     * array.
     */
    public static final int PROC_NAME                       = 0;
    public static final int PROC_SERVER                     = 1;
    public static final int PROC_PID                        = 2;
    public static final int PROC_PROCESSOR_TIME             = 3;
    public static final int PROC_TOTAL_PROCESSOR_TIME       = 4;
    public static final int PROC_SIZE                       = 5;
    public static final int PROC_START_TIME                 = 6;
    public static final int PROC_WORKING_SET                = 7;
    public static final int PROC_ELAPSED_TIME               = 8;
    public static final int PROC_USER_TIME                  = 9;
    public static final int PROC_TOTAL_USER_TIME            = 10;
    public static final int PROC_PRIVILEFED_TIME            = 11;
    public static final int PROC_TOTAL_PRIVILEFED_TIME      = 12;
    public static final int PROC_VIRTUAL_BYTES              = 13;
    public static final int PROC_PEAK_VIRTUAL_BYTES         = 14;
    public static final int PROC_PAGE_FAULT_PER_SERCOND     = 15;
    public static final int PROC_PEAK_WORKING_SET           = 16;
    public static final int PROC_POOL_PAGED_BYTES           = 17;
    public static final int PROC_POOL_NON_PAGED_BYTES       = 18;
    public static final int PROC_PAGE_FILE_BYTES            = 19;
    public static final int PROC_PEAK_PAGE_FILE_BYTES       = 20;
    public static final int PROC_PRIVATE_BYTES              = 21;
    public static final int PROC_THEAD_CONTROL              = 22;
    public static final int PROC_PRIORITY_BASE              = 23;
    public static final int PROC_HHANDLE_COUNT              = 24;

    /**
     * Mirror of the PROC_ indexes, value for value; changing a number in one set without the other
     * would make the two names address different cells, e.g. COL_PROC_PID and PROC_PID both being
     * 2 is what keeps them interchangeable.
     */
    public static final int COL_PROC_NAME                   = 0;
    public static final int COL_PROC_SERVER                 = 1;
    public static final int COL_PROC_PID                    = 2;
    public static final int COL_PROC_PROCESSOR_TIME         = 3;
    public static final int COL_PROC_TOTAL_PROCESSOR_TIME   = 4;
    public static final int COL_PROC_SIZE                   = 5;
    public static final int COL_PROC_START_TIME             = 6;
    public static final int COL_PROC_WORKING_SET            = 7;
    public static final int COL_PROC_ELAPSED_TIME           = 8;
    public static final int COL_PROC_USER_TIME              = 9;
    public static final int COL_PROC_TOTAL_USER_TIME        = 10;
    public static final int COL_PROC_PRIVILEFED_TIME        = 11;
    public static final int COL_PROC_TOTAL_PRIVILEFED_TIME  = 12;
    public static final int COL_PROC_VIRTUAL_BYTES          = 13;
    public static final int COL_PROC_PEAK_VIRTUAL_BYTES     = 14;
    public static final int COL_PROC_PAGE_FAULT_PER_SERCOND = 15;
    public static final int COL_PROC_PEAK_WORKING_SET       = 16;
    public static final int COL_PROC_POOL_PAGED_BYTES       = 17;
    public static final int COL_PROC_POOL_NON_PAGED_BYTES   = 18;
    public static final int COL_PROC_PAGE_FILE_BYTES        = 19;
    public static final int COL_PROC_PEAK_PAGE_FILE_BYTES   = 20;
    public static final int COL_PROC_PRIVATE_BYTES          = 21;
    public static final int COL_PROC_THEAD_CONTROL          = 22;
    public static final int COL_PROC_PRIORITY_BASE          = 23;
    public static final int COL_PROC_HHANDLE_COUNT          = 24;
}

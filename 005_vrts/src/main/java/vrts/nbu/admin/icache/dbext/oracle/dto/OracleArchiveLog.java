/*
 * Stores the first sequence, two bounding times and a size of an archive log range as given to the
 * constructor. It has only getters, so the values never change afterwards.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * A range of Oracle archive logs: first sequence, time range and size.
 */
public class OracleArchiveLog {

    private String sequenceFrom;
    /**
     * fromDate and untilDate are stored as passed; the constructor does not check that fromDate
     * comes before untilDate.
     */
    private long fromDate;
    private long untilDate;
    private long sizeMB;

    public OracleArchiveLog(String sequenceFrom, long fromDate, long untilDate, long sizeMB) {
        this.sequenceFrom = sequenceFrom;
        this.fromDate = fromDate;
        this.untilDate = untilDate;
        this.sizeMB = sizeMB;
    }

    public String getSequenceFrom() {
        return sequenceFrom;
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getUntilDate() {
        return untilDate;
    }

    public long getSizeMB() {
        return sizeMB;
    }

} // OracleArchiveLog

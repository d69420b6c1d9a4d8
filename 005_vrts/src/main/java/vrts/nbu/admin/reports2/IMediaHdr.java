/*
 * Holds the cells of one media report row: text as CollatableString, counts as Integer or Long,
 * dates, and a RetPeriodCell for the retention period.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.shared.utilities.CollatableString;

// Represents a single media report row

class IMediaHdr {
    CollatableString client;
    /**
     * This is the only primitive field, so clear resets it to 0 rather than to null.
     */
    int version;
    CollatableString backupID;
    CollatableString policy;
    CollatableString policyType;
    CollatableString schedule;
    CollatableString scheduleType;
    CollatableString mediaType;
    CollatableString density;
    CollatableString mediaID;
    CollatableString host;
    CollatableString blockMap;
    RetPeriodCell retentionCell;
    Integer numFiles;
    Integer remainder;
    Date expiration;
    Date mediaDate;
    CollatableString compression;
    CollatableString encryption;
    CollatableString MPX;
    Integer copyNumber;
    Integer fragNum;
    Integer fileNumber;
    Integer blkSize;
    Integer offSet;
    Integer deviceWritten;
    Long fragNumSize;
    CollatableString diskType;
    CollatableString path;
    CollatableString diskGroup;
    CollatableString mediaServer;
	CollatableString encryptionKeyTag;
    CollatableString hold;

    public IMediaHdr() {
    }

    /**
     * Resets the holder for reuse by setting version to 0 and most object fields to null.
     * encryptionKeyTag is not assigned here, so it keeps its earlier value.
     */
    public void clear() {
	client = null;
	version = 0;
	backupID = null;
	policy = null;
	policyType = null;
	schedule = null;
	scheduleType = null;
	retentionCell = null;
	numFiles = null;
	expiration = null;
	compression = null;
	encryption = null;
	MPX = null;
	copyNumber = null;
	fragNum = null;
	fileNumber = null;
	blkSize = null;
	offSet = null;
	deviceWritten = null;
	fragNumSize = null;
	mediaType = null;
	density = null;
	mediaID = null;
	host = null;
	blockMap = null;
	remainder = null;
	mediaDate = null;
	diskType = null;
	path = null;
	diskGroup = null;
	mediaServer = null;
		hold = null;
    }
}

/*
 * Turns single comma-separated lines into DB2 DTOs: instances, databases, partitions, partition
 * data, tablespaces, containers and archive logs. Every parser splits the line with
 * StringTokenizer and rejects it unless the token count equals the matching constant. It then
 * reads the fields in a fixed order, passes each kept field through SharedUtil.removeQuotes and
 * skips the rest. The methods are static, share no state and can be called in any order. A
 * malformed line yields null instead of throwing, so callers must check the result.
 */
package vrts.nbu.admin.icache.dbext.db2.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.dbext.db2.dto.ArchiveLog;
import vrts.nbu.admin.icache.dbext.db2.dto.Container;
import vrts.nbu.admin.icache.dbext.db2.dto.Database;
import vrts.nbu.admin.icache.dbext.db2.dto.Instance;
import vrts.nbu.admin.icache.dbext.db2.dto.Partition;
import vrts.nbu.admin.icache.dbext.db2.dto.PartitionData;
import vrts.nbu.admin.icache.dbext.db2.dto.Tablespace;
import vrts.shared.utilities.SharedUtil;

public class Bpubsdb2CommandParser extends AbstractCommandParser {
	/**
	 * These are the exact token counts each parser demands; a line with one field more or fewer is
	 * rejected before any field is read.
	 */
	final public static int PARTITION_DATA_COUNT = 3;
	final public static int ARCHIVE_LOGS_DATA_COUNT = 5;
	final public static int INSTANCE_ARG_COUNT = 6;
	final public static int DATABASE_ARG_COUNT = 6;
	final public static int CONTAINERS_DATA_COUNT = 7;
	final public static int TABLESPACE_DATA_COUNT = 8;
	final public static int PARTITION_ARG_COUNT = 9;

	// "instance-name","status","pid","instance-directory-location",
	// "node-number", "cluster-command-timeout"
	public static Instance parseInstance(String rawData) {
		// StringTokenizer merges adjacent commas and drops empty fields, so a,,b gives two tokens
		// and fails the count check; a comma inside a quoted value likewise adds a token.
		StringTokenizer st = new StringTokenizer(rawData, ",");
		if (st.countTokens() == INSTANCE_ARG_COUNT) {
			try {
				String instance_name = SharedUtil.removeQuotes(st.nextToken());
				// The status and pid fields are consumed and discarded; only the name and the
				// directory location reach Instance.
				st.nextToken();
				st.nextToken();
				String location = SharedUtil.removeQuotes(st.nextToken());
				st.nextToken();
				st.nextToken();
				Instance i = new Instance(instance_name, location);
				return i;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}

	}

	// "database-name","database-path","database-alias","database-release","db-entry-type","partition-number"
	public static Database parseDatabase(String rawData) {
		StringTokenizer st = new StringTokenizer(rawData, ",");
		if (st.countTokens() == DATABASE_ARG_COUNT) {
			try {
				String db_name = SharedUtil.removeQuotes(st.nextToken());
				st.nextToken();
				st.nextToken();
				String db_release = SharedUtil.removeQuotes(st.nextToken());
				String db_entry_type = SharedUtil.removeQuotes(st.nextToken());
				// The partition number must be a decimal integer after quote removal; text such as
				// x1 raises NumberFormatException, which is caught below, so the whole record
				// becomes null.
				Integer partition_num = new Integer(SharedUtil.removeQuotes(st
						.nextToken()));
				Database db = new Database(db_name, db_release, db_entry_type,
						partition_num);
				return db;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	// Fields: number, two skipped fields, then the six partition flags
	public static Partition parsePartition(String rawData) {
		StringTokenizer st = new StringTokenizer(rawData, ",");
		// The nine tokens are the number, two skipped fields and six flags, which are kept as
		// strings in the order Partition's constructor takes them.
		if (st.countTokens() == PARTITION_ARG_COUNT) {
			try {
				Integer number = new Integer(SharedUtil.removeQuotes(st
						.nextToken()));
				st.nextToken();
				st.nextToken();

				String consistent = SharedUtil.removeQuotes(st.nextToken());
				String backup_pending = SharedUtil.removeQuotes(st.nextToken());
				String restore_pending = SharedUtil
						.removeQuotes(st.nextToken());
				String rollforward_pending = SharedUtil.removeQuotes(st
						.nextToken());
				String archive_logging = SharedUtil
						.removeQuotes(st.nextToken());
				String incremental_enabled = SharedUtil.removeQuotes(st
						.nextToken());

				Partition p = new Partition(number, consistent, backup_pending,
						restore_pending, rollforward_pending, archive_logging,
						incremental_enabled);
				return p;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	// Fields: name, object type (hex); the third field is ignored
	public static PartitionData parsePartitionData(String rawData) {
		StringTokenizer st = new StringTokenizer(rawData, ",");
		// Only the first two of the three tokens are read; the third is counted but never
		// consumed.
		if (st.countTokens() == PARTITION_DATA_COUNT) {
			try {
				String name = SharedUtil.removeQuotes(st.nextToken());
				String hex_value = SharedUtil.removeQuotes(st.nextToken());
				// The object type is hexadecimal, so 1A parses to 26 and ff to 255; a non-hex
				// value falls into the catch and yields null.
				long objectType = Long.parseLong(hex_value, 16);

				PartitionData pd = new PartitionData(name, objectType);
				return pd;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	// Fields: name, two skipped fields, id, managed by, contents, size, status
	public static Tablespace parseTablespace(String rawData) {
		StringTokenizer st = new StringTokenizer(rawData, ",");
		if (st.countTokens() == TABLESPACE_DATA_COUNT) {
			try {
				String tablespace_name = SharedUtil.removeQuotes(st.nextToken());
				st.nextToken();
				st.nextToken();
				// The id is taken raw here, and quotes are handled on the next line before the
				// decimal parse.
				String tablespace_id = st.nextToken();
				long tablespaceID = Long.parseLong(SharedUtil
						.removeQuotes(tablespace_id));
				String managed_by = SharedUtil.removeQuotes(st
						.nextToken());
				String contents = SharedUtil.removeQuotes(st.nextToken());
				String size = SharedUtil.removeQuotes(st.nextToken());
				// Size is parsed as a decimal long, so 4096 gives 4096; a size with units or a
				// decimal point makes the record null.
				long tablespaceSize = Long.parseLong(size);
				String status = SharedUtil.removeQuotes(st.nextToken());
				Tablespace ts = new Tablespace(tablespace_name, tablespaceID,
						managed_by, contents, tablespaceSize, status);

				return ts;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	// Fields: id, type (hex), skipped field, type name, location, size, status
	public static Container parseContainer(String rawData) {

		StringTokenizer st = new StringTokenizer(rawData, ",");
		if (st.countTokens() == CONTAINERS_DATA_COUNT) {
			try {
				String id = SharedUtil.removeQuotes(st.nextToken());
				String type = SharedUtil.removeQuotes(st.nextToken());
				// As in parsePartitionData the type is hex, while the container id stays a string
				// and the page count is decimal.
				long Type = Long.parseLong(type, 16);
				st.nextToken();
				String container_type = SharedUtil.removeQuotes(st.nextToken());
				String container_name = SharedUtil.removeQuotes(st.nextToken());
				String pages = SharedUtil.removeQuotes(st.nextToken());
				long numPages = Long.parseLong(pages);
				String status = SharedUtil.removeQuotes(st.nextToken());

				Container c = new Container(id, Type, container_type,
						container_name, numPages, status);
				return c;
			} catch (Exception e) {
				// Unlike the other parsers, this one prints the stack trace before returning null.
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	// Fields: location, two skipped fields, modified date, size
	public static ArchiveLog parseArchiveLog(String rawData) {

		StringTokenizer st = new StringTokenizer(rawData, ",");
		if (st.countTokens() == ARCHIVE_LOGS_DATA_COUNT) {
			try {
				String path = SharedUtil.removeQuotes(st.nextToken());
				st.nextToken();
				st.nextToken();
				String stamp = SharedUtil.removeQuotes(st.nextToken());
				// The stamp and the size must both be plain decimal longs; the stamp is passed to
				// ArchiveLog as a number with no date conversion.
				long modified_date = Long.parseLong(stamp);
				String size = SharedUtil.removeQuotes(st.nextToken());
				long archiveLogSize = Long.parseLong(size);
				ArchiveLog a = new ArchiveLog(path, modified_date,
						archiveLogSize);
				return a;
			} catch (Exception e) {
				return null;
			}

		} else {
			return null;
		}
	}

}

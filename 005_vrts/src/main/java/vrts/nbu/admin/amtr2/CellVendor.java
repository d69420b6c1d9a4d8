package vrts.nbu.admin.amtr2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

import vrts.common.swing.table.TimeCell;
import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.MaxSizeHashMap;

/**
 * Static factory handing out shared cells and icons, so equal values reuse one object. The private
 * constructor prevents instances.
 */
public class CellVendor implements LocalizedConstants, ProcessConstants, JobConstants
{
	public static final FloatPercentCell floatHundredPercentCell = new FloatPercentCell(100.0f);
	public static final FloatPercentCell floatZeroPercentCell = new FloatPercentCell(0.0f);

	private static final ImageIcon parentIcon = new ImageIcon(URL_Gs_hierarchyMenuIcon);

	/*
	 * This is a purely virtual state. Job is partially successful if status is 1
	 */
	private static final int PARTIAL_SUCCESS = 1;

	/**
	 * Fixed cells returned by vendBooleanCell; they are never cached or purged.
	 */
	private static final BooleanCell falseCell = new BooleanCell(0);
	private static final BooleanCell trueCell = new BooleanCell(1);

	/**
	 * Cache of refrences to textCell for frequently used simple cechable Strings.
	 * Perhaps should be weak to avoid memory leak. Perhaps should be limitted in
	 * size. Cache of memory cost for speed benefit.
	 */
	private static ConcurrentHashMap<String, CollatableString> textCellCache = new ConcurrentHashMap<>(
			4096);
	/**
	 * Cache of refrences to JobOperationCells. Perhaps should be weak to avoid
	 * memory leak. Perhaps should be limitted in size. Cache of memory cost for
	 * speed benefit.
	 */
	private static ConcurrentHashMap<Integer, JobOperationCell> operationCellCache = new ConcurrentHashMap<>();
	/**
	 * Cache of refrences to TransportCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, TransportTypeCell> transportCellCache = new HashMap<>();
	/**
	 * Cache of refrences to JobStateCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, JobStateCell> stateCellCache = new HashMap<>();
	/**
	 * Cache of refrences to JobTypeCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, JobTypeCell> typeCellCache = new HashMap<>();
	/**
	 * Cache of refrences to BackupTypeCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, BackupTypeCell> backupTypeCellCache = new HashMap<>();
	/**
	 * Cache of refrences to ClassTypeCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, ClassTypeCell> classTypeCellCache = new HashMap<>();
	/**
	 * Cache of refrences to ScheduleTypeCells. Perhaps should be weak to avoid
	 * memory leak. Perhaps should be limitted in size. Cache of memory cost for
	 * speed benefit.
	 */
	private static Map<Integer, ScheduleTypeCell> scheduleTypeCellCache = new HashMap<>();
	/**
	 * Cache of refrences to DataMovementCells. Perhaps should be weak to avoid
	 * memory leak. Perhaps should be limitted in size. Cache of memory cost for
	 * speed benefit.
	 */
	private static Map<Integer, DataMovementCell> dataMovementCellCache = new HashMap<>();
	/**
	 * Cache of refrences to OffHostTypeCells. Perhaps should be weak to avoid
	 * memory leak. Perhaps should be limitted in size. Cache of memory cost for
	 * speed benefit.
	 */
	private static Map<Integer, OffHostTypeCell> offHostTypeCache = new HashMap<>();
	/**
	 * Size-limited cache of refrences to TimeCells. Cache of memory cost for speed
	 * benefit.
	 */
	private static Map<Integer, TimeCell> startEndTimeCache = new MaxSizeHashMap(
			65536);
	/**
	 * Cache of refrences to PercentCells. Perhaps should be weak to avoid memory
	 * leak. Perhaps should be limitted in size. Cache of memory cost for speed
	 * benefit.
	 */
	private static ConcurrentHashMap<Integer, PercentCell> percentCellCache = new ConcurrentHashMap<>(
			104);

	/**
	 * Keys 0 to 7 are child or plain job icons, and 8 to 15 are parent icons in the same order.
	 * Keys come only from getIconKey. Keys 1 and 5 share the failed icon.
	 */
	private static Map<Integer, ImageIcon> jobStateIconCache;
	static {
		jobStateIconCache = new HashMap<>(16);
		jobStateIconCache.put(0, new ImageIcon(URL_Gs_Job_State_Queued));
		jobStateIconCache.put(1, new ImageIcon(URL_Gs_Job_State_Failed));
		jobStateIconCache.put(2, new ImageIcon(URL_Gs_Job_State_Active));
		jobStateIconCache.put(3, new ImageIcon(URL_Gs_Job_State_Success));
		jobStateIconCache.put(4, new ImageIcon(URL_Gs_Job_State_Partial_Success));
		jobStateIconCache.put(5, new ImageIcon(URL_Gs_Job_State_Failed));
		jobStateIconCache.put(6, new ImageIcon(URL_Gs_Job_State_Suspended));
		jobStateIconCache.put(7, new ImageIcon(URL_Gs_Job_State_Incomplete));

		jobStateIconCache.put(8, new ImageIcon(URL_Gs_Job_State_Queued));
		jobStateIconCache.put(9, new ImageIcon(URL_Gs_Parent_Job_State_Failed));
		jobStateIconCache.put(10, new ImageIcon(URL_Gs_Parent_Job_State_Active));
		jobStateIconCache.put(11, new ImageIcon(URL_Gs_Parent_Job_State_Success));
		jobStateIconCache.put(12, new ImageIcon(URL_Gs_Parent_Job_State_Partial_Success));
		jobStateIconCache.put(13, new ImageIcon(URL_Gs_Parent_Job_State_Failed));
		jobStateIconCache.put(14, new ImageIcon(URL_Gs_Parent_Job_State_Suspended));
		jobStateIconCache.put(15, new ImageIcon(URL_Gs_Parent_Job_State_Incomplete));

	}

	/**
	 * States 1, 0 and 2 map to active, failed and disabled. Any other state yields null.
	 */
	private static Map<Integer, ImageIcon> daemonStateIconCache;
	static {
		daemonStateIconCache = new HashMap<>(4);
		daemonStateIconCache.put(1, new ImageIcon(URL_Gs_Job_State_Active));
		daemonStateIconCache.put(0, new ImageIcon(URL_Gs_Job_State_Failed));
		daemonStateIconCache.put(2, new ImageIcon(URL_DISABLED_SERVICE));
	}

	/**
	 * Holds only key 0, which vendProcessIcon reads.
	 */
	private static Map<Integer, ImageIcon> processIconCache;
	static {
		processIconCache = new HashMap<>(2);
		processIconCache.put(0, new ImageIcon(URL_Gs_Process_State_Running));
	}

	/**
	 * Filled lazily by vendErrorLogStateIcon.
	 */
	private static Map<Integer, ImageIcon> errLogStateIconCache = new HashMap<>(2);

	private CellVendor() {
	} // of CellVendor default constructor

	/**
	 * putIfAbsent followed by get makes concurrent callers all receive the instance that won. A
	 * null text throws NullPointerException from ConcurrentHashMap.
	 */
	public static CollatableString vendTextCell(String text) {
		CollatableString cachedCell = textCellCache.get(text);
		if (cachedCell == null) {
			textCellCache.putIfAbsent(text, new CollatableString(text));
			cachedCell = textCellCache.get(text);
		}
		return cachedCell;
	}

	public static ImageIcon vendDaemonStateIcon(int state) {
		return daemonStateIconCache.get(state);
	}

	public static ImageIcon vendProcessIcon() {
		return processIconCache.get(0);
	}

	public static JobOperationCell vendOperationCell(int operationInt) {
		JobOperationCell cachedCell = operationCellCache.get(operationInt);
		if (cachedCell == null) {
			operationCellCache.putIfAbsent(operationInt, new JobOperationCell(operationInt));
			cachedCell = operationCellCache.get(operationInt);
		}
		return cachedCell;
	}

	/**
	 * This and the other HashMap caches below use a plain check then put, without the putIfAbsent
	 * handshake.
	 */
	public static TransportTypeCell vendTransportCell(int iTransportType) {
		TransportTypeCell cachedCell = transportCellCache.get(iTransportType);
		if (cachedCell == null) {
			cachedCell = new TransportTypeCell(iTransportType);
			transportCellCache.put(iTransportType, cachedCell);
		}
		return cachedCell;
	}

	/**
	 * Returns the shared BooleanCell for the value.
	 */
	public static BooleanCell vendBooleanCell(boolean value) {
		if (value) {
			return trueCell;
		} else {
			return falseCell;
		}
	}

	/**
	 * A null status becomes -1, which for a done job selects the failed icon. Always uses keys 0
	 * to 7. An unknown state returns null.
	 */
	public static ImageIcon vendJobStateIcon(int state, Integer status) {
		int statusCode = (status != null) ? status.intValue() : -1;
		int key = getIconKey(state, statusCode);
		if (key < 0)
			return null;
		return CellVendor.jobStateIconCache.get(key);
	}

	/**
	 * Unknown severities get the info icon and are cached under their own value.
	 */
	public static ImageIcon vendErrorLogStateIcon(int severity) {
		ImageIcon cachedIcon = errLogStateIconCache.get(severity);
		if (cachedIcon == null) {
			ImageIcon icon = null;
			switch (severity) {
			case 4: // info
				icon = new ImageIcon(URL_GF_info);
				break;

			case 8: // warning
				icon = new ImageIcon(URL_GF_warnings);
				break;

			case 16: // error
				icon = new ImageIcon(vrts.nbu.admin.amtr2.nbdblogs.LocalizedConstants.URL_ErrDb_Error_Log);
				break;

			case 32: // critical
				icon = new ImageIcon(vrts.nbu.admin.amtr2.nbdblogs.LocalizedConstants.URL_ErrDb_Critical_Log);
				break;

			default:
				icon = new ImageIcon(URL_GF_info);
				break;
			}
			errLogStateIconCache.put(severity, icon);
			return icon;
		} else {
			return cachedIcon;
		}
	}

	/**
	 * Children use keys 0 to 7; other jobs use the parent keys 8 to 15.
	 */
	public static ImageIcon vendJobStateIcon(int state, Integer status, boolean isChildJob) {
		int statusCode = (status != null) ? status.intValue() : -1;
		int key = getIconKey(state, statusCode, isChildJob);
		if (key < 0)
			return null;
		return CellVendor.jobStateIconCache.get(key);
	}

	public static JobStateCell vendStateCell(int stateInt) {
		JobStateCell cachedCell = stateCellCache.get(stateInt);
		if (cachedCell == null) {
			cachedCell = new JobStateCell(stateInt);
			stateCellCache.put(stateInt, cachedCell);
		}
		return cachedCell;
	}

	public static JobTypeCell vendTypeCell(int typeInt) {
		JobTypeCell cachedCell = typeCellCache.get(typeInt);
		if (cachedCell == null) {
			cachedCell = new JobTypeCell(typeInt);
			typeCellCache.put(typeInt, cachedCell);
		}
		return cachedCell;
	}

	public static BackupTypeCell vendBackupTypeCell(int backupTypeInt) {
		BackupTypeCell cachedCell = backupTypeCellCache.get(backupTypeInt);
		if (cachedCell == null) {
			cachedCell = new BackupTypeCell(backupTypeInt);
			backupTypeCellCache.put(backupTypeInt, cachedCell);
		}
		return cachedCell;
	}

	public static ClassTypeCell vendClassTypeCell(int classTypeInt) {
		ClassTypeCell cachedCell = classTypeCellCache.get(classTypeInt);
		if (cachedCell == null) {
			cachedCell = new ClassTypeCell(classTypeInt);
			classTypeCellCache.put(classTypeInt, cachedCell);
		}
		return cachedCell;
	}

	public static ScheduleTypeCell vendScheduleTypeCell(int classType, int scheduleType) {
		// Packs both values into one key, for example classType 0 and scheduleType 2 give 1*1000+3
		// = 1003. Keys stay distinct only while scheduleType is between -1 and 998.
		int key = (classType + 1) * 1000 + scheduleType + 1;
		ScheduleTypeCell cachedCell = scheduleTypeCellCache.get(key);
		if (cachedCell != null) {
			return cachedCell;
		} else {
			ScheduleTypeCell cell = new ScheduleTypeCell(classType, scheduleType);
			if (cell != null) {
				scheduleTypeCellCache.put(key, cell);
			}
			return cell;
		}
	}

	public static DataMovementCell vendDataMovementCell(int movementTypeInt) {
		DataMovementCell cachedCell = dataMovementCellCache.get(movementTypeInt);
		if (cachedCell == null) {
			cachedCell = new DataMovementCell(movementTypeInt);
			dataMovementCellCache.put(movementTypeInt, cachedCell);
		}
		return cachedCell;
	}

	public static OffHostTypeCell vendOffHostTypeCell(int offHostTypeInt) {
		OffHostTypeCell cachedCell = offHostTypeCache.get(offHostTypeInt);
		if (cachedCell == null) {
			cachedCell = new OffHostTypeCell(offHostTypeInt);
			offHostTypeCache.put(offHostTypeInt, cachedCell);
		}
		return cachedCell;
	}

	/**
	 * Cache maps Integer to TimeCell.
	 */
	public static TimeCell vendTimeCell(int time) {
		TimeCell cachedCell = startEndTimeCache.get(time);
		if (cachedCell == null) {
			cachedCell = new TimeCell(time);
			startEndTimeCache.put(time, cachedCell);
		}
		return cachedCell;
	}

	/**
	 * Cache maps Integer to PercentCell.
	 */
	public static PercentCell vendPercentCell(int percent) {
		PercentCell cachedCell = percentCellCache.get(percent);
		if (cachedCell == null) {
			percentCellCache.putIfAbsent(percent, new PercentCell(percent));
			cachedCell = percentCellCache.get(percent);
		}
		return cachedCell;
	}

	/**
	 * Waiting for retry shows the failed icon. For done jobs, status 0 is success, 1 is partial,
	 * and anything else, including -1, is failed. Unlisted states return -1.
	 */
	private static int getIconKey(int state, int status) {
		int result = -1;
		switch (state) {
		case 0: // queued
			result = 0;
			break;
		case 1: // active
			result = 2;
			break;
		case 2: // waiting for retry
			result = 1;
			break;
		case 3: // done
			if (status == 0)
				result = 3; // Success
			else if (status == 1)
				result = 4; // partial success
			else
				result = 5; // Failed
			break;
		case 4: // suspended
			result = 6;
			break;
		case 5: // incomplete
			result = 7;
			break;
		}
		return result;

	}

	/**
	 * Same mapping as the two-argument form, shifted by 8 for non-child jobs.
	 */
	private static int getIconKey(int state, int status, boolean isChild) {
		int result = -1;
		switch (state) {
		case 0: // queued
			result = (isChild) ? 0 : 8;
			break;
		case 1: // active
			result = (isChild) ? 2 : 10;
			break;
		case 2: // waiting for retry
			result = (isChild) ? 1 : 9;
			break;
		case 3: // done
			if (status == 0)
				result = (isChild) ? 3 : 11; // Success
			else if (status == 1)
				result = (isChild) ? 4 : 12; // partial success
			else
				result = (isChild) ? 5 : 13; // Failed
			break;
		case 4: // suspended
			result = (isChild) ? 6 : 14;
			break;
		case 5: // incomplete
			result = (isChild) ? 7 : 15;
			break;
		}
		return result;

	}

	/**
	 * Clears the cell caches so later calls build new cells. Cells vended earlier no longer match
	 * new ones by identity. Icon, data movement and off-host caches are kept.
	 */
	public static void purge() {
		textCellCache.clear();
		operationCellCache.clear();
		stateCellCache.clear();
		typeCellCache.clear();
		backupTypeCellCache.clear();
		classTypeCellCache.clear();
		scheduleTypeCellCache.clear();
		transportCellCache.clear();
		startEndTimeCache.clear();
		percentCellCache.clear();
	}

	/**
	 * Only parent jobs get an icon. Others get null.
	 */
	public static ImageIcon vendJobTypeIcon(boolean parent) {

		if (parent)
			return parentIcon;
		else
			return null;
	}

	public static String vendParentJobToolTip(boolean parentJob) {
		return parentJob ? Parent_Job_ToolTip : null;
	}
}// of CellVendor class

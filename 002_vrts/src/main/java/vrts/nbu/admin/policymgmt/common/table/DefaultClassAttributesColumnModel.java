/*
 * Describes the 35 columns of a policy attributes table on top of AbstractColumnModel. For each
 * column it holds a header taken from ClassAttributesColumnHeaders, a literal ID, a value class,
 * and maps between model and view index. One static initializer fills every table once, when the
 * class loads, keyed by view offset constants chained from one another. With the current constants
 * each model index maps to the same view index. The getters read these shared static arrays
 * directly, so every instance reports one layout, and getColumnCellRenderer gives the checkpoint
 * interval and max jobs columns a renderer that handles null values.
 */
package vrts.nbu.admin.policymgmt.common.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.swing.table.IntegerCell;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

/**
 * Holds no instance state: every override reads the static tables below, so two instances behave
 * identically.
 */
public class DefaultClassAttributesColumnModel
		extends AbstractColumnModel
		implements ClassAttributesModelConstants {

	/**
	 * Read when the arrays are allocated during class initialization; every offset constant below
	 * must fall in 0..34, or the static block throws ArrayIndexOutOfBoundsException, which
	 * surfaces as ExceptionInInitializerError.
	 */
	static int NUMBER_OF_COLUMNS = 35;

	/**
	 * Indexed by model column and holding the view offset; with the current constants it is the
	 * identity, e.g. model 32 maps to view 32.
	 */
	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
	/**
	 * Inverse of modelToViewMap, indexed by view offset; a view slot that is never assigned keeps
	 * the default 0 and would resolve to the name column.
	 */
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

	/**
	 * Indexed by view offset, while its source ClassAttributesColumnHeaders.array is read by model
	 * index.
	 */
	private static String[] columnHeaders;
	/**
	 * Literal per-column keys indexed by view offset, kept apart from the display headers.
	 */
	private static String[] columnHeaderIDs;
	/**
	 * Value class per view offset, e.g. Integer for checkpoint interval, IntegerCell for max jobs,
	 * TimeCell for effective, and LazyTableValue for storage unit, volume pool and data mover.
	 */
	private static Class[]  columnClasses;

	// The view offset for all the columns.
	// INCR'ed/DECR'ed
	//      whenever a column is ADDED/REMOVED
	//      from the class attributes view.
	// Normally, you'd want to keep the offsets in increasing
	//      order from left to right, so that they are as close to 
	//      the order of the view.
	static final int NAME_VIEW_OFFSET = 0;
	/**
	 * Each offset is built from an earlier one, so changing one increment shifts every offset
	 * chained after it; here NAME is 0 and CLASS_TYPE is 1.
	 */
	static final int CLASS_TYPE_VIEW_OFFSET = NAME_VIEW_OFFSET + 1;
	/**
	 * The +2 leaves offset 2 free for DATACLASSIFICATION_VIEW_OFFSET, defined further down as
	 * CLASS_TYPE_VIEW_OFFSET + 1, so storage unit is 3.
	 */
	static final int STORAGE_UNIT_VIEW_OFFSET = CLASS_TYPE_VIEW_OFFSET + 2;
	static final int VOLUME_POOL_VIEW_OFFSET = STORAGE_UNIT_VIEW_OFFSET + 1;
	/**
	 * The +2 skips offset 5, which SHAREGROUP_VIEW_OFFSET takes as VOLUME_POOL_VIEW_OFFSET + 1, so
	 * checkpoint interval is 6.
	 */
	static final int CHECKPOINT_INTERVAL_VIEW_OFFSET = VOLUME_POOL_VIEW_OFFSET + 2;
	static final int MAX_JOBS_VIEW_OFFSET = CHECKPOINT_INTERVAL_VIEW_OFFSET + 1;
	static final int PRIORITY_VIEW_OFFSET = MAX_JOBS_VIEW_OFFSET + 1;
	static final int ACTIVE_VIEW_OFFSET = PRIORITY_VIEW_OFFSET + 1;
	static final int EFFECTIVE_VIEW_OFFSET = ACTIVE_VIEW_OFFSET + 1;
	static final int COMPRESSION_VIEW_OFFSET = EFFECTIVE_VIEW_OFFSET + 1;
	static final int ENCRYPTION_VIEW_OFFSET = COMPRESSION_VIEW_OFFSET + 1;
	static final int BLI_VIEW_OFFSET = ENCRYPTION_VIEW_OFFSET + 1;
	static final int MULTIPLE_STREAMS_VIEW_OFFSET = BLI_VIEW_OFFSET + 1;
	static final int FOLLOW_NFS_VIEW_OFFSET = MULTIPLE_STREAMS_VIEW_OFFSET + 1;
	static final int CROSS_MT_PTS_VIEW_OFFSET = FOLLOW_NFS_VIEW_OFFSET + 1;
	static final int IFRFR_VIEW_OFFSET = CROSS_MT_PTS_VIEW_OFFSET + 1;
	static final int TIR_VIEW_OFFSET = IFRFR_VIEW_OFFSET + 1;
	static final int TIR_MOVE_DETECTION_VIEW_OFFSET = TIR_VIEW_OFFSET + 1;
	static final int BARE_METAL_RESTORE_VIEW_OFFSET = TIR_MOVE_DETECTION_VIEW_OFFSET + 1;
	static final int IGNORE_CLIENT_DIRECT_VIEW_OFFSET = BARE_METAL_RESTORE_VIEW_OFFSET + 1;
	static final int GRANULAR_RESTORE_VIEW_OFFSET = IGNORE_CLIENT_DIRECT_VIEW_OFFSET + 1;
	/**
	 * GRANULAR_RESTORE (22) + 10 gives 32; the next constant restarts the chain from
	 * GRANULAR_RESTORE_VIEW_OFFSET + 1, which is 23.
	 */
	static final int ENABLE_ACCELERATOR_VIEW_OFFSET = GRANULAR_RESTORE_VIEW_OFFSET + 10;
	static final int FROZEN_IMAGE_VIEW_OFFSET = GRANULAR_RESTORE_VIEW_OFFSET + 1;
	/**
	 * FROZEN_IMAGE (23) + 6 gives 29, leaving 24..28 for retain snapshots through snapshot method,
	 * which continue the chain from FROZEN_IMAGE_VIEW_OFFSET.
	 */
	static final int KEYWORD_PHRASE_VIEW_OFFSET = FROZEN_IMAGE_VIEW_OFFSET + 6;
	static final int RETAIN_SNAPSHOTS_VIEW_OFFSET = FROZEN_IMAGE_VIEW_OFFSET + 1;
	static final int ALTERNATE_CLIENT_VIEW_OFFSET = RETAIN_SNAPSHOTS_VIEW_OFFSET + 1;
	static final int DATA_MOVER_VIEW_OFFSET = ALTERNATE_CLIENT_VIEW_OFFSET + 1;
	static final int VIRTUAL_MACHINE_VIEW_OFFSET = DATA_MOVER_VIEW_OFFSET + 1;
	static final int SNAPSHOT_METHOD_VIEW_OFFSET = VIRTUAL_MACHINE_VIEW_OFFSET + 1;

	static final int SHAREGROUP_VIEW_OFFSET = VOLUME_POOL_VIEW_OFFSET + 1;
	static final int DATACLASSIFICATION_VIEW_OFFSET = CLASS_TYPE_VIEW_OFFSET + 1;

	/**
	 * SNAPSHOT_METHOD (28) + 2 gives 30, skipping 29, which KEYWORD_PHRASE_VIEW_OFFSET already
	 * holds.
	 */
	static final int EXCHANGE_BACKUP_SRC_VIEW_OFFSET = SNAPSHOT_METHOD_VIEW_OFFSET + 2;
	static final int EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET = EXCHANGE_BACKUP_SRC_VIEW_OFFSET + 1;
	/**
	 * EXCHANGE_PREFERRED_SERVERS (31) + 2 gives 33, skipping the accelerator's 32;
	 * BACKUP_HOST_POOL_VIEW_OFFSET then takes 34, the last of the 35 slots.
	 */
	static final int ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET = EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET + 2;
	static final int BACKUP_HOST_POOL_VIEW_OFFSET = ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET + 1;

	static {
		// model to view

		modelToViewMap[0] = NAME_VIEW_OFFSET;
		modelToViewMap[1] = CLASS_TYPE_VIEW_OFFSET;
		// Model 2 lands on view 2 because DATACLASSIFICATION_VIEW_OFFSET fills the gap left after
		// the class type offset.
		modelToViewMap[2] = DATACLASSIFICATION_VIEW_OFFSET;
		modelToViewMap[3] = STORAGE_UNIT_VIEW_OFFSET;
		modelToViewMap[4] = VOLUME_POOL_VIEW_OFFSET;
		modelToViewMap[5] = SHAREGROUP_VIEW_OFFSET;
		modelToViewMap[6] = CHECKPOINT_INTERVAL_VIEW_OFFSET;
		modelToViewMap[7] = MAX_JOBS_VIEW_OFFSET;
		modelToViewMap[8] = PRIORITY_VIEW_OFFSET;
		modelToViewMap[9] = ACTIVE_VIEW_OFFSET;
		modelToViewMap[10] = EFFECTIVE_VIEW_OFFSET;
		modelToViewMap[11] = COMPRESSION_VIEW_OFFSET;
		modelToViewMap[12] = ENCRYPTION_VIEW_OFFSET;
		modelToViewMap[13] = BLI_VIEW_OFFSET;
		modelToViewMap[14] = MULTIPLE_STREAMS_VIEW_OFFSET;
		modelToViewMap[15] = FOLLOW_NFS_VIEW_OFFSET;
		modelToViewMap[16] = CROSS_MT_PTS_VIEW_OFFSET;
		modelToViewMap[17] = IFRFR_VIEW_OFFSET;
		modelToViewMap[18] = TIR_VIEW_OFFSET;
		modelToViewMap[19] = TIR_MOVE_DETECTION_VIEW_OFFSET;
		modelToViewMap[20] = BARE_METAL_RESTORE_VIEW_OFFSET;
		modelToViewMap[21] = IGNORE_CLIENT_DIRECT_VIEW_OFFSET;
		modelToViewMap[22] = GRANULAR_RESTORE_VIEW_OFFSET;
		// Assignment order does not matter here; what counts is that each model index 0..34 is set
		// exactly once, since a missing one keeps the default 0 and points at the name column.
		modelToViewMap[32] = ENABLE_ACCELERATOR_VIEW_OFFSET;
		modelToViewMap[23] = FROZEN_IMAGE_VIEW_OFFSET;
		modelToViewMap[29] = KEYWORD_PHRASE_VIEW_OFFSET;
		modelToViewMap[24] = RETAIN_SNAPSHOTS_VIEW_OFFSET;
		modelToViewMap[25] = ALTERNATE_CLIENT_VIEW_OFFSET;
		modelToViewMap[26] = DATA_MOVER_VIEW_OFFSET;
		modelToViewMap[27] = VIRTUAL_MACHINE_VIEW_OFFSET;
		modelToViewMap[28] = SNAPSHOT_METHOD_VIEW_OFFSET;
		modelToViewMap[30] = EXCHANGE_BACKUP_SRC_VIEW_OFFSET;
		modelToViewMap[31] = EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET;
		modelToViewMap[33] = ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET;
		modelToViewMap[34] = BACKUP_HOST_POOL_VIEW_OFFSET;

		// view to model

		viewToModelMap[NAME_VIEW_OFFSET] = 0;
		// Each line must mirror its pair above, so that viewToModelMap[modelToViewMap[m]] equals m
		// for every model index m.
		viewToModelMap[CLASS_TYPE_VIEW_OFFSET] = 1;
		viewToModelMap[DATACLASSIFICATION_VIEW_OFFSET] = 2;
		viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = 3;
		viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = 4;
		viewToModelMap[SHAREGROUP_VIEW_OFFSET] = 5;
		viewToModelMap[CHECKPOINT_INTERVAL_VIEW_OFFSET] = 6;
		viewToModelMap[MAX_JOBS_VIEW_OFFSET] = 7;
		viewToModelMap[PRIORITY_VIEW_OFFSET] = 8;
		viewToModelMap[ACTIVE_VIEW_OFFSET] = 9;
		viewToModelMap[EFFECTIVE_VIEW_OFFSET] = 10;
		viewToModelMap[COMPRESSION_VIEW_OFFSET] = 11;
		viewToModelMap[ENCRYPTION_VIEW_OFFSET] = 12;
		viewToModelMap[BLI_VIEW_OFFSET] = 13;
		viewToModelMap[MULTIPLE_STREAMS_VIEW_OFFSET] = 14;
		viewToModelMap[FOLLOW_NFS_VIEW_OFFSET] = 15;
		viewToModelMap[CROSS_MT_PTS_VIEW_OFFSET] = 16;
		viewToModelMap[IFRFR_VIEW_OFFSET] = 17;
		viewToModelMap[TIR_VIEW_OFFSET] = 18;
		viewToModelMap[TIR_MOVE_DETECTION_VIEW_OFFSET] = 19;
		viewToModelMap[BARE_METAL_RESTORE_VIEW_OFFSET] = 20;
		viewToModelMap[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = 21;
		viewToModelMap[GRANULAR_RESTORE_VIEW_OFFSET] = 22;
		viewToModelMap[ENABLE_ACCELERATOR_VIEW_OFFSET] = 32;
		viewToModelMap[FROZEN_IMAGE_VIEW_OFFSET] = 23;
		viewToModelMap[KEYWORD_PHRASE_VIEW_OFFSET] = 29;
		viewToModelMap[RETAIN_SNAPSHOTS_VIEW_OFFSET] = 24;
		viewToModelMap[ALTERNATE_CLIENT_VIEW_OFFSET] = 25;
		viewToModelMap[DATA_MOVER_VIEW_OFFSET] = 26;
		viewToModelMap[VIRTUAL_MACHINE_VIEW_OFFSET] = 27;
		viewToModelMap[SNAPSHOT_METHOD_VIEW_OFFSET] = 28;
		viewToModelMap[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = 30;
		viewToModelMap[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = 31;
		viewToModelMap[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = 33;
		viewToModelMap[BACKUP_HOST_POOL_VIEW_OFFSET] = 34;

		// Class variable init.

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		// The header for a view offset comes from ClassAttributesColumnHeaders.array at that
		// column's model index, so that array must be in model order and hold at least 35 entries,
		// or class initialization fails.
		columnHeaders[NAME_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[0];
		columnHeaders[CLASS_TYPE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[1];
		columnHeaders[DATACLASSIFICATION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[2];
		columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[3];
		columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[4];
		columnHeaders[SHAREGROUP_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[5];
		columnHeaders[CHECKPOINT_INTERVAL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[6];
		columnHeaders[MAX_JOBS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[7];
		columnHeaders[PRIORITY_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[8];
		columnHeaders[ACTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[9];
		columnHeaders[EFFECTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[10];
		columnHeaders[COMPRESSION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[11];
		columnHeaders[ENCRYPTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[12];
		columnHeaders[BLI_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[13];
		columnHeaders[MULTIPLE_STREAMS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[14];
		columnHeaders[FOLLOW_NFS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[15];
		columnHeaders[CROSS_MT_PTS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[16];
		columnHeaders[IFRFR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[17];
		columnHeaders[TIR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[18];
		columnHeaders[TIR_MOVE_DETECTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[19];
		columnHeaders[BARE_METAL_RESTORE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[20];
		columnHeaders[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[21];
		columnHeaders[GRANULAR_RESTORE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[22];
		columnHeaders[ENABLE_ACCELERATOR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[32];
		columnHeaders[FROZEN_IMAGE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[23];
		columnHeaders[KEYWORD_PHRASE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[29];
		columnHeaders[RETAIN_SNAPSHOTS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[24];
		columnHeaders[ALTERNATE_CLIENT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[25];
		columnHeaders[DATA_MOVER_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[26];
		columnHeaders[VIRTUAL_MACHINE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[27];
		columnHeaders[SNAPSHOT_METHOD_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[28];
		columnHeaders[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[30];
		columnHeaders[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[31];
		columnHeaders[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[33];
		columnHeaders[BACKUP_HOST_POOL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[34];

		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		// These keys are what getColumnHeaderID returns; they are spelled exactly as written here
		// and do not change with the header text.
		columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
		columnHeaderIDs[CLASS_TYPE_VIEW_OFFSET] = "type";
		columnHeaderIDs[DATACLASSIFICATION_VIEW_OFFSET] = "dataclass";
		columnHeaderIDs[STORAGE_UNIT_VIEW_OFFSET] = "stu";
		columnHeaderIDs[VOLUME_POOL_VIEW_OFFSET] = "vpool";
		columnHeaderIDs[SHAREGROUP_VIEW_OFFSET] = "sharegroup";
		columnHeaderIDs[CHECKPOINT_INTERVAL_VIEW_OFFSET] = "checkpointInterval";
		columnHeaderIDs[MAX_JOBS_VIEW_OFFSET] = "maxJobs";
		columnHeaderIDs[PRIORITY_VIEW_OFFSET] = "priority";
		columnHeaderIDs[ACTIVE_VIEW_OFFSET] = "active";
		columnHeaderIDs[EFFECTIVE_VIEW_OFFSET] = "effective";
		columnHeaderIDs[COMPRESSION_VIEW_OFFSET] = "compression";
		columnHeaderIDs[ENCRYPTION_VIEW_OFFSET] = "encryption";
		columnHeaderIDs[BLI_VIEW_OFFSET] = "bli";
		columnHeaderIDs[MULTIPLE_STREAMS_VIEW_OFFSET] = "multistream";
		columnHeaderIDs[FOLLOW_NFS_VIEW_OFFSET] = "nfs";
		columnHeaderIDs[CROSS_MT_PTS_VIEW_OFFSET] = "xmount";
		columnHeaderIDs[IFRFR_VIEW_OFFSET] = "ifrfr";
		columnHeaderIDs[TIR_VIEW_OFFSET] = "tir";
		columnHeaderIDs[TIR_MOVE_DETECTION_VIEW_OFFSET] = "tirMove";
		columnHeaderIDs[BARE_METAL_RESTORE_VIEW_OFFSET] = "bareMetalRestore";
		columnHeaderIDs[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = "ignoreClientDirect";
		columnHeaderIDs[GRANULAR_RESTORE_VIEW_OFFSET] = "GranularRestore";
		columnHeaderIDs[ENABLE_ACCELERATOR_VIEW_OFFSET] = "EnableAccelerator";
		columnHeaderIDs[FROZEN_IMAGE_VIEW_OFFSET] = "fi";
		columnHeaderIDs[KEYWORD_PHRASE_VIEW_OFFSET] = "keyword";
		columnHeaderIDs[RETAIN_SNAPSHOTS_VIEW_OFFSET] = "retainShpashots";
		columnHeaderIDs[ALTERNATE_CLIENT_VIEW_OFFSET] = "alternateClient";
		columnHeaderIDs[DATA_MOVER_VIEW_OFFSET] = "dataMover";
		columnHeaderIDs[VIRTUAL_MACHINE_VIEW_OFFSET] = "virtualmachine";
		columnHeaderIDs[SNAPSHOT_METHOD_VIEW_OFFSET] = "snapshotMethod";
		columnHeaderIDs[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = "exchangeDbBackupSource";
		columnHeaderIDs[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = "exchangePreferredServers";
		columnHeaderIDs[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = "EnableOptimizedBackup";
		columnHeaderIDs[BACKUP_HOST_POOL_VIEW_OFFSET] = "BackupHostPool";

		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[NAME_VIEW_OFFSET] = String.class;
		columnClasses[CLASS_TYPE_VIEW_OFFSET] = String.class;
		columnClasses[DATACLASSIFICATION_VIEW_OFFSET] = String.class;
		columnClasses[STORAGE_UNIT_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[VOLUME_POOL_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[SHAREGROUP_VIEW_OFFSET] = String.class;
		// Checkpoint interval and max jobs declare different classes, Integer and IntegerCell, yet
		// both get the same renderer from getColumnCellRenderer.
		columnClasses[CHECKPOINT_INTERVAL_VIEW_OFFSET] = Integer.class;
		columnClasses[MAX_JOBS_VIEW_OFFSET] = IntegerCell.class;
		columnClasses[PRIORITY_VIEW_OFFSET] = Integer.class;
		columnClasses[ACTIVE_VIEW_OFFSET] = String.class;
		columnClasses[EFFECTIVE_VIEW_OFFSET] = TimeCell.class;
		columnClasses[COMPRESSION_VIEW_OFFSET] = String.class;
		columnClasses[ENCRYPTION_VIEW_OFFSET] = String.class;
		columnClasses[BLI_VIEW_OFFSET] = String.class;
		columnClasses[MULTIPLE_STREAMS_VIEW_OFFSET] = String.class;
		columnClasses[FOLLOW_NFS_VIEW_OFFSET] = String.class;
		columnClasses[CROSS_MT_PTS_VIEW_OFFSET] = String.class;
		columnClasses[IFRFR_VIEW_OFFSET] = String.class;
		columnClasses[TIR_VIEW_OFFSET] = String.class;
		columnClasses[TIR_MOVE_DETECTION_VIEW_OFFSET] = String.class;
		columnClasses[BARE_METAL_RESTORE_VIEW_OFFSET] = String.class;
		columnClasses[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = String.class;
		columnClasses[GRANULAR_RESTORE_VIEW_OFFSET] = String.class;
		columnClasses[ENABLE_ACCELERATOR_VIEW_OFFSET] = String.class;
		columnClasses[FROZEN_IMAGE_VIEW_OFFSET] = String.class;
		columnClasses[KEYWORD_PHRASE_VIEW_OFFSET] = String.class;
		columnClasses[RETAIN_SNAPSHOTS_VIEW_OFFSET] = String.class;
		columnClasses[ALTERNATE_CLIENT_VIEW_OFFSET] = String.class;
		columnClasses[DATA_MOVER_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[VIRTUAL_MACHINE_VIEW_OFFSET] = String.class;
		columnClasses[SNAPSHOT_METHOD_VIEW_OFFSET] = String.class;
		columnClasses[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = String.class;
		columnClasses[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = String.class;
		columnClasses[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = String.class;
		columnClasses[BACKUP_HOST_POOL_VIEW_OFFSET] = String.class;

	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the mapping
	 * for every instance of this model.
	 */
	public int[] getModelToViewMapper()
	{
		return modelToViewMap;
	}

	/**
	 * Plain lookup with no range check: a viewIndex outside 0..34 throws
	 * ArrayIndexOutOfBoundsException; with the current offsets the result equals viewIndex.
	 */
	public int convertViewIndexToModel(int viewIndex)
	{
		return viewToModelMap[viewIndex];
	}

	/**
	 * Reports the same static count that sized all the per-column arrays and both maps at class
	 * load.
	 */
	public int getNumberOfColumns()
	{
		return NUMBER_OF_COLUMNS;
	}

	/**
	 * Indexes the view-ordered array directly, without going through viewToModelMap; this gives
	 * the same column as a conversion while both maps are the identity, as they are now.
	 */
	public String getColumnHeader(int columnIndex)
	{
		return columnHeaders[columnIndex];
	}

	/**
	 * Same direct view-offset lookup as getColumnHeader, e.g. index 6 gives "checkpointInterval".
	 */
	public String getColumnHeaderID(int columnIndex)
	{
		return columnHeaderIDs[columnIndex];
	}

	/**
	 * One fixed key for every instance, independent of any column or table state.
	 */
	public String getModelID()
	{
		return "BPMPolicyAttributes";
	}

	/**
	 * Direct lookup by view offset, e.g. 10 gives TimeCell.class and 3 gives LazyTableValue.class.
	 */
	public Class getColumnClass(int columnIndex)
	{
		return columnClasses[columnIndex];
	}

	/**
	 * Returns the cell renderer for the given column. The table is passed since the default renderer may need the table ref.
	 *
	 * @param columnIndex
	 * @param table
	 *
	 * @return Returns the cell renderer that is applicable for the given column
	 */
	public TableCellRenderer getColumnCellRenderer(int columnIndex, JVTable table)
	{
		// Compares against view offsets, so index 6 or 7 picks the custom renderer and any other
		// index falls through to the inherited choice.
		if (columnIndex == CHECKPOINT_INTERVAL_VIEW_OFFSET || columnIndex == MAX_JOBS_VIEW_OFFSET)
		{
			// A new renderer is created on each call rather than shared between the two columns or
			// across tables.
			return new CheckpointIntervalCellRenderer();
		}
		else
		{
			// Covers every other column, including the Integer-typed priority column at offset 8,
			// which keeps the inherited behaviour.
			return super.getColumnCellRenderer(columnIndex, table);
		}
	}

	// Shows dashes instead of a number when the cell has no value.
	static class CheckpointIntervalCellRenderer extends DefaultVTableNumberRenderer
	{
		/**
		 * Overrides the number renderer's value hook: a null cell gets
		 * LocalizedString.LABEL_DASHES as text, while a non-null value, e.g. an Integer 30, goes
		 * to DefaultVTableNumberRenderer for normal formatting.
		 */
		protected void setValue(Object value)
		{
			if (value == null)
				setText(LocalizedString.LABEL_DASHES);
			else
				super.setValue(value);
		}
	}

}

/*
 * Describes the policy attributes table to the AbstractColumnModel base. For each of the 34
 * columns it holds a model-to-view and a view-to-model index, a display header, a fixed string ID
 * and a value class, all in static arrays built once by the static block. Headers are copied from
 * ClassAttributesColumnHeaders.array, so loading this class also initializes that one first.
 * Callers pass view indexes to the getters. Only getColumnCellRenderer picks something other than
 * the inherited behaviour, and only for the checkpoint interval and max jobs columns.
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
 * ClassAttributesModelConstants holds only constants, so implementing it just lets the offsets be
 * named without a prefix.
 */
public class DefaultClassAttributesColumnModel extends AbstractColumnModel
    implements ClassAttributesModelConstants {

    /**
     * Static field initializers run in textual order, so this value is set before the two map
     * arrays below are allocated with it. It is also the value that getNumberOfColumns reports.
     */
    static int NUMBER_OF_COLUMNS = MAX_CLASS_ATTRIBUTES_COLUMNS;

    /**
     * Both maps are shared by every instance and filled in the static block. The entries assigned
     * there make each map the identity, pairing view offset n with model offset n for all 34
     * columns.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    /**
     * Headers, IDs and classes are filled by model offset. The getters read them with a view
     * index, which selects the same entry only because every view offset equals the model offset
     * of its column.
     */
    private static String[] columnHeaders;
    private static String[] columnHeaderIDs;
    private static Class[] columnClasses;

    /**
     * View offsets are the column positions as shown. Each one is numerically equal to the model
     * offset of the same column; for example, PRIORITY_VIEW_OFFSET and PRIORITY_OFFSET are both 8.
     */
    static final int NAME_VIEW_OFFSET = 0;
    static final int CLASS_TYPE_VIEW_OFFSET = 1;
    static final int STORAGE_UNIT_VIEW_OFFSET = 3;
    static final int VOLUME_POOL_VIEW_OFFSET = 4;
    static final int CHECKPOINT_INTERVAL_VIEW_OFFSET = 6;
    static final int MAX_JOBS_VIEW_OFFSET = 7;
    static final int PRIORITY_VIEW_OFFSET = 8;
    static final int ACTIVE_VIEW_OFFSET = 9;
    static final int EFFECTIVE_VIEW_OFFSET = 10;
    static final int COMPRESSION_VIEW_OFFSET = 11;
    static final int ENCRYPTION_VIEW_OFFSET = 12;
    static final int BLI_VIEW_OFFSET = 13;
    static final int MULTIPLE_STREAMS_VIEW_OFFSET = 14;
    static final int FOLLOW_NFS_VIEW_OFFSET = 15;
    static final int CROSS_MT_PTS_VIEW_OFFSET = 16;

    /**
     * IFRFR - Individual File Recovery From Raw.
     */
    static final int IFRFR_VIEW_OFFSET = 17;

    static final int TIR_VIEW_OFFSET = 18;

    /** TIR with move detection. Column 19.
     */
    static final int TIR_MOVE_DETECTION_VIEW_OFFSET = 19;

    /**
    * Bare metal restore.  
    */
    static final int BARE_METAL_RESTORE_VIEW_OFFSET = 20;

    /**
    * Ignore Client direct setting
    */
    static final int IGNORE_CLIENT_DIRECT_VIEW_OFFSET = 21;
    
    /**
    * Granular Restore
    */
    static final int GRANULAR_RESTORE_VIEW_OFFSET = 22;


    /**
     * Declared out of order among the view offsets; only the value 32 matters, and it matches
     * ENABLE_ACCELERATOR_OFFSET.
     */
    static final int ENABLE_ACCELERATOR_VIEW_OFFSET = 32; 

	/**
    * Frozen image
    */
    static final int FROZEN_IMAGE_VIEW_OFFSET = 23;

	/**
	 * The value 29 equals KEYWORD_PHRASE_OFFSET, even though the frozen image and retain snapshots
	 * constants declared around it are 23 and 24.
	 */
	static final int KEYWORD_PHRASE_VIEW_OFFSET = 29;
	
	static final int RETAIN_SNAPSHOTS_VIEW_OFFSET = 24;
	static final int ALTERNATE_CLIENT_VIEW_OFFSET = 25;
	static final int DATA_MOVER_VIEW_OFFSET = 26;
	static final int VIRTUAL_MACHINE_VIEW_OFFSET = 27;
	static final int SNAPSHOT_METHOD_VIEW_OFFSET = 28;
	/**
	 * Share group and data classification are declared late but hold 5 and 2, their places in the
	 * model order.
	 */
	static final int SHAREGROUP_VIEW_OFFSET = 5; 
	
	static final int DATACLASSIFICATION_VIEW_OFFSET = 2;
	
    static final int EXCHANGE_BACKUP_SRC_VIEW_OFFSET = 30;
	
	static final int EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET = 31;

    static final int ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET = 33;


    static {
	// An entry left unassigned in either map would default to 0 and point at the name column, so
	// every model offset is set here.
	modelToViewMap[NAME_OFFSET]  =
	    NAME_VIEW_OFFSET;
	modelToViewMap[CLASS_TYPE_OFFSET] =
	    CLASS_TYPE_VIEW_OFFSET;
	modelToViewMap[DATACLASS_OFFSET] =
	    DATACLASSIFICATION_VIEW_OFFSET;
	modelToViewMap[STORAGE_UNIT_OFFSET] =
	    STORAGE_UNIT_VIEW_OFFSET;
	modelToViewMap[VOLUME_POOL_OFFSET]  =
	    VOLUME_POOL_VIEW_OFFSET;
	modelToViewMap[SHAREGROUP_OFFSET] = SHAREGROUP_VIEW_OFFSET;

	modelToViewMap[CHECKPOINT_INTERVAL_OFFSET]  =
	    CHECKPOINT_INTERVAL_VIEW_OFFSET;
	modelToViewMap[MAX_JOBS_OFFSET]  =
	    MAX_JOBS_VIEW_OFFSET;
	modelToViewMap[PRIORITY_OFFSET]  =
	    PRIORITY_VIEW_OFFSET;

	modelToViewMap[ACTIVE_OFFSET]  =
	    ACTIVE_VIEW_OFFSET;
	modelToViewMap[EFFECTIVE_OFFSET]  =
	    EFFECTIVE_VIEW_OFFSET;
	modelToViewMap[COMPRESSION_OFFSET] =
	    COMPRESSION_VIEW_OFFSET;
	modelToViewMap[ENCRYPTION_OFFSET] =
	    ENCRYPTION_VIEW_OFFSET;
	modelToViewMap[BLI_OFFSET] =
	    BLI_VIEW_OFFSET;
	modelToViewMap[MULTIPLE_STREAMS_OFFSET] =
	    MULTIPLE_STREAMS_VIEW_OFFSET;


	modelToViewMap[FOLLOW_NFS_OFFSET] =
	    FOLLOW_NFS_VIEW_OFFSET;
	modelToViewMap[CROSS_MT_PTS_OFFSET]  =
	    CROSS_MT_PTS_VIEW_OFFSET;
	modelToViewMap[IFRFR_OFFSET]  =
	    IFRFR_VIEW_OFFSET;
	modelToViewMap[TIR_OFFSET] =
	    TIR_VIEW_OFFSET;
	modelToViewMap[TIR_MOVE_DETECTION_OFFSET] = 
	    TIR_MOVE_DETECTION_VIEW_OFFSET;
	modelToViewMap[BARE_METAL_RESTORE_OFFSET]  =
	    BARE_METAL_RESTORE_VIEW_OFFSET;
	modelToViewMap[IGNORE_CLIENT_DIRECT_OFFSET]  =
	    IGNORE_CLIENT_DIRECT_VIEW_OFFSET;
	modelToViewMap[GRANULAR_RESTORE_OFFSET]  =
	    GRANULAR_RESTORE_VIEW_OFFSET; 
    // Accelerator is assigned between granular restore and frozen image. Assignment order in this
    // block has no effect, since each line writes its own slot.
    modelToViewMap[ENABLE_ACCELERATOR_OFFSET] =
        ENABLE_ACCELERATOR_VIEW_OFFSET;
	modelToViewMap[FROZEN_IMAGE_OFFSET]  =
	    FROZEN_IMAGE_VIEW_OFFSET;
		
	modelToViewMap[KEYWORD_PHRASE_OFFSET] =
	KEYWORD_PHRASE_VIEW_OFFSET;
	
	modelToViewMap[RETAIN_SNAPSHOTS_OFFSET] =
	RETAIN_SNAPSHOTS_VIEW_OFFSET;
	modelToViewMap[ALTERNATE_CLIENT_OFFSET] =
	ALTERNATE_CLIENT_VIEW_OFFSET;
	modelToViewMap[DATA_MOVER_OFFSET] =
	DATA_MOVER_VIEW_OFFSET;
	modelToViewMap[VIRTUAL_MACHINE_OFFSET] =
	VIRTUAL_MACHINE_VIEW_OFFSET;
	modelToViewMap[SNAPSHOT_METHOD_OFFSET] =
	SNAPSHOT_METHOD_VIEW_OFFSET;
	
	modelToViewMap[EXCHANGE_DB_BACKUP_SRC_OFFSET] =
	EXCHANGE_BACKUP_SRC_VIEW_OFFSET;
	
	modelToViewMap[EXCHANGE_PREFERRED_SERVERS_OFFSET] =
	EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET;
    
    modelToViewMap[ENABLE_OPTIMIZED_BACKUP_OFFSET] =
    ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET;

	// View-to-model entries mirror the map above and are what convertViewIndexToModel reads. An
	// unassigned view slot here would resolve to model column 0, the name column.
	viewToModelMap[NAME_VIEW_OFFSET] =
	NAME_OFFSET ;
	viewToModelMap[CLASS_TYPE_VIEW_OFFSET] =
	CLASS_TYPE_OFFSET  ;
	viewToModelMap[DATACLASSIFICATION_VIEW_OFFSET] =
	DATACLASS_OFFSET ;
	viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] =
	STORAGE_UNIT_OFFSET ;
	viewToModelMap[VOLUME_POOL_VIEW_OFFSET] =
	VOLUME_POOL_OFFSET ;
	viewToModelMap[SHAREGROUP_VIEW_OFFSET] =
	SHAREGROUP_OFFSET ;
	viewToModelMap[CHECKPOINT_INTERVAL_VIEW_OFFSET]  =
	CHECKPOINT_INTERVAL_OFFSET ;
	viewToModelMap[MAX_JOBS_VIEW_OFFSET] =
	MAX_JOBS_OFFSET ;
	viewToModelMap[PRIORITY_VIEW_OFFSET]  =
	PRIORITY_OFFSET ;
	viewToModelMap[ACTIVE_VIEW_OFFSET]  =
	ACTIVE_OFFSET ;
	viewToModelMap[EFFECTIVE_VIEW_OFFSET]  =
	EFFECTIVE_OFFSET ;
	viewToModelMap[COMPRESSION_VIEW_OFFSET]  =
	COMPRESSION_OFFSET ;
	viewToModelMap[ENCRYPTION_VIEW_OFFSET]  =
	ENCRYPTION_OFFSET ;
	viewToModelMap[BLI_VIEW_OFFSET]  =
	BLI_OFFSET ;
	viewToModelMap[MULTIPLE_STREAMS_VIEW_OFFSET]  =
	MULTIPLE_STREAMS_OFFSET ;
	viewToModelMap[FOLLOW_NFS_VIEW_OFFSET]  =
	FOLLOW_NFS_OFFSET ;
	viewToModelMap[CROSS_MT_PTS_VIEW_OFFSET]  =
	CROSS_MT_PTS_OFFSET ;
	viewToModelMap[IFRFR_VIEW_OFFSET]  =
	IFRFR_OFFSET ;
	viewToModelMap[TIR_VIEW_OFFSET]  =
	TIR_OFFSET ;
	viewToModelMap[TIR_MOVE_DETECTION_VIEW_OFFSET] =
	TIR_MOVE_DETECTION_OFFSET ;
	viewToModelMap[BARE_METAL_RESTORE_VIEW_OFFSET] =
	BARE_METAL_RESTORE_OFFSET ;
	viewToModelMap[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] =
	IGNORE_CLIENT_DIRECT_OFFSET ;
	viewToModelMap[GRANULAR_RESTORE_VIEW_OFFSET] =
	GRANULAR_RESTORE_OFFSET ;
    viewToModelMap[ENABLE_ACCELERATOR_VIEW_OFFSET] =
    ENABLE_ACCELERATOR_OFFSET;


	viewToModelMap[FROZEN_IMAGE_VIEW_OFFSET] =
	FROZEN_IMAGE_OFFSET;
	viewToModelMap[KEYWORD_PHRASE_VIEW_OFFSET] =
	KEYWORD_PHRASE_OFFSET;
	viewToModelMap[RETAIN_SNAPSHOTS_VIEW_OFFSET] =
	RETAIN_SNAPSHOTS_OFFSET;
	viewToModelMap[ALTERNATE_CLIENT_VIEW_OFFSET] =
	ALTERNATE_CLIENT_OFFSET;
	viewToModelMap[DATA_MOVER_VIEW_OFFSET] =
	DATA_MOVER_OFFSET;
	viewToModelMap[VIRTUAL_MACHINE_VIEW_OFFSET] =
	VIRTUAL_MACHINE_OFFSET;
	viewToModelMap[SNAPSHOT_METHOD_VIEW_OFFSET] =
	SNAPSHOT_METHOD_OFFSET ;
	viewToModelMap[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] =
	EXCHANGE_DB_BACKUP_SRC_OFFSET;
	viewToModelMap[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] =
	EXCHANGE_PREFERRED_SERVERS_OFFSET;
    viewToModelMap[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] =
    ENABLE_OPTIMIZED_BACKUP_OFFSET;

	// Allocated here rather than at its declaration. The copies below read
	// ClassAttributesColumnHeaders.array, which forces that class's static block to run first, so
	// its entries are already filled when copied.
	columnHeaders = new String[NUMBER_OF_COLUMNS];
	columnHeaders[NAME_OFFSET]  =
	ClassAttributesColumnHeaders.array[NAME_OFFSET] ;
	columnHeaders[CLASS_TYPE_OFFSET] =
	ClassAttributesColumnHeaders.array[CLASS_TYPE_OFFSET]  ;
	columnHeaders[DATACLASS_OFFSET] =
	ClassAttributesColumnHeaders.array[DATACLASS_OFFSET] ;
	columnHeaders[STORAGE_UNIT_OFFSET] =
	ClassAttributesColumnHeaders.array[STORAGE_UNIT_OFFSET] ;
	columnHeaders[VOLUME_POOL_OFFSET]  =
	ClassAttributesColumnHeaders.array[VOLUME_POOL_OFFSET] ;
	columnHeaders[SHAREGROUP_OFFSET] = 
	ClassAttributesColumnHeaders.array[SHAREGROUP_OFFSET];

	columnHeaders[CHECKPOINT_INTERVAL_OFFSET] =
	ClassAttributesColumnHeaders.array[CHECKPOINT_INTERVAL_OFFSET] ;
	columnHeaders[MAX_JOBS_OFFSET] =
	ClassAttributesColumnHeaders.array[MAX_JOBS_OFFSET] ;
	columnHeaders[PRIORITY_OFFSET] =
	ClassAttributesColumnHeaders.array[PRIORITY_OFFSET] ;
	columnHeaders[ACTIVE_OFFSET] =
	ClassAttributesColumnHeaders.array[ACTIVE_OFFSET] ;
	columnHeaders[EFFECTIVE_OFFSET] =
	ClassAttributesColumnHeaders.array[EFFECTIVE_OFFSET] ;
	columnHeaders[COMPRESSION_OFFSET] =
	ClassAttributesColumnHeaders.array[COMPRESSION_OFFSET] ;
	columnHeaders[ENCRYPTION_OFFSET] =
	ClassAttributesColumnHeaders.array[ENCRYPTION_OFFSET] ;
	columnHeaders[BLI_OFFSET] =
	ClassAttributesColumnHeaders.array[BLI_OFFSET] ;
	columnHeaders[MULTIPLE_STREAMS_OFFSET] =
	ClassAttributesColumnHeaders.array[MULTIPLE_STREAMS_OFFSET] ;
	columnHeaders[FOLLOW_NFS_OFFSET] =
	ClassAttributesColumnHeaders.array[FOLLOW_NFS_OFFSET] ;
	columnHeaders[CROSS_MT_PTS_OFFSET] =
	ClassAttributesColumnHeaders.array[CROSS_MT_PTS_OFFSET]
	;
	columnHeaders[IFRFR_OFFSET] =
	ClassAttributesColumnHeaders.array[IFRFR_OFFSET] ;
	columnHeaders[TIR_OFFSET] =
	ClassAttributesColumnHeaders.array[TIR_OFFSET] ;
	columnHeaders[TIR_MOVE_DETECTION_OFFSET] =
	ClassAttributesColumnHeaders.array[TIR_MOVE_DETECTION_OFFSET] ;
	columnHeaders[BARE_METAL_RESTORE_OFFSET] =
	ClassAttributesColumnHeaders.array[BARE_METAL_RESTORE_OFFSET] ;
	columnHeaders[IGNORE_CLIENT_DIRECT_OFFSET] =
	ClassAttributesColumnHeaders.array[IGNORE_CLIENT_DIRECT_OFFSET] ;


	columnHeaders[GRANULAR_RESTORE_OFFSET] =
	ClassAttributesColumnHeaders.array[GRANULAR_RESTORE_OFFSET] ; 
	
	columnHeaders[ENABLE_ACCELERATOR_OFFSET] =
        ClassAttributesColumnHeaders.array[ENABLE_ACCELERATOR_OFFSET] ;

	columnHeaders[FROZEN_IMAGE_OFFSET] =
	ClassAttributesColumnHeaders.array[FROZEN_IMAGE_OFFSET]  ;

	columnHeaders[KEYWORD_PHRASE_OFFSET] =
	ClassAttributesColumnHeaders.array[KEYWORD_PHRASE_OFFSET]  ;
	
	columnHeaders[RETAIN_SNAPSHOTS_OFFSET] =
	ClassAttributesColumnHeaders.array[RETAIN_SNAPSHOTS_OFFSET]  ;
	columnHeaders[ALTERNATE_CLIENT_OFFSET] =
	ClassAttributesColumnHeaders.array[ALTERNATE_CLIENT_OFFSET]  ;
	columnHeaders[DATA_MOVER_OFFSET] =
	ClassAttributesColumnHeaders.array[DATA_MOVER_OFFSET]  ;
	columnHeaders[VIRTUAL_MACHINE_OFFSET] =
	ClassAttributesColumnHeaders.array[VIRTUAL_MACHINE_OFFSET]  ;
	columnHeaders[SNAPSHOT_METHOD_OFFSET] =
	ClassAttributesColumnHeaders.array[SNAPSHOT_METHOD_OFFSET]  ;
	columnHeaders[EXCHANGE_DB_BACKUP_SRC_OFFSET] =
	ClassAttributesColumnHeaders.array[EXCHANGE_DB_BACKUP_SRC_OFFSET]  ;
	columnHeaders[EXCHANGE_PREFERRED_SERVERS_OFFSET] =
	ClassAttributesColumnHeaders.array[EXCHANGE_PREFERRED_SERVERS_OFFSET]  ;
    columnHeaders[ENABLE_OPTIMIZED_BACKUP_OFFSET] =
	ClassAttributesColumnHeaders.array[ENABLE_OPTIMIZED_BACKUP_OFFSET]  ;

	// IDs are literal strings written here, independent of the header text. Like the headers, they
	// are keyed by model offset, and getColumnHeaderID returns them for a view index.
	columnHeaderIDs = new String[NUMBER_OF_COLUMNS];

	columnHeaderIDs[NAME_OFFSET] =
	"name";
	columnHeaderIDs[CLASS_TYPE_OFFSET] =
	"type";
	columnHeaderIDs[DATACLASS_OFFSET] =
	"dataclass";
	columnHeaderIDs[STORAGE_UNIT_OFFSET] =
	"stu";
	columnHeaderIDs[VOLUME_POOL_OFFSET] =
	"vpool";
	columnHeaderIDs[SHAREGROUP_OFFSET] =
	"sharegroup";	
	columnHeaderIDs[CHECKPOINT_INTERVAL_OFFSET] = 
	"checkpointInterval";
	columnHeaderIDs[MAX_JOBS_OFFSET] =
	"maxJobs";
	columnHeaderIDs[PRIORITY_OFFSET] =
	"priority";
	columnHeaderIDs[ACTIVE_OFFSET] =
	"active";
	columnHeaderIDs[EFFECTIVE_OFFSET] =
	"effective";
	columnHeaderIDs[COMPRESSION_OFFSET] =
	"compression";
	columnHeaderIDs[ENCRYPTION_OFFSET] =
	"encryption";
	columnHeaderIDs[BLI_OFFSET] =
	"bli";
	columnHeaderIDs[MULTIPLE_STREAMS_OFFSET] =
	"multistream";
	columnHeaderIDs[FOLLOW_NFS_OFFSET] =
	"nfs";
	columnHeaderIDs[CROSS_MT_PTS_OFFSET] =
	"xmount";
	columnHeaderIDs[IFRFR_OFFSET] =
	"ifrfr";
	columnHeaderIDs[TIR_OFFSET] =
	"tir";
	columnHeaderIDs[TIR_MOVE_DETECTION_OFFSET] =
	"tirMove";
	columnHeaderIDs[BARE_METAL_RESTORE_OFFSET] =
	"bareMetalRestore";
	columnHeaderIDs[IGNORE_CLIENT_DIRECT_OFFSET] =
	"ignoreClientDirect";
	columnHeaderIDs[GRANULAR_RESTORE_OFFSET] = 
	"GranularRestore";
	
    columnHeaderIDs[ENABLE_ACCELERATOR_OFFSET] =
    "EnableAccelerator";

	columnHeaderIDs[FROZEN_IMAGE_OFFSET] =
	"fi";

	columnHeaderIDs[KEYWORD_PHRASE_OFFSET] =
	"keyword";

	columnHeaderIDs[RETAIN_SNAPSHOTS_OFFSET] =
	"retainShpashots";
	
	columnHeaderIDs[ALTERNATE_CLIENT_OFFSET] =
	"alternateClient";
	
	columnHeaderIDs[DATA_MOVER_OFFSET] =
	"dataMover";
	
	columnHeaderIDs[VIRTUAL_MACHINE_OFFSET] =
	"virtualmachine";
	
	columnHeaderIDs[SNAPSHOT_METHOD_OFFSET] =
	"snapshotMethod";

	columnHeaderIDs[EXCHANGE_DB_BACKUP_SRC_OFFSET] =
	"exchangeDbBackupSource";
	
	columnHeaderIDs[EXCHANGE_PREFERRED_SERVERS_OFFSET] =
	"exchangePreferredServers";

	 columnHeaderIDs[ENABLE_OPTIMIZED_BACKUP_OFFSET] =
    "EnableOptimizedBackup";

	// Storage unit, volume pool and data mover use LazyTableValue; checkpoint interval and
	// priority use Integer; max jobs uses IntegerCell; effective uses TimeCell; the remaining 27
	// columns use String.
	columnClasses = new Class[NUMBER_OF_COLUMNS];

	columnClasses[NAME_OFFSET] = String.class;
	columnClasses[CLASS_TYPE_OFFSET] = String.class;
	columnClasses[DATACLASS_OFFSET] = String.class;
	columnClasses[STORAGE_UNIT_OFFSET] = LazyTableValue.class;
	columnClasses[VOLUME_POOL_OFFSET] = LazyTableValue.class;
	columnClasses[SHAREGROUP_OFFSET] = String.class;
	columnClasses[CHECKPOINT_INTERVAL_OFFSET] = Integer.class;
	columnClasses[MAX_JOBS_OFFSET] = IntegerCell.class;
	columnClasses[PRIORITY_OFFSET] = Integer.class;
	columnClasses[ACTIVE_OFFSET] = String.class;
	columnClasses[EFFECTIVE_OFFSET] = TimeCell.class;
	columnClasses[COMPRESSION_OFFSET] = String.class;
	columnClasses[ENCRYPTION_OFFSET] = String.class;
	columnClasses[BLI_OFFSET] = String.class;
	columnClasses[MULTIPLE_STREAMS_OFFSET] = String.class;
	columnClasses[FOLLOW_NFS_OFFSET] = String.class;
	columnClasses[CROSS_MT_PTS_OFFSET] = String.class;
	columnClasses[IFRFR_OFFSET] = String.class;
	columnClasses[TIR_OFFSET] = String.class;
	columnClasses[TIR_MOVE_DETECTION_OFFSET] = String.class;
	columnClasses[BARE_METAL_RESTORE_OFFSET] = String.class;
	columnClasses[IGNORE_CLIENT_DIRECT_OFFSET] = String.class;
	columnClasses[GRANULAR_RESTORE_OFFSET] = String.class; 
	columnClasses[ENABLE_ACCELERATOR_OFFSET] = String.class;
	
	columnClasses[FROZEN_IMAGE_OFFSET] = String.class;
	columnClasses[KEYWORD_PHRASE_OFFSET] = String.class;
	columnClasses[RETAIN_SNAPSHOTS_OFFSET] = String.class;
	columnClasses[ALTERNATE_CLIENT_OFFSET] = String.class;
	columnClasses[DATA_MOVER_OFFSET] = LazyTableValue.class;
	columnClasses[VIRTUAL_MACHINE_OFFSET] = String.class;
	columnClasses[SNAPSHOT_METHOD_OFFSET] = String.class;

	columnClasses[EXCHANGE_DB_BACKUP_SRC_OFFSET] = String.class;
	
	columnClasses[EXCHANGE_PREFERRED_SERVERS_OFFSET] = String.class;
	
	columnClasses[ENABLE_OPTIMIZED_BACKUP_OFFSET] = String.class;
    }

    /**
     * Returns the shared static array itself, not a copy, so a write through the result changes
     * the mapping for every instance.
     */
    public int [] getModelToViewMapper() {
	return modelToViewMap;
    }

    /**
     * Reads viewToModelMap directly, so an index outside 0 to 33 throws
     * ArrayIndexOutOfBoundsException. For a valid index the result equals the argument, because
     * the map is the identity.
     */
    public int convertViewIndexToModel(int viewIndex){
	return viewToModelMap[viewIndex];
    }

    /**
     * Always 34, taken from MAX_CLASS_ATTRIBUTES_COLUMNS.
     */
    public int getNumberOfColumns(){
	return NUMBER_OF_COLUMNS;
    }

    /**
     * Reads columnHeaders at the view index itself, with no conversion. Because the array is
     * filled by model offset, this relies on each view offset equalling its model offset, as every
     * pair here does.
     */
    public String getColumnHeader(int viewIndex){
	return columnHeaders[viewIndex];
    }

    /**
     * Uses the same direct indexing as getColumnHeader; for example, view index 2 returns
     * "dataclass", the ID stored at DATACLASS_OFFSET.
     */
    public String getColumnHeaderID(int viewIndex){
	return columnHeaderIDs[viewIndex];
    }

    /**
     * Fixed identifier for this column set, distinct from the "BPMClients" ID of the client list
     * model.
     */
    public String getModelID(){
	return "BPMPolicyAttributes";
    }

    /**
     * Also indexes directly; for example, view index 10 yields TimeCell.class, the class stored
     * for EFFECTIVE_OFFSET.
     */
    public Class getColumnClass(int viewIndex){
	return columnClasses[viewIndex];
    }

    /**
     * Compares the view index with the checkpoint interval (6) and max jobs (7) view offsets. Any
     * other index, valid or not, goes unchanged to the AbstractColumnModel method along with the
     * table.
     */
    public TableCellRenderer getColumnCellRenderer(int viewIndex,
                                                   JVTable table) {

	//The checkpoint interval and max jobs columns show "--"
	//instead of a number when no value is set.
	if (viewIndex == CHECKPOINT_INTERVAL_VIEW_OFFSET
	    || viewIndex == MAX_JOBS_VIEW_OFFSET) {
	    // A new renderer instance is created on every call rather than shared.
	    return new CheckpointIntervalCellRenderer();
	}

	return super.getColumnCellRenderer(viewIndex,table);
    }

    /**
     * Number renderer that prints "--" when the value is null,
     * else prints the value as a number.
     */
    static class CheckpointIntervalCellRenderer 
	extends DefaultVTableNumberRenderer {

	/**
	 * Null is tested first, so the superclass never receives it. Any non-null value, such as an
	 * Integer of 30, is handed to DefaultVTableNumberRenderer unchanged.
	 */
	protected void setValue(Object value) {
	    if ( value == null ) {
		setText(LocalizedString.LABEL_DASHES);
	    } else {
		super.setValue(value);
	    }
	}
    } 

}

package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Volume;

/**
 * This class is an argument supplier for the DDR volume wizard
 */
public class DDRVolWizArgSup {
	/**
	 * ResourceLabel variable holds the type of resource for
	 * which wizard should be invoked, e.g. volume
	 */
	private String m_resourceLabel = "volume";
        
        /**
         * Yet another resource label used to differentiate ZFS Volume and File System
         */
        private String m_Disk_VolGroupName = null;

	/**
	 * Select layout which was chosen on layout panel
	 */
	private String m_layout = null;

	/**
	 * Resource object to create the wizard with
	 */
	private Object  m_resource = null;
        


	/**
	 * File system  selected option
	 */
	private int     m_selFSOption = -1;
	/**
         * Hold disks that are to be a part of volume which
         * is to be created or being created
         *
	 */
	private Vector  m_vDisks = null;

        /**
         * Spare, log and cache disk lists start as null and stay null until their setters run.
         * Neither constructor sets them.
         */
        private Vector m_spareDisks = null;

        private Vector m_logDisks = null;

        private Vector m_cacheDisks = null;

	/**
	 * Creation size 
	 */
	private long    m_creationSize = 0;
	/**
	 * Holds configEditable object for having track of changes which
	 * are done during the course of wizard
	 */
	private Config  m_editableConfig = null;


	/**
	 * Number of columns for volume layout if layout is RAID5
	 */
	private int     m_columns = -1;
	/**
	 * Number of stripe width for volume layout if layout is RAID0
	 */
	private int     m_stripeWidth= -1;
	/**
	 * Number of copies for volume layout if layout is MIRROR
	 */
	private int     m_copies = 0;

        /**
         * Both listing flags default to false and change only through their setters.
         */
        private boolean m_listDisk = false;
        private boolean m_listLayouts = false;

        /**
         * Defaults to false; neither constructor sets it.
         */
        private boolean m_passLoggingAttribInCmd = false;

        private boolean m_enableLogs = false;
	
	/**
	 * Parition Id for the selected volume in the base volume
	 */
	private int partid;
	/**
	 * Percent capacity for the selected volume in the base volume
	 */
	private int percent;
	/**
	 * Null argument constructor
	 */
	public DDRVolWizArgSup() { }
	/**
	 * Constructor which initializes resource label and selected disks
	 */
	public DDRVolWizArgSup(String resourceLabel, String layoutStr,
                               Object resource, int fsOption, Vector disks,
			       long creationSize, Config editableConfig) {
		// Columns, stripe width and copies keep their defaults of -1, -1 and 0 here. Only the
		// second constructor or the setters change them.
		m_resourceLabel = resourceLabel;
		m_layout = layoutStr;
		m_resource = resource;
		m_selFSOption = fsOption;
		// The caller's Vector is stored by reference, so later changes the caller makes to it show
		// up here.
		m_vDisks = disks;
		m_creationSize = creationSize;
		// The editable config is shared with the caller, so changes made during the wizard are
		// visible to it.
		m_editableConfig =  editableConfig;
	}

	/**
	 * Constructor which initializes resource label and selected disks
	 */
        public DDRVolWizArgSup(String resourceLabel, String layoutStr,
                               Volume vol, int fsOption, Vector disks,
                               long creationSize, Config editableConfig,int columns, int stripeWidth, int copies){
	   // Delegates first so both constructors store the common arguments the same way. The layout
	   // numbers are assigned afterwards and are not checked against the chosen layout.
	   this(resourceLabel,layoutStr,vol,fsOption,disks,creationSize,editableConfig);
           m_columns = columns;
           m_stripeWidth = stripeWidth;
           m_copies = copies;		
	}	
	/**
         * Set the resource label for  represents the type of
         * resource for which wizard should be invoked
         *
         * @param resourceLabel resource label
    */
        public void setResourceLabel(String resourceLabel) {
                m_resourceLabel = resourceLabel;
        }

	/**
         * Get the resource label for  represents the type of
         * resource for which wizard should be invoked
         *
         * @return resource label
	 */
	public String getResourceLabel() {
		return m_resourceLabel;
	}

        /**
         * Set the Yet another resource label name
         *
         */
        public void setDisk_VolGroupName(String diskGrpName) {
                // Stays null unless this setter is called; no constructor sets it.
                m_Disk_VolGroupName = diskGrpName;
        }

        /**
         * Get the yet another resource label name
         *
         */
        public String getDisk_VolGroupName() {
                return m_Disk_VolGroupName;
        }


	/**
         * Set the layout string
         *
         * @param layout layout string
    */
        public void setLayoutString(String layout) {
                m_layout = layout;
        }

	/**
         * Get the layout string
         *
         * @return layout string
    */
        public String getLayoutString() {
                return m_layout;
        }
	/**
         * Set the resource object to be associated with wizard invoke
         *
         * @param resource object
    */
        public void setResource(Object resource) {
                m_resource = resource;
        }
        /**
         * Get the resource object to be associated with wizard invoke
         *
         * @return resource object
    */
        public Object getResource() {
                return m_resource;
        }

	/**
         * Set the file system option
         *
         * @param fsOption type of file system
         */
        public void setSelFSOption(int fsOption) {
                m_selFSOption = fsOption;
        }
        /**
         * Get the file system option
         *
         * @return type of file system
         */
        public int getSelFSOption() {
                return m_selFSOption;
        }

	/**
         * Sets selected disks
         *
         * @param disks selected disks
    */
        public void setSelDisks(Vector disks) {
                // Stored by reference, not copied; getSelDisks returns this same Vector.
                m_vDisks =  disks;
        }
        /**
         * Get the selected disks
         *
         * @return selected disks
    */
        public Vector getSelDisks() {
                return m_vDisks;
        }


	/**
	 * Set the size of layout
	 *
	 */
	public void setCreationSize(long size) {
		m_creationSize = size;
	}
	/**
	 * Get the size of layout
	 *
	 */
	public long getCreationSize() {
		return m_creationSize;
	}

	/**
         * Sets editable config object
         *
         * @param conf config object to be used while wizard is in progress, internally used
	 */
        public void setEditableConfigObj(Config conf) {
                m_editableConfig=  conf;
        }
        /**
         * Get the editable config object
         *
         * @return config object to be used while wizard is in progress, internally used
        */
        public Config getEditableConfigObj() {
                return m_editableConfig;
        }

	/**
	 * Set the selected columns to be used if layout selected is RAID5
	 */
	public void setColumns(int columns) {
		m_columns = columns;
	}
	/**
	 * Get the selected columns to be used if layout selected is RAID5
	 *
	 */
	public int getColumns() {
		return m_columns;
	}

        /**
         * Set the selected copies to be used if layout selected is MIRROR
         */
        public void setCopies(int copies) {
                m_copies =  copies;
        }
        /**
         * Get the selected copies to be used if layout selected is MIRROR
         *
         */
        public int getCopies() {
                return m_copies;
        }

	/**
         * Set the selected stripe-width to be used if layout selected is RAID0
         */
        public void setStripeWidth(int width) {
                m_stripeWidth =  width;
        }
        /**
         * Get the selected stripe-width to be used if layout selected is RAID0
         *
         */
        public int getStripeWidth() {
                return m_stripeWidth;
        }


        public boolean getListDisk() {
                return m_listDisk;
        }

        public void setListDisk(boolean list) {
                 m_listDisk = list;
        }

        public boolean getListLayouts() {
                return m_listLayouts;
        }

        public void setListLayouts(boolean list) {
                 m_listLayouts = list;
        }

	/**
	 * Tells whether logging attributes are to be passed
	 * in the create command
	 */
	public boolean getPassLoggingAttribInCommand() {
		return m_passLoggingAttribInCmd;
	}

	public void setPassLoggingAttribInCommand(boolean logging) {
		m_passLoggingAttribInCmd = logging;
	}

	/**
	 *  To find out should we enable logs 
	 */
	public boolean getEnableLogs() {
		return m_enableLogs;
	}

	public void setEnableLogs(boolean logging) {
		m_enableLogs = logging;
	}
	
	/**
	 * To set the selected volume's PartId in the base volume
	 */
	public void setPartid(int pi) {
		// partid and percent are never initialised, so they read 0 until set.
		partid = pi;
	}
	
	/**
	 * Get the selected volume's PartId in the base volume
	 */
	public int getPartid() {
		return partid;
	}
	
	/**
	 * To set the selected volume's capacity in base volume
	 */
	public void setPercent(int p) {
		percent = p;
	}
	
	/**
	 * Get the selected volume's capacity in base volume
	 */
	public int getPercent() {
		return percent;
	}
/**
 * Returns null until setSpareDisks is called. The same applies to the log and cache getters.
 */
public Vector getSpareDisks() {
return m_spareDisks;
}
public Vector getLogDisks() {
return m_logDisks;
}
public Vector getCacheDisks() {
return m_cacheDisks;
}
public void setSpareDisks(Vector sparedisks) {
m_spareDisks = sparedisks;
}
public void setLogDisks(Vector logdisks) {
 m_logDisks = logdisks;
}
public void setCacheDisks(Vector cachedisk) {
 m_cacheDisks = cachedisk;
}
}

/*
 * Holds one backup policy read from bpplinfo output: its name, attributes, schedules, backup
 * selections, clients and catalog DR settings, plus Oracle and SQL instance and group arrays.
 * Parsing is handed to BpplinfoParser, and the parsing constructor copies the fields of the
 * parser's result into the new object. Most array setters sort the given array in place before
 * storing it. Identity, ordering and equality all rest on the policy name, through getKey, the
 * compareTo overloads and equals. The class also holds the keyword prefix strings that begin lines
 * of the command output.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.lang.reflect.Array;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * The raw Comparable type lets compareTo(Object) take either a policy name String or another
 * PolicyInfo, and both cases compare by name.
 */
public class PolicyInfo extends BaseInfo implements Comparable
{
	/**
	 * The policy name is the object's identity: getKey, equals and every compareTo overload read
	 * it. It stays null until the name constructor, the parser or setPolicyName fills it.
	 */
	private String policyName_;
	public PolicyAttrInfo attributes_;
    public ScheduleInfo[] schedules_;
    public BackupSelectionInfo[] backupSelections_;
    public ClientInfo[] clients_;
    // Catalog DR info.
    public DisasterRecoveryInfo catalogDRInfo_;

    /**
     * These icons are static and filled lazily by the icon getters, so each image is fetched once
     * for the class rather than once per policy.
     */
    private static ImageIcon smallIcon_;
    private static ImageIcon largeIcon_;
    /**
     * The Oracle and SQL arrays are filled only through their setters. The parsing constructor
     * leaves them empty, and clone does not copy their elements.
     */
    public OracleInstanceInfo[] OracleInstances_;
    public OracleInstanceGroupsInfo[] OracleInstanceGroups_;
    public SqlInstanceInfo[]      SqlInstances_;
    public SqlInstgrpInfo[]       SqlInstanceGroups_;
    public SqlAvailabilityGroupInfo[] SqlAvailabilityGroups_;
    /**
     * This value is only stored and returned here, and it stays 0 until setLastUpdateTime is
     * called.
     */
    private long lastUpdateTime;


	/**
	 * Every constructor starts all arrays as empty rather than null, so callers can loop over them
	 * without null checks until a setter stores null. catalogDRInfo_ alone starts as null.
	 */
	public PolicyInfo()
	{
        attributes_ = new PolicyAttrInfo();
        schedules_ = new ScheduleInfo[0];
        backupSelections_ = new BackupSelectionInfo[0];
        clients_ = new ClientInfo[0];
        OracleInstances_ = new OracleInstanceInfo[0];
        OracleInstanceGroups_ = new OracleInstanceGroupsInfo[0];
        SqlInstances_ = new SqlInstanceInfo[0];
        SqlInstanceGroups_ = new SqlInstgrpInfo[0];
        SqlAvailabilityGroups_ = new SqlAvailabilityGroupInfo[0];
        catalogDRInfo_ = null;

        debugHeader_ = "ICACHE.PolicyInfo-> ";        
	}

	/**
	 * Gives an object that has no policy content but still sorts and matches by the given name,
	 * because only the name takes part in key, equals and compareTo.
	 */
	public PolicyInfo(String policyName)
	{
        attributes_ = new PolicyAttrInfo();
        schedules_ = new ScheduleInfo[0];
        backupSelections_ = new BackupSelectionInfo[0];
        clients_ = new ClientInfo[0];
        OracleInstanceGroups_ = new OracleInstanceGroupsInfo [0];
        OracleInstances_ = new OracleInstanceInfo[0];
        SqlInstances_ = new SqlInstanceInfo[0];
        SqlInstanceGroups_ = new SqlInstgrpInfo[0];
        SqlAvailabilityGroups_ = new SqlAvailabilityGroupInfo[0];
        catalogDRInfo_ = null;
        debugHeader_ = "ICACHE.PolicyInfo-> ";        

		policyName_ = policyName;
	}

	/**
	 * Hands a null ParsePosition to the two-argument constructor, so what a null position means is
	 * left to the parser.
	 */
	public PolicyInfo(String[] cmdlineOutput) throws NBUCommandOutputException
    {
        this(cmdlineOutput, null);
    } // PolicyInfo(String[])

	/**
	 * The field defaults are set first, so any field the parser's result does not supply stays
	 * empty instead of null. sParseIdx is passed to the parser unchanged.
	 */
	public PolicyInfo(String[] cmdlineOutput, ParsePosition sParseIdx) throws NBUCommandOutputException
    {
        attributes_ = new PolicyAttrInfo();
        schedules_ = new ScheduleInfo[0];
        backupSelections_ = new BackupSelectionInfo[0];
        clients_ = new ClientInfo[0];
        OracleInstances_ = new OracleInstanceInfo[0];
        OracleInstanceGroups_ = new OracleInstanceGroupsInfo[0];
        SqlInstances_ = new SqlInstanceInfo[0];
        SqlInstanceGroups_ = new SqlInstgrpInfo[0];
        SqlAvailabilityGroups_ = new SqlAvailabilityGroupInfo[0];
        catalogDRInfo_ = null;
        debugHeader_ = "ICACHE.PolicyInfo-> ";        

        // If the parser throws NBUCommandOutputException, the exception leaves the constructor and
        // no object reaches the caller.
        PolicyInfo parsed = BpplinfoParser.parseBpplinfo(cmdlineOutput, sParseIdx);
        // Only six fields are taken from the parsed object: name, attributes, clients, selections,
        // schedules and DR info. The parsed object's Oracle and SQL arrays are ignored, so they
        // stay empty here.
        policyName_ = parsed.policyName_;
        attributes_ = parsed.attributes_;
        clients_ = parsed.clients_;
        backupSelections_ = parsed.backupSelections_;
        schedules_ = parsed.schedules_;
        catalogDRInfo_ = parsed.catalogDRInfo_;
    } // PolicyInfo(String[], ParsePosition)

	/**
	 * Given array of output lines, construct the PolicyInfo object
	 * @param cmdOutput the output of the bpplinfo command
	 */
	public static PolicyInfo createPolicyInfo(String[] cmdOutput)
	throws NBUCommandOutputException
    {
        return new PolicyInfo(cmdOutput);
    } // createPolicyInfo(String[])

    //=====================================
    //  Property methods
    //=====================================

    public String getPolicyName()
    {
        return policyName_;
    } // getPolicyName()

    public void setLastUpdateTime(long time)
    {
        lastUpdateTime = time ;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime ;
    }

    public void setPolicyName(String policyName)
    {
        policyName_ = policyName;
    } // setPolicyName(String)

    public PolicyAttrInfo getAttributes()
    {
        return attributes_;
    } // getAttributes

    public void setAttributes(PolicyAttrInfo attributes)
    {
        attributes_ = attributes;
    } // setAttributes(PolicyAttrInfo)

    public ScheduleInfo[] getSchedules()
    {
        return schedules_;
    } // getSchedules()

    /**
     * Sorts the caller's array in place by the elements' natural order and then keeps a reference
     * to that same array, so the caller sees its array reordered. A null argument is stored as
     * null without sorting.
     */
    public void setSchedules(ScheduleInfo[] schedules)
    {
        if( schedules != null )
        {
            Arrays.sort(schedules);
        }
        schedules_ = schedules;
    } // setSchedules(ScheduleInfo[])

    public BackupSelectionInfo[] getBackupSelections()
    {
        return backupSelections_;
    } // getBackupSelections()

    /**
     * Unlike the other array setters, this one does not sort, so the selections keep the order in
     * which they were given.
     */
    public void setBackupSelections(BackupSelectionInfo[] backupSelections)
    {
        backupSelections_ = backupSelections;
    } // setBackupSelections(BackupSelectionInfo[])

    public ClientInfo[] getClients()
    {
        return clients_;
    } // getClients()

    /**
     * Clients are sorted in place in the same way as schedules, so the caller's array is reordered
     * too.
     */
    public void setClients(ClientInfo[] clients)
    {
        if( clients != null )
        {
            Arrays.sort(clients);
        }
        clients_ = clients;
    } // setClients(ClientInfo[])

    public OracleInstanceInfo[] getOracleInstances()
    {
          return OracleInstances_;
    }

    public OracleInstanceGroupsInfo[] getOracleInstanceGroups()
    {
          return OracleInstanceGroups_;
    }
    
    public SqlInstanceInfo[] getSqlInstances()
    {
          return SqlInstances_;
    }
    
    public SqlInstgrpInfo[] getSqlInstanceGroups()
    {
          return SqlInstanceGroups_;
    }
    
    public SqlAvailabilityGroupInfo[] getSqlAvailabilityGroups()
    {
          return SqlAvailabilityGroups_;
    }

    /**
     * Each Oracle and SQL setter follows the same pattern: sort the array in place unless it is
     * null, then store the reference.
     */
    public void setOracleInstances(OracleInstanceInfo[] instances)
    {
        if(instances != null)
        {
            Arrays.sort(instances);
        }
        OracleInstances_ = instances;
    }

    public void setOracleInstanceGroups ( OracleInstanceGroupsInfo [] instGroups )
	{
		if(instGroups != null)
		{
			Arrays.sort(instGroups);
		}
		OracleInstanceGroups_ = instGroups;
	}
    
    public void setSqlInstances(SqlInstanceInfo[] instances)
    {
        if(instances != null)
        {
            Arrays.sort(instances);
        }
        SqlInstances_ = instances;
    }
    
    public void setSqlInstanceGroups(SqlInstgrpInfo[] instGroups)
    {
        if(instGroups != null)
        {
            Arrays.sort(instGroups);
        }
        SqlInstanceGroups_ = instGroups;
    }

    public void setSqlAvailabilityGroups(SqlAvailabilityGroupInfo[] availabilityGroups)
    {
        if(availabilityGroups != null)
        {
            Arrays.sort(availabilityGroups);
        }
        SqlAvailabilityGroups_ = availabilityGroups;
    }

    // Catalog backup DR support
    public DisasterRecoveryInfo getCatalogDRInfo()
    {
    	return catalogDRInfo_;
    }

    public void setCatalogDRInfo(DisasterRecoveryInfo catalogDRInfo)
    {
    	catalogDRInfo_ = catalogDRInfo;
    }

    // Icons are loaded once and shared by all instances
    public Icon getSmallIcon()
    {
        if( smallIcon_ == null )
        {
            // The image comes from a LocalizedConstants entry, and the first successful call fixes
            // the icon for the rest of the run, since later calls only return the cached one.
            Image image = SharedUtil.getImage(LocalizedConstants.URL_Gs_Class);
            smallIcon_ = new ImageIcon(image);
        }
        return smallIcon_;
    } // getSmallIcon()

    public Icon getLargeIcon()
    {
        if( largeIcon_ == null )
        {
            Image image = SharedUtil.getImage(LocalizedConstants.URL_Gl_Class);
            largeIcon_ = new ImageIcon(image);
        }
        return largeIcon_;
    } // getLargeIcon()

    /**
     * Starts from the copy made by BaseInfo.clone, then replaces attributes and the selection,
     * client and schedule arrays with copies whose elements are cloned one by one, so edits to the
     * copy's elements leave this object untouched. Fields not reassigned here, including the
     * Oracle and SQL arrays and catalogDRInfo_, keep whatever super.clone gave them.
     */
    public Object clone()
    {
        PolicyInfo policyInfo = (PolicyInfo)super.clone();

        // PolicyAttr
        policyInfo.attributes_ = (attributes_ != null) ? (PolicyAttrInfo)attributes_.clone() : null;

        // Backup Selections
        if( backupSelections_ != null )
        {
            // Cloning the array alone would still share its elements, so the loop below replaces
            // each slot with a clone of its own element.
            policyInfo.backupSelections_ = (BackupSelectionInfo [])backupSelections_.clone();
            for(int i=0; i<backupSelections_.length; i++)
            {
                policyInfo.backupSelections_[i] = (BackupSelectionInfo)backupSelections_[i].clone();
            }
        }
        else
        {
            policyInfo.backupSelections_ = null;
        }

        // Clients
        if( clients_ != null )
        {
            policyInfo.clients_ = (ClientInfo [])clients_.clone();
            for(int i=0; i<clients_.length; i++)
            {
                policyInfo.clients_[i] = (ClientInfo)clients_[i].clone();
            }
        }
        else
        {
            policyInfo.clients_ = null;
        }

        // schedules
        if( schedules_ != null)
        {
            // Deep copy of each schedule.
            policyInfo.schedules_ = (ScheduleInfo [])schedules_.clone();
            for(int i=0; i<schedules_.length; i++)
            {
                policyInfo.schedules_[i] = (ScheduleInfo)schedules_[i].clone();
            }
        }
        else
        {
            policyInfo.schedules_ = null;
        }

        return policyInfo;
    } // clone()

    // Overrides Object.toString
    public String toString()
    {
        // Example: a policy named P with one schedule S and no selections or clients gives the
        // class name, then [policyName=P, then attributes, schedules=S, backupSelections=NONE and
        // clients=NONE, each after a line break.
        String newLine = System.getProperty("line.separator");
        String attrStr = attributes_.toString();
        String schedStr = getArrayDataString(schedules_);
        String selStr = getArrayDataString(backupSelections_);
        String clStr = getArrayDataString(clients_);

        return new StringBuilder().append(getClass().getName()).append("[").append("policyName=")
                .append(policyName_).append(",").append(newLine).append("attributes=")
                .append(attrStr).append(",").append(newLine).append("schedules=")
                .append(schedStr).append(",").append(newLine).append("backupSelections=")
                .append(selStr).append(",").append(newLine).append("clients=")
                .append(clStr).append("]").toString();
    } // toString()

    // Implementation of Comparable interface
    public int compareTo(Object anObject)
    {
        // A String argument is compared with this policy's name. Anything else is cast to
        // PolicyInfo, so another type throws ClassCastException, and null reaches getPolicyName on
        // a null reference and throws NullPointerException.
        return (anObject instanceof String)
                ? compareTo((String)anObject)
                : compareTo((PolicyInfo)anObject);
    } // compareTo(Object)
    public int compareTo(PolicyInfo anotherPolicyInfo)
    {
        // Both overloads delegate to the shared AlphaNumericComparator instance, so sorting and
        // searching by name use one ordering.
        return AlphaNumericComparator.INSTANCE.compare(getPolicyName(),anotherPolicyInfo.getPolicyName());
    } // compareTo(PolicyInfo)
    public int compareTo(String anotherPolicyName)
    {
        return AlphaNumericComparator.INSTANCE.compare(getPolicyName(),anotherPolicyName);
    } // compareTo(String)

    //=======================================
    //  Supporting methods
    //=======================================
    private String getArrayDataString(BaseInfo[] info)
    {
        // Elements are joined by line breaks, and each element after the first is prefixed by a
        // tab so it lines up under its field label. Three elements a, b and c give a, newline, tab
        // b, newline, tab c. A null or empty array gives NONE.
        StringBuilder builder = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        if( (info != null) && (info.length > 0) )
        {
            for(int i=0; i<info.length; i++)
            {
                if( i > 0 )
                    builder.append('\t');
                builder.append(info[i]);
                if( i < (info.length -1) )
                    builder.append(newLine);
            } // for
        }
        else
        {
            builder.append("NONE");
        } // else

        return builder.toString();
    } // getArrayDataString(BaseInfo[])

    /**
     * This is an overload taking BaseInfo, not an override of Object.equals(Object), so calls
     * typed as Object and hash-based collections do not reach it. Two policies match when their
     * names are equal.
     */
    public boolean equals(BaseInfo info)
    {
        return ( (info != null) &&
                 (info instanceof PolicyInfo) &&
                 info.getKey().equals(this.getKey())
                );
    } // equals(BaseInfo)

    /**
     * The policy name doubles as the key, so equals treats two policies with the same name as the
     * same policy.
     */
    public String getKey() 
    {
        return policyName_;
    } // getKey()

    // Joins array elements with spaces; other objects use toString()
    public static String stringify(Object obj)
    {
        // Example: the int array {1, 2, 3} gives "1 2 3", an empty array gives "" and null gives
        // null. Reading through reflection handles primitive and object arrays alike, while a
        // nested array is appended by its own toString.
        final String result;
        
        if( obj == null ) {
            result = null;
        } else if( obj.getClass().isArray() ) {
            final StringBuilder buf = new StringBuilder();
            final int len = Array.getLength(obj);
            for(int i=0; i<len; i++) {
                buf.append(Array.get(obj,i));
                if(i < (len-1)) {
                    buf.append(" ");
                }
            } // for
            result = buf.toString();
        } else {
            result = obj.toString();
        }
        
        return result;
    } // stringify(Object)

	/**
	 * These are keyword strings that begin lines of the command output. parsePolicyHeader relies
	 * on the header line's first token being the CLASS keyword, which it skips.
	 */
	public static final String POLICY_PREFIX                        = "CLASS ";
	public static final String POLICY_NAMES_PREFIX                  = "NAMES";
	// Attribute prefixes
	public static final String POLICY_ATTR_INFO_PREFIX              = "INFO ";
	public static final String POLICY_ATTR_KEY_PREFIX               = "KEY ";
	public static final String POLICY_ATTR_BCMD_PREFIX              = "BCMD ";
	public static final String POLICY_ATTR_RCMD_PREFIX              = "RCMD ";
	public static final String POLICY_ATTR_RES_PREFIX               = "RES ";
	public static final String POLICY_ATTR_POOL_PREFIX              = "POOL ";
	public static final String POLICY_ATTR_FOE_PREFIX               = "FOE ";
	public static final String POLICY_ATTR_DATACLASS_PREFIX         = "DATACLASSIFICATION ";
    public static final String POLICY_ATTR_APPLICATION_DEFINED      = "APPLICATIONDEFINED";
	public static final String POLICY_ATTR_SHAREGROUP_PREFIX     	= "SHAREGROUP ";
	public static final String POLICY_ATTR_ACN_PREFIX               = "ACN ";
	public static final String POLICY_HYPERV_MACHINE_NAME			= "HYPERVSERVER";
	public static final String POLICY_ATTR_SSM_PREFIX               = "SSM ";
	public static final String POLICY_ATTR_SSMARGCOUNT_PREFIX	= "SSMARGCOUNT ";
	public static final String POLICY_ATTR_SSMARG_PREFIX	= "SSMARG ";
	public static final String POLICY_ATTR_EXCHANGE_PREFERRED_SERVER_PREFIX = "EXCHANGESERVER";
	

	public static final String CLIENT_PREFIX                        = "CLIENT ";
	public static final String BACKUP_SELECTION_PREFIX              = "INCLUDE ";
	// schedule prefixes
	public static final String SCHEDULE_INFO_PREFIX                 = "SCHED ";
	public static final String SCHEDULE_CAL_PREFIX                  = "SCHEDCALENDAR";
	public static final String SCHEDULE_CAL_RETRIES_SUFFIX          = "RETRIES";
	public static final String SCHEDULE_CAL_INCLUDE_PREFIX          = "SCHEDCALIDATES ";
	public static final String SCHEDULE_CAL_DAYOFWEEK_PREFIX        = "SCHEDCALDAYOWEEK ";
	public static final String SCHEDULE_CAL_DAYOFMONTH_PREFIX       = "SCHEDCALDAYOMONTH ";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFWEEK_PREFIX  = "SCHEDCALEDAYOWEEK";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFMONTH_PREFIX = "SCHEDCALEDAYOMONTH";
	public static final String SCHEDULE_CAL_EXCLUDE_PREFIX  	    = "SCHEDCALEDATES ";
	public static final String SCHEDULE_WIN_PREFIX                  = "SCHEDWIN ";
	public static final String SCHEDULE_RES_PREFIX                  = "SCHEDRES ";
	public static final String SCHEDULE_DSG_PREFIX                  = "SCHEDSG ";
	public static final String SCHEDULE_POOL_PREFIX                 = "SCHEDPOOL ";
	public static final String SCHEDULE_RL_PREFIX                   = "SCHEDRL ";
	public static final String SCHEDULE_FOE_PREFIX                  = "SCHEDFOE ";
    public static final String DR_PREFIX                            = "DR_";
    public static final String DR_EMAIL_PREFIX                      = "DR_EMAIL ";
    public static final String DR_PATH_PREFIX                       = "DR_PATH ";
    public static final String DR_MEDIA_ID_PREFIX                   = "DR_MEDIA_ID ";
    public static final String DR_DENSITY_PREFIX                    = "DR_DENSITY ";
    public static final String DR_USER_NAME_PREFIX                  = "DR_USER_NAME ";
    public static final String DR_PASSWORD_PREFIX                   = "DR_PASSWORD ";
    public static final String DR_CRITICAL_POLICY_PREFIX            = "DR_CRITICAL_POLICY ";


	public static final String NULLPTR_STR                          = "*NULL*";

	public void parsePolicyHeader(String line1) {
		// Takes the policy name from a header line of bpplinfo output.

		StringTokenizer st = new StringTokenizer(line1);

		// Example: the header CLASS weekly_fs 0 sets the name to weekly_fs, and the rest of the
		// line is ignored. A line with fewer than two tokens throws NoSuchElementException.
		st.nextToken(); // skip word CLASS
		policyName_ = st.nextToken();
	}

	/**
	 * Writes the name into the given command object, not into this policy, so policyName_ is left
	 * unchanged.
	 */
	public void setClassName(String name, ClassCommand cmd) {
		cmd.className = name;
	}
}

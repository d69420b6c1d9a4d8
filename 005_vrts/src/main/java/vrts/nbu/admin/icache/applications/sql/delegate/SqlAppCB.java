package vrts.nbu.admin.icache.applications.sql.delegate;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatafile;
import vrts.nbu.admin.icache.applications.sql.dto.SqlFilegroup;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

/**
 * Class to carry number of information from backend to master front end
 */
public class SqlAppCB
{

    // Exception
    private PortalException m_PortalEx;

    // SQL Instance Info
    private ArrayList<SqlInstanceInfo> m_instInfo;

    // Instance groups Info
    private SqlInstgrpInfo[] m_igrpInfo;

    // Availability groups Info
    private SqlAvailabilityGroupInfo[] m_agrpInfo;

    // Job result record
    private SqlResultRecord m_resultRecord;

    // SQL Credentials Info
    private SqlCredentialInfo m_credinfo;

    // SQL Databases Info
    private SqlDatabase[] m_databases;

    // SQL Filegroups Info
    private SqlFilegroup[] m_filegroups;

    // SQL Datafiles Info
    private SqlDatafile[] m_datafiles;

    // String
    private String m_str;

    // Cleanup days
    private int m_cleanupDays;

    /**
     * Constructor with Exception Info as paramter
     *
     * @param exception
     */
    public SqlAppCB(PortalException exception)
    {
        // Each constructor fills exactly one field and leaves the rest null, or 0 for the cleanup
        // days. The receiver tells the payload apart by which getter returns non-null.
        m_PortalEx = exception;
    }

    /**
     * Constructor with instances Info as paramter
     *
     * @param info
     */
    public SqlAppCB(ArrayList<SqlInstanceInfo> info)
    {
        m_instInfo = info;
    }

    /**
     * Constructor with instance groups Info as paramter
     *
     * @param igrpInfo
     */
    public SqlAppCB(SqlInstgrpInfo[] igrpInfo)
    {
        m_igrpInfo = igrpInfo;
    }

    /**
     * Constructor with availability group Info as parmeter
     *
     * @param agroupinfo
     */
    public SqlAppCB(SqlAvailabilityGroupInfo[] agroupinfo)
    {
        m_agrpInfo = agroupinfo;
    }

    /**
     * Constructor with result record as parameter
     *
     * @param resultrecord
     */
    public SqlAppCB(SqlResultRecord resultrecord)
    {
        m_resultRecord = resultrecord;
    }

    /**
     * Constructor with credential Info as parameter
     *
     * @param credinfo
     */
    public SqlAppCB(SqlCredentialInfo credinfo)
    {
        m_credinfo = credinfo;
    }

    /**
     * Constructor with Database info as parameter
     *
     * @param databases
     */
    public SqlAppCB(SqlDatabase[] databases)
    {
        m_databases = databases;
    }

    /**
     * Constructor with Filegroup info as parameter
     *
     * @param filegroups
     */
    public SqlAppCB(SqlFilegroup[] filegroups)
    {
        m_filegroups = filegroups;
    }

    /**
     * Constructor with Datafile info as parameter
     *
     * @param datafiles
     */
    public SqlAppCB(SqlDatafile[] datafiles)
    {
        m_datafiles = datafiles;
    }

    /**
     * Constructor with String as parameter
     *
     * @param str
     */
    public SqlAppCB(String str)
    {
        // A bare null argument does not compile here because every reference-typed constructor
        // matches it, so callers must cast it, for example (String) null.
        m_str = str;
    }

    /**
     * Constructor with Cleanup days as parameter
     *
     * @param cleanupDays
     */
    public SqlAppCB(int cleanupDays)
    {
        // Every other constructor also leaves this at 0, so a zero count can't be told apart from
        // a callback that carries no cleanup days.
        m_cleanupDays = cleanupDays;
    }

    /**
     * Get exception Info
     *
     * @return Exception
     */
    public PortalException getPortalException()
    {
        return m_PortalEx;
    }

    /**
     * Get instances Info
     *
     * @return sqlInstanceInfo
     */
    public ArrayList<SqlInstanceInfo> getInstancesInfo()
    {
        return m_instInfo;
    }

    /**
     * Get instance groups info
     *
     * @return SqlInstgrpInfo
     */
    public SqlInstgrpInfo[] getInstgrpsInfo()
    {
        return m_igrpInfo;
    }

    /**
     * Get availability group info
     * 
     * @return SqlAvailabilityGroupInfo
     */
    public SqlAvailabilityGroupInfo[] getAvailabilityGroupInfo()
    {
    	return m_agrpInfo;
    }
    
    /**
     * Get result record
     *
     * @return SqlResultRecord
     */
    public SqlResultRecord getResultRecord()
    {
        return m_resultRecord;
    }

    /**
     * Get credential info
     *
     * @return SqlCredentialInfo
     */
    public SqlCredentialInfo getSqlCredentialInfo()
    {
        return m_credinfo;
    }

    /**
     * Get databases
     *
     * @return Databases
     */
    public SqlDatabase[] getInstanceDatabases()
    {
        return m_databases;
    }

    /**
     * Get Availability group Databases
     *
     * @return Databases
     */
    public SqlDatabase[] getSqlAvailabilityGrpDatabases()
    {
        // Returns the same array as getInstanceDatabases, because the availability-group and
        // instance views share one field. The Ag filegroup and datafile getters below share fields
        // with the instance getters in the same way.
        return m_databases;
    }
    
    /**
     * Get filegroups
     *
     * @return Filegroups
     */
    public SqlFilegroup[] getInstanceFilegroups()
    {
        return m_filegroups;
    }

    /**
     * Get datafiles
     *
     * @return Datafiles
     */
    public SqlDatafile[] getInstanceDatafiles()
    {
        return m_datafiles;
    }

    /**
     * Get Ag filegroups
     *
     * @return Filegroups
     */
    public SqlFilegroup[] getAgFilegroups()
    {
        return m_filegroups;
    }

    /**
     * Get Ag datafiles
     *
     * @return Datafiles
     */
    public SqlDatafile[] getAgDatafiles()
    {
        return m_datafiles;
    }
    
    /**
     * Get string
     *
     * @return string
     */
    public String getString()
    {
        return m_str;
    }

    /**
     * Get cleanup days
     * @return cleanup days
     */
    public int getCleanupDays()
    {
        return m_cleanupDays;
    }

    /**
     * Dump content of nonempty data into new string
     *
     * @return generated String
     */
    @Override
    public String toString()
    {
        // Summarises only the non-null payloads, with sizes for lists and arrays, e.g. "SqlAppCB {
        // Databases[3] }". Cleanup days are never shown, so a callback built from cleanup days
        // prints "SqlAppCB { }".
        StringBuilder sb = new StringBuilder();

        sb.append("SqlAppCB {");
        if (m_PortalEx != null)
        {
            sb.append(" PortalException");
        }
        if (m_instInfo != null)
        {
            sb.append(" InstanceInfo[").append(m_instInfo.size()).append("]");
        }
        if (m_igrpInfo != null)
        {
            sb.append(" InstgrpInfo[").append(m_igrpInfo.length).append("]");
        }
        if (m_agrpInfo != null)
        {
            sb.append(" AvailabilityGroupInfo[").append(m_agrpInfo.length).append("]");
        }
        if (m_credinfo != null)
        {
            sb.append(" CredentialInfo");
        }
        if (m_databases != null)
        {
            sb.append(" Databases[").append(m_databases.length).append("]");
        }
        if (m_filegroups != null)
        {
            sb.append(" Filegroups[").append(m_filegroups.length).append("]");
        }
        if (m_datafiles != null)
        {
            sb.append(" Datafiles[").append(m_datafiles.length).append("]");
        }
        if (m_str != null)
        {
            sb.append(" String");
        }
        if (m_resultRecord != null)
        {
            sb.append(" ResultRecord");
        }
        sb.append(" }");

        return sb.toString();
    }

    /**
     * Format PortalException into string for the toStringArray
     */
    public static String   myPEXtoString(PortalException pe)
    {
        // pe must not be null. Status 5 with messages "a" and "b" gives "PortalException {
        // status=5 msgs={a}{b} }".
        StringBuilder sb = new StringBuilder();

        sb.append("PortalException {");
        sb.append(" status=").append(pe.getStatusCode());
        sb.append(" msgs=");
        String[]  msgs = pe.getMessages();
        for(int i=0; i < msgs.length; i++)
        {
            sb.append("{").append(msgs[i]).append("}");
        }
        sb.append(" }");

        return sb.toString();
    }

    /**
     * A null array adds nothing, but a null element throws on toString. The shared builder is
     * emptied before each line so no text carries over. Indent "   " and index 0 give "   [0] "
     * followed by the element's text.
     */
    private static void   objToStringArray(ArrayList<String> result, String indent, StringBuilder sb, Object[] objs)
    {
        if (objs != null)
            for(int i=0; i<objs.length; i++)
                result.add(sb.delete(0,sb.length()).append(indent).append("[").append(i).append("] ").append(objs[i].toString()).toString());
    }
    /**
     * Converts the content of class into array of string
     * for each non-empty string format is provided by toString
     * for the PortalException myPEXtoString() is called
     * for the ResultRecord - toStringArray with slightly expanded indent
     *
     * @param prefix to be prepend to each string in array
     * @return converted strings
     */
    public String[]  toStringArray(String prefix)
    {
        // The first line is the prefix plus the one-line summary, and details follow indented
        // three spaces deeper. The detail order differs from toString: exception, string,
        // instances, groups, credential, databases, filegroups, datafiles, availability groups,
        // result record.
        ArrayList<String> result = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        result.add(sb.delete(0,sb.length()).append(prefix).append(toString()).toString());
        String indent = prefix + "   ";
        if (m_PortalEx != null)
        {
            result.add(sb.delete(0,sb.length()).append(indent).append(myPEXtoString(m_PortalEx)).toString());
        }
        if (m_str != null)
        {
            result.add(sb.delete(0,sb.length()).append(indent).append("str=").append(m_str).toString());
        }
        // The list is copied into an array only so objToStringArray can format it.
        if (m_instInfo != null)
            objToStringArray(result, indent, sb, m_instInfo.toArray(new SqlInstanceInfo[m_instInfo.size()]));
        objToStringArray(result, indent, sb, m_igrpInfo);
        if (m_credinfo != null)
        {
            result.add(sb.delete(0,sb.length()).append(indent).append(m_credinfo.toString()).toString());
        }
        objToStringArray(result, indent, sb, m_databases);
        objToStringArray(result, indent, sb, m_filegroups);
        objToStringArray(result, indent, sb, m_datafiles);
        objToStringArray(result, indent, sb, m_agrpInfo);
        if (m_resultRecord != null)
        {
            // The result record formats itself with the deeper indent as its own prefix, and its
            // lines are appended in the order returned.
            String[] lines = m_resultRecord.toStringArray(indent);
            for(int i=0; i < lines.length; i++)
                result.add(lines[i]);
        }

        return result.toArray(new String[result.size()]);
    }

}

/*
 * Implements IOraclePortal as a thin pass-through. The constructor builds one OraclePortal from
 * the same Subject and server name it hands to the PortalImpl base. Every method then hands its
 * arguments, in the same order, to the matching method of that object and returns its result
 * untouched. No argument is checked, converted or cached here, so nulls, failures and exceptions
 * surface exactly as the wrapped portal produces them. The methods fall into three groups:
 * template operations keyed by master server and client name, SRP methods that return a
 * ServerRequestPacket, and fetch methods that return typed arrays for the same five-argument
 * queries.
 */
package vrts.nbu.admin.icache.dbext.oracle.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatabase;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.nbu.admin.icache.intf.IOraclePortal;
import vrts.shared.server.ServerRequestPacket;

/**
 * Forwards every call to an OraclePortal.
 */
public class OracleDelegate extends PortalImpl implements IOraclePortal
{    
    /**
     * Set once in the constructor and read by every method. It is typed by the interface, so the
     * methods here reach only what IOraclePortal exposes. Each delegate creates its own instance
     * with new, so no portal is shared between delegates by this code.
     */
    private IOraclePortal oraclePortal;

    public OracleDelegate(Subject subject, String serverName) 
	{
		super(subject,serverName);        
        // Built after the super call from the same subject and server name, so the base class and
        // the wrapped portal act for one identity and one server.
        oraclePortal = new OraclePortal( subject, serverName ); 
    }

	/**
	 * Creates a summary from a template.
	 */
	public String[] createTemplateSummary( IOracleRMANTemplate template, String[] valuePairs, String sourceTemplate, String serverName, String clientName )
		throws PortalException, OraclePortalException
	{
		// Passes serverName in the position where the other template methods pass masterServer;
		// the value flows through unchanged whatever it is called.
		return oraclePortal.createTemplateSummary(template, valuePairs, sourceTemplate, serverName, clientName);
	}
    /**
     * Returns the wrapped portal's boolean as is and declares both exception types, so neither a
     * false result nor an exception is absorbed at this layer.
     */
    public boolean deleteTemplate( String name, String masterServer, String clientName )
        throws OraclePortalException, PortalException
	{
		return oraclePortal.deleteTemplate( name, masterServer, clientName );
	}
    /**
     * The SRP methods return a ServerRequestPacket rather than parsed objects. Unlike the
     * array-returning fetch methods further down, they declare no checked exceptions, so callers
     * compile without a try block around them.
     */
    public ServerRequestPacket fetchArchiveLogsSRP( String path, 
                                        boolean browsingForRestore,
                                        String userName, 
                                        String password,
                                        String serverName )
	{
		return oraclePortal.fetchArchiveLogsSRP( path, browsingForRestore, userName, password, serverName );
	}

	/**
	 * Unlike fetchTemplateList, the backup and export list calls also carry user, password and nbu
	 * strings; the password travels as a plain String argument.
	 */
	public String[] fetchBackupTemplateList( String masterServer, String clientName, String user, String password, String nbu )
		throws OraclePortalException, PortalException
	{
		return oraclePortal.fetchBackupTemplateList( masterServer, clientName, user, password, nbu );
	}
	
    public ServerRequestPacket fetchDatafilesSRP( String path, 
                                    boolean browsingForRestore,
                                    String userName, 
                                    String password,
                                    String serverName )
	{
		return oraclePortal.fetchDatafilesSRP( path, browsingForRestore, userName, password, serverName );
	}
    /**
     * Same argument shape as fetchBackupTemplateList, so a caller switches between backup and
     * export lists by the choice of method alone.
     */
    public String[] fetchExportTemplateList( String masterServer, String clientName, String user, String password, String nbu )
        throws OraclePortalException, PortalException
	{
		return oraclePortal.fetchExportTemplateList( masterServer, clientName, user, password, nbu );
	}

	public ServerRequestPacket fetchSIDDataSRP( String path, 
                                    boolean browsingForRestore,
                                    String userName, 
                                    String password,
                                    String serverName )
	{        
		return oraclePortal.fetchSIDDataSRP( path, browsingForRestore, userName, password, serverName );
	}
    /**
     * doingArchiver and the name/value pairs are forwarded unchanged; the result comes back as a
     * TemplateSummaryResult rather than the String[] that createTemplateSummary returns.
     */
    public TemplateSummaryResult fetchSummaryResult( String name, boolean doingArchiver, String[] nameValuePairs, String masterServer, String clientName )
        throws OraclePortalException, PortalException
	{
		return oraclePortal.fetchSummaryResult( name, doingArchiver, nameValuePairs, masterServer, clientName );
	}

	public ServerRequestPacket fetchTablespacesSRP( String path, 
                                        boolean browsingForRestore,
                                        String userName, 
                                        String password,
                                        String serverName )
	{
		return oraclePortal.fetchTablespacesSRP( path, browsingForRestore, userName, password, serverName );

	}
    
    /**
     * Returns DatabaseTemplate objects, while listTemplates returns a String[]; both take master
     * server and client name in the same order.
     */
    public DatabaseTemplate[] fetchTemplateList( String masterServer, String clientName )
		throws OraclePortalException, PortalException
	{
		return oraclePortal.fetchTemplateList( masterServer, clientName );
	}
	
	    /**
	     * Parameter order matches every other SRP method here: path, browsing flag, user name,
	     * password, server name.
	     */
	    public ServerRequestPacket fetchUserDataSRP( String path, 
                                    boolean browsingForRestore,
                                    String userName, 
                                    String password,
                                    String serverName )
	{
		return oraclePortal.fetchUserDataSRP( path, browsingForRestore, userName, password, serverName );
	}
    public ServerRequestPacket fetchUsersSRP( String path, 
                                  boolean browsingForRestore,
                                  String userName, 
                                  String password,
                                  String serverName )
	{
		return oraclePortal.fetchUsersSRP( path, browsingForRestore, userName, password, serverName );
	}

    /**
     * listTemplateType is an int passed through without a range check, so any value reaches the
     * wrapped portal unchanged.
     */
    public String[] listTemplates( int listTemplateType, String masterServer, String clientName )
		throws OraclePortalException, PortalException
	{
		return oraclePortal.listTemplates( listTemplateType, masterServer, clientName );
	}

    /**
     * Overload that carries doingArchiver; the three-argument form below omits the flag and leaves
     * its handling to the wrapped portal.
     */
    public String[] loadTemplate( String name, boolean doingArchiver, String masterServer, String clientName )
        throws OraclePortalException, PortalException 
	{
		return oraclePortal.loadTemplate( name, doingArchiver, masterServer, clientName );
	}
	public String[] loadTemplate( String name, String masterServer, String clientName )
	 throws OraclePortalException, PortalException 
	{
		return oraclePortal.loadTemplate( name, masterServer, clientName );
	}

	/**
	 * Both names go through unchecked; an old name equal to the new name is not caught at this
	 * layer.
	 */
	public boolean renameTemplate(  String oldName, 
									String newName, 
									String masterServer, 
									String clientName )
				throws OraclePortalException, PortalException 
	{
		return oraclePortal.renameTemplate( oldName, newName, masterServer, clientName );
	}

	/**
	 * Template-object overload. The other runTemplate takes a template name plus a name/value
	 * pairs file instead, so callers pick by what they hold.
	 */
	public boolean runTemplate( IOracleRMANTemplate template, String sourceTemplate, String masterServer, String clientName )
		throws OraclePortalException, PortalException
	{
		return oraclePortal.runTemplate( template, sourceTemplate,  masterServer, clientName );
	}
	public boolean runTemplate( String name, boolean doingArchiver, String nameValuePairsFile, String masterServer, String clientName )
		throws OraclePortalException, PortalException 
	{
		return oraclePortal.runTemplate( name, doingArchiver, nameValuePairsFile, masterServer, clientName );
	}
    /**
     * sourceTemplate is forwarded as given; nothing is substituted here for a null or empty value.
     */
    public boolean saveTemplate( IOracleRMANTemplate template, String sourceTemplate, String masterServer, String clientName )
        throws OraclePortalException, PortalException 
	{
		return oraclePortal.saveTemplate( template, sourceTemplate, masterServer, clientName );
	}
	/**
	 * The array-returning fetch methods declare only OraclePortalException, not PortalException.
	 * Each takes the same five arguments as its SRP counterpart, with the first named serviceName
	 * instead of path.
	 */
	public OracleArchiveLog[] fetchArchiveLogs( String serviceName, 
												boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
												String username, 
												String password, 
												String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchArchiveLogs( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );  
    }
    public OracleDatafile[] fetchDatafiles( String serviceName, 
                                            boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
                                            String username, 
                                            String password, 
                                            String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchDatafiles( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );  
    }
    public OracleSIDData[] fetchSIDData( String serviceName, 
                                                boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
                                                String username, 
                                                String password, 
                                                String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchSIDData( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );  
    }
    public OracleTablespace[] fetchTablespace( String serviceName, 
                                                    boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
                                                    String username, 
                                                    String password, 
                                                    String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchTablespace( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );     
    }
    public OracleUserData[] fetchUserData( String serviceName, 
                                    boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
                                    String username, 
                                    String password, 
                                    String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchUserData( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );  
    }
    public OracleUser[] fetchUsers( String serviceName, 
                                                boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
                                                String username, 
                                                String password, 
                                                String nodeName ) 
                  throws OraclePortalException
    {
        return oraclePortal.fetchUsers( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );   
    }
	/**
	 * Takes serviceName like the array fetch methods, but returns a ServerRequestPacket and
	 * declares no checked exception, matching the other SRP calls.
	 */
	public ServerRequestPacket fetchDatabasesSRP(	String serviceName, 
												boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
												String username, 
												String password, 
												String nodeName )
	{
		return oraclePortal.fetchDatabasesSRP( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );
	}
    /**
     * Array counterpart of fetchDatabasesSRP; it declares OraclePortalException like the other
     * typed fetches.
     */
    public OracleDatabase[] fetchDatabases(	String serviceName, 
											boolean forUseWhenBrowsingForDuplicateOrRestoreTargets,
											String username, 
											String password, 
											String nodeName )  throws OraclePortalException
    {
        return oraclePortal.fetchDatabases( serviceName, forUseWhenBrowsingForDuplicateOrRestoreTargets, username, password, nodeName );        
    }	
}

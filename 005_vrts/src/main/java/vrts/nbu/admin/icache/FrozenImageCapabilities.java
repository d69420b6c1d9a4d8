/*
 * Records which capability keys and policy types a named frozen image method supports, using one
 * HashMap as a set whose keys and values are the same string. parseCapabilities reads
 * comma-separated "key=value" pairs and keeps only the keys whose value is "true".
 * parsePolicyTypes adds comma-separated policy names to the same map. Only parseCapabilities
 * creates the map when it is null, while addKey, parsePolicyTypes and debugPrint use it directly.
 * On an object built from a method name, parseCapabilities must therefore run first.
 */
package vrts.nbu.admin.icache;

import java.util.HashMap;
import java.util.StringTokenizer;

public class FrozenImageCapabilities
{
	//
	// Variables:
	//
	
	// Possible capability values.
	public static String TRUE_VALUE      = "true";
	public static String FALSE_VALUE     = "false";

	// Possible Frozen Image capability keys.
	public static String LOCAL_FS_KEY            = "FS";
	public static String VXFS_KEY                = "VXFS";
	public static String NATIVE_VOLUME_KEY       = "VOL";
	public static String VXVM_KEY                = "VXVM";
	public static String ARRAY_VOLUME_KEY        = "HW";
	public static String NAS_KEY                 = "NAS";
	public static String INSTANT_RECOVERY_KEY    = "PFI";
	public static String ALTERNATE_CLIENT_KEY    = "ALTCLIENT";
	public static String OFFHOST_COPY_KEY        = "MAP";
	public static String BLOCK_LEVEL_INCREMENTAL_KEY        = "BLIB";
	
	
	// Policy types.
	public static String POLICY_TYPE_KEY                         = "POLICY";
	public static String POLICY_VALUE_STANDARD_KEY               = "Standard";
	public static String POLICY_VALUE_WINDOWS_KEY                = "MS-Windows";
	public static String POLICY_VALUE_ORACLE_KEY                 = "Oracle";
	public static String POLICY_VALUE_DB2_KEY                    = "DB2";
	public static String POLICY_VALUE_SQL_KEY                    = "MS-SQL-Server";
	public static String POLICY_VALUE_EXCHANGE_KEY               = "MS-Exchange-Server";
	public static String POLICY_VALUE_FLASH_BACKUP_KEY           = "FlashBackup";
	public static String POLICY_VALUE_FLASH_BACKUP_WINDOWS_KEY   = "FlashBackup-Windows";
	
	// List of all possible backup capabilities.
	public static final String[] VALID_CAPABILITIES = {
		LOCAL_FS_KEY,
		VXFS_KEY,
		NATIVE_VOLUME_KEY,
		VXVM_KEY,
		ARRAY_VOLUME_KEY,
		NAS_KEY,
		INSTANT_RECOVERY_KEY,
		ALTERNATE_CLIENT_KEY,
		OFFHOST_COPY_KEY,
		BLOCK_LEVEL_INCREMENTAL_KEY
	};
	
	// List of all valid policy types.
	public static final String[] VALID_POLICY_TYPES = {
		POLICY_VALUE_STANDARD_KEY,
		POLICY_VALUE_ORACLE_KEY,
		POLICY_VALUE_WINDOWS_KEY,
		POLICY_VALUE_SQL_KEY,
		POLICY_VALUE_DB2_KEY,
		POLICY_VALUE_FLASH_BACKUP_KEY,
		POLICY_VALUE_FLASH_BACKUP_WINDOWS_KEY
	};
	
	// Name of the frozen image method.
	public String method          = null;
	
	// Keys of the supported capabilities and policy types.
	public HashMap              capabilitiesMap     = null;
	
	
	//
	// Constructors:
	//
	
	public FrozenImageCapabilities( String method )
	{
		this.method = method;
	}

	public FrozenImageCapabilities( FrozenImageCapabilities capabilities )
	{
		this.method = capabilities.method;
		
		// The copy gets its own map, so later additions to either object do not reach the other;
		// the source must already have a map.
		this.capabilitiesMap = (HashMap)capabilities.capabilitiesMap.clone();
	}
	
	
	//
	// Method Definitions:
	//
	
	public void parseCapabilities( String capabilities )
	{
		String keyValuePair = null;
		String key          = null;
		String value        = null;
		String s            = null;

		if( capabilitiesMap == null )
		{
			capabilitiesMap = new HashMap();
		}
		
		// Example: "FS=true,VXFS=false,HW=true" leaves FS and HW in the map; the comparison is
		// case-sensitive, so "TRUE" is not accepted.
		StringTokenizer st = new StringTokenizer( capabilities, "," );
		while( st.hasMoreTokens() )
		{
			keyValuePair = st.nextToken();
			
			StringTokenizer pair = new StringTokenizer( keyValuePair, "=" );
			// Neither key nor value is trimmed, unlike in parsePolicyTypes, so " FS=true" stores "
			// FS".
			key = pair.nextToken();
			value = pair.nextToken();
			
			if( value.equals( TRUE_VALUE ) )
			{
				// Store the key in the Map.
				addKey( key );
			}
		}
	}
	
	public void parsePolicyTypes( String policyTypes )
	{
		String keyValuePair = null;
		String key          = null;
		String value        = null;
		String s            = null;
		
		StringTokenizer st = new StringTokenizer( policyTypes, "," );
		while( st.hasMoreTokens() )
		{
			// Names are trimmed, so "Standard, Oracle" adds "Standard" and "Oracle".
			s = st.nextToken().trim();
			
			// Store the key in the Map.
			addKey( s );
		}
		
		debugPrint();
	}

	private void addKey( String key )
	{
		// Adding a key that is already present changes nothing, so repeated parsing leaves one
		// entry per name.
		if( !capabilitiesMap.containsKey( key ) )
		{
			capabilitiesMap.put( key, key );
		}
	}
	
	public void debugPrint()
	{
		int i;
		
		for( i = 0; i < VALID_CAPABILITIES.length; i++ )
		{
			if( capabilitiesMap.containsKey( VALID_CAPABILITIES[i] ) )
			{
			}
		}
		
		for( i = 0; i < VALID_POLICY_TYPES.length; i++ )
		{
			if( capabilitiesMap.containsKey( VALID_POLICY_TYPES[i] ) )
			{
			}
		}
	}
} // FrozenImageCapabilities

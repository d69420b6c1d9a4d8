/*
 * Turns arrays of ServerObjectInfo into arrays of server names after filtering by type code,
 * numeric release or OS and release condition. Each filter builds a temporary list and passes the
 * survivors to getServerNames, which removes duplicate names and builds them through
 * ListSorter.insertSorted. Every method returns an empty array for a null input array, so callers
 * never get null back. A server whose version or OS field cannot be read is logged and skipped,
 * not reported.
 */
package vrts.nbu.admin.icache.common;

import java.util.ArrayList;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;

/**
 * Utility methods for lists of ServerObjectInfo
 */
public class ServerObjectUtilities
{
	// Miscellaneous constants
    public static final int COMPARE_GRT_EQL = 1;
    /**
     * These constants select the test in getMediaServersOfOSType. COMPARE_GRT and COMPARE_BETWEEN
     * are also reused there as the pass and fail markers of that test.
     */
    public static final int COMPARE_GRT = 2;
    public static final int COMPARE_BETWEEN = 3;
    
   private ServerObjectUtilities()
   {
   }
   
   /**
    * Get a list of NetBackup server names.
    */
   public static String[] getServerNames( ServerObjectInfo[] servers )
   {
      // A null array gives an empty array. A null element is not checked and would throw at
      // getServerName.
      if ( servers == null )
      {
          return new String[ 0 ];
      }
      
      final ArrayList<String> tmp = new ArrayList<>();
   
      for ( int i = 0; i < servers.length; ++i )
      {
          String name = servers[ i ].getServerName();
          
          // The linear contains check drops repeated names, so {"b","a","b"} yields two names, not
          // three.
          if ( !tmp.contains( name ) )
          {
              ListSorter.insertSorted( tmp, name );
          }
      }
   
      String[] serversNames = new String[ tmp.size() ];
      
      tmp.toArray( serversNames );
     
      return serversNames;
   }
   
   /**
    * Get a list of ServerObjectInfo of a specific type
    */
   public static ServerObjectInfo[] getServersOfType( ServerObjectInfo[] server,
                                                      int type )
   {
      if ( server == null )
      {
          return new ServerObjectInfo[ 0 ];
      }
      
      final ArrayList<ServerObjectInfo> tmp = new ArrayList<>();
      
      for ( int i = 0; i < server.length; ++i )
      {
          // This is an exact int match, and the survivors keep their input order and any
          // duplicates.
          if ( server[ i ].getServerTypeAsInt() == type )
          {
              tmp.add( server[ i ] );
          }
      }
      
      ServerObjectInfo[] serversOfType = new ServerObjectInfo[ tmp.size() ];
   
      tmp.toArray( serversOfType );
     
      return serversOfType;
   }
   
   /**
    * Get a list of media server names. 
    */
   public static String[] getMediaServerNames( ServerObjectInfo[] server )
   {
      if ( server == null )
      {
          return new String[ 0 ];
      }
      
      
      final ArrayList<ServerObjectInfo> tmp = new ArrayList<>();
      
      for ( int i = 0; i < server.length; ++i )
      {
          // Only these four type codes count as media servers here. The list is then reduced to
          // unique names by getServerNames.
          if ( server[ i ].getServerTypeAsInt() == 3
                    || server[ i ].getServerTypeAsInt() == 1
                    || server[ i ].getServerTypeAsInt() == 6
                    || server[ i ].getServerTypeAsInt() == 5)
          {
             ListSorter.insertSorted( tmp,server[ i ], null);
          }
      }
      
       ServerObjectInfo[] serversOfType = new ServerObjectInfo[ tmp.size() ];
   
      tmp.toArray( serversOfType );
   
	  return getServerNames( serversOfType );
   }
   
   /**
    * Get a list of NetBackup server names at or above a specific release level.
    */
   public static String[] getServersOfVersionAndAbove( ServerObjectInfo[] server,
                                                       int version )
   {
      if ( server == null )
      {
          return new String[ 0 ];
      }
      
      final ArrayList<ServerObjectInfo> tmp = new ArrayList<>();
   
      for ( int i = 0; i < server.length; ++i )
      {
          try
          {
              // The version must be a whole decimal number. A null or non-numeric value such as
              // "8.1" throws NumberFormatException, which is caught below, and that server is left
              // out instead of failing the whole call.
              int serverVersion = Integer.parseInt( server[ i ].getServerVersion() );
          
              if ( serverVersion >= version )
              {        
                  ListSorter.insertSorted( tmp, server[ i ], null);
              }
          }
          catch ( Exception e )
          {
              Debug.print( 16, e.getMessage() );
          }
      }
      
      ServerObjectInfo[] serversOfVersion = new ServerObjectInfo[ tmp.size() ];
   
      tmp.toArray( serversOfVersion );
     
      return getServerNames( serversOfVersion );
   }
   
   /**
    * Get a list of media servers of type OS specified
    * @param server
    * @param versions
    * @param os
    * @param condition
    * @return
    */
   public static String[] getMediaServersOfOSType(ServerObjectInfo[] server,
   											   int[] versions,
                                                   String os,
                                                   int condition)
   {
      if ( server == null )
      {
          return new String[ 0 ];
      }
      
      final ArrayList<ServerObjectInfo> retList = new ArrayList<>();
      int serverVersion;
      String serverOS = null;
      int value = 0;
   
      for ( int i = 0; i < server.length; ++i )
      {
          // The value is reset for each server, so a result from the previous server cannot leak
          // into this one.
          value = 0;
          
          try
          {
              serverVersion = Integer.parseInt( server[ i ].getServerVersion() );
              serverOS = server[i].getOSType();
              int serverType = server[i].getServerTypeAsInt();
              
              // The OS test ignores case. A null OS type on the server throws, is caught, and
              // skips that server.
              if( serverOS.equalsIgnoreCase(os) ) {
            	  value = 1 ;
	              switch( condition ) {
	              		// COMPARE_BETWEEN is half-open. With versions {7, 8}, a server at 7 gets
	              		// COMPARE_GRT and is kept, while one at 8 gets COMPARE_BETWEEN and is
	              		// dropped. If versions is shorter than the condition needs, the index
	              		// error is caught and the server is skipped.
	              		case COMPARE_GRT_EQL :  value = (serverVersion >= versions[0])?COMPARE_GRT:COMPARE_BETWEEN;
	              								break;
	              		case COMPARE_GRT		: value = (serverVersion > versions[0])?COMPARE_GRT:COMPARE_BETWEEN;
	              								break;
	              		case COMPARE_BETWEEN	: value = (serverVersion >= versions[0] && serverVersion < versions[1])?COMPARE_GRT:COMPARE_BETWEEN;
	              								break;
	              }
              }
              // An unknown condition leaves the value at 1, which is not COMPARE_GRT, so such
              // servers are excluded. Matching servers must also have type code 3 or 1.
              if( value == COMPARE_GRT ) {
	              if( serverType == 3 ||
	            		  serverType == 1 )
	              {        
	                  retList.add( server[ i ] );
	              }
              }
          }
          catch ( Exception e )
          {
              Debug.print( 16, e.getMessage() );
          }
      }
      
      ServerObjectInfo[] serversOfVersion = new ServerObjectInfo[ retList.size() ];
   
      retList.toArray( serversOfVersion );
   
	  return getServerNames( serversOfVersion );
   }

}

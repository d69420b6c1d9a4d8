package vrts.nbu.admin.icache.common.dto;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Built from a host packet: data[0] holds ';'-separated fields and any further entries are cipher
 * names. Nothing is changed after construction.
 */
public class HostGenderInfo extends BaseInfo implements LocalizedConstants {
  private String hostname_,
                 string_ = null,
                 hostTypeString_,
                 platform_,
                 hwTypeString_ = null, // hardware and OS parts of the platform
                 osTypeString_ = null, // field, the OS part is not always given
                 productVersion_,
                 productType_,
                 releaseStr_, NB_BinPath_;

  private int    hostType_, releaseNum_;

  private boolean isWindows_, isInBPConf_;

  private String cipherNames_[] = null; // Array of cipher names if passed

  public static final int MASTER_SERVER = 0,
                          MEDIA_SERVER  = 1,
                          CLIENT        = 2;

  /**
   * Token counts include the ';' separators, because the tokenizer returns them as tokens.
   */
  private static final int TOKENS_EXPECTED = 4; // The minimum number of tokens
                                                // expected if no NB_BinPath (
                                                // pre3.2 )
  private static final int TOKENS_EXPECTED_POST32 = 8;

  private HostGenderInfo() {
    debugHeader_ = "ICACHE.HostGenderInfo-> ";
    hostTypeString_ = platform_ = productVersion_ = productType_ = null;
    // Defaults kept for packets without release fields.
    releaseStr_ = "3.2";
    releaseNum_ = 320000;
    NB_BinPath_ = null;
    isWindows_ = false;
    hostType_ = CLIENT;
  }

  public HostGenderInfo( String hostname, String data[] ) {
    this();
    hostname_ = hostname;

    // data must hold at least one entry, and data[0] must not be blank.
    if( SharedUtil.isBlank( data[0] ) ) {
      throw new IllegalArgumentException(
        "null or blank String argument not allowed for the HostGenderInfo constructor" );
    }

    // With delimiters returned, an empty field shows up as a bare ";" token, so field and
    // separator must be read in pairs. For example, "a;b;c;d;" gives 8 tokens.
    StringTokenizer st = new StringTokenizer( data[0], ";", true );
    int tokenNum = st.countTokens();
    if( tokenNum < TOKENS_EXPECTED ) {
      throw new IllegalArgumentException(
        "invalid number of fields in data" );
    }

    String skipToken = null;

    hostTypeString_ = st.nextToken();
    skipToken = st.nextToken();
    platform_ = st.nextToken();
    skipToken = st.nextToken();

    // Parse the platform field into hardware and OS subfields.

    StringTokenizer pt = new StringTokenizer( platform_, ",", false );
    // Only the hardware part is required; with no ',' the OS part stays null.
    hwTypeString_ = pt.nextToken(); // the hardware part of the platform
    hwTypeString_ = hwTypeString_.trim();

    if( pt.hasMoreTokens() ) {
      osTypeString_ = pt.nextToken(); // OS domain or at least part: e.g. Solaris9 or
                                      // Windows2000
      osTypeString_ = osTypeString_.trim();
    }

    //---------------------------------------------------------------------
    productVersion_ = st.nextToken();
    skipToken = st.nextToken();
    productType_ = st.nextToken();
    skipToken = st.nextToken();

    // Uses the platform as reported, before any actual-platform override below, so isWindows_ does
    // not follow that override.
    isWindows_ = platform_.indexOf( "Windows" ) >= 0 ||
                    "NT".equalsIgnoreCase( platform_ ) ||
                    platform_.startsWith( "Windows" );

    // Post 3.2 packets may have additional fields
    if( tokenNum > TOKENS_EXPECTED_POST32 ) {
      // the release string field
      String tmp = st.nextToken();
      if( !tmp.equals( ";" ) ) {
        releaseStr_ = tmp; // found a release number, otherwise it's
                           // default releaseStr_ (3.2)
        tmp = st.nextToken(); // skip the ';' separator
      }

      // the integer release number field
      tmp = st.nextToken();
      if( !tmp.equals( ";" ) ) {

        try {
          // A non-numeric value is ignored, and releaseNum_ keeps 320000.
          Integer ReleaseNum = new Integer( tmp ); // an integer e.g. 40849 is
                                                   // the expected format
          releaseNum_ = ReleaseNum.intValue();
        } catch( Exception e ) {
        };

        tmp = st.nextToken(); // skip the ';' separator
      }

      // Read the NB_BinPath field
      tmp = st.nextToken();

      if( !tmp.equals( ";" ) ) {
        NB_BinPath_ = tmp; // extract the value from the packet
        tmp = st.nextToken(); // skip the ';' separator
      }

      // Read the actual detected platform, which may differ from the
      // host type in a cross-platform config
      String actualPlatform = null; // should be null unless a cross-agent
                                    // install
      Integer hostTypeInt = null;

      // Only platform_ is replaced here. hwTypeString_ and osTypeString_ keep the parts of the
      // reported platform parsed above.
      tmp = st.nextToken(); // read the next packet field after install path

      if( !tmp.equals( ";" ) ) {
        actualPlatform = tmp; // extract the value from the packet
        if( actualPlatform != null ) {
          platform_ = actualPlatform;
        }
        tmp = st.nextToken(); // skip the ';' separator
      }

      // Read Host Type, value 0, 1, or 2 (Master server, media
      // server, or client).
      if( st.hasMoreTokens() ) {
        tmp = st.nextToken(); // read the host type field

        if( !tmp.equals( ";" ) ) {
          try {
            // On a parse failure hostType_ stays CLIENT.
            hostTypeInt = new Integer( tmp );
            hostType_ = hostTypeInt.intValue();
          } catch( Exception e ) {
            errorPrint( "<init>: ERROR - error parsing host type field; exception caught:" );
            e.printStackTrace( Debug.out );
          }
          tmp = st.nextToken(); // skip the ';' separator
        }
      }

      // Read a Boolean flag. isInBPConf_: value 1 or 0, i.e. whether
      // the host is in the master's configuration file.

      if( st.hasMoreTokens() ) {

        tmp = st.nextToken(); // read the isInBPConf field

        if( !tmp.equals( ";" ) ) {
          // Any value other than "1" counts as false.
          if( tmp.equals( "1" ) ) {
            isInBPConf_ = true;
          } else {
            isInBPConf_ = false;
          }

          tmp = st.nextToken(); // skip the ';' separator
        } else {
          isInBPConf_ = false;
          errorPrint( "<init>: ERROR - No isInBPConf field" );
        }

      } else {
        isInBPConf_ = false;
        errorPrint( "<init>: ERROR - Not enough fields.  Server should upgrade." );
      }

      // A release string in this trailing field overrides the one read earlier.
      if( st.hasMoreTokens() ) {
        tmp = st.nextToken();

        if( !tmp.equals( ";" ) ) {
          releaseStr_ = tmp; // found a release number, otherwise it's default
                             // releaseStr_ (3.2)
        }

      }
    }

    //------------------------------------------------------------------------
    // any additional array entries are cipher names
    //------------------------------------------------------------------------

    int cipherListLen = data.length - 1; // the first index always needed and
                                         // always present
    if( cipherListLen > 0 ) {
      cipherNames_ = new String[cipherListLen]; // String[] is returned

      System.arraycopy( data, 1, cipherNames_, 0, cipherListLen );
    }
  }

  //----------------------------------------------------------------------------
  public String[] getCipherNames() {
    // Returns the held array itself.
    return cipherNames_;
  }

  public String getHostname() {
    return hostname_;
  }

  public int getHostType() {
    return hostType_;
  }

  public String getHostTypeString() {
    return hostTypeString_;
  }

  /**
   * Returns the same value as getHostTypeString().
   */
  public String getMasterOrClient() {
    return hostTypeString_;
  }

  public String getNB_BinPath() {
    return NB_BinPath_;
  }

  public String getPlatform() {
    return platform_;
  }

  // the high level hardware type
  public String getHWType() {
    return hwTypeString_;
  }

  // the OS type if given, otherwise the whole platform string
  public String getOSType() {
    // Falls back to the whole platform string, which may be the actual platform set from the
    // packet.
    if( osTypeString_ != null ) {
      return osTypeString_;
    } else {
      return platform_;
    }
  }

  public String getProductType() {
    return productType_;
  }

  public String getProductVersion() {
    return productVersion_;
  }

  public int getReleaseNumber() {
    return releaseNum_;
  }

  public String getReleaseString() {
    return releaseStr_;
  }

  /**
   * Takes the character four from the end, so the bin path must end in a separator plus "bin". For
   * example, "/usr/openv/bin" gives "/". Paths shorter than 4 characters throw.
   */
  public String getFileSeparator() {
    String fileSepChar = "/"; // a force fit of UNIX paths if parm unavailable

    String path = getNB_BinPath();

    if( path != null ) {
      fileSepChar = path.substring( path.length() - 4, path.length() - 3 );
    }

    return fileSepChar;
  }

  public boolean isWindows() {
    return isWindows_;
  }

  public boolean isInBPConf() {
    return isInBPConf_;
  }

  public String toString() {
    // Built once and cached; this is valid because the fields never change after construction.
    if( string_ == null ) {
      StringBuffer s = new StringBuffer( "HostGenderInfo [" );
      s.append( "hostname=" ).append( hostname_ );
      s.append( " ;  Master/Media/Client=" ).append( hostTypeString_ );
      s.append( " ;  Platform=" ).append( platform_ );
      s.append( " ;  Product Version=" ).append( productVersion_ );
      s.append( " ;  Type=" ).append( productType_ );
      s.append( " ;  Release String=" ).append( releaseStr_ );
      s.append( " ;  Release Num=" ).append( releaseNum_ );
      s.append( " ;  NB bin Path=" ).append( NB_BinPath_ );
      s.append( " ;  Host Type=" ).append( hostType_ );
      s.append( " ;  isInBPConfig=" + isInBPConf_ );
      s.append( "]" );
      string_ = s.toString();
    }
    return string_;
  }

  // provide other common service needs
  public void errorPrint( String s ) {
    Debug.println( -1, debugHeader_ + s, false );
  }

  /**
   * Always returns null.
   */
  public String getKey() {
    return null;
  } // not implemented

  // the install path, derived from the bin path
  public String getInstallPath() {
    // Drops the last 13 characters: a nine-character directory, the separator and "bin". For
    // example, "/opt/x/abcdefghi/bin" (20 characters) gives "/opt/x/". Null when no bin path was
    // sent.
    String installPath = null;
    String path = getNB_BinPath();
    if( path != null ) {
      installPath = path.substring( 0, path.length() - 13 );
    }
    return installPath;
  }
}

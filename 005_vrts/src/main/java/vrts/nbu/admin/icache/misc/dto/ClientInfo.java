package vrts.nbu.admin.icache.misc.dto;

import java.awt.Image;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * <p>This class is designed to hold Client information such as name,
 * hardware and operating system.</p>
 */

public class ClientInfo extends BaseInfo
        implements Comparable
{

    /**
     * <p>Create a new ClientInfo with the given name.
     * @param clientName
     */
    public ClientInfo ( String clientName )
    {
        // The fixed hardware and OS values satisfy the non-null, non-empty checks in the setters.
        this( clientName, "Solaris", "Solaris9" );
    }

    /**
     * <p>Create a new ClientInfo with the given name, hardware, and operating system.</p>
     */
    public ClientInfo ( String clientName, String hardware, String os )
    {
        // The name is not validated here and may be null.
        debugHeader_ = "ICACHE.ClientInfo-> ";
        clientName_ = clientName;
        // The setters throw on null or empty values, so this constructor throws for them too.
        setHardware( hardware );
        setOS( os );
    }

    /**
     * <p>Create a new ClientInfo.</p>
     */
    public ClientInfo ()
    {
        // The name, hardware and OS all stay null; the setter checks are bypassed.
        debugHeader_ = "ICACHE.ClientInfo-> ";
    }

    /**
     * <p>Create a new ClientInfo from the given output of
     * <code>bpplinfo -allclients -l</code>.</p>
     * @param cmdlineOutput A set of tokens representing the data to build a
     *                         ClientInfo from.  Should be output of the form
     *                         <code>bpplinfo -allclients -l</code>
     * @throws NBUCommandOutputException Thrown if required keywords are not found in
     *                                   the given set of tokens.
     */
    ClientInfo ( String[] cmdlineOutput )
            throws NBUCommandOutputException
    {
        // A null start position means parsing begins at token 0.
        this( cmdlineOutput, null );
    }

    /**
     * <p>Create a new ClientInfo from the given output of
     * <code>bpplinfo -allclients -l</code>.</p>
     * @param cmdlineOutput A set of tokens representing the data to build a
     *                         ClientInfo from.  Should be output of the form
     *                         <code>bpplinfo -allclients -l</code>
     * @param startIdx  The ParsePosition to start parsing at if not the begining
     *                         of the output.  Can be null if we should start parsing
     *                         at 0.
     * @throws NBUCommandOutputException Thrown if required keywords are not found in
     *                                   the given set of tokens.
     */
    public ClientInfo ( String[] cmdlineOutput, ParsePosition startIdx )
            throws NBUCommandOutputException
    {
        debugHeader_ = "ICACHE.ClientInfo-> ";
        ClientInfo parsed = BpplinfoParser.parseClientAttrInfo ( cmdlineOutput, startIdx );
        clientName_ = parsed.clientName_;
        hardware_ = parsed.hardware_;
        os_ = parsed.os_;
    }

    public String getClientName ()
    {
        return clientName_;
    }

    public void setClientName ( String clientName )
    {
        // The cached address is dropped only when the name changes ignoring case. "Host" to "host"
        // keeps it. A null argument throws NullPointerException.
        if ( !clientName.equalsIgnoreCase( clientName_ ) )
            clientInetAddress_ = null;
        clientName_ = clientName;
    }

    public String getHardware ()
    {
        return hardware_;
    }

    public void setHardware ( String hardware )
    {
        // A null value raises NullPointerException and an empty one raises
        // IllegalArgumentException, so callers can tell the two apart.
        if ( hardware == null )
            throw new NullPointerException( "Hardware Cannot Be null" );
        if ( hardware.length() == 0 )
            throw new java.lang.IllegalArgumentException( "Hardware Cannot Be a 0-length String" );
        hardware_ = hardware;
    }

    public String getOS ()
    {
        return os_;
    }

    public void setOS ( String os )
    {
        if ( os == null )
            throw new NullPointerException( "OS Cannot Be null" );
        if ( os.length() == 0 )
            throw new java.lang.IllegalArgumentException( "OS Cannot Be a 0-length String" );
        os_ = os;
    }

    /**
     * <p>Gets the resilincy attribute for this client.</p>
     */
    public int getResiliency ()
    {
        return resiliency_;
    }

    /**
     * <p>Sets the resilincy attribute for this client.</p>
     */
    public void setResiliency ( int resiliency )
    {
        resiliency_ = resiliency;
    }

    public InetAddress getClientInetAddress ()
    {
        // A resolved address is cached. A failed lookup leaves null, so every later call repeats
        // the name lookup.
        if ( clientInetAddress_ == null )
        {
            try
            {
                clientInetAddress_ = InetAddress.getByName( clientName_ );
            }
            catch ( UnknownHostException e )
            {
                // the address stays unresolved
            }
        }
        return clientInetAddress_;
    }

    public boolean isSameHost ( ClientInfo client )
    {
        // Both names may need a lookup here. The result is false whenever this client's name does
        // not resolve, even if neither resolves.
        InetAddress addr1 = getClientInetAddress();
        InetAddress addr2 = client.getClientInetAddress();
        return ( addr1 != null && addr1.equals( addr2 ) );
    }

    /**
     * <p>Returns the small client icon, loading it on first use.</p>
     */
    public Icon getSmallIcon ()
    {
        // The icon is static, so one image is loaded on the first call and then shared by every
        // ClientInfo.
        if ( smallIcon_ == null )
        {
            Image i = SharedUtil.getImage( LocalizedConstants.URL_Gs_Client );
            smallIcon_ = new ImageIcon( i );
        }
        return smallIcon_;
    }

    /**
     * <p>Returns the large client icon, loading it on first use.</p>
     */
    public Icon getLargeIcon ()
    {
        if ( largeIcon_ == null )
        {
            Image i = SharedUtil.getImage( LocalizedConstants.URL_Gl_Client );
            largeIcon_ = new ImageIcon( i );
        }
        return largeIcon_;
    }

    /**
     * <p>Create an exact copy of this object.</p>
     * @see Object#clone
     */
    public Object clone ()
    {
        return super.clone();
    }

    /**
     * @see Object#toString
     */
    public String toString ()
    {
        // getClientInetAddress may do a name lookup, so printing an unresolved client can block.
        return getClass().getName() + "[" + "clientName=" + clientName_ + "," + "hardware=" + hardware_ + "," + "os=" + os_ + "," + "clientInetAddress=" + getClientInetAddress() + "]";
    }

    /**
     * <p>compareTo() for client objects allows them to be sorted by client name.</p>
     *
     * @param o Either a String or another ClientInfo object to use for comparison to
     *          this ClientInfo object.
     * @return int Value less than 0 if the ClientInfo comes before the given object o.
     *         Value 0 if the client name is equal to the given object.
     *         value greater than 0 if the ClientInfo name comes after the name of
     *         the given object o.
     */
    public int compareTo ( Object o )
    {
        // A String is compared as a client name. Any other type is cast to ClientInfo and fails
        // with ClassCastException, while null fails with NullPointerException.
        return ( o instanceof String ) ? compareTo( (String)o ) : compareTo( (ClientInfo)o );
    }

    /**
     * <p>compareTo() for client objects allows them to be sorted by client name</p>
     * @param that	to validate against
     * @return			 0 if equal, less than 0 if this client name comes first,
     *                   greater than 0 otherwise.
     */
    public int compareTo ( ClientInfo that )
    {
        return AlphaNumericComparator.INSTANCE.compare( this.getClientName(), that.getClientName() );
    }

    /**
     * <p>compareTo() for client objects allows them to be sorted by client name.</p>
     *
     * @param clientName Client name to compare this ClientInfo and the string named,
     *                   named clientName, to find out which will come first in a
     *                   sorted list of ClientInfo objects.
     * @return int Value less than 0 if the ClientInfo comes before the given object o.
     *         Value 0 if the client name is equal to the given object.
     *         value greater than 0 if the ClientInfo name comes after the name of
     *         the given object o.
     */
    public int compareTo ( String clientName )
    {
        return AlphaNumericComparator.INSTANCE.compare( this.getClientName(), clientName );
    }

    /**
     *<p>equals() method override implementation to allow for comparisons to be made between
     * objects.</p>
     * @param info -- The other object to compare to
     * @return true -- if both objects are equal, false otherwise.
     */
    public boolean equals ( Object info )
    {
        // Keys are matched case-sensitively with String.equals, while setClientName treats names
        // ignoring case. A null name on the argument throws NullPointerException.
        return ( ( info != null ) && ( info instanceof ClientInfo ) && ( ( ( ClientInfo )info ).getKey().equals( this.getKey() ) ) );
    }

    /**
     * <p>hashCode() override implementation so it matches equals behavior</p>
     */
    public int hashCode ()
    {
        final int prime = 31;
        int result = 1;
        // This hashes the same field getKey returns, keeping it consistent with equals. A null
        // name hashes to 31.
        result = prime * result + ( ( clientName_ == null ) ? 0 : clientName_.hashCode() );
        return result;
    }

    /**
     * @return The key for this ClientInfo obj.
     */
    public String getKey ()
    {
        return clientName_;
    }

    // holds the name of the client
    public String clientName_;

    // string constant representing the hardware type
    // example 'Solaris';
    public String hardware_;

    // string constant representing the operating system
    public String os_;

    // value for resiliency attribute
    // -1 if not set, or 0 =false, 1 = true.
    private int resiliency_ = -1;

    /**
     * The cache is tied to clientName_ only through setClientName. Writing the public field
     * directly leaves a stale address.
     */
    private InetAddress clientInetAddress_ = null;

    private static ImageIcon smallIcon_ = null;
    private static ImageIcon largeIcon_ = null;

    public long getClientInfoType ()
    {
        return clientInfoType;
    }

    public void setClientInfoType ( long clientInfoType )
    {
        this.clientInfoType = clientInfoType;
    }

    /**
     * This is 0 until setClientInfoType is called.
     */
    private long clientInfoType;
}

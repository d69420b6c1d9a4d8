package vrts.nbu.admin.icache.emm.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * EMM configuration information
 */
public class EMMConfigurationInfo
        extends BaseInfo
{
    private String masterServerName_;
    private String[] mediaServers_;

    /**
     * Construct the EMM configuration information
     *
     * @param masterservername String
     * @param cmdoutput String[]
     */
    public EMMConfigurationInfo(String masterservername, String[] cmdoutput)
    {
        masterServerName_ = null;
        mediaServers_ = null;
        // debugHeader_ is inherited from BaseInfo, so it is set here rather than declared in this
        // class.
        debugHeader_ = "ICACHE.EMMConfigurationInfo-> ";
        masterServerName_ = masterservername;
        // The array is stored by reference, so later changes by the caller show through
        // getMediaServers.
        mediaServers_ = cmdoutput;
    }

    /**
     * Get the master server name
     *
     * @return String
     */
    public String getMasterServerName()
    {
        return masterServerName_;
    }

    /**
     * Get the media servers
     *
     * @return String[]
     */
    public String[] getMediaServers()
    {
        return mediaServers_;
    }

    /**
     * @see BaseInfo#getKey()
     */
    @Override
	public String getKey()
    {
        // The key is the master server name alone, so two instances for one master share a key
        // even if their media server lists differ.
        return masterServerName_;
    }
}

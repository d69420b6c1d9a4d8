/*
 * Root node of a host-properties configuration tree: it builds every child settings node once,
 * then, on each request, filters them down to the ones the current hosts can use.
 * createAllChildren fills a Hashtable keyed by integer node id. The host type and the lowest
 * release number across all hosts decide which classes are created. availableChildren picks
 * entries from that table by host type, licenses, machine type and host versions, and returns them
 * in a fixed order. getChildren must run first, because it builds the table that
 * availableChildren, getMyDisplayComponent and refreshPanel all read. The panel and refresh work
 * are handed to the General node at key 0, and getHelpTable maps node ids to help topic keys.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Root config node that holds the global attributes, Universal Settings, logging
 * settings, timeouts, and firewall properties..
 * <br>(also the default root node)
 * <br>
 */
public class MasterRootComponent extends ConfigObject
        implements FrameworkConstants, HPConstants
{
    //==========================================================
    //         Vars ...
    //==========================================================
    Hashtable allChildren; // all the child nodes, keyed by node id

    //==========================================================
    //         Const Node IDs ...
    //==========================================================
    private final static int NODE_GENERAL               =  0;


    protected static String debugHeader_ =
            "Config.MasterRootComponent-> ";

    //==========================================================
    //         Methods ...
    //==========================================================
    
    MasterRootComponent(HPD hpdInstance)
    {
        super(hpdInstance);

        // Both fields are read by the methods below. hpd supplies the host type that selects
        // icons, child nodes and refresh behaviour. pm, taken from that same HPD, supplies the
        // release numbers, licenses, machine type and host list used to build and filter children.
        this.hpd = hpdInstance;
        this.pm = this.hpd.getPropertyManager();
    }// end of MasterRootComponent(HPD)
    
    //--------------------------
    //    getNodeID() ...
    //--------------------------
    protected int getNodeID()
    {
        // Id 0 matches the key under which createAllChildren stores the General node and under
        // which getHelpTable maps "ServerPropGeneralProperties".
        return NODE_GENERAL;
    }// end of getNodeID()

    //--------------------------
    //    getDisplayName() ...
    //--------------------------
    public String getDisplayName()
    {
        return this.SS_Properties;
    }// end of getDisplayName()

    //--------------------------
    //    shouldAlwaysRefresh() ...
    //--------------------------
    public boolean shouldAlwaysRefresh()
    {
        // Only host type 3 forces a refresh every time; types 1 and 2 and any other value return
        // false.
        if( this.hpd.getHostType() == 3 )
            return true;
            
        return false;
    }// end of shouldAlwaysRefresh()


    //--------------------------
    //    getMyDisplayComponent() ...
    //--------------------------
    protected JPanel getMyDisplayComponent()
    {   
        // make sure the children exist before using the General node
        getChildren();

        // The display is the General node's panel rather than one built here. getChildren above is
        // called only to make sure the table exists, and its returned vector is not used. The cast
        // and the call assume key 0 holds a node, which createAllChildren always stores.
        ConfigObject genObj = (ConfigObject) this.allChildren.get( new Integer( 0 ) );
        JPanel dispHndlr = genObj.getMyDisplayComponent();

        return dispHndlr;
    } // end of getMyDisplayComponent()

    //--------------------------
    //    getImageIcon() ...
    //--------------------------
    ImageIcon getImageIcon()
    {
        // The icon follows the host type: 1 picks URL_GF_Masters, 2 picks URL_GF_Medias, and any
        // other value, including 3 or an unexpected number, falls through to URL_Gs_Clients. A new
        // ImageIcon is built on each call.
        int hostTp = this.hpd.getHostType();

        ImageIcon installServer;
        if( hostTp == 1 )
            installServer = new ImageIcon( URL_GF_Masters );
        else if( hostTp ==  2 )
            installServer = new ImageIcon( URL_GF_Medias );
        else  // client
            installServer = new ImageIcon( URL_Gs_Clients );


        return installServer;
    }// end of getImageIcon()

    //-----------------------
    // setBtnsState () ...
    //-----------------------
    public void setBtnsState ()
    {
        // The defaults button is disabled on this root whatever the panel's state, and nothing in
        // this class enables it again.
        this.btn_defaults.setEnabled( false );                  
    } // end of setBtnsState ()

    
    //--------------------------
    //    hasChildren() ...
    //--------------------------
    public boolean hasChildren()
    {
        // Answers true without looking at the table, so it holds even before getChildren has built
        // any nodes.
        return true;
    }// end of hasChildren()
    
    //--------------------------
    //    createAllChildren() ...
    //--------------------------
    public void createAllChildren()
    {
        // prevent recreation
        if( this.allChildren != null )
            return;
    
        // The table is built once and kept, because later calls return at the guard above. The
        // node objects, and the release-based class choices below, therefore stay fixed for the
        // life of this root, even if the host list later changes.
        this.allChildren = new Hashtable();      

        int hostTp = this.hpd.getHostType();

        // Key 0 must hold the General node, because getMyDisplayComponent and refreshPanel fetch
        // it by that key and use it without a null check.
        this.allChildren.put( new Integer( NODE_GENERAL ), new General(this.hpd));

        // These are common to all host types, so put them at the top ...
        this.allChildren.put( new Integer( 2 ), new UniversalSettings(this.hpd));
        this.allChildren.put( new Integer( 4 ), new Servers(this.hpd));
        this.allChildren.put( new Integer( 22 ), new Firewall(this.hpd));
        this.allChildren.put( new Integer( 41 ), new ExtendedFirewall(this.hpd));
        // The lowest release across all hosts picks the logging class: 770000 or more gives
        // Logging, 760000 to 769999 gives Logging_v761, and anything lower gives Logging_v75. For
        // example, a minimum of 765000 selects Logging_v761. Every variant goes under the same key
        // 23, so availableChildren asks for one logging node whichever class was built.
        int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();        
	if( minReleaseNum >= 770000)
        this.allChildren.put( new Integer( 23 ), new Logging(this.hpd));
	else if(minReleaseNum >= 760000)
	this.allChildren.put( new Integer( 23 ), new Logging_v761(this.hpd));
	else	
	this.allChildren.put( new Integer( 23 ), new Logging_v75(this.hpd));	

        // The same minimum picks the node stored under key 38: 710000 or more gives NBACv71,
        // otherwise NBAC. For example, 700000 gives NBAC.
        if( minReleaseNum >= 710000 ) 
        this.allChildren.put( new Integer( 38 ), new NBACv71(this.hpd));
        else
        this.allChildren.put( new Integer( 38 ), new NBAC(this.hpd));

        this.allChildren.put( new Integer( 8 ), new PortRanges(this.hpd));
        this.allChildren.put( new Integer( 51 ), new NetworkSettings(this.hpd));            
        this.allChildren.put( new Integer( 54 ), new LoginBannerConfigNode(this.hpd));
        this.allChildren.put( new Integer( 57 ), new PreferredNetwork(this.hpd));
        this.allChildren.put( new Integer( 58 ), new ResilientNetwork(this.hpd));
        this.allChildren.put( new Integer( 59 ), new CloudConnectConfigNode(this.hpd));
        this.allChildren.put( new Integer( 62 ), new UserAccountSettings(this.hpd));

        // Host-type nodes are added on top of the shared ones above. A host type other than 1, 2
        // or 3 matches no case and ends up with only the shared nodes.
        switch( hostTp )
        {
        case 1:
            this.allChildren.put( new Integer( 1 ), new GlobalAttributes(this.hpd));
            this.allChildren.put( new Integer( 5 ), new Bandwidth(this.hpd));
            // FTDevice is stored under a different key for each host type (44 here, 45 for type 2,
            // 46 for type 3). Each key has its own help topic in getHelpTable and is requested
            // only by its own case in availableChildren.
            this.allChildren.put( new Integer( 44 ), new FTDevice(this.hpd));
            this.allChildren.put( new Integer( 43 ), new DataClassification(this.hpd));

            this.allChildren.put( new Integer( 3 ), new RetentionPeriods(this.hpd));
            this.allChildren.put( new Integer( 6 ), new Restore(this.hpd));
            this.allChildren.put( new Integer( 7 ), new GeneralServer(this.hpd));
            this.allChildren.put( new Integer( 9 ), new Media(this.hpd));
            this.allChildren.put( new Integer( 10 ), new Timeouts(this.hpd));
            this.allChildren.put( new Integer( 11 ), new ClientAttributes(this.hpd));
            this.allChildren.put( new Integer( 12 ), new SharePointConfigObject(this.hpd));
            this.allChildren.put( new Integer( 13 ), new UnixServer(this.hpd));
            this.allChildren.put( new Integer( 39 ), new Cleanups(this.hpd));
            this.allChildren.put( new Integer( 42 ), new NDMP(this.hpd));
            this.allChildren.put( new Integer( 48 ), new VMProxyServers(this.hpd));
            this.allChildren.put( new Integer( 65 ), new RhvProxyServers(this.hpd));
            this.allChildren.put( new Integer( 66 ), new NtnxAHVProxyServers(this.hpd));
            this.allChildren.put( new Integer( 49 ), new CredentialAccess(this.hpd));
            this.allChildren.put( new Integer( 50 ), new JobPriorities(this.hpd));
            this.allChildren.put( new Integer( 53 ), new EnterpriseVaultConfigObject(this.hpd));
            this.allChildren.put( new Integer( 55 ), new ResourceLimit(this.hpd));
            this.allChildren.put( new Integer( 56 ), new ThrottleBandwidth(this.hpd));
            this.allChildren.put( new Integer( 61 ), new SLPParameters(this.hpd));
            this.allChildren.put( new Integer( 63 ), new CloudStorage(this.hpd));
            this.allChildren.put( new Integer( 67 ), new BackupHostPool(this.hpd));
            break;
        // Type 2 reuses GeneralServer, Media and Timeouts under the same keys 7, 9 and 10 as type
        // 1, so availableChildren requests those keys for either type.
        case 2:
            this.allChildren.put( new Integer( 45 ), new FTDevice(this.hpd));
            this.allChildren.put( new Integer( 7 ), new GeneralServer(this.hpd));
            this.allChildren.put( new Integer( 9 ), new Media(this.hpd));
            this.allChildren.put( new Integer( 10 ), new Timeouts(this.hpd));
            break;
        // Type 3 builds all three platform client nodes (19, 20, 21), but availableChildren shows
        // at most one of them, chosen by machine type.
        case 3:
            this.allChildren.put( new Integer( 46 ), new FTDevice(this.hpd));
            this.allChildren.put( new Integer( 15 ), new ClientName(this.hpd));
            this.allChildren.put( new Integer( 21 ), new NetwareClient(this.hpd));
            this.allChildren.put( new Integer( 18 ), new ClientTimeouts(this.hpd));
            this.allChildren.put( new Integer( 19 ), new WindowsClient(this.hpd));
            this.allChildren.put( new Integer( 20 ), new UnixClient(this.hpd));
            this.allChildren.put( new Integer( 17 ), new Encrypt(this.hpd));
            break;
        }
    }// end of createAllChildren()
    
    //--------------------------
    //    getHelpTable() ...
    //--------------------------
    Hashtable getHelpTable()
    {
        // A new table is built on every call, mapping each node id to a help topic key. Some
        // topics are shared: ids 22 and 41 both map to ServerPropFirewall, and ids 10 and 18 both
        // map to ClientPropTimeouts. The three FTDevice keys 44, 45 and 46 each map to a separate
        // topic.
        Hashtable helpHash = new Hashtable( 64 );

        helpHash.put( new Integer( 0 ), "ServerPropGeneralProperties" );
        helpHash.put( new Integer( 1 ), "ServerPropGlobalAttr" );
        helpHash.put( new Integer( 39 ), "ServerPropCleanups" );
        helpHash.put( new Integer( 42 ), "ServerPropNDMP" );
        helpHash.put( new Integer( 2 ), "ClientPropUniversal" );

        helpHash.put( new Integer( 3 ), "ServerPropRetention" );
        helpHash.put( new Integer( 4 ), "ServerPropServers" );
        helpHash.put( new Integer( 5 ), "ServerPropBandwidth" );

        helpHash.put( new Integer( 6 ), "ServerPropRestoreFailover" );
        helpHash.put( new Integer( 7 ), "ServerPropGeneralServer" );
        helpHash.put( new Integer( 8 ), "ClientPropPortRanges" );
        helpHash.put( new Integer( 9 ), "ServerPropMedia" );
        helpHash.put( new Integer( 10 ), "ClientPropTimeouts" );
        helpHash.put( new Integer( 11 ), "ServerPropClientAttr" );
        helpHash.put( new Integer( 38 ), "ServerPropAccessCtrl" );
        helpHash.put( new Integer( 13 ), "ServerPropUnixServer" );
        
        // Client nodes.
        helpHash.put( new Integer( 15 ), "ClientPropClientName" );
        helpHash.put( new Integer( 17 ), "ClientPropEncryption" );
        helpHash.put( new Integer( 18 ), "ClientPropTimeouts" );

        helpHash.put( new Integer( 19 ), "ClientPropWinClient" );
        helpHash.put( new Integer( 20 ), "ClientPropUnixClient" );
        helpHash.put( new Integer( 21 ), "ClientPropNetwareClient" );
        
        helpHash.put( new Integer( 22 ), "ServerPropFirewall" );
        helpHash.put( new Integer( 41 ), "ServerPropFirewall" );
        helpHash.put( new Integer( 23 ), "ServerPropLogging" );

        helpHash.put( new Integer( 24 ), "ClientPropWinOTM" );
        helpHash.put( new Integer( 34 ), "ClientPropWinVSP" );
        helpHash.put( new Integer( 35 ), "ClientPropWinAVSP" );

        helpHash.put( new Integer( 25 ), "ClientPropClientSettingWin" );
        helpHash.put( new Integer( 26 ), "ClientPropIncludeExclude" );
        helpHash.put( new Integer( 28 ), "ClientPropWinNetwork" );
        helpHash.put( new Integer( 29 ), "ClientPropLotusNotes" );
        helpHash.put( new Integer( 30 ), "ClientPropExchange" );
	helpHash.put( new Integer( 40 ), "ClientPropSharePoint" );

        helpHash.put( new Integer( 31 ), "ClientPropClientSettingUnix" );
        helpHash.put( new Integer( 32 ), "ClientPropUnixBusyFile" );

        helpHash.put( new Integer( 33 ), "ClientPropClientSettingNovell" );

        helpHash.put( new Integer( 43 ), "HEIDD_DATA_CLASSIFICATION_PAGE" );        
        helpHash.put( new Integer( 44 ), "HEIDD_MASTER_SERVER_FAT_DEVICES_PAGE" );
        helpHash.put( new Integer( 45 ), "HEIDD_MEDIA_SERVER_FAT_DEVICES_PAGE" );
        helpHash.put( new Integer( 46 ), "HEIDD_CLIENT_FAT_DEVICES_PAGE" );
	helpHash.put( new Integer( 12 ), "HEIDD_SHAREPOINT_HOSTS_PAGE" );
        helpHash.put( new Integer( 53 ), "HEIDD_ENTERPRISEVAULT");
        helpHash.put( new Integer( 48 ), "HSIDD_VM_PROXY_SERVERS_PAGE" );
        helpHash.put( new Integer( 65 ), "HSIDD_RHV_PROXY_SERVERS_PAGE" );
       
        helpHash.put( new Integer( 51 ), "HEIDD_NETWORK_SETTINGS_PAGE");
        helpHash.put( new Integer( 49 ), "HEIDD_CREDENTIAL_ACCESS");
        helpHash.put( new Integer( 50 ), "HEIDD_JOB_PRIORITIES");
        helpHash.put( new Integer( 52 ), "ClientPropActiveDirectory");
        helpHash.put( new Integer( 54 ), "HEIDD_LEGAL_AGREEMENT");
        helpHash.put( new Integer( 55 ), "HEIDD_RESOURCELIMIT");
        helpHash.put( new Integer( 56 ), "HEIDD_THROTTLE_BANDWIDTH");
        helpHash.put( new Integer( 57 ), "HEIDD_PREFERRED_NETWORK");
        helpHash.put( new Integer( 58 ), "HEIDD_RESILIENT_NETWORK");
        helpHash.put( new Integer( 59 ), "HEIDD_CLOUDCONNECT_PAGE");
        helpHash.put( new Integer( 61 ), "HEIDD_STORAGE_LIFECYCLE_PARAMS");
        helpHash.put( new Integer( 62 ), "HM_USER_ACC_SETTINGS");
        helpHash.put( new Integer( 63 ), "HPCldStrg");
        return helpHash;
    }// end of getHelpTable()

    //--------------------------
    //    availableChildren() ...
    //--------------------------
    public Vector availableChildren()
    {
        // A new Vector is returned on every call, and its order is the order of the addElement
        // calls below. Every key requested for a host type is created for that same type in
        // createAllChildren. The table must already exist, as getChildren ensures, or the first
        // get on the null table throws.
        Vector avlList = new Vector( );

        int hostTp = this.hpd.getHostType();
        // These flags and numbers are read from the property manager on every call. The returned
        // subset therefore follows the current host and license state, even though the node
        // objects themselves are reused.
        int machineType = this.pm.getMachineTypeForAllHosts();
        boolean bNetware = this.pm.checkIfNetwareClients();
        boolean bFTEnabled = this.pm.checkIfFTEnabled();
        boolean bFTLicense = this.pm.isSANClientLicensed(); // ft is a part of SAN client
        this.pm.isSSOForDiskLicensed();
        boolean bVMHostLicense = this.pm.isLicensedForVMHosts();
        
        // These are used to alter the panels per version...
        int minReleaseNum = this.pm.getMinReleaseNumberOfAllHosts(); // lowest vers
        int maxReleaseNum = this.pm.getMaxReleaseNumberOfAllHosts(); // highest vers
        
        // One entry per host, holding its version as text for the isReleaseVersionCompatible
        // checks below. This assumes getHosts() returns at least getHostCount() entries.
        String versionList [] = new String[this.pm.getHostCount() ];
        
        for(int i = 0; i < versionList.length ; i++)
            versionList [i] = this.pm.getHosts() [i].getNBVersion().toString();

        switch( hostTp )
        {
        case 1:
            avlList.addElement( this.allChildren.get( new Integer( 1 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 2 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 3 ) ) );
      
            if( this.pm.isABOLicensed())
                avlList.addElement( this.allChildren.get( new Integer( 43 ) ) );

            // Unlike types 2 and 3, type 1 shows its FTDevice node (key 44) on the SAN client
            // license alone, without the FT-enabled check.
            if(bFTLicense) // no direct license; shown when SAN client is licensed
                avlList.addElement( this.allChildren.get( new Integer( 44 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 4 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 5 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 6 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 7 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 8 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 9 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 10 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 11 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 12 ) ) );
            // Exactly one firewall node is added, chosen by the lowest release: below 600000 gives
            // key 22, otherwise key 41. For example, a minimum of 550000 shows 22 and one of
            // 600000 shows 41.
            if(minReleaseNum < 600000) {
                avlList.addElement( this.allChildren.get( new Integer( 22 ) ) );}
            else {
                avlList.addElement( this.allChildren.get( new Integer( 41 ) ) );}
            avlList.addElement( this.allChildren.get( new Integer( 23 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 39 ) ) );
            // Key 42 needs every host at 600000 or later, while key 38 just below needs only
            // 500000 or later. A minimum of 550000 therefore shows 38 but not 42.
            if(minReleaseNum >= 600000) {
              avlList.addElement( this.allChildren.get( new Integer( 42 ) ) );
            }
            if(minReleaseNum >= 500000) {
             // this is for 5.0 and higher
             avlList.addElement( this.allChildren.get( new Integer( 38 ) ) );
            }            
            // Key 13 is added only when getMachineTypeForAllHosts returns 5.
            if( machineType == 5)
                avlList.addElement( this.allChildren.get( new Integer( 13 ) ) );
            
            avlList.addElement( this.allChildren.get( new Integer( 67 ) ) );
            
            // The three proxy-server nodes 48, 65 and 66 are added together, and only when VM
            // hosts are licensed.
            if(bVMHostLicense) {
              avlList.addElement( this.allChildren.get( new Integer( 48 ) ) );
              avlList.addElement( this.allChildren.get( new Integer( 65 ) ) );
              avlList.addElement( this.allChildren.get( new Integer( 66 ) ) );
            }
            
            // All hosts at release 6.5.2 or later are compatible.
            if(HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.2"))
            {
                 avlList.addElement( this.allChildren.get( new Integer( 51 ) ) );
                 avlList.addElement( this.allChildren.get( new Integer( 49 ) ) );
                 avlList.addElement( this.allChildren.get( new Integer( 50 ) ) );
            } 
            
            avlList.addElement( this.allChildren.get( new Integer( 53 ) ) );
            
            if(HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4"))
            {
                 avlList.addElement( this.allChildren.get( new Integer( 54 ) ) );
            }            
            avlList.addElement( this.allChildren.get( new Integer( 55 ) ) );
            if(HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1")) 
            {
                 avlList.addElement( this.allChildren.get( new Integer( 56 ) ) );
                 avlList.addElement( this.allChildren.get( new Integer( 57 ) ) );
            }
            avlList.addElement( this.allChildren.get( new Integer( 58 ) ) );
            // Key 61, like key 43 above, depends on isABOLicensed, which is queried again here
            // rather than kept from the first check.
            if( this.pm.isABOLicensed())
                avlList.addElement( this.allChildren.get( new Integer( 61 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 63 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 62 ) ) );
            break;
        case 2:
            avlList.addElement( this.allChildren.get( new Integer( 2 ) ) );
            if(bFTEnabled && bFTLicense) // if FT is enabled, show the "SHARED DEVICES" page
                avlList.addElement( this.allChildren.get( new Integer( 45 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 4 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 7 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 8 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 9 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 10 ) ) );

            // Same firewall rule as type 1: a minimum below 600000 gives 22, otherwise 41.
            if(minReleaseNum < 600000) {
               avlList.addElement( this.allChildren.get( new Integer( 22 ) ) );}
            else {
               avlList.addElement( this.allChildren.get( new Integer( 41 ) ) );}

            // Types 1 and 2 always add Logging (23); type 3 adds it only when no Netware clients
            // are present.
            avlList.addElement( this.allChildren.get( new Integer( 23 ) ) );
            if(minReleaseNum >= 500000) {
                avlList.addElement( this.allChildren.get( new Integer( 38 ) ) );
            }                        
            // All hosts at release 6.5.4 or later are compatible.
            if(HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4"))
            {
                 avlList.addElement( this.allChildren.get( new Integer( 54 ) ) );
            }
            
            // All hosts at release 6.5.2 or later are compatible.
            if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.2"))
            {
                avlList.addElement(this.allChildren.get(new Integer(51)));                
            }
            
            // All hosts with version greater than or equal to 7.1 Release are compatible.
            if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1"))
            {
                avlList.addElement(this.allChildren.get(new Integer(57)));
            }
            
            avlList.addElement(this.allChildren.get(new Integer(58)));

            // All hosts with version greater than 7.5 Alpha2 Release are compatible.
            // First, get list of all host names, then check for version, then check if it is Cloud EnabledMediaServer
            // In case all are compatible and one of them is CloudEnabled then only we will show up the node CloudConnect
            String[] arrHostNames = new String[this.pm.getHostCount()];
            // The names are copied into an array sized by getHostCount. The loop body is empty and
            // the index advances in the update clause. The enumeration must therefore not yield
            // more names than getHostCount, or the write runs past the end of the array.
            Enumeration enumHostNames = this.pm.getHostNamesEnum();
            for(int c = 0; enumHostNames.hasMoreElements(); arrHostNames[c++] = (String) enumHostNames.nextElement());

            // Because of the short-circuit &&, the portal lookup and the isCloudEnabledMediaServer
            // call run only when the version check passes. CloudConnect (59) needs both
            // conditions.
            if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.5Alpha2") && 
                PortalControl.getServerPortal( HPDManager.getUIArgumentSupplier() ).getServerObjectDelegate().isCloudEnabledMediaServer(arrHostNames)) {
                avlList.addElement(this.allChildren.get(new Integer(59)));
            }                 
            
            break;
        case 3:
            avlList.addElement( this.allChildren.get( new Integer( 2 ) ) );
            // Type 3 shows FTDevice (46) only when FT is enabled and the SAN client license is
            // present, the same rule type 2 applies to key 45.
            if(bFTEnabled && bFTLicense)
            avlList.addElement( this.allChildren.get( new Integer( 46 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 4 ) ) );
            // Key 15 needs exactly one host. For encryption (17) below: a minimum of 450000 with a
            // maximum of 600000 fails all three tests, and so does 500000 with 600000, so both
            // omit it. Equal minimum and maximum, all hosts above 500000, or all at or below
            // 500000 include it.
            if(this.hpd.getPropertyManager().getHostCount() == 1) // only for a single host
            avlList.addElement( this.allChildren.get( new Integer( 15 ) ) );
            // Encryption is left out only when the hosts span release 5.0
            if( minReleaseNum == maxReleaseNum || minReleaseNum > 500000 || maxReleaseNum <= 500000)     
            avlList.addElement( this.allChildren.get( new Integer( 17 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 8 ) ) );
            avlList.addElement( this.allChildren.get( new Integer( 18 ) ) );
            
            // Netware clients get neither firewall node. Otherwise a minimum of 600000 or more
            // gives 41, 451000 to 599999 gives 22, and anything lower, such as 450000, gives
            // neither.
            if(!bNetware)
            {
                if(minReleaseNum >= 600000) {
                    avlList.addElement( this.allChildren.get( new Integer( 41 ) ) );}
                else if(minReleaseNum >= 451000) {
                    avlList.addElement( this.allChildren.get( new Integer( 22 ) ) );}
            }
            // All hosts at release 6.5.4 or later are compatible.
            if(HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4"))
            {
                 avlList.addElement( this.allChildren.get( new Integer( 54 ) ) );
            }
            if(!bNetware) {
             avlList.addElement( this.allChildren.get( new Integer( 23 ) ) );}
            if(minReleaseNum >= 500000) {
                avlList.addElement( this.allChildren.get( new Integer( 38 ) ) );
            }
            
            // All hosts at release 6.5.2 or later are compatible.
            // NetworkSettings node must be available for both media servers and clients.
            if ( HostGenderInfoProvider.isReleaseVersionCompatible( versionList, "6.5.2") )
            {
                avlList.addElement( this.allChildren.get( new Integer( 51 ) ) );
            }

            // At most one platform node is added: machine type 5 gives 20, 4 gives 19, 6 gives 21,
            // and any other value adds none.
            if(machineType == 5)
            {
                avlList.addElement( this.allChildren.get( new Integer( 20 ) ) );
            }
            else if( machineType == 4 )
            {
                avlList.addElement( this.allChildren.get( new Integer( 19 ) ) );
            }
            else if( machineType == 6 )
            {
                avlList.addElement( this.allChildren.get( new Integer( 21 ) ) );
            }
            
            // All hosts with version greater than or equal to 7.1 Release are compatible.
            if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1"))
            {
                avlList.addElement(this.allChildren.get(new Integer(57)));
            }
            
            // Key 58 is added without conditions for all three host types.
            avlList.addElement(this.allChildren.get(new Integer(58)));
            
            break;
        }

        // For a host type outside 1 to 3 no case matches, and the vector comes back empty.
        return avlList;
    }// end of availableChildren()
    
    /**
     * Builds the child table on first use, then returns a freshly filtered vector from
     * availableChildren each time. getMyDisplayComponent calls this first so that key 0 exists
     * before it reads it.
     */
    public Vector getChildren() 
    {
        debugPrint( 16, "\n-----\nLoadChildren called!!!\n-----\n" );
        
        if( this.allChildren == null )
            createAllChildren();

        debugPrint( 16, "RETURNED AVL CHILDREN.." );
        return availableChildren();
    }//=getChildren=    
    
    
    //--------------------------
    //    refreshPanel() ...
    //--------------------------
    protected void refreshPanel( boolean refreshAll )
    {
        // Refresh goes only to the General node at key 0. Unlike getMyDisplayComponent, this
        // method does not call getChildren, so the table must already have been built by an
        // earlier call.
        ConfigObject genObj = (ConfigObject) this.allChildren.get( new Integer( 0 ) );

        genObj.refreshPanel( refreshAll );
    }// end of refreshPanel()
  
    
    String updateChangedProperties()
    {
	return null;
    } //end of updateChangedProperties() 
 
    /**
     * This method returns true if the current user have 
     * access on the UI.
     */
    private boolean hasAccessAuthority() {

        // In case of AUTHALIAS user we should allow to see this Tabs.
        if (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()
            || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() 
            || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser()) {
            // True when the logged-in connection is an admin, auth-alias or auth-admin-all user.
            // The || chain stops at the first match, and it fetches the logged-in connection again
            // for each test it reaches.
            return true;
        } else {
            return false;
        }
    }
} // end of MasterRootComponent class

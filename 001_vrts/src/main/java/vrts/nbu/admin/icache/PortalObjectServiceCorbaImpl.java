/*
 * Builds and owns a JacORB-based CORBA ORB for one server and subject, and hands out object
 * references to remote services on that server. The constructor merges several Properties sets
 * (common, then secure or insecure, then an error interceptor), passes them with firewall and
 * network options to NBGUIORBConfigurator, and then registers value factories so valuetypes in
 * replies can be unmarshalled. connectToRemoteObject builds a corbaloc string from the server
 * name, a port fetched on first use and the caller's extension, probes it with _non_existent, maps
 * failures to connection exceptions, and applies an ORB-wide round-trip timeout. The security
 * service type lives in a static field that every instance shares.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.DL.DiskService.DataMoverHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskHelper;
import Symantec.NetBackup.DL.DiskService.DiskInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetailsHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfoHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureInfoHelper;
import Symantec.NetBackup.DL.DiskService.MountPointHelper;
import Symantec.NetBackup.DL.DiskService.ObjSpecHelper;
import Symantec.NetBackup.DL.DiskService.PropertyHelper;
import Symantec.NetBackup.DL.DiskService.ServertypeInfoHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentialsHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerInfoHelper;
import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATMachineInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPipeInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPortInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerInfoHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpaceHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformationHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseNameHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DumpAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceHelper;
import Symantec.NetBackup.SL.BaseServiceInfoHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigPropertyHelper;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponseHelper;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePairHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.GlobalInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.HostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.NDMPHostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PendingRequestHelper;
import Symantec.NetBackup.SL.DeviceMgmt.ScannedDevInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriodHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfoHelper;
import Symantec.NetBackup.SL.HPMgmt.FimEntityHelper;
import Symantec.NetBackup.SL.HPMgmt.FimNodeHelper;
import Symantec.NetBackup.SL.HPMgmt.FimParamHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResourceHelper;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.FAT_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResourceHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHelper;
import Symantec.NetBackup.SL.NCFMgmt.FieldHelper;
import Symantec.NetBackup.SL.NCFMgmt.OperatorHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CalendarScheduleHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAttsHelper;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLongHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribStringHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRulesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttributeHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetailHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAttsHelper;
import Symantec.NetBackup.SL.RecoveryMgmt.FileDetailHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfoHelper;
import Symantec.NetBackup.SL.ServiceManagerExHelper;
import Symantec.NetBackup.SL.ServiceProcessInfov1Helper;
import Symantec.NetBackup.SL.ServiceProcessInfov1SeqHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNodeHelper;
import Symantec.NetBackup.SL.UnixProcessInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfoHelper;
import Symantec.NetBackup.SL.Win32ProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ServiceInfoHelper;
import Symantec.NetBackup.TL.Framework.MessageHelper;
import Symantec.NetBackup.TL.Framework.MessageItemHelper;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetailsHelper;
import Symantec.NetBackup.TL.Framework.StringMessageItemHelper;

import Veritas.NetBackup.HostSessionInfoHelper;

import com.ociweb.vxssiop2.VxSSIOPAddress;

import java.util.Properties;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyCurrent;
import org.omg.CORBA.PolicyCurrentHelper;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.PolicyManager;
import org.omg.CORBA.PolicyManagerHelper;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.TRANSIENT;
import org.omg.TimeBase.TimeTHelper;
import org.omg.VxSSIOP.IdentityPolicyValue;
import org.omg.VxSSIOP.IdentityPolicyValueHelper;
import org.omg.VxSSIOP.VxSSSecService_t;

import vrts.common.server.WinSSO;
import vrts.nbu.admin.icache.common.CalendarScheduleValueFactoryImpl;
import vrts.nbu.admin.icache.common.CatalogDRInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.ClientOSValueFactoryImpl;
import vrts.nbu.admin.icache.common.ConfigPropertyHelperFactoryImpl;
import vrts.nbu.admin.icache.common.CopyInfoValueFactory;
import vrts.nbu.admin.icache.common.DataClassificationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.DiscoveryHostInfo;
import vrts.nbu.admin.icache.common.DiskVolumeValueFactory;
import vrts.nbu.admin.icache.common.DriveInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.FATVolumeInfoValueFactory;
import vrts.nbu.admin.icache.common.FatUsageInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.FileDetailValueFactoryImpl;
import vrts.nbu.admin.icache.common.GenerationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.GlobalAttsValueFactoryImpl;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.common.InterDomainHelperFactoryImpl;
import vrts.nbu.admin.icache.common.LicFeatureInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.LicKeyInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.LicKeyWithTypeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.NBUVolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.NCFValueTypeFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttribStringValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeLongValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeRulesValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyClientInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyTypeAttributeValueFactpryImpl;
import vrts.nbu.admin.icache.common.RobotInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.RobotPathInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SLICLicKeyInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SchedWindowInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.ScheduleInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SecondarySnapshotMethodValueFactoryImpl;
import vrts.nbu.admin.icache.common.SnapshotCapabilityInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SnapshotInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageServiceDestTreeNodeValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageServiceInfoTreeNode;
import vrts.nbu.admin.icache.common.StorageUnitGroupInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageUnitInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.TargetInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VaultVolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeGroupInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoAdditionValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoUpdateValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.WizardPolicyAttributesValueFactoryImpl;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DSMValueFactoryImpl;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.FSMValueFactoryImpl;
import vrts.nbu.admin.icache.hostproperties.HPValueFactoryImpl;
import vrts.nbu.admin.icache.hostproperties.PolicyValueFactoryImpl;
import vrts.shared.NbjConfig;
import vrts.shared.VxATPrincipal;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Each instance holds its own ORB, so references obtained through one instance use that instance's
 * timeout overrides and value factories; only vxssServiceType and corbaServer are shared across
 * instances.
 */
class PortalObjectServiceCorbaImpl
    implements PortalObjectService, FrameworkConstants
{
    /**
     * Created once in the constructor and never replaced; every reference, Any and policy in this
     * class comes from it, and timeouts set through setOrbConnectTimeout apply to all calls made
     * through it.
     */
    private ORB orb_;
    /**
     * Port as text, null until getPBXPort first runs; after that the same cached value goes into
     * every corbaloc this instance builds, even when it is only the fallback default.
     */
    private String pbxPort_ = null;

    /**
     * Level passed to Debug for every message this class prints; the same check also turns on
     * verbose JacORB logging and the ORB logger initializer in createCommonConnectionProperties.
     */
    private static final int DEBUG_LEVEL = 262144;
    private static final String CORBALOC_PREFIX = "corbaloc:";
    /**
     * The two location prefixes differ only in the protocol token: vxssiop for secure references
     * and pbxiop for insecure ones; each is followed by a bracketed host, a port, an extension and
     * an object key.
     */
    private static final String VXSSLOC_PREFIX = CORBALOC_PREFIX + "vxssiop:";
    private static final String PBXLOC_PREFIX = CORBALOC_PREFIX + "pbxiop:";
    /**
     * Appended to the extension only in secure corbaloc strings, so the same extension resolves to
     * a different endpoint name over the secure transport.
     */
    private static final String SECSVC_SUFFIX = "_secsvc";
    /**
     * Used by getPBXPort when the host attribute lookup throws PortalException; that fallback is
     * then cached like a looked-up value.
     */
    private static final int DEFAULT_PBX_PORT = 1556;
    /**
     * Sent as both supported and required client options when the secure transport is chosen but
     * the subject holds no principal.
     */
    private static final String VXSS_VAL_CONFIDENTIALITY = "4";

    /**
     * subject_ and serverName_ are fixed at construction; getSubject and getServerName return
     * them, and they select the principal for each connect and the host in every corbaloc.
     */
    private Subject subject_ = null;
    private String serverName_ = null;
    private String debugHeader_ = null;
    /**
     * Read once in the constructor from the authenticated server request; when true, the secure
     * transport is used even if the subject has no principal, both for ORB setup and for each
     * connect. It is package-visible, so a change after construction affects later connects but
     * not the already-built ORB properties.
     */
    boolean isAuthServiceSecure = false;
    /**
     * Handed to JacORB as its own transport retry count and interval; RETRY_INTERVAL is also the
     * millisecond sleep after each failed probe in connectToRemoteObject.
     */
    private static final int NUMBER_OF_RETRIES = 5;
    private static final int RETRY_INTERVAL = 2000;
    /**
     * Text values matched case-insensitively in initializeVxSSServiceType to pick the static
     * service type.
     */
    private static final String VXSS_INTEGRITY = "Integrity";
    private static final String VXSS_INTEGRITYANDCONFIDENTIALITY = "IntegrityAndConfidentiality";

    //val="2" means "Integrity"
    private static final int VXSS_VAL_INTEGRITY = 2;

    //val="6" means "IntegrityAndConfidentiality"
    private static final int VXSS_VAL_INTEGRITYANDCONFIDENTIALITY = 6;

    /**
     * Static, so initializeVxSSServiceType on any instance changes what every instance and the
     * static getters see; it starts as VERIFY_ENCRYPT so a value exists before any secure setup
     * runs.
     */
    private static VxSSSecService_t vxssServiceType = VxSSSecService_t.VERIFY_ENCRYPT;

    // 100 Nanoseconds = 100 x 10^-9 seconds
    // 1 milli second = 1 x 10^-3 seconds
    private static final long MILLI_2_100NANO = 10000;

    /**
     * Built from NbjConfig options in the constructor and used only as input to
     * NBGUIORBConfigurator.configure.
     */
    private NBGUIORBConfigurator.Configuration config = null;

    /**
     * Inheritable, so threads started by the constructing thread after the constructor runs see
     * this server name; threads that already existed, or were started from other threads, do not.
     */
    protected static ThreadLocal<String> corbaServer = new InheritableThreadLocal<String>();

    /**
     * All ORB setup happens here, and the order of steps matters because several of them read
     * state set by an earlier one; any failure propagates out of the constructor and leaves no
     * usable instance.
     */
    protected PortalObjectServiceCorbaImpl(Subject subject, String serverName)
    {
        subject_ = subject;
        serverName_ = serverName;
        debugHeader_ = "ICACHE.ObjectService.CORBAImpl-> ";

        // Must be set before the branch below, which uses it together with the principal to choose
        // secure or insecure properties.
        isAuthServiceSecure = ServerRequestPool.getInstance().getAuthenticatedServerRequest().isAuthServiceSecure();
        corbaServer.set(serverName);

        // The common set goes in first; each later putAll adds keys on top, so a later set would
        // overwrite any key it shares with an earlier one.
        Properties properties = createCommonConnectionProperties();
        VxATPrincipal vxATPrincipal = HostSessionHelper.getVxATPrincipalFromSubject(subject);

        // Insecure only when both hold: no principal in the subject and the auth service not
        // marked secure. A subject with a principal always takes the secure branch, and so does a
        // subject without one when isAuthServiceSecure is true.
        if ( vxATPrincipal == null  && !isAuthServiceSecure)
        {
            Debug.println("Connecting without VxSS...");
            // Adds the pbxiop transport factories and the credentials initializer; no vxssiop
            // client option keys are set on this path.
            properties.putAll(createInsecureConnectionProperties());
        }
        else
        {
            Debug.println("Connecting using VxSS...");
            // Must run before createSecureConnectionProperties, which reads the static service
            // type when it fills in the client option values.
            initializeVxSSServiceType();
            properties.putAll(createSecureConnectionProperties());
        }

        // Merged last so the error interceptor initializer is installed in both the secure and
        // insecure setups.
        properties.putAll(registerInterceptorInitializers());

        // The four option values are passed exactly as NbjConfig returns them; how an absent
        // option is treated is left to NBGUIORBConfigurator.
        config = new NBGUIORBConfigurator.Configuration(
                        NbjConfig.getOptionValue("FIREWALL_IN") ,
                        NbjConfig.getOptionValue("REQUIRED_NETWORK") ,
                        NbjConfig.getOptionValue("REQUIRED_INTERFACE") ,
                        NbjConfig.getOptionValue("NBJAVA_CORBA_DEFAULT_TIMEOUT") );

        // The ORB reads these properties at creation, so every property must already be in place;
        // changing them after this line has no effect on orb_.
        orb_ = NBGUIORBConfigurator.configure(config, properties);
        // The cast relies on the ORBClass property from createCommonConnectionProperties yielding
        // a JacORB ORB; factories are registered before any reference is handed out so replies
        // carrying valuetypes can be unmarshalled.
        registerValueTypes((org.jacorb.orb.ORB) orb_);
    }

    @Override
    public Object connectToRemoteObject(Object context, String name)
        throws PortalException
    {
        // Uses NbjConfig's default CORBA timeout; like any value given to the three-argument form,
        // it is raised to at least 60000 ms before it is applied.
        return connectToRemoteObject(context, name, NbjConfig.getCORBADefaultTimeout());
    }

    /** Returns an object reference to the corba object */
    @Override
    public Object connectToRemoteObject(Object context, String name, long timeout)
        throws PortalException
    {
        // The context must be a String holding the extension; a null context throws
        // NullPointerException and any other type throws IllegalArgumentException, both before any
        // ORB work is done.
        String extension = null;
        VxATPrincipal principal = null;
        org.omg.CORBA.Object objectRef = null;

        //switch on the type of the context
        if (context instanceof String)
        {
            extension = (String)context;
            // The principal is looked up again on each call, so the reference type follows the
            // subject as it is now, while the ORB keeps the transport properties chosen at
            // construction.
            principal = HostSessionHelper.getVxATPrincipalFromSubject(getSubject());
            try
            {
                // Same rule as in the constructor: insecure only with no principal and
                // isAuthServiceSecure false.
                if ( principal == null  && !isAuthServiceSecure)
                {
                    debugPrint("Using insecure connection.");
                    // Produces a plain pbxiop reference without an identity policy.
                    objectRef = createInsecureObjectRef(extension, name);

                }
                else
                {
                    debugPrint("Using secure connection.");
                    // principal may be null here when isAuthServiceSecure is true;
                    // createSecureObjectRef then returns the reference without an identity policy.
                    objectRef = createSecureObjectRef(extension, name, principal);
                }
            }
            catch (SystemException se)
            {
                // Only failures while parsing the corbaloc or setting the policy override reach
                // this catch; failures while probing the object are handled by the loop below.
                throw new PortalException(se);
            }

            // After the loop, lastException and objectInitialized decide the outcome together: a
            // stored exception is thrown, otherwise a false objectInitialized turns into a null
            // return.
            boolean objectInitialized = false;
            boolean isLastExceptionFinal = false;
            int no_of_retries = 1;
            SystemException lastException = null;
            // Added to re-try for a pre-defined times.

            if (objectRef != null)
            {
                // The counter starts at 1 and only TRANSIENT or TIMEOUT decrement it, so the first
                // such failure ends the loop. NO_PERMISSION and any other system exception end it
                // at once, and a successful probe ends it by setting objectInitialized. Every
                // caught failure is followed by a RETRY_INTERVAL (2000 ms) sleep, including the
                // one that ends the loop, so a failed connect takes at least 2 seconds longer to
                // report.
                do
                {
                    try
                    {
                        // _non_existent makes a remote call; a true answer means the object key is
                        // reported as missing, which ends the loop with no exception and leads to
                        // a null return rather than an error.
                        objectInitialized = !objectRef._non_existent();
                        // Cleared on success so a failure from an earlier pass is not thrown after
                        // a later pass succeeds.
                        lastException = null;
                        debugPrint("object reference initialized: " + objectInitialized);
                    }
                    catch (SystemException se)
                    {
                        // Only the most recent failure is kept, and that is the one mapped to an
                        // exception after the loop.
                        lastException = se;
                        if (lastException instanceof TRANSIENT || lastException instanceof TIMEOUT){
                            no_of_retries--;
                        } else {
                            isLastExceptionFinal = true;
                        }
                        try
                        {
                            Thread.sleep(RETRY_INTERVAL);
                        }
                        catch (InterruptedException ex)
                        {
                            //No Operation
                        }
                    }
                }
                while (no_of_retries > 0 && !objectInitialized && !isLastExceptionFinal);
            }

            // Checked before objectInitialized, so a probe failure is always reported as an
            // exception rather than as a null reference.
            if (lastException != null)
            {
                // TIMEOUT is tested first, then NO_PERMISSION; anything else, including TRANSIENT,
                // becomes the generic connection exception. For example a TRANSIENT on the first
                // probe sleeps 2000 ms, ends the loop and surfaces as NBSLConnectionException.
                if (lastException instanceof TIMEOUT)
                {
                    debugPrint("Timed out connecting to " + extension + ".");
                    throw new NBSLConnectionTimeoutException(getServerName(), (TIMEOUT)lastException);
                }
                // NO_PERMISSION does not touch the retry counter, so in this case there was
                // exactly one probe before the 2000 ms sleep and this exception.
                if (lastException instanceof NO_PERMISSION)
                {
                    throw new NBSLAccessDeniedException(getServerName(), (NO_PERMISSION)lastException);
                }

                debugPrint("Could not connect to " + extension + ": " + lastException.getClass() + ": " + lastException.getMessage());
                // Logs the concrete exception class and message before wrapping, since the wrapper
                // hides which system exception occurred.
                throw new NBSLConnectionException(getServerName(), lastException);
            }

            // pass null object ref back if not initialized
            if (objectInitialized == false)
                objectRef = null;

            // apply the requested timeout to subsequent calls
            setOrbConnectTimeout(timeout);

            // Runs on every non-throwing path, including a null reference; it stores the host part
            // of the primary endpoint together with the last successful session address as a
            // preference.
            if (AddressMap.getLastSuccessfulSessionAddress() != null)
             {
                VxSSIOPAddress vxs = AddressMap.getLastSuccessfulSessionAddress();
                String destHostName = AddressMap.getPrimaryEndpoint().toString();
                // Keeps the text before the first colon, so "host1:1556" becomes "host1"; the
                // endpoint text must contain a colon, because indexOf returning -1 makes substring
                // throw StringIndexOutOfBoundsException.
                destHostName = destHostName.substring(0, destHostName.indexOf(":") );
                AddressMap.saveSelectedEndpointPreferences(destHostName, vxs.toString());
             }

            // May be null when the string could not be turned into a reference or the probe
            // reported the object missing, so callers must check before narrowing.
            return objectRef;
        }
        else if (context != null)
            throw (new IllegalArgumentException("Cannot connect to remote object: " +
                                               "Unknown context format.  Expecting PBX extension."));
        else
            throw (new NullPointerException("Cannot connect to remote object: " +
                                            "Context cannot be null"));
    }

    /**
     * Sets a relative round-trip timeout as a policy override on the current thread.
     * Returns true if success.
     * @param timeout The timeout in milliseconds.
     */
    @Override
    public boolean setTimeout(long timeout)
    {
        // Unlike setOrbConnectTimeout, this override goes on PolicyCurrent, which covers only the
        // calling thread, and there is no 60-second floor.
        boolean success;

        // Zero or negative input returns false and leaves any existing override unchanged.
        if (timeout > 0)
        {
            debugPrint("Setting current timeout to: " + timeout + "ms.");

            // Set the timeout
            long corbaTimeout = timeout * MILLI_2_100NANO;

            // Example: 30000 ms becomes 300,000,000 units of 100 ns, the unit TimeTHelper expects.
            Any timeoutAny = orb_.create_any();
            TimeTHelper.insert(timeoutAny, corbaTimeout);
            // Every failure in the block below is reported only as false, so a caller cannot tell
            // a missing PolicyCurrent from a rejected policy.
            try
            {
                // 32 = relative round-trip timeout policy type
                Policy policy = orb_.create_policy(32,
                                                   timeoutAny);
                // PolicyCurrent is resolved on each call rather than kept, since the override it
                // holds belongs to whichever thread calls.
                PolicyCurrent sys =
                    PolicyCurrentHelper.narrow(orb_.resolve_initial_references
                                               ("PolicyCurrent"));
                // ADD_OVERRIDE keeps other thread-level overrides and replaces only an existing
                // one of the same policy type, so repeated calls leave a single timeout in force.
                sys.set_policy_overrides(new Policy[] { policy },
                                         SetOverrideType.ADD_OVERRIDE);
                success = true;
            }
            catch(org.omg.CORBA.PolicyError pe)
            {
                success = false;
            }
            catch(org.omg.CORBA.ORBPackage.InvalidName in)
            {
                success = false;
            }
            catch(org.omg.CORBA.InvalidPolicies ip)
            {
                success = false;
            }
            catch(org.omg.CORBA.SystemException x)
            {
                success = false;
            }
        }
        else
        {
            // Nonpositive timeouts are rejected rather than treated as no timeout.
            success = false;
        }

        return success;
    }

    /**
     * Initializes VxSSSecService_t type whether "Integrity" or "IntegrityAndConfidentiality"
     * from the configured VxSSIOP service type value
     */
    private void initializeVxSSServiceType() {

        // Any text other than the two known names leaves vxssServiceType as it was, including its
        // VERIFY_ENCRYPT start value; matching ignores case, so "integrity" selects ENCRYPT_NONE.
        final String vxssServiceTypeEnv = getVxSSIOPServiceTypeValues();
        if ( VXSS_INTEGRITY.equalsIgnoreCase(vxssServiceTypeEnv) ) {
            vxssServiceType = VxSSSecService_t.ENCRYPT_NONE;
        } else if ( VXSS_INTEGRITYANDCONFIDENTIALITY.equalsIgnoreCase(vxssServiceTypeEnv) ) {
            vxssServiceType = VxSSSecService_t.VERIFY_ENCRYPT;
        }
    }

    /**
     * Returns the VxSSIOP service type to use.
     */
    private String getVxSSIOPServiceTypeValues() {
        // Private and constant, so the service type chosen in initializeVxSSServiceType follows
        // directly from this return value.
        return VXSS_INTEGRITYANDCONFIDENTIALITY;
    }

    /**
     * Derives the client supported options value from the VxSSIOP service type
     */
    public static String getVxSSIOPClientSupportedPropertyValue()
    {
    	// Maps the static service type to an option string: ENCRYPT_NONE gives "2", any other
    	// value, including the VERIFY_ENCRYPT default, gives "6".
    	int value = VXSS_VAL_INTEGRITYANDCONFIDENTIALITY;
    	if (vxssServiceType == VxSSSecService_t.ENCRYPT_NONE)
        {
            value = VXSS_VAL_INTEGRITY;
        }
        return String.valueOf(value);
    }

    /**
     * Read by createIdentityPolicy, so each identity policy carries the service type current when
     * the reference is made.
     */
    public static VxSSSecService_t getVxSSServiceType() {
        return vxssServiceType;
    }

    public static String getVxSSIOPClientRequiredPropertyValue()
    {
    	// Same mapping as the supported-options value, so the client requires exactly what it
    	// offers; the two are set as a pair in createSecureConnectionProperties.
    	int value = VXSS_VAL_INTEGRITYANDCONFIDENTIALITY;
        if (vxssServiceType == VxSSSecService_t.ENCRYPT_NONE)
        {
        	value = VXSS_VAL_INTEGRITY;
        }
        return String.valueOf(value);
    }

    /**
     *  Sets the ORB connection timeout to the long timeout value.
     */
    @Override
    public void setLongTimeout()
    {
        // Goes through setOrbConnectTimeout, so a configured value below 60000 ms is raised to
        // 60000 and the override applies to every call through this ORB, not only the current
        // thread.
        long longTimeout = NbjConfig.getCORBALongTimeout();
        setOrbConnectTimeout(longTimeout);
    }

    /**
     *  Sets the ORB connection timeout to the default timeout value.
     */
    @Override
    public void setDefaultTimeout()
    {
        // Restores the default after setLongTimeout, with the same 60-second floor and ORB-wide
        // scope.
        setOrbConnectTimeout(NbjConfig.getCORBADefaultTimeout());
    }

    private org.omg.CORBA.Object createSecureObjectRef(String extension, String name, VxATPrincipal principal)
    {
        // Example: server "host1", port "1556", extension "EXT" and name "Obj" give
        // corbaloc:vxssiop:[host1]:1556:EXT_secsvc/Obj. getPBXPort may look up the port here on
        // the first connect.
        String corbaloc = VXSSLOC_PREFIX +
                          "[" +
                          getServerName() +
                          "]" +
                          ":" +
                          getPBXPort() +
                          ":" +
                          extension +
                          SECSVC_SUFFIX +
                          "/" +
                          name;
        debugPrint("Using Corbaloc: " + corbaloc);
        // Reachability is not confirmed here; it is tested by the _non_existent probe in
        // connectToRemoteObject.
        org.omg.CORBA.Object objRef = orb_.string_to_object(corbaloc);

        //Set identity policy on object
        if (objRef != null && principal != null)
        {
            debugPrint("Got objRef, setting the IdentityPolicy");
            Policy[] policyList = new Policy[1];
            policyList[0] = createIdentityPolicy(principal);

            // _set_policy_override returns a new reference carrying the override rather than
            // changing objRef, so the result must be reassigned; SET_OVERRIDE replaces any
            // overrides the reference already had.
            objRef = objRef._set_policy_override(policyList, SetOverrideType.SET_OVERRIDE);
        }

        return objRef;
    }

    private org.omg.CORBA.Object createInsecureObjectRef(String extension, String name)
    {
        String corbaloc;

            // Same layout as the secure form but without the suffix, e.g.
            // corbaloc:pbxiop:[host1]:1556:EXT/Obj.
            corbaloc = PBXLOC_PREFIX +
                          "[" +
                          getServerName() +
                          "]" +
                          ":" +
                          getPBXPort() +
                          ":" +
                          extension +
                          "/" +
                          name;

        debugPrint("Using Corbaloc: " + corbaloc);
        // No identity policy is attached to insecure references, so the call carries only what the
        // credentials initializer adds.
        org.omg.CORBA.Object objRef = orb_.string_to_object(corbaloc);

        return objRef;
    }


    private Properties createSecureConnectionProperties()
    {
        Properties p = new Properties();

        // Switches JacORB to the vxssiop transport; these keys are laid over the common set in the
        // constructor.
        p.setProperty("jacorb.transport.factories",
            "com.ociweb.vxssiop2.VxSSIOPFactories");

        p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.ForwardInit",
                      "com.ociweb.vxssiop2.VxSSIOPInitializer");

        // vxssiop.support_vxss turns the security layer on for this transport.
        p.setProperty("vxssiop.support_vxss", "on");

        // Sets the vxssiop session id string option to a fixed text value.
        p.setProperty("vxssiop.session_id_string_only", "NBUSSLSessionIDStr");

        // With a principal, both option keys come from the static service type ("6" by default,
        // "2" for ENCRYPT_NONE). Without one, which in the constructor means isAuthServiceSecure
        // forced the secure branch, both are "4" and the same credentials initializer as the
        // insecure setup is added.
        if ( HostSessionHelper.getVxATPrincipalFromSubject(getSubject()) != null)
        {
            p.setProperty("vxssiop.client.supported_options",
                          getVxSSIOPClientSupportedPropertyValue());
            p.setProperty("vxssiop.client.required_options",
                          getVxSSIOPClientRequiredPropertyValue());
        }
        else
        {
            p.setProperty("vxssiop.client.supported_options",
                          VXSS_VAL_CONFIDENTIALITY);
            p.setProperty("vxssiop.client.required_options",
                          VXSS_VAL_CONFIDENTIALITY);
           p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds",
                                "vrts.nbu.admin.icache.CredentialsInfoInitializer");

        }

        return p;
    }

    private Properties createInsecureConnectionProperties()
    {
        Properties p = new Properties();

        // Uses the pbxiop transport factories in place of the vxssiop ones.
        p.setProperty("jacorb.transport.factories",
                      "com.ociweb.pbxiop2.PBXIOPFactories");

        // The same initializer key and class that the secure setup adds when no principal is
        // present.
        p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds",
                      "vrts.nbu.admin.icache.CredentialsInfoInitializer");

        return p;
    }

    private Properties createCommonConnectionProperties()
    {
        Properties p = new Properties();

        // Each vrtsat.* system property is copied only when non-blank, so an empty or
        // whitespace-only value is treated as unset.
        String atHomedir = System.getProperty("vrtsat.home");
        Debug.println(4, "vrtsat.home = " + atHomedir);
        if ( atHomedir != null && !atHomedir.trim().equals("") )
            p.setProperty("vxssiop.vrtsat_home", atHomedir);

        String atDatadir = System.getProperty("vrtsat.datadir");
        Debug.println(4, "vrtsat.datadir = " + atDatadir);
        if ( atDatadir != null && !atDatadir.trim().equals("") )
            p.setProperty("vxssiop.vrtsat_datadir", atDatadir);

        String atDonotIgnoreDatadir = System.getProperty("vrtsat.donot.ignore.datadir");
        Debug.println(4, "vrtsat.donot.ignore.datadir = " + atDonotIgnoreDatadir);
        // These two flags pass through only when the trimmed value is exactly "1"; values such as
        // "true" or "yes" leave them unset.
        if ( atDonotIgnoreDatadir != null && "1".equals(atDonotIgnoreDatadir.trim()) )
            p.setProperty("vxssiop.vrtsat_donot_ignore_data_dir", "1");

        String atDonotSuffixUsername = System.getProperty("vrtsat.donot.suffix.username");
        Debug.println(4, "vrtsat.donot.suffix.username = " + atDonotSuffixUsername);
        if ( atDonotSuffixUsername != null && "1".equals(atDonotSuffixUsername.trim()) )
            p.setProperty("vxssiop.vrtsat_donot_suffix_username", "1");

        // Requests GIOP minor version 2 for the ORB's connections.
        p.setProperty("jacorb.giop_minor_version", "2");

        // Required by the cast in the constructor, which expects a JacORB ORB object.
        p.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        p.setProperty("org.omg.CORBA.ORBSingletonClass","org.jacorb.orb.ORBSingleton");

        // Installs JacORB's standard IOR interceptor initializer alongside the others.
        p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.standard_init",
            "org.jacorb.orb.standardInterceptors.IORInterceptorInitializer");

        // Same constants as the connect loop: JacORB gets 5 retries, 2000 ms apart, for its own
        // transport-level retries, which happen within a single probe.
        p.setProperty("jacorb.retries",String.valueOf(NUMBER_OF_RETRIES));
        p.setProperty("jacorb.retry_interval",String.valueOf(RETRY_INTERVAL));

        // Enables code set negotiation with UTF-8 as the native char code set.
        p.setProperty("jacorb.codeset","on");
        p.setProperty("jacorb.native_char_codeset","UTF8");

        //Logging initialization
        p.setProperty("jacorb.log.default.log_pattern","[%.23{time:dd-MM-yyyy HH:mm:ss:SSS}] %.20{category}:%.7{priority}: %{message}\\n%{throwable}");

        // Installed in every setup, unlike the logger initializer below, which needs the class
        // debug level.
        p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NBSLLoggingContextInterceptor", "vrts.nbu.admin.icache.NBSLLoggingContextInitializer");

        // At the class debug level, JacORB logging is raised and a logger initializer is added
        // while message dumps stay off; otherwise only the version print is switched on.
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            p.setProperty("jacorb.log.default.verbosity","3");

            p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NBORBLogger", "vrts.nbu.admin.icache.ORBLoggerInitializer");
            p.setProperty("jacorb.debug.dump_outgoing_messages", "off");
            p.setProperty("jacorb.debug.dump_incoming_messages", "off");
        }
        else{
            p.setProperty("jacorb.orb.print_version","on");
        }

        return p;
    }

    private void registerValueTypes(org.jacorb.orb.ORB orb)
    {
           // Each call binds a repository id, as returned by a helper's id(), to the factory that
           // builds that valuetype when it arrives in a reply. Registering an id again replaces
           // the earlier factory, so where an id appears more than once the last factory listed is
           // the one in effect; keep that in mind when reordering.
           orb.register_value_factory(VolumePoolInfoHelper.id(),
                                      new ValueFactoryImpl(VolumePoolInfoHelper.id()));
           orb.register_value_factory(StorageServerConfigItemHelper.id(),
                                      new DSMValueFactoryImpl(StorageServerConfigItemHelper.id()));
           orb.register_value_factory(VolumePoolInfo_inHelper.id(),
                                      new ValueFactoryImpl(VolumePoolInfo_inHelper.id()));
           orb.register_value_factory(ServiceExceptionDetailsHelper.id(),
                                      new ValueFactoryImpl(ServiceExceptionDetailsHelper.id()));
           orb.register_value_factory(MessageHelper.id(),
                                      new ValueFactoryImpl(MessageHelper.id()));
           orb.register_value_factory(MessageItemHelper.id(),
                                      new ValueFactoryImpl(MessageItemHelper.id()));
           orb.register_value_factory(StringMessageItemHelper.id(),
                                      new ValueFactoryImpl(StringMessageItemHelper.id()));
           orb.register_value_factory(DiskGroupInfoHelper.id(),
                                      new DSMValueFactoryImpl(DiskGroupInfoHelper.id()));
           orb.register_value_factory(DiskGroupHelper.id(),
                                      new DSMValueFactoryImpl(DiskGroupHelper.id()));
           orb.register_value_factory(EnclosureInfoHelper.id(),
                                      new DSMValueFactoryImpl(EnclosureInfoHelper.id()));
           orb.register_value_factory(EnclosureHelper.id(),
                                      new DSMValueFactoryImpl(EnclosureHelper.id()));
           orb.register_value_factory(ObjSpecHelper.id(),
                                      new DSMValueFactoryImpl(ObjSpecHelper.id()));
           orb.register_value_factory(PropertyHelper.id(),
                                      new DSMValueFactoryImpl(PropertyHelper.id()));
           orb.register_value_factory(DiskVolumeHelper.id(),
                                      new DSMValueFactoryImpl(DiskVolumeHelper.id()));
            orb.register_value_factory(DiskHelper.id(),
                                      new DSMValueFactoryImpl(DiskHelper.id()));
           orb.register_value_factory(DiskInfoHelper.id(),
                                      new DSMValueFactoryImpl(DiskInfoHelper.id()));
           orb.register_value_factory(StorageServerHelper.id(),
                                      new DSMValueFactoryImpl(StorageServerHelper.id()));
           orb.register_value_factory(StorageServerInfoHelper.id(),
                                                      new DSMValueFactoryImpl(StorageServerInfoHelper.id()));
           orb.register_value_factory(ServertypeInfoHelper.id(),
                                      new DSMValueFactoryImpl(ServertypeInfoHelper.id()));
           orb.register_value_factory(MountPointHelper.id(),
                                      new DSMValueFactoryImpl(MountPointHelper.id()));
           orb.register_value_factory(DiskVolumeInfoHelper.id(),
                                      new DSMValueFactoryImpl(DiskVolumeInfoHelper.id()));
           orb.register_value_factory(DiskServiceExceptionDetailsHelper.id(),
                                      new DSMValueFactoryImpl(DiskServiceExceptionDetailsHelper.id()));
           orb.register_value_factory(DataMoverHelper.id(),
                                      new DSMValueFactoryImpl(DataMoverHelper.id()));
           orb.register_value_factory(StorageServerCredentialsHelper.id(),
                                      new DSMValueFactoryImpl(StorageServerCredentialsHelper.id()));
           orb.register_value_factory(StorageServerConfigItemHelper.id(),
                                      new DSMValueFactoryImpl(StorageServerConfigItemHelper.id()));
           orb.register_value_factory(STSCredentialInfoHelper.id(),
                                      new DSMValueFactoryImpl(STSCredentialInfoHelper.id()));
           // ServiceManagerExHelper sits with the disk service types and uses the same
           // DSMValueFactoryImpl.
           orb.register_value_factory(ServiceManagerExHelper.id(),
                                      new DSMValueFactoryImpl(ServiceManagerExHelper.id()));
           // One factory class serves each group of related types, and a class may be reused
           // across groups, as PolicyValueFactoryImpl serves both the virtual machine types and
           // STSDetailHelper below.
           orb.register_value_factory(FimNodeHelper.id(),
                                      new HPValueFactoryImpl(FimNodeHelper.id()));
           orb.register_value_factory(FimParamHelper.id(),
                                      new HPValueFactoryImpl(FimParamHelper.id()));
           orb.register_value_factory(FimEntityHelper.id(),
                                      new HPValueFactoryImpl(FimEntityHelper.id()));

           orb.register_value_factory(VMVirtualMachineInfoHelper.id(),
                                      new PolicyValueFactoryImpl(VMVirtualMachineInfoHelper.id()));
           orb.register_value_factory(VMVirtualServerInfoHelper.id(),
                                      new PolicyValueFactoryImpl(VMVirtualServerInfoHelper.id()));
           // Versioned packages have their own helper ids, so each version's type needs its own
           // registration even when it shares a factory class with the base type.
           orb.register_value_factory(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id(),
                                      new PolicyValueFactoryImpl(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id(),
                                      new PolicyValueFactoryImpl(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id()));
           orb.register_value_factory(StorageServerMcInfoHelper.id(),
                                                                     new DSMValueFactoryImpl(StorageServerMcInfoHelper.id()));
           orb.register_value_factory(VolumeInfo_addHelper.id(),
                                                                   new VolumeInfoAdditionValueFactoryImpl(VolumeInfo_addHelper.id()));

           orb.register_value_factory(VolumeGroupInfoHelper.id(),
                       new VolumeGroupInfoValueFactoryImpl(VolumeGroupInfoHelper.id()));

           orb.register_value_factory(Vault_VolumeInfoHelper.id(),
                                                                 new VaultVolumeInfoValueFactoryImpl(Vault_VolumeInfoHelper.id()));

           orb.register_value_factory(ScheduleInfoHelper.id(),
                                                  new ScheduleInfoValueFactoryImpl(ScheduleInfoHelper.id()));

           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id(),
                   new ScheduleInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id()));

           orb.register_value_factory(CalendarScheduleHelper.id(),
                                                 new CalendarScheduleValueFactoryImpl(CalendarScheduleHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id(),
                 new CalendarScheduleValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id()));
           orb.register_value_factory(SchedWindowInfoHelper.id(),
                                 new SchedWindowInfoValueFactoryImpl(SchedWindowInfoHelper.id()));
           orb.register_value_factory(PolicyInfoHelper.id(),
                                 new PolicyInfoValueFactoryImpl(PolicyInfoHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfoHelper.id(),
                                 new PolicyInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfoHelper.id()));
           orb.register_value_factory(CatalogDRInfoHelper.id(),
                                 new CatalogDRInfoValueFactoryImpl(CatalogDRInfoHelper.id()));

           orb.register_value_factory(PolicyClientInfoHelper.id(),
                                                          new PolicyClientInfoValueFactoryImpl(PolicyClientInfoHelper.id()));

           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id(),
                                                              new PolicyClientInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id(),
                                                                          new PolicyClientInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id(),
                                                                          new PolicyClientInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfoHelper.id(),
                                                                          new PolicyClientInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfoHelper.id()));
           orb.register_value_factory(CopyInfoHelper.id(),
                                                           new CopyInfoValueFactory(CopyInfoHelper.id()));

           orb.register_value_factory(PolicyAttributeRulesHelper.id(),
                                                           new PolicyAttributeRulesValueFactoryImpl(PolicyAttributeRulesHelper.id()));
           orb.register_value_factory(SnapshotInfoHelper.id(),
                                            new SnapshotInfoValueFactoryImpl(SnapshotInfoHelper.id()));

           orb.register_value_factory(PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(PolicyAttributesHelper.id()));
           orb.register_value_factory(SecondarySnapshotMethodHelper.id(),
                                          new SecondarySnapshotMethodValueFactoryImpl(SecondarySnapshotMethodHelper.id()));
           orb.register_value_factory(GenerationInfoHelper.id(),
                                          new GenerationInfoValueFactoryImpl(GenerationInfoHelper.id()));

           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributesHelper.id()));
           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()));

           orb.register_value_factory(PolicyAttributesHelper.id(),
                    new PolicyAttributeValueFactoryImpl(PolicyAttributesHelper.id()));
           orb.register_value_factory(PolicyTypeAttributeHelper.id(),
                                          new PolicyTypeAttributeValueFactpryImpl(PolicyTypeAttributeHelper.id()));

           orb.register_value_factory(PolicyAttribLongHelper.id(),
                                      new PolicyAttributeLongValueFactoryImpl(PolicyAttribLongHelper.id()));
           orb.register_value_factory(PolicyAttribStringHelper.id(),
                                         new PolicyAttribStringValueFactoryImpl(PolicyAttribStringHelper.id()));
           orb.register_value_factory(SLPCompatibilityInfoHelper.id(),
                        new PolicyAttributeValueFactoryImpl(SLPCompatibilityInfoHelper.id()));
           orb.register_value_factory(PolicySLPImpactInfoHelper.id(),
                        new PolicyAttributeValueFactoryImpl(PolicySLPImpactInfoHelper.id()));
           orb.register_value_factory(PolicySLPImpactErrorInfoHelper.id(),
                        new PolicyAttributeValueFactoryImpl(PolicySLPImpactErrorInfoHelper.id()));

                orb.register_value_factory(GlobalAttsHelper.id(),
                                               new GlobalAttsValueFactoryImpl(GlobalAttsHelper.id()));
                orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id(),
                        new GlobalAttsValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id()));

                orb.register_value_factory(WizardAttsHelper.id(),
                                                   new WizardPolicyAttributesValueFactoryImpl(WizardAttsHelper.id()));
                orb.register_value_factory(NBU_VolumeInfoHelper.id(),
                        new NBUVolumeInfoValueFactoryImpl(NBU_VolumeInfoHelper.id()));
                orb.register_value_factory(Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper.id(),
                        new NBUVolumeInfoValueFactoryImpl(Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper.id()));

                orb.register_value_factory(SnapshotCapabilityInfoHelper.id(),
                new SnapshotCapabilityInfoValueFactoryImpl(SnapshotCapabilityInfoHelper.id()));

           orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper.id(),
                   new SnapshotCapabilityInfoValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper.id()));

                orb.register_value_factory(DriveInfoHelper.id(),
                        new DriveInfoValueFactoryImpl(DriveInfoHelper.id()));
                orb.register_value_factory(PathInfoHelper.id(),
                        new RobotPathInfoValueFactoryImpl(PathInfoHelper.id()));

                orb.register_value_factory(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper.id(),
                            new DriveInfoValueFactoryImpl(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper.id()));
                orb.register_value_factory(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id(),
                                            new RobotPathInfoValueFactoryImpl(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id()));

                orb.register_value_factory(RobotInfoHelper.id(),
                                            new RobotInfoValueFactoryImpl(RobotInfoHelper.id()));

                orb.register_value_factory(Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper.id(),
                                            new RobotInfoValueFactoryImpl(Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper.id()));

                orb.register_value_factory(VolumeInfoHelper.id(),
                        new VolumeInfoValueFactoryImpl(VolumeInfoHelper.id()));
                orb.register_value_factory(Optical_VolumeInfoHelper.id(),
                        new VolumeInfoValueFactoryImpl(Optical_VolumeInfoHelper.id()));

                orb.register_value_factory(FAT_VolumeInfoHelper.id(),
                        new FATVolumeInfoValueFactory(FAT_VolumeInfoHelper.id()));

            orb.register_value_factory(StorageServiceDestTreeNodeHelper.id(),
                    new StorageServiceDestTreeNodeValueFactoryImpl(StorageServiceDestTreeNodeHelper.id()));
                orb.register_value_factory(StorageServiceInfoTreeNodeHelper.id(),
                        new StorageServiceInfoTreeNode(StorageServiceInfoTreeNodeHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id(),
                   new StorageServiceDestTreeNodeValueFactoryImpl(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
                    new StorageServiceDestTreeNodeValueFactoryImpl(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id(),
                 new StorageServiceInfoTreeNode(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
                       new StorageServiceDestTreeNodeValueFactoryImpl(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id(),
                      new StorageServiceDestTreeNodeValueFactoryImpl(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id()));
                orb.register_value_factory(SLPValidationInfoHelper.id(),
                        new StorageServiceInfoTreeNode(SLPValidationInfoHelper.id()));
            orb.register_value_factory(LicFeatureInfoHelper.id(),
                 new LicFeatureInfoValueFactoryImpl(LicFeatureInfoHelper.id()));

            orb.register_value_factory(DataClassificationInfoHelper.id(),
                    new DataClassificationInfoValueFactoryImpl(DataClassificationInfoHelper.id()));
            orb.register_value_factory( VolumeInfo_updateHelper.id(),
                    new VolumeInfoUpdateValueFactoryImpl( VolumeInfo_updateHelper.id()) );

            // DiskVolumeHelper.id() was registered earlier with DSMValueFactoryImpl; this later
            // registration replaces that factory, so DiskVolumeValueFactory is the one in effect.
            orb.register_value_factory( DiskVolumeHelper.id(),
                    new DiskVolumeValueFactory( DiskVolumeHelper.id() ) );

            orb.register_value_factory( DiscoveryHostInfoHelper.id(),
                    new DiscoveryHostInfo( DiscoveryHostInfoHelper.id() ) );

            //register value factory for FAT
            orb.register_value_factory(FATUsageInfoHelper.id(),
                    new FatUsageInfoValueFactoryImpl(FATUsageInfoHelper.id()));
            orb.register_value_factory(FATWaitPeriodHelper.id(),
                    new FatUsageInfoValueFactoryImpl(FATWaitPeriodHelper.id()));
            orb.register_value_factory(LicKeyInfoHelper.id(),
                       new LicKeyInfoValueFactoryImpl(LicKeyInfoHelper.id()));
            orb.register_value_factory(LicKeyWithTypeInfoHelper.id(),
                       new LicKeyWithTypeInfoValueFactoryImpl(LicKeyWithTypeInfoHelper.id()));
            orb.register_value_factory(SLICLicKeyInfoHelper.id(),
            new SLICLicKeyInfoValueFactoryImpl(SLICLicKeyInfoHelper.id()));

            orb.register_value_factory(FATClientInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATClientInfoHelper.id()));
            orb.register_value_factory(FATClientDeviceInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATClientDeviceInfoHelper.id()));
            orb.register_value_factory(FATClientJobInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATClientJobInfoHelper.id()));
            orb.register_value_factory(FATClientPipeInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATClientPipeInfoHelper.id()));
            orb.register_value_factory(SANClientInfoHelper.id(),
                    new FSMValueFactoryImpl(SANClientInfoHelper.id()));
            orb.register_value_factory(FATPseudoDeviceInfoHelper.id(),
                    new FSMValueFactoryImpl(FATPseudoDeviceInfoHelper.id()));
            orb.register_value_factory(ClientHBAPortInfoHelper.id(),
                    new FSMValueFactoryImpl(ClientHBAPortInfoHelper.id()));

            orb.register_value_factory(FATPortInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATPortInfoHelper.id()));
            orb.register_value_factory(FATServerInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATServerInfoHelper.id()));
            orb.register_value_factory(FATPipeInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATPipeInfoHelper.id()));
            orb.register_value_factory(FATMachineInfoHelper.id(),
                                      new FSMValueFactoryImpl(FATMachineInfoHelper.id()));
            orb.register_value_factory(FATServerConfigurationInfoHelper.id(),
                      new FSMValueFactoryImpl(FATServerConfigurationInfoHelper.id()));

            orb.register_value_factory(HWOSInfoHelper.id(),
                       new ClientOSValueFactoryImpl(HWOSInfoHelper.id()));

            orb.register_value_factory(SPSCredentialsHelper.id(),
                                           new ValueFactoryImpl(SPSCredentialsHelper.id()));

            orb.register_value_factory(HostSessionInfoHelper.id(),
                                      new ValueFactoryImpl(HostSessionInfoHelper.id()));

            orb.register_value_factory(Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id(),
                    new ValueFactoryImpl(Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id()));

            orb.register_value_factory(DiskArrayCredentialInfoHelper.id(),
                                          new DSMValueFactoryImpl(DiskArrayCredentialInfoHelper.id()));

            orb.register_value_factory(DiskArrayTypeInfoHelper.id(),
                    new DSMValueFactoryImpl(DiskArrayTypeInfoHelper.id()));
            orb.register_value_factory(TargetStuInfoHelper.id(),
                            new StorageUnitInfoValueFactoryImpl(TargetStuInfoHelper.id()));
            orb.register_value_factory(StorageUnitGroupInfoHelper.id(),
                    new StorageUnitGroupInfoValueFactoryImpl(StorageUnitGroupInfoHelper.id()));
            orb.register_value_factory(DiskVolumeCreationInfoHelper.id(),
                new ValueFactoryImpl(DiskVolumeCreationInfoHelper.id()));
            orb.register_value_factory(SSPolicyImpactInfoHelper.id(),
                new StorageServiceInfoTreeNode(SSPolicyImpactInfoHelper.id()));
            orb.register_value_factory(SSPolicyImpactErrorInfoHelper.id(),
                new StorageServiceInfoTreeNode(SSPolicyImpactErrorInfoHelper.id()));

            orb.register_value_factory(FailedReasonHelper.id(),
                             new NCFValueTypeFactoryImpl(FailedReasonHelper.id()));
            orb.register_value_factory(FieldHelper.id(),
                             new NCFValueTypeFactoryImpl(FieldHelper.id()));
            orb.register_value_factory(OperatorHelper.id(),
                             new NCFValueTypeFactoryImpl(OperatorHelper.id()));
            orb.register_value_factory(DiscoveryInputHelper.id(),
                             new NCFValueTypeFactoryImpl(DiscoveryInputHelper.id()));
            orb.register_value_factory(DiscoveredDataHelper.id(),
                             new NCFValueTypeFactoryImpl(DiscoveredDataHelper.id()));
            orb.register_value_factory(Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id(),
                                          new NCFValueTypeFactoryImpl(Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id()));
            orb.register_value_factory(NamedResourceHelper.id(),
                             new HPValueFactoryImpl(NamedResourceHelper.id()));
            orb.register_value_factory(DiscoveredResourceHelper.id(),
                             new NCFValueTypeFactoryImpl(DiscoveredResourceHelper.id()));

            orb.register_value_factory(ConfigPropertyHelper.id(),
                    new ConfigPropertyHelperFactoryImpl(ConfigPropertyHelper.id()));
            orb.register_value_factory(ServiceProcessInfov1SeqHelper.id(),
                    new ConfigPropertyHelperFactoryImpl(ServiceProcessInfov1SeqHelper.id()));
            orb.register_value_factory(ServiceProcessInfov1Helper.id(),
                new ConfigPropertyHelperFactoryImpl(ServiceProcessInfov1Helper.id()));
            orb.register_value_factory(BaseServiceInfoHelper.id(),
                new ConfigPropertyHelperFactoryImpl(BaseServiceInfoHelper.id()));
            orb.register_value_factory(UnixProcessInfoHelper.id(),
                new ConfigPropertyHelperFactoryImpl(UnixProcessInfoHelper.id()));
            orb.register_value_factory(TargetInfoHelper.id(),
                new TargetInfoValueFactoryImpl(TargetInfoHelper.id()));
            orb.register_value_factory(Win32ServiceInfoHelper.id(),
                              new ConfigPropertyHelperFactoryImpl(Win32ServiceInfoHelper.id()));
            orb.register_value_factory(Win32ProcessInfoHelper.id(),
                                          new ConfigPropertyHelperFactoryImpl(Win32ProcessInfoHelper.id()));
            orb.register_value_factory(STSDetailHelper.id(),
                                          new PolicyValueFactoryImpl(STSDetailHelper.id()));
            orb.register_value_factory(UnixProcessInfoHelper.id(),
                                          new ConfigPropertyHelperFactoryImpl(UnixProcessInfoHelper.id()));
            orb.register_value_factory(STSDetailHelper.id(),
                                          new PolicyValueFactoryImpl(STSDetailHelper.id()));
            orb.register_value_factory(STSDetailHelper.id(),
                       new PolicyValueFactoryImpl(STSDetailHelper.id()));

            // Registers a further set of factories through SqlAppFactoryImpl on the same ORB; its
            // position matters only where it shares an id with a registration in this method.
            SqlAppFactoryImpl._register_all_value_factories(orb);

                orb.register_value_factory(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id(),
                        new PolicyAttributeValueFactoryImpl(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id()));

                // The applications-management types all share OracleAppFactoryImpl, each instance
                // created with its own repository id.
                orb.register_value_factory(InstancePropertiesHelper.id(),
                        new OracleAppFactoryImpl(InstancePropertiesHelper.id()));
                orb.register_value_factory(InstanceCredentialHelper.id(),
                        new OracleAppFactoryImpl(InstanceCredentialHelper.id()));
                orb.register_value_factory(DomainCredentialHelper.id(),
                        new OracleAppFactoryImpl(DomainCredentialHelper.id()));
                orb.register_value_factory(AppCredentialHelper.id(),
                        new OracleAppFactoryImpl(AppCredentialHelper.id()));
                orb.register_value_factory(CredentialHelper.id(),
                        new OracleAppFactoryImpl(CredentialHelper.id()));
                orb.register_value_factory(InstanceGroupHelper.id(),
                        new OracleAppFactoryImpl(InstanceGroupHelper.id()));
                orb.register_value_factory(InstPropOpResultHelper.id(),
                        new OracleAppFactoryImpl(InstPropOpResultHelper.id()));
                orb.register_value_factory(InstPropResultHelper.id(),
                        new OracleAppFactoryImpl(InstPropResultHelper.id()));
                orb.register_value_factory(InstGroupDetResultHelper.id(),
                        new OracleAppFactoryImpl(InstGroupDetResultHelper.id()));
                orb.register_value_factory(InstGroupOpResultHelper.id(),
                        new OracleAppFactoryImpl(InstGroupOpResultHelper.id()));
                orb.register_value_factory(InstGroupResultHelper.id(),
                        new OracleAppFactoryImpl(InstGroupResultHelper.id()));
                orb.register_value_factory(InstanceGrpCredentialHelper.id(),
                        new OracleAppFactoryImpl(InstanceGrpCredentialHelper.id()));
                orb.register_value_factory(Symantec.NetBackup.SL.ApplicationsMgmt.WalletCredentialHelper.id(),
                        new OracleAppFactoryImpl(Symantec.NetBackup.SL.ApplicationsMgmt.WalletCredentialHelper.id()));
                orb.register_value_factory(OpResultHelper.id(),
                        new OracleAppFactoryImpl(OpResultHelper.id()));
                orb.register_value_factory(AutoRegInstGroupHelper.id(),
                        new OracleAppFactoryImpl(AutoRegInstGroupHelper.id()));
                orb.register_value_factory(TableSpaceHelper.id(),
                        new OracleAppFactoryImpl(TableSpaceHelper.id()));
                orb.register_value_factory(DataFileHelper.id(),
                        new OracleAppFactoryImpl(DataFileHelper.id()));
                orb.register_value_factory(DumpAreaHelper.id(),
                        new OracleAppFactoryImpl(DumpAreaHelper.id()));
                orb.register_value_factory(DFCopyAreaHelper.id(),
                        new OracleAppFactoryImpl(DFCopyAreaHelper.id()));
                orb.register_value_factory(DatabaseInformationHelper.id(),
                        new OracleAppFactoryImpl(DatabaseInformationHelper.id()));
                orb.register_value_factory(DatabaseNameHelper.id(),
                        new OracleAppFactoryImpl(DatabaseNameHelper.id()));
                orb.register_value_factory(DBTableSpaceHelper.id(),
                        new OracleAppFactoryImpl(DBTableSpaceHelper.id()));
                orb.register_value_factory(DatabaseInformationHelper.id(),
                        new OracleAppFactoryImpl(DatabaseInformationHelper.id()));
                orb.register_value_factory(DatabaseHelper.id(),
                        new OracleAppFactoryImpl(DatabaseHelper.id()));
                orb.register_value_factory(DBDataFileHelper.id(),
                        new OracleAppFactoryImpl(DBDataFileHelper.id()));
                orb.register_value_factory(DBDumpAreaHelper.id(),
                        new OracleAppFactoryImpl(DBDumpAreaHelper.id()));
                // Inter-domain types, including their sequence types, share
                // InterDomainHelperFactoryImpl.
                orb.register_value_factory(DedupServerInfoHelper.id(),
                        new InterDomainHelperFactoryImpl(DedupServerInfoHelper.id()));
                orb.register_value_factory(DedupServerInfoSeqHelper.id(),
                        new InterDomainHelperFactoryImpl(DedupServerInfoSeqHelper.id()));
                orb.register_value_factory(ReplicationTargetInfoHelper.id(),
                        new InterDomainHelperFactoryImpl(ReplicationTargetInfoHelper.id()));

                orb.register_value_factory(ReplicationTargetInfoSeqHelper.id(),
                        new InterDomainHelperFactoryImpl(ReplicationTargetInfoSeqHelper.id()));
                // Uses the InterDomainMgmt StorageServerInfo helper, whose id differs from the
                // disk service StorageServerInfo registered earlier under the imported name.
                orb.register_value_factory(Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper.id(),
                        new InterDomainHelperFactoryImpl(Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper.id()));
                orb.register_value_factory(StorageServerInfoSeqHelper.id(),
                        new InterDomainHelperFactoryImpl(StorageServerInfoSeqHelper.id()));

                orb.register_value_factory(SDSResponseHelper.id(),
                        new ConfigPropertyHelperFactoryImpl(SDSResponseHelper.id()));
                orb.register_value_factory(SRKeyValuePairHelper.id(),
                        new ConfigPropertyHelperFactoryImpl(SRKeyValuePairHelper.id()));

                // Device-management request, host and scan types reuse DriveInfoValueFactoryImpl.
                orb.register_value_factory(PendingRequestHelper.id(),
                        new DriveInfoValueFactoryImpl(PendingRequestHelper.id() ) );
                orb.register_value_factory(GlobalInfoHelper.id(),
                                        new DriveInfoValueFactoryImpl(GlobalInfoHelper.id() ) );
                orb.register_value_factory(HostInfoHelper.id(),
                        new DriveInfoValueFactoryImpl(HostInfoHelper.id() ) );
                orb.register_value_factory(NDMPHostInfoHelper.id(),
                        new DriveInfoValueFactoryImpl(NDMPHostInfoHelper.id() ) );
                orb.register_value_factory(ScannedDevInfoHelper.id(),
                        new DriveInfoValueFactoryImpl(ScannedDevInfoHelper.id()) );

                orb.register_value_factory(FileDetailHelper.id(),
                        new FileDetailValueFactoryImpl(FileDetailHelper.id()));
                orb.register_value_factory(Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetailHelper.id(),
                        new FileDetailValueFactoryImpl(Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetailHelper.id()));
    }

    private Properties registerInterceptorInitializers()
    {
        Properties p = new Properties();

        // Returned as its own set and merged last in the constructor so the error interceptor
        // initializer is installed whichever transport was chosen.
        p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.ErrorHandler",
                      "vrts.nbu.admin.icache.ErrorInterceptorORBInitializer");

        return p;
    }

    private String getPBXPort()
    {
        // Resolved on first use rather than in the constructor, so the host attribute lookup
        // happens during the first connect of this instance.
        if (pbxPort_ == null)
        {
            int port = DEFAULT_PBX_PORT;
            // Asks the server delegate for the same subject and server; a PortalException from the
            // port query is only logged, and 1556 is cached in its place, so later calls do not
            // repeat the lookup.
            ServerDelegate serverPortal = DelegateControl.getServerDelegate(getSubject(), getServerName());

            HostAttrPortal hostAttrPortal = serverPortal.getHostAttrPortal();
            try
            {
                port = hostAttrPortal.getPBXPort(getServerName());
            }
            catch (PortalException e)
            {
                  debugPrint( e.getMessage() );
            }
            // Stored as text because it is only ever concatenated into corbaloc strings.
            pbxPort_ = String.valueOf(port);
        }

        return pbxPort_;
    }

    private Policy createIdentityPolicy(VxATPrincipal principal)
    {
        IdentityPolicyValue identityPolicy = new IdentityPolicyValue();
        // A successful Windows single sign-on replaces only the user name; domain, domain type and
        // broker still come from the principal, which therefore must be non-null.
        if (WinSSO.isSSOSucceeded()){
            identityPolicy.user_name = WinSSO.getUserName();
        }else{
            identityPolicy.user_name   = principal.getName();
        }
        identityPolicy.domain_name = principal.getDomainName();
        identityPolicy.domain_type = principal.getDomainType();
        identityPolicy.broker_host = principal.getBrokerName();
        identityPolicy.broker_port = principal.getBrokerPort();

        // Taken from the static field, so it reflects the latest initializeVxSSServiceType call
        // from any instance.
        identityPolicy.service_type = getVxSSServiceType();
        debugPrint("identityPolicy service_type set to : " + identityPolicy.service_type.value() + ".");

        // The identity values travel to create_policy inside an Any, the form CORBA policy
        // creation takes.
        Any policyAny = orb_.create_any();
        IdentityPolicyValueHelper.insert(policyAny,
                                         identityPolicy);
        // Stays null when create_policy raises PolicyError, which CORBA uses when no policy
        // factory is registered for the requested type.
        Policy policy = null;
        try
        {
            // VxSS identity policy type
            policy = orb_.create_policy(1329809673, policyAny);
        }
        catch(PolicyError pe)
        {
            //policy stays null
        }

        return policy;
    }

    private void setOrbConnectTimeout(long timeout)
    {
        // Floor of 60000 ms: 5000 becomes 60000, which converts to 600,000,000 units of 100 ns;
        // 90000 stays 90000 and becomes 900,000,000.
        if (timeout < 60000)
            timeout = 60000; // 60 seconds or 1 minute

        debugPrint("Setting timeout to: " + timeout + "ms.");

        // Set the connect timeout
        long corbaTimeout = timeout * MILLI_2_100NANO;

        // A fresh Any is built on each call, holding the converted timeout for create_policy.
        Any timeoutAny = orb_.create_any();

        TimeTHelper.insert(timeoutAny, corbaTimeout);
        // All four failures below are ignored, so a failed override leaves the previous ORB-level
        // timeout in force without any message.
        try
        {
            // 32 = relative round-trip timeout policy type
            Policy policy = orb_.create_policy(32,
                                               timeoutAny);

            // ORBPolicyManager applies the override to every invocation through this ORB on all
            // threads, unlike the thread-scoped PolicyCurrent in setTimeout; ADD_OVERRIDE replaces
            // an existing round-trip timeout while keeping other ORB-level overrides.
            PolicyManager pm =
                PolicyManagerHelper.narrow(orb_.resolve_initial_references
                                           ("ORBPolicyManager"));
            pm.set_policy_overrides(new Policy[] { policy },
                                    SetOverrideType.ADD_OVERRIDE);
        }
        catch(org.omg.CORBA.PolicyError pe)
        {
        }
        catch(org.omg.CORBA.InvalidPolicies ip)
        {
        }
        catch(org.omg.CORBA.SystemException x)
        {
        }
        catch(org.omg.CORBA.ORBPackage.InvalidName in)
        {
        }
    }

    protected void debugPrint(String msg)
    {
        // Prefixes each message with debugHeader_, set in the constructor; Debug decides from
        // DEBUG_LEVEL whether it is printed.
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    protected void debugPrintException(Exception e)
    {
        // The stack trace goes to standard error through printStackTrace rather than through
        // Debug, and only when the class debug level is active.
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(DEBUG_LEVEL, debugHeader_ + "Received exception:", true);
            e.printStackTrace();
        }
    }

    @Override
    public Subject getSubject()
    {
        // Fixed at construction; used to look up the principal on each connect and to resolve the
        // port.
        return subject_;
    }

    @Override
    public String getServerName()
    {
        // The host placed in brackets in every corbaloc and passed to each connection exception.
        return serverName_;
    }
}

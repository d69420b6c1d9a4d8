/*
 * Builds a bpplinfo command line that modifies one policy's attributes on a server. Callers first
 * set the public fields or call the setters. The two-argument setters compare an old and a new
 * value and store either the new value or null, and a null field makes its option getter return an
 * empty string, so that flag is left out. buildactivateDeactivateBuilder then appends every option
 * in a fixed order and escapes free-text values through SharedUtil for the target platform. It
 * records that platform in m_commandForPC first, because several private getters read it while the
 * line is built. getOtherArgs returns the snapshot method arguments and the keyword as a separate
 * string.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.shared.ClassTypeStrings;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

/**
 * Command builder for policy attributes; the command name passed to the superclass is bpplinfo.
 */
public class ChangeClassAttributesCommand extends ChangeClassOrScheduleCommand {
    public static final String COMMAND = "bpplinfo";
    
    /**
	 * characters escaped in the keyword phrase
	 */
	private static final String SHELL_CHARS_TO_ESCAPE = "$`";
	
    
    public int classType;
    public int priority;
    public int maxJobsPerClass;
    /**
     * Keyword phrase.
     */
    public String keywordPhrase;
    public boolean active;
    public boolean compression;
    public boolean followNFS;
    public boolean crossMountPoints;
    public boolean trueImageRecovery;
    public boolean tirMoveDetection;
    public boolean ifrfr;
    public int encryption;
    /**
     * Boxed Booleans here are tri-state: null means "leave unchanged" and omits the flag, while
     * TRUE or FALSE emits it with that value.
     */
    private Boolean disasterRecovery;
    private Boolean bareMetalRestore;
    private boolean granularRestore;
    private boolean enableAccelerator;
    public boolean blockLevelIncr;
    private Boolean concurrentDS;
    private Boolean frozenImage;
    private Date effectiveDate;
    private Boolean checkpointRestart;
    private Integer checkpointRestartInterval;
    private Boolean retainSnapshots;
    private Boolean offhostBackup;
    private Boolean useAlternateClient;
    private String alternateClientName;
    
    private Boolean useDataMover;
    
	private Boolean m_useVirtualMachine;
	private String  m_vmProxyServerName;
	
    private Integer dataMoverType;
    
    private String snapshotMethod;
    private Properties snapshotMethodArgs;
	private String m_dataClassification;
    private boolean m_isResSS;

	//Hyper-V
	private boolean m_useHyperv;
	private int exchangeDbBackupSource;
	private String m_hyperVMachineName;
	/**
	 * Appended unchanged after the -use_virtual_machine flag whenever Hyper-V is selected; no
	 * setter changes it.
	 */
	private String m_hyperVOptionValue = " 2";

	/**
	 * Whether the command line currently being built is for a PC server.
	 */
	private boolean m_commandForPC;

	
	
	/**
	 * Read through the synchronized accessor during a build. It decides whether -generation is
	 * sent and whether snapshot method arguments go into the main command line.
	 */
	public boolean isNBUVersion652OrHigher = false;
	
	public boolean ignoreClientDirect;

	private Boolean useBackupHostPool;
	private String backupHostPool;
	/**
	 * Appended right after the policy name. It is protected, so a subclass can put a different
	 * operation keyword here.
	 */
	protected String commandSpecificString = " -modify";
	
    /**
     * Hands the command name to the superclass, which uses it when building the fully qualified
     * command.
     */
    public ChangeClassAttributesCommand() {
		super(COMMAND);
     } 
    
      
	/**
	 * Builds the bpplinfo command line for the policy attributes.
	 * 
	 * @param serverRequest
	 * @return String
	 */	 	 
	public String buildactivateDeactivateBuilder(ServerRequest serverRequest){

		// m_commandForPC must be set before any of the getters below run, since the alternate
		// client, backup host pool, VM proxy and Hyper-V getters escape their names using it
		// rather than a parameter.
		boolean isPC = serverRequest.getPC();
		m_commandForPC = isPC;
        StringBuffer buffer = new StringBuffer();
        
	    buffer.append(getFullyQualifiedCommand(serverRequest)); 
	    buffer.append(" " + className + commandSpecificString);
        // classType is used directly as an array index, so a value outside the array's range
        // throws ArrayIndexOutOfBoundsException before anything is returned.
        buffer.append(" -clienttype " + ClassTypeStrings.classTypeOptionStrings[classType]);

		appendStorageUnitOption(buffer, isPC);
		
        appendVolumePoolOption(buffer, isPC);

        buffer.append(" -priority ").append(getOptionString(priority));
        
		// generation option only for 6.5.2 or higher servers
		if (isNBUVersion652OrHigher()) {
			buffer.append(" -generation ").append(getGeneration());
		}
		
        buffer.append(" -classjobs ").append(getOptionString(maxJobsPerClass));
        // A null keyword is replaced by NULL_POINTER before escaping. Only the characters in
        // SHELL_CHARS_TO_ESCAPE are passed as extra characters to escape for the keyword.
        buffer.append(" -keyword ").append(SharedUtil.getShellSafeString((keywordPhrase == null) ? NULL_POINTER : keywordPhrase, SHELL_CHARS_TO_ESCAPE, isPC));
		// If setDataClassification was never called, String.valueOf turns the null field into the
		// text "null"; the setter itself stores "*NULL*" for a null argument.
		buffer.append(" -data_class ").append(SharedUtil.getShellSafeString(String.valueOf(m_dataClassification), isPC));
		buffer.append(" -res_is_stl "+getOptionString(m_isResSS));
        appendShareGroupOption(buffer, isPC);
        // There is no unchanged state here: exactly one of -active or -inactive is always sent.
        buffer.append((active == true) ? " -active" : " -inactive");
        buffer.append(" -compress ").append(getOptionString(compression));
        buffer.append(" -follownfs ").append(getOptionString(followNFS));
        buffer.append(" -crossmp ").append(getOptionString(crossMountPoints));
        buffer.append(" -collect_tir_info ").append(getTIROption());
        buffer.append(" -rfile ").append(getOptionString(ifrfr));
        buffer.append(" -encrypt ").append(getOptionString(encryption));
		buffer.append(" -blkincr ").append(getOptionString(blockLevelIncr));

		buffer.append(" -ignore_client_direct ").append(getOptionString(ignoreClientDirect));
		
        // Each getter from here on returns an empty string when its field is null, so only options
        // that were set or changed appear, in this order.
        buffer.append(getEffectiveDateOption());
        buffer.append(getDisasterRecoveryOption());
		buffer.append(getBareMetalRestoreOption());
		buffer.append(getGranularRestoreOption());
		buffer.append(getEnableAcceleratorOption());
		buffer.append(getConcurrentDSOption());
		buffer.append(getFrozenImageOption());
        buffer.append(getCheckpointRestartOption());
		buffer.append(getRetainSnapshotsOption());


		buffer.append(getOffhostBackupOption());
		buffer.append(getUseAlternateClientOption());
		
		buffer.append(getUseBackupHostPoolOption());
		
		buffer.append(getUseDataMoverOption());
		buffer.append(getUseVirtualMachineOption());
		buffer.append(getUseHyperVoption());
		
		buffer.append(getSnapshotMethodOption(isPC));
		
		// On older servers the snapshot method arguments travel on the main line; getOtherArgs
		// also returns them regardless of version.
		if (!isNBUVersion652OrHigher()) {
			buffer.append(getSnapshotMethodArgsOption(isPC));
		}
		// Always sent; if the setter was never called, the value is the int default 0.
		buffer.append (" -ExchangeSource "+getExchangeDbBackupSource());


        buffer.append(" -tzo ");
        
        // The -tzo value comes from the AdjustTimeZone singleton and is always the last option on
        // the line.
        AdjustTimeZone tz = AdjustTimeZone.getInstance();
        buffer.append(tz.getOffset());
       
        return buffer.toString();                   
	}
    
    /**
     * Folds two flags into one value. If trueImageRecovery is false the result is "0" whatever
     * tirMoveDetection holds; true with move detection gives "2", and true without it gives "1".
     */
    private String getTIROption() {
        String option = "0";
        
        if (trueImageRecovery) {
            if (tirMoveDetection) {
                option = "2";
            } else {
                option = "1";
            }
        }
        
        return option;
    }
    
  

   
    /**
     * Old/new pattern: the value is stored only on a change. For example, old false and new true
     * stores TRUE and emits "-concurrent_data" with that value; old true and new true stores null
     * and emits nothing.
     */
    public void setConcurrentDSOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            concurrentDS = new Boolean(newValue);
        } else {
            concurrentDS = null;
        }
    }

	/**
	 * Unlike the paired form, this always stores the value, so the flag is always emitted.
	 */
	public void setConcurrentDSOption(boolean newValue) {
		concurrentDS = new Boolean(newValue);
	}

    private String getConcurrentDSOption() {
        String option = "";
        
        if (concurrentDS != null) {
            option = " -concurrent_data " + getOptionString(concurrentDS.booleanValue());
        }
        
        return option;
    }

  

    public void setDisasterRecoveryOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            disasterRecovery = new Boolean(newValue);
        }
        else {
            disasterRecovery = null;
        }
    }

    /**
     * Passing null here clears the option so that -disaster is omitted.
     */
    public void setDisasterRecoveryOption(Boolean disasterRecovery) {
        this.disasterRecovery = disasterRecovery;
    }
        
    private String getDisasterRecoveryOption() {
        String option = "";
        
        if (disasterRecovery != null) {
            option = " -disaster " + getOptionString(disasterRecovery.booleanValue());
        }
        
        return option;
    }

	// BMR Option
	public void setBareMetalRestoreOption(boolean oldValue, boolean newValue) {
	    if (oldValue != newValue) {
		    bareMetalRestore = new Boolean(newValue);
	    }
	    else {
		    bareMetalRestore = null;
	    }
	}

	public void setBareMetalRestoreOption(Boolean bareMetalRestore) {
		this.bareMetalRestore = bareMetalRestore;
	}

	private String getBareMetalRestoreOption() {
	    String option = "";
    
	    if (bareMetalRestore != null) {
		    option = " -collect_bmr_info " + getOptionString(bareMetalRestore.booleanValue());
	    }
    
	    return option;
	}


	// Granular Restore Technology
	public void setGranularRestoreOption(boolean granularRestore){
		this.granularRestore = granularRestore;
	}

	// Accelerator
	public void setEnableAcceleratorOption(boolean enableAccelerator){
		this.enableAccelerator = enableAccelerator;
	}
	
	/**
	 * Granular restore and accelerator are plain booleans, so these two flags are emitted on every
	 * build, even when false.
	 */
	private String getGranularRestoreOption(){
		String option = " -granular_restore_info " + getOptionString(granularRestore);
		return option;
	}	

	private String getEnableAcceleratorOption(){
		String option = " -fscp " +  getOptionString(enableAccelerator);
		return option;
	}

    public void setFrozenImageOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            frozenImage = new Boolean(newValue);
        }
        else {
            frozenImage = null;
        }
    }
    
    public void setFrozenImageOption(Boolean frozenImage) {
        this.frozenImage = frozenImage;
    }
        
    private String getFrozenImageOption() {
        String option = "";
        
        if (frozenImage != null) {
            option = " -fi " + getOptionString(frozenImage.booleanValue());
        }
        
        return option;
    }

    /**
     * Checkpoint on/off and its interval are tracked separately. The interval can be sent without
     * -chkpt and the reverse.
     */
    public void setCheckpointRestartOption(boolean oldValue, boolean newValue) {
        if (newValue != oldValue) {
            checkpointRestart = newValue ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            checkpointRestart = null;
        }
    }

    public void setCheckpointRestartIntervalOption(int oldValue, int newValue) {
        if (newValue != oldValue) {
            checkpointRestartInterval = new Integer(newValue);
        }
        else {
            checkpointRestartInterval = null;
        }
    }
    
    
    /**
     * Example: checkpointRestart is null and the interval changed from 15 to 30, so the result is
     * " -chkpt_intrvl 30" with no -chkpt flag.
     */
    private String getCheckpointRestartOption() {
        String option = "";
        
        if (checkpointRestart != null) {
            option = " -chkpt " + getOptionString(checkpointRestart.booleanValue());
        }
               
        if (checkpointRestartInterval != null) {
            option = option + " -chkpt_intrvl " + 
                getOptionString(checkpointRestartInterval.intValue());
        }
        
        return option;
    }
    
    /**
     * A null new date and an unchanged date both clear the option; equality is tested with
     * Date.equals.
     */
    public void setEffectiveDateOption(Date oldValue, Date newValue) {
        if ((newValue == null) || newValue.equals(oldValue)) {
            effectiveDate = null;
        }
        else {
            effectiveDate = newValue;
        }
    }        

    public void setEffectiveDateOption(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
        
    private String getEffectiveDateOption() {
        String option = "";
        
        if (effectiveDate != null) {
            // Converts milliseconds to whole seconds by integer division, which truncates. For
            // example, a getTime of 1,234,567,890,999 gives "1234567890".
            option = " -ut -ef " + String.valueOf(effectiveDate.getTime() / 1000);
        }
        
        return option;
    }

    // Copy count is not a policy attribute; ignored here.
    @Override
    public void setCopyCountOption(Integer copyCount){}

    @Override
    public void setCopyCountOption(int oldValue, int newValue) {}

    
    /**
     * Overload for int values; boolean values use a different overload.
     */
    private String getOptionString(int intValue) {
        return String.valueOf(intValue);
    } 
	
	//  Retain Snapshots Option
    public void setRetainSnapshotsOption(boolean oldValue, boolean newValue) {
        if (newValue != oldValue) {
            retainSnapshots = newValue ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            retainSnapshots = null;
        }
    }
     
    public void setRetainSnapshotsOption(Boolean retainSnapshots) {
        this.retainSnapshots = retainSnapshots;
    }    
    
    private String getRetainSnapshotsOption() {
        String retain = "";
        
        if (retainSnapshots != null) {
            retain = " -enable_pfi " + getOptionString(retainSnapshots.booleanValue());
        }
        
        return retain;
    }
    
    public void setOffhostBackupOption(boolean oldValue, boolean newValue) {
        // Differs from the plain change test: a true new value is always stored, even if
        // unchanged. A false value is stored only when it differs from the old one. So old false
        // and new false gives null, while old true and new true gives TRUE.
        if (newValue || (newValue != oldValue)) {
            offhostBackup = newValue ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            offhostBackup = null;
        }
    }
    
     
   
	public void setOffhostBackupOption(Boolean offhostBackup) {
		this.offhostBackup = offhostBackup;
	}

	private String getOffhostBackupOption() {
		String offhost = "";
        
		if (offhostBackup != null) {
			offhost = " -offhost_backup " + getOptionString(offhostBackup.booleanValue());
		}
        
		return offhost;
	}

    public void setUseAlternateClientOption(boolean oldValue, boolean newValue) {
        // Same rule as offhost backup: true is always sent, and false only when it was turned off.
        if (newValue || (newValue != oldValue)) {
            useAlternateClient = newValue ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            useAlternateClient = null;
        }
    }
    
    
	/**
     *Sets the useAlternateClient boolean
     * @param useAlternateClient
     */
	public void setUseAlternateClientOption(Boolean useAlternateClient) {
		this.useAlternateClient = useAlternateClient;
	}
	
	/**Sets whether a backup host pool is used
	* @param useBackupHostPool option value
	*/ 
	public void setUseBackupHostPoolOption(Boolean useBackupHostPool) {
		this.useBackupHostPool = useBackupHostPool;
	}
	/**
	 * null is mapped to "*NULL*", the marker this class also uses to clear snapshot settings.
	 */
	public void setDataClassification(String dataClass){
		if (dataClass == null){
			m_dataClassification = "*NULL*";
		}
		else{
			m_dataClassification = dataClass;
		}
	}
    
    public String getDataClassification()
    {
        return m_dataClassification;
    }
	
	public void setIsResSS(boolean m_res_is_ss){
		m_isResSS = m_res_is_ss;
	}
	
	public boolean IsResSS(){
		return m_isResSS;
	}
	

	public void setAlternateClientNameOption(String oldValue,
			String newValue) {
		// The name is kept only if non-null and different from the old one; otherwise null, which
		// omits -alt_client_name.
		if ((newValue != null) && !newValue.equals(oldValue)) {
			alternateClientName = newValue;
		} else {
			alternateClientName = null;
		}
	}
    /**
     *Sets the AlternateClientNameOption
     * @param alternateClientName
     */
    public void setAlternateClientNameOption(String alternateClientName) {
        this.alternateClientName = alternateClientName;
    }
    
    public void setBackupHostPoolOption(String backupHostPool) {
        this.backupHostPool = backupHostPool;
    }
    
    private String getUseAlternateClientOption() {
        String alternate = "";
        
        if (useAlternateClient != null) {
            alternate = " -use_alt_client " + getOptionString(useAlternateClient.booleanValue());
            // The name is emitted only inside this block, so it is dropped when useAlternateClient
            // is null, even if a name was set.
            if(alternateClientName != null) {
                alternate += " -alt_client_name "+SharedUtil.getShellSafeString(alternateClientName, m_commandForPC);
            }
        }
        
        return alternate;
    }
    
    private String getUseBackupHostPoolOption() {
        String backupHostPoolOption = "";
        
        if (useBackupHostPool != null) {
            backupHostPoolOption = " -use_backup_host_pool ".concat(getOptionString(useBackupHostPool.booleanValue()));
            // As with the alternate client, the pool name is sent only when the use-pool option
            // itself is set.
            if(backupHostPool != null) {
            	backupHostPoolOption = backupHostPoolOption.concat(" -backup_host_pool ")
										.concat(SharedUtil.getShellSafeString(backupHostPool, m_commandForPC)) ;
            }
        }
        
        return backupHostPoolOption;
    }

    public void setVMProxyServerOption(String oldVirtualMachineProxyServerName, String newVirtualMachineProxyServerName)
    {
        // Same rule as the alternate client name: a null or unchanged new name clears the stored
        // value.
        if((newVirtualMachineProxyServerName != null) && 
           !newVirtualMachineProxyServerName.equals(oldVirtualMachineProxyServerName)) 
        {
             m_vmProxyServerName = newVirtualMachineProxyServerName;
        }
        else
        {
             m_vmProxyServerName = null;
        }
    }
    
	/**
	 * Returns a one-element array whose single string holds the snapshot method arguments, if any,
	 * followed by the keyword. It escapes using the request's platform flag directly instead of
	 * m_commandForPC.
	 */
	public String[] getOtherArgs(ServerRequest serverRequest) {
		String[] args = new String[1];
		StringBuffer nonSanity = new StringBuffer();
		nonSanity.append(getSnapshotMethodArgsOption(serverRequest.getPC()));
		nonSanity.append(" -keyword ").append(SharedUtil.getShellSafeString((keywordPhrase == null) ? NULL_POINTER : keywordPhrase, SHELL_CHARS_TO_ESCAPE, serverRequest.getPC()));

		args[0] = nonSanity.toString();
		return args;

	}
    
    
	/**
	 * Sets the UseVirtualMachineOption option
	 * @param oldUseVirtualMachine
	 * @param newUseVirtualMachine
	 */
	public void setUseVirtualMachineOption(boolean oldUseVirtualMachine, boolean newUseVirtualMachine) {
		// Uses the "true always, false only on change" rule of the offhost and alternate client
		// setters.
		if (newUseVirtualMachine || (newUseVirtualMachine != oldUseVirtualMachine)) {
			m_useVirtualMachine = newUseVirtualMachine ? Boolean.TRUE : Boolean.FALSE;
		}
		else {
			m_useVirtualMachine = null;
		}
	}

	/**
	 * Sets the UseVirtualMachineOption option
	 * @param newUseVirtualMachine
	 */
	public void setUseVirtualMachineOption(Boolean newUseVirtualMachine) 
	{
		m_useVirtualMachine = newUseVirtualMachine;
	}

	
	/**
	 * Sets the VMPRoxyServerNameOption 
	 * @param vmProxyServerName
	 */
	public void setVMPRoxyServerNameOption(String vmProxyServerName){
		m_vmProxyServerName = vmProxyServerName;
	}
	
	/**
	* Sets the UseHyperVoption
	* 
	* @param useHyperV
	*/
	public void setuseHyperVMachine(boolean useHyperV){
		
	this.m_useHyperv = useHyperV;
	
	}

	/**
	* Sets the UseHyperVoption
	*
	* @param oldUseHyperMachine
	* @param newUseHyperMachine
	*/
	public void setuseHyperVMachine(boolean oldUseHyperMachine, boolean newUseHyperMachine){
		// Unlike the other pairs, an unchanged false leaves m_useHyperv as it was instead of
		// resetting it.
		if(newUseHyperMachine || (newUseHyperMachine != oldUseHyperMachine)){
			m_useHyperv = newUseHyperMachine;
		}
	}

	/**
	*  Gets if hyperV is selected
	*  
	*  @return
	*/
	public boolean isUseHyperV(){
		return m_useHyperv;
	}

	/**
	* Sets the hyperVMchineName
	*
	* @param oldHyperVName
	* @param newHyperVName
	*/
	public void setHyperVMachineName(String oldHyperVName, String newHyperVName){
		// newHyperVName must be non-null, because equals is called on it. An unchanged name stores
		// null, so -hyperv_server is omitted.
		if (!newHyperVName.equals(oldHyperVName)){
		    m_hyperVMachineName = newHyperVName;
		}
		else{
			m_hyperVMachineName = null;
		}
	}

	/**
	* Sets the hyperVMachineName
	*  
	* @param hyperVName
	*/
	public void setHyperVMachineName(String hyperVName) {
		m_hyperVMachineName = hyperVName;
	}

	/* Gets the hyperVName
	* 
	* @return
	*/
	public String getHyperVMachineName(){
		return m_hyperVMachineName;
	}

	/**
	 * Gets the UseVirtualMachineOption option
	 */
	private String getUseVirtualMachineOption()
	{
		StringBuffer cmd = new StringBuffer();
		if (m_useVirtualMachine != null)
		{
			cmd.append(" -use_virtual_machine ");
			cmd.append(getOptionString(m_useVirtualMachine.booleanValue()));
			// The proxy name is added only when the option is TRUE; setting it to FALSE sends just
			// the flag, even if a name is stored.
			if(m_useVirtualMachine && m_vmProxyServerName != null)
			{
				cmd.append(" -virt_mach_proxy_name ");
				cmd.append(SharedUtil.getShellSafeString(m_vmProxyServerName, m_commandForPC));
			}
		}
		return cmd.toString();
	}

	/**
		* Gets the selected UseHyperVOption
		*
		* @return
		*/
	private String getUseHyperVoption(){
		StringBuffer cmd = new StringBuffer();
		// Hyper-V is emitted with the same -use_virtual_machine flag as the VM option, using the
		// fixed value from m_hyperVOptionValue. It is driven by the plain boolean, so it appears
		// whenever Hyper-V is selected.
		if(isUseHyperV()){
			cmd.append(" -use_virtual_machine ");
			cmd.append(m_hyperVOptionValue);
						
			// Both null and empty names are skipped, so an empty server name never yields a bare
			// -hyperv_server.
			if((getHyperVMachineName()!=null && !getHyperVMachineName().equals("") )){
				cmd.append(" -hyperv_server ");
				cmd.append(SharedUtil.getShellSafeString(getHyperVMachineName(), m_commandForPC));
			}
		}
		return cmd.toString();
	}

    public void setUseDataMoverOption(boolean oldValue, boolean newValue) {
        if (newValue || (newValue != oldValue)) {
            useDataMover = newValue ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            useDataMover = null;
        }
    }

    public void setUseDataMoverOption(Boolean useDataMover) {
        this.useDataMover = useDataMover;
    }

    public void setDataMoverTypeOption(int oldValue, int newValue) {
        // A negative new type is treated as "no type" and clears the option, as an unchanged value
        // does.
        if ((newValue >= 0) && (newValue != oldValue)) {
            dataMoverType = new Integer(newValue);
        }
        else {
            dataMoverType = null;
        }
    }

    public void setDataMoverTypeOption(Integer dataMoverType) {
        this.dataMoverType = dataMoverType;
    }

    private String getUseDataMoverOption() {
        String dataMover = "";
        
        // -data_mover_type is only ever sent together with -use_data_mover.
        if (useDataMover != null) {
            dataMover = " -use_data_mover " + getOptionString(useDataMover.booleanValue());
            if (dataMoverType != null) {
                dataMover += " -data_mover_type " + getOptionString(dataMoverType.intValue());
            }
        }
        
        return dataMover;
    }
    
	public void setSnapshotMethodOption(String oldSnapshotMethod, String newSnapshotMethod){
		// Three outcomes: a new method is sent as is; a method cleared from a non-null old value
		// becomes "*NULL*"; and null to null leaves the option out.
		snapshotMethod = null; // reset any from before

		if (newSnapshotMethod != null){
			snapshotMethod = newSnapshotMethod;
		}
		else if (oldSnapshotMethod != null) {
			// value was cleared.  Switch to "*NULL*"
			snapshotMethod = "*NULL*";
		}
	}

	public void setSnapshotMethodOption(String snapshotMethod){
		this.snapshotMethod = snapshotMethod;
	}

	private String getSnapshotMethodOption(boolean isPC){
		String snapshot = "";
        
		if (snapshotMethod != null) { 
			snapshot = " -snapshot_method " + SharedUtil.getShellSafeString(snapshotMethod, isPC) ;
		}
        
		return snapshot;
	}

	public void setSnapshotMethodArgsOption(Properties oldSnapshotMethodArgs, Properties newSnapshotMethodArgs){
		// Stores the new arguments only when the shared helper reports a difference; otherwise
		// null omits -snapshot_method_args.
		if (BackupPoliciesUtil.areSnapshotMethodArgsDifferent(newSnapshotMethodArgs, oldSnapshotMethodArgs)){
			snapshotMethodArgs = newSnapshotMethodArgs;
		}
		else{
			snapshotMethodArgs = null;
		}
	}

	public void setSnapshotMethodArgsOption(Properties snapshotMethodArgs){
		this.snapshotMethodArgs = snapshotMethodArgs;
	}

	private String getSnapshotMethodArgsOption(boolean isPC){
		String argString = "";

		if (snapshotMethodArgs != null){
			StringBuffer args = new StringBuffer();

			// An empty but non-null Properties sends "*NULL*", which clears the arguments rather
			// than leaving them unchanged.
			if (snapshotMethodArgs.size() == 0){ // when  empty
				args.append("*NULL*");
			}
			else{ // not empty.  Build and append to the command.
				// Entries are joined as key=value separated by commas, in the Properties
				// enumeration order, which is not insertion order. For example, {a=1, b=, c=3}
				// yields "a=1,c=3" (order may vary), because empty values are skipped.
				Enumeration keys = snapshotMethodArgs.keys();
				boolean firstArg = true;
				while (keys.hasMoreElements()){
					String key = (String)keys.nextElement();
					String value = snapshotMethodArgs.getProperty(key);
					// only want non-empty values.
					if ((value != null) && (value.length() > 0)){
						if (firstArg){
							firstArg = false;
						}
						else{ // separate them with commas
							args.append(",");
						}
						args.append(key);
						args.append("=");
						args.append(value);
					}
				} /* end while() */
			} /* end else() ...not empty */
			argString = SharedUtil.getShellSafeString(args.toString(), isPC);
		} /* end if(args passed in) */

		// The flag is prefixed only when there is text, so a null argument set adds nothing to the
		// command.
		if (!argString.equals("")){
			argString = " -snapshot_method_args "  + argString;
		}
		return argString;
	} /* end getSnapshotMethodArgsOption() */
	
	/**
	 * Synchronized with the setter, but the public field can still be written directly without the
	 * lock.
	 */
	public synchronized boolean isNBUVersion652OrHigher() {
		return isNBUVersion652OrHigher;
	}
	
	/**
	 * Method setNBUVersion652OrHigher.
	 * @param isNBUVersion65 The isNBUVersion65 to set
	 */
	public synchronized void setNBUVersion652OrHigher(
		boolean isNBUVersion65) {
		this.isNBUVersion652OrHigher = isNBUVersion65;
	}
	/**
	 * Used as the -ExchangeSource value on every build.
	 */
	public int getExchangeDbBackupSource(){
		return this.exchangeDbBackupSource;
	}
	public void setExchangeDbBackupSource(int exchangeDbBackupSource){
		this.exchangeDbBackupSource = exchangeDbBackupSource;
	}
		




}

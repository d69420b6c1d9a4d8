/*
 * Builds the command line that modifies a policy's attributes, starting from COMMAND and the class
 * name and adding one option per attribute. The two-argument setters compare an old and a new
 * value and mostly store the new one only when it changed, leaving null otherwise. Each private
 * get...Option method turns a null field into an empty string, so only changed attributes reach
 * the command line. buildactivateDeactivateBuilder joins the options that are always present with
 * these optional fragments and ends with the time-zone offset. getOtherArgs returns the snapshot
 * method arguments and the keyword as a separate string.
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

public class ChangeClassAttributesCommand extends ChangeClassOrScheduleCommand {
    /**
     * Command name passed to the superclass constructor; buildactivateDeactivateBuilder starts the
     * line from it through getFullyQualifiedCommand.
     */
    public static final String COMMAND = "bpplinfo";

    /**
     * Extra characters escaped only in the keyword phrase, in both buildactivateDeactivateBuilder
     * and getOtherArgs.
     */
    private static final String SHELL_CHARS_TO_ESCAPE = "$`";

    public int classType;
    public int priority;
    public int maxJobsPerClass;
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
     * For the Boolean, Integer, Date and String option fields from here on, null means the option
     * is left off the command line, and a value means it is written.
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
    private String m_vmProxyServerName;
    private Integer dataMoverType;
    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private String m_dataClassification;
    private boolean m_isResSS;
    private boolean m_useHyperv;
    private int exchangeDbBackupSource;
    private String m_hyperVMachineName;
    
    //Value passed with -use_virtual_machine for HyperV
    private String m_hyperVOptionValue = " 2";
    
    public boolean isNBUVersion652OrHigher;
    public boolean ignoreClientDirect;

    /**
     * Appended directly after the class name, so it is the first option after the command and
     * policy name.
     */
    protected String commandSpecificString = " -modify";

    public ChangeClassAttributesCommand() {
        super(COMMAND);
    }

    /**
     * Writes the options that are always present first, then the optional fragments, which add
     * nothing while their field is null, and ends with -tzo. Residence, pool and share-group lists
     * write entries after the first only when copyCount is above 1, and this class's copy-count
     * setters never set it.
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        final boolean isPC = serverRequest.getPC();
        StringBuffer sb = new StringBuffer();
        sb.append(getFullyQualifiedCommand(serverRequest));
        sb.append(" " + className + commandSpecificString);
        sb.append(" -clienttype ");
        // classType is an array index; a value outside classTypeOptionStrings throws
        // ArrayIndexOutOfBoundsException.
        sb.append(ClassTypeStrings.classTypeOptionStrings[classType]);
        appendStorageUnitOption(sb, isPC);
        appendVolumePoolOption(sb, isPC);
        sb.append(" -priority ");
        sb.append(getOptionString(priority));
        // -generation is written only when isNBUVersion652OrHigher is true.
        if (isNBUVersion652OrHigher()) {
            sb.append(" -generation ");
            sb.append(getGeneration());
        }
        sb.append(" -classjobs ");
        sb.append(getOptionString(maxJobsPerClass));
        sb.append(" -keyword ");
        // A null keyword is replaced by the inherited NULL_POINTER constant before escaping.
        sb.append(SharedUtil.getShellSafeString(keywordPhrase == null ? NULL_POINTER : keywordPhrase,
                SHELL_CHARS_TO_ESCAPE, isPC));
        sb.append(" -data_class ");
        // If setDataClassification was never called, String.valueOf gives the text "null"; after
        // setDataClassification(null) the field holds "*NULL*" instead.
        sb.append(SharedUtil.getShellSafeString(String.valueOf(m_dataClassification), isPC));
        sb.append(" -res_is_stl ");
        sb.append(getOptionString(m_isResSS));
        appendShareGroupOption(sb, isPC);
        // The active state is a bare flag with no 1/0 value, unlike the options around it.
        sb.append(active ? " -active" : " -inactive");
        sb.append(" -compress ");
        sb.append(getOptionString(compression));
        sb.append(" -follownfs ");
        sb.append(getOptionString(followNFS));
        sb.append(" -crossmp ");
        sb.append(getOptionString(crossMountPoints));
        sb.append(" -collect_tir_info ");
        sb.append(getTIROption());
        sb.append(" -rfile ");
        sb.append(getOptionString(ifrfr));
        sb.append(" -encrypt ");
        sb.append(getOptionString(encryption));
        sb.append(" -blkincr ");
        sb.append(getOptionString(blockLevelIncr));
        sb.append(" -ignore_client_direct ");
        sb.append(getOptionString(ignoreClientDirect));
        // From here each fragment is empty while its field is null, except granular restore and
        // accelerator, which are always written.
        sb.append(getEffectiveDateOption());
        sb.append(getDisasterRecoveryOption());
        sb.append(getBareMetalRestoreOption());            
        sb.append(getGranularRestoreOption());
        sb.append(getEnableAcceleratorOption());
        sb.append(getConcurrentDSOption());
        sb.append(getFrozenImageOption());
        sb.append(getCheckpointRestartOption());
        sb.append(getRetainSnapshotsOption());
        sb.append(getOffhostBackupOption());
        sb.append(getUseAlternateClientOption(isPC));
        sb.append(getUseDataMoverOption());
        sb.append(getUseVirtualMachineOption(isPC));
        // This fragment does not depend on m_useVirtualMachine; when HyperV is set it adds its own
        // -use_virtual_machine with the fixed value in m_hyperVOptionValue.
        sb.append(getUseHyperVoption(isPC));
        sb.append(getSnapshotMethodOption(isPC));
        // For isNBUVersion652OrHigher the snapshot arguments are left out here and reach the
        // server only through getOtherArgs.
        if (!isNBUVersion652OrHigher()) {
            sb.append(getSnapshotMethodArgsOption(isPC));
        }
        // The Exchange source is written as its raw int even when never set, in which case it is
        // 0.
        sb.append(" -ExchangeSource ");
        sb.append(getExchangeDbBackupSource());
         //adjust timezone offset
        sb.append(" -tzo ");
        AdjustTimeZone atz = AdjustTimeZone.getInstance();
        sb.append(atz.getOffset());        
        return sb.toString();
    }


    /**
     * 0 = no TIR, 1 = TIR, 2 = TIR with move detection
     */
    private String getTIROption() {
        // Move detection counts only when TIR is on: trueImageRecovery true with tirMoveDetection
        // false gives "1", and trueImageRecovery false gives "0" whatever tirMoveDetection is.
        String tirOption = "0";
        if (trueImageRecovery) {
            if (tirMoveDetection) {
                tirOption = "2";
            } else {
                tirOption = "1";
            }
        }
        return(tirOption);
    }


//================== getConcurrentDSOption ===================

    /**
     * set the concurrent data stream attribute
     */
    public void setConcurrentDSOption(boolean oldValue, boolean newValue) {
        // An unchanged value clears the field so the option is omitted; old false and new true
        // stores TRUE, which getConcurrentDSOption writes as " -concurrent_data 1".
        if (oldValue != newValue) {
            concurrentDS = new Boolean(newValue);
        }
        else {
            concurrentDS = null;
        }
    }

    /**
     * set the concurrent data stream attribute
     */
    public void setConcurrentDSOption(boolean newValue) {
        // Always sets a value, so after this call the option is written; this overload cannot
        // clear it.
        concurrentDS = new Boolean(newValue);
    }

    private String getConcurrentDSOption() {
        String concurrentDSOption = "";
        if (concurrentDS != null) {
            if (concurrentDS.booleanValue() == true) {
                concurrentDSOption = " -concurrent_data 1";
            }
            else {
                concurrentDSOption = " -concurrent_data 0";
            }
        }

        return(concurrentDSOption);
    }


//=========== setDisasterRecoveryOption ============
    /**
     * set the disaster recovery attribute
     */
    public void setDisasterRecoveryOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            disasterRecovery = new Boolean(newValue);
        }
        else {
            disasterRecovery = null;
        }
    }

    /**
     * set the disaster recovery attribute
     */
    public void setDisasterRecoveryOption(Boolean disasterRecovery) {
        // Passing null clears the attribute, so -disaster is left out.
        this.disasterRecovery = disasterRecovery;
    }

    private String getDisasterRecoveryOption() {
        String disasterRecoveryOption = "";
        // old true and new false stores FALSE, which is written as " -disaster 0" rather than
        // being omitted.
        if (disasterRecovery != null) {
            if (disasterRecovery.booleanValue() == true) {
                disasterRecoveryOption = " -disaster 1";
            }
            else {
                disasterRecoveryOption = " -disaster 0";
            }
        }

        return(disasterRecoveryOption);
    }
//end getDisasterRecoveryOption()
    
//=========== setBareMetalRestoreOption ============
    /**
     * set the Bare Metal Restore attribute
     */
    public void setBareMetalRestoreOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            bareMetalRestore = new Boolean(newValue);
        }
        else {
            bareMetalRestore = null;
        }
    }

    /**
     * set the Bare Metal Restore attribute
     */
    public void setBareMetalRestoreOption(Boolean bareMetalRestore) {
        // A null argument omits -collect_bmr_info.
        this.bareMetalRestore = bareMetalRestore;
    }
    
    
    private String getBareMetalRestoreOption() {
        String bareMetalRestoreOption = "";
        if (bareMetalRestore != null) {
            if (bareMetalRestore.booleanValue() == true) {
            	bareMetalRestoreOption = " -collect_bmr_info 1";
            }
            else {
            	bareMetalRestoreOption = " -collect_bmr_info 0";
            }
        }

        return(bareMetalRestoreOption);
    }
//end getBareMetalRestoreOption()        

    
    /**
     * set the Granular Restore attribute
     */
    public void setGranularRestoreOption(boolean granularRestore) {
        this.granularRestore = granularRestore;
    }


    /**
     * set the Enable Accelerator attribute
     */
    public void setEnableAcceleratorOption(boolean enableAccelerator) {
        this.enableAccelerator = enableAccelerator;
    }

    /**
     * get the granular restore option, always specified
     */
    private String getGranularRestoreOption() {
        // Written on every command, so granularRestore must hold the intended value even when it
        // did not change.
        String granularRestoreOption = " -granular_restore_info " + getOptionString(granularRestore);
        return granularRestoreOption;
    }

    /**
     * get the accelerator option, always specified
     */
    private String getEnableAcceleratorOption() {
        // Written on every command as -fscp with 1 or 0.
        String enableAcceleratorOption = " -fscp " + getOptionString(enableAccelerator);
        return enableAcceleratorOption;
    }

//================== getFrozenImageOption ===================

    /**
     * set the frozen image attribute
     */
    public void setFrozenImageOption(boolean oldValue, boolean newValue) {
        if (oldValue != newValue) {
            frozenImage = new Boolean(newValue);
        }
        else {
            frozenImage = null;
        }
    }

    /**
     * set the frozen image attribute
     */
    public void setFrozenImageOption(Boolean frozenImage) {
        this.frozenImage = frozenImage;
    }

    private String getFrozenImageOption() {
        String frozenImageOption = "";
        if (frozenImage != null) {
            // Written as -fi with 1 or 0 only when frozenImage was set.
            frozenImageOption = " -fi " + getOptionString(frozenImage.booleanValue());
        }

        return(frozenImageOption);
    }


//================== getCheckpointRestartOption ===================

    /**
     * set the checkpoint restart attribute
     */
    public void setCheckpointRestartOption(boolean oldValue, boolean newValue) {
        // Stored as the shared Boolean constants; unchanged values clear the field.
        if (newValue != oldValue) {
            checkpointRestart = (newValue) ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            checkpointRestart = null;
        }
    }


    /**
     * set the checkpoint restart interval attribute
     */
    public void setCheckpointRestartIntervalOption(int oldValue, int newValue) {
        // Handled on its own, independent of checkpointRestart: the interval can change while the
        // restart flag stays null.
        if (newValue != oldValue) {
            checkpointRestartInterval = new Integer(newValue);
        }
        else {
            checkpointRestartInterval = null;
        }
    }

    /**
     * Either part can appear alone; restart unchanged and an interval changing from 30 to 60 gives
     * " -chkpt_intrvl 60".
     */
    private String getCheckpointRestartOption() {
        String cpRestartOption = "";

        if (checkpointRestart != null) {
            cpRestartOption = " -chkpt " + getOptionString(checkpointRestart.booleanValue());
        }

        if (checkpointRestartInterval != null) {
            cpRestartOption = cpRestartOption + " -chkpt_intrvl " + getOptionString(checkpointRestartInterval.intValue());
        }

        return(cpRestartOption);
    }

//================== getEffectiveDateOption ===================

    /**
     * set the effective date attribute
     */
    public void setEffectiveDateOption(Date oldValue, Date newValue) {
        // A null new date clears the option; a new date with a null old date is stored, because
        // equals(null) is false.
        if ((newValue != null) && (!newValue.equals(oldValue))) {
            effectiveDate = newValue;
        }
        else {
            effectiveDate = null;
        }
    }


    /**
     * set the effective date attribute
     */
    public void setEffectiveDateOption(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }


    private String getEffectiveDateOption() {
        String effectiveDateOption = "";

        if (effectiveDate != null) {
            // The date goes out as whole seconds since the epoch after -ut; the integer division
            // drops milliseconds, so getTime() of 1999 gives "1".
            effectiveDateOption = " -ut -ef " + String.valueOf(effectiveDate.getTime() / 1000);
        }

        return(effectiveDateOption);
    }

    /**
     * copy count is ignored by this command
     */
    @Override
    public void setCopyCountOption(Integer _copyCount) {}

    /**
     * copy count is ignored by this command
     */
    @Override
    public void setCopyCountOption(int oldValue, int newValue) {}


    /**
     * int counterpart of the inherited boolean getOptionString; the value is written in decimal
     * with no range check.
     */
    private String getOptionString(int intValue) {
        return(String.valueOf(intValue));
    }


    /**
     * set the retain snapshots attribute
     */
    public void setRetainSnapshotsOption(boolean oldValue, boolean newValue) {
        if (newValue != oldValue) {
            retainSnapshots = (newValue) ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            retainSnapshots = null;
        }
    }

    /**
     * set the retain snapshots attribute
     */
    public void setRetainSnapshotsOption(Boolean retainSnapshots) {
        this.retainSnapshots = retainSnapshots;
    }


    private String getRetainSnapshotsOption() {
        String retain = "";

        if (retainSnapshots != null) {
            // Retained snapshots are written as -enable_pfi with 1 or 0.
            retain = " -enable_pfi " + getOptionString(retainSnapshots.booleanValue());
        }

        return(retain);
    }

//================== getOffhostBackupOption ===================

    /**
     * set the off host backup attribute
     */
    public void setOffhostBackupOption(boolean oldValue, boolean newValue) {
        // Unlike the change-only setters, a true new value is stored even when unchanged: old true
        // and new true stores TRUE, old true and new false stores FALSE, and only old false and
        // new false clears it.
        if ((newValue != false) || (newValue != oldValue)) {
            offhostBackup = (newValue) ? Boolean.TRUE : Boolean.FALSE;
        }
        else {
            offhostBackup = null;
        }
    }

    /**
     * set the off host backup attribute
     */
    public void setOffhostBackupOption(Boolean offhostBackup) {
        this.offhostBackup = offhostBackup;
    }

    private String getOffhostBackupOption() {
        String offhost = "";

        if (offhostBackup != null) {
            offhost = " -offhost_backup " + getOptionString(offhostBackup.booleanValue());
        }

        return(offhost);
    }


    public void setDataClassification(String dataClass) {
		// A null classification is stored as the "*NULL*" marker, so -data_class always carries a
		// value once this is called.
		if (dataClass == null)
			m_dataClassification = "*NULL*";
		else
			m_dataClassification = dataClass;
	}


	public String getDataClassification(){
		return m_dataClassification;
	}
    
    /**
     *	set whether the residence is a storage lifecycle policy
     */
    public void setIsResSS(boolean resSS) {
        // Written on every command as -res_is_stl 1 or 0.
        m_isResSS = resSS;
    }

    public boolean IsResSS() {
    	return m_isResSS;
    }

    
    
//================== getUseAlternateClientOption ===================

     /**
     * set the Alternate Client option
     */
    public void  setUseAlternateClientOption(boolean  oldValue, boolean  newValue) {
      // Same rule as setOffhostBackupOption: only old false and new false clears the option.
      if ((newValue != false) || (newValue != oldValue)) {
            useAlternateClient = ((newValue) ? (Boolean.TRUE) : (Boolean.FALSE));
      }
      else {
            useAlternateClient = null;
      }
    }

     /**
     * set the Alternate Client option
     */
    public void setUseAlternateClientOption(Boolean useAlternateClient) {
      this.useAlternateClient = useAlternateClient;
    }

    public void setAlternateClientNameOption(String oldValue,
    String newValue) {
      // The name is kept only when it is non-null and differs from the old one; otherwise it is
      // cleared.
      if ((newValue != null) && (!newValue.equals(oldValue))) {
            alternateClientName = newValue;
      }
      else {
            alternateClientName = null;
      }
    }

    /**
     * set the Alternate Client option
     */
    public void setAlternateClientNameOption(String alternateClientName) {
      this.alternateClientName = alternateClientName;
    }

    /**
     * The client name is written only inside the -use_alt_client fragment, so a name set while
     * useAlternateClient is null is dropped.
     */
    private String getUseAlternateClientOption(boolean isPC) {
        String alternate = "";
        if (useAlternateClient != null) {
            alternate = " -use_alt_client " + getOptionString(useAlternateClient.booleanValue());
          if(alternateClientName != null ){
             alternate += " -alt_client_name " + SharedUtil.getShellSafeString(alternateClientName, isPC);
          }
        }
        return(alternate);
    }
    
    
    public void setVMProxyServerOption(String oldValue,
    String newValue){
      // Same change rule as the alternate client name: a null or unchanged new name clears the
      // field.
      if ((newValue != null) && (!newValue.equals(oldValue))) {
            m_vmProxyServerName = newValue;
      }
      else {
          m_vmProxyServerName = null;
      }
    }
    /**
     * Returns a single-element array with the snapshot method arguments fragment, which may be
     * empty, followed by the keyword, whatever the version flag says. The keyword is also in the
     * main command line.
     */
    public String[]   getOtherArgs(ServerRequest    serverRequest) {
    	final String[]         args = new String[1];
    	StringBuffer       nonSanity = new StringBuffer();    	
    	final boolean          isPC = serverRequest.getPC();
    	nonSanity.append(getSnapshotMethodArgsOption(isPC));
       	nonSanity.append(" -keyword ");
        nonSanity.append(SharedUtil.getShellSafeString(keywordPhrase == null ?
                                       NULL_POINTER : keywordPhrase,
                                       SHELL_CHARS_TO_ESCAPE, isPC));

    	args[0] = nonSanity.toString();
    	return(args);
    }
    
//    ================ getUseVirtualMachineOption ===================

    /**
    * set the Use virtual machine option
    */
   public void  setUseVirtualMachineOption(boolean  oldValue, boolean  newValue) {
       // Same rule as setOffhostBackupOption: a true new value is always stored, and only old
       // false and new false clears it.
       if ((newValue != false) || (newValue != oldValue)) {
           m_useVirtualMachine = ((newValue) ? (Boolean.TRUE) : (Boolean.FALSE));
       }
       else {
           m_useVirtualMachine = null;
       }
   }
   
   
   /**
   * set the Use virtual machine option
   */
  public void setUseVirtualMachineOption(Boolean useVirtualMachine) {
      m_useVirtualMachine  = useVirtualMachine;
  }
  
  /**
   * set the virtual machine proxy server name option
   */
 public void setVMPRoxyServerNameOption(String vmProxyServerName) {
     m_vmProxyServerName = vmProxyServerName;
 }
 
 /**
  * set useHyperV
  */
 public void setuseHyperVMachine(boolean useHyperV) {
     m_useHyperv = useHyperV;
 }
 
 
 /**
  * set useHyperV
  */
 public void setuseHyperVMachine(boolean oldValue, boolean newValue) {
     // Unlike the other two-argument setters, when both values are false nothing is assigned, so
     // m_useHyperv keeps its earlier value.
     if ((newValue != false)|| newValue != oldValue) {
         m_useHyperv = newValue;
     }
     
 }
 
 public boolean isUseHyperV(){
     return m_useHyperv;
 }

 
 /**
  *  set the Hyperv MachineName option
  */
 public void setHyperVMachineName(String oldValue,
 String newValue) {
     // newValue must not be null, because equals is called on it; an unchanged name clears the
     // field.
     if(! newValue.equals(oldValue)) {
         m_hyperVMachineName = newValue;
     }else {
        m_hyperVMachineName = null;
     }
 }
 
 /**
  * set Hyperv MachineName
  */
public void setHyperVMachineName(String hyperVName){
    m_hyperVMachineName = hyperVName;
}

public String getHyperVMachineName(){
    return m_hyperVMachineName;
    
}
 /**
  * The proxy name is added only when m_useVirtualMachine is TRUE; the unboxing in that test runs
  * only after the null check above.
  */
 private String getUseVirtualMachineOption(boolean isPC) {
	   StringBuffer cmd = new StringBuffer();
       if (m_useVirtualMachine != null) {
    	   cmd.append(" -use_virtual_machine "); 
    	   cmd.append(getOptionString(m_useVirtualMachine.booleanValue()));
        if(m_useVirtualMachine && m_vmProxyServerName != null ){
           cmd.append(" -virt_mach_proxy_name ");
           cmd.append(SharedUtil.getShellSafeString(m_vmProxyServerName, isPC));
        }
       }
       return cmd.toString();
   }
 
 
 /**
  * getHyperVoption 
  */
 
 private String getUseHyperVoption(boolean isPC) {
     StringBuffer cmd = new StringBuffer();
     
     // m_hyperVOptionValue begins with a space, so the text becomes " -use_virtual_machine  2"; an
     // empty or null machine name leaves out -hyperv_server.
     if (isUseHyperV()) {
         cmd.append(" -use_virtual_machine "); 
         cmd.append(m_hyperVOptionValue);
         if((getHyperVMachineName() != null) && (!getHyperVMachineName().equals(""))) {
             cmd.append(" -hyperv_server ");
             cmd.append(SharedUtil.getShellSafeString(getHyperVMachineName(), isPC));
         }
     }
     
     return cmd.toString();
 }
 
//================== getUseDataMoverOption ===================

 /**
 * set the Use Data Mover option
 */
public void  setUseDataMoverOption(boolean  oldValue, boolean  newValue) {
  // Same rule as setOffhostBackupOption: only old false and new false clears the option.
  if ((newValue != false) || (newValue != oldValue)) {
        useDataMover = ((newValue) ? (Boolean.TRUE) : (Boolean.FALSE));
  }
  else {
        useDataMover = null;
  }
}

 /**
 * set the Use Data Mover option
 */
public void setUseDataMoverOption(Boolean useDataMover) {
  this.useDataMover = useDataMover;
}

/**
* set the data mover type option
*/
public void setDataMoverTypeOption(int oldValue, int newValue) {
    // A negative new type clears the option, as an unchanged one does; for example, old 2 and new
    // -1 stores null.
    if  ((newValue >= 0) && (newValue != oldValue)) {
        dataMoverType = new Integer(newValue);
    }
    else {
  	    dataMoverType = null;
    }
}


/**
* set the data mover type option
*/
public void setDataMoverTypeOption(Integer dataMoverType) {
    this.dataMoverType = dataMoverType;
}

/**
 * -data_mover_type is written only inside the -use_data_mover fragment, so a type without the flag
 * is dropped.
 */
private String getUseDataMoverOption() {
    String dataMover = "";
    if (useDataMover != null) {
        dataMover = " -use_data_mover " + getOptionString(useDataMover.booleanValue());
      if(dataMoverType != null ){
         dataMover += " -data_mover_type " + getOptionString(dataMoverType.intValue());
      }
    }
    return(dataMover);
}


/**
* set the Snapshot Method option
*/
public void setSnapshotMethodOption(String oldValue,
                      String newValue) {
  // A non-null new method is stored even when it equals the old one. A null new method with a
  // non-null old one stores "*NULL*", and when both are null the option is omitted.
  snapshotMethod = null;
  if (newValue != null) {
        snapshotMethod = newValue;
  }
  else if (oldValue != null) {
        snapshotMethod = "*NULL*";
  }
  
}

/**
* set the Snapshot Method option
*/
public void setSnapshotMethodOption(String method) {
  this.snapshotMethod = method;
}

private String getSnapshotMethodOption(boolean isPC) {
    String snapshot = "";
    if (snapshotMethod != null) {
        snapshot = " -snapshot_method " + SharedUtil.getShellSafeString(snapshotMethod, isPC);
    }
    return(snapshot);
}

/**
* set the Snapshot Method arguments option if they changed
*/
public void setSnapshotMethodArgsOption(Properties oldValues,
                          Properties newValues) {
    // Keeps the new arguments only when BackupPoliciesUtil reports them different from the old
    // ones; otherwise the option is omitted.
    if (BackupPoliciesUtil.areSnapshotMethodArgsDifferent(newValues, oldValues)) {
    	snapshotMethodArgs = newValues;
    }
    else {
        snapshotMethodArgs = null;
    }
}

/**
* set the Snapshot Method arguments option
*/
public void setSnapshotMethodArgsOption(Properties methodArgs) {
	snapshotMethodArgs = methodArgs;
}

/**
 * Emits "*NULL*" for an empty Properties, else comma-separated key=value pairs in the Properties
 * key enumeration order, skipping empty values; {a=1, b=""} gives "a=1", and if every value is
 * empty the string stays empty and the option is omitted.
 */
private String getSnapshotMethodArgsOption(boolean isPC) {
    String argString = "";
    
    if (snapshotMethodArgs != null) {
        StringBuffer args = new StringBuffer();
        
        if (snapshotMethodArgs.size() == 0) {
        	args.append("*NULL*");
        }
        else {
            Enumeration     keys = snapshotMethodArgs.keys();
            boolean         firstArg = true;
            
            // comma separated key=value pairs, empty values skipped
            while (keys.hasMoreElements()) {
            	String key = (String)keys.nextElement();
            	String value = snapshotMethodArgs.getProperty(key);
            	if(value == null || value.length() == 0){
					continue;
				}
            	if (firstArg) {
            		firstArg = false;
            	}else {
					args.append(",");
					
				}
            	args.append(key);
            	args.append("=");
            	args.append(value);
            }
        }
        
        argString = args.toString();        
    }
    
    if (!argString.equals("")) {
    	argString = " -snapshot_method_args " + SharedUtil.getShellSafeString(argString, isPC);
    }
    
    return(argString);
}

/**
 * This flag decides whether -generation is written and whether the snapshot arguments go into the
 * main command line.
 */
public synchronized boolean isNBUVersion652OrHigher() {
    return this.isNBUVersion652OrHigher;
}

public synchronized void setNBUVersion652OrHigher(boolean isNBUVersion652OrHigher) {
    this.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
}

public int getExchangeDbBackupSource() {
	return exchangeDbBackupSource;
}

/**
 * Stored unchecked and written as -ExchangeSource in buildactivateDeactivateBuilder.
 */
public void setExchangeDbBackupSource(int backupSource) {
	this.exchangeDbBackupSource = backupSource;
}

}

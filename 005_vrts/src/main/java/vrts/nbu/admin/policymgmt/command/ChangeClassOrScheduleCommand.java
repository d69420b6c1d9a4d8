package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.utilities.SharedUtil;

/**
 * Shared base for class and schedule change commands. Holds per-copy lists for residence, pool,
 * share group and fail-on-error.
 */
public abstract class ChangeClassOrScheduleCommand extends ClassCommand {

    protected Integer  copyCount;
    public String[]    storageUnits;
    public String[]    volumePools;
    public String[]    shareGroups;
    public boolean[]   failOnError;
    

    public ChangeClassOrScheduleCommand(String command) {
        super(command);
    }
    
    /**
     * A null copy count counts as 0, so list options then carry only their first entry.
     */
    public int getCopyCountIntValue() {
        if (copyCount == null) {
            return 0;
        }
        
    	return copyCount.intValue();
	}

     /**
     *   number of copies: null means the option is not set.
     */
    public void setCopyCountOption(Integer copyCount) {
        this.copyCount = copyCount;
    }

     /**
     *   number of copies: the option is only set when either value is above 1
     */
    public void setCopyCountOption(int oldValue, int newValue) {
       // Old 2, new 1 stores 1. appendCopyCountOption then emits it, since it emits any value
       // above 0.
       if ((newValue > 1) || (oldValue > 1)) {
            copyCount = new Integer(newValue);
       }
       else
            copyCount = null;
    }

   /**
    * Append number of copies option, only when a copy count above 0 is set.
    */ 
    void appendCopyCountOption(StringBuffer buffer) {
       if (copyCount != null && copyCount.intValue() > 0)
           buffer.append(" -number_copies " + copyCount.toString());
    }

    /**
     * Append storage unit(s) option, makes sure it's always specified.
     */
    void appendStorageUnitOption(final StringBuffer buffer, final boolean isPC) {
    	buffer.append(" -residence ");
    	appendStringListOption(buffer, getStorageUnits(), isPC);
	}


    private void appendStringListOption(final StringBuffer buffer,
										final String[] list,
										final boolean isPC) {
    	// The first entry is always written. For copy count 3 and list {"a", null}, this gives
    	// a,*NULL*,*NULL*, with each entry shell-escaped separately.
    	buffer.append(SharedUtil.getShellSafeString(getStringOptionFromArray(list, 0), isPC));
    	final int copyCountValue = getCopyCountIntValue();
    	
    	if  (copyCountValue > 1) {
    		for (int i=1; i < copyCountValue; i++) {
    			buffer.append(",");
    			buffer.append(SharedUtil.getShellSafeString(getStringOptionFromArray(list, i), isPC));
    		}
    	}
    	
	}


	/**
	 * A null array, a short array or a null element all give the "*NULL*" marker.
	 */
	private String getStringOptionFromArray(final String[] array, int index) {
		String option = null;

		if(array != null && array.length > index)
			option = array[index];
		if(option == null)
			option = "*NULL*";
		return option;
	}

	/**
     * Append volume pool(s) option, makes sure it's always specified.
     */
    void appendVolumePoolOption(final StringBuffer buffer,
						   	           final boolean isPC) {
		buffer.append(" -pool ");
		appendStringListOption(buffer, volumePools, isPC);
	}


    /**
     * Append share group(s) option, makes sure it's always specified.
     */
    void appendShareGroupOption(final StringBuffer buffer,
							    final boolean isPC) {
		buffer.append(" -sg ");
		appendStringListOption(buffer, shareGroups, isPC);
	}


	/**
     * Append fail on error option for each copy, only when more than one copy is set.
     */
    void appendFailOnErrorOption(StringBuffer buffer) {
    	// failOnError must have at least copyCountValue entries, or this throws.
    	final int     copyCountValue = getCopyCountIntValue();
    	if  (copyCountValue > 1) {
    		buffer.append(" -fail_on_error ");
    		buffer.append(getOptionString(failOnError[0]));
    		for  (int i = 1; i < copyCountValue; i++) {
    			buffer.append(",");
    			buffer.append(getOptionString(failOnError[i]));
    		}
    	}
    }


   String getOptionString(boolean on) {
       return (on) ? "1" : "0";
   }

   @Override
   public void doCleanup() {
      super.doCleanup();
      // Clears per-copy state so the command object can be reused.
      this.copyCount     = null;
      setStorageUnits(null);
      this.volumePools       = null;
      this.shareGroups       = null;
      this.failOnError   = null;
    }

    public void setStorageUnits(String[] storageUnits) {
		this.storageUnits = storageUnits;
	}
    
    public String[] getStorageUnits() {
		return storageUnits;
	}
    
}

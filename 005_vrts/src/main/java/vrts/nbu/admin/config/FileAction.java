package vrts.nbu.admin.config;

   /**
    * Instances of this class represents a record of actions performed on a file
    * and the last command that was executed on that file.
    */
    class FileAction
    {
        /**
         * A plain mutable record. The setters do no validation, so any retry count is kept as
         * given.
         */
        private String fileName;
	private int retryCount;
	private String actionTaken;

	/**
	 * The constructor takes the arguments as fileName, actionTaken, retryCount, which differs from
	 * the field order.
	 */
	FileAction(String fileName,String actionTaken,int retryCount)
	 {
	    this.fileName=fileName;
	    this.retryCount=retryCount;
	    this.actionTaken=actionTaken;
	 }

	  /**
	    * Getter method to get the file name that is the subject of treatment
	    * in this record
	    */
	  public String getFileName()
	    {
	     return this.fileName;
	    }

	   /**
	     * Getter method to get the retry count
	     */
        public int getRetryCount()
         {
          return this.retryCount;
         }

	  /**
	    * Getter method to get the last action taken.
	    */
	  public String getActionTaken()
	   {
	    return this.actionTaken;
	   }

	  /**
	   * To set the file name that is the subject of treatment
	   * in this record
	   */
	  public void setFileName(String fName)
	   {
	    this.fileName=fName;
	   }

	  /**
	    * Setter method to update the retry count
	    */
        public void setRetryCount(int value)
         {
          this.retryCount=value;
         }

	  /**
	    *To set the last action taken.
	    */
	 public void setActionTaken(String aName)
	  {
	   this.actionTaken=aName;
	  }

    }

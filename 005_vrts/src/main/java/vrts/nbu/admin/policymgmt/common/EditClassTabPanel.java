package vrts.nbu.admin.policymgmt.common;

    /**  This INTERFACE is implemented by all the tab panels in the 
    	  class editor 
    */
    public interface EditClassTabPanel {
        /**
         * Each class editor tab supplies show and cleanup hooks and a help ID.
         */
        public void showTab(); 
        public void cleanupTab() ;
    	public String getHelpID() ;
}

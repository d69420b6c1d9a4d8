package vrts.nbu.admin.icache.catalog.dto;

import java.util.ArrayList;

/**
 * This is a helper class for Catalog Recovery Log Info.
 */

public class CatalogRecoveryLogInfo {
    private ArrayList<String> messageList;
    
    /*
     * Loads the message into the arraylist and deletes the message 
     * from message array  to free the memory 
     */
    public CatalogRecoveryLogInfo(String[] messages_){
	// A null or empty array leaves messageList null, so getMessages then returns null rather than
	// an empty list.
	if(messages_ != null && messages_.length >0){
	    
	    messageList = new ArrayList<String>(messages_.length);
	    for(int i =0; i < messages_.length; i++){
		messageList.add(messages_[i]);
		// This clears the caller's array in place; afterwards it holds only nulls.
		messages_[i]=null;
	    }
	    messages_ = null;
	}
	
    }
    
    /**
     * 
     * gets all the messages stored for backup id/ source. 
     * @return
     */
    public ArrayList<String> getMessages(){
	// The live list is returned, so changes made by callers show here too.
	return this.messageList;
    }
    
    
    
    
}

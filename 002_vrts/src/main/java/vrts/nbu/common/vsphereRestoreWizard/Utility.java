/*
 * Turns the validation results of a vSphere or vCloud restore into display lines, and turns
 * readable size strings into byte counts. handleValidationList walks each Validation in order,
 * adds one heading line for a known validation id with a pass, warning, error or failed suffix,
 * then adds one tab-indented detail line for each known message id under it. Some detail lines are
 * filled in with the message arguments through SharedUtil.format. The restore type picks between
 * datastore and datastore-cluster wording. The size helpers scale a numeric prefix by binary unit
 * constants, and all members are static with no shared mutable state.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.icache.bpVMReq.dto.Message;
import vrts.nbu.admin.icache.bpVMReq.dto.Validation;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Utility class has common methods which are used across vSphere restore wizard
 *
 *
 */

public class Utility
{

	/**
	 * Compared against the type argument of handleValidationList; headings for ids 2 and 6 use
	 * plain datastore wording only when type equals this value, so any other type, not just
	 * ALTERNATE_RESTORE, gets cluster wording there.
	 */
	public static final int ORIGINAL_RESTORE  = 1;

	/**
	 * Detail formats for message ids 20, 60 and 61 switch to cluster wording only when type equals
	 * this value, so a type that is neither constant gets cluster headings but plain datastore
	 * detail lines.
	 */
	public static final int ALTERNATE_RESTORE = 2;
	
	/**
	 * Binary unit factors: 2^10 here, then 2^20, 2^30 and 2^40, applied by getSizeInBytes(String)
	 * to the number before the unit suffix.
	 */
	public static final long KB_MULTI = 1024;

	public static final long MB_MULTI = 1048576;

	public static final long GB_MULTI = 1073741824;

	/**
	 * 2^40 exceeds the int range, so this literal needs the L suffix to compile as a long.
	 */
	public static final long TB_MULTI = 1099511627776L;


	/**
	 * Constructor: Utility()
	 *
	 */
	public Utility() {
		
	}	
	

    /**
     * Method to prepare the validation message list which will be shown on the final confirmation panel
     *
     * @param validationList
     * 
     * @return messageList
     * 
     */	

    public static ArrayList handleValidationList(ArrayList validationList,
            VsphereRestoreWizardInfo vsphereRestoreWizardInfo, int type) {

        // Shared across all message branches; each branch resets or overwrites it before use, so
        // no text carries over from the previous message.
        String completeMessage = "";

        ArrayList messageList = new ArrayList();

        // validationList must not be null, and every element must be a Validation or the cast
        // below throws ClassCastException.
        Iterator i = validationList.listIterator();

        while (i.hasNext()) {
            Validation validation = (Validation) i.next();

            String result = "";

            // The result is compared with equals on the returned string, so a null result throws;
            // any text other than pass, warn or error maps to the failed suffix.
            if (validation.getResult().equals("pass"))
                result = LocalizedConstants.Vsphere_ValidationPassedMsg;
            else if (validation.getResult().equals("warn"))
                result = LocalizedConstants.Vsphere_ValidationWarningMsg;
            else if (validation.getResult().equals("error"))
                result = LocalizedConstants.Vsphere_ValidationErrorMsg;
            else
                result = LocalizedConstants.Vsphere_ValidationFailedMsg;
                
            // Each recognised validation id adds one heading line; ids with no branch here (for
            // example 10 or 14) add no heading, but their messages below are still turned into
            // detail lines.
            if (validation.getValidationId() == 1) {
                messageList.add(LocalizedConstants.Vsphere_VCBConvertorValidationBaseDescMsg + result);

            }
            else if (validation.getValidationId() == 2) {
            	
            	// For example, validation 2 with type ALTERNATE_RESTORE yields the cluster
            	// datastore heading plus the chosen result suffix.
            	if(type == ORIGINAL_RESTORE)
            		messageList.add(LocalizedConstants.Vsphere_DataStoreValidationBaseDescMsg + result);
            	else
            		messageList.add(LocalizedConstants.Vsphere_DataClusterDataStoreValidationBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 3) {
                messageList.add(LocalizedConstants.Vsphere_ProxyCredentialAccesibleBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 4) {
                messageList.add(LocalizedConstants.Vsphere_ESXServerConnectivityBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 5) {
                messageList.add(LocalizedConstants.Vsphere_vmxDirBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 6) {
            	
            	if(type == ORIGINAL_RESTORE)
            		messageList.add(LocalizedConstants.Vsphere_dataStoreSpaceBaseDescMsg + result);
            	else
            		messageList.add(LocalizedConstants.Vsphere_dataclusterdataStoreSpaceBaseDescMsg + result);
            	
            }
            else if (validation.getValidationId() == 8) {
                messageList.add(LocalizedConstants.Vsphere_ValidationFailedBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 9) {
                // Unlike every other heading, id 9 appends no result suffix, so its text stands
                // alone.
                messageList.add(LocalizedConstants.Vsphere_ValidationPassedBaseDescMsg);
            }
            else if (validation.getValidationId() == 7) {
                messageList.add(LocalizedConstants.Vsphere_unSupportedNonAsciiCharBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 80) {
                // Validation 80 reuses the same localized text that message id 80 uses as a detail
                // line further down.
                messageList.add(LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80 + result);
            }
            else if (validation.getValidationId() == 90) {
                messageList.add(LocalizedConstants.Vsphere_VerifyFolderPathMsg90 + result);
            }
            else if (validation.getValidationId() == 11) {
                messageList.add(LocalizedConstants.Vsphere_SANDataStoreCompatibilityDescMsg + result);
            }
            else if (validation.getValidationId() == 12) {
                messageList.add(LocalizedConstants.VCloud_vSphereServerCredentialFoundMsg + result);
            }
            else if (validation.getValidationId() == 13) {
                messageList.add(LocalizedConstants.VCloud_vCloudServerCredentialFoundMsg + result);
            }
            else if (validation.getValidationId() == 15) {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudOrgMsg + result);
            }
            else if(validation.getValidationId() == 16) {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudOrgvDCMsg + result);
            }
            else if (validation.getValidationId() == 17) {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudvAppMsg + result);
            }
            else if (validation.getValidationId() == 18) {
                messageList.add(LocalizedConstants.VCloud_vAppExistOverWriteMsg + result);
            }
            else if (validation.getValidationId() == 19) {
                messageList.add(LocalizedConstants.VCloud_VerifyCatalogMsg + result);
            }
            else if(validation.getValidationId() == 21)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyVAppPowerStateMsg + result);
            }
            else if(validation.getValidationId() == 26) {
                messageList.add(LocalizedConstants.VCloud_VerifyLoginTovCloudServerMsg + result);
            }
            else if(validation.getValidationId() == 31) {
            	
            	messageList.add(LocalizedConstants.Vsphere_VerifyUniqueUuidMsg + result);
            }

            // Detail lines are appended right after their validation's heading, so the returned
            // list interleaves each heading with its own messages in the server's order.
            Iterator j = validation.getMessageList().iterator();

            while (j.hasNext()) {

                Message messageObj = (Message) j.next();

                if (messageObj.getMessageId() == 10) {

                    completeMessage = "";

                    // Single-argument pattern: the loop overwrites parameters[0] on each pass, so
                    // only the last argument is kept; for args ["a","b"] the format gets "b", and
                    // with no args it gets null.
                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_VCBConvertorValidationMsg;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 20) {

                    completeMessage = "";

                    // Arguments fill slots 0, 1, 2 in order; the list must hold at most three
                    // entries, since a fourth would index past the array, and with fewer entries
                    // the remaining slots stay null.
                    String[] parameters = new String[3];

                    int paramIndex = 0;

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[paramIndex] = (String) k.next();
                        paramIndex++;
                    }

                    String formatString = LocalizedConstants.Vsphere_DataStoreValidationMsg;

                    // Alternate restores swap in the datastore-cluster format but pass the same
                    // three parameters.
                    if(type == ALTERNATE_RESTORE)
                    	formatString = LocalizedConstants.Vsphere_DataClusterDataStoreValidationMsg;
                    
                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 30){

                    completeMessage = "";

                    // Same last-argument-wins rule as message id 10, applied to the proxy
                    // credential text.
                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_ProxyCredentialAccesibleMsg;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 40){// passed

                    completeMessage = "";

                    // Ids 40 and 41 share the ESX connectivity pattern, differing only in the pass
                    // or warning format string.
                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_ESXServerConnectivityMsg40;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 41) {//warning state

                    completeMessage = "";

                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_ESXServerConnectivityMsg41;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 50) {//warning state

                    // Ids 50 and 51 use fixed text; any arguments attached to the message are
                    // ignored.
                    completeMessage = LocalizedConstants.Vsphere_vmxDirMsg50;

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 51) {//warning state

                    completeMessage = LocalizedConstants.Vsphere_multiVMMsg;

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 60) {// dataStore space failed

                    completeMessage = "";

                    // Space messages 60 and 61 keep only the last argument and switch to cluster
                    // wording for alternate restores, like message 20.
                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg60;
                    
                    if(type == ALTERNATE_RESTORE)
                    	formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg60;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 61) {// dataStore space warning

                    completeMessage = "";

                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg61;
                    
                    if(type == ALTERNATE_RESTORE)
                    	formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg61;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 70) {// non Ascii failed

                    // The non-ASCII messages 70 to 72 map to fixed texts, one each for failed,
                    // passed and warning.
                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg70;

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 71) {// non Ascii passed

                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg71;

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 72) {//nonAscii warning

                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg72;

                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 80) {//verify Datacenter Path

                    completeMessage = LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80;

                    messageList.add("\t " + completeMessage);
                }

                //vCloud restore

                else if(messageObj.getMessageId() == 22) {
                    // vCloud detail ids 22 to 29 are plain fixed texts with no formatting.
                    completeMessage = LocalizedConstants.VCloud_HostNameLookupFailedMsg;

                    messageList.add("\t " + completeMessage);
                }
                else if(messageObj.getMessageId() == 23) {
                    completeMessage = LocalizedConstants.VCloud_InvalidDataStorePathMsg;

                    messageList.add("\t " + completeMessage);

                }
                else if(messageObj.getMessageId() == 24) {
                    completeMessage = LocalizedConstants.VCloud_UnableTolocatevCloudServMsg;

                    messageList.add("\t " + completeMessage);

                }
                else if(messageObj.getMessageId() == 25) {
                    completeMessage = LocalizedConstants.VCloud_LargetFreeDatastoreFailMsg;

                    messageList.add("\t " + completeMessage);

                }
                else if(messageObj.getMessageId() == 27){
                    completeMessage = LocalizedConstants.VCloud_UnableToRetrivevCOrgMsg;

                    messageList.add("\t " + completeMessage);
                }

                else if(messageObj.getMessageId() == 28){
                    completeMessage = LocalizedConstants.VCloud_UnbleToRetrivevCOrgvDCsMsg;

                    messageList.add("\t " + completeMessage);
                }
                else if(messageObj.getMessageId() == 29){
                    completeMessage = LocalizedConstants.VCloud_UnableToRetriveTemplateCatlogMsg;

                    messageList.add("\t " + completeMessage);
                }
                
                else if (messageObj.getMessageId() == 32) {// verifyvmoverwriteExistsMsgError
                	
                	// Ids 32 and 33 give the error and failure texts for the overwrite-existing-VM
                	// check; neither reads arguments.
                	completeMessage = LocalizedConstants.Vsphere_VerifyVmOverwriteExistsErrorMsg;

                    messageList.add("\t " + completeMessage);
                }
                
                else if (messageObj.getMessageId() == 33) {// verifyvmoverwriteExistsMsgFail
                	
                	completeMessage = LocalizedConstants.Vsphere_VerifyVmOverwriteExistsFailMsg;

                    messageList.add("\t " + completeMessage);
                }
                
                else if (messageObj.getMessageId() == 99) {// invalid parameter found

                    completeMessage = "";

                    // Invalid-parameter message 99 follows the single-argument pattern, so only
                    // the last argument appears in the text.
                    String[] parameters = new String[1];

                    Iterator k = messageObj.getMessageArgList().iterator();

                    while (k.hasNext()) {

                        parameters[0] = (String) k.next();
                    }

                    String formatString = LocalizedConstants.Vsphere_InvalidParamFoundMsg;

                    completeMessage = SharedUtil.format(formatString, parameters);

                    messageList.add("\t " + completeMessage);
                }
            }
        }

        Debug.println("");
        
        // Message ids with no branch above are silently dropped, so the list holds only headings
        // and details this method knows how to word.
        return messageList;

    }

    /**
     * Method to retrieve the display size of restore element in bytes
     *
     * @param Vector redirectRestoreElements
     * 
     * @return double size of restore elements in bytes
     * 
     */	
	
	public static double getSizeInBytes(Vector redirectRestoreElements) {
		
		// Running total in bytes; an empty Vector returns 0.
		double size = 0;
		
        for(int i=0;i< redirectRestoreElements.size();i++) {
        	
            // Each element must be a RestoreInfoObject with a non-null m_displayFileSize, whose
            // toString text is handed to SharedUtil.getSizeInBytes, not to this class's String
            // overload.
            String displayString = ((RestoreInfoObject)redirectRestoreElements.elementAt(i)).m_displayFileSize.toString();
            size = size + SharedUtil.getSizeInBytes(displayString);
            		            
         }
        
        return size;
	}
	
	
    /**
     * Method to get the size in bytes for a size
     *
     * @param String displayString
     * 
     * @return element size
     * 
     */	

    public static double getSizeInBytes(String displayString) {
    	
        // Trimming first keeps trailing spaces from defeating the endsWith checks; a null argument
        // throws NullPointerException here, before the try block.
        displayString = displayString.trim();
        double size = 0;
        double elementSize = 0;
        
        try{
        // Suffixes are checked in the order KB, MB, GB, TB, Bytes, falling back to a bare number.
        // For "1.5 MB" the prefix "1.5 " is trimmed, parsed to 1.5, and multiplied by 1048576,
        // giving 1572864.0.
        if (displayString.endsWith("KB")) {
            displayString = displayString.substring(0, displayString.indexOf("KB"));
            elementSize = new Double(displayString.trim());
            elementSize = elementSize*KB_MULTI;
        }else if (displayString.endsWith("MB")) {
            displayString = displayString.substring(0, displayString.indexOf("MB"));
            elementSize = new Double(displayString.trim());
            elementSize = elementSize*MB_MULTI;
        }else if (displayString.endsWith("GB")) {
            displayString = displayString.substring(0, displayString.indexOf("GB"));
            elementSize = new Double(displayString.trim());
            elementSize = elementSize*GB_MULTI;
        }else if (displayString.endsWith("TB")) {
            displayString = displayString.substring(0, displayString.indexOf("TB"));
            elementSize = new Double(displayString.trim());
            elementSize = elementSize*TB_MULTI;
        }else if (displayString.endsWith("Bytes")) {
            // Bytes needs no scaling: "512 Bytes" parses to 512.0 directly.
            displayString = displayString.substring(0, displayString.indexOf("Bytes"));
            elementSize = new Double(displayString.trim());
        }else {
            // With no recognised suffix the whole string must be a number, for example "2048"
            // gives 2048.0; a string like "10 kb" matches no suffix and fails to parse.
            elementSize = new Double(displayString);
        }
        }catch(NumberFormatException nfe)
        {
        	// On a parse failure the stack trace is printed and elementSize stays 0, so the method
        	// returns 0 rather than throwing; "abc KB" therefore yields 0.
        	nfe.printStackTrace();
        }
        // A result of exactly -1 is turned into 0: "-1" or "-1 Bytes" return 0, while "-1 KB"
        // becomes -1024.0 and is returned as is.
        if (elementSize != -1) {
            size = elementSize;
        }
        return size;
    }
    
	
} // End Utility class

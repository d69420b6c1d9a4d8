/*
 * Turns restore-validation results into display lines and converts human-readable size strings
 * into byte counts for the vSphere restore wizard. handleValidationList walks each Validation in
 * order. For each one it adds a header line, chosen by the validation id and ending with a pass,
 * warning, error or failed suffix, then adds one tab-indented line for each recognised Message
 * under it, filling localized format strings from the message arguments. The getSizeInBytes
 * overloads total the display sizes of a Vector of restore objects, or convert one string such as
 * "2 GB" to bytes. Every member is static and nothing is kept between calls.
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
 * Holds only static constants and methods, so callers use it without creating an instance.
 */
public class Utility
{

    /**
     * Values for the type argument of handleValidationList. Headers for ids 2 and 6 test for
     * ORIGINAL_RESTORE and treat any other value as alternate, while detail texts for message ids
     * 20, 60 and 61 switch only on ALTERNATE_RESTORE, so only these two values give header and
     * detail wording that match.
     */
    public static final int ORIGINAL_RESTORE = 1;
    public static final int ALTERNATE_RESTORE = 2;
    
    /**
     * Binary multipliers for size units, e.g. 1 MB is 1024 * 1024 = 1,048,576 bytes.
     */
    public static final long KB_MULTI = 1024;
    public static final long MB_MULTI = 1024 * 1024;
    public static final long GB_MULTI = 1024 * 1024 * 1024;
    /**
     * The 1024L makes the product long: 1024^4 = 1,099,511,627,776 would overflow in int
     * arithmetic, whereas GB_MULTI's 1,073,741,824 still fits in an int.
     */
    public static final long TB_MULTI = 1024L * 1024 * 1024 * 1024;
    
    /**
    * Function that assembles display messages from validation objects
    * 
    * @param validationList - List of validation objects
    * @param vsphereRestoreWizardInfo - wizard info object
    * @param type - 1 - Original VM restore, 2 - Alternate VM restore
    * @return An ArrayList of message strings.
    */
    public static ArrayList handleValidationList(ArrayList validationList, VsphereRestoreWizardInfo vsphereRestoreWizardInfo, int type)
    {
        
        Validation validation;
        Message messageObj;
        String parameters[];
        String formatString;
        // completeMessage is reset or overwritten in every message branch, so no text carries over
        // from one message to the next.
        String completeMessage = "";
        ArrayList messageList = new ArrayList();
        String result = "";
        // A null validationList throws NullPointerException here; an empty one returns an empty
        // list.
        Iterator validListIter = validationList.listIterator();
        while (validListIter.hasNext())
        {
            // Every element must be a Validation, or the cast throws ClassCastException.
            validation = (Validation)validListIter.next();
            
            // Maps the result string to a localized suffix by exact, case-sensitive match. Any
            // other value, e.g. "Pass" or "skipped", gets the failed suffix, and a null result
            // throws NullPointerException.
            if (validation.getResult().equals("pass"))
            {
                result = LocalizedConstants.Vsphere_ValidationPassedMsg;
            }
            else if (validation.getResult().equals("warn"))
            {
                result = LocalizedConstants.Vsphere_ValidationWarningMsg;
            }
            else if (validation.getResult().equals("error"))
            {
                result = LocalizedConstants.Vsphere_ValidationErrorMsg;
            }
            else
            {
                result = LocalizedConstants.Vsphere_ValidationFailedMsg;
            }
            
            // Chooses the header line by validation id. Ids with no branch, such as 10 or 14, add
            // no header, but their messages below are still listed.
            if (validation.getValidationId() == 1)
            {
                messageList.add(LocalizedConstants.Vsphere_VCBConvertorValidationBaseDescMsg + result);
            }
            else if (validation.getValidationId() == 2)
            {
                // Original restore gets the datastore wording; any other type value gets the
                // data-cluster wording.
                if (type == ORIGINAL_RESTORE)
                    messageList.add(LocalizedConstants.Vsphere_DataStoreValidationBaseDescMsg +  result);
                else
                    messageList.add(LocalizedConstants.Vsphere_DataClusterDataStoreValidationBaseDescMsg +  result);
                    
            }
            else if(validation.getValidationId() == 3)
            {
    		    messageList.add(LocalizedConstants.Vsphere_ProxyCredentialAccesibleBaseDescMsg + result);
    	    }
    	    else if(validation.getValidationId() == 4)
            {
    		    messageList.add(LocalizedConstants.Vsphere_ESXServerConnectivityBaseDescMsg + result);
    	    }
    	    else if(validation.getValidationId() == 5)
            {
    		    messageList.add(LocalizedConstants.Vsphere_vmxDirBaseDescMsg + result);
    	    }
    	    else if(validation.getValidationId() == 6)
            {
    		    if (type == ORIGINAL_RESTORE)
    		        messageList.add(LocalizedConstants.Vsphere_dataStoreSpaceBaseDescMsg + result);
    		    else
    		        messageList.add(LocalizedConstants.Vsphere_dataclusterdataStoreSpaceBaseDescMsg + result);
    	    }
    	    else if(validation.getValidationId() == 8)
            {
    		    messageList.add(LocalizedConstants.Vsphere_ValidationFailedBaseDescMsg + result);		
    	    }
    	    else if(validation.getValidationId() == 9)
            {
    		    // Id 9 is the only header added without the result suffix.
    		    messageList.add(LocalizedConstants.Vsphere_ValidationPassedBaseDescMsg);
    	    }
    	    else if(validation.getValidationId() == 7)
            {
    		    messageList.add(LocalizedConstants.Vsphere_unSupportedNonAsciiCharBaseDescMsg + result);
    	    }
            else if(validation.getValidationId() == 80)
            {
    	    	// Id 80 also appears as a message id below, and both use the same localized text;
    	    	// only the header adds the result suffix.
    	    	messageList.add(LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80 + result);
    	    }
            else if(validation.getValidationId() == 90)
            {
                messageList.add(LocalizedConstants.Vsphere_VerifyFolderPathMsg90 + result);
    	    }
            else if(validation.getValidationId() == 11)
            {
                messageList.add(LocalizedConstants.Vsphere_SANDataStoreCompatibilityDescMsg + result);
    	    }
            else if(validation.getValidationId() == 12)
            {
                messageList.add(LocalizedConstants.VCloud_vSphereServerCredentialFoundMsg + result);
            }
            else if(validation.getValidationId() == 13)
            {
                messageList.add(LocalizedConstants.VCloud_vCloudServerCredentialFoundMsg + result);
            }
            else if(validation.getValidationId() == 15)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudOrgMsg + result);
            }
            else if(validation.getValidationId() == 16)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudOrgvDCMsg + result);
            }
            else if(validation.getValidationId() == 17)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyvCloudvAppMsg + result);
            }
            else if(validation.getValidationId() == 18)
            {
                messageList.add(LocalizedConstants.VCloud_vAppExistOverWriteMsg + result);
            }
            else if(validation.getValidationId() == 19)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyCatalogMsg + result);
            }
            else if(validation.getValidationId() == 21)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyVAppPowerStateMsg + result);
            }
            else if(validation.getValidationId() == 26)
            {
                messageList.add(LocalizedConstants.VCloud_VerifyLoginTovCloudServerMsg + result);
            }
            else if(validation.getValidationId() == 31)
            {
                messageList.add(LocalizedConstants.Vsphere_VerifyUniqueUuidMsg + result);
            }
			
			// Detail lines follow their validation's header in arrival order, each prefixed with a
			// tab and a space so they sit indented under it. Message ids with no branch are
			// dropped silently, and a null message list throws NullPointerException.
			Iterator msgListIter = validation.getMessageList().iterator();
			
			while (msgListIter.hasNext())	            
            {
                messageObj = (Message)msgListIter.next();
                if (messageObj.getMessageId() == 10)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    // With several arguments this loop overwrites parameters[0] each time, so only
                    // the last argument reaches the format; with no arguments parameters[0] stays
                    // null.
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_VCBConvertorValidationMsg;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 20)
                {
                    completeMessage = "";
                    // Up to three arguments fill parameters in order. A fourth raises
                    // ArrayIndexOutOfBoundsException, and fewer leave the trailing slots null.
                    parameters = new String[3];
                    
                    int paramIndex = 0;
                    
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); paramIndex++)
                    {
                        parameters[paramIndex] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_DataStoreValidationMsg;
                    // Unlike the header choice, only ALTERNATE_RESTORE switches to the
                    // data-cluster wording here; any other type keeps the datastore text.
                    if (type == ALTERNATE_RESTORE)
                        formatString = LocalizedConstants.Vsphere_DataClusterDataStoreValidationMsg;
                    
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 30)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_ProxyCredentialAccesibleMsg;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 40)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_ESXServerConnectivityMsg40;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 41)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_ESXServerConnectivityMsg41;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 50)
                {
                    // Ids 50, 51, 70 to 72, 80 and 22 to 29 use fixed localized texts and ignore
                    // any message arguments.
                    completeMessage = LocalizedConstants.Vsphere_vmxDirMsg50;
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 51)
                {
                    completeMessage = LocalizedConstants.Vsphere_multiVMMsg;
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 60)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg60;
                    // As with id 20, the data-cluster text is used only when type equals
                    // ALTERNATE_RESTORE.
                    if (type == ALTERNATE_RESTORE)
        		        formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg60;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 61)
                {
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg61;
                    if (type == ALTERNATE_RESTORE)
        		        formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg61;                        
                    completeMessage = SharedUtil.format(formatString, parameters);
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 70)
                {
                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg70;
    			    messageList.add("\t " + completeMessage);
                }    
                else if (messageObj.getMessageId() == 71)
                {
                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg71;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 72)
                {
                    completeMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg72;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 80)
                {
                    completeMessage = LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 22)
                {
                    completeMessage = LocalizedConstants.VCloud_HostNameLookupFailedMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 23)
                {
                    completeMessage = LocalizedConstants.VCloud_InvalidDataStorePathMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 24)
                {
                    completeMessage = LocalizedConstants.VCloud_UnableTolocatevCloudServMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 25)
                {
                    completeMessage = LocalizedConstants.VCloud_LargetFreeDatastoreFailMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 27)
                {
                    completeMessage = LocalizedConstants.VCloud_UnableToRetrivevCOrgMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 28)
                {
                    completeMessage = LocalizedConstants.VCloud_UnbleToRetrivevCOrgvDCsMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 29)
                {
                    completeMessage = LocalizedConstants.VCloud_UnableToRetriveTemplateCatlogMsg;
    			    messageList.add("\t " + completeMessage);
                }
                else if (messageObj.getMessageId() == 99)
                {
                    // Id 99 formats only its last argument into the invalid-parameter text, the
                    // same way as the other one-parameter branches.
                    completeMessage = "";
                    parameters = new String[1];
                    for(Iterator argListIter = messageObj.getMessageArgList().iterator(); argListIter.hasNext(); )
                    {
                        parameters[0] = (String)argListIter.next();
                    }
                    formatString = LocalizedConstants.Vsphere_InvalidParamFoundMsg;
                    completeMessage = SharedUtil.format(formatString, parameters);
                    messageList.add("\t " + completeMessage);
                }
            }
        }
        Debug.println("");
        // Lines come out in the order the validations and their messages arrived, in a list newly
        // created by this call.
        return messageList;
    }
    
    /**
    * method getSizeInBytes
    * 
    * Function which converts a Vector of RestoreInfoObjects to their total size in bytes
    * 
    * @param redirectRestoreElements - Vector of RestoreInfoObjects
    * @return double - size in bytes
    */
    public static double getSizeInBytes(Vector redirectRestoreElements)
    {
        String displayString;
        double sizeInBytes, size;

        size = 0.0f;
        // Each element must be a RestoreInfoObject with a non-null m_displayFileSize, or the cast
        // or toString throws. An empty Vector yields 0.
        for( int i = 0; i < redirectRestoreElements.size(); i++)
        {
            displayString = ((RestoreInfoObject)redirectRestoreElements.elementAt(i)).m_displayFileSize.toString();

            // Parsing goes through SharedUtil.getSizeInBytes, not this class's String overload, so
            // changes to the overload below do not affect this total.
            sizeInBytes = SharedUtil.getSizeInBytes(displayString);
            size = size + sizeInBytes;
        }
        return size;
    }
    
    /**
    * method getSizeInBytes
    * 
    * Function which converts a string to size in bytes
    * 
    * @param displayString - is in format
    *   99 - bytes
    *   99 Bytes - bytes
    *   99 KB - kilo bytes
    *   99 MB - mega bytes
    *   99 GB - giga bytes
    *   99 TB - terra bytes
    * @return double - size in bytes
    */
    public static double getSizeInBytes(String displayString)
    {
        double sizeInBytes;
	    double size = 0;
	    // sizeInBytes holds the parsed number before unit scaling; size stays 0 unless a parse
	    // succeeds.
	    sizeInBytes = -1;

	    try
	    {
		    // A null displayString throws NullPointerException here, which the catch below does
		    // not handle.
		    displayString = displayString.trim();
		    // Units are matched case-sensitively at the end of the trimmed string. For example,
		    // "1.5 MB" becomes 1.5, then 1.5 * 1,048,576 = 1,572,864 bytes. Lowercase "mb" falls
		    // through to the plain-number branch and fails to parse.
		    if(displayString.endsWith("KB"))
		    {
			    // indexOf finds the first occurrence of the unit, which for a well-formed value is
			    // the suffix itself, and the trim that follows removes the space before it.
			    displayString = displayString.substring(0, displayString.indexOf("KB"));
			    sizeInBytes = (new Double(displayString.trim())).doubleValue();
			    size = sizeInBytes * 1024;
		    }
		    else if(displayString.endsWith("MB"))
		    {
			    displayString = displayString.substring(0, displayString.indexOf("MB"));
			    sizeInBytes = (new Double(displayString.trim())).doubleValue();
			    size = sizeInBytes * 1024 * 1024;
		    }
		    else if(displayString.endsWith("GB"))
		    {
			    displayString = displayString.substring(0, displayString.indexOf("GB"));
			    sizeInBytes = (new Double(displayString.trim())).doubleValue();
			    size = sizeInBytes * 1024 * 1024 * 1024;
		    }
		    else if(displayString.endsWith("TB"))
		    {
			    displayString = displayString.substring(0, displayString.indexOf("TB"));
			    sizeInBytes = (new Double(displayString.trim())).doubleValue();
			    // The product is computed in double, so large values such as 2 TB =
			    // 2,199,023,255,552 bytes do not overflow.
			    size = sizeInBytes * 1024 * 1024 * 1024 * 1024 ;
		    }
		    else if(displayString.endsWith("Bytes"))
		    {
			    displayString = displayString.substring(0, displayString.indexOf("Bytes"));
			    sizeInBytes = (new Double(displayString.trim())).doubleValue();
			    size = sizeInBytes;
		    }
		    else
		    {
			    // With no unit, the whole string must be a number, e.g. "99" gives 99 bytes.
			    size = (new Double(displayString)).doubleValue();
		    }
	    }
	    catch(NumberFormatException nfe)
	    {
		    // On an unparseable number the stack trace is printed and size keeps its initial 0.
		    nfe.printStackTrace();
	    }
	    // A parsed value of exactly -1 is reported as 0, as is any failed parse; other negative
	    // values pass through unchanged.
	    if(size != -1)
	    {
		    return size;
	    }
	    return 0;
	}
}

/*
 * Builds a table dialog that lists lifecycle validation errors, one row per validation entry, with
 * columns for operation, source storage, destination storage, error code and description. The
 * constructor resolves each entry's one-based index against the parent StorageServiceDialog's
 * destination list to work out the operation name and both storages. An index of 0 or less puts
 * dashes in the first three columns. The object is the dialog's own ActionListener, so any action
 * disposes the dialog, and show() must be called after construction to display it.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public class StorageServiceValidationStatusDialog implements LocalizedConstants,ActionListener
{

	/**
	 * Placeholder shown for an unknown storage and for errors that are not tied to a destination.
	 */
	private static final String INVALID_VALUE = "---";
    private static final String NULL_POINTER = "*NULL*";
    /**
     * Storage value that getSTUDisplayString renders as "--" instead of a storage name.
     */
    private static final String REMOTE_MASTER = "*Remote*Master*";
	private TableDialog m_Dialog = null;
	private String[] columnHeaders =
	{
		CH_Operation,CH_Source_Storage,CH_Destination_Storage,CH_Error_Code,CH_Error_Description
	};

	public StorageServiceValidationStatusDialog(Dialog parent, String title, String text, StorageServiceValidationInfo[] validationInfos)
	{
		// Passing this registers actionPerformed as the dialog's action handler; the parent must
		// be a StorageServiceDialog, because the next statement casts it to fetch the
		// destinations.
		m_Dialog = new TableDialog( parent, title, null, text, columnHeaders, false, this,
									false,false);
		setHelpID();
		// destinations of the parent dialog, used to resolve each error's operation and storages
		List<StorageServiceDestinationInfo> destinations=((StorageServiceDialog)parent).getDestinations();
		for ( int i = 0; i < validationInfos.length; i++)
		{
			String[] strErrorInfo = new String[5];
	    
	    // The index is one-based, so an index of 3 reads destinations.get(2); an index larger than
	    // the list size throws IndexOutOfBoundsException.
	    if(validationInfos[i].getSlpIndex()>0)
	    {
		  
            StorageServiceDestinationInfo destination =  destinations.get( (((StorageServiceValidationInfo)validationInfos[i]).getSlpIndex()-1) );
            String sourceStorage = null;
            //for import, the source is the destination's own storage, else it will be the previous storage.
            if(destination.getUseFor() == IStorageDestinationUsageType.IMPORT)
                sourceStorage = destination.getStorageUnit();
            else
            {
                // indexOf returns the position of the first equal entry, and the entry before it
                // is the source; for the first destination this gives -1, sourceStorage stays null
                // and is displayed as "---".
                int parentDestidx=destinations.indexOf(destination)-1;
	         
                 if(parentDestidx>=0)
                      sourceStorage = destinations.get(parentDestidx).getStorageUnit();
             }
            String targetStorage;
            // Import and index-from-snapshot operations write to the catalog, so the catalog label
            // replaces the storage unit name here.
            if(destination.getUseFor() == IStorageDestinationUsageType.IMPORT || destination.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
                targetStorage = LBc_Catalog;
            else
                 targetStorage = destination.getStorageUnit();
            
                 
 			strErrorInfo[0]= destination.getUseFor().getName()+"";
		            
		    	//source
			strErrorInfo[1]= getSTUDisplayString(sourceStorage)+"";
		            
		    	//destination
		    strErrorInfo[2]= getSTUDisplayString(targetStorage)+"";
			// Concatenating with "" turns the numeric error code into the cell's string.
			strErrorInfo[3]= ((StorageServiceValidationInfo)validationInfos[i]).getErrorCode() +"";
		    strErrorInfo[4]= (String)(((StorageServiceValidationInfo)validationInfos[i]).getErrorString());
	    }
    else{
    		// Entries with an index of 0 or less have no destination to resolve, so only the code
    		// and description are filled in.
    		strErrorInfo[0] = INVALID_VALUE;
		    strErrorInfo[1] = INVALID_VALUE;
		    strErrorInfo[2] = INVALID_VALUE;
		    strErrorInfo[3] = ((StorageServiceValidationInfo)validationInfos[i]).getErrorCode() +"";
		    strErrorInfo[4] = (String)(((StorageServiceValidationInfo)validationInfos[i]).getErrorString());
    }
			// Rows appear in the same order as the validationInfos array.
			m_Dialog.addRow( strErrorInfo);
		}		
		m_Dialog.setLocationRelativeTo( parent);
	}

	public void actionPerformed( ActionEvent e)
	{
		m_Dialog.dispose();
	}

	public void show()
	{
		m_Dialog.show();
	}


/**
 * Maps null, "" and NULL_POINTER to "---", and the remote-master marker to "--"; any other value,
 * such as "stu1", is returned unchanged.
 */
private String getSTUDisplayString(String value)
    {
         String str = null;
         if (value == null)
         {
          return INVALID_VALUE;
         }

         if (value.equals( REMOTE_MASTER))                       
         {
          str = "--";
         } 
         else if( value.equals( "") || value.equals( NULL_POINTER))
         {
          str = INVALID_VALUE;
         }
         else
           str = value;

         return str;
    }  

     private void setHelpID( )
    {

        HelpTopicInfo helpTopicInfo =  new HelpTopicInfo("Main", "HAIDD_SLPVALIDATIONREPORT_DIALOG");
        m_Dialog.setHelpTopicInfo(helpTopicInfo);

    }
}

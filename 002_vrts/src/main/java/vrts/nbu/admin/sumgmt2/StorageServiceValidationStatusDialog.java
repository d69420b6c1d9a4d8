/*
 * Turns an array of storage service validation results into rows of a table dialog with five
 * columns: operation, source storage, destination storage, error code and error text. The
 * constructor matches each result's index to the parent dialog's destination list, then works out
 * the source and target names. This object is also the dialog's action listener, so it closes the
 * dialog on any action. Call show() after construction to display it.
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

public class StorageServiceValidationStatusDialog implements LocalizedConstants, ActionListener
{
	private static final String INVALID_VALUE = "---";
	private static final String NULL_POINTER = "*NULL*";
	private static final String REMOTE_MASTER = "*Remote*Master*";
	
    private TableDialog m_Dialog;
    private String [] columnHeaders = {
		CH_Operation,
		CH_Source_Storage,
		CH_Destination_Storage,
		CH_Error_Code,
		CH_Error_Description
    };

    public StorageServiceValidationStatusDialog( Dialog parent, String title, String text, StorageServiceValidationInfo[] validationInfos )
    {
        m_Dialog = new TableDialog( parent, title, null, text, columnHeaders, false, this, false, false );
        setHelpID();

        // The parent is cast to StorageServiceDialog, so it must be one or the cast throws
        // ClassCastException.
        List<StorageServiceDestinationInfo> destinations = ((StorageServiceDialog)parent).getDestinations();
        
		for( int i = 0; i < validationInfos.length; i++ )
		{
			String[] strErrorInfo = new String[5];
			if(validationInfos[i].getSlpIndex() > 0 )
			{
				// The slp index is 1-based; for example, index 3 maps to destinations.get(2).
				int destination_index = validationInfos[i].getSlpIndex() - 1;
				StorageServiceDestinationInfo destination = destinations.get(destination_index);

				int destination_level = destination.getLevel();
				String sourceStorage = null;
				
				if (destination.getUseFor() == IStorageDestinationUsageType.IMPORT)
				{
					sourceStorage = destination.getStorageUnit();
				}
				else
				{
					int parent_level = destination_level - 1;
					if (parent_level >= 0)
					{
						// Scans backward from the entry just before this one and takes the first
						// one at the parent level. For example, a level-2 destination at position
						// 4 uses the nearest earlier level-1 entry. If none is found, the source
						// stays null and shows as "---".
						for (int j = (destination_index - 1); j >= 0; j--)
						{
							if (destinations.get(j).getLevel() == parent_level)
							{
								sourceStorage = destinations.get(j).getStorageUnit();
								break;
							}
						}
					}
				}

				String targetStorage;
				// Import and index-from-snapshot operations write to the catalog instead of a
				// storage unit.
				if (destination.getUseFor() == IStorageDestinationUsageType.IMPORT || destination.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
				{
					targetStorage = LBc_Catalog;
				}
				else
				{
					targetStorage = destination.getStorageUnit();
				}
				strErrorInfo[0] = (destination.getUseFor().getName() ) + "";
				strErrorInfo[1] = getSTUDisplayString(sourceStorage) + "";
				strErrorInfo[2] = getSTUDisplayString(targetStorage) + "";
				strErrorInfo[3] = (validationInfos[i].getErrorCode())+ "";
				strErrorInfo[4] = (validationInfos[i].getErrorString());
			}
			else
			{
				strErrorInfo[0] = INVALID_VALUE;
				strErrorInfo[1] = INVALID_VALUE;
				strErrorInfo[2] = INVALID_VALUE;
				strErrorInfo[3] = (validationInfos[i].getErrorCode()) + "";
				strErrorInfo[4] = (validationInfos[i].getErrorString() );
			}

            m_Dialog.addRow(strErrorInfo);
		}

		m_Dialog.setLocationRelativeTo( parent );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		m_Dialog.dispose();
	}


	public void show()
	{
		m_Dialog.show();
	}
	
	/**
	 * Null, empty and the null marker become "---", and the remote-master marker becomes "--". Any
	 * other value passes through unchanged.
	 */
	private String getSTUDisplayString(String value)
	{
		if (value == null)
		{
			return INVALID_VALUE;
		}
		if (value.equals(REMOTE_MASTER))
		{
			return "--";
		}
		String str = (!value.equals("") && (!value.equals(NULL_POINTER))) ? value : INVALID_VALUE;
		return str;
	}

	private void setHelpID()
	{
		HelpTopicInfo helpTopicInfo = new HelpTopicInfo( "Main", "HAIDD_SLPVALIDATIONREPORT_DIALOG" );
		m_Dialog.setHelpTopicInfo( helpTopicInfo );
	}

}

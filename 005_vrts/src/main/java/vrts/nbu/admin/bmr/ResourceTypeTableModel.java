/*
 * Single-column table model listing resource types. Its rows are UIObjects held in the base
 * class's m_label. Each row shows its display name and an icon chosen by comparing that name with
 * localized resource-type labels.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIObject;
import vrts.shared.utilities.CollatableString;

public class ResourceTypeTableModel extends BMRBaseTableModel
{

	private final static String[] s_columnNames = {
							  CH_ResourceType,
	};


    private final static String COL_IDF_RESOURCE_TYPE = "BMRResourceTypeColumn";

    private static final String BMR_RESOURCE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRResourceTypeTableModelIdentifier";

	public ResourceTypeTableModel()
	{
		super();
	}

	//TableModel interface methods
	public Object getValueAt(int row, int col)
    {
		// Ignores col because the model has only one column. It wraps the row's display name in a
		// CollatableString.
		return new CollatableString(((UIObject)m_label.elementAt(row)).getDisplayName());
    }

	public int getColumnCount()
    {
		return ( s_columnNames.length );
	}

	public String getColumnName(int columnIndex)
	{
		return ( s_columnNames[columnIndex] );
	}

	public Icon getSmallIcon(int rowIndex)
	{
		UIObject obj = (UIObject) getRowObject(rowIndex);

		// Matching is exact string equality against localized names. Any unmatched name gets the
		// discovered-configurations icon.
		if ( obj.getDisplayName().equals( vrts.nbe.LocalizedConstants.TR_BMR_SRT ) ) {
			return new ImageIcon(URL_GF_SRT);
		}

		if( obj.getDisplayName().equals( vrts.nbe.LocalizedConstants.TR_BMR_Packages ) ) {
			return new ImageIcon(URL_GF_Packages);
		}

		if ( obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_ArchivedBootFloppies ) ) {
			return new ImageIcon(URL_GF_ArchivedBootFloppies);
		}

		return new ImageIcon( URL_GF_DiscoveredConfigurations );
	}

    public String getColumnIdentifier( int idx )
    {
		// Every index maps to the same identifier, since there is one column.
		return (COL_IDF_RESOURCE_TYPE);
    }

    public String getModelIdentifier()
    {
		return (BMR_RESOURCE_TYPE_TABLE_MODEL_IDENTIFIER);
    }

}

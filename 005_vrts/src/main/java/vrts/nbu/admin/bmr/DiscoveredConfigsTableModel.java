/*
 * Table model listing discovered configurations. Each row is a Config from the inherited m_label
 * vector, with name, architecture, operating system and discovery time columns. Architecture and
 * OS come from a separate System array passed to updateModel and matched by config id. Text
 * columns are returned as collatable strings and the time as a Date, and getColumnClass reports
 * the same types.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Config;
import vrts.shared.utilities.CollatableString;

// class specific to Discovered Configs table.
//
public class DiscoveredConfigsTableModel extends BMRBaseTableModel
{

    private static final String[] s_columnNames = {
			CH_Name,
			CH_Architecture,
			CH_Operating_System,
			CH_DiscoveryTime,
    };       
	
	private static final int COL_DISC_CONFIG_NAME				= 0;		
	private static final int COL_DISC_CONFIG_ARCH				= 1;
	private static final int COL_DISC_CONFIG_OS					= 2;
	private static final int COL_DISC_CONFIG_DISCOVERY_TIME 	= 3;

	private static final String COL_IDF_DISC_CONFIG_NAME				= "BMRDiscConfigName";
	private static final String COL_IDF_DISC_CONFIG_ARCH				= "BMRDiscConfigArch";
	private static final String COL_IDF_DISC_CONFIG_OS					= "BMRDiscConfigOS";
	private static final String COL_IDF_DISC_CONFIG_DISCOVERY_TIME		= "BMRDiscConfigDiscoveryTime";

    private vrts.nbu.admin.bmr.db.System[] m_sys = null;

    private static final Icon m_discConfigIcon = new ImageIcon(URL_GF_DiscoveredConfigurations);


	public DiscoveredConfigsTableModel() {
		super();
	}

	public void updateModel(Config[] configs, vrts.nbu.admin.bmr.db.System[] sys)
     {
		// The systems array is stored before delegating, so it is in place when the new configs
		// become rows.
		m_sys = sys;
        updateModel(configs);
     }

	public Object getValueAt(int row, int col)
	{
	    Config config = (Config)m_label.elementAt(row);
		switch (col)
		{
			case COL_DISC_CONFIG_NAME:
			    return getCollatableString(config.getName());

			case COL_DISC_CONFIG_ARCH:
				// Linear search for the first System whose config id equals this row's id; with no
				// array or no match the cell is null.
				if (m_sys != null)
				{
					for ( int i = 0; i < m_sys.length; i++ )
					{
						if ( m_sys[i].getConfigId() == config.getId() )
						{
                            return getCollatableString(m_sys[i].getArchitecture());
						}
					}

				}
				return null;
			case COL_DISC_CONFIG_OS:
				// Same lookup as the architecture column, but a missing array or match shows
				// ST_Unknown instead of null.
				if (m_sys != null)
				{
					for ( int i = 0; i < m_sys.length; i++ )
					{
						if ( m_sys[i].getConfigId() == config.getId() )
						{
                            return getCollatableString(BMRConstants.getOsString(m_sys[i].getOs()));
						}
					}
				}
                return getCollatableString(ST_Unknown);

			case COL_DISC_CONFIG_DISCOVERY_TIME:

                //have to store the Col_Discovery_Time as a Date object
                 Date date =  new Date(config.getCreateTime()*1000L);
				 return date;
			default:
				return null;
		}
	}

    public int getColumnCount() {
		return s_columnNames.length;
    }

	public String getColumnName(int columnIndex)
	{
		return s_columnNames[columnIndex];
	}

    public Icon getSmallIcon( int rowIndex )
	{
		return m_discConfigIcon;
	}


	public String getColumnIdentifier(int idx)
	{
		switch (idx)
		{
			case COL_DISC_CONFIG_NAME:
			    return COL_IDF_DISC_CONFIG_NAME;

			case COL_DISC_CONFIG_ARCH:
				return COL_IDF_DISC_CONFIG_ARCH;
			case COL_DISC_CONFIG_OS:
				return COL_IDF_DISC_CONFIG_OS;
			case COL_DISC_CONFIG_DISCOVERY_TIME:
			    return COL_IDF_DISC_CONFIG_DISCOVERY_TIME;

			default:
			    return null;
		}
	}

    public String getModelIdentifier()
    {
       // Uses the runtime class name as the model identifier.
       return this.getClass().getName();
	}


    public Class getColumnClass( int col )
	{
		if( col == COL_DISC_CONFIG_DISCOVERY_TIME)
		    return java.util.Date.class;
		else
	        return CollatableString.class;
	}


}

package vrts.nbu.admin.support.common;

/**
 * Host table model listing the selected media servers.
 */
public class SelectedMediaServerTableModel extends HostTableModel
{
	private static final String COLUMN_NAMES[] = { CH_Selected_MediaServers };

	public SelectedMediaServerTableModel() {

	}// end of default constructor

	/**
	 * @param col
	 */
	public String getColumnName(int col)
	{
		return COLUMN_NAMES[col];
	}// end of getColumnName method
}// end of SelectedMediaServerTableModel class

/*
 * Shows a table of clients and the error each hit during import. The constructor builds a
 * TableDialog, sorts the entries and adds one row per entry; show displays it, and any action on
 * the dialog reaches actionPerformed, which disposes it.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.TableDialog;

/**
 * Shows the import status of clients in a table.
 */
public class ImportClientStatusDialog implements ActionListener, 
LocalizedConstants
{
	private TableDialog m_Dialog;
	private String[] columnHeaders = 
		{Client_Name, Error_Description};
	
	/**
	 * Each element of data must be a String of the form "client;error". Sorting changes the
	 * caller's Vector in place.
	 */
	public ImportClientStatusDialog(	Dialog parent, 
										String title, 
										String text, 
										boolean modal,
			                            Vector data)
	{
		m_Dialog = new TableDialog(parent, 
								   title, 
								   null, 
								   text, 
								   columnHeaders, 
								   false, 
								   this, 
								   false, 
								   false);
        
        // each entry is "client;error description"
		Collections.sort(data);
        for (int i = 0; i < data.size(); i++)
        {
        	  StringTokenizer st = new StringTokenizer(
        			                    (String)data.get(i), ";");
    			// An entry without ";" throws NoSuchElementException; any text after a second ";"
    			// is dropped.
    			String[] rowData = {st.nextToken(), st.nextToken()};
    			m_Dialog.addRow(rowData);
        }
        
        m_Dialog.setLocationRelativeTo(parent);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		m_Dialog.dispose();
	}
	
	public void show()
	{
		m_Dialog.show();
	}
}

/*
 * Shows storage service names and their error descriptions in a two-column table dialog. Each
 * entry in data must be a "name;description" string. The entries are sorted before the rows are
 * added, show displays the dialog, and the dialog's action closes it.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.TableDialog;

public class StorageServiceSuspendStatusDialog implements LocalizedConstants, ActionListener{    
    private TableDialog m_Dialog;
    private String []columnHeaders = {
        CH_Name,
        CH_Error_Description,
    };
    
    public StorageServiceSuspendStatusDialog(Dialog parent, String title, String text, boolean modal,
            Vector data){
        m_Dialog = new TableDialog(parent, title, null, text, columnHeaders, false, this, false, false);     
        m_Dialog.setDropTarget(null);
        
        // Sorts the caller's Vector in place, so the caller sees the new order too.
        Collections.sort(data); 
        
        for(int i = 0; i < data.size(); i++){
            StringTokenizer tokens = new StringTokenizer((String)data.get(i), ";");
           
            // Entries with fewer than two ';'-separated tokens make nextToken throw; any extra
            // tokens are ignored.
            String []dataToTable = new String[]{ tokens.nextToken(), tokens.nextToken()};
            
            m_Dialog.addRow(dataToTable);
        }
        m_Dialog.setLocationRelativeTo(parent);
    }

    public void actionPerformed(ActionEvent e){
        m_Dialog.dispose();
    }
    
    public void show(){
        m_Dialog.show();
    }
}

/*
 * Lists the VM names of one vApp in a single-column table dialog. The constructor builds, sizes
 * and centres the dialog on its parent, setData adds one row per name, show displays it, and
 * actionPerformed closes it.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.common.utilities.TableDialog;
import vrts.shared.utilities.SharedUtil;

public class VAppVMListDialog implements ActionListener, LocalizedConstants {
    private TableDialog vmListDialog;
    private String[] columnHeaders = {CH_VMName};
    
    public VAppVMListDialog(Frame parent, String vApp) {
        vmListDialog = new TableDialog(parent, vCloud_vAppVMDialog_Title, null,
            SharedUtil.format(vCloud_vAppVMDialogInfo, vApp), 
            columnHeaders, false, this, false, true, false);
        vmListDialog.setSize( 400, 300 );
        vmListDialog.setLocationRelativeTo( parent );
    }
    
    public void setData(final ArrayList<String> data) {
        // A null list adds nothing; each name becomes one single-cell row, matching the one column
        // header.
        if(data != null) {
            for(String vm : data) {
                vmListDialog.addRow( new String[] {vm} );
            }
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        vmListDialog.dispose();
    }
    
    public void show() {
        vmListDialog.show();
    }
    
}

/*
 * Wraps a TableDialog that lists the impact report rows under four headers: SLP name, operation,
 * source storage and destination storage. The wrapper registers itself as the dialog's action
 * listener, closing on "OK" and opening the help topic on "help". setData turns each report entry
 * into a four-cell row. Consecutive rows from the same SLP show its name only once, and empty
 * storage values appear as a placeholder.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;

public class SLPWindowImpactReportDialog implements ActionListener,
    LocalizedConstants
{
    /**
     * Placeholder that getStorageUnitName shows when a storage value is null or empty.
     */
    private static final String NONE_VALUE = "---";
    
    private TableDialog m_Dialog;
    private Frame parent;

    /**
     * The order of these headers matches the indices filled in setData.
     */
    private String[] columnHeaders = 
    {
        CH_SLP_Name,
        CH_SLP_Operation,
        CH_Source_Storage,
        CH_Destination_Storage
    };
    
    public SLPWindowImpactReportDialog(Frame parent,String msgText)
    {
        this.parent = parent;    
        m_Dialog = new TableDialog(
            parent,
            DG_SLP_WINDOW_WARNING_TITLE,
            null,
            msgText,
            columnHeaders,
            false,
            this,
            false,
            false,
            true
            );    
      m_Dialog.setLocationRelativeTo(parent);
    }

    /**
     * Entries are expected to arrive grouped by SLP. For rows A, A, B, the name column reads "A",
     * "", "B".
     */
    public void setData(ArrayList<StorageServiceWindowImpactReportInfo> data)
    {
        String oldName="";
        for(StorageServiceWindowImpactReportInfo info:data)
        {
            String slpName = info.getSlpName();
            if(oldName.equals(slpName))
            {
                slpName="";
            }
            else
            {
                oldName=slpName;
            }
            //prepare data
            String []dataToTable = new String[4];
            dataToTable[0] = slpName;
            dataToTable[1] = info.getOperation();
            dataToTable[2] = getStorageUnitName(info.getSourceStorage());
            dataToTable[3] = getStorageUnitName(info.getDestinationStorage());
            m_Dialog.addRow(dataToTable);
        }
    }
    
    /**
     * Only the "OK" and "help" commands are handled; any other command does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals("OK"))
        {
            m_Dialog.dispose();
        }
        else if (command.equals("help"))
        {
            String helpTopicId = "H8IDD_SLP_WINDOW_IMPACT_REPORT";
            String helpSet = "Main";
            Util.showHelpTopic(helpSet,
                        helpTopicId,
                        Util.getWindow(parent));
        }
    }
    
    public void show()
    {
        m_Dialog.show();
    }
    
    /**
     * Maps null or "" to the placeholder and returns any other text unchanged.
     */
    public String getStorageUnitName(String text)
    {
        if ((text == null) || (text.equals("")))
        {
            text = NONE_VALUE;
        }
        return text;
    } 
}

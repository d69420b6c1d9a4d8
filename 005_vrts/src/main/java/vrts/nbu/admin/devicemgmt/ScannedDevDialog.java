/*
 * Dialog that lists the scanned devices of one host in a single-selection table and hands the
 * chosen device back through IBrowseDataSetter. The caller fills the table through setData,
 * optionally with a serial-number filter, before showing the dialog. When OK is clicked, the
 * ScannedDevicesInfo in the first selected model row goes to browseDelegate.setBrowseData, and the
 * dialog is disposed whether or not a row was selected.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog listing the scanned devices of a host; the selected device is
 * handed to the browse delegate.
 */
public final class ScannedDevDialog extends BaseDialog implements LocalizedConstants
{
    private static final int Indent = 10;
    /**
     * The model is created with the dialog, so setData can fill it at any time after construction.
     */
    private final  ScannedDevTableModel tableModel = new ScannedDevTableModel();
    private JVMultiViewPane multiViewPane = null;
    private JVTable jVTable = null;
    private final IBrowseDataSetter browseDelegate;

    /**
     * Used only to format the table title in createTable.
     */
    private final String hostName;

    /**
     * Constructor for ScannedDevDialog class
     */
    public ScannedDevDialog
    (CommonBaseDialog parentDialog, String hostName,IBrowseDataSetter browseDeleg)
    {
        super(parentDialog, true, null);
        this.browseDelegate = browseDeleg;
        this.hostName = hostName;
        setTitle(LB_Devices);

        setIconImage(SharedUtil.getImage(URL_GFs_Add_Path));
        
        setLayout(new GridBagLayout());

        GUIHelper.addTo(this, createMainPanel(), 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(Indent, 0, Indent, 0), 1.0, 1.0);

        GUIHelper.addTo(this, createButtonPanel(false, false, 1), 1, 0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(10, 10, 10, 10), 0.0, 0.0);
        addWindowListener(new DialogCloser());
        pack();
    }//constructor

    /**
     * The row indexes come from the data model, so they can be passed straight to
     * tableModel.getRowObject. Because multiple selection is turned off, at most one row is
     * expected and only the first is used. With no selection the delegate is not called.
     */
    protected void okButton_clicked()
    {
        int [] selectedRows = jVTable.getSelectedDataModelRows();
        if ( null != selectedRows && selectedRows.length > 0)
        {
            ScannedDevicesInfo selectedDevInfo = (ScannedDevicesInfo)tableModel.getRowObject(selectedRows[0]);
            browseDelegate.setBrowseData(selectedDevInfo);
        }
        dispose();
    }

    /** Builds the main panel holding the multiview pane of scanned devices.
     * @return the main panel
     */
    private JPanel createMainPanel()
    {
        JPanel tablePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tablePanel, createTable(),0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, Indent, 0, 0), 1.0,1.0, 1, 1);
        return tablePanel;
    }//createMainPanel

   private JVMultiViewPane createTable()
   {
      multiViewPane = new JVMultiViewPane(tableModel);
      // The table title is CH_Tape_Browse_Header formatted with the host name given to the
      // constructor.
      multiViewPane.setTableTitleText(SharedUtil.format(CH_Tape_Browse_Header, hostName));
      jVTable = multiViewPane.getTable();
      jVTable.setMultipleSelectionAllowed(false);
      jVTable.setPreferredScrollableViewportSize(new Dimension(500,200));
      return multiViewPane;
   }

    /**
     * Forwards to the model, which clears its rows, keeps only matching devices and refreshes the
     * table.
     */
    public void setData(ArrayList<ScannedDevicesInfo> scanDevInfoSeq,String filterSerialNumber) {
        tableModel.setData(scanDevInfoSeq, filterSerialNumber);
    }//setData
}

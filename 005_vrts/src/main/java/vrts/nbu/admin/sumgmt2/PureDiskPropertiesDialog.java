/*
 * Shows a modal, fixed-size dialog listing a PureDisk server's name and its total, used and
 * available storage, each converted to whole megabytes. The constructor stores the info object and
 * the server name, and builds the content through init only when both are non-null. init places
 * the grid from getPropertiesPanel above a Close button and packs the window. The overridden show
 * centers the dialog on its owner before displaying it, and the Close button disposes of it.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.shared.NBUConstants;

/**
 * Dialog showing the server name and the capacity, used and
 * available storage of a PureDisk server, in megabytes.
 *
 */
public class PureDiskPropertiesDialog
    extends JDialog
    implements NBUConstants,
               LocalizedConstants
{

    /** The Pure Disk Info DTO. */
    private PureDiskInfo m_PureDiskInfo = null;

    /**
     * Shown as the first row of the properties grid; init runs only when this is non-null.
     */
    private String m_PureDiskServerName = null;

    /**
     * One shared Insets instance gives every cell in both the content pane and the properties
     * panel a 5-pixel margin.
     */
    private static final Insets insets = new Insets(5,5,5,5);

    /**
     * Divisor of 1,048,576 for turning the raw capacity values into megabytes.
     */
    private static final int ONE_MEGABYTE = 1024 * 1024;

    /**
     * Constructs a PureDisk properties dialog. The dialog is only built
     * when both the info and the server name are given.
     *
     * @param   _owner              The parent dialog.
     * @param   _pureDiskInfo       The storage properties of the PureDisk server.
     * @param   pureDiskServerName  The name of the PureDisk server.
     */
    public PureDiskPropertiesDialog(
        JDialog     _owner,
        PureDiskInfo     _pureDiskInfo,
        String      pureDiskServerName )
    {
        super(_owner);
        m_PureDiskInfo = _pureDiskInfo;
        m_PureDiskServerName = pureDiskServerName;
        // If either argument is null, init is skipped and the dialog is left with no title,
        // content or modality. Callers get an empty window in that case.
        if( m_PureDiskInfo != null &&
            m_PureDiskServerName != null )
        {
            init();
        }
    }

    /**
     * Builds the window once from the fields set by the constructor. The properties panel is added
     * first, so it sits above the Close button.
     */
    private void init()
    {
        setTitle(DG_PUREDISK_PROPERTIES);
        setResizable(false);
        // Being modal, the dialog blocks input to other windows until the Close button disposes of
        // it.
        setModal(true);

        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        JPanel panel = getPropertiesPanel();
        GUIHelper.addTo(
            contentPane, panel, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            insets, 0, 0,
            0, 1);

        JButton button = new JButton(TT_Close);
        button.addActionListener(new CloseActionListener());
        GUIHelper.addTo(contentPane, button, GridBagConstraints.EAST,
                        GridBagConstraints.NONE,
                        insets,
                        0, 0, 0, 0);

        // Making Close the default button means pressing Enter in the dialog also closes it.
        JRootPane rootPane = getRootPane();
        if (rootPane != null)
            rootPane.setDefaultButton(button);

        // pack sizes the window to the preferred size of the labels. Because the dialog is not
        // resizable, this size is final.
        pack();
    }

    /**
     * Creates a panel containing the PureDisk server properties.
     *
     * @return  The properties panel.
     */
    private JPanel getPropertiesPanel()
    {
        // Builds a grid of rows: the server-name row has a label and a value, and each storage row
        // has a label, a number and a unit label.
        JPanel panel = new JPanel(new GridBagLayout());

        JLabel lbPureDiskServerName = new JLabel(LBc_PUREDISK_SERVER);
        GUIHelper.addTo(panel, lbPureDiskServerName,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 1, 1);

        // The empty-string concatenation converts the name to a String. It cannot yield "null"
        // here, because init runs only for a non-null name.
        JLabel pureDiskServerName = new JLabel(""+m_PureDiskServerName);
        GUIHelper.addTo(panel, pureDiskServerName,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE,
                        insets, 0, 0, 0, 1);

        JLabel lbTotalCapacity = new JLabel(LBc_TOTAL_CAPACITY);
        GUIHelper.addTo(panel, lbTotalCapacity,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 1, 1);

        long capacity = m_PureDiskInfo.getTotalCapacity();
        // Integer division truncates: 1,572,864 becomes 1 and 5,242,880 becomes 5. Any value below
        // 1,048,576 is shown as 0.
        capacity /= ONE_MEGABYTE;
        String str = new Long(capacity).toString();
        JLabel totalCapacity = new JLabel(str);
        GUIHelper.addTo(panel, totalCapacity,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE,
                        insets, 0, 0, 1, 1);
        JLabel label = new JLabel(ST_megabytes);
        GUIHelper.addTo(panel, label,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 0, 1);

        JLabel lbStorageUsed = new JLabel(LBc_STORAGE_USED);
        GUIHelper.addTo(panel, lbStorageUsed,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 1, 1);

        capacity = m_PureDiskInfo.getTotalUsedCapacity();
        capacity /= ONE_MEGABYTE;
        str = new Long(capacity).toString();
        JLabel storageUsed = new JLabel(str);
        GUIHelper.addTo(panel, storageUsed,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE,
                        insets, 0, 0, 1, 1);

        label = new JLabel(ST_megabytes);
        GUIHelper.addTo(panel, label,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 0, 1);

        JLabel lbAvailableStorage = new JLabel(LBc_STORAGE_AVAILABLE);
        GUIHelper.addTo(panel, lbAvailableStorage,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 1, 1);

        capacity = m_PureDiskInfo.getTotalAvailableStorage();
        capacity /= ONE_MEGABYTE;
        str = new Long(capacity).toString();
        JLabel availableStorage = new JLabel(str);
        GUIHelper.addTo(panel, availableStorage,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE,
                        insets, 0, 0, 1, 1);

        label = new JLabel(ST_megabytes);
        GUIHelper.addTo(panel, label,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0, 0, 0, 1);

        return panel;
    }

    private String getTotalCapacity()
    {
        long totalCapacity = m_PureDiskInfo.getTotalAvailableStorage() -
            m_PureDiskInfo.getTotalUsedCapacity();
        totalCapacity /= ONE_MEGABYTE;
        String str = new Long(totalCapacity).toString();
        return str;
    }

    /**
     * Centering is done on each call, so the dialog opens over its owner even if the owner has
     * moved since construction.
     */
    public void show()
    {
        setLocationRelativeTo(getParent());
        super.show();
    }

    private class CloseActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            // dispose releases the window. Because the dialog is modal, this also ends the
            // blocking show call.
            dispose();
        }

    } // end of CloseActionListener

}

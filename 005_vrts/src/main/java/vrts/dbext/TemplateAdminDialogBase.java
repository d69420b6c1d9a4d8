package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.client.JBP.JBPConfig;

/**
 * The dialog in which the user manages the database backup templates of the
 * client (Oracle or DB2): it lists the templates stored on the master server
 * (name, type, description), and runs or deletes the selected one. Starting
 * a template tells the property change listeners (the client switches to its
 * progress view). The subclasses talk to the database agent.
 */
public abstract class TemplateAdminDialogBase extends CommonDialog
{
    private static final String COL_NAME = "Name";
    private static final String COL_TYPE = "Type";
    private static final String COL_DESCRIPTION = "Description";
    private static final String BT_RUN = "Run";
    private static final String BT_DELETE = "Delete";
    private static final String BT_CLOSE = "Close";
    /** The property fired when a template was started. */
    public static final String PROPERTY_TEMPLATE_RUN = "templateRun";

    protected final UIArgumentSupplier argSupplier;
    protected final JBPConfig jbpConfig;

    private final DefaultTableModel model = new DefaultTableModel(
            new Object[] { COL_NAME, COL_TYPE, COL_DESCRIPTION }, 0)
    {
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    };
    private final JTable table = new JTable(model);
    private final JButton runButton = new JButton(BT_RUN);
    private final JButton deleteButton = new JButton(BT_DELETE);
    private PropertyChangeSupport propertyChangeSupport = null;

    protected TemplateAdminDialogBase(UIArgumentSupplier argSupplier, JBPConfig jbpConfig, String title)
    {
        super(argSupplier == null ? null : argSupplier.getFrame(), title, true);
        this.argSupplier = argSupplier;
        this.jbpConfig = jbpConfig;

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(e -> {
            boolean selected = table.getSelectedRow() >= 0;
            runButton.setEnabled(selected);
            deleteButton.setEnabled(selected);
        });
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(520, 220));

        runButton.addActionListener(e -> runSelected());
        deleteButton.addActionListener(e -> deleteSelected());
        JButton closeButton = new JButton(BT_CLOSE);
        closeButton.addActionListener(e -> setVisible(false));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(runButton);
        buttons.add(deleteButton);
        buttons.add(closeButton);

        JPanel content = new JPanel(new BorderLayout(0, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        content.add(scroll, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(closeButton);
        pack();
        setLocationRelativeTo(getOwner());
        disableButtons();
    }

    /** The master server the templates are stored on. */
    protected String getMasterServer()
    {
        return jbpConfig.getServerName();
    }

    /** The client the templates belong to. */
    protected String getClientName()
    {
        return jbpConfig.getClient();
    }

    /** Reads the client's templates; an error is shown and gives an empty list. */
    protected abstract DatabaseTemplate[] fetchTemplates() throws Exception;

    /** Starts the template; true when it was started. */
    protected abstract boolean runTemplate(String name) throws Exception;

    /** Deletes the template; true when it was deleted. */
    protected abstract boolean deleteTemplate(String name) throws Exception;

    /** Reads the templates again and shows them. */
    public void reloadTemplateTable()
    {
        model.setRowCount(0);
        try
        {
            DatabaseTemplate[] templates = fetchTemplates();
            if (templates != null)
            {
                for (DatabaseTemplate template : templates)
                {
                    model.addRow(new Object[] { template.getName(), template.getType(), template.getDescription() });
                }
            }
        }
        catch (Exception e)
        {
            showError(e);
        }
    }

    /** Disables the run and delete buttons until a template is selected. */
    public void disableButtons()
    {
        table.clearSelection();
        runButton.setEnabled(false);
        deleteButton.setEnabled(false);
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport)
    {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    private String getSelectedName()
    {
        int row = table.getSelectedRow();
        return row < 0 ? null : String.valueOf(model.getValueAt(table.convertRowIndexToModel(row), 0));
    }

    private void runSelected()
    {
        String name = getSelectedName();
        if (name == null)
        {
            return;
        }
        try
        {
            if (runTemplate(name) && propertyChangeSupport != null)
            {
                propertyChangeSupport.firePropertyChange(PROPERTY_TEMPLATE_RUN, null, name);
            }
        }
        catch (Exception e)
        {
            showError(e);
        }
    }

    private void deleteSelected()
    {
        String name = getSelectedName();
        if (name == null || JOptionPane.showConfirmDialog(this, BT_DELETE + " " + name + "?", getTitle(),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
            return;
        }
        try
        {
            deleteTemplate(name);
        }
        catch (Exception e)
        {
            showError(e);
        }
        reloadTemplateTable();
        disableButtons();
    }

    private void showError(Exception e)
    {
        AttentionDialog.showMessageDialog(this, String.valueOf(e.getMessage()), getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}

package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;

/**
 * A message box that shows a text and a table of rows (e.g. the objects an operation will
 * touch, or errors per host). Rows are arrays of column
 * values, single values, or TableDialogRowValue objects. A plain dialog has OK; a confirmation
 * has OK and Cancel. The pressed button's label ("OK" or "Cancel") is passed to the listener as
 * action command.
 */
public class TableDialog extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    /** Image of the default (warning) icon. */
    public static final Image DEFAULT_IMAGE = iconImage("OptionPane.warningIcon");


    private final String[] columns;
    private final DefaultTableModel model;
    private final JTable table;

    /** The dialog's table. */
    protected final JVTable dialogTable_;
    private final MultilineLabel textLabel = new MultilineLabel();
    private final JLabel headerLabel = new JLabel();
    private final ActionListener listener;

    public TableDialog(Dialog parent, String title, String text, String[] columns) {
        this((Window) parent, title, null, text, columns, true, null, false, null, false);
    }

    public TableDialog(Dialog parent, String title, String text, String[] columns,
            boolean confirm) {
        this((Window) parent, title, null, text, columns, true, null, confirm, null, false);
    }

    public TableDialog(Frame parent, String title, String text, String[] columns) {
        this((Window) parent, title, null, text, columns, true, null, false, null, false);
    }

    public TableDialog(Window parent, String title, Image image, String text, String[] columns,
            boolean modal, ActionListener listener, boolean confirm) {
        this(parent, title, image, text, columns, modal, listener, confirm, null, false);
    }

    public TableDialog(Window parent, String title, Image image, String text, String[] columns,
            boolean modal, ActionListener listener, boolean confirm, boolean selectable) {
        this(parent, title, image, text, columns, modal, listener, confirm, null, selectable);
    }

    public TableDialog(Window parent, String title, Image image, String text, String[] columns,
            boolean modal, ActionListener listener, boolean confirm, boolean showHeader,
            boolean selectable) {
        this(parent, title, image, text, columns, modal, listener, confirm, null, selectable);
        table.getTableHeader().setVisible(showHeader);
    }

    /**
     * @param parent owner window
     * @param title dialog title
     * @param image icon beside the text, or null for none
     * @param text message above the table
     * @param columns column headers
     * @param modal whether the dialog is modal
     * @param listener told which button was pressed (action command = button label), or null
     * @param confirm OK and Cancel buttons instead of OK alone
     * @param tableHeader text right above the table, or null
     * @param selectable whether rows can be selected
     */
    public TableDialog(Window parent, String title, Image image, String text, String[] columns,
            boolean modal, ActionListener listener, boolean confirm, String tableHeader,
            boolean selectable) {
        super(parent, title);
        setModal(modal);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        this.columns = (columns == null) ? new String[] { "" } : columns.clone();
        this.listener = listener;
        model = new DefaultTableModel(this.columns, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        dialogTable_ = new JVTable(model);
        table = dialogTable_;
        table.setRowSelectionAllowed(selectable);
        table.setFocusable(selectable);

        JPanel top = new JPanel(new BorderLayout(10, 5));
        if (image != null) {
            JLabel icon = new JLabel(new ImageIcon(image));
            icon.setVerticalAlignment(JLabel.TOP);
            top.add(icon, BorderLayout.WEST);
        }
        setText(text);
        textLabel.setColumns(40);
        top.add(textLabel, BorderLayout.CENTER);
        headerLabel.setText(tableHeader);
        headerLabel.setVisible(tableHeader != null && tableHeader.length() > 0);
        top.add(headerLabel, BorderLayout.SOUTH);

        JPanel center = new JPanel(new BorderLayout(0, 5));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        center.add(top, BorderLayout.NORTH);
        JScrollPane scroller = new JScrollPane(table);
        scroller.setPreferredSize(new java.awt.Dimension(450, 150));
        center.add(scroller, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] labels = confirm ? new String[] { BT_OK, BT_Cancel } : new String[] { BT_OK };
        for (int i = 0; i < labels.length; i++) {
            final CommonImageButton b = new CommonImageButton(labels[i]);
            b.setActionCommand(labels[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                    if (TableDialog.this.listener != null) {
                        TableDialog.this.listener.actionPerformed(new ActionEvent(
                                TableDialog.this, ActionEvent.ACTION_PERFORMED,
                                b.getActionCommand()));
                    }
                }
            });
            buttons.add(b);
            if (i == 0) {
                setDefaultButton(b);
            }
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    private static Image iconImage(String key) {
        javax.swing.Icon icon = UIManager.getIcon(key);
        if (icon instanceof ImageIcon) {
            return ((ImageIcon) icon).getImage();
        }
        return null;
    }

    public void setText(String text) {
        textLabel.setText(text);
        textLabel.setVisible(text != null && text.length() > 0);
    }

    /** Adds a row: an array of column values, a TableDialogRowValue, or one value. */
    public void addRow(Object row) {
        model.addRow(toRow(row));
    }

    /** Adds every row of the array. */
    public void addRows(Object[] rows) {
        if (rows != null) {
            for (Object r : rows) {
                addRow(r);
            }
        }
    }

    public void removeRows() {
        model.setRowCount(0);
    }

    /** Replaces the rows with those of a Vector, an array, an Enumeration or an Iterator. */
    public void setData(Object data) {
        removeRows();
        if (data instanceof Object[]) {
            addRows((Object[]) data);
        } else if (data instanceof Enumeration) {
            Enumeration e = (Enumeration) data;
            while (e.hasMoreElements()) {
                addRow(e.nextElement());
            }
        } else if (data instanceof Iterable) {
            for (Iterator it = ((Iterable) data).iterator(); it.hasNext();) {
                addRow(it.next());
            }
        } else if (data instanceof Iterator) {
            for (Iterator it = (Iterator) data; it.hasNext();) {
                addRow(it.next());
            }
        } else if (data != null) {
            addRow(data);
        }
    }

    private Object[] toRow(Object row) {
        if (row instanceof Object[]) {
            return (Object[]) row;
        }
        if (row instanceof Vector) {
            return ((Vector) row).toArray();
        }
        if (row instanceof TableDialogRowValue) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((TableDialogRowValue) row).getTableDialogColumnValue(i);
            }
            return values;
        }
        return new Object[] { row };
    }

    public void selectAllRows() {
        table.selectAll();
    }

    /** Ignored: the dialog has no Help button. */
    public void setHelpTopicInfo(HelpTopicInfo info) {
    }
}

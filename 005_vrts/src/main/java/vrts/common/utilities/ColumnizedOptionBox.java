/*
 * Keeps rows of strings in a list and mirrors the chosen row in a row of read-only text fields.
 * The trailing button opens a modal dialog through which the user changes the choice; the dialog
 * is built anew on each opening around the one OptionList table, whose RowModel reads the rows and
 * headers live. On OK a typed row, once validated, is appended and chosen; otherwise the table's
 * selection is taken; then listeners are told. Row and selection methods synchronize on the box,
 * and OptionList locks the same monitor when it reads rows.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

/**
 * A pick list of rows of several columns. A row of text fields shows the chosen row; its button
 * opens a dialog with all rows in a table, where the user picks one or, if allowed, types a new
 * one. Listeners hear when a row was chosen.
 */
public class ColumnizedOptionBox extends JPanel {

    /** The table of the rows in the dialog. */
    protected OptionList optionList;

    /**
     * Copied from the constructor argument, so later changes to the caller's array do not change
     * the columns; the table, the fields and the dialog all index it by column.
     */
    private final ColumnizedTextHeader[] headers;
    private final int visibleRows;
    private final boolean allowUserInput;
    /**
     * Each row is a clone of the array it was given; rows may have fewer values than there are
     * columns, and such gaps show as empty text.
     */
    private final List<String[]> items = new ArrayList<String[]>();
    private final CommonTextField[] textFields;
    private final boolean[] hiddenColumns;
    private final JButton dialogButton = new JButton("...");
    private final List<ColumnizedOptionBoxListener> listeners = new ArrayList<ColumnizedOptionBoxListener>();
    /**
     * Index into items of the chosen row, or -1 when none is chosen, even while the fields show
     * text.
     */
    private int selectedIndex = -1;
    private String dialogTitle;
    private String inputDialogText;

    /**
     * @param headers the columns
     * @param visibleRows the number of rows the dialog's table shows
     * @param allowUserInput whether the user may type a new row
     * @param inputDialogTitle the title of the dialog
     */
    public ColumnizedOptionBox(ColumnizedTextHeader[] headers, int visibleRows,
            boolean allowUserInput, String inputDialogTitle) {
        super(new GridBagLayout());
        this.headers = headers.clone();
        this.visibleRows = visibleRows;
        this.allowUserInput = allowUserInput;
        this.dialogTitle = inputDialogTitle;
        this.textFields = new CommonTextField[headers.length];
        this.hiddenColumns = new boolean[headers.length];
        // Built after headers is assigned because OptionList and RowModel read headers while the
        // table sets up its columns.
        this.optionList = new OptionList();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 2);
        for (int i = 0; i < headers.length; i++) {
            textFields[i] = new CommonTextField();
            textFields[i].setEditable(false);
            // One text column per eight pixels of header width, at least four: a width of 80 gives
            // 10 columns, a width of 20 gives 4.
            textFields[i].setColumns(Math.max(4, headers[i].getWidth() / 8));
            gbc.gridx = i;
            gbc.weightx = 1.0;
            add(textFields[i], gbc);
        }
        // The button sits after the last field and keeps its own width, while weightx 1.0 lets the
        // fields share any extra space.
        gbc.gridx = headers.length;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        dialogButton.setMargin(new Insets(0, 4, 0, 4));
        dialogButton.addActionListener(e -> showDialog());
        add(dialogButton, gbc);
    }

    public void setDialogTitle(String title) {
        dialogTitle = title;
    }

    /**
     * Sets the text shown above the fields for typing a new row.
     */
    public void setInputDialogText(String text) {
        inputDialogText = text;
    }

    public void setInputButtonTooTipText(String text) {
        dialogButton.setToolTipText(text);
    }

    /**
     * Hides the text field of the column; the column still shows in the dialog.
     */
    public void hideTextFieldColumn(int column) {
        // Out-of-range columns are ignored; revalidate lets the layout close the gap the hidden
        // field leaves.
        if (column >= 0 && column < textFields.length) {
            hiddenColumns[column] = true;
            textFields[column].setVisible(false);
            revalidate();
        }
    }

    public void setEnabled(boolean enabled) {
        // Disabling a JPanel does not disable its children, so the button and each field are set
        // as well.
        super.setEnabled(enabled);
        dialogButton.setEnabled(enabled);
        for (CommonTextField field : textFields) {
            field.setEnabled(enabled);
        }
    }

    public void addColumnizedOptionBoxListener(ColumnizedOptionBoxListener listener) {
        // Null and a listener already present are ignored, so each listener hears a selection
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void fireSelect() {
        // Iterates over a copy so a listener may add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        for (ColumnizedOptionBoxListener listener : new ArrayList<ColumnizedOptionBoxListener>(listeners)) {
            listener.onSelect(this);
        }
    }

    // ------------------------------------------------------------------ rows

    public synchronized void addItem(String[] item) {
        items.add(item.clone());
        optionList.rowsChanged();
    }

    public synchronized void insertItemAt(String[] item, int index) throws InvalidRowColumnException {
        // index may equal the row count, which appends.
        if (index < 0 || index > items.size()) {
            throw new InvalidRowColumnException("row " + index);
        }
        items.add(index, item.clone());
        // Keeps the choice on the same row: with row 2 chosen, inserting at 1 or 2 moves it to 3,
        // inserting at 3 leaves it at 2.
        if (selectedIndex >= index) {
            selectedIndex++;
        }
        optionList.rowsChanged();
    }

    public synchronized void removeAllItems() {
        items.clear();
        selectedIndex = -1;
        optionList.rowsChanged();
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized String[] getItemArray(int row) throws InvalidRowColumnException {
        if (row < 0 || row >= items.size()) {
            throw new InvalidRowColumnException("row " + row);
        }
        // A clone, so callers cannot change the stored row.
        return items.get(row).clone();
    }

    /**
     * Gives the first row whose column holds the value, or -1.
     */
    public synchronized int getFirstRowContaining(int column, String value) {
        for (int row = 0; row < items.size(); row++) {
            String[] item = items.get(row);
            // A column out of range for a row, or a null value in it, skips the row; a null value
            // argument never matches.
            if (column >= 0 && column < item.length && item[column] != null
                    && item[column].equals(value)) {
                return row;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ selection

    /**
     * Chooses the row and shows it in the text fields; -1 chooses none.
     */
    public synchronized void setSelectedIndex(int row) {
        // An out-of-range row clears the choice but leaves the fields showing their old text.
        if (row < 0 || row >= items.size()) {
            selectedIndex = -1;
            return;
        }
        selectedIndex = row;
        showInFields(items.get(row));
    }

    public synchronized int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Chooses the first row whose column holds the value; no row is chosen if none does.
     */
    public synchronized void setSelectedItem(int column, String value) throws InvalidRowColumnException {
        if (column < 0 || column >= headers.length) {
            throw new InvalidRowColumnException("column " + column);
        }
        // The column is checked against headers; if no row holds the value, getFirstRowContaining
        // gives -1 and the choice is cleared.
        setSelectedIndex(getFirstRowContaining(column, value));
    }

    /**
     * Gives the chosen row, or null.
     */
    public synchronized String[] getSelectedItemArray() {
        return selectedIndex < 0 ? null : items.get(selectedIndex).clone();
    }

    /**
     * Gives the values of the chosen row separated by spaces, or null.
     */
    public synchronized String getSelectedItem() {
        // All columns are joined, hidden ones too: a row {"a", "b"} gives "a b".
        return selectedIndex < 0 ? null : String.join(" ", items.get(selectedIndex));
    }

    public synchronized void clearSelection() {
        selectedIndex = -1;
    }

    // ------------------------------------------------------------------ text fields

    /**
     * Shows the values in the text fields without choosing a row.
     */
    public synchronized void setText(String[] values) {
        // The shown values need not match any row, so the choice is cleared and
        // getSelectedItemArray then gives null.
        selectedIndex = -1;
        showInFields(values);
    }

    /**
     * Gives the text of the column's field.
     */
    public String getText(int column) {
        return column >= 0 && column < textFields.length ? textFields[column].getText() : "";
    }

    /**
     * Gives the texts of the shown fields, separated by spaces.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < textFields.length; i++) {
            // Hidden columns are left out: with fields "x", "", "z" and column 1 hidden the result
            // is "x z"; with none hidden it is "x  z".
            if (!hiddenColumns[i]) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(textFields[i].getText());
            }
        }
        return text.toString();
    }

    /**
     * Gives the texts of the fields, or null if they are all empty.
     */
    public String[] getTextFieldArray() {
        String[] values = new String[textFields.length];
        boolean empty = true;
        for (int i = 0; i < textFields.length; i++) {
            values[i] = textFields[i].getText();
            // A field of only spaces counts as empty, though the returned values are not trimmed.
            empty &= values[i].trim().length() == 0;
        }
        return empty ? null : values;
    }

    /**
     * Empties the text fields and chooses no row.
     */
    public synchronized void clearTextField() {
        selectedIndex = -1;
        for (CommonTextField field : textFields) {
            field.setText("");
        }
    }

    private void showInFields(String[] values) {
        for (int i = 0; i < textFields.length; i++) {
            // A missing or null value empties the field, so a short row clears the trailing
            // fields.
            textFields[i].setText(values != null && i < values.length && values[i] != null ? values[i] : "");
        }
    }

    // ------------------------------------------------------------------ dialog

    /**
     * Takes a row the user typed: adds it and chooses it.
     */
    protected void processUserInputText(String[] userInputText) {
        if (userInputText == null) {
            return;
        }
        // addItem appends, so the new row is the last one and is chosen by that index.
        addItem(userInputText);
        setSelectedIndex(getItemCount() - 1);
    }

    /**
     * Opens the dialog with all rows; the chosen or typed row is taken when the user presses OK.
     */
    protected void showDialog() {
        java.awt.Window owner = SwingUtilities.getWindowAncestor(this);
        final JDialog dialog = new JDialog(owner, dialogTitle, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        // The table's selection is reset and then set to the box's choice, so the dialog opens on
        // the current row rather than on one picked in an earlier opening.
        optionList.clearSelection();
        if (selectedIndex >= 0) {
            optionList.setRowSelectionInterval(selectedIndex, selectedIndex);
        }
        JScrollPane scroll = new JScrollPane(optionList);
        int rowHeight = optionList.getRowHeight();
        // Height fits visibleRows rows, at least one, plus the header and 4 pixels: 16-pixel rows,
        // 5 visible rows and a 20-pixel header give 104.
        scroll.setPreferredSize(new java.awt.Dimension(totalWidth(), rowHeight * Math.max(1, visibleRows)
                + optionList.getTableHeader().getPreferredSize().height + 4));

        JPanel center = new JPanel(new BorderLayout(6, 6));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(scroll, BorderLayout.CENTER);

        // Indexed by column; entries of columns that are not editable, and all entries when input
        // is not allowed, stay null.
        final Component[] inputs = new Component[headers.length];
        if (allowUserInput) {
            JPanel inputPanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 0, 2, 6);
            if (inputDialogText != null) {
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.gridwidth = 2;
                inputPanel.add(new JLabel(CommonUtil.textOf(inputDialogText)), gbc);
                gbc.gridwidth = 1;
            }
            int y = 1;
            for (int i = 0; i < headers.length; i++) {
                if (!headers[i].isEditable()) {
                    continue;
                }
                inputs[i] = createInput(headers[i]);
                gbc.gridx = 0;
                gbc.gridy = y;
                inputPanel.add(new JLabel(CommonUtil.textOf(headers[i].getTitle())), gbc);
                gbc.gridx = 1;
                inputPanel.add(inputs[i], gbc);
                y++;
            }
            center.add(inputPanel, BorderLayout.SOUTH);
        }

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        ok.addActionListener(e -> {
            String[] typed = typedRow(inputs);
            // Only editable columns are validated; the first refusal shows its message and
            // returns, leaving the dialog open with the typed values.
            if (typed != null) {
                for (int i = 0; i < headers.length; i++) {
                    if (inputs[i] != null) {
                        String message = headers[i].validate(typed[i]);
                        if (message != null) {
                            AttentionDialog.showMessageDialog(dialog, message, dialogTitle,
                                    javax.swing.JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                processUserInputText(typed);
            } else if (optionList.getSelectedRow() >= 0) {
                setSelectedIndex(optionList.getSelectedRow());
            }
            dialog.dispose();
            // Listeners are told after the dialog closes, also when nothing was typed or selected.
            fireSelect();
        });
        // Cancel closes without changing the choice or telling the listeners.
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(center, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        // The dialog is application modal, so this call blocks until OK or Cancel disposes it.
        dialog.setVisible(true);
    }

    private Component createInput(ColumnizedTextHeader header) {
        // A column with a ChoiceSupplier gets a combo box of the current choices, a null array
        // giving an empty list; others get a text field limited by maxLength and checked by the
        // header's character validators.
        if (header.getChoiceSupplier() != null) {
            String[] choices = header.getChoiceSupplier().getChoices();
            JComboBox<String> box = new JComboBox<String>(choices == null ? new String[0] : choices);
            // No item is chosen at first, so an untouched combo box counts as nothing typed.
            box.setSelectedIndex(-1);
            return box;
        }
        CommonTextField field = new CommonTextField(Math.max(6, header.getWidth() / 8));
        if (header.getMaxLength() > 0) {
            field.setMaximumLength(header.getMaxLength());
        }
        for (vrts.shared.utilities.CharValidator validator : header.getCharValidators()) {
            field.addValidator(validator);
        }
        return field;
    }

    /**
     * Gives the row the user typed, or null if nothing was typed.
     */
    private String[] typedRow(Component[] inputs) {
        String[] values = new String[headers.length];
        boolean typed = false;
        for (int i = 0; i < headers.length; i++) {
            String value = "";
            // Null entries, for columns without an input, give empty strings.
            if (inputs[i] instanceof JTextComponent) {
                value = ((JTextComponent) inputs[i]).getText();
            } else if (inputs[i] instanceof JComboBox) {
                Object item = ((JComboBox<?>) inputs[i]).getSelectedItem();
                value = item == null ? "" : item.toString();
            }
            values[i] = value;
            // A value counts as typed only if it holds more than spaces; the row is null only when
            // every value is blank.
            typed |= value.trim().length() > 0;
        }
        return typed ? values : null;
    }

    private int totalWidth() {
        int width = 0;
        for (ColumnizedTextHeader header : headers) {
            width += header.getWidth();
        }
        // Sum of the header widths, at least 200: two 80-pixel columns give 200, not 160.
        return Math.max(200, width);
    }

    /**
     * The table of the rows shown in the dialog.
     */
    public class OptionList extends JTable {

        private final RowModel rowModel;

        OptionList() {
            this(new RowModel());
        }

        /**
         * Takes the model as a parameter so the same instance can be kept in rowModel for
         * rowsChanged.
         */
        private OptionList(RowModel model) {
            super(model);
            this.rowModel = model;
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            for (int i = 0; i < headers.length; i++) {
                getColumnModel().getColumn(i).setPreferredWidth(headers[i].getWidth());
            }
        }

        void rowsChanged() {
            rowModel.fireTableDataChanged();
        }

        /**
         * Gives the row selected in the table, or null.
         */
        public String[] getSelectedItemArray() {
            int row = getSelectedRow();
            // Locks the box, as its synchronized methods do, while checking the table row against
            // the current rows, which may have changed since the table last updated.
            synchronized (ColumnizedOptionBox.this) {
                return row < 0 || row >= items.size() ? null : items.get(row).clone();
            }
        }
    }

    /**
     * The rows as a table model.
     */
    private class RowModel extends AbstractTableModel {

        public int getRowCount() {
            return items.size();
        }

        public int getColumnCount() {
            return headers.length;
        }

        public String getColumnName(int column) {
            return CommonUtil.textOf(headers[column].getTitle());
        }

        public Object getValueAt(int row, int column) {
            String[] item = items.get(row);
            // Rows shorter than the columns show empty cells.
            return column < item.length ? item[column] : "";
        }
    }
}

/*
 * Edits a parameter table's value cell with one of three reused components, chosen by the type
 * that the row's model holds in column 1: a combo box for Boolean, Cache and list types, a spinner
 * for Integer, and a text field for anything else. The setters supply the context an edit reads
 * (the method name, the integer ranges, the cache devices, the FimMethodInfos and the list
 * defaults), so they must be called before editing starts. The field current records which
 * component the last getTableCellEditorComponent call returned, and getCellEditorValue reads the
 * result from that component alone.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.shared.admin.FrozenImageLocalizedStrings;

/**
 * Edits the value column of the snapshot method parameters table. The
 * editor depends on the row's type (column 1):
 * <ul>
 * <li>Boolean: a Yes/No choice;</li>
 * <li>Integer: a number spinner, bounded by the method's range for the
 * parameter ("min-max:default", a missing max meaning no limit);</li>
 * <li>Cache: an editable choice of the cache devices;</li>
 * <li>List / Editable List: a choice of the parameter's values (the
 * ParamItems of the FimMethodInfo named like the parameter), editable for
 * an editable list;</li>
 * <li>anything else: a text field.</li>
 * </ul>
 */
class FrozenImageParamsCellEditor extends AbstractCellEditor implements TableCellEditor, FrozenImageLocalizedStrings {

    /**
     * These are model column indices, so the type and alias are read from the model row after
     * converting the view row, which keeps them right when the table is sorted or filtered.
     */
    private static final int KEY_COLUMN = 0;
    private static final int TYPE_COLUMN = 1;

    /**
     * This is the prefix of the range key "method:alias"; a null method is kept as empty, so the
     * key then becomes ":alias".
     */
    private String method = "";
    /**
     * Each value's toString is parsed by integerEditor as "min-max:default", for example
     * "1-100:10".
     */
    private Hashtable rangeFields = new Hashtable();
    private String[] cacheDeviceList = new String[0];
    private FimMethodInfo[] fimMethodInfos = null;
    /**
     * This map is consulted only when a list cell is empty, and its value for the alias is passed
     * through findItem.
     */
    private HashMap defaultComboValue = new HashMap();
    /**
     * integerEditor applies this flag each time it builds the spinner, so a change takes effect at
     * the next edit.
     */
    private boolean editableSpinner = true;

    private final JTextField textEditor = new JTextField();
    private final JComboBox comboEditor = new JComboBox();
    private final JSpinner spinnerEditor = new JSpinner();
    /**
     * Because current starts on the text field, getCellEditorValue called before any edit returns
     * the text field's content.
     */
    private Component current = textEditor;

    FrozenImageParamsCellEditor(JTable table, SnapshotInfo[] snapshotInfo) {
    }

    public void setMethod(String method) {
        this.method = method == null ? "" : method;
    }

    /** The integer ranges, keyed "method:alias". */
    public void setRangeFields(Hashtable rangeFields) {
        this.rangeFields = rangeFields == null ? new Hashtable() : rangeFields;
    }

    public void setCacheDeviceList(String[] cacheDeviceList) {
        this.cacheDeviceList = cacheDeviceList == null ? new String[0] : cacheDeviceList;
    }

    /** Whether the number can be typed into the spinner, or only changed with its arrows. */
    public void setEditableSpinner(boolean editable) {
        editableSpinner = editable;
    }

    public FimMethodInfo[] getFimMethodInfos() {
        return fimMethodInfos;
    }

    public void setFimMethodInfos(FimMethodInfo[] fimMethodInfos) {
        this.fimMethodInfos = fimMethodInfos;
    }

    /** The values list parameters fall back to, keyed by alias. */
    public HashMap getDefaultComboValue() {
        return defaultComboValue;
    }

    public void setDefaultComboValue(HashMap defaultComboValue) {
        this.defaultComboValue = defaultComboValue == null ? new HashMap() : defaultComboValue;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The view row is converted because both getValueAt calls go to the model and not to the
        // table.
        int modelRow = table.convertRowIndexToModel(row);
        String type = String.valueOf(table.getModel().getValueAt(modelRow, TYPE_COLUMN));
        String alias = String.valueOf(table.getModel().getValueAt(modelRow, KEY_COLUMN));

        if (FI_DATA_TYPE_BOOLEAN.equals(type)) {
            // Only a value whose text equals LB_No selects No; null or any other text selects Yes.
            setComboItems(new Object[] { LB_Yes, LB_No }, false);
            comboEditor.setSelectedItem(LB_No.equals(String.valueOf(value)) ? LB_No : LB_Yes);
            current = comboEditor;
        } else if (FI_DATA_TYPE_INTEGER.equals(type)) {
            current = integerEditor(alias, value);
        } else if (FI_DATA_TYPE_CACHE.equals(type)) {
            // DEFAULT_CACHE_DEVICE always comes first, and null or repeated devices are dropped:
            // the list {"a", null, "a"} gives [default, "a"]. The combo is editable, so a device
            // that is not in the list can be typed.
            Vector items = new Vector();
            items.add(DEFAULT_CACHE_DEVICE);
            for (String device : cacheDeviceList) {
                if (device != null && !items.contains(device)) {
                    items.add(device);
                }
            }
            setComboItems(items.toArray(), true);
            comboEditor.setSelectedItem(value == null || String.valueOf(value).length() == 0 ? DEFAULT_CACHE_DEVICE : value);
            current = comboEditor;
        } else if (FI_DATA_TYPE_COMBO.equals(type) || FI_DATA_TYPE_ETITABLE_COMBO.equals(type)) {
            Vector<ParamItem> items = getParamItems(alias);
            boolean editable = FI_DATA_TYPE_ETITABLE_COMBO.equals(type);
            setComboItems(items.toArray(), editable);
            Object selected = value;
            // An empty cell falls back to the alias's default, which may be null when no default
            // is stored.
            if (value == null || String.valueOf(value).length() == 0) {
                selected = defaultComboValue.get(alias);
            }
            comboEditor.setSelectedItem(findItem(items, selected, editable));
            current = comboEditor;
        } else {
            textEditor.setText(value == null ? "" : String.valueOf(value));
            current = textEditor;
        }
        return current;
    }

    public Object getCellEditorValue() {
        if (current == comboEditor) {
            // An editable combo is read through its editor, so text that was typed but never
            // committed as the selection is still returned.
            Object selected = comboEditor.isEditable() ? comboEditor.getEditor().getItem() : comboEditor.getSelectedItem();
            if (selected instanceof String) {
                // a typed text that names an item stands for the item
                for (int i = 0; i < comboEditor.getItemCount(); i++) {
                    Object item = comboEditor.getItemAt(i);
                    // The first item whose toString equals the typed text is returned, so a typed
                    // display name is stored as its ParamItem.
                    if (item instanceof ParamItem && selected.equals(item.toString())) {
                        return item;
                    }
                }
            }
            return selected;
        }
        if (current == spinnerEditor) {
            try {
                // commitEdit parses the typed text; on a parse failure the model keeps its last
                // value, which is then returned.
                spinnerEditor.commitEdit();
            } catch (java.text.ParseException e) {
                // keep the last valid number
            }
            // The number goes back to the table as a String and not as an Integer.
            return String.valueOf(spinnerEditor.getValue());
        }
        return textEditor.getText();
    }

    private void setComboItems(Object[] items, boolean editable) {
        comboEditor.removeAllItems();
        for (Object item : items) {
            comboEditor.addItem(item);
        }
        // Editability is set after the items, so each call fully resets the combo shared by the
        // Boolean, Cache and list rows.
        comboEditor.setEditable(editable);
    }

    /**
     * A ParamItem is kept as it is, and text matches an item by display name or by value. When
     * nothing matches, an editable or empty list gets the text itself (possibly null), and
     * otherwise the first item is used. For example, with the item {Display "Low", Value "1"}, the
     * text "1" gives that item, while "x" in a non-editable list also falls back to it.
     */
    private static Object findItem(Vector<ParamItem> items, Object selected, boolean editable) {
        if (selected instanceof ParamItem) {
            return selected;
        }
        String text = selected == null ? null : String.valueOf(selected);
        for (ParamItem item : items) {
            if (text != null && (text.equals(item.getDisplayName()) || text.equals(item.getValue()))) {
                return item;
            }
        }
        if (editable || items.isEmpty()) {
            return text;
        }
        return items.get(0);
    }

    /** The values of the list parameter: those of the FimMethodInfo named like it. */
    private Vector<ParamItem> getParamItems(String alias) {
        Vector<ParamItem> items = new Vector<ParamItem>();
        // With no infos, the list is empty and findItem then returns the cell's text.
        if (fimMethodInfos == null) {
            return items;
        }
        for (FimMethodInfo info : fimMethodInfos) {
            // The header name is compared with the alias ignoring case, and every matching info
            // adds its items, so two matching infos give one combined list.
            if (info == null || info.getHeaderName() == null || !info.getHeaderName().equalsIgnoreCase(alias)
                    || info.getFimParamInfos() == null) {
                continue;
            }
            for (FimParamInfo paramInfo : info.getFimParamInfos()) {
                Map values = paramInfo.getParamValues();
                if (values == null) {
                    continue;
                }
                ParamItem item = new ParamItem();
                // The "Display" and "Value" entries are trimmed, and each item also carries its
                // info's default value.
                Object display = values.get("Display");
                Object itemValue = values.get("Value");
                item.setDisplayName(display == null ? null : display.toString().trim());
                item.setValue(itemValue == null ? null : itemValue.toString().trim());
                item.setDefaultValue(info.getDefaultValue());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A spinner bounded by the parameter's range; a value that is not a number starts at the
     * range's default (or its minimum).
     */
    private Component integerEditor(String alias, Object value) {
        // Without a range, the spinner runs from 0 to Integer.MAX_VALUE.
        int min = 0;
        int max = Integer.MAX_VALUE;
        Integer defaultValue = null;
        Object range = rangeFields.get(method + ":" + alias);
        if (range != null) {
            String spec = range.toString().trim();
            String bounds = spec;
            // The default is what follows the first colon; a non-numeric default is left null.
            int colon = spec.indexOf(':');
            if (colon >= 0) {
                bounds = spec.substring(0, colon);
                defaultValue = parseInt(spec.substring(colon + 1));
            }
            // The bounds split at the first dash. "5-" leaves max unlimited, a high bound below
            // min is ignored, and a spec without a dash keeps min at 0.
            int dash = bounds.indexOf('-');
            if (dash >= 0) {
                Integer low = parseInt(bounds.substring(0, dash));
                Integer high = parseInt(bounds.substring(dash + 1));
                if (low != null) {
                    min = low.intValue();
                }
                if (high != null && high.intValue() >= min) {
                    max = high.intValue();
                }
            }
        }
        // Worked example for "1-100:10": the value "250" starts at 100 after clamping, and the
        // value "abc" starts at the default, 10.
        Integer number = parseInt(value == null ? "" : String.valueOf(value));
        if (number == null) {
            number = defaultValue != null ? defaultValue : Integer.valueOf(min);
        }
        int start = Math.max(min, Math.min(max, number.intValue()));
        // A new model is set on every call, so bounds from a previous row never carry over.
        spinnerEditor.setModel(new SpinnerNumberModel(start, min, max, 1));
        ((JSpinner.DefaultEditor) spinnerEditor.getEditor()).getTextField().setEditable(editableSpinner);
        return spinnerEditor;
    }

    private static Integer parseInt(String text) {
        try {
            // Only NumberFormatException is caught, and every caller here passes a non-null
            // string.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Runs one filter command on a FilterSearchClient. The int mode given at construction picks both
 * the action's name and the branch taken when it fires. Every change to the filter goes through
 * the client's search with isFilter true, and passing null there drops the filter. Dialogs are
 * parented on the client's table, and the file commands move the filter text as UTF-8 between the
 * client and a file the user picks.
 */
package vrts.common.swing.table.treetable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.table.TableSearchOptions;

/**
 * An action on the filter of a tree table. The mode says which:
 * {@link #NEW} and {@link #EDIT} ask for the filter text and apply it, {@link #DELETE} and
 * {@link #VIEW_ALL} remove the filter, {@link #IMPORT} reads the filter text from a file and
 * applies it, {@link #EXPORT} writes the filter text in force to a file.
 */
public class CustomFilterAction extends AbstractVAction {

    /**
     * Any other int is accepted: the action is then named "Filter" and does nothing when run.
     */
    public static final int NEW = 1;
    public static final int EDIT = 2;
    public static final int DELETE = 3;
    public static final int IMPORT = 4;
    public static final int EXPORT = 5;
    public static final int VIEW_ALL = 6;

    private final FilterSearchClient filterClient;
    private final int mode;

    /**
     * nameOf must be static because it runs inside the super(...) call, before the fields are
     * assigned.
     */
    public CustomFilterAction(FilterSearchClient filterClient, int mode) {
        super(nameOf(mode));
        this.filterClient = filterClient;
        this.mode = mode;
    }

    public void actionPerformed(ActionEvent e) {
        // With no client there is nothing to filter, so the action silently does nothing.
        if (filterClient == null) {
            return;
        }
        Component parent = filterClient.getTable();
        switch (mode) {
        case NEW:
        case EDIT: {
            // EDIT starts from the filter in force, or empty text if there is none, while NEW
            // always starts blank.
            String initial = (mode == EDIT) ? filterClient.getNotNullSearchOptions().getSearchText() : "";
            Object text = JOptionPane.showInputDialog(parent, "Show only rows containing:", getName(),
                    JOptionPane.PLAIN_MESSAGE, null, null, initial);
            // A null result means the dialog was cancelled, so the filter is left as it was.
            // Submitting empty text removes the filter, because the client treats empty options as
            // no filter.
            if (text != null) {
                filterClient.search(new TableSearchOptions(text.toString()), true);
            }
            break;
        }
        case DELETE:
        case VIEW_ALL:
            filterClient.search(null, true);
            break;
        case IMPORT: {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                try {
                    // The whole file is read as UTF-8 and trimmed, so a trailing newline does not
                    // become part of the filter. An empty or blank file removes the filter.
                    String text = new String(Files.readAllBytes(chooser.getSelectedFile().toPath()),
                            StandardCharsets.UTF_8).trim();
                    filterClient.search(new TableSearchOptions(text), true);
                } catch (IOException ex) {
                    showError(parent, ex);
                }
            }
            break;
        }
        case EXPORT: {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                try {
                    // Writes exactly the search text with no newline, and an empty file when no
                    // filter is in force. Files.write with no options creates the file or
                    // truncates an existing one.
                    Files.write(file.toPath(), filterClient.getNotNullSearchOptions().getSearchText()
                            .getBytes(StandardCharsets.UTF_8));
                } catch (IOException ex) {
                    showError(parent, ex);
                }
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * The error dialog is parented on the window that holds the table and shows only the
     * exception's message.
     */
    private static void showError(Component parent, IOException ex) {
        JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(parent), ex.getMessage(),
                "Filter", JOptionPane.ERROR_MESSAGE);
    }

    private static String nameOf(int mode) {
        switch (mode) {
        case NEW:
            return "New Filter...";
        case EDIT:
            return "Edit Filter...";
        case DELETE:
            return "Delete Filter";
        case IMPORT:
            return "Import Filter...";
        case EXPORT:
            return "Export Filter...";
        case VIEW_ALL:
            return "View All";
        default:
            return "Filter";
        }
    }
}

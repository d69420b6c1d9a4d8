package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Writes the data of the current export selection (an Exportable, usually the selected rows of a
 * table) as text to a file the user chooses. It is enabled while the selection can be exported.
 */
public class ExportAction extends BaseAction implements LocalizedConstants {

    private ExportSelectionProvider provider;
    private Component parent;
    private static File lastDirectory = null;

    public ExportAction(ExportSelectionProvider provider, Component parent) {
        super(MN_Export);
        this.provider = provider;
        this.parent = parent;
        // Disabled until the owner enables it: owners such as HostsPanel answer isExportable from this action.
        setEnabled(false);
    }

    private Exportable getExportable() {
        Object selection = provider == null ? null : provider.getExportSelection();
        return selection instanceof Exportable ? (Exportable) selection : null;
    }

    /**
     * Enables the action when the provider's selection is an Exportable that can export now.
     */
    public void updateEnabledState() {
        Exportable exportable = getExportable();
        setEnabled(exportable != null && exportable.isExportable());
    }

    public void actionPerformed(ActionEvent event) {
        Exportable exportable = getExportable();
        if (exportable == null || !exportable.isExportable()) {
            return;
        }
        JFileChooser chooser = new JFileChooser(lastDirectory);
        chooser.setDialogTitle(DG_Export);
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        lastDirectory = file.getParentFile();
        if (file.exists()) {
            int answer = JOptionPane.showConfirmDialog(parent,
                    MessageFormat.format(FMT_File_Exists, file.getPath()), DG_Export, JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION) {
                return;
            }
        }
        Cursor cursor = parent == null ? null : parent.getCursor();
        if (parent != null) {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        try {
            export(exportable.getTransferable(), file);
        } catch (IOException | RuntimeException e) {
            JOptionPane.showMessageDialog(parent, MessageFormat.format(FMT_Export_Failed, file.getPath(), e.getMessage()),
                    DG_Export, JOptionPane.ERROR_MESSAGE);
        } finally {
            if (parent != null) {
                parent.setCursor(cursor);
            }
        }
    }

    /**
     * Writes the text of the transferable to the file (UTF-8).
     */
    public static void export(Transferable transferable, File file) throws IOException {
        String text = transferable == null ? "" : AbstractExportTransferable.getText(transferable);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(text);
        }
    }

    public void dispose() {
        provider = null;
        parent = null;
    }
}

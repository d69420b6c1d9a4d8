/*
 * Routes Swing cut, copy, paste and drag-and-drop through the pluggable exporter and importer;
 * either may be null, which turns that side off. The three actions find their component through
 * target(), which walks up from the focus owner to a component using this handler and remembers it
 * in lastComponent. exportToClipboard lowers exportingAsDrag while it runs, so getSourceActions
 * and exportDone can tell a clipboard export from a drag. A clipboard MOVE with doneOnCut off is
 * parked in pendingCutSource, and importData completes it after the next successful paste through
 * this handler.
 */
package vrts.common.swing.datatransfer;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import vrts.common.swing.AbstractVAction;

/**
 * A transfer handler that leaves the data work to a {@link TransferImport} and a
 * {@link TransferExport}, and offers Cut, Copy and Paste actions for menus and toolbars. The
 * actions work on the focused component that uses this handler (or the last one that did).
 * With "done on cut" off, a cut is completed (the source removed) only after it is pasted.
 */
public class VTransferHandler extends TransferHandler {

    /**
     * Shared by every handler, created once and used only when the system clipboard cannot be
     * obtained.
     */
    private static Clipboard localClipboard = null;

    private final TransferImport importer;
    private final TransferExport exporter;
    private boolean doneOnCut = true;
    /**
     * True except while exportToClipboard runs; getSourceActions and exportDone read it to tell a
     * clipboard export from a drag.
     */
    private boolean exportingAsDrag = true;
    /**
     * The fallback of target() when no ancestor of the focus owner uses this handler; export and
     * import also update it.
     */
    private JComponent lastComponent = null;
    /**
     * Only one pending cut is kept, so a second cut before a paste replaces the first without
     * completing it.
     */
    private JComponent pendingCutSource = null;

    private final AbstractVAction cutAction = new AbstractVAction(Strings.MN_Cut) {
        public void actionPerformed(ActionEvent e) {
            JComponent c = target();
            if (c != null) {
                // MOVE makes exportDone either complete the cut at once or park the source until a
                // paste, depending on doneOnCut.
                exportToClipboard(c, clipboard(), MOVE);
            }
        }
    };

    private final AbstractVAction copyAction = new AbstractVAction(Strings.MN_Copy) {
        public void actionPerformed(ActionEvent e) {
            JComponent c = target();
            if (c != null) {
                exportToClipboard(c, clipboard(), COPY);
            }
        }
    };

    private final AbstractVAction pasteAction = new AbstractVAction(Strings.MN_Paste) {
        public void actionPerformed(ActionEvent e) {
            JComponent c = target();
            if (c == null) {
                return;
            }
            Transferable t = clipboard().getContents(null);
            if (t != null) {
                // Goes through importData so canImport is checked and a pending cut is completed;
                // this support is not a drop, so the importer sees a paste.
                importData(new TransferSupport(c, t));
            }
        }
    };

    public VTransferHandler(TransferImport importer, TransferExport exporter) {
        this.importer = importer;
        this.exporter = exporter;
    }

    public AbstractVAction getVCutAction() {
        return cutAction;
    }

    public AbstractVAction getVCopyAction() {
        return copyAction;
    }

    public AbstractVAction getVPasteAction() {
        return pasteAction;
    }

    /** Whether a cut is completed at once (true) or only after it was pasted (false). */
    public void setDoneOnCut(boolean done) {
        doneOnCut = done;
    }

    /** The flavors of what the clipboard holds now (empty if nothing). */
    public DataFlavor[] getClipboardContentsDataFlavors() {
        try {
            Transferable t = clipboard().getContents(null);
            return t == null ? new DataFlavor[0] : t.getTransferDataFlavors();
        } catch (IllegalStateException e) {
            return new DataFlavor[0];
        }
    }

    /**
     * Falls back when the toolkit throws, for example HeadlessException; the lock keeps two
     * concurrent callers from creating two local clipboards.
     */
    static Clipboard clipboard() {
        try {
            return Toolkit.getDefaultToolkit().getSystemClipboard();
        } catch (RuntimeException e) {
            synchronized (VTransferHandler.class) {
                if (localClipboard == null) {
                    localClipboard = new Clipboard("vrts");
                }
                return localClipboard;
            }
        }
    }

    private JComponent target() {
        Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        for (Component c = f; c != null; c = c.getParent()) {
            if (c instanceof JComponent && ((JComponent) c).getTransferHandler() == this) {
                lastComponent = (JComponent) c;
                return lastComponent;
            }
        }
        return lastComponent;
    }

    // ---------------------------------------------------------------- export

    @Override
    public int getSourceActions(JComponent c) {
        // Inside exportToClipboard the exporter is asked with isDrag false, otherwise with true.
        return exporter == null ? NONE : exporter.getTransferActions(c, exportingAsDrag);
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
        lastComponent = comp;
        exportingAsDrag = false;
        try {
            super.exportToClipboard(comp, clip, action);
        } finally {
            // Restored in finally so an exception during export cannot leave later drags treated
            // as clipboard exports.
            exportingAsDrag = true;
        }
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        lastComponent = c;
        return exporter == null ? null : exporter.createTransferable(c);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        if (exporter == null) {
            return;
        }
        // Drag moves and all copies are completed at once; only a clipboard cut with doneOnCut off
        // waits for a paste.
        if (!exportingAsDrag && action == MOVE && !doneOnCut) {
            pendingCutSource = source;
            return;
        }
        // Success requires data and a real action, so an exporter that produced no transferable is
        // told the transfer failed.
        exporter.transferComplete(source, data != null && action != NONE, action);
    }

    // ---------------------------------------------------------------- import

    @Override
    public boolean canImport(TransferSupport support) {
        if (importer == null || !(support.getComponent() instanceof JComponent)) {
            return false;
        }
        JComponent c = (JComponent) support.getComponent();
        // A drop must pass the location check before the flavor check; a paste is judged on
        // flavors only.
        if (support.isDrop()) {
            Point p = support.getDropLocation().getDropPoint();
            if (!importer.canTransfer(c, p)) {
                return false;
            }
        }
        return importer.canTransfer(c, support.getDataFlavors());
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        JComponent c = (JComponent) support.getComponent();
        lastComponent = c;
        boolean ok = importer.transfer(c, support.getTransferable(), support.isDrop());
        // Only a successful paste, not a drop, completes the pending cut; the field is cleared
        // first so that cut is completed once.
        if (ok && !support.isDrop() && pendingCutSource != null && exporter != null) {
            JComponent source = pendingCutSource;
            pendingCutSource = null;
            exporter.transferComplete(source, true, MOVE);
        }
        return ok;
    }
}

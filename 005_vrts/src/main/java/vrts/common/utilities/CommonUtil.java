package vrts.common.utilities;

import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import vrts.ImageLoader;

/**
 * Small helpers shared by the common widgets: running code on the Swing event thread and
 * loading the images the widgets show.
 */
public class CommonUtil {

    /** Width and height of the blank image shown for a missing image. */
    private static final int BLANK_SIZE = 16;

    /** The program's image loader. */
    private static final ImageLoader IMAGE_LOADER = new ImageLoader();

    /**
     * Runs the code on the event dispatch thread later.
     */
    public static void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Runs the code on the event dispatch thread and waits for it; on that thread it runs at once.
     * As with SwingUtilities.invokeAndWait, an exception of the code comes back wrapped in an
     * InvocationTargetException.
     */
    public static void invokeAndWait(Runnable runnable)
            throws InterruptedException, InvocationTargetException {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
            return;
        }
        SwingUtilities.invokeAndWait(runnable);
    }

    /**
     * Tells whether the caller runs on the event dispatch thread.
     */
    public static boolean isEventDispatchThread() {
        return SwingUtilities.isEventDispatchThread();
    }

    /**
     * Loads an image by its name through the program's image loader; a missing image gives a
     * blank placeholder.
     */
    static ImageIcon loadIcon(String path) {
        if (path == null || path.length() == 0) {
            return blankIcon();
        }
        return new ImageIcon(IMAGE_LOADER.getImage(path, null));
    }

    /**
     * Loads an image from a URL; a missing image gives a blank placeholder.
     */
    static ImageIcon loadIcon(URL url) {
        if (url == null) {
            return blankIcon();
        }
        ImageIcon icon = new ImageIcon(url);
        return icon.getIconWidth() > 0 ? icon : blankIcon();
    }

    /**
     * A transparent image used where an image cannot be found.
     */
    static ImageIcon blankIcon() {
        return new ImageIcon(new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB));
    }

    /**
     * Gives the text of a label key "text|M" without its mnemonic part.
     */
    static String textOf(String key) {
        int bar = mnemonicBar(key);
        return bar < 0 ? key : key.substring(0, bar);
    }

    /**
     * Gives the mnemonic key code of a label key "text|M" (or "text|M|accelerator"), or 0 if it has none.
     */
    static int mnemonicOf(String key) {
        int bar = mnemonicBar(key);
        return bar < 0 ? 0 : java.awt.event.KeyEvent.getExtendedKeyCodeForChar(key.charAt(bar + 1));
    }

    /** The accelerator of a label key "text|M|accelerator" (e.g. "control N", "F5"), or null. */
    static javax.swing.KeyStroke acceleratorOf(String key) {
        int bar = mnemonicBar(key);
        return bar < 0 || bar + 3 >= key.length() ? null : javax.swing.KeyStroke.getKeyStroke(key.substring(bar + 3));
    }

    /** The index of the '|' before the mnemonic of "text|M" or "text|M|accelerator", or -1. */
    private static int mnemonicBar(String key) {
        if (key == null) {
            return -1;
        }
        if (key.length() >= 2 && key.charAt(key.length() - 2) == '|') {
            return key.length() - 2;
        }
        int last = key.lastIndexOf('|');
        return last >= 2 && key.charAt(last - 2) == '|' ? last - 2 : -1;
    }

    /**
     * Blocks or allows mouse and key input to a window: while blocked, a glass pane takes the
     * input and shows the wait cursor.
     */
    static void blockInput(javax.swing.JRootPane rootPane, boolean block) {
        java.awt.Component glass = rootPane.getGlassPane();
        if (block) {
            if (!(glass instanceof vrts.common.swing.InputBlocker)) {
                glass = new vrts.common.swing.InputBlocker();
                rootPane.setGlassPane(glass);
            }
            glass.setVisible(true);
        } else if (glass instanceof vrts.common.swing.InputBlocker) {
            glass.setVisible(false);
        }
    }
}

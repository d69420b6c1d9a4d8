package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.MessageDisplayer;

/**
 * Base panel of the components that nodes show in the console window. It holds one content
 * component, can show a busy animation over its window while work runs (startBusyWorker runs a
 * BusyWorker off the event thread and hands the result back on it), and shows messages.
 */
public class UIComponent extends JPanel {

    private BusyAnimation busyAnimation = null;
    private int busyCount = 0;
    private MessageDisplayer messageDisplayer = null;

    public UIComponent() {
        super(new BorderLayout());
    }

    /**
     * Replaces what the panel shows by the component.
     */
    public void setContent(JComponent content) {
        removeAll();
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /**
     * Shows the busy animation over the window and blocks its input; calls nest.
     */
    public synchronized void showBusyAnimation() {
        busyCount++;
        if (busyCount == 1) {
            if (busyAnimation == null) {
                busyAnimation = new BusyAnimation();
            }
            busyAnimation.showPane(this);
        }
    }

    public synchronized void hideBusyAnimation() {
        if (busyCount > 0) {
            busyCount--;
            if (busyCount == 0 && busyAnimation != null) {
                busyAnimation.hidePane();
            }
        }
    }

    /**
     * Runs worker.startWork(argument) on its own thread with the busy animation showing; then
     * workFinished gets the result on the event thread, or workInterrupted is called if the work
     * failed.
     */
    public void startBusyWorker(final BusyWorker worker, final Object argument) {
        showBusyAnimation();
        Thread thread = new Thread("UIComponent busy worker") {
            public void run() {
                Object result = null;
                boolean failed = false;
                try {
                    result = worker.startWork(argument);
                } catch (RuntimeException | Error e) {
                    e.printStackTrace();
                    failed = true;
                }
                final Object value = result;
                final boolean interrupted = failed;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try {
                            if (interrupted) {
                                worker.workInterrupted();
                            } else {
                                worker.workFinished(value);
                            }
                        } finally {
                            hideBusyAnimation();
                        }
                    }
                });
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Shows messages in dialogs over this panel.
     */
    public MessageDisplayer getMessageDisplayer() {
        if (messageDisplayer == null) {
            messageDisplayer = new DialogMessageDisplayer(this);
        }
        return messageDisplayer;
    }

    /**
     * MessageDisplayer that shows each message in a dialog over a component.
     */
    static class DialogMessageDisplayer implements MessageDisplayer {
        private final Component parent;

        DialogMessageDisplayer(Component parent) {
            this.parent = parent;
        }

        public void showMessage(Object message, String title) {
            showMessage(message, title, JOptionPane.INFORMATION_MESSAGE);
        }

        public void showMessage(Object message, String title, int messageType) {
            JOptionPane.showMessageDialog(BaseDialog.getVisibleParent(parent), message, title, messageType);
        }

        public void displayMessageToUser(String title, Object message) {
            showMessage(message, title, JOptionPane.ERROR_MESSAGE);
        }

        public void clearMessagePane() {
        }
    }
}

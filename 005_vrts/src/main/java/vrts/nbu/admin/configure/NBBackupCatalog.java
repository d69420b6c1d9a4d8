/*
 * Asks the user to confirm an offline catalog backup and choose a server, then runs the backup
 * command in a progress dialog. The confirmation dialog is built on first use and reused; doBackup
 * resets its title, server choice and selection before each showing. Only the first button, OK,
 * starts a backup, and each backup gets a new progress dialog bound to the supplier's server
 * request.
 */
package vrts.nbu.admin.configure;

import java.applet.Applet;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.common.builder.BpsyncinfoCommandBuilder;
import vrts.shared.server.ServerRequest;

public class NBBackupCatalog implements LocalizedStrings {
    private BackupCatalogDialog backupQuestionDlg = null;
    private Frame myFrame;
    private UIArgumentSupplier myArgSup;
    private ServerRequest myServer;
    private String[] myButtonLabels;
    BackupProgressDialog progressDlg;

    public NBBackupCatalog(UIArgumentSupplier argSup, Applet theApp) {
        this(argSup, Util.getFrame(theApp));
    }

    public NBBackupCatalog(UIArgumentSupplier argSup, JPanel theApp) {
        this(argSup, Util.getFrame(theApp));
    }

    /**
     * The owner frame comes from the argument supplier; label 0 is OK and label 1 is Cancel,
     * matching the index check in doBackup.
     */
    public NBBackupCatalog(UIArgumentSupplier argsup, Frame theFrame) {
        myFrame = argsup.getFrame();
        myArgSup = argsup;
        myServer = argsup.getServerRequest();
        myButtonLabels = new String[2];
        myButtonLabels[0] = BT_OK;
        myButtonLabels[1] = BT_Cancel;
    }

    public void doBackup() {
        if (backupQuestionDlg == null) {
            backupQuestionDlg = new BackupCatalogDialog(myArgSup,
                    CONF_MSG1 + CONF_MSG2 + CONF_QUESTION,
                    myButtonLabels,
                    425,
                    125);
        }
        backupQuestionDlg.setTitle(CONF_QUEST_TITLE);
        backupQuestionDlg.setServerChoice(myArgSup.getServerName());
        // Reselecting the first item each time keeps a previous run's selection from carrying
        // over.
        backupQuestionDlg.selectItem(0);
        backupQuestionDlg.setVisible(true);

        // Index 0 is BT_OK in myButtonLabels, so any other result, including Cancel, does nothing.
        if (backupQuestionDlg.getSelectedButtonIndex() == 0) {
            String serverChoice = backupQuestionDlg.getServerChoice();
            String BPSYNC_CMD = BpsyncinfoCommandBuilder
                    .buildOfflineCatalogBackupCommand(serverChoice);

            // A null choice falls back to the supplier's current server name for the progress
            // dialog.
            if (serverChoice == null) {
                serverChoice = myArgSup.getServerName();
            }

            // The progress dialog receives the built command, the server name and the shared
            // server request.
            progressDlg = new BackupProgressDialog(
                    getFrame(), false,
                    BPSYNC_CMD,
                    serverChoice,
                    myServer
            );
            progressDlg.setVisible(true);
        }
    }

    private Frame getFrame() {
        return myFrame;
    }
}

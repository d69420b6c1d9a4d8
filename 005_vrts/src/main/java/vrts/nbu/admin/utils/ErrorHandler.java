/*
 * Shows error and warning messages for the image utilities. The constructor that is used decides
 * the parent: a CommandArgumentSupplier routes messages through its UIComponent's
 * MessageDisplayer, while a Frame or Dialog constructor leaves uiComp null, so messages go through
 * AttentionDialog on the AWT event queue. Status codes are merged into the text with the
 * FMT_ErrStat format.
 */
package vrts.nbu.admin.utils;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;

import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

class ErrorHandler implements LocalizedStrings {
    CommandArgumentSupplier argSrc;
    Frame frame;
    Dialog dialog;
    UIComponent uiComp;
    MessageDisplayer messageDisplayer;

    /**
     * Expects src and its UIComponent to be non-null, since the message displayer is fetched here
     * and then used by every showMessage call.
     */
    public ErrorHandler(final CommandArgumentSupplier src) {
	argSrc = src;
	uiComp = src.getUIComponent();
	messageDisplayer = uiComp.getMessageDisplayer();
	frame = null;
	dialog = null;

    }

    public ErrorHandler(final java.awt.Frame parent) {
	uiComp = null;
	frame = parent;
	dialog = null;
    }

    public ErrorHandler(final java.awt.Dialog parent) {
	uiComp = null;
	dialog = parent;
	frame = null;
    }

    /**
     * The message is passed first and the boxed status code second, matching FMT_ErrStat's
     * arguments.
     */
    private String getFormattedErrorMessage(final int statusCode,
	    final String errorMessage) {
	final Object[] args = { errorMessage, new Integer(statusCode) };
	return SharedUtil.format(FMT_ErrStat,
		args);
    }

    public void serverException(final ServerException se) {
	showMessage(se.getErrorMsg());
    }

    /**
     * Blank entries are skipped and each kept line ends with a newline; a null or empty array
     * shows LB_Invalid_data instead. For example, {"a", "", "b"} with status 0 gives "a\nb\n", and
     * a non-zero status wraps that text with FMT_ErrStat. The dialog field is always the parent.
     */
    public void displayMessage(final String title, final Integer status,
	    final String[] messages, final int messageType) {
	String msg;
	final StringBuffer messageBuffer = new StringBuffer("");

	if ((messages == null) || (messages.length < 1)) {
	    messageBuffer
		    .append(LB_Invalid_data);
	} else {
	    for (int i = 0; i < messages.length; i++) {
		if (!SharedUtil.isBlank(messages[i])) {
		    messageBuffer.append(messages[i]).append("\n");
		}
	    }
	}

	if ((status != null) && (status.intValue() != 0)) {
	    final Object[] args = { messageBuffer.toString(), status };
	    msg = SharedUtil.format(
		    FMT_ErrStat, args);
	} else {
	    msg = messageBuffer.toString();
	}

	// Nothing is shown when every entry was blank and no status was added.
	if (!SharedUtil.isBlank(msg)) {
	    AttentionDialog.showMessageDialog(dialog, msg, title, messageType);
	}

    }

    public void execCommandError(final int statusCode,
	    final String errorMessage) {
	showMessage(getFormattedErrorMessage(statusCode, errorMessage));
    }

    /**
     * The prefix is joined to the formatted error with no separator.
     */
    public void execCommandError(final String message, final int statusCode,
	    final String errorMessage) {
	final String msg = getFormattedErrorMessage(statusCode, errorMessage);
	final String infoMsg = message + msg;

	showMessage(infoMsg);
    }

    public void showMessage(final String msg) {
	showMessage(msg, LB_Warning_Title);
    }

    public void showMessage(final String msg1, final String title1) {
	final String msg = msg1;
	final String title = title1;
	if (uiComp != null) {
	    messageDisplayer.showMessage(msg, title);
	} else {
	    // Queued on the event thread so it can be called from any thread; the call returns before
	    // the dialog appears.
	    EventQueue.invokeLater(new Runnable() {
		@Override
        public void run() {
		    Frame frameToUse = frame;
		    final Dialog dialogAsParent = dialog;
		    // A dialog parent is preferred; otherwise the frame is used, and if that is null the
		    // argument source's frame is used.
		    if (dialogAsParent != null) {
			AttentionDialog.showMessageDialog(dialogAsParent, msg,
				title,
				0);
		    } else {
			if (frameToUse == null) {
			    frameToUse = argSrc.getFrame();
			}
			AttentionDialog.showMessageDialog(frameToUse, msg,
				title,
				0);
		    }
		}
	    });
	}
    }

    public void showMessageTable(final ArrayList<CatalogExpiryInfo> messages) {
	// The table dialog is parented by the dialog field, which is null unless the Dialog
	// constructor was used.
	final ImageMessageDialog errorDialog = new ImageMessageDialog(messages,
		dialog);
	errorDialog.display();
    }
}

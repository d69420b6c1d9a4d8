/*
 * Builds a checked exception whose user-facing message is formatted from a command and its output.
 * If the command is null, the message stays empty and an error is logged instead.
 */
package vrts.nbu.admin.configure;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class UnexpectedOutputException extends Exception implements LocalizedStrings {

    private String command = null;
    private String formattedErrorMessage = "";
    private String output = null;

    public UnexpectedOutputException(String command, String output) {
        this.command = command;
        this.output = output;
        if (command != null) {
            // A null output is passed to the format as an empty string, so the second argument is
            // never null.
            Object[] args = {
                command,
                (output == null ? "" : output)
            };
            formattedErrorMessage = SharedUtil.format(ERR_Unexpected_output, args);
        } else {
            formattedErrorMessage = "";
            errorPrintln("<init>: command is null");
        }
    }

    /**
     * This is an empty string, never null, when the command was null.
     */
    public String getFormattedErrorMessage() {
        return formattedErrorMessage;
    }

    private void errorPrintln(String msg) {
        Debug.println(-1, "UnexpectedOutputException->" + msg);
    }
}

package vrts.nbu.admin.configure.catwiz;

import java.awt.Dialog;

import vrts.nbu.admin.configure.ServerInfo;

/**
 * What the worker that reads the media servers' catalog paths gets from
 * its dialog: the server's information, and the dialog to show its progress
 * over.
 */
public interface MediaServerWorkerArgSupplier
{
    public ServerInfo getServerInfo();

    public Dialog getDialog();
}

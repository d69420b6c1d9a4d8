package vrts.nbu.admin.common;

import java.awt.Frame;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * What the actions and dialogs of an administration application need from
 * the application's management component: its frame and argument supplier,
 * the wait cursor, and the display of error messages (NetBackup status
 * codes, or media manager codes that may really be NetBackup codes).
 */
public interface CommonBaseMgmtInf
{
    public Frame getFrame();

    public UIArgumentSupplier getArgumentSupplier();

    public void setWaitCursor(boolean wait);

    public void displayMessageToUser(String title, String message);

    public void displayMessageToUser(String title, String[] messages);

    public void displayNBUErrorMessage(String title, int statusCode, String errorMessage);

    public void displayMMErrorMessage(String title, int statusCode, String errorMessage);

    public void displayNBUErrorMessage(String title, int statusCode, String[] errorMessages);

    public void displayMMErrorMessage(String title, int statusCode, String[] errorMessages);

    public void displayNBUErrorMessage(String title, ServerPacket errorMessagePacket);

    public void displayMMErrorMessage(String title, ServerPacket errorMessagePacket);
}

package vrts.common.utilities;

/**
 * The dialog that asks for the master server to change to. The console only declares a field of
 * this type and never opens one, so the class holds nothing of its own.
 */
public class ChangeMasterServerDialog extends CommonDialog {
}

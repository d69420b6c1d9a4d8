package vrts.common.utilities;

/**
 * A window whose default button (the one Enter presses) can be switched between its OK, Add and
 * Cancel/Close buttons.
 */
public interface DefaultButtonWindow {

    /** Makes the window's usual button the default one. */
    void setDefaultButton();

    void setOkButtonAsDefaultButton();

    void setAddButtonAsDefaultButton();

    void setCancelCloseButtonAsDefaultButton();
}

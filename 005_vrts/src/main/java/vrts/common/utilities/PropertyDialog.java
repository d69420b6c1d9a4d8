package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.shared.utilities.PropertyChangeHistory;

/**
 * A modal dialog with tabs of property sheets. showObject() adds a tab with the object's
 * properties; addTab() adds any other page. The sheets are read-only, so there are no changed
 * values; saveChanges() tells whether the dialog was closed with OK.
 */
public class PropertyDialog extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    private final JTabbedPane tabs = new JTabbedPane();
    private boolean ok;
    private HelpTopicInfo helpTopicInfo;

    public PropertyDialog(Dialog parent) {
        super(parent, "", true);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        CommonImageButton okButton = new CommonImageButton(BT_OK);
        CommonImageButton cancelButton = new CommonImageButton(BT_Cancel);
        CommonImageButton helpButton = new CommonImageButton(LightWizard.BT_Help);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = true;
                setVisible(false);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (helpTopicInfo != null) {
                    Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic,
                            PropertyDialog.this);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(okButton);
        setSize(450, 400);
    }

    /** Adds a tab with the properties of the object, titled with the object's text. */
    public void showObject(Object object) {
        PropertySheet sheet = new PropertySheet();
        sheet.showObject(object);
        addTab(String.valueOf(object), sheet);
        if (getTitle() == null || getTitle().length() == 0) {
            setTitle(String.valueOf(object));
        }
    }

    public void addTab(String title, Component page) {
        tabs.addTab(title, page);
    }

    public void setHelpTopicInfo(HelpTopicInfo info) {
        helpTopicInfo = info;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            ok = false;
        }
        super.setVisible(visible);
    }

    /** Whether the dialog was closed with OK. */
    public boolean saveChanges() {
        return ok;
    }

    /** The values changed on the sheets; null because the sheets are read-only. */
    public PropertyChangeHistory getChangedValues() {
        return null;
    }
}

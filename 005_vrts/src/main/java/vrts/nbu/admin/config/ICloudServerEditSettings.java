package vrts.nbu.admin.config;

import javax.swing.JPanel;

/**
 * This interface manages the operations for the cloud server edit panel.
 *
 */
public interface ICloudServerEditSettings {
    //<editor-fold defaultstate="collapsed" desc="UI methods">
    /**
     * Set the width of the panel.
     * @param maxWidth the preferred width
     */
    void setPreferredWidth(int maxWidth);   
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Editor operations">
    /**
     * Initialize the panel.
     */
    public void initialize();
    /**
     * Get the panel name.
     * @return Returns the name of the panel.
     */
    public String getPanelName();
    /**
     * Get the panel object.
     * @return Returns the JPanel object.
     */
    public JPanel getPanel();
    /**
     * Populate the controls in the panel.
     */
    public void populateControl();
    /**
     * Validate the panel to check if the necessary fields are filled.
     * @return Returns true if the panel is valid; otherwise false.
     */
    public boolean validatePanel();
    /**
     * Populate the data from the panel into objects.
     */
    public void populateInformation();
    //</editor-fold>
}

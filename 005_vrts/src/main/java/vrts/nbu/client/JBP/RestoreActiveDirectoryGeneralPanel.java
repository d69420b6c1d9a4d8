/*
 * Restore-options panel for directory-service selections that reuses the inherited general panel,
 * relabels its controls and locks almost all of them. The constructor order matters: components
 * are labelled, table rows are built from the restore info objects, then most controls are
 * disabled. loadTable also derives the common source directory that seeds the default source and
 * destination.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

public class RestoreActiveDirectoryGeneralPanel extends RestoreGeneralPanel implements LocalizedConstants, ClientConstants
{
    private static final String m_fileSeparator = "/"; 
    String m_restoreFromPath;
    Vector rios;

    public RestoreActiveDirectoryGeneralPanel(RestoreTreeNodeArgSupplier argSup, Vector rios)
    {
	JBPConfig jbpConfig = argSup.getJBPConfig();
	bOnAPC = jbpConfig.getPC();
	this.rios = rios;
        
	initComponents();
	disableVhdOptions();
	loadTable(rios);
	setDefaultADOption();
	setJobPriorityState(false);
    }

    /**
     * Only the texts change; the inherited panels are revalidated and repainted so the new label
     * widths take effect, then generalPanel is placed in row 3, filling both ways.
     */
    private void initComponents()
    {       
	setLayout( new GridBagLayout() );

	sameDirFileRB.setText(LAB_AD_RESTSAME);
	altDirRB.setText(LAB_AD_RESTALT);
	altDirFileRB.setText(LAB_AD_RESTDIFF);
	cbp.validate();
	cbp.repaint();

	overwriteCB.setText(LAB_AD_OVEREX);
	renameHardLinksCB.setText(LAB_AD_RNHARDLINK);
	noCrossMountsCB.setText(LAB_AD_NCROSSMOUNTS);
	renameSoftLinksCB.setText(LAB_AD_RNSOFTLINK);
	accessControlCB.setText(LAB_AD_ACCESS_CONTROL);


	optionsPanel.validate();
	optionsPanel.repaint();

	overrideDefaultPriority.setText(LAB_AD_JOB_PRIORITY_OVERRIDE);
	jobLabel.setText(LAB_AD_SET_JOB_PRIORITY);
	
	jobPrioritySpinner.setValue(new Long(90000L));
	jobPriorityPanel.validate();
	jobPriorityPanel.repaint();


	generalPanel.validate();
	generalPanel.repaint();
                
	// add generalPanel
	java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(5, 20, 10, 10);
	add(generalPanel, gridBagConstraints);        
    }

    /**
     * Leaves overwriteCB and overrideDefaultPriority as the only enabled controls; the table and
     * all destination editing stay off.
     */
    private void setDefaultADOption()
    {
	table_.setEnabled(false);
	altDirRB.setEnabled(false);
	sameDirFileRB.setEnabled(false);	
	altDirFileRB.setEnabled(false);	
	table_.setEnabled(false);
	replaceButton.setEnabled(false);
	replaceAllButton.setEnabled(false);
	addDestinationButton.setEnabled(false);
	removeDestinationButton.setEnabled(false);
	overwriteCB.setEnabled(true);
	renameHardLinksCB.setEnabled(false);
	noCrossMountsCB.setEnabled(false);
	renameSoftLinksCB.setEnabled(false);
	accessControlCB.setEnabled(false);
	jobPriorityPanel.setEnabled(false);
	optionsPanel.setEnabled(false);

	overrideDefaultPriority.setEnabled(true);
    }

    /**
     * A row's original name is the directory plus the file name, except for a DirectoryDateObject,
     * converted to PC form with an empty new destination. Raw times are in seconds and are scaled
     * to milliseconds for Date, so 60 becomes 60000 ms after the epoch.
     */
    public void loadTable(Vector selVector)
    {
	Vector pathVector = new Vector(selVector.size());
	Vector selectionsVector = new Vector();

	for (int i = 0; i < selVector.size(); i++)
	{
	    RestoreSelectionsEntry entry = new RestoreSelectionsEntry();
	    RestoreInfoObject rio = (RestoreInfoObject)selVector.elementAt(i);

	    String path = rio.m_path;
	    if (!(rio instanceof DirectoryDateObject))	    
		path += rio.m_fileName;
	    path = FileUtil.getPCPath(path);
	    entry.setOriginalName(path);
	    entry.setNewDestination("");

	    String srcPath = rio.m_path;

	    entry.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000));
	    entry.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000));

	    // Every entry passed to getCommonPath is a slash-terminated directory, e.g. /a/b becomes
	    // /a/b/.
	    if (!srcPath.endsWith(m_fileSeparator))
		srcPath += m_fileSeparator;

	    pathVector.addElement(srcPath);
	    selectionsVector.addElement(entry);
	}

	String altPath = getCommonPath(pathVector);

	// The slash form stays in m_restoreFromPath; only the converted form is used for the default
	// source and destination.
	m_restoreFromPath = altPath;
	altPath = FileUtil.getPCPath(altPath);
	m_defaultSrc = altPath;
	m_defaultDest = altPath;
	restoreSelectionsTableModel_.setData(selectionsVector);
    }
}

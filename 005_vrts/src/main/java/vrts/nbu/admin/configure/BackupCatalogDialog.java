/*
 * Shows a modal attention dialog with a master-server picker above its message. The constructor
 * builds the picker panel, places it at the top and packs the dialog. setServerChoice refills the
 * picker from getMasterServers. getMasterServers asks the master server delegate for configuration
 * data, trims each known-master entry at its first comma, puts the current master first and drops
 * repeats. getServerChoice reads back whatever item the picker holds.
 */
package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.adapter.MasterServerDelegate;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.shared.utilities.SharedUtil;

public class BackupCatalogDialog extends AttentionDialog implements LocalizedStrings {

    JPanel serverPanel;
    JPanel innerPanel;
    CommonLabel label;
    LightComboBox serverChoice;
    DefaultVectorComboBoxModel serverModel;
    Component serverComponent;
    private UIArgumentSupplier m_argSup;


    public BackupCatalogDialog( UIArgumentSupplier argSup,
            String msg,
            String[] btnLabels,
            int width, int height ) {

        super( argSup.getFrame(), msg, null, btnLabels, width, height );
        setModal(true);
        m_argSup = argSup;

	// The panel must exist before it is added, and pack runs after the add so the dialog's size
	// includes the picker.
	createServerPanel();
	add("North", serverPanel);
	pack();

        // The warning image is set only when the resource URL resolves; otherwise the dialog keeps
        // the image it already has.
        URL u = SharedUtil.getURL(vrts.common.swing.LocalizedConstants.GF_warning);
               if (u != null) {
                       Image defaultImage = Toolkit.getDefaultToolkit().getImage(u);
                       setImage(defaultImage);
               }

    }


    void createServerPanel() {
         Insets inset1 = new Insets(10, 10, 0, 10);
   	 Insets inset2 = new Insets(0, 10, 0, 10);

	 serverPanel = new JPanel();
	serverPanel.setLayout(new GridBagLayout());

	innerPanel = new JPanel();
	innerPanel.setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.fill = gbc.HORIZONTAL;
	gbc.insets = inset1;
	((GridBagLayout)serverPanel.getLayout()).setConstraints(innerPanel, gbc);
	serverPanel.add(innerPanel);


	String labelText = LBc_Master_server;
	label = new CommonLabel(labelText);
	gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.fill = gbc.HORIZONTAL;
	gbc.anchor = gbc.WEST;
	gbc.insets = inset2;
	((GridBagLayout)innerPanel.getLayout()).setConstraints(label, gbc);
	innerPanel.add(label);

	serverModel = new DefaultVectorComboBoxModel();
	serverChoice = new LightComboBox(serverModel);
	// Editable, so the user can type a server name that is not in the loaded list.
	serverChoice.setEditable(true);
	serverComponent = serverChoice;



	gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.gridx = 0;
	gbc.fill = gbc.HORIZONTAL;
	gbc.anchor = gbc.WEST;
	gbc.insets = inset2;
	((GridBagLayout)innerPanel.getLayout()).setConstraints(serverComponent, gbc);
	innerPanel.add(serverComponent);

    }


     public String getServerChoice() {
     return( (String) serverChoice.getSelectedItem() );
    }

     public void setServerChoice( String server ) {
       Vector v_MS = getMasterServers();
       serverModel.changeModel( v_MS );

    }

    void selectItem(int index) {

	// Ignores the call when the combo box is missing or the index falls outside 0 to itemCount-1.
	if(serverChoice != null && index >= 0 && index < serverChoice.getItemCount()) {
	    serverChoice.setSelectedIndex(index);
	}
    }


    Vector getMasterServers() {

	Vector vector_MS = null;
        // Bits 1 and 2 pick which data getMasterServerInfoObject loads; the constructor argument 4
        // is only the initial capacity.
        BitSet       dataTypes = new BitSet(4);
        dataTypes.set(2);
        dataTypes.set(1);
    	String strError = null;
        // Falls back to the supplier's server name, which stays in use if the lookup throws before
        // the real master name is read.
        String master_Server = m_argSup.getServerName();


       MasterServerDelegate masterServerDelegate= new MasterServerDelegate(m_argSup.getSubject(),
                                                                          m_argSup.getServerName());
        try {
            MasterServerInfo msi  = masterServerDelegate.getMasterServerInfoObject(true, dataTypes);
            master_Server = msi.getNBConfigurationData().getNBMServer();

            // The known-master list is read only when isGDM is set; otherwise the result holds
            // just the master server.
            if ( msi.getGlobalAttributes().isGDM ) {
                vector_MS = msi.getNBConfigurationDataOptionValues("KNOWN_MASTER");

                for ( int idx = 0; idx < vector_MS.size(); idx++ ) {
                    String entry = (String) vector_MS.elementAt(idx);
                    // For "hostA,x" the comma is at 5, so the entry becomes "hostA"; an entry
                    // starting with a comma (position 0) is left whole.
                    int posSpace = entry.indexOf(",");

                    //
                    //  Keep only the part before the first comma.
                    //

                    if ( posSpace > 0 ) {
                        entry = entry.substring(0, posSpace);
                        vector_MS.set(idx, entry);
                    }
                }
            }
        } catch( PortalException portalexception )  {
            // Joins the exception's messages with newlines and writes null messages as empty text.
            String[] messages_ = portalexception.getMessages();
            StringBuffer msgBuffer = new StringBuffer( "" );
            if( messages_ != null ){
               for( int i=0; i<messages_.length; i++){
                   if( i!= 0) {
                      msgBuffer.append( "\n" );
                     }
                   msgBuffer.append( SharedUtil.nullToEmptyString( messages_[i] ) );
                 }
              }
              strError = msgBuffer.toString();
          }

          // strError stays null unless the lookup threw, so the warning appears only on failure.
          if ( strError != null ) {
              AttentionDialog.showMessageDialog( m_argSup.getFrame(),
                                                 strError,
                                                 WARNING_TITLE,
                                                 0 );
          }

         if (vector_MS == null) {
	    vector_MS = new Vector(1);
	 }
	    // Inserted at index 0 so the master comes first; for known masters [b, a] and master a,
	    // the list becomes [a, b, a] and then [a, b].
	    vector_MS.add(0, master_Server);

	removeDuplicate(vector_MS);
	return vector_MS;

    }

    private void removeDuplicate(Vector vec) {

	// Keeps the first copy of each value and removes later ones; entries must be non-null, since
	// equals is called on each kept element.
	for (int len=0; len<vec.size(); len++) {
	    Object obj = vec.elementAt(len);
	    for (int l=len+1; l<vec.size(); l++) {
		if (obj.equals(vec.elementAt(l)) && len != l) {
		    vec.remove(l);
		    // Stepping l back after a removal re-checks the element that shifted into that slot.
		    l--;
		}
	    }
	}
    }

}

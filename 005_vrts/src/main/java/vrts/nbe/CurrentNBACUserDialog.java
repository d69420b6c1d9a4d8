/*
 * Shows a modeless dialog with the current user's name, domain, issuer, expiry date and
 * authentication type, one label per row above an OK button. The public constructor calls the
 * private one, which creates the five empty labels and the grid-bag layout. It then fills the
 * labels, either by translating a numeric domain type into a localized method name or by showing
 * the raw domain type text. Only after that does it lay out, pack and show the dialog, so the
 * packed size fits the final text.
 */
package vrts.nbe;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.shared.utilities.SharedUtil;

public class CurrentNBACUserDialog extends NonModalDialog {

    private JVLabel nameLabel_;
    private JVLabel domainLabel_;
    private JVLabel expiryDateLabel_;
    private JVLabel authTypeLabel_;
    private JVLabel issuedByLabel_;

    /**
     * domainTypeConv picks the path: true parses getDomainType() as a number and maps it through
     * getAuthTypeString, false shows the string unchanged.
     */
    public CurrentNBACUserDialog(Frame frame, WhoAmIInfo whoAmIInfo, boolean domainTypeConv) {
	this(frame);
	if (domainTypeConv){
	    updateWhoAmIInfo(whoAmIInfo);
	}else{
	    updateData(whoAmIInfo);
	}
	init();
    }

    private CurrentNBACUserDialog(Frame frame) {
    	super(null, frame, LocalizedConstants.DG_Current_NBAC_User_Title, false /*modeless*/ );
	nameLabel_ = new JVLabel();
	domainLabel_ = new JVLabel();
	expiryDateLabel_ = new JVLabel();
	authTypeLabel_ = new JVLabel();
	issuedByLabel_ = new JVLabel();
	setLayout(new GridBagLayout());
    }

    private void init(){
	createPanel();
	pack();
	setVisible(true);
    }

    /**
     * A null info leaves every label empty. A domain type that fails integer parsing is logged and
     * treated as 0, so "3" shows ST_AuthType_VxPrivateSec while "abc" shows ST_Unknown.
     */
    public void updateWhoAmIInfo(WhoAmIInfo whoAmIInfo) {
	int aType = 0;
        if (whoAmIInfo != null) {
	    try{
	        Integer authT = new Integer(whoAmIInfo.getDomainType());
		aType = authT.intValue();
	    }catch(Exception e){
		System.out.println("Non-integer authentication method returned:" + whoAmIInfo.getDomainType());
	    }
	    String authMethod = getAuthTypeString(aType);
            updateData(whoAmIInfo.getName(), whoAmIInfo.getDomain(), whoAmIInfo.getIssuedBy(),
		       whoAmIInfo.getExpirationDate(), authMethod);
	}
    }

    /**
     * Unlike updateWhoAmIInfo, this has no null check and puts the domain type into the
     * authentication label as plain text.
     */
    public void updateData(WhoAmIInfo whoAmIInfo){
        updateData(whoAmIInfo.getName(), whoAmIInfo.getDomain(), whoAmIInfo.getIssuedBy(), whoAmIInfo.getExpirationDate(), whoAmIInfo.getDomainType());
    }

    /**
     * Each value is inserted into its localized pattern with SharedUtil.format before it is set on
     * its label.
     */
    private void updateData(String name, String domain, String issuedBy, String expiryDate, String authType) {
	nameLabel_.setText(SharedUtil.format(LocalizedConstants.LBc_Name_param, name));
	domainLabel_.setText(SharedUtil.format(LocalizedConstants.LBc_Domain_param, domain));
	issuedByLabel_.setText(SharedUtil.format(LocalizedConstants.LBc_IssuedBy_param, issuedBy));
	expiryDateLabel_.setText(SharedUtil.format(LocalizedConstants.LBc_Expiry_Date_param, expiryDate));
	authTypeLabel_.setText(SharedUtil.format(LocalizedConstants.LBc_Auth_Type_param, authType));
    }

    /**
     * The labels fill rows 0 to 4 of column 0, the first with a 20-pixel top inset and the rest
     * with 10; row 5 holds the button panel, anchored to the right.
     */
    private void createPanel(){
	GUIHelper.addTo( this, nameLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 20, 20, 0, 20 ), 1.0, 1.0, 1, 1 );
	GUIHelper.addTo( this, domainLabel_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 20, 0, 20 ), 1.0, 1.0, 1, 1 );
	GUIHelper.addTo( this, issuedByLabel_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 20, 0, 20 ), 1.0, 1.0, 1, 1 );
	GUIHelper.addTo( this, expiryDateLabel_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 20, 0, 20 ), 1.0, 1.0, 1, 1 );
	GUIHelper.addTo( this, authTypeLabel_, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 20, 0, 20 ), 1.0, 1.0, 1, 1 );

	JPanel buttonPanel = createButtonPanel( new OKActionListener(), null, null, null );
	GUIHelper.addTo( this, buttonPanel, 0, 5, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets( 25, 0, 10, 10 ), 1.0, 1.0, 1, 1 );

    }

    class OKActionListener implements ActionListener {
	public void actionPerformed( ActionEvent ae ) {
	    // Hides the dialog and then releases its native window resources.
	    setVisible( false );
	    dispose();
	}
    }

    /**
     * Values 5, negatives and anything above 7 have no case of their own and share the 0 branch,
     * giving ST_Unknown.
     */
    private String getAuthTypeString(int authType){
	String authMethod;
	switch (authType) {
	    case 1:
		authMethod = LocalizedConstants.ST_AuthType_Windows;
		break;
	    case 2:
		authMethod = LB_NISPlus;
		break;
	    case 3:
		authMethod = LocalizedConstants.ST_AuthType_VxPrivateSec;
		break;
	    case 4:
		authMethod = LocalizedConstants.ST_AuthType_UnixPw;
		break;
	    case 6:
		authMethod = LB_NIS;
		break;
	    case 7:
		authMethod = LocalizedConstants.ST_AuthType_Localhost;
		break;
	    case 0:
	    default:
		authMethod = ST_Unknown;
		break;
	}
	return authMethod;
    }

    /**
     * Demo entry point: passing true sends the fifth, non-numeric string through integer parsing,
     * which fails, so the authentication label shows ST_Unknown.
     */
    public static void main(String [] arg){
        String []data = {"secadmin","SERVICES@host.example",
		         "/CN=broker/OU=root@host.example/O=vx",
		         "Sep  2 12:29:35 2004 GMT", "Veritas Private Security"};
        new CurrentNBACUserDialog(new Frame(), new WhoAmIInfo(data[0], data[1], data[2], data[3], data[4]), true);
    }
}

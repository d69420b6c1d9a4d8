/*
 * Despite its name, this class is a CORBA ValueFactory and not the tree node type itself.
 * read_value picks among five generated value types by the repository ID given at construction:
 * the unversioned and NBU_7_0_2 info tree nodes, policy impact info, policy impact error info, and
 * SLP validation info. The stream fills an empty anonymous instance of the chosen class. An
 * unmatched ID returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNodeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public	class	StorageServiceInfoTreeNode
	implements	ValueFactory
{

	private  String  interFaceID;
	
    public	StorageServiceInfoTreeNode( final String interFaceID )
    {
    	 this.interFaceID = interFaceID;
    }
    
    DriveInfoValueFactoryImpl dr = null;
    	
    @Override	// ValueFactory
    public Serializable	read_value( final InputStream in )
    {
    	if ( interFaceID.equals( StorageServiceInfoTreeNodeHelper.id() ))	{
	    	// The generated type must be fully qualified here, because this class shares its
	    	// simple name.
	    	return	in.read_value( new	Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( SSPolicyImpactInfoHelper.id() ))	{
	    	return	in.read_value( new	SSPolicyImpactInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( SSPolicyImpactErrorInfoHelper.id() ))	{
	    	return	in.read_value( new	SSPolicyImpactErrorInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id() ))	{
	    	// The NBU_7_0_2 variant is separate from the unversioned one, and each ID must reach
	    	// its own class.
	    	return	in.read_value( new	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( SLPValidationInfoHelper.id() ))	{
	    	return	in.read_value( new	SLPValidationInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
	    // Any ID not listed above returns null.
	    return	null;	// shouldn't get here
    }

}

/*
 * Supplies CORBA value instances for storage service tree nodes, choosing the concrete class by
 * the repository ID passed at construction. The unversioned, NBU_7_0_2 and NBU_7_6 destination
 * node IDs each map to their own generated class. The NBU_7_6 info tree node ID is handled here
 * too. Each branch hands an empty anonymous instance to InputStream.read_value, which fills it
 * from the stream. An ID that matches none of the branches returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNodeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

//Reads storage service tree node values for the supported interface versions.
public	class	StorageServiceDestTreeNodeValueFactoryImpl
	implements	ValueFactory
{

	private  String  interFaceID;
	
    public	StorageServiceDestTreeNodeValueFactoryImpl( final String interFaceID )
    {
    	 this.interFaceID = interFaceID;
    }
    
    DriveInfoValueFactoryImpl dr = null;
    	
    @Override	// ValueFactory
    public Serializable	read_value( final InputStream in )
    {
    	if ( interFaceID.equals( StorageServiceDestTreeNodeHelper.id() ))	{
	    	return	in.read_value( new	StorageServiceDestTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id() ))	{
	    	// Fully qualified names keep the versioned classes apart from the unversioned types
	    	// that are imported.
	    	return	in.read_value( new	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id() ))	{
	    	return	in.read_value( new	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	else if ( interFaceID.equals( StorageServiceInfoTreeNodeHelper.id() ))	{
	    	// This branch yields an info tree node, not a destination node, for the NBU_7_6 info
	    	// tree node ID.
	    	return	in.read_value( new	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
	    return	null;	// shouldn't get here
    }

}

/*
 * Builds SnapshotInfo values from a CORBA stream when the repository ID given at construction
 * matches SnapshotInfoHelper. Otherwise it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public	class	SnapshotInfoValueFactoryImpl
	implements	ValueFactory
{

	private  String  interFaceID;
	
    public	SnapshotInfoValueFactoryImpl( final String interFaceID )
    {
    	this.interFaceID = interFaceID;
    }

    
    @Override	// ValueFactory
    public Serializable	read_value( final InputStream in )
    {
    	if ( interFaceID.equals( SnapshotInfoHelper.id() ))	{
	    	// InputStream.read_value unmarshals the value's state into this empty anonymous
	    	// instance.
	    	return	in.read_value( new	SnapshotInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}	
    	if ( interFaceID.equals( SnapshotInfoHelper.id() ))	{
	    	return	in.read_value( new	SnapshotInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	
    	return	null;	// shouldn't get here
    }

}

/*
 * Builds SnapshotCapabilityInfo values from a CORBA stream for one repository ID fixed at
 * construction. The versioned NBU_7_5_0 ID and the unversioned ID each map to their own class. An
 * unknown ID yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public	class	SnapshotCapabilityInfoValueFactoryImpl
	implements	ValueFactory
{

	private  String  interFaceID;
	
    public	SnapshotCapabilityInfoValueFactoryImpl( final String interFaceID )
    {
    	this.interFaceID = interFaceID;
    }

    
    @Override	// ValueFactory
    public Serializable	read_value( final InputStream in )
    {
    	if ( interFaceID.equals( SnapshotCapabilityInfoHelper.id() ))	{
	    	// The stream fills the state of this empty anonymous instance and returns it.
	    	return	in.read_value( new	SnapshotCapabilityInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}	
    	if ( interFaceID.equals( Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfoHelper.id() ))	{
	    	return	in.read_value( new	Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfo()
	    	{
		    	//deliberately left blank
	    	});	// read_value
    	}
    	
    	return	null;	// shouldn't get here
    }

}

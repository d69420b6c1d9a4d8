/*
 * Registers one value factory per repository ID of a set of SQLServer value types with a JacORB
 * ORB, and when the ORB unmarshals a value with one of those IDs, the factory creates an empty
 * instance of the matching type and lets the input stream fill its state.
 * _register_all_value_factories must run on an ORB before that ORB reads any of these values, or
 * it finds no factory for them. Each factory holds a single ID in interFaceID, set by the
 * constructor. read_value tests that ID against the helper IDs in turn, and each of the sixteen
 * registered IDs has its own branch there.
 */
package vrts.nbu.admin.icache;

public class SqlAppFactoryImpl implements org.omg.CORBA.portable.ValueFactory
{

    /**
     * Each ID gets its own factory instance carrying that ID, so one instance never has to serve
     * more than one type.
     */
    private static void _reg_one( org.jacorb.orb.ORB orb, String ID )
    {
        orb.register_value_factory( ID, new SqlAppFactoryImpl( ID ) );
    }

    /**
     * Call this once per ORB before values arrive; every ID registered here has a branch in
     * read_value.
     */
    public static void _register_all_value_factories( org.jacorb.orb.ORB orb )
    {
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstancePropertiesHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredentialHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.CredentialHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroupHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResultHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroupHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DatabaseHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroupHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFileHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroupHelper.id() );
        _reg_one( orb, Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResultHelper.id() );
    }

    /**
     * The ID must not be null, because read_value calls equals on it and would throw
     * NullPointerException.
     */
    public SqlAppFactoryImpl( String interFaceID )
    {
        this.interFaceID = interFaceID;
    }

    public java.io.Serializable read_value( org.omg.CORBA_2_3.portable.InputStream is )
    {
        // The branches are tested top to bottom, and the first one whose helper id() equals
        // interFaceID decides the type created; id() is called again for every comparison.
        if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstancePropertiesHelper.id() ) )
        {
            // The empty braces make an anonymous subclass, so an instance can be created even
            // where the named type cannot be instantiated directly; the stream's read_value then
            // fills its fields from the incoming data and returns it.
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceProperties()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredentialHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredential()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.CredentialHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Credential()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroupHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroup()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroupHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroup()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResultHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResult()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroupHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroup()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DatabaseHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Database()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroupHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroup()
            {
            } );
        }
        else if ( interFaceID.equals( Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFileHelper.id() ) )
        {
            return is.read_value( new Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFile()
            {
            } );
        }
        // Only reached when the factory was built with an ID that matches none of the branches
        // above.
        return null;

    }

    /**
     * Repository ID this factory answers for; it is fixed at construction and only read by
     * read_value.
     */
    private String interFaceID;

}

/*
 * Moves an IdentityPolicyValue between CDR streams and Anys: write and read handle the four
 * strings, then broker_port and service_type as longs, in the same order, and read maps the
 * service value back through from_int. type() builds the struct TypeCode once, under a lock, and
 * insert sets it on the Any before writing.
 */
package org.omg.VxSSIOP;

/**
 * Stand-in for the helper of the IDL struct VxSSIOP::IdentityPolicyValue (see
 * {@link IdentityPolicyValue}), written as JacORB's IDL compiler writes a struct helper.
 */
public abstract class IdentityPolicyValueHelper {

    private volatile static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            synchronized (IdentityPolicyValueHelper.class) {
                if (_type == null) {
                    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                    org.omg.CORBA.TypeCode string = orb.create_string_tc(0);
                    org.omg.CORBA.TypeCode service = orb.create_enum_tc("IDL:omg.org/VxSSIOP/VxSSSecService_t:1.0",
                            "VxSSSecService_t", new String[] { "ENCRYPT_NONE", "VERIFY_ENCRYPT" });
                    _type = orb.create_struct_tc(id(), "IdentityPolicyValue", new org.omg.CORBA.StructMember[] {
                            new org.omg.CORBA.StructMember("user_name", string, null),
                            new org.omg.CORBA.StructMember("domain_name", string, null),
                            new org.omg.CORBA.StructMember("domain_type", string, null),
                            new org.omg.CORBA.StructMember("broker_host", string, null),
                            new org.omg.CORBA.StructMember("broker_port",
                                    orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(3)), null),
                            new org.omg.CORBA.StructMember("service_type", service, null) });
                }
            }
        }
        return _type;
    }

    public static void insert(final org.omg.CORBA.Any any, final IdentityPolicyValue s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static IdentityPolicyValue extract(final org.omg.CORBA.Any any) {
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        try {
            return read(in);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException("Unexpected exception " + e.toString());
            }
        }
    }

    public static String id() {
        return "IDL:omg.org/VxSSIOP/IdentityPolicyValue:1.0";
    }

    public static IdentityPolicyValue read(final org.omg.CORBA.portable.InputStream in) {
        IdentityPolicyValue result = new IdentityPolicyValue();
        result.user_name = in.read_string();
        result.domain_name = in.read_string();
        result.domain_type = in.read_string();
        result.broker_host = in.read_string();
        result.broker_port = in.read_long();
        result.service_type = VxSSSecService_t.from_int(in.read_long());
        return result;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out, final IdentityPolicyValue s) {
        out.write_string(s.user_name);
        out.write_string(s.domain_name);
        out.write_string(s.domain_type);
        out.write_string(s.broker_host);
        out.write_long(s.broker_port);
        out.write_long(s.service_type.value());
    }
}

package org.omg.VxSSIOP;

/**
 * Stand-in for the IDL struct VxSSIOP::IdentityPolicyValue of the VxSSIOP transport plug-in of the
 * ORB (not available here), written as JacORB's IDL compiler writes a struct: the user, domain and
 * authentication broker a reference is used as, and the protection asked for.
 */
public final class IdentityPolicyValue implements org.omg.CORBA.portable.IDLEntity {

    private static final long serialVersionUID = 1L;

    public String user_name = "";
    public String domain_name = "";
    public String domain_type = "";
    public String broker_host = "";
    public int broker_port;
    public VxSSSecService_t service_type;

    public IdentityPolicyValue() {
    }

    public IdentityPolicyValue(String user_name, String domain_name, String domain_type, String broker_host,
            int broker_port, VxSSSecService_t service_type) {
        this.user_name = user_name;
        this.domain_name = domain_name;
        this.domain_type = domain_type;
        this.broker_host = broker_host;
        this.broker_port = broker_port;
        this.service_type = service_type;
    }
}

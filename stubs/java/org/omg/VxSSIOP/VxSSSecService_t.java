package org.omg.VxSSIOP;

/**
 * Stand-in for the IDL enum VxSSIOP::VxSSSecService_t of the VxSSIOP transport plug-in of the ORB
 * (not available here), written as JacORB's IDL compiler writes an enum: the protection a VxSS
 * connection gives, integrity only (ENCRYPT_NONE) or integrity and confidentiality
 * (VERIFY_ENCRYPT).
 */
public final class VxSSSecService_t implements org.omg.CORBA.portable.IDLEntity {

    private static final long serialVersionUID = 1L;

    public static final int _ENCRYPT_NONE = 0;
    public static final VxSSSecService_t ENCRYPT_NONE = new VxSSSecService_t(_ENCRYPT_NONE);
    public static final int _VERIFY_ENCRYPT = 1;
    public static final VxSSSecService_t VERIFY_ENCRYPT = new VxSSSecService_t(_VERIFY_ENCRYPT);

    private final int value;

    protected VxSSSecService_t(int i) {
        value = i;
    }

    public int value() {
        return value;
    }

    public static VxSSSecService_t from_int(int value) {
        switch (value) {
            case _ENCRYPT_NONE:
                return ENCRYPT_NONE;
            case _VERIFY_ENCRYPT:
                return VERIFY_ENCRYPT;
            default:
                throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public String toString() {
        return value == _ENCRYPT_NONE ? "ENCRYPT_NONE" : "VERIFY_ENCRYPT";
    }

    java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return from_int(value);
    }
}

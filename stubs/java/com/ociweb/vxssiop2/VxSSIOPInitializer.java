package com.ociweb.vxssiop2;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.VxSSIOP.IdentityPolicyValue;
import org.omg.VxSSIOP.IdentityPolicyValueHelper;

/**
 * Stand-in for the ORB initializer of the VxSSIOP transport plug-in of the ORB
 * (com.ociweb.vxssiop2; not available here), named by an ORB property
 * "org.omg.PortableInterceptor.ORBInitializerClass.*". It registers the policy factory of the VxSS
 * identity policy (type 1329809673, value an org.omg.VxSSIOP.IdentityPolicyValue), so that
 * ORB.create_policy makes that policy. Over this stand-in the identity is not sent anywhere.
 */
public class VxSSIOPInitializer extends LocalObject implements ORBInitializer {

    /** The policy type of the VxSS identity policy. */
    private static final int IDENTITY_POLICY_TYPE = 1329809673;

    @Override
    public void pre_init(ORBInitInfo info) {
        info.register_policy_factory(IDENTITY_POLICY_TYPE, new IdentityPolicyFactory());
    }

    @Override
    public void post_init(ORBInitInfo info) {
        // nothing more to set up
    }

    /** Makes identity policies from an Any holding an IdentityPolicyValue. */
    private static final class IdentityPolicyFactory extends LocalObject implements PolicyFactory {

        @Override
        public Policy create_policy(int type, Any value) throws PolicyError {
            if (type != IDENTITY_POLICY_TYPE) {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
            }
            try {
                return new IdentityPolicy(IdentityPolicyValueHelper.extract(value));
            } catch (BAD_PARAM | org.omg.CORBA.MARSHAL e) {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
            }
        }
    }

    /** The VxSS identity policy: the user, domain and broker a reference is used as. */
    private static final class IdentityPolicy extends LocalObject implements Policy {

        private final IdentityPolicyValue value;

        IdentityPolicy(IdentityPolicyValue value) {
            this.value = value;
        }

        @Override
        public int policy_type() {
            return IDENTITY_POLICY_TYPE;
        }

        @Override
        public Policy copy() {
            return new IdentityPolicy(value);
        }

        @Override
        public void destroy() {
            // holds no resources
        }
    }
}

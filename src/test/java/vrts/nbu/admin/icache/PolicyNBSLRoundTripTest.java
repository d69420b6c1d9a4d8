/*
 * Serves a policy list from in-process CORBA servants and reads it back through PolicyNBSLAgent
 * over a real IIOP connection between two JacORB ORBs in one JVM. The server ORB listens on a free
 * local port, and the servants are chained: the factory registered under the object key HSFactory
 * hands out a host session, the session hands out a policy manager, the manager hands out a query
 * facet, and the facet hands out an iterator that returns the two held policies in one page.
 * Reflection gives the ServerDelegate for localhost a PortalObjectService that turns each name
 * lookup into a corbaloc URL, so a lookup by that key reaches the factory.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Properties;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIteratorHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIteratorPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManagerHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManagerPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetPOATie;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributesHelper;
import Veritas.NetBackup.HostSession;
import Veritas.NetBackup.HostSessionFactoryHelper;
import Veritas.NetBackup.HostSessionFactoryPOA;
import Veritas.NetBackup.HostSessionHelper;
import Veritas.NetBackup.HostSessionOperations;
import Veritas.NetBackup.HostSessionPOATie;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;

/**
 * Lists policies through PolicyNBSLAgent, over JacORB IIOP on this machine, from POA servants
 * (host-session factory, host session, policy manager, query facet, iterator) that hold two
 * policies. Only the transport layer of the program (PortalObjectServiceCorbaImpl, which needs a
 * logged-in bpjava session and the PBX port) is replaced by a corbaloc on the server name
 * "localhost"; HostSessionHelper, the agent, the iterator helper and the converter are the
 * program's own.
 */
class PolicyNBSLRoundTripTest {

    @Test
    void listsThePoliciesTheServantHolds() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the server
        // ORB can bind that same port number.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties sp = orbProperties();
        // OAIAddr and OAPort make the server ORB listen on localhost at that port, which is the
        // host and port that CorbalocObjectService writes into every URL.
        sp.setProperty("OAIAddr", "localhost");
        sp.setProperty("OAPort", String.valueOf(port));
        ORB server = ORB.init(new String[0], sp);
        // Client and server are separate ORB instances, so each call crosses the socket and its
        // arguments and results are marshalled both ways.
        ORB client = ORB.init(new String[0], orbProperties());
        try {
            POA poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            // Until the POA manager is activated it stays in the holding state, and incoming
            // requests are not dispatched to the servants.
            poa.the_POAManager().activate();

            // The policies are held in reverse order, so the final assertion (alpha before beta)
            // shows that the names are sorted after they arrive rather than passed through
            // unchanged.
            PolicyInfo[] held = { policy("beta"), policy("alpha") };
            // The first getNextPage returns the whole held array and sets the flag; every later
            // call returns an empty page. release does nothing.
            org.omg.CORBA.Object iterator = ref(poa, new PolicyInfoIteratorPOA() {
                private boolean sent;
                public PolicyInfo[] getNextPage() {
                    PolicyInfo[] page = sent ? new PolicyInfo[0] : held;
                    sent = true;
                    return page;
                }
                public void release() {
                }
            });
            // Only getPolicyListSince is answered: it sets the IntHolder out-parameter (args[1])
            // to the held count, 2, and returns the iterator. Every other operation gets null, or
            // the default value for a primitive return type.
            PolicyQueryFacetOperations queryOps = operations(PolicyQueryFacetOperations.class, (name, args) -> {
                if (!name.equals("getPolicyListSince")) {
                    return null;
                }
                ((IntHolder) args[1]).value = held.length;
                return PolicyInfoIteratorHelper.narrow(iterator);
            });
            // A tie servant wraps the proxy because a dynamic proxy can only implement interfaces
            // and cannot extend the POA base class.
            org.omg.CORBA.Object queryFacet = ref(poa, new PolicyQueryFacetPOATie(queryOps));
            // The manager serves only the query facet; the modify and control facets are null.
            org.omg.CORBA.Object manager = ref(poa, new PolicyManagerPOA() {
                public QueryableFacet aqueryFacet() {
                    return PolicyQueryFacetHelper.narrow(queryFacet);
                }
                public ModifiableFacet amodifyFacet() {
                    return null;
                }
                public ControlFacet acontrolFacet() {
                    return null;
                }
            });
            // The host session follows the same pattern: getPolicyManager returns the manager, and
            // every other operation returns a default.
            HostSessionOperations sessionOps = operations(HostSessionOperations.class, (name, args) ->
                    name.equals("getPolicyManager") ? PolicyManagerHelper.narrow(manager) : null);
            org.omg.CORBA.Object session = ref(poa, new HostSessionPOATie(sessionOps));
            // getHostSession ignores its arguments and always returns the one session; the name
            // and address lookups echo the host they are given, and the resilient network status
            // is 0.
            org.omg.CORBA.Object factory = ref(poa, new HostSessionFactoryPOA() {
                public HostSession getHostSession(String clientHost, String locale) {
                    return HostSessionHelper.narrow(session);
                }
                public String getHostName(String host) {
                    return host;
                }
                public String getIPAddress(String host) {
                    return host;
                }
                public int getResilentNetworkStatus(String hostName) {
                    return 0;
                }
            });
            ((org.jacorb.orb.ORB) server).addObjectKey("HSFactory", factory);

            // The client ORB reads the two valuetypes the servant sends.
            ((org.jacorb.orb.ORB) client).register_value_factory(
                    Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfoHelper.id(),
                    in -> in.read_value((Serializable) new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo() { }));
            ((org.jacorb.orb.ORB) client).register_value_factory(PolicyAttributesHelper.id(),
                    in -> in.read_value((Serializable) new PolicyAttributes() { }));

            // This Subject keys the delegate created below and is also returned by the replacement
            // service's getSubject.
            Subject subject = new Subject();
            // Any delegate already held for localhost is dropped first, so createServerDelegate
            // builds a new one whose service field is replaced next.
            DelegateControl.forceDestroyServerDelegate("localhost");
            ServerDelegate delegate = DelegateControl.createServerDelegate(subject, "localhost");
            // The private field portalObjectService_ is overwritten by reflection, so each
            // remote-object lookup through this delegate is answered by the corbaloc service.
            Field service = ServerDelegate.class.getDeclaredField("portalObjectService_");
            service.setAccessible(true);
            service.set(delegate, new CorbalocObjectService(client, subject, "localhost", port));

            vrts.nbu.admin.icache.policy.dto.PolicyInfo[] listed =
                    new PolicyNBSLAgent(subject, "localhost").fetchPolicyInfoList(false, 0L);

            assertArrayEquals(new String[] { "alpha", "beta" },
                    Arrays.stream(listed).map(p -> p.getPolicyName()).toArray(String[]::new));
            // The delegate that carries the replaced service is destroyed, so a later
            // createServerDelegate for localhost starts from a new one.
            DelegateControl.forceDestroyServerDelegate("localhost");
        } finally {
            // shutdown(false) returns without waiting for requests still in progress.
            client.shutdown(false);
            server.shutdown(false);
        }
    }

    /**
     * ORB.init reads these two properties to pick the ORB and singleton classes, so both ORBs are
     * JacORB rather than the JDK default.
     */
    private static Properties orbProperties() {
        Properties p = new Properties();
        p.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        p.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        return p;
    }

    /**
     * The root POA has the implicit activation policy, so servant_to_reference activates the
     * servant on first use and returns its object reference.
     */
    private static org.omg.CORBA.Object ref(POA poa, Servant servant) throws Exception {
        return poa.servant_to_reference(servant);
    }

    /** A policy as the master sends it: every string empty, every sequence empty. */
    private static PolicyInfo policy(String name) throws Exception {
        // CORBA strings and sequences cannot be null on the wire, so every String and array field
        // is blanked before the name and attributes are set.
        PolicyInfo info = blank(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo() { });
        info.attributes = blank(new PolicyAttributes() { });
        // blank sets only String and array fields, so a boolean such as active keeps its default
        // false unless it is set here.
        info.attributes.active = true;
        info.name = name;
        return info;
    }

    /**
     * Walks from the runtime class up through each superclass, stopping before Object. Each public
     * instance String field is set to "" and each public instance array field to a zero-length
     * array of its component type; other fields are untouched, and the same object is returned.
     * Non-public fields are skipped because Field.set on them would throw IllegalAccessException
     * without setAccessible.
     */
    private static <T> T blank(T value) throws Exception {
        for (Class<?> c = value.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (f.getType() == String.class) {
                    f.set(value, "");
                } else if (f.getType().isArray()) {
                    f.set(value, Array.newInstance(f.getType().getComponentType(), 0));
                }
            }
        }
        return value;
    }

    /** An operations object whose calls are answered by the handler (null: default value). */
    private static <T> T operations(Class<T> type, java.util.function.BiFunction<String, Object[], Object> handler) {
        // Every call on the proxy is passed to the handler as the method name and its argument
        // array.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Object result = handler.apply(method.getName(), args);
            // Returning null from a method with a primitive return type would make the proxy throw
            // NullPointerException on unboxing. The default is therefore read from a new
            // one-element array of that type: for an int method a null answer becomes 0, and for a
            // boolean method it becomes false. void is excluded because no array of void can be
            // created.
            if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                return Array.get(Array.newInstance(method.getReturnType(), 1), 0);
            }
            return result;
        }));
    }

    /** Resolves the program's (context, name) lookups as corbaloc:iiop:server:port/name. */
    private static final class CorbalocObjectService implements PortalObjectService {
        private final ORB orb;
        private final Subject subject;
        private final String serverName;
        private final int port;

        CorbalocObjectService(ORB orb, Subject subject, String serverName, int port) {
            this.orb = orb;
            this.subject = subject;
            this.serverName = serverName;
            this.port = port;
        }

        public Object connectToRemoteObject(Object context, String name) {
            // The context is ignored. A name N becomes corbaloc:iiop:localhost:P/N, so with port
            // 40000 the name HSFactory gives corbaloc:iiop:localhost:40000/HSFactory, which the
            // client ORB resolves over IIOP.
            return orb.string_to_object("corbaloc:iiop:" + serverName + ":" + port + "/" + name);
        }

        /**
         * The timeout is ignored and the plain lookup is used.
         */
        public Object connectToRemoteObject(Object context, String name, long millis) {
            return connectToRemoteObject(context, name);
        }

        /**
         * Timeout settings are accepted and have no effect; setTimeout always reports success.
         */
        public boolean setTimeout(long millis) {
            return true;
        }

        public void setLongTimeout() {
        }

        public void setDefaultTimeout() {
        }

        public Subject getSubject() {
            return subject;
        }

        public String getServerName() {
            return serverName;
        }
    }
}

package stubs.master;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Veritas.NetBackup.ActionFailedEvent;
import Veritas.NetBackup.ActionFailedException;

/**
 * The stand-in's service layer (CORBA): a JacORB ORB on the loopback address whose objects answer the
 * corbaloc keys the console asks for ("nbsl/HSFactory", "nbvault/VaultService").
 * <p>
 * Every object is a servant of the class JacORB's IDL compiler generates for its interface (the
 * {@code XPOATie}, which extends {@code XPOA}), delegating to the {@code XOperations} interface. The
 * calls are answered by handler objects that the areas register with {@link #serve(Class, Object)}:
 * a call runs the public method of a handler with the same name and parameter types; several handlers
 * may serve one interface, each with the methods of its area. A call that no handler has fails with
 * NBSLOpException (or ActionFailedException, or NO_IMPLEMENT where the operation raises neither), as
 * a server answers an operation it does not support.
 */
public final class ServiceLayer {

    /** Handlers by operations interface. */
    private final Map<Class<?>, List<Object>> handlers = new ConcurrentHashMap<Class<?>, List<Object>>();

    /** The one object of each served interface. */
    private final Map<Class<?>, org.omg.CORBA.Object> singletons = new ConcurrentHashMap<Class<?>, org.omg.CORBA.Object>();

    private final String hostName;

    private ORB orb;
    private POA poa;

    ServiceLayer(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Answers the operations of {@code operations} (a generated {@code XOperations} interface) with the
     * public methods of handler that have the same name and parameter types.
     */
    public void serve(Class<?> operations, Object handler) {
        handlers.computeIfAbsent(operations, k -> new CopyOnWriteArrayList<Object>()).add(handler);
    }

    /**
     * The one object of the interface of {@code operations}, as its Java type (for instance
     * {@code ref(PolicyQueryFacetOperations.class)} gives a PolicyQueryFacet).
     */
    @SuppressWarnings("unchecked")
    public <T> T ref(Class<?> operations) {
        org.omg.CORBA.Object o = singletons.computeIfAbsent(operations, k -> activate(k, null));
        return (T) narrow(operations, o);
    }

    /**
     * A new object of the interface of {@code operations} answered by handler alone (an iterator, a
     * session of its own); it lives until the stand-in stops.
     */
    @SuppressWarnings("unchecked")
    public <T> T object(Class<?> operations, Object handler) {
        return (T) narrow(operations, activate(operations, handler));
    }

    /** The exception a service-layer operation raises for a refused or failed request (status code, message). */
    public NBSLOpException failure(int code, String reason) {
        return new NBSLOpException(reason, hostName, new ErrorRecord[] { new ErrorRecord(code, reason, "", 0) });
    }

    /** The exception of operations that raise ActionFailedException: one event (number 1) with the reason. */
    public ActionFailedException actionFailure(String reason) {
        Veritas.NetBackup.EventMessage msg = new Veritas.NetBackup.EventMessage();
        msg.appMsg(new Veritas.NetBackup.EventText(reason));
        return new ActionFailedException(reason, new ActionFailedEvent[] { new ActionFailedEvent(
                new Veritas.NetBackup.EventId(1), msg, msg, new Veritas.NetBackup.EventText(reason)) });
    }

    public ORB getOrb() {
        return orb;
    }

    /** Starts the ORB on the loopback address and port (0: a free one); returns the port in use. */
    synchronized int start(int port, Map<String, Class<?>> keys) throws Exception {
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        Properties p = new Properties();
        p.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        p.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        p.setProperty("OAIAddr", "127.0.0.1");
        p.setProperty("OAPort", String.valueOf(port));
        p.setProperty("jacorb.log.default.verbosity", "0");
        orb = ORB.init(new String[0], p);
        poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        for (Map.Entry<String, Class<?>> key : keys.entrySet()) {
            ((org.jacorb.orb.ORB) orb).addObjectKey(key.getKey(), orb.object_to_string(ref(key.getValue())));
        }
        Thread t = new Thread(orb::run, "MasterServerStandIn-orb");
        t.setDaemon(true);
        t.start();
        return port;
    }

    synchronized void stop() {
        if (orb != null) {
            // Waits until the ORB has closed its port, so that a stand-in started next can take it.
            orb.shutdown(true);
            orb = null;
        }
    }

    private org.omg.CORBA.Object activate(Class<?> operations, Object own) {
        try {
            String name = operations.getName();
            Class<?> tie = Class.forName(name.substring(0, name.length() - "Operations".length()) + "POATie");
            Object delegate = Proxy.newProxyInstance(operations.getClassLoader(), new Class<?>[] { operations },
                    (proxy, method, args) -> call(operations, own, method, args));
            Servant servant = (Servant) tie.getConstructor(operations).newInstance(delegate);
            return poa.servant_to_reference(servant);
        } catch (Exception e) {
            throw new IllegalStateException("cannot serve " + operations.getName(), e);
        }
    }

    private static Object narrow(Class<?> operations, org.omg.CORBA.Object o) {
        String name = operations.getName();
        try {
            Class<?> helper = Class.forName(name.substring(0, name.length() - "Operations".length()) + "Helper");
            return helper.getMethod("narrow", org.omg.CORBA.Object.class).invoke(null, o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot narrow to " + name, e);
        }
    }

    private Object call(Class<?> operations, Object own, Method method, Object[] args) throws Throwable {
        List<Object> list = own != null ? java.util.Collections.singletonList(own) : handlers.get(operations);
        if (list != null) {
            for (Object handler : list) {
                Method m;
                try {
                    m = handler.getClass().getMethod(method.getName(), method.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    return m.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        // A getter of a manager (HostSession.getPolicyManager, ...) gives the one object of its interface.
        Class<?> r = method.getReturnType();
        if (org.omg.CORBA.Object.class.isAssignableFrom(r) && (args == null || args.length == 0)) {
            try {
                Class<?> ops = Class.forName(r.getName() + "Operations", false, r.getClassLoader());
                if (handlers.containsKey(ops)) {
                    return ref(ops);
                }
            } catch (ClassNotFoundException e) {
                // no such interface: not supported
            }
        }
        String reason = method.getName() + " is not supported by this stand-in.";
        for (Class<?> ex : method.getExceptionTypes()) {
            if (ex == NBSLOpException.class) {
                throw failure(1, reason);
            }
            if (ex == ActionFailedException.class) {
                throw actionFailure(reason);
            }
        }
        throw new NO_IMPLEMENT(reason);
    }
}

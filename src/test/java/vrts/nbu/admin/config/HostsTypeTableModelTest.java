/*
 * Checks that the host type table model keeps only UIObject values as row objects. A plain string
 * written to a cell leaves the row unchanged, while a UIObject replaces the row object itself.
 * Rows are dynamic proxies of UIObject that give a set name as their display name and string form.
 */
package vrts.nbu.admin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.UIObject;

/**
 * The host type table of Host Properties (master servers, media servers, clients): each row is a
 * host type object shown by its display name.
 */
class HostsTypeTableModelTest {

    @Test
    void setValueKeepsEachRowAHostTypeObject() {
        HostsTypeTableModel model = new HostsTypeTableModel();
        model.addRows(new UIObject[] { hostType("Clients") });

        // A String is not a UIObject, so the row keeps the Clients object and its name.
        model.setValueAt("Media Servers", 0, 0);
        assertEquals("Clients", model.getValueAt(0, 0).toString());

        UIObject media = hostType("Media Servers");
        model.setValueAt(media, 0, 0);
        // The row object is the very instance passed in, not a copy.
        assertSame(media, model.getRowObject(0));
        assertEquals("Media Servers", model.getValueAt(0, 0).toString());
    }

    private static UIObject hostType(String name) {
        return (UIObject) Proxy.newProxyInstance(UIObject.class.getClassLoader(),
                new Class<?>[] { UIObject.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDisplayName":
                        case "toString":
                            return name;
                        // Identity hash and identity equality keep every proxy distinct, so two
                        // proxies with the same name are not equal.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            // Every other method gives false when it returns boolean and null
                            // otherwise.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }
}

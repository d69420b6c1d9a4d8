/*
 * Declares a non-abstract subclass of AbstractBuilder that adds no members, so it only inherits.
 */
package vrts.nbu.admin.icache;

public class AbstractProtocolBuilder extends AbstractBuilder {

}

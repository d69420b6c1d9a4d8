package vrts.nbu.admin.policymgmt.util;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.shared.utilities.HostnameValidator;

/**
 * Base class for data models, holding a static cache of model instances.
 * <P>
 * Models are cached per model Class and, within one Class, per server name,
 * so that at most one model of a given type is kept for any one server.
 * Sub-classes use the protected static methods of this class to look up,
 * cache and remove their model instances.
 * </P>
 */
public abstract class AbstractDataModel {
    
    /**
     * Outer table maps each model Class to an inner Hashtable of server name to model. It is
     * static, so every subclass shares this one cache.
     */
    private static Hashtable allModels = new Hashtable();

    /**
     * This method looks up a model in the model cache. No model is created
     * here; if none is cached for the given type and server, null is
     * returned.
     * 
     * @param modelType = the Class type of the model to be returned. It is used
     * as a Hashtable key.
     * @param subject the Subject object of the user making the request.
     * Currently not used here.
     * @param serverName the server name; a cached model matches if its server
     * is the same host.
     * @return the cached model object for the passed in model class and server
     * name, or null if there is none.
     */
    protected static AbstractDataModel getCachedModel(
            Class modelType,
            Subject subjectObj,
            String serverName) {

        AbstractDataModel model = null;

        Hashtable modelHash =
            (Hashtable)allModels.get(modelType);

        if(modelHash != null) {

            // This is a scan, not a direct get, because names match through
            // HostnameValidator.isSameHost rather than string equality. The first match wins, and
            // Hashtable key order is unspecified.
            for(Enumeration e = modelHash.keys();e.hasMoreElements();) {
                
                String modelServerName = (String)e.nextElement();

                if(HostnameValidator.isSameHost(serverName,modelServerName)) {
                    
                    model =
                        (AbstractDataModel)modelHash.get(modelServerName);

                    break;
                }
            }
        }

        return model;
    }

    /**
     * This method removes the passed in model from the model cache. When no
     * models of the given type remain, the type's table is dropped as well.
     * 
     * @param model the model instance to remove.
     * @param modelType = the Class type of the model to be removed. It is used
     * as a Hashtable key.
     */
    protected static void removeCachedModel(
            AbstractDataModel model,
            Class modelType) {

        Hashtable modelHash =
            (Hashtable)allModels.get(modelType);

        if(modelHash != null) {

            for(Enumeration e = modelHash.keys();e.hasMoreElements();) {
                
                String serverName =
                    (String)e.nextElement();

                // This compares by identity, so only this exact instance is removed. Another model
                // cached under the same server is left alone.
                if(modelHash.get(serverName) == model) {

                    // The loop exits right after removing, so the enumeration is never used once
                    // the table has changed.
                    modelHash.remove(serverName);

                    break;
                }
            }
            
            // An empty inner table is dropped so that later lookups see no entry for this type at
            // all.
            if(modelHash.size() == 0) {
                
                allModels.remove(modelType);
            }
        }

    }

    /**
     * This method stores the passed in model in the model cache, keyed by the
     * model class and the server name.
     * 
     * @param model the model instance to cache.
     * @param modelType = the Class type of the model to be cached. It is used
     * as a Hashtable key.
     * @param subjectObj currently not used here.
     * @param hostName the server name the model belongs to.
     */
    protected static void cacheModel(
            AbstractDataModel model,
            Class modelType,
            Subject subjectObj,
            String hostName) {

        Hashtable modelHash =
            (Hashtable)allModels.get(modelType);

        if(modelHash == null) {

            modelHash = new Hashtable();

            allModels.put(
                modelType,
                modelHash);
        }

        // This replaces a model stored under exactly this host string. A differently spelled name
        // for the same host adds a second entry. Hashtable rejects a null hostName or model.
        modelHash.put(
            hostName,
                        model);
    }

    /**
     * Reports whether getCachedModel would find a model, using the same same-host matching.
     */
    public static boolean modelExistsFor(
            Class modelClass,
            Subject userSubjectObj,
            String serverName)
    {
        return getCachedModel(
            modelClass,
            userSubjectObj,
            serverName) != null;
    }

}

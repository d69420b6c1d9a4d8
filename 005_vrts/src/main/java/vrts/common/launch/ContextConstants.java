package vrts.common.launch;

/**
 * Ids of the contexts a console can be launched into; each id is served by one registered
 * ContextProvider.
 */
public interface ContextConstants {

    int SERVER_CONTEXT = 0;
    int ROBOT_CONTEXT = 1;
    int MEDIA_CONTEXT = 2;
    int JOBS_CONTEXT = 3;
    int SERVICES_CONTEXT = 4;
}

package vrts.nbu.common.vsphereRestoreWizard;

/**
 * An entry of a resource pool list: the name shown (indented by depth),
 * the kind of pool (resource pool or vApp, which can be changed) and its path. The entry shows
 * as its name.
 */
public class Holder
{
    private final String name;
    private String type;
    private final String path;

    public Holder(String name, String type, String path)
    {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getPath()
    {
        return path;
    }

    public String toString()
    {
        return name;
    }
}

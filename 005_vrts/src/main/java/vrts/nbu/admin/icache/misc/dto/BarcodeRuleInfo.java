package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * <p>These are representations for Barcode Rules in native CyviRa.</p>
 */
public class BarcodeRuleInfo
        extends BaseInfo
        implements MediaManagerConstants, LocalizedConstants
{

    /**
     * <p>The tag associated with this Barcode rule. Required.</p>
     */
    private String tag_;

    /**
     * <p>The media type associated with this Barcode rule. Required. Just a String
     * representation of the MediaType object.</p>
     */
    private String mediaType_;

    /**
     * <p>The MediaType object associated with this rule. Will be null if
     * only the String representation of the media type has been set.</p>
     */
    private MediaType mediaTypeObject_;

    /**
     * <p>The volume pool assigned by a given barcode rule. Required. Cannot be empty.</p>
     */
    private String volumePool_;

    /**
     * <p>A description for the barcode rule. Optional. Can be a zero length string.</p>
     */
    private String description_;

    /**
     * <p>The number of mounts/say cleanings in the lifecycle of a barcoded tape
     * that has been assigned to this barcode rule. Optional.</p>
     * <p>The rule reads -1 if the field is empty. The field should be stored as
     * -1 for empty.</p>
     */
    private int nmounts_cleanings_;

    /**
     * <p>The media manager associated with this rule. This is not a piece of data
     * that bpmedia uses to create a barcode rule, it is more a key value of the
     * rule. This belongs in this class so it is part of the key so two hosts
     * can have rules with the same tags. Required.</p>
     */
    private String mediaManagerHostname_;

    /**
     * <p>The identifier of the media type for this rule.</p>
     */
    private String mediaTypeIdentifier;

    /**
     * <p>Contructor for BarcodeRuleInfo. This will assign an empty
     * string to the tag, media type, volume pool and description fields
     * and -1 to the mounts/cleanings field. Nothing calls bpmedia.</p>
     */
    public BarcodeRuleInfo ()
    {
        super ();
        // init leaves mediaManagerHostname_ as "", the tag, media type, pool and description as
        // "", and mounts/cleanings as -1.
        init();
    }

    /**
     *  <p>
     * This constructor is for creating a new BarcodeRuleInfo
     * object to simply contain a hostname.  bpmedia is not invoked.
     *
     * @param	hostname - hostname of the server we are creating a
     *                         a new barcode rule on.  It is not a
     *                         piece of data bpmedia would use
     *                         to create a barcode rule like the
     *                         other fields in this object, it is
     *                         more a key value in the hash map of
     *                         barcode rule objects.
     *
     * @exception	IllegalArgumentException
     *
     * All other fields in the object are left at their empty values and
     * nothing interacts with bpmedia.
     * <p>
     */
    public BarcodeRuleInfo ( String hostname )
            throws IllegalArgumentException
    {
        super ();
        init();
        // init must run first, because it resets mediaManagerHostname_ to "" and would overwrite
        // this value.
        mediaManagerHostname_ = hostname;
    }

    /**
     * <p>Constructor for BarcodeRuleInfo. The media type is stored only as a
     * String; use <code>setMediaType( MediaType )</code> to store a MediaType object.</p>
     *
     * @param serverName
     * @param tag
     * @param mediaType String representation of the media type
     * @param volumePool
     * @param nmountsCleanings
     * @param description
     */
    public BarcodeRuleInfo (
            String serverName,
            String tag,
            String mediaType,
            String volumePool,
            int nmountsCleanings,
            String description )
    {
        super ();
        // init runs first so mediaTypeObject_ is null and only the String media type is set.
        // Arguments are stored as given, nulls included.
        init();
        mediaManagerHostname_ = serverName;
        tag_ = tag;
        mediaType_ = mediaType;
        volumePool_ = volumePool;
        nmounts_cleanings_ = nmountsCleanings;
        description_ = description;
    }

    /**
     * <p>This init method initializes everything to empty or null.</p>
     */
    private void init ()
    {
        // mediaTypeIdentifier is not reset here and stays null until setMediaTypeIdentifier is
        // called.
        tag_ = "";
        mediaType_ = "";
        volumePool_ = "";
        description_ = "";
        // -1 is the stored form of an empty mounts/cleanings field.
        nmounts_cleanings_ = -1;
        mediaTypeObject_ = null;
        mediaManagerHostname_ = "";
    }

    /**
     * <p>Get the display name of the media set in mediaType for this
     * BarcodeRuleInfo.</p>
     *
     * @return String representation of the MediaType set as this rules media
     *         type.
     */
    public String getMediaTypeDisplayName ()
    {
        // This is the String form. It may come from setMediaType(String) with no matching
        // MediaType object.
        return mediaType_;
    }

    /**
     * <p>Accessor for mediaTypeObject_ class variable.</p>
     *
     * @return MediaType object that this barcode rule describes.
     */
    public MediaType getMediaType ()
    {
        // Returns null whenever the media type was last set through the String form or a
        // constructor.
        return mediaTypeObject_;
    }

    /**
     * <p>Set the descriptiopn for this barcode rule.</p>
     *
     * @param desc New description for this Barcode Rule overtop the old one.
     */
    public void setDescription ( String desc )
    {
        description_ = desc;
    }

    /**
     * <p>Set the new value for the number of mounts or cleanings per tape
     * for a barcoded tape in this rule.</p>
     *
     * @param value New value to store as the max mounts/cleanings for this rule.
     */
    public void setMaxMountsCleaningCount ( int value )
    {
        nmounts_cleanings_ = value;
    }

    /**
     * <p>Sets the MediaType object for this barcode rule to the MediaType
     * described by the MediaType object param.  This method resets the
     * String representation for mediaType_ to the String representation
     * of the MediaType object passed into this method. See <code>setMediaType(String)</code>
     * for other way of setting the MediaType for a barcode rule.</p>
     *
     * @param mtype            The MediaType to set as the MediaType
     *                         for this barcodes rule.
     */
    public void setMediaType ( MediaType mtype )
    {
        // The object and its String form are kept in step. A null clears the String form to ""
        // rather than leaving the previous name.
        mediaTypeObject_ = mtype;
        if ( mtype == null )
        {
            mediaType_ = "";
        }
        else
        {
            mediaType_ = mtype.getDisplayName();
        }
    }

    /**
     * <p>Sets the String representation of the media type for this barcode rule.
     * This does not create a MediaType object, see <code>setMediaType (MediaType)</code>
     * for setting the MedaiType for a barcode rule.</p>
     *
     * mtype	The MediaType to set as the MediaType
     *                         for this barcodes rule.
     */
    public void setMediaType ( String mtype )
    {
        // The object is cleared so getMediaType cannot return a type that no longer matches
        // mediaType_.
        mediaTypeObject_ = null;
        mediaType_ = mtype;
    }

    /**
     * <p>Sets the media manager associted with this barcode rule.</p>
     *
     * @param mediaManagerHostname String hostname of the media server host that
     * will manage this tape.
     */
    public void setMediaManagerHostname ( String mediaManagerHostname )
    {
        mediaManagerHostname_ = mediaManagerHostname;
    }

    /**
     * <p>Sets the tag for this barcode rule.</p>
     *
     * @param tag New tag for this barcode rule
     */
    public void setTag ( String tag )
    {
        tag_ = tag;
    }

    /**
     * <p>Gets the tag for this barcode rule, will return an empty string ("")
     * if there is no tag set.</p>
     *
     * @return String tag for this barcode rule.
     */
    public String getTag ()
    {
        // A null tag reads as "", like the pool and description getters.
        return SharedUtil.nullToEmptyString ( tag_ );
    }

    /**
     * <p>Gets the volume pool name for this barcode rule.
     * Will return an empty String ("") if the helper method can't find
     * a volume pool name.</p>
     *
     * @return String The value of the volume pool for whatever pool this
     * barcode rule assigns the media to, after the barcoded tape has been
     * inventoried.
     */
    public String getVolumePool ()
    {
        return SharedUtil.nullToEmptyString ( volumePool_ );
    }

    /**
     * <p>Change the volume pool name for this barcode rule to a new value.</p>
     * @param poolname New value to change the pool name for this barcode
     *                 rule to.
     */
    public void setVolumePool ( String poolname )
    {
        volumePool_ = poolname;
    }

    /**
     * <p>Get the description for this barcode rule.</p>
     *
     * @return String The description for this barcode rule.
     */
    public String getDescription ()
    {
        return SharedUtil.nullToEmptyString ( description_ );
    }

    /**
     * <p>Get the String representation for the number of mounts/cleanings
     * for a barcoded tape inventoried to the barcode rule.</p>
     *
     * @return String Number of mounts/cleanings for a barcoded tape
     * belonging to this barcode rule.
     */

    public String getMaxMountsCleanings ()
    {
        // An empty field is returned as the text "-1", not as "". For example, the default rule
        // shows "-1" in the table.
        return Integer.toString ( nmounts_cleanings_ );
    }

    /**
     * <p>Get the int value of the number of mounts/cleanings
     * for a barcoded tape inventoried to the barcode rule.</p>
     *
     * @return int value of the number of mounts/cleanings
     *         for a barcoded tape inventoried to the barcord rule.
     */

    public int getMaxMountsCleaningsValue ()
    {
        return nmounts_cleanings_;
    }

    /**
     * @return Returns number of table columns.
     */

    public int getNumberTableColumns ()
    {
        // This must equal the number of cases handled by getTableColumnHeader and getColumnValue
        // (columns 0 to 4).
        return 5;
    }

    /**
     * @param column the parameter to get a specific table header
     * @return String Table Header String Object.
     */
    public String getTableColumnHeader ( int column )
    {
        String label = "";
        // The column order is tag, media type, pool, mounts/cleanings, description. It must stay
        // aligned with getColumnValue.
        switch ( column )
        {
        case 0:
            label = CH_Barcode_Tag;
            break;
        case 1:
            label = CH_Media_Type;
            break;
        case 2:
            label = CH_Volume_Pool;
            break;
        case 3:
            label = CH_Max_Mounts_Cleanings;
            break;
        case 4:
            label = CH_Description;
            break;
        // An out-of-range column yields an empty header rather than an exception.
        default:
            // Uh-oh, we hit some column we don't know about
            debugPrint ( "getTableColumnHeader(" + column + ") unknown column" );
            // Just return something.
            label = "";
        }
        return label;
    }

    /**
     * @param column the parameter to get a specific column value
     * @return String Value of column Ojbect.
     */
    public String getColumnValue ( int column )
    {
        // Each case uses the getter for the matching header column. Columns 0, 2 and 4 therefore
        // never show null.
        String value = "";
        switch ( column )
        {
        case 0:
            value = getTag();
            break;
        case 1:
            value = getMediaTypeDisplayName();
            break;
        case 2:
            value = getVolumePool();
            break;
        case 3:
            value = getMaxMountsCleanings();
            break;
        case 4:
            value = getDescription();
            break;
        default:
            // Uh-oh, we hit some column we don't know about
            debugPrint ( "getTableColumnHeader(" + column + ") unknown column" );
            // Just return something.
            value = "";
        }
        return value;
    }

    /**
     * Fields are printed raw, so nulls appear as "null". The media manager host is not included.
     */
    public String toString ()
    {
        String s = "BarcodeRuleInfo=[";

        s += "tag=" + tag_;
        s += " mediaType=" + mediaType_;
        s += " volumePool=" + volumePool_;
        s += " nmounts/cleanings=" + nmounts_cleanings_;
        s += " description=`" + description_ + "'";
        return s;
    }

    /**
     * <p>The key of a barcode rule only has meaning within the map holding it,
     * so no key comes from the object itself and null is returned here.</p>
     */
    public String getKey ()
    {
        return null;
    }

    /**
     * <p>Accessor method for the mediaManagerHostname_ string.</p>
     *
     * @return String of the hostname of the media managing host associated
     *                with this barcode rule.
     */
    public String getMediaManagerHostname ()
    {
        // Unlike the tag, pool and description getters, this is not mapped through
        // nullToEmptyString. A null passed to a constructor or setter comes back as null.
        return mediaManagerHostname_;
    }

    public String getMediaTypeIdentifier()
    {
        // null unless setMediaTypeIdentifier has been called; no constructor sets it.
        return mediaTypeIdentifier;
    }

    public void setMediaTypeIdentifier( String mediaTypeIdentifier )
    {
        this.mediaTypeIdentifier = mediaTypeIdentifier;
    }
}

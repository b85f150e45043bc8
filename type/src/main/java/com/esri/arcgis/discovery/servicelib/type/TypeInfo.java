/*
 * Holds the description of one named type, read from and written back to an XML element, and
 * exposes it as JSON. The parsing constructor walks the element's children once, matching each tag
 * name case-insensitively against strings from a private string table and filling the scalar
 * fields and three string maps. The getters, setters and map accessors then let callers read or
 * change that state, and toJSON and toXMLElement write it out again. Every tag name and JSON key
 * the code matches or writes comes from decode, which unmasks its table entry on first use and
 * caches it.
 */
package com.esri.arcgis.discovery.servicelib.type;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.servicelib.AGSException;
import com.esri.arcgis.discovery.util.Args;
import com.esri.arcgis.discovery.util.XMLUtil;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Concrete subclasses choose the root tag name passed to the constructors, and that name becomes
 * the element name when toXMLElement writes the type back out.
 */
public abstract class TypeInfo
{
    /**
     * Public tag name constants for callers; the parsing and serializing code below matches and
     * writes names taken from decode, not from these fields.
     */
    public static final String TAG_NAME                    = "Name";
    public static final String TAG_DESCRIPTION             = "Description";
    public static final String TAG_DISPLAYNAME             = "DisplayName";
    public static final String TAG_CLSID                   = "CLSID";
    public static final String TAG_PROGID                  = "PROGID";
    public static final String TAG_CFG_FACTORY_CLSID       = "CfgFactoryPROGID";
    public static final String TAG_OBJ_FACTORY_CLSID       = "ObjectFactoryCLSID";
    public static final String TAG_PRIVATE                 = "Private";
    public static final String TAG_INFO                    = "Info";
    public static final String TAG_PROPERTIES              = "Properties";
    public static final String TAG_OBJ_PROPERTIES          = "ObjectProperties";
    public static final String TAG_RESOURCES               = "Resources";
    public static final String TAG_ALL_WEB_CAPABILITES     = "AllWebCapabilities";
    public static final String TAG_ALLOWED_UPLOAD_FILE_TYPES = "AllowedUploadFileTypes";

    public static final String TAG_MAX_UPLOAD_FILE_SIZE     = "MaxUploadFileSize";

    public static final String TAG_PARENT_SERVICE_TYPE     = "ParentServiceType";
    public static final String TAG_DEPRECATED               = "Deprecated";

    
    /**
     * Attribute name constant exposed to callers; no code shown here reads it.
     */
    public static final String ATTR_FILE                   = "file";

    /**
     * Set once by the constructor after the null check and never reassigned; toXMLElement uses it
     * as the name of the element it creates.
     */
    private String rootTagName=null;
    /**
     * Required when the object is built from XML: the parsing constructor throws if no matching
     * child sets it.
     */
    private String name=null;
    private String description=null;
    private String displayName=null;
    /**
     * Two different tag branches in the parsing constructor write this field, so when both tags
     * are present the one later in document order wins.
     */
    private String typeCLSID=null;
    private String configFactoryCLSID=null;
    /**
     * When this is non-empty, getTypeCLSID returns it with a suffix instead of typeCLSID.
     */
    private String objectFactoryCLSID=null;
    private boolean isPrivate=false;

    /**
     * Stays -1 when the XML has no matching tag; toXMLElement writes that -1 out as text rather
     * than leaving the element off.
     */
    private long   maxUploadFileSize=-1;
    private String allowedUploadFileTypes=null;

    private boolean deprecated=false;

    /**
     * The first three maps start empty, and a matching tag in the parsing constructor replaces the
     * whole map with whatever XMLUtil.extractProperties returns rather than merging into it.
     */
    private Map<String,String> infoProperties=new HashMap<String,String>();
    private Map<String,String> typeProperties=new HashMap<String,String>();
    private Map<String,String> resourceProperties=new HashMap<String,String>();
    /**
     * The parsing constructor never fills this map, and neither toJSON nor toXMLElement writes it;
     * setObjectProperty is the only way entries get in.
     */
    private Map<String,PropertyInfo> objectProperties=new HashMap<String, PropertyInfo>();


    /**
     * Builds an empty type with only the root tag name. Every other field keeps its default until
     * a setter is called, so name may still be null.
     */
    protected TypeInfo(String tagRoot){
        Args.checkForNull(tagRoot);
        this.rootTagName=tagRoot;
    }

    /**
     * Parses the element's direct children in document order in a single pass. A tag seen twice
     * overwrites the earlier value, unknown tags are ignored, and the required-name check only
     * runs after the whole loop, so that tag may appear anywhere among the children.
     */
    protected TypeInfo(String tagRoot, Element element) throws Exception{
        this(tagRoot);
        // Reads the static flag once. When it is true, the loop below handles only the first child
        // node and then breaks.
        boolean f = flag;
        Args.checkForNull(element);
        // Only direct children are looked at; nested content is reached only through the
        // property-map branches, which hand the child's own node list to XMLUtil.
        NodeList children = element.getChildNodes();
        for(int i=0; i<children.getLength(); i++){
            Node node = children.item(i);
            // Text, whitespace and comment nodes between elements fail this type test and are
            // skipped, so indentation in the XML does no harm.
            if (node.getNodeType() == Node.ELEMENT_NODE || f){
                Element prop = (Element)node;
                // Each branch compares the tag against one decoded table entry with
                // equalsIgnoreCase, so tag case in the XML does not matter. The first branch that
                // matches ends the chain for that child.
                if (prop.getTagName().equalsIgnoreCase(decode(-17353,-8315))){
                    this.name = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17364,28211))){
                    this.displayName = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17355,18347))){
                    this.typeCLSID = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17369,-12729))){
                    this.description = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17357,17719))){
                    this.typeCLSID = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17375,-30807))){
                    this.configFactoryCLSID = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17374,-17931))){
                    this.objectFactoryCLSID = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17371,14244))){
                    this.allowedUploadFileTypes = prop.getTextContent();
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17370,-2324))){
                    // Long.parseLong does not trim. An empty element, surrounding whitespace or a
                    // non-numeric value throws NumberFormatException, which ends construction, and
                    // the object is never returned.
                    this.maxUploadFileSize = Long.parseLong(prop.getTextContent());
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17358,-552))){
                    // Assigns the returned map directly, replacing the empty default. The entries
                    // are whatever XMLUtil extracts from this element's children.
                    this.infoProperties = XMLUtil.extractProperties(prop.getChildNodes());
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17360,-16735))){
                    this.typeProperties = XMLUtil.extractProperties(prop.getChildNodes());
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17365,7060))){
                    this.resourceProperties = XMLUtil.extractProperties(prop.getChildNodes());
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17362,-11417))){
                    // Boolean.parseBoolean yields true only for the text "true" in any letter
                    // case. An empty element, padded text or any other word gives false without an
                    // error.
                    this.isPrivate = Boolean.parseBoolean(prop.getTextContent());
                }else if (prop.getTagName().equalsIgnoreCase(decode(-17373,15943))){
                    this.deprecated = Boolean.parseBoolean(prop.getTextContent());
                }
            }
            if (f){
                break;
            }
        }
        // This is the only required field. The message text also comes from the string table, and
        // the plain Exception type is what callers must catch.
        if (this.name == null){
            throw new Exception(decode(-17352,-6447));
        }
    }

    /**
     * Returns null both when the key is absent and when it was stored with a null value; the
     * backing HashMap allows both.
     */
    public String getResourceProperty(String key){
        return this.resourceProperties.get(key);
    }

    /**
     * Overwrites any existing value for the key. The change is seen by later calls to toJSON and
     * toXMLElement.
     */
    public void setResourceProperty(String key, String value){
        this.resourceProperties.put(key, value);
    }

    /**
     * Returns a new HashMap, so callers can change the result without touching this object's
     * state.
     */
    public Map<String,String> getAllResourceProperties(){
        return new HashMap<String, String>(this.resourceProperties);
    }

    public String getInfoProperty(String key){
        return this.infoProperties.get(key);
    }

    public void setInfoProperty(String key, String value){
        this.infoProperties.put(key, value);
    }

    /**
     * Like the other getAll methods, returns a fresh copy of the map, so changes to the copy are
     * not reflected back here.
     */
    public Map<String,String> getAllInfoProperties(){
        return new HashMap<String,String>(this.infoProperties);
    }

    public void setTypeProperty(String key, String value){
        this.typeProperties.put(key, value);
    }

    public String getTypeProperty(String key){
        return this.typeProperties.get(key);
    }

    public Map<String,String> getAllTypeProperties(){
        return new HashMap<String,String>(this.typeProperties);
    }

    /**
     * Stores the PropertyInfo reference itself, so later changes made through that object are seen
     * here.
     */
    public void setObjectProperty(String key, PropertyInfo value){
        this.objectProperties.put(key, value);
    }

    public PropertyInfo getObjectProperty(String key){
        return objectProperties.get(key);
    }

    /**
     * The copy is shallow: the map is new, but its PropertyInfo values are the same objects this
     * type holds.
     */
    public Map<String,PropertyInfo> getAllObjectProperties(){
        return new HashMap<String,PropertyInfo>(this.objectProperties);
    }

    public String getRootTagName(){
        return this.rootTagName;
    }

    /**
     * Returns -1 when no size was parsed or set.
     */
    public long getMaxUploadFileSize(){
        return this.maxUploadFileSize;
    }

    public void setMaxUploadFileSize(long maxUploadFileSize){
        this.maxUploadFileSize = maxUploadFileSize;
    }

    public String getAllowedUploadFileTypes(){
        return allowedUploadFileTypes;
    }

    public void setAllowedUploadFileTypes(String allowedUploadFileTypes){
        this.allowedUploadFileTypes = allowedUploadFileTypes;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getDescription(){
        return description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getDisplayName(){
        return displayName;
    }

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }

    /**
     * Returns a derived value, not simply the stored field. For example, when objectFactoryCLSID
     * is "abc" the result is "abc*" whatever typeCLSID holds. A null or empty objectFactoryCLSID
     * falls through to typeCLSID, which may itself be null.
     */
    public String getTypeCLSID(){
        if (objectFactoryCLSID != null && !objectFactoryCLSID.isEmpty()){
            return objectFactoryCLSID + '*';
        }
        return typeCLSID;
    }

    public void setTypeCLSID(String typeCLSID){
        this.typeCLSID = typeCLSID;
    }

    public String getConfigFactoryCLSID(){
        return configFactoryCLSID;
    }

    public void setConfigFactoryCLSID(String cfCLSID){
        configFactoryCLSID = cfCLSID;
    }

    public String getObjectFactoryCLSID(){
        return objectFactoryCLSID;
    }

    public void setObjectFactoryCLSID(String ofCLSID){
        objectFactoryCLSID = ofCLSID;
    }

    public boolean isPrivate(){
        return this.isPrivate;
    }

    public void setPrivate(boolean isPrivate){
        this.isPrivate = isPrivate;
    }

    public boolean isDeprecated(){
        return deprecated;
    }

    public void setDeprecated(boolean isDeprecated){
        deprecated = isDeprecated;
    }

    /**
     * Builds a new JSONObject on each call. The four leading keys are always put, even when their
     * values are null, while the two factory CLSIDs are added only when non-null. Privacy,
     * deprecation and object properties are not written.
     */
    public JSONObject toJSON(){
        JSONObject json = new JSONObject();
        json.put(decode(-17359,6489), getName());
        json.put(decode(-17372,-16425), getDisplayName());
        // Writes the derived value from getTypeCLSID, so an object factory CLSID shows up here
        // with the trailing asterisk.
        json.put(decode(-17361,-16353), getTypeCLSID());
        json.put(decode(-17354,-21890), getDescription());
        String str = getConfigFactoryCLSID();
        if (str != null){
            json.put(decode(-17367,2847), str);
        }
        // The size is boxed from a primitive, so it is written even when it is the -1 default.
        json.putOpt(decode(-17376,-5049), getMaxUploadFileSize());
        json.putOpt(decode(-17368,16676), getAllowedUploadFileTypes());
        str = getObjectFactoryCLSID();
        if (str != null){
            json.put(decode(-17366,-2849), str);
        }
        // Each map is copied before it is wrapped, so the JSON holds its own copy of the entries.
        // toXMLElement decodes the same id and key pairs, so its child tags match these JSON keys
        // field for field.
        json.put(decode(-17351,-10482), new JSONObject(getAllTypeProperties()));
        json.put(decode(-17356,-22652), new JSONObject(getAllInfoProperties()));
        json.put(decode(-17363,-16747), new JSONObject(getAllResourceProperties()));
        return json;
    }

    /**
     * Creates the element through xmlDoc but does not attach it; standard DOM createElement leaves
     * the node unparented, so the caller must append the returned element. Fields are written in a
     * fixed order, but entries inside each property container follow HashMap iteration order,
     * which is unspecified.
     */
    public Element toXMLElement(Document xmlDoc)
        throws Exception{
        // Reads the static flag once. When it is true, each of the three property loops below
        // writes at most one entry.
        boolean bool=flag;
        Element rootElement = xmlDoc.createElement(this.rootTagName);
        XMLUtil.createChildElement(rootElement, decode(-17359,6489), getName());

        boolean f = bool;
        XMLUtil.createChildElement(rootElement, decode(-17372,-16425), getDisplayName());
        // Uses the derived value, as toJSON does, so the stored typeCLSID is not written when an
        // object factory CLSID is set.
        XMLUtil.createChildElement(rootElement, decode(-17361,-16353), getTypeCLSID());
        XMLUtil.createChildElement(rootElement, decode(-17354,-21890), getDescription());
        // Always written; an unset size appears as the text -1.
        XMLUtil.createChildElement(rootElement, decode(-17376,-5049), String.valueOf(getMaxUploadFileSize()));

        XMLUtil.createChildElement(rootElement, decode(-17368,16676), getAllowedUploadFileTypes());
        // The config and object factory CLSIDs are written only when non-null, and the config
        // CLSID comes first.
        String clsid= getConfigFactoryCLSID();
        if (clsid != null){
            XMLUtil.createChildElement(rootElement, decode(-17367,2847), clsid);
        }
        clsid = getObjectFactoryCLSID();
        if (clsid != null){
            XMLUtil.createChildElement(rootElement, decode(-17366,-2849), clsid);
        }
        // Creates an empty container element that the loop below fills. Each map key becomes a
        // child tag name and each value that child's content, so keys need to be usable as element
        // names.
        Element typePropEle = XMLUtil.createChildElement(rootElement, decode(-17351,-10482), null);

        for (Map.Entry<String,String> entry : getAllTypeProperties().entrySet()){
            XMLUtil.createChildElement(typePropEle, entry.getKey(), entry.getValue());
            if (f){
                break;
            }
        }
        // Follows the same container-then-entries pattern as the type properties, this time over a
        // copy of the info map.
        Element infoPropEle = XMLUtil.createChildElement(rootElement, decode(-17356,-22652), null);

        for (Map.Entry<String,String> entry : getAllInfoProperties().entrySet()){
            XMLUtil.createChildElement(infoPropEle, entry.getKey(), entry.getValue());
            if (f){
                break;
            }
        }
        // Resource properties are written last, again from a copy of the map.
        Element resourcePropEle = XMLUtil.createChildElement(rootElement, decode(-17363,-16747), null);

        for (Map.Entry<String,String> entry : getAllResourceProperties().entrySet()){
            XMLUtil.createChildElement(resourcePropEle, entry.getKey(), entry.getValue());
            if (f){
                break;
            }
        }
        if (AGSException.b == 0){
            return rootElement;
        }
        
        flag=!f ;
        
        return rootElement;
    }

    /**
     * Public mutable static state shared by every instance, read at the start of both the parsing
     * constructor and toXMLElement.
     */
    public static boolean flag;

    /**
     * Holds 26 masked segments, filled once by the static initializer; decode indexes it by slot
     * number.
     */
    private static final String[] encoded;

    /**
     * Cache parallel to encoded. Each slot stays null until decode unmasks that entry for the
     * first time, and it is reused after that.
     */
    private static final String[] decoded;

    // Unpacks the length-prefixed, XOR-masked string table in two passes
    static
    {
        // Fixed capacity of 26 slots; across the two passes, each segment read fills the next slot
        // in order.
        String[] strings = new String[26];
        int idx = 0;
        String str = "\123\266\023\325\114\142\145\351\351\323\247\261\236\171\126\317\016\020\035\066\012\061\202\200\224\125\271\264\100\273\126\325\000\362\022\055\140\214\134\374\175\053\021\053\376\036\176\163\115\121\162\103\050\012\133\137\062\113\164\175\333\361\360\105\013\125\174\360\240\106\100\255\056\041\312\027\026\346\162\074\333\070\327\007\103\333\036\161\152\203\273\324\066\136\150\122\350\204\065\021\177\111\226\052\374\235\163\026\053\054\377\116\225\206\067\060\042\013\133\257\061\104\140\245\275\241\003\104\121\026\116\054\051\020\232\256\123\154\121\373\040\326\251\054\221\304\366\066\107\043\046\114\020\143\236\305\044\173\042\253\001\136\076\274\352\311\377\363\267\022\021\345\013\354\014\153\065\323\350\246\146\165\174\054\260\136\177\255\011\063\241\350\211\134\212\316\055\006\013\013\307\073\327\077\256\202\363\304\161\253\011\042\020\312\277\030\114\106\365\027\007\100\332\336\012\327\306\057\005\143\341\361\253\152\012\000\353\320\052\324\002\332\060\147\324\004\371\072\060\164\004\110\054\352\122\006\145\105\134\354\115\075\004\221\171\321\370\005\242\045\311\063\155\013\151\130\167\272\250\172\244\132\040\073\065\004\010\325\016\211";
        int max = "\123\266\023\325\114\142\145\351\351\323\247\261\236\171\126\317\016\020\035\066\012\061\202\200\224\125\271\264\100\273\126\325\000\362\022\055\140\214\134\374\175\053\021\053\376\036\176\163\115\121\162\103\050\012\133\137\062\113\164\175\333\361\360\105\013\125\174\360\240\106\100\255\056\041\312\027\026\346\162\074\333\070\327\007\103\333\036\161\152\203\273\324\066\136\150\122\350\204\065\021\177\111\226\052\374\235\163\026\053\054\377\116\225\206\067\060\042\013\133\257\061\104\140\245\275\241\003\104\121\026\116\054\051\020\232\256\123\154\121\373\040\326\251\054\221\304\366\066\107\043\046\114\020\143\236\305\044\173\042\253\001\136\076\274\352\311\377\363\267\022\021\345\013\354\014\153\065\323\350\246\146\165\174\054\260\136\177\255\011\063\241\350\211\134\212\316\055\006\013\013\307\073\327\077\256\202\363\304\161\253\011\042\020\312\277\030\114\106\365\027\007\100\332\336\012\327\306\057\005\143\341\361\253\152\012\000\353\320\052\324\002\332\060\147\324\004\371\072\060\164\004\110\054\352\122\006\145\105\134\354\115\075\004\221\171\321\370\005\242\045\311\063\155\013\151\130\167\272\250\172\244\132\040\073\065\004\010\325\016\211".length();
        // Length of the first segment only; every later length is read from the character just
        // after the previous segment.
        char ch = '\021';
        int i = -1;
        boolean lastPass = false;
        while (true){
            // Starting from -1, the increment steps over a length character. For example, with the
            // first length of 17 the segment is characters 0 to 16, i then lands on 17 to read the
            // next length, and this increment moves it to 18, where the next segment starts.
            i++;
            char[] chars = str.substring(i, i + ch).toCharArray();
            int i4 = 0;
            do{
                char ck;
                // Each segment character is XORed with one of seven fixed mask characters, chosen
                // by its position modulo 7, so the mask restarts at position 0 in every segment.
                switch (i4 % 7){
                    case 0:
                        ck = '$';
                        break;
                    case 1:
                        ck = '\b';
                        break;
                    case 2:
                        ck = 'a';
                        break;
                    case 3:
                        ck = '\032';
                        break;
                    case 4:
                        ck = '\005';
                        break;
                    case 5:
                        ck = '\b';
                        break;
                    default:
                        ck = ']';
                }
                chars[i4] = ((char)(chars[i4] ^ ck));
                i4++;
            } while (i4 < chars.length);
            // Stores the unmasked segment, still in the form decode expects, and interns it.
            strings[(idx++)] = new String(chars).intern();
            // Keeps reading segments while the next length position is still inside the source
            // string; reaching the end ends the current pass.
            if ((i += ch) < max){
                ch = str.charAt(i);
                continue;
            }
            if (lastPass){
                break;
            }
            // The second pass reuses the same loop on a second source string, with its own first
            // length of 24, and fills the following slots.
            str = "\271\201\070\003\316\207\154\171\242\146\341\130\364\145\354\153\027\067\206\021\033\256\341\150\012\173\242\277\003\071\047\147\224\320\100";
            max = "\271\201\070\003\316\207\154\171\242\146\341\130\364\145\354\153\027\067\206\021\033\256\341\150\012\173\242\277\003\071\047\147\224\320\100".length();
            ch = '\030';
            i = -1;
            lastPass = true;
        }
        // From here on only decode reads these arrays.
        encoded = strings;
        decoded = new String[26];
    }

    /**
     * Returns the string for one slot, unmasking it on the first request and serving it from the
     * decoded cache after that. Each call site pairs a fixed id with a fixed key, and only that
     * pair yields the intended text.
     */
    private static String decode(int id, int key)
    {
        // Maps the id to a slot index. For example, -17353 is 0xFFFFBC37, and XOR with 0xFFFFBC20
        // gives 0x17, which is slot 23. The ids used in this class run from -17376 to -17351,
        // which map to slots 0 through 25 and match the 26 table entries.
        int i = (id ^ 0xFFFFBC20) & 0xFFFF;
        // A null slot means the entry has not been unmasked yet. Two threads meeting here at the
        // same time would both compute the same string.
        if (decoded[i] == null){
            char[] chars = encoded[i].toCharArray();
            // The low byte of the entry's first character selects a base value m from the table
            // below. Selectors 0 to 254 are listed, and only 255 reaches the default.
            int j = chars[0] & 0xFF;
            int k;
            switch (j){
                case 0:
                    k = 140;
                    break;
                case 1:
                    k = 151;
                    break;
                case 2:
                    k = 149;
                    break;
                case 3:
                    k = 171;
                    break;
                case 4:
                    k = 74;
                    break;
                case 5:
                    k = 118;
                    break;
                case 6:
                    k = 65;
                    break;
                case 7:
                    k = 9;
                    break;
                case 8:
                    k = 184;
                    break;
                case 9:
                    k = 175;
                    break;
                case 10:
                    k = 181;
                    break;
                case 11:
                    k = 145;
                    break;
                case 12:
                    k = 112;
                    break;
                case 13:
                    k = 121;
                    break;
                case 14:
                    k = 131;
                    break;
                case 15:
                    k = 92;
                    break;
                case 16:
                    k = 224;
                    break;
                case 17:
                    k = 169;
                    break;
                case 18:
                    k = 233;
                    break;
                case 19:
                    k = 108;
                    break;
                case 20:
                    k = 137;
                    break;
                case 21:
                    k = 183;
                    break;
                case 22:
                    k = 231;
                    break;
                case 23:
                    k = 79;
                    break;
                case 24:
                    k = 154;
                    break;
                case 25:
                    k = 208;
                    break;
                case 26:
                    k = 177;
                    break;
                case 27:
                    k = 100;
                    break;
                case 28:
                    k = 125;
                    break;
                case 29:
                    k = 192;
                    break;
                case 30:
                    k = 49;
                    break;
                case 31:
                    k = 150;
                    break;
                case 32:
                    k = 134;
                    break;
                case 33:
                    k = 202;
                    break;
                case 34:
                    k = 15;
                    break;
                case 35:
                    k = 223;
                    break;
                case 36:
                    k = 45;
                    break;
                case 37:
                    k = 227;
                    break;
                case 38:
                    k = 17;
                    break;
                case 39:
                    k = 189;
                    break;
                case 40:
                    k = 1;
                    break;
                case 41:
                    k = 170;
                    break;
                case 42:
                    k = 30;
                    break;
                case 43:
                    k = 70;
                    break;
                case 44:
                    k = 35;
                    break;
                case 45:
                    k = 84;
                    break;
                case 46:
                    k = 186;
                    break;
                case 47:
                    k = 200;
                    break;
                case 48:
                    k = 116;
                    break;
                case 49:
                    k = 213;
                    break;
                case 50:
                    k = 40;
                    break;
                case 51:
                    k = 66;
                    break;
                case 52:
                    k = 8;
                    break;
                case 53:
                    k = 101;
                    break;
                case 54:
                    k = 234;
                    break;
                case 55:
                    k = 120;
                    break;
                case 56:
                    k = 124;
                    break;
                case 57:
                    k = 47;
                    break;
                case 58:
                    k = 36;
                    break;
                case 59:
                    k = 133;
                    break;
                case 60:
                    k = 174;
                    break;
                case 61:
                    k = 76;
                    break;
                case 62:
                    k = 68;
                    break;
                case 63:
                    k = 22;
                    break;
                case 64:
                    k = 182;
                    break;
                case 65:
                    k = 38;
                    break;
                case 66:
                    k = 34;
                    break;
                case 67:
                    k = 241;
                    break;
                case 68:
                    k = 141;
                    break;
                case 69:
                    k = 48;
                    break;
                case 70:
                    k = 159;
                    break;
                case 71:
                    k = 27;
                    break;
                case 72:
                    k = 32;
                    break;
                case 73:
                    k = 7;
                    break;
                case 74:
                    k = 54;
                    break;
                case 75:
                    k = 95;
                    break;
                case 76:
                    k = 62;
                    break;
                case 77:
                    k = 117;
                    break;
                case 78:
                    k = 58;
                    break;
                case 79:
                    k = 75;
                    break;
                case 80:
                    k = 53;
                    break;
                case 81:
                    k = 228;
                    break;
                case 82:
                    k = 248;
                    break;
                case 83:
                    k = 114;
                    break;
                case 84:
                    k = 147;
                    break;
                case 85:
                    k = 69;
                    break;
                case 86:
                    k = 59;
                    break;
                case 87:
                    k = 195;
                    break;
                case 88:
                    k = 205;
                    break;
                case 89:
                    k = 142;
                    break;
                case 90:
                    k = 129;
                    break;
                case 91:
                    k = 214;
                    break;
                case 92:
                    k = 244;
                    break;
                case 93:
                    k = 207;
                    break;
                case 94:
                    k = 148;
                    break;
                case 95:
                    k = 255;
                    break;
                case 96:
                    k = 235;
                    break;
                case 97:
                    k = 240;
                    break;
                case 98:
                    k = 41;
                    break;
                case 99:
                    k = 178;
                    break;
                case 100:
                    k = 51;
                    break;
                case 101:
                    k = 86;
                    break;
                case 102:
                    k = 252;
                    break;
                case 103:
                    k = 60;
                    break;
                case 104:
                    k = 110;
                    break;
                case 105:
                    k = 188;
                    break;
                case 106:
                    k = 249;
                    break;
                case 107:
                    k = 67;
                    break;
                case 108:
                    k = 179;
                    break;
                case 109:
                    k = 211;
                    break;
                case 110:
                    k = 87;
                    break;
                case 111:
                    k = 229;
                    break;
                case 112:
                    k = 4;
                    break;
                case 113:
                    k = 162;
                    break;
                case 114:
                    k = 20;
                    break;
                case 115:
                    k = 185;
                    break;
                case 116:
                    k = 43;
                    break;
                case 117:
                    k = 165;
                    break;
                case 118:
                    k = 163;
                    break;
                case 119:
                    k = 13;
                    break;
                case 120:
                    k = 242;
                    break;
                case 121:
                    k = 42;
                    break;
                case 122:
                    k = 64;
                    break;
                case 123:
                    k = 3;
                    break;
                case 124:
                    k = 18;
                    break;
                case 125:
                    k = 139;
                    break;
                case 126:
                    k = 143;
                    break;
                case 127:
                    k = 12;
                    break;
                case 128:
                    k = 206;
                    break;
                case 129:
                    k = 89;
                    break;
                case 130:
                    k = 2;
                    break;
                case 131:
                    k = 0;
                    break;
                case 132:
                    k = 111;
                    break;
                case 133:
                    k = 16;
                    break;
                case 134:
                    k = 230;
                    break;
                case 135:
                    k = 251;
                    break;
                case 136:
                    k = 245;
                    break;
                case 137:
                    k = 222;
                    break;
                case 138:
                    k = 50;
                    break;
                case 139:
                    k = 88;
                    break;
                case 140:
                    k = 132;
                    break;
                case 141:
                    k = 243;
                    break;
                case 142:
                    k = 152;
                    break;
                case 143:
                    k = 104;
                    break;
                case 144:
                    k = 77;
                    break;
                case 145:
                    k = 173;
                    break;
                case 146:
                    k = 11;
                    break;
                case 147:
                    k = 166;
                    break;
                case 148:
                    k = 115;
                    break;
                case 149:
                    k = 6;
                    break;
                case 150:
                    k = 180;
                    break;
                case 151:
                    k = 160;
                    break;
                case 152:
                    k = 153;
                    break;
                case 153:
                    k = 94;
                    break;
                case 154:
                    k = 103;
                    break;
                case 155:
                    k = 26;
                    break;
                case 156:
                    k = 122;
                    break;
                case 157:
                    k = 254;
                    break;
                case 158:
                    k = 63;
                    break;
                case 159:
                    k = 90;
                    break;
                case 160:
                    k = 191;
                    break;
                case 161:
                    k = 81;
                    break;
                case 162:
                    k = 247;
                    break;
                case 163:
                    k = 96;
                    break;
                case 164:
                    k = 220;
                    break;
                case 165:
                    k = 105;
                    break;
                case 166:
                    k = 221;
                    break;
                case 167:
                    k = 82;
                    break;
                case 168:
                    k = 91;
                    break;
                case 169:
                    k = 218;
                    break;
                case 170:
                    k = 37;
                    break;
                case 171:
                    k = 73;
                    break;
                case 172:
                    k = 155;
                    break;
                case 173:
                    k = 216;
                    break;
                case 174:
                    k = 127;
                    break;
                case 175:
                    k = 46;
                    break;
                case 176:
                    k = 246;
                    break;
                case 177:
                    k = 197;
                    break;
                case 178:
                    k = 57;
                    break;
                case 179:
                    k = 93;
                    break;
                case 180:
                    k = 156;
                    break;
                case 181:
                    k = 136;
                    break;
                case 182:
                    k = 253;
                    break;
                case 183:
                    k = 107;
                    break;
                case 184:
                    k = 106;
                    break;
                case 185:
                    k = 31;
                    break;
                case 186:
                    k = 190;
                    break;
                case 187:
                    k = 187;
                    break;
                case 188:
                    k = 201;
                    break;
                case 189:
                    k = 23;
                    break;
                case 190:
                    k = 161;
                    break;
                case 191:
                    k = 226;
                    break;
                case 192:
                    k = 72;
                    break;
                case 193:
                    k = 135;
                    break;
                case 194:
                    k = 33;
                    break;
                case 195:
                    k = 250;
                    break;
                case 196:
                    k = 172;
                    break;
                case 197:
                    k = 144;
                    break;
                case 198:
                    k = 52;
                    break;
                case 199:
                    k = 19;
                    break;
                case 200:
                    k = 14;
                    break;
                case 201:
                    k = 39;
                    break;
                case 202:
                    k = 236;
                    break;
                case 203:
                    k = 99;
                    break;
                case 204:
                    k = 61;
                    break;
                case 205:
                    k = 80;
                    break;
                case 206:
                    k = 146;
                    break;
                case 207:
                    k = 238;
                    break;
                case 208:
                    k = 219;
                    break;
                case 209:
                    k = 138;
                    break;
                case 210:
                    k = 176;
                    break;
                case 211:
                    k = 85;
                    break;
                case 212:
                    k = 10;
                    break;
                case 213:
                    k = 55;
                    break;
                case 214:
                    k = 119;
                    break;
                case 215:
                    k = 199;
                    break;
                case 216:
                    k = 56;
                    break;
                case 217:
                    k = 28;
                    break;
                case 218:
                    k = 157;
                    break;
                case 219:
                    k = 217;
                    break;
                case 220:
                    k = 196;
                    break;
                case 221:
                    k = 198;
                    break;
                case 222:
                    k = 21;
                    break;
                case 223:
                    k = 193;
                    break;
                case 224:
                    k = 215;
                    break;
                case 225:
                    k = 168;
                    break;
                case 226:
                    k = 113;
                    break;
                case 227:
                    k = 128;
                    break;
                case 228:
                    k = 130;
                    break;
                case 229:
                    k = 25;
                    break;
                case 230:
                    k = 44;
                    break;
                case 231:
                    k = 158;
                    break;
                case 232:
                    k = 123;
                    break;
                case 233:
                    k = 97;
                    break;
                case 234:
                    k = 225;
                    break;
                case 235:
                    k = 126;
                    break;
                case 236:
                    k = 239;
                    break;
                case 237:
                    k = 203;
                    break;
                case 238:
                    k = 29;
                    break;
                case 239:
                    k = 102;
                    break;
                case 240:
                    k = 164;
                    break;
                case 241:
                    k = 237;
                    break;
                case 242:
                    k = 71;
                    break;
                case 243:
                    k = 83;
                    break;
                case 244:
                    k = 109;
                    break;
                case 245:
                    k = 212;
                    break;
                case 246:
                    k = 98;
                    break;
                case 247:
                    k = 204;
                    break;
                case 248:
                    k = 209;
                    break;
                case 249:
                    k = 24;
                    break;
                case 250:
                    k = 194;
                    break;
                case 251:
                    k = 210;
                    break;
                case 252:
                    k = 167;
                    break;
                case 253:
                    k = 5;
                    break;
                case 254:
                    k = 78;
                    break;
                default:
                    k = 232;
            }
            // Splits the 16-bit key into two starting bytes, each reduced by m modulo 256. For key
            // -8315, which is 0xDF85, the low byte is 133 and the high byte 223. If m were 140,
            // evenKey would be 133-140+256 = 249 and oddKey would be 223-140 = 83.
            int m = k;
            int evenKey = (key & 0xFF) - m;
            if (evenKey < 0){
                evenKey += 256;
            }
            int oddKey = ((key & 0xFFFF) >>> 8) - m;
            if (oddKey < 0){
                oddKey += 256;
            }
            // Even and odd positions each use their own running key. After each character, that
            // key is rotated right by three bits within a byte and XORed with the newly unmasked
            // character, so every output depends on all earlier characters in its stream. For
            // example, rotating 249 (11111001) gives 63 (00111111) before that XOR.
            for (int pos = 0; pos < chars.length; pos++){
                if (pos % 2 == 0){
                    chars[pos] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
                }else{
                    chars[pos] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
                }
            }
            
            // Caches the interned result, so later calls with the same id return the same string
            // instance without redoing the work.
            decoded[i] = (new String(chars).intern());
        }
        return decoded[i];
    }

}

/*
 * Exercises TypeInfo by parsing XML strings into DOM elements, building a TypeInfo from the root
 * element and checking its getters, its JSON output and an XML element it writes. The helpers
 * parse and read are used by every test; FULL supplies one value for every tag read, while the
 * smaller documents probe defaults, case-insensitive tag names and required-field errors. The last
 * test feeds written XML back through read to check the two forms agree.
 */
package com.esri.arcgis.discovery.servicelib.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TypeInfoTest
{
    /**
     * Each of Properties, Info and Resources holds exactly one child, so the maps can be compared
     * to singleton maps; CLSID is present, yet the expected type CLSID comes from
     * ObjectFactoryCLSID.
     */
    private static final String FULL = "<Service>"
        + "<Name>MapServer</Name><DisplayName>Map Service</DisplayName><CLSID>{clsid}</CLSID>"
        + "<Description>Draws maps</Description><CfgFactoryPROGID>cfg.Factory</CfgFactoryPROGID>"
        + "<ObjectFactoryCLSID>{of}</ObjectFactoryCLSID><AllowedUploadFileTypes>png,jpg</AllowedUploadFileTypes>"
        + "<MaxUploadFileSize>2048</MaxUploadFileSize><Private>true</Private><Deprecated>true</Deprecated>"
        + "<Properties><MaxRecords>1000</MaxRecords></Properties><Info><Author>me</Author></Info>"
        + "<Resources><Icon>map.png</Icon></Resources></Service>";

    /**
     * Encodes the string as UTF-8 bytes and returns the document's root element.
     */
    private static Element parse(String xml) throws Exception{
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /**
     * An empty anonymous subclass is built, with the element's own tag name given as the root tag
     * name.
     */
    private static TypeInfo read(Element element) throws Exception{
        return new TypeInfo(element.getTagName(), element){};
    }

    @Test
    public void readsEveryTagFromElement() throws Exception{
        TypeInfo type = read(parse(FULL));
        assertEquals("Service", type.getRootTagName());
        assertEquals("MapServer", type.getName());
        assertEquals("Map Service", type.getDisplayName());
        assertEquals("Draws maps", type.getDescription());
        // The config factory value comes from the CfgFactoryPROGID tag.
        assertEquals("cfg.Factory", type.getConfigFactoryCLSID());
        assertEquals("{of}", type.getObjectFactoryCLSID());
        // The type CLSID is the object factory CLSID with an asterisk appended: {of} gives {of}*.
        assertEquals("{of}*", type.getTypeCLSID());
        assertEquals("png,jpg", type.getAllowedUploadFileTypes());
        assertEquals(2048L, type.getMaxUploadFileSize());
        assertTrue(type.isPrivate());
        assertTrue(type.isDeprecated());
        assertEquals(Collections.singletonMap("MaxRecords", "1000"), type.getAllTypeProperties());
        assertEquals(Collections.singletonMap("Author", "me"), type.getAllInfoProperties());
        assertEquals(Collections.singletonMap("Icon", "map.png"), type.getAllResourceProperties());
    }

    @Test
    public void tagsMatchIgnoringCaseAndProgIdGivesTypeClsid() throws Exception{
        // Lower-case tags still match, and with no ObjectFactoryCLSID the progid value becomes the
        // type CLSID as it stands.
        TypeInfo type = read(parse("<Service><name>GPServer</name><progid>gp.Prog</progid></Service>"));
        assertEquals("GPServer", type.getName());
        assertEquals("gp.Prog", type.getTypeCLSID());
        // Absent tags fall back to defaults: not private, and -1 for the upload size.
        assertFalse(type.isPrivate());
        assertEquals(-1L, type.getMaxUploadFileSize());
    }

    @Test
    public void rejectsMissingNameAndNullElement() throws Exception{
        // Without a Name tag, construction must throw with exactly this message.
        try{
            read(parse("<Service><DisplayName>Map</DisplayName></Service>"));
            fail();
        }catch(Exception e){
            assertEquals("Name element is required", e.getMessage());
        }
        try{
            // A null element must raise IllegalArgumentException; the empty catch lets the test
            // pass.
            new TypeInfo("Service", null){};
            fail();
        }catch(IllegalArgumentException e){
        }
    }

    @Test
    public void writesJSONUnderTagNames() throws Exception{
        JSONObject json = read(parse(FULL)).toJSON();
        // Keys are the TypeInfo tag constants; the CLSID key holds the derived type CLSID, not the
        // CLSID tag's text.
        assertEquals("MapServer", json.getString(TypeInfo.TAG_NAME));
        assertEquals("Map Service", json.getString(TypeInfo.TAG_DISPLAYNAME));
        assertEquals("{of}*", json.getString(TypeInfo.TAG_CLSID));
        assertEquals("Draws maps", json.getString(TypeInfo.TAG_DESCRIPTION));
        assertEquals("cfg.Factory", json.getString(TypeInfo.TAG_CFG_FACTORY_CLSID));
        assertEquals("{of}", json.getString(TypeInfo.TAG_OBJ_FACTORY_CLSID));
        assertEquals(2048L, json.getLong(TypeInfo.TAG_MAX_UPLOAD_FILE_SIZE));
        assertEquals("png,jpg", json.getString(TypeInfo.TAG_ALLOWED_UPLOAD_FILE_TYPES));
        // Each property map becomes a nested JSON object keyed by child tag name.
        assertEquals("1000", json.getJSONObject(TypeInfo.TAG_PROPERTIES).getString("MaxRecords"));
        assertEquals("me", json.getJSONObject(TypeInfo.TAG_INFO).getString("Author"));
        assertEquals("map.png", json.getJSONObject(TypeInfo.TAG_RESOURCES).getString("Icon"));
    }

    @Test
    public void writesXMLElementThatReadsBack() throws Exception{
        TypeInfo type = read(parse(FULL));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The element is created in a fresh document and named after the root tag name.
        Element element = type.toXMLElement(doc);
        assertEquals("Service", element.getTagName());
        TypeInfo copy = read(element);
        assertEquals(type.getName(), copy.getName());
        assertEquals(type.getDisplayName(), copy.getDisplayName());
        assertEquals(type.getTypeCLSID(), copy.getTypeCLSID());
        assertEquals(type.getDescription(), copy.getDescription());
        assertEquals(type.getConfigFactoryCLSID(), copy.getConfigFactoryCLSID());
        assertEquals(type.getObjectFactoryCLSID(), copy.getObjectFactoryCLSID());
        assertEquals(type.getAllowedUploadFileTypes(), copy.getAllowedUploadFileTypes());
        assertEquals(type.getMaxUploadFileSize(), copy.getMaxUploadFileSize());
        assertEquals(type.getAllTypeProperties(), copy.getAllTypeProperties());
        assertEquals(type.getAllInfoProperties(), copy.getAllInfoProperties());
        assertEquals(type.getAllResourceProperties(), copy.getAllResourceProperties());
        // Clearing the object factory CLSID afterwards leaves the type CLSID already derived
        // unchanged.
        copy.setObjectFactoryCLSID(null);
        assertEquals("{of}*", copy.getTypeCLSID());
    }
}

package com.esri.arcgis.discovery.example;

import java.io.File;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.esri.arcgis.discovery.admin.security.Role;
import com.esri.arcgis.discovery.admin.security.User;
import com.esri.arcgis.discovery.dotnet.security.Util;
import com.esri.arcgis.discovery.servicelib.type.TypeInfo;
import com.esri.arcgis.server.IRole;
import com.esri.arcgis.server.IUser;

/**
 * Reads a type description from an XML file, prints it as JSON and as XML, then converts a user
 * and a role to the server's objects and back. Arguments: the XML file, a username, a role name.
 */
public class Example {
    /**
     * Needs three arguments (XML file, username, role name); fewer throws
     * ArrayIndexOutOfBoundsException before any output.
     */
    public static void main(String[] args) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(args[0])).getDocumentElement();
        // The empty anonymous body is needed because TypeInfo is abstract. Passing the root's own
        // tag name makes the XML printed below use the same root name as the input. Throws if the
        // root has no name child.
        TypeInfo type = new TypeInfo(root.getTagName(), root) {};
        System.out.println(type.toJSON().toString(2));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        StringWriter xml = new StringWriter();
        // A transformer made without a stylesheet copies the element unchanged into the writer.
        TransformerFactory.newInstance().newTransformer()
                .transform(new DOMSource(type.toXMLElement(doc)), new StreamResult(xml));
        System.out.println(xml);

        // Each value goes to the server's object and back, so both printed names should match the
        // argument.
        IUser comUser = Util.convert(new User(args[1]));
        System.out.println("server user: " + comUser.getUsername());
        System.out.println("Java user: " + Util.convert(comUser).getUsername());
        IRole comRole = Util.convert(new Role(args[2]));
        System.out.println("server role: " + comRole.getRolename());
        System.out.println("Java role: " + Util.convert(comRole).getRolename());
    }
}

/*
 * Helpers for flat DOM data: one turns an element's children into a tag-to-text map, the other
 * appends a named child with optional text.
 */
package com.esri.arcgis.discovery.util;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil
{
    /**
     * Only element nodes count, so whitespace text between tags is skipped; a repeated tag keeps
     * its last text, and a nested element's value is all its descendant text.
     */
    public static Map<String,String> extractProperties(NodeList nodes){
        Map<String,String> properties = new HashMap<String,String>();
        for (int i=0; i<nodes.getLength(); i++){
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE){
                properties.put(((Element)node).getTagName(), node.getTextContent());
            }
        }
        return properties;
    }

    public static Element createChildElement(Element parent, String name, String value){
        Element child = parent.getOwnerDocument().createElement(name);
        // Null leaves the child empty rather than setting text.
        if (value != null){
            child.setTextContent(value);
        }
        parent.appendChild(child);
        return child;
    }
}

package com.welrador.bt.app.soap;

/**
 * Receives the elements found inside a SOAP response element, by local name.
 */
public interface XmlElementListener {

    /**
     * Called for every element inside the response, parents and leaves alike, in document order.
     */
    void onElementStart(String elementName);

    /**
     * Called for leaf elements only, with their text ("" when empty).
     */
    void onElementEnd(String elementName, String value);
}

package com.welrador.bt.app.soap;

import android.util.Log;
import android.util.Xml;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.util.SecurePrefs;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts SOAP envelopes over HTTP and hands the content of each response element to a parser.
 * The session cookie is kept in SecurePrefs under COOKIES and sent back with every request.
 */
public final class HttpHelper {

    private static final String COOKIES = "com.ixrizo.bt.app.cookies";

    public static SoapRequest createRequest(String url, String soapEnvelope)
            throws UnsupportedEncodingException {
        // The envelope is encoded as UTF-8 to match the charset declared in Content-Type.
        return new SoapRequest(serverUrl(url), soapEnvelope.getBytes("UTF-8"));
    }

    /**
     * When the system property bt.server is set (e.g. http://127.0.0.1:8089), it replaces the
     * scheme, host and port of the URL; otherwise the URL is returned as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("bt.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // The path starts at the first '/' after "://". A URL whose path is /ws/Service keeps
        // /ws/Service after the server value. One with nothing after the host becomes the server
        // value alone.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    public static final class SoapRequest {
        private final String url;
        private final byte[] envelope;

        SoapRequest(String url, byte[] envelope) {
            this.url = url;
            this.envelope = envelope;
        }

        /**
         * Returns one parser of the named class per response element found, fed with the
         * element's descendants; an empty list when the response has no such element (a SOAP
         * fault), and null when the exchange or the parsing fails.
         */
        public List<XmlElementListener> send(String parserClassName, String responseElement) {
            HttpURLConnection connection = null;
            try {
                SecurePrefs prefs = SecurePrefs.getInstance(BTApplication.getInstanceContext());
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                // An empty quoted SOAPAction; the header carries the two quotes.
                connection.setRequestProperty("SOAPAction", "\"\"");
                String cookie = prefs.getString(COOKIES);
                // Until a response has set a cookie, the request goes without one.
                if (cookie != null && !cookie.isEmpty()) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                OutputStream out = connection.getOutputStream();
                out.write(envelope);
                out.close();
                // A SOAP fault comes with status 500 and its body on the error stream.
                InputStream in = connection.getResponseCode() >= 400
                        ? connection.getErrorStream() : connection.getInputStream();
                // Only the name=value part of each Set-Cookie is kept: "A=1; Path=/" gives "A=1".
                // Several are joined with "; ", as a Cookie header expects.
                StringBuilder cookies = new StringBuilder();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // Header names compare without case. The status line's entry has a null key,
                    // which equalsIgnoreCase rejects.
                    if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                        for (String value : header.getValue()) {
                            cookies.append(cookies.length() > 0 ? "; " : "").append(value.split(";")[0]);
                        }
                    }
                }
                // A response without cookies keeps the stored value. Any new set replaces the
                // whole stored value rather than merging with it.
                if (cookies.length() > 0) {
                    prefs.putString(COOKIES, cookies.toString());
                }
                // The stream is read completely here, before finally disconnects.
                return parse(in, parserClassName, responseElement);
            } catch (Exception e) {
                Log.e("HttpHelper", "SOAP call to " + url + " failed", e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static List<XmlElementListener> parse(InputStream in, String parserClassName,
                                                      String responseElement) throws Exception {
            List<XmlElementListener> parsers = new ArrayList<>();
            XmlPullParser xml = Xml.newPullParser();
            // With namespaces on, getName() is the local name, so responseElement is given without
            // a prefix.
            xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // A null encoding lets the parser take it from the XML declaration.
            xml.setInput(in, null);
            XmlElementListener parser = null;
            int depth = 0;
            boolean leaf = false;
            StringBuilder text = new StringBuilder();
            for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Only elements named responseElement open a parser, and everything outside
                    // them is skipped. A same-named element inside a response reaches the parser
                    // as an ordinary child.
                    if (parser == null) {
                        if (xml.getName().equals(responseElement)) {
                            // The class must implement XmlElementListener and have a public
                            // no-argument constructor.
                            parser = (XmlElementListener) Class.forName(parserClassName).getConstructor().newInstance();
                            parsers.add(parser);
                            depth = xml.getDepth();
                        }
                    } else {
                        parser.onElementStart(xml.getName());
                        // leaf stays true only until the element closes. A parent's END_TAG comes
                        // after its children's, when leaf is false, so only leaves reach
                        // onElementEnd.
                        leaf = true;
                        text.setLength(0);
                    }
                } else if (event == XmlPullParser.TEXT && parser != null) {
                    // Text may arrive in several events and is joined; an element with no text
                    // gives "".
                    text.append(xml.getText());
                } else if (event == XmlPullParser.END_TAG && parser != null) {
                    // The response element's own END_TAG closes this parser. A later response
                    // element starts a new one.
                    if (xml.getDepth() == depth) {
                        parser = null;
                    } else if (leaf) {
                        parser.onElementEnd(xml.getName(), text.toString());
                    }
                    leaf = false;
                }
            }
            return parsers;
        }
    }
}

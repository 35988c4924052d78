/*
 * Reads a LOCK request body into a scope, a type and an optional owner, and writes the
 * lockdiscovery reply for a lock. The parsing constructor is used when the client sends a body,
 * and the empty constructor is used for a refresh. writeResponse does not use the parsed fields;
 * it builds the whole reply from the Lock it is given and the href.
 */
package com.nortetix.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The body of a LOCK request (DAV:lockinfo with lockscope, locktype and owner), and the DAV:lockdiscovery reply.
 */
public class LockRequest {

    /**
     * These defaults stay in place unless the body names a shared scope, so a body without
     * lockscope gives an exclusive write lock.
     */
    private LockManager.LockScope lockScope = LockManager.LockScope.exclusive;
    private LockManager.LockType lockType = LockManager.LockType.write;
    private Element owner;

    /**
     * For writing the reply to a lock refresh, which has no body.
     */
    public LockRequest() {
    }

    public LockRequest(InputStream in) throws IOException, JDOMException {
        Document doc = new SAXBuilder().build(in);
        Element lockinfo = doc.getRootElement();
        Element scope = lockinfo.getChild("lockscope", WebDAV.DAV);
        // Any child other than shared, and a missing lockscope, leave the scope exclusive. The
        // root element is not checked to be lockinfo.
        if (scope != null && scope.getChild("shared", WebDAV.DAV) != null) {
            lockScope = LockManager.LockScope.shared;
        }
        Element owner = lockinfo.getChild("owner", WebDAV.DAV);
        if (owner != null) {
            // The owner is cloned so that it no longer belongs to the parsed document and can
            // later be added to another JDOM tree.
            this.owner = (Element) owner.clone();
        }
    }

    public LockManager.LockScope getLockScope() {
        return lockScope;
    }

    public LockManager.LockType getLockType() {
        return lockType;
    }

    /**
     * @return the DAV:owner element the client sent, or null
     */
    public Content getRequestedOwnerElement() {
        return owner;
    }

    /**
     * @return the DAV:owner element as XML text, or null
     */
    public String getRequestedOwnerString() {
        // Compact format, so the text can be stored and sent on to ResourceManagerLOCK.lock as the
        // ownerXml string.
        return owner == null ? null : new XMLOutputter(Format.getCompactFormat()).outputString(owner);
    }

    /**
     * Writes DAV:prop/DAV:lockdiscovery/DAV:activelock for the lock.
     */
    public void writeResponse(HttpServletResponse response, LockManager.Lock lock, String href) throws IOException {
        Element prop = WebDAV.createElement(WebDAV.PROP);
        Element discovery = WebDAV.createElement(WebDAV.LOCKDISCOVERY);
        Element active = WebDAV.createElement(WebDAV.ACTIVELOCK);
        prop.addContent(discovery);
        discovery.addContent(active);

        Element type = WebDAV.createElement(WebDAV.LOCKTYPE);
        // The reply always reports a write lock, whatever the Lock holds.
        type.addContent(WebDAV.createElement(WebDAV.LOCKTYPE_WRITE));
        active.addContent(type);
        Element scope = WebDAV.createElement(WebDAV.LOCKSCOPE);
        scope.addContent(WebDAV.createElement(lock.getScope() == LockManager.LockScope.shared ? WebDAV.LOCKSCOPE_SHARED : WebDAV.LOCKSCOPE_EXCLUSIVE));
        active.addContent(scope);
        active.addContent(WebDAV.createElement(WebDAV.DEPTH).setText(lock.getDepth()));
        if (lock.getOwner() != null) {
            // The owner is cloned again because a JDOM node can have only one parent, and the
            // stored owner must stay usable for later replies.
            Content owner = (Content) lock.getOwner().clone();
            // An owner that is already an element named owner is added as it is; anything else is
            // wrapped in DAV:owner. The check looks only at the local name, not at the namespace.
            if (owner instanceof Element && "owner".equals(((Element) owner).getName())) {
                active.addContent(owner);
            } else {
                active.addContent(WebDAV.createElement(WebDAV.OWNER).addContent(owner));
            }
        }
        // The duration is divided by 1000, so a duration of 3600000 is sent as "Second-3600".
        active.addContent(WebDAV.createElement(WebDAV.TIMEOUT).setText("Second-" + lock.getDuration() / 1000));
        Element token = WebDAV.createElement(WebDAV.LOCKTOKEN);
        token.addContent(WebDAV.createElement(WebDAV.HREF).setText(lock.getToken()));
        active.addContent(token);
        Element root = WebDAV.createElement(WebDAV.LOCKROOT);
        root.addContent(WebDAV.createElement(WebDAV.HREF).setText(href));
        active.addContent(root);

        // The content type, with its charset, is set before getWriter is called, so the writer
        // encodes its output as UTF-8.
        response.setContentType("application/xml; charset=utf-8");
        new XMLOutputter(Format.getPrettyFormat()).output(new Document(prop), response.getWriter());
    }
}

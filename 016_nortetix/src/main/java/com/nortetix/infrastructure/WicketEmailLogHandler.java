/*
 * Prepends details of the current Wicket request to each log email: the full request URL with its
 * query string, the Referer and User-Agent headers and the session ID. It then passes the longer
 * text to the parent handler's sendEmail. It reads RequestCycle.get(), so it is meant to be called
 * from a thread that is handling a Wicket request.
 */
package com.nortetix.infrastructure;

import jakarta.mail.MessagingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.wicket.request.Request;
import org.apache.wicket.request.cycle.RequestCycle;

public class WicketEmailLogHandler extends EmailLogHandler
{
    @Override
    protected void sendEmail(String subject, String messageText) throws MessagingException
    {
        Request request = RequestCycle.get().getRequest();
        HttpServletRequest servletRequest = (HttpServletRequest) request.getContainerRequest();
        String url = String.valueOf(servletRequest.getRequestURL()) + (servletRequest.getQueryString() == null ? "" : servletRequest.getQueryString());
        String agent = servletRequest.getHeader("user-agent");
        String referrer = servletRequest.getHeader("referer");
        // getSession(false) never creates a session; with no session the line reads "session ID:
        // null".
        HttpSession session = servletRequest.getSession(false);
        String sessionId = session == null ? null : session.getId();
        messageText = "URL: " + url + "\n" +
                "Referrer: " + referrer + "\n" +
                "user-agent: " + agent + "\n" +
                "\n" +
                "session ID: " + sessionId + "\n" +
                "\n" +
                messageText;
        super.sendEmail(subject, messageText);
    }
}

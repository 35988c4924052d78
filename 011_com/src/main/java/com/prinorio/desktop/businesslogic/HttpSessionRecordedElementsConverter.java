/*
 * Turns a proxy recording into session elements. The ConvertProxyRecording runs its own conversion
 * under a fresh random session name. Its HttpSession then replaces the DAO's content, and the
 * DAO's list is returned. The session is read only after execute has been called on the recording,
 * so these two steps must stay in this order.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.converter.ConvertProxyRecording;
import com.galnemex.server.httpsession.converter.ConvertProxyRecordingException;
import com.prinorio.desktop.dataaccess.HttpSessionElementDao;
import com.prinorio.desktop.utility.LogUtil;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("httpSessionRecordedElementsConverter")
public class HttpSessionRecordedElementsConverter implements HttpSessionConverter<ConvertProxyRecording> {

    private static final Logger logger = LoggerFactory.getLogger(HttpSessionRecordedElementsConverter.class);

    @Autowired
    @Qualifier("httpSessionElementDao")
    private HttpSessionElementDao httpSessionElementDao;

    /**
     * Method that converts the processed recording into session elements.
     * @param convertProxyRecording The object that encloses the HTTP traffic information.
     * @return The list of session elements.
     */
    @Override
    public List<AbstractSessionElement> execute(ConvertProxyRecording convertProxyRecording) {
        // A new UUID on each call, so each conversion gets a distinct session name.
        String sessionName = UUID.randomUUID().toString();
        try {
            convertProxyRecording.execute(sessionName,"");
        } catch (ConvertProxyRecordingException ex) {
            String defaultMessage = "An unexpected error occurs while converting the recorded session";
            // The caught exception is passed along as the cause together with the message.
            LogUtil.logAndRaiseRealLoadCompanionException(defaultMessage, logger, ex);
        }

        // Update dao.
        httpSessionElementDao.reset(convertProxyRecording.getHttpSession());

        return httpSessionElementDao.findAll();
    }
}

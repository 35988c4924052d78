/*
 * Handles the OAuth redirect. It takes the code request parameter and has the shared GoogleOAuth
 * exchange it for a Calendar service. It then redirects to the account auth page under the
 * servlet's context path.
 */
package com.nortetix.google;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OAuthServlet extends HttpServlet
{
	private static final Logger log = Logger.getLogger(OAuthServlet.class.getName());

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		String code = request.getParameter("code");
		String contextName = request.getContextPath();
		if (code == null){
			// A request without code fails with an IOException, so no token exchange or redirect
			// happens.
			throw new IOException("authorization attempt made with no code parameter supplied");
		}else{
			GoogleOAuth auth = GoogleOAuth.getSharedInstance();
			auth.setService(code);
			log.info("redirecting user back to account edit page.");
			response.sendRedirect(contextName+"/admin/account/auth");
		}
	}
}

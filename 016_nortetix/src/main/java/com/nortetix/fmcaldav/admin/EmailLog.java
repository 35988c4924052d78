/*
 * A page whose form collects a name, a required email address, a problem description and steps to
 * reproduce, and sends them through BugReportSender. The report also carries the current date, the
 * application's DeploymentInfo and the company name from CalDAVRegistration. A successful send
 * stores an info message in the session and redirects to SyncAdminPage. An IOException leaves the
 * user on the page with its message as an error. Cancel returns without validating.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.bugreport.BugReportSender;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.zulu.shared.CalDAVRegistration;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Logger;

import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.Model;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.request.resource.CssResourceReference;

public class EmailLog extends WebPage {

    private static final Logger log = Logger.getLogger(EmailLog.class.getName());

    public EmailLog() {

        add(new FeedbackPanel("feedback"));

        Form form = new Form("form");

        // getDefaultModelObjectAsString returns an empty string for a null model object, so
        // optional fields left blank read as "" instead of "null".
        final TextField from = new TextField("from", new Model(""));

        final TextField name = new TextField("name", new Model(""));

        // Only the email field is required; leaving it empty stops the send button's onSubmit, and
        // the message appears in the feedback panel.
        from.setRequired(true);

        form.add(name);

        form.add(from);

        final TextArea problem = new TextArea("problem", new Model(""));
        final TextArea stepsToReproduce = new TextArea("steps", new Model(""));

        form.add(problem);
        form.add(stepsToReproduce);
        Button send = new Button("send") {
            @Override
            public void onSubmit() {
                try {
                    String fromAddress = from.getDefaultModelObjectAsString();

                    String toAddress = "support@examplesoft.example";
                    String subject = "Zulu log file";

                    String message = "From: " + from.getDefaultModelObjectAsString() + "\n" +
                            "Description: " + problem.getDefaultModelObjectAsString() + "\n\n";

                    BugReportSender bugReportSender = new BugReportSender();

                    Date date = new Date();
                    // The report is stamped with the time of submission.
                    bugReportSender.setLogDate(date);

                    DeploymentInfo deploymentInfo =  DeploymentInfo.getApplicationInstance();
                    bugReportSender.setDeploymentInfo(deploymentInfo);

                    bugReportSender.setName(name.getDefaultModelObjectAsString());


                    bugReportSender.setEmail(from.getDefaultModelObjectAsString());

                    bugReportSender.setToAddress("plugins@examplesoft.example");

                    // The email address is passed twice: once as the sender's email and once as a
                    // labelled extra value.
                    bugReportSender.addOtherValue("User email address", from.getDefaultModelObjectAsString());
                    bugReportSender.setErrorMessage(problem.getDefaultModelObjectAsString());
                    bugReportSender.setInstructionsToReproduce(stepsToReproduce.getDefaultModelObjectAsString());

                    String appName = WebApplication.get().getServletContext().getContextPath();
                    CalDAVRegistration ccr = CalDAVRegistration.sharedInstance();
                    // The company name registered in CalDAVRegistration is attached to the report.
                    bugReportSender.setRegisteredTo(ccr.getCompanyName());

                    // send() is the only call here declared to throw IOException, so a failure
                    // skips the success message and the redirect.
                    bugReportSender.send();
                    getSession().info("Log file was e-mailed successfully to Zulu support team");
                    setResponsePage(SyncAdminPage.class);
                } catch (IOException e) {
                    // Only the exception message reaches the user, and the form keeps its entered
                    // values for a retry.
                    getSession().error(e.getMessage());
                }
            }
        };
        form.add(send);
        Button cancel = new Button("cancel") {
            @Override
            public void onSubmit() {
                setResponsePage(SyncAdminPage.class);
            }
        };
        // Without this, an empty required email would block leaving the page.
        cancel.setDefaultFormProcessing(false);
        form.add(cancel);

        add(form);
    }

    @Override
    public void renderHead(IHeaderResponse response) {
        // The CSS is resolved against EmailLog's package, which is the same package SyncAdminPage
        // uses, so this is the same stylesheet.
        response.render(CssHeaderItem.forReference(new CssResourceReference(EmailLog.class, "images/zulu.css")));

        super.renderHead(response);
    }
}

/*
 * Controller for the About dialog. The version, build and time labels are handed out through
 * getters, and the commit id and committer time come from Spring properties. close hides the
 * dialog window, and sendEmail opens a prefilled support mail through the application's host
 * services.
 */
package com.prinorio.desktop.presentation;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;

@Controller("aboutController")
public class AboutController extends CommonController {

	@FXML
	private Label versionLabel;
	@FXML
	private Label buildLabel;
	@FXML
	private Label timeLabel;
	@FXML
	private Button closeButton;
	@FXML
	private Hyperlink emailLink;


	/**
	 * The placeholders have no default after a colon, so both properties must be resolvable when
	 * Spring creates this bean.
	 */
	@Value("${git.commit.id}")
	private String gitCommitId;

	@Value("${git.commit.committer.time}")
	private String gitCommitCommitterTime;

	@FXML
	public void close() {
		closeButton.getScene().getWindow().hide();
	}

	@FXML
	public void sendEmail() {
		// Builds the query part of a mailto URI; %0A is the URI-encoded line break, so the version
		// and the build ID land on separate lines of the mail body.
		String emailBody = "?subject=Desktop Companion Support&"
				+ "body=Version: " + realLoadCompanionContext.getVersion() + "%0A"
				+ "Build ID:" + gitCommitId + "%0A";
		realLoadCompanionContext.getApplication().getHostServices().showDocument("mailto://"+emailLink.getText()+emailBody);
	}

	public Label getBuildLabel() {
		return buildLabel;
	}

	public Label getTimeLabel() {
		return timeLabel;
	}

	public Label getVersionLabel() {
		return versionLabel;
	}

	public String getGitCommitId() {
		return gitCommitId;
	}

	public String getGitCommitCommitterTime() {
		return gitCommitCommitterTime;
	}

}

/*
 * Read-only view of a FileMaker account's username, with a button that swaps this panel for the
 * editable username and password panel.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.zulu.ZuluServerProperties;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;

public class UsernameDisplayChangePanel extends Panel {

	public UsernameDisplayChangePanel(String id, final CompoundPropertyModel<ZuluServerProperties> cpm) {
		super(id);

		add(new Label("displayText", "FM User Account: " + cpm.getObject().getUsername()));
		add(new Button("changeButton") {
			@Override
			public void onSubmit() {
				// set password to empty, so we can display the change form:
				cpm.getObject().setPassword("");
				// getParent is this panel, since the button was added to it directly; replaceWith
				// needs the new panel's id, fmAccountDetails, to equal this panel's id.
				getParent().replaceWith(new UsernamePasswordPanel("fmAccountDetails", cpm));
			}
		});

	}

}

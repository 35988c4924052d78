/*
 * Editable username and password fields for a FileMaker account. Both fields are built without
 * models of their own, so Wicket binds them by their ids, username and password, to the nearest
 * enclosing compound property model. Each field posts its value by Ajax when it changes, which
 * pushes the value into that model before the form is submitted.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.zulu.ZuluServerProperties;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormComponentUpdatingBehavior;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;

/**
 * Panel with the FileMaker account username and password fields.
 */
public class UsernamePasswordPanel extends Panel {
    private final TextField username;
    private final PasswordTextField fmAccountPassword;

	public UsernamePasswordPanel(final String id,
			final CompoundPropertyModel<ZuluServerProperties> cpm) {
		super(id);
		username = new TextField("username");
		username.add(new AjaxFormComponentUpdatingBehavior("onchange") {
            private static final long serialVersionUID = 2462233190993745889L;

            @Override
			protected void onUpdate(final AjaxRequestTarget target) {
                final TextField<String> field = (TextField<String>)getComponent();
                final Object current = getComponent().getDefaultModelObject();
                final String valueAsString = field.getModelObject();
			}
		});
		// The username must be filled in for the form to validate, while the password may stay
		// empty.
		username.setRequired(true);
		add(username);
		fmAccountPassword = new PasswordTextField("password");
		fmAccountPassword.add(new AjaxFormComponentUpdatingBehavior("onchange") {
            private static final long serialVersionUID = 2462233190993745890L;

            @Override
			protected void onUpdate(AjaxRequestTarget target) {
                TextField<String> field = (TextField<String>)getComponent();
                getComponent().getDefaultModelObject();
                String valueAsString = field.getModelObject();
			}
		});
        fmAccountPassword.setRequired(false);
		// With reset off, the password field keeps its value across renders instead of being
		// cleared after each request.
		fmAccountPassword.setResetPassword(false);
		add(fmAccountPassword);
	}

	public TextField getUsername() {
		return username;
	}

	public PasswordTextField getFmAccountPassword() {
		return fmAccountPassword;
	}

}

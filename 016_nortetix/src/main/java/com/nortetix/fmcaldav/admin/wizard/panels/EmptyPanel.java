package com.nortetix.fmcaldav.admin.wizard.panels;

import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

/**
 * Stands where the sign-in panel goes while no sync type (Google or Exchange) is chosen yet.
 */
public class EmptyPanel extends Panel {

    public EmptyPanel(String id, IModel<?> model) {
        super(id, model);
    }
}

/*
 * A Wicket panel that takes only its markup id and adds no components, so it shows just its own
 * markup.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.zulu.shared.ZuluSyncServer;

import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;

public class NoConfigurationsPanel extends Panel {
    public NoConfigurationsPanel(String id, CompoundPropertyModel<ZuluSyncServer> configurationModel) {
        super(id);
    }
}

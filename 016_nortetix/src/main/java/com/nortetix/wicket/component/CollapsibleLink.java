/*
 * A link that shows or hides a target container and draws its own body as a triangle image
 * followed by a message that depends on the state. A click flips isCollapsed through setCollapsed,
 * which also sets the target's visibility. The message model and the image choice read the flag at
 * render time, so both always reflect the latest state.
 */
package com.nortetix.wicket.component;

import org.apache.wicket.Component;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.MarkupStream;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.model.AbstractReadOnlyModel;
import org.apache.wicket.request.resource.PackageResourceReference;

public abstract class CollapsibleLink extends Link
{
    private boolean isCollapsed;

    private Image triangleImage;
    
    private Label message;
    
    private WebMarkupContainer target;
    
    public CollapsibleLink(String id, WebMarkupContainer target)
    {
        super(id);
        isCollapsed = false;
        this.target = target;
        // Its resource reference is replaced on every body render, right triangle when collapsed
        // and down triangle when expanded.
        triangleImage = new Image("arrow", "arrow");
        add(triangleImage);
        // A read-only model is evaluated on each render, so the label switches between collapsed
        // and expanded text without being replaced.
        message = new Label("message", new AbstractReadOnlyModel() {

            public Object getObject()
            {
                return isCollapsed ? ((Object) (getCollapsedMessage())) : ((Object) (getExpandedMessage()));
            }

        });
        add(message);
    }

    public void onClick()
    {
        setCollapsed(!isCollapsed);
    }

    /**
     * Renders both children directly, then skips the markup between the link's tags so the
     * template body is not rendered a second time.
     */
    public void onComponentTagBody(MarkupStream markupStream, ComponentTag openTag)
    {
        triangleImage.setImageResourceReference(new PackageResourceReference((new StringBuilder()).append("/com/nortetix/wicket/component/").append(isCollapsed ? "RightTriangle.gif" : "DownTriangle.gif").toString()));
        triangleImage.render();
        message.render();
        markupStream.skipToMatchingCloseTag(openTag);
    }

    /**
     * Starts expanded; calling this before the first render sets the initial state. The target is
     * visible exactly when the link is not collapsed.
     */
    public void setCollapsed(boolean collapsed)
    {
        target.setVisible(!collapsed);
        isCollapsed = collapsed;
    }

    protected abstract String getExpandedMessage();

    protected abstract String getCollapsedMessage();
}

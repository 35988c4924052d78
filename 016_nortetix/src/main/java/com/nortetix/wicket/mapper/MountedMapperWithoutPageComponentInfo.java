/*
 * Mounts a page class at a fixed path and keeps the generated URLs free of page and component
 * instance information. Page parameters are encoded by PageParametersEncoder. The
 * encodePageComponentInfo method writes nothing into the URL. The mapHandler method declines
 * listener handlers, because their URLs would need that instance information.
 */
package com.nortetix.wicket.mapper;

import org.apache.wicket.core.request.handler.BookmarkableListenerInterfaceRequestHandler;
import org.apache.wicket.core.request.handler.ListenerInterfaceRequestHandler;
import org.apache.wicket.core.request.mapper.MountedMapper;
import org.apache.wicket.request.IRequestHandler;
import org.apache.wicket.request.Url;
import org.apache.wicket.request.component.IRequestablePage;
import org.apache.wicket.request.mapper.info.PageComponentInfo;
import org.apache.wicket.request.mapper.parameter.PageParametersEncoder;

public class MountedMapperWithoutPageComponentInfo extends MountedMapper
{
    public MountedMapperWithoutPageComponentInfo(String mountPath, Class<? extends IRequestablePage> pageClass)
    {
        super(mountPath, (Class) pageClass, new PageParametersEncoder());
    }

    // Page component info is deliberately left out of the generated URLs.
    protected void encodePageComponentInfo(Url url, PageComponentInfo info)
    {
        int x = 0;
    }

    @Override
    public Url mapHandler(IRequestHandler requestHandler)
    {
        // Returning null tells Wicket this mapper builds no URL for component callbacks such as
        // link clicks or form submits; only other mappers can produce one for them.
        if(requestHandler instanceof ListenerInterfaceRequestHandler ||
            requestHandler instanceof BookmarkableListenerInterfaceRequestHandler)
        {
            return null;
        }
        else
        {
            return super.mapHandler(requestHandler);
        }
    }
}

// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.content.render.xhtml;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.renderer.PageContext;

public interface ConversionContext {

    PageContext getPageContext();

    ContentEntityObject getEntity();
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.util;

import java.util.HashMap;
import java.util.Map;

/** The query of one page of a listing: the listing's own filters, the page size and the marker (id of the last item of the page before). */
public class PaginationParam {
    private final Map<String, String> params;

    public PaginationParam(Map<String, String> params) {
        this.params = params == null ? Map.of() : Map.copyOf(params);
    }

    /** The first page. */
    public Map<String, String> create(int limit) {
        return create(limit, null);
    }

    /** The page after the marker; a null marker gives the first page. */
    public Map<String, String> create(int limit, String marker) {
        Map<String, String> page = new HashMap<>(params);
        page.put("limit", String.valueOf(limit));
        if (marker != null) {
            page.put("marker", marker);
        }
        return page;
    }
}

/*
 * Serializable test job template whose natural order sorts by name, then by ID.
 */
package com.prinorio.desktop.model;

import java.io.Serializable;

public class TestJobTemplate implements Comparable<TestJobTemplate>, Serializable {

    private String templateId;
    private String templateName;
    private String templateDescription;

    public TestJobTemplate(String templateId, String templateName, String templateDescription) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.templateDescription = templateDescription;
    }

    @Override
    public int compareTo(TestJobTemplate o) {
        // A null argument sorts before this object.
        if (o == null) return 1;

        // templateName is first order criteria
        if (this.getTemplateName() == null) return -1;
        if (o.getTemplateName() == null) return 1;
        // Uses case-sensitive String comparison. A null name on this object gives -1 at once, and
        // a null only on the other gives 1. Example: names "Load" and "Load" tie, so IDs "2" and
        // "10" decide, and "10" sorts first because '1' precedes '2'.
        int result = this.getTemplateName().compareTo((o.getTemplateName()));
        if (result != 0) return result;

        // templateId second order criteria
        if (this.getTemplateId()== null) return -1;
        if (o.getTemplateId() == null) return 1;
        return this.getTemplateId().compareTo((o.getTemplateId()));
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }
}

/*
 * Orders S3 object DTOs in ascending order of their last-modified values, using that value's own
 * compareTo; the same instance always compares equal.
 */
package org.evritro.atlassian.amazons3.common.bl.comparator;

import java.util.Comparator;

import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;

public class S3ObjectDateComparator implements Comparator<AbstractS3ObjectDto> {

    @Override
    public int compare(AbstractS3ObjectDto o1, AbstractS3ObjectDto o2)
    {
        if (o1 == o2) {
            return 0;
        }
        if ((o1.getLastModifiedDate() != null) && (o2.getLastModifiedDate() != null)) {
            return o1.getLastModifiedDate().compareTo(o2.getLastModifiedDate());
        }
        return 1;
    }
}

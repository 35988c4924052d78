/*
 * Orders S3 object DTOs by size in ascending order through Long.compare, which avoids the overflow
 * a subtraction of two sizes could hit; the same instance compares equal.
 */
package org.evritro.atlassian.amazons3.common.bl.comparator;

import java.util.Comparator;

import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;

public class S3ObjectSizeComparator implements Comparator<AbstractS3ObjectDto> {

    @Override
    public int compare(AbstractS3ObjectDto o1, AbstractS3ObjectDto o2)
    {
        if (o1 == o2) {
            return 0;
        }
        return Long.compare(o1.getSize(), o2.getSize());
    }
}

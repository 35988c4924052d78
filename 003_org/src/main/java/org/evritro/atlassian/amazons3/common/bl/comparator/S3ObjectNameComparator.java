/*
 * Sorts objects by name with case ignored, so "a.txt" comes before "B.txt"; a null name sorts
 * before any other.
 */
package org.evritro.atlassian.amazons3.common.bl.comparator;

import java.util.Comparator;

import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;

/**
 * Orders by name, ignoring case; a null name sorts first.
 */
public class S3ObjectNameComparator implements Comparator<AbstractS3ObjectDto> {

    @Override
    public int compare(AbstractS3ObjectDto o1, AbstractS3ObjectDto o2)
    {
        // The same reference, including two nulls, is equal without reading any name.
        if (o1 == o2) {
            return 0;
        }
        return Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(o1.getName(), o2.getName());
    }
}

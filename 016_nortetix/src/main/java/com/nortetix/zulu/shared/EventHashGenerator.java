/*
 * Adapts HashGenerator to an event table. Data columns are looked up by position in a list kept in
 * sync order, and values are converted to each column's stated type for the named table. The
 * inputs to the hash are limited to the start and end date and time columns and the summary
 * column.
 */
package com.nortetix.zulu.shared;

import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.model.ColumnInfo;

import java.sql.Types;
import java.util.List;

public class EventHashGenerator extends HashGenerator
{
    private final List<ColumnInfo> dataColumnsInSyncOrder;
    private final String tableName;

    public EventHashGenerator(
            int modstampColumnIndex,
            int creationstampColumnIndex,
            List<ColumnInfo> dataColumnsInSyncOrder,
            String tableName)
    {
        super(modstampColumnIndex,creationstampColumnIndex);
        this.dataColumnsInSyncOrder = dataColumnsInSyncOrder;
        this.tableName = tableName;
    }

    @Override
    protected ColumnInfo getDataColumnAtIndex(int index)
    {
        // The index maps straight into the list, so the list order must match the order the base
        // class counts in.
        return dataColumnsInSyncOrder.get(index);
    }

    @Override
    protected Object convertValueToNode(String sourceNodeId, ColumnInfo column, Object eachValue)
    {
        // The source node id is ignored; conversion depends only on the column and the table name.
        return column.convertExternalValueToStatedDataType(eachValue, tableName);
    }

    @Override
    protected boolean includeColumn(ColumnInfo column)
    {
        String standardizedColumnName = getStandardizedColumnName(column);
        // Names are matched exactly against the enum constant names, e.g. "START_DATE" matches but
        // "start_date" does not, unless a subclass overrides getStandardizedColumnName.
        if (standardizedColumnName.equals(EventProperty.START_DATE.toString()) ||
            standardizedColumnName.equals(EventProperty.START_TIME.toString()) ||
            standardizedColumnName.equals(EventProperty.END_DATE.toString()) ||
            standardizedColumnName.equals(EventProperty.END_TIME.toString()) ||
            standardizedColumnName.equals(EventProperty.SUMMARY.toString()))
        {
            // Date, time and timestamp columns are always included; any other type, such as a text
            // summary column, is left to the base class.
            if (column.getDataType() == Types.DATE ||
                column.getDataType() == Types.TIME ||
                column.getDataType() == Types.TIMESTAMP)
            {
                return true;
            }
            else
            {
                return super.includeColumn(column);
            }
        }
        else
        {
            return false;
        }
    }

    protected String getStandardizedColumnName(ColumnInfo column)
    {
        return column.getName();
    }
}

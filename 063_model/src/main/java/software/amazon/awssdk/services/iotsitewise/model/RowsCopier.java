/*
 * Converts collections of Row for a list member in three directions: a plain copy, building rows
 * from Row builders, and turning rows back into builders. Each method maps a null input or an
 * SdkAutoConstructList to the shared auto-construct placeholder, so a list that was never set
 * stays distinct from an empty one. Any other input yields a new unmodifiable list in the same
 * order.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RowsCopier {
    /**
     * Copies element references only: the Row objects are shared rather than rebuilt, and null
     * elements pass through as null.
     */
    static List<Row> copy(Collection<? extends Row> rowsParam) {
        List<Row> list;
        if (rowsParam == null || rowsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Row> modifiableList = new ArrayList<>(rowsParam.size());
            rowsParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    /**
     * Calls build() on each builder, and a null builder becomes a null element, so [b1, null]
     * yields [row1, null] with the same size.
     */
    static List<Row> copyFromBuilder(Collection<? extends Row.Builder> rowsParam) {
        List<Row> list;
        if (rowsParam == null || rowsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Row> modifiableList = new ArrayList<>(rowsParam.size());
            rowsParam.forEach(entry -> {
                Row modifiableList1;
                if (entry == null) {
                    modifiableList1 = null;
                } else {
                    modifiableList1 = entry.build();
                }
                modifiableList.add(modifiableList1);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    /**
     * Reverse of copyFromBuilder: each non-null Row becomes a builder through toBuilder(), and
     * null stays null.
     */
    static List<Row.Builder> copyToBuilder(Collection<? extends Row> rowsParam) {
        List<Row.Builder> list;
        if (rowsParam == null || rowsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Row.Builder> modifiableList = new ArrayList<>(rowsParam.size());
            rowsParam.forEach(entry -> {
                Row.Builder modifiableList1;
                if (entry == null) {
                    modifiableList1 = null;
                } else {
                    modifiableList1 = entry.toBuilder();
                }
                modifiableList.add(modifiableList1);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}

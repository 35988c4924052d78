/*
 * Copies collections of Datum values or builders into lists held by model objects. Each of the
 * three methods turns a null input or an auto-construct list into the shared auto-construct
 * instance, so an unset value stays apart from an empty one. Any other input is copied into a new
 * list wrapped as unmodifiable, so later changes to the caller's collection are not seen.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DatumListCopier {
    static List<Datum> copy(Collection<? extends Datum> datumListParam) {
        List<Datum> list;
        if (datumListParam == null || datumListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Datum> modifiableList = new ArrayList<>(datumListParam.size());
            // Elements are added by reference, not cloned, and a null element keeps its position.
            for (Datum datumParam : datumListParam) {
                modifiableList.add(datumParam);
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Datum> copyFromBuilder(Collection<? extends Datum.Builder> datumListParam) {
        List<Datum> list;
        if (datumListParam == null || datumListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Datum> modifiableList = new ArrayList<>(datumListParam.size());
            for (Datum.Builder b : datumListParam) {
                // Each builder is built here, so two builders give two Datum objects in the same
                // order; a null builder yields a null entry instead of failing.
                modifiableList.add(b == null ? null : b.build());
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Datum.Builder> copyToBuilder(Collection<? extends Datum> datumListParam) {
        List<Datum.Builder> list;
        if (datumListParam == null || datumListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Datum.Builder> modifiableList = new ArrayList<>(datumListParam.size());
            for (Datum dataParam : datumListParam) {
                modifiableList.add(dataParam == null ? null : dataParam.toBuilder());
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}

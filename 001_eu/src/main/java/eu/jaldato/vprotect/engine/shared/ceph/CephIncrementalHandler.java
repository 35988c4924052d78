package eu.jaldato.vprotect.engine.shared.ceph;

import eu.jaldato.vprotect.engine.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * The incremental file of an RBD image: the bytes of the changed extents that hold data ("exists"
 * true), one after another in the order of the diff list. Discarded extents take no bytes there
 * and are zeroed on merge.
 */
public final class CephIncrementalHandler {
    private CephIncrementalHandler() {
    }

    public static File writeIncrementalToFile(List<CephDiff> diffs, File device, String destinationPath) throws IOException {
        File target = new File(destinationPath);
        target.getParentFile().mkdirs();
        try (RandomAccessFile in = new RandomAccessFile(device, "r"); RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            for (CephDiff diff : diffs) {
                if (holdsData(diff)) {
                    in.seek(diff.getOffset());
                    FileUtil.copyRange(in, out, diff.getLength());
                }
            }
        }
        return target;
    }

    public static void mergeIncremental(List<CephDiff> diffs, String fullPath, String incPath) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(incPath, "r"); RandomAccessFile out = new RandomAccessFile(fullPath, "rw")) {
            for (CephDiff diff : diffs) {
                out.seek(diff.getOffset());
                if (holdsData(diff)) {
                    FileUtil.copyRange(in, out, diff.getLength());
                } else {
                    out.write(new byte[Math.toIntExact(diff.getLength())]);
                }
            }
        }
    }

    private static boolean holdsData(CephDiff diff) {
        return !"false".equalsIgnoreCase(diff.getExists());
    }
}

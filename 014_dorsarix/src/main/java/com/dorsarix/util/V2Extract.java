/*
 * Copies the APK Signing Block of an APK into a byte array by following the ZIP layout. It locates
 * the end-of-central-directory record to get the central directory offset, then reads the 24-byte
 * footer just before that offset to get the block size and check the magic. Finally it reads the
 * whole block, whose leading size field must match the footer. The file is opened again for each
 * step, and most failures are logged or printed and reported as 0 or null.
 */
package com.dorsarix.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class V2Extract {
    private static final long APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 0x7109871a;
    /**
     * Returns the whole block, with both size fields and the magic, or null; an offset of 32 or
     * less or a size of 24 or less is treated as no block.
     */
    public static byte[] getV2BlockBytes(String apkPath) throws Exception {
        
        byte[] blockBytes = null;
        Path apk = Paths.get(apkPath);
        long centralDirOffset =findCentralDirOffset(apk);
		if (centralDirOffset > 32) {
            long signingBlockSize = findApkSigningBlockSize(apk, centralDirOffset);
			if (signingBlockSize > 8 + 16) {
                blockBytes = extractV2Block(apk, centralDirOffset, signingBlockSize);
            }
        }

        return blockBytes;
    }
 private static long findCentralDirOffset(Path apk) throws IOException {
		long centralDirOff = 0;
		try (FileChannel ch = FileChannel.open(apk, StandardOpenOption.READ)) {
			long fileSize = ch.size();
			// The record is 22 bytes plus a comment of at most 0xffff bytes, so it must lie within
			// the last 65557 bytes; a smaller file is read whole.
			int lookSize = (int) Math.min(22 + 0xffff, fileSize);
			ByteBuffer bb = ByteBuffer.allocate(lookSize);
			ch.position(fileSize - lookSize);
			ch.read(bb);
			bb.flip();
			bb.order(ByteOrder.LITTLE_ENDIAN);
			// Scan backwards for the end of central directory record signature
			for (int i = bb.limit() - 22; i >= 0; i--) {
				int sig = bb.getInt(i);
				if (sig == 0x06054b50) {
					// Offset 16 in the record holds the central directory offset as an unsigned
					// 32-bit value.
					bb.position(16 + i);
					centralDirOff = Integer.toUnsignedLong(bb.getInt());
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 means no record was found or the read failed.
		return centralDirOff;
  }

private static long findApkSigningBlockSize(Path apk, long centralDirOffset)
            throws IOException {
		try (FileChannel ch = FileChannel.open(apk, StandardOpenOption.READ)) {
			if (centralDirOffset < 24) {
				Logger.LogError("Invalid centralDirOffset: " + centralDirOffset);
				return 0;
			}
            // The footer is an 8-byte size followed by 16 bytes of magic, ending exactly where the
            // central directory begins.
            ByteBuffer tail = ByteBuffer.allocate(24);
			ch.position(centralDirOffset - 24);
            ch.read(tail);
			tail.flip();
            tail.order(ByteOrder.LITTLE_ENDIAN);

			long blockSizeInFooter = tail.getLong(0);
            long magicLo = tail.getLong(8);
            long magicHi = tail.getLong(16);

            if (magicLo != 0x20676953204b5041L || magicHi != 0x3234206b636f6c42L) {
				Logger.LogError("Not an APK Signature V2 file (magic mismatch)");
				return 0;
            }

            // The footer size leaves out the block's own leading 8-byte size field, so 8 is added;
            // e.g. footer 4088 gives 4096, and the block starts at centralDirOffset - 4096.
            long signBlockSize = blockSizeInFooter + 8;
			if (centralDirOffset - signBlockSize < 0) {
				Logger.LogError("Invalid APK signing block size: " + signBlockSize);
				return 0;
			}
            return signBlockSize;
     }
 }

  private static byte[] extractV2Block(Path apk, long centralDirOffset, long signingBlockSize)
            throws IOException {
        byte[] blockBytes = null;
			try (FileChannel ch = FileChannel.open(apk, StandardOpenOption.READ)) {
				ByteBuffer header = ByteBuffer.allocate(8);
            ch.position(centralDirOffset - signingBlockSize);
            ch.read(header);
            header.flip();
            header.order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = header.getLong();

            // The leading size field must equal the footer's, e.g. 4088 for a 4096-byte block;
            // otherwise null is returned.
            if (blockSize == signingBlockSize - 8) {
					ch.position(centralDirOffset - signingBlockSize );
					ByteBuffer block = ByteBuffer.allocate((int) signingBlockSize);
                ch.read(block);
                block.flip();
                blockBytes = block.array();
            } else {
					Logger.LogError("V2 signature block verification error");
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blockBytes;
	}
}

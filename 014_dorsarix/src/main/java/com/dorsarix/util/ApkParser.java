/*
 * Reads an APK's package name, version name and application label by running a bundled aapt
 * binary's badging dump. It also reads a bundle's package and version names by scanning the binary
 * manifest inside its zip, finds a native library that carries Cocos2d-x entry symbols, and offers
 * the byte-array search that the bundle scan uses. The three name values live in static fields
 * shared by every caller and every file path. The getters fill these fields only while they are
 * empty, so the first file parsed supplies the answers for all later calls, whichever path they
 * pass. The aapt path and the bundle path both write the same fields.
 */
package com.dorsarix.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkParser {
	/**
	 * Empty string means not yet found; every getter and both parsers call length() on these, so
	 * they must never be set to null.
	 */
	private static String mPackageName = "";
	private static String mVersionName = "";
	private static String mAppName = "";

	/**
	 * Runs aapt only while the package name is empty; a value set by any earlier call, including a
	 * bundle parse, is returned unchanged, and a failed run leaves it empty.
	 */
	public static String GetApkPackageName(String apkUrl) {
		if (mPackageName.length() == 0) {
			GetApkNameByAapt(apkUrl);
		}
		return mPackageName;
	}

	public static String GetApkVersionName(String apkUrl) {
		if (mVersionName.length() == 0) {
			GetApkNameByAapt(apkUrl);
		}
		return mVersionName;
	}

	public static String GetApkAppName(String apkUrl) {
		if (mAppName.length() == 0) {
			GetApkNameByAapt(apkUrl);
		}
		return mAppName;
	}

	/**
	 * Builds the aapt command for the host OS, runs it and fills the static fields from the output
	 * lines; returns the package name, null when no package line appears, or an empty string when
	 * the macOS binary lacks execute permission.
	 */
	private static String GetApkNameByAapt(String apkUrl) {
		String ApkName = null;
		// aapt dump badging xxx.apk
		ArrayList<String> cmdLine = new ArrayList<String>();
		// The OS name is matched by substring in the order win, linux, mac; if none matches, no
		// binary is added and the command starts with dump.
		if (Util.getOSName().indexOf("win") >= 0) {
			String align_path = Util.GetLibPath() + File.separator + "aapt.exe";
			cmdLine.add(align_path);
		} else if (Util.getOSName().indexOf("linux") >= 0) {
			String align_path = Util.GetLibPath() + File.separator + "aapt_linux";
			cmdLine.add(align_path);
		} else if(Util.getOSName().indexOf("mac") >= 0) {
			String align_path = Util.GetLibPath() + File.separator + "./aapt_mac";
			File file = new File(align_path);
			// Only this branch checks execute permission; the fields stay empty, so the getters
			// return empty strings.
			if (!file.canExecute()) {
				Logger.LogError("no executable permission:" + align_path);
				return "";
			}
			cmdLine.add(align_path);
		}

		cmdLine.add("dump");
		cmdLine.add("badging");
		cmdLine.add(apkUrl);
		String package_name_label = "package: name='";
		String version_name_label = "versionName='";
		String app_name_lable = "application: label='";

		// 获取安装包信息
		ArrayList<String> output = Util.RunCommand(cmdLine.toArray(new String[cmdLine.size()]));

		for (String line : output) {
			if (line.startsWith(package_name_label)) {
				int begin = package_name_label.length();
				// Example: for "package: name='com.x.y' versionCode='3' versionName='1.2'", begin
				// is 15 and end is the next quote, giving com.x.y; the version is then found on
				// the same line, giving 1.2.
				int end = line.indexOf("'", begin);
				ApkName = line.substring(begin, end);
				mPackageName = ApkName;
				begin = line.indexOf(version_name_label);
				if (begin > 0) {
					begin += version_name_label.length();
					end = line.indexOf("'", begin);
					mVersionName = line.substring(begin, end);
				}

			} else if (line.startsWith(app_name_lable)) {
				int begin = app_name_lable.length();
				int end = line.indexOf("'", begin);
				mAppName = line.substring(begin, end);
			}
			// Values left from earlier calls count too, so the loop can stop before the current
			// output has been read in full.
			if (mPackageName.length() > 0 && mVersionName.length() > 0 && mAppName.length() > 0) {
				break;
			}
		}

		return ApkName;
	}


	public static int getByteIndexOf(byte[] sources, byte[] src, int startIndex) {
		return getByteIndexOf(sources, src, startIndex, sources.length);
	}

	/**
	 * Returns the first index in [startIndex, endIndex) where src starts, or -1 for null or empty
	 * arrays or no match; endIndex is clamped to the source length.
	 */
	public static int getByteIndexOf(byte[] sources, byte[] src, int startIndex, int endIndex) {
		if (sources == null || src == null) {
			return -1;
		}
		if (sources.length == 0 || src.length == 0) {
			return -1;
		}
		if (endIndex > sources.length) endIndex = sources.length;
		for (int i = startIndex; i < endIndex; i++) {
			// A start is tried only when i + src.length is below endIndex, so a match must end
			// before the last byte of the range; e.g. with 5 source bytes and a 2-byte pattern,
			// starts 0 to 2 are tried.
			if (sources[i] == src[0] && i + src.length < endIndex) {
				int j = 1;
				for (; j < src.length; j++) {
					if (sources[i + j] != src[j]) {
						break;
					} else {
						continue;
					}
				}
				// j reaches src.length only when every pattern byte matched.
				if (j == src.length) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Reads base/manifest/AndroidManifest.xml from the bundle zip into memory, finds each marker
	 * byte pattern, and takes the single byte after it as a length and that many following bytes
	 * as the name. Returns the package name, or an empty string if the entry or marker is missing
	 * or reading fails; found values also overwrite the shared static fields.
	 */
	public static String getAabPackageInfo(String aabFilePath) {
		String packageName = "";
		String versionName = "";
		try {
			ZipFile SrcApk = new ZipFile(aabFilePath);

			String xmlFilePath = "base/manifest/AndroidManifest.xml";
			byte[] packageNameMagicByte = { 0x07, 0x70, 0x61, 0x63, 0x6B, 0x61, 0x67, 0x65, 0x1A };
			byte[] versionNameMagicByte = { 0x12, 0x0B, 0x76, 0x65, 0x72, 0x73, 0x69, 0x6F, 0x6E, 0x4E, 0x61, 0x6D, 0x65,
					0x1A };

			Enumeration<? extends ZipEntry> vecZe = SrcApk.entries();
			// 循环读取文件
			while (vecZe.hasMoreElements()) {
				ZipEntry it = (ZipEntry) vecZe.nextElement();
				String zipEntryPath = it.getName();

				if (zipEntryPath.equals(xmlFilePath)) {
					try {
						// 创建一个与该条目相关的输入流
						InputStream stream = SrcApk.getInputStream(it);
						ByteArrayOutputStream xmlOut = new ByteArrayOutputStream();
						byte[] readBuffer = new byte[8192];
						int n;
						while ((n = stream.read(readBuffer)) != -1) {
							xmlOut.write(readBuffer, 0, n);
						}
						stream.close();
						byte[] xmlBytes = xmlOut.toByteArray();

						int readXMLSize = xmlBytes.length;
						if (readXMLSize > 0) {
							// The length byte follows the magic, then the string bytes
							int pos = getByteIndexOf(xmlBytes, packageNameMagicByte, 0);
							// A match at offset 0 is not used, and the -1 for no match is skipped
							// here as well.
							if (pos > 0) {
								int lenPos = pos + packageNameMagicByte.length;
								// The length byte is signed, so lengths of 128 or more read as
								// negative and are rejected; the upper check keeps the copy inside
								// the array, e.g. with 100 bytes and lenPos 90 at most 9 name
								// bytes may follow.
								int packLen = (int) xmlBytes[lenPos];
								if (packLen >= 0 && packLen <= xmlBytes.length - lenPos - 1) {
									byte[] packNameBytes = new byte[packLen];
									System.arraycopy(xmlBytes, lenPos + 1, packNameBytes, 0,
											packLen);
									// Decoded with the platform default charset.
									packageName = new String(packNameBytes);
									mPackageName = packageName;
								}
							}
							pos = getByteIndexOf(xmlBytes, versionNameMagicByte, 0);
							if (pos > 0) {
								int lenPos = pos + versionNameMagicByte.length;
								int packLen = (int) xmlBytes[lenPos];
								if (packLen >= 0 && packLen <= xmlBytes.length - lenPos - 1) {
									byte[] versionNameBytes = new byte[packLen];
									System.arraycopy(xmlBytes, lenPos + 1, versionNameBytes, 0,
											packLen);
									versionName = new String(versionNameBytes);
									mVersionName = versionName;
								}
							}

						}
					} catch (IOException e) {
						Logger.LogError("can not open zip entry");
					}
				}
			}
			SrcApk.close();
		} catch (IOException e) {
			Logger.LogError("read aab error!");
			e.printStackTrace();
		}
		return packageName;
	}

	/**
	 * Same caching rule as the APK getters: a package name already set by either parser is
	 * returned without reading the bundle.
	 */
	public static String getAabPackageName(String aabFilePath) {
		if (mPackageName.length() == 0) {
			getAabPackageInfo(aabFilePath);
		}
		return mPackageName;
	}

	public static String getAabPackageVersion(String aabFilePath) {
		if (mVersionName.length() == 0) {
			getAabPackageInfo(aabFilePath);
		}
		return mVersionName;
	}

	/**
	 * Returns the first lib/ .so entry whose text contains the renderer nativeInit symbol; all
	 * three branches require that symbol, so the first such library wins whichever branch fires. A
	 * top-level entry named exactly libcocos2dlua.so is kept as a fallback, and null is returned
	 * when neither is found.
	 */
	public static String GetCocos2dSoName(String apk_path) {
		String soName = null;
		String defaultName = "libcocos2dlua.so";
		try {
			ZipFile SrcApk = new ZipFile(apk_path);
			Enumeration<? extends ZipEntry> vecZe = SrcApk.entries();

			// 循环读取文件
			while (vecZe.hasMoreElements()) {
				ZipEntry it = (ZipEntry) vecZe.nextElement();
				String strName = it.getName();
				if (strName.equals(defaultName)) {
					soName = defaultName;
					continue;
				}
				if (!strName.startsWith("lib/")) {
					continue;
				}
				if (!strName.endsWith(".so")) {
					continue;
				}

				// 读取so获取真实cocos so

				StringBuffer str = new StringBuffer("");
				InputStream is = SrcApk.getInputStream(SrcApk.getEntry(strName));

				// Library bytes are decoded as text with the default charset so that symbol names
				// can be found with contains().
				InputStreamReader isr = new InputStreamReader(is);
				char buffer[] = new char[1024];
				while ((isr.read(buffer, 0, buffer.length)) != -1) {
					String s = new String(buffer);
					str.append(s);
				}
				isr.close();
				String file_string = str.toString();
				if (file_string.contains("cocos2dx_lua_loader")
						&& file_string.contains("Java_org_cocos2dx_lib_Cocos2dxRenderer_nativeInit")) {

					soName = strName;
					break;
				} else if (file_string.contains("js_cocos2dx_CCNode_scheduleUpdateWithPriority")
						&& file_string.contains("Java_org_cocos2dx_lib_Cocos2dxRenderer_nativeInit")) {

					soName = strName;
					break;
				} else if (file_string.contains("Java_org_cocos2dx_lib_Cocos2dxRenderer_nativeInit")) {

					soName = strName;
					break;
				}
			}
			SrcApk.close();
		} catch (Exception e) {
			Logger.LogError(e.toString());
		}
		return soName;
	}

}

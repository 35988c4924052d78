/*
 * Encrypts Lua sources by gathering them into a zip and passing that zip either to local packing
 * or to a server round trip, then moving the result to the output path. The constructor resolves
 * the input and output paths from the command line and clears any old output. luaEncryptMain must
 * then be called: it validates the config, sets up the chosen mode, runs packMain and
 * post-processes the result. packMain classifies the input as a directory, an archive or a single
 * .lua file, and builds a temporary zip where needed through extractLuaSrcFileAndZip or
 * zipSingleLuaFile. It deletes that temporary zip afterwards and sets mInputFileType, which
 * luaEncryptMain reads later.
 */
package com.dorsarix;

import com.dorsarix.network.CommunicationInterface;
import com.dorsarix.swputil.SWPCmdLineParser;
import com.dorsarix.swputil.SWPConfigParser;
import com.dorsarix.util.FileOperateUtil;
import com.dorsarix.util.JsonUtil;
import com.dorsarix.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class LuaEncrypt {
    // lua源文件路径
    private String mInputLuaPath = null;
    // 加密后输出的zip路径
    private String mOutputLuaPath = null;
    // 是否使用本地加密模式
    private boolean mIsLocal = false;

    SWPCmdLineParser mCmdLine = null;
    SWPConfigParser mConfigParser = null;

    // 输入文件类型：压缩包、文件夹或单个lua文件
    enum Inputfile_Type {ZipFile, DirPath, LuaFile};
    /**
     * Keeps its ZipFile default until packMain classifies the input, and luaEncryptMain reads it
     * only after packMain has returned.
     */
    private Inputfile_Type mInputFileType = Inputfile_Type.ZipFile;

    public LuaEncrypt(String[] args) {
        mCmdLine = new SWPCmdLineParser(args);
        mConfigParser = new SWPConfigParser();
        mIsLocal = false;

        mInputLuaPath = mCmdLine.getInputFilePath();
        mOutputLuaPath = mCmdLine.getOutputFilePath();
        // The default output sits beside the input and gets the protected suffix plus .zip.
        if (mOutputLuaPath == null) { // 用户没传入输出路径，取和输入文件同目录 + inputfile_jikguard_protected.zip
            // 如果是一个非文件夹的压缩包，可能需要转为文件夹，处理繁琐，取压缩包名当作文件夹即可
            if (FileOperateUtil.checkDirectory(mInputLuaPath) && FileOperateUtil.isFileExists(mInputLuaPath)) {
                File file = new File(mInputLuaPath);
                // An existing directory /work/scripts gives /work/scripts followed by the suffix
                // and .zip, so the zip sits next to the folder.
                mOutputLuaPath = file.getParent() + "/" + file.getName() + "_jikguard_protected.zip";
            } else {
                // Any other input loses its extension first, so /work/main.lua gives /work/main
                // followed by the suffix and .zip.
                mOutputLuaPath = FileOperateUtil.getFilePathWithoutExt(mInputLuaPath) + "_jikguard_protected.zip";
            }
        }

        // This is needed because luaEncryptMain judges success by whether the output file exists.
        // A file left over from an earlier run would otherwise pass as a fresh result.
        FileOperateUtil.deleteFile(mOutputLuaPath);
    }

    /**
     * lua加密的所有配置：
     * gameprotect
     *      otherconfig
     *          lua_type
     *          lua_bits
     *          lua_debug
     *      type_operate (加固模式 "optype_lua_enc")
     * @return
     */
    private Map<String, Object> getLuaEncryptConfig() {
        // Both packing modes receive this nesting as their task config: gameprotect holds
        // type_operate and otherconfig, and otherconfig holds lua_type, lua_bits and lua_debug.
        Map<String, Object> updatedPackMap = new HashMap<>();
        Map<String, Object> newMapGameProtect = new HashMap<>();

        String strPackType = "optype_lua_enc";
        newMapGameProtect.put("type_operate", strPackType);

        Map<String, Object> mapOtherConfig = new HashMap<>();
        mapOtherConfig.put("lua_type", mConfigParser.getLuaType());
        mapOtherConfig.put("lua_bits", mConfigParser.getLuaBits());
        mapOtherConfig.put("lua_debug", mConfigParser.getLuaDebug());
        newMapGameProtect.put("otherconfig", mapOtherConfig);

        updatedPackMap.put("gameprotect", newMapGameProtect);
        return updatedPackMap;
    }

    /**
     * lua加密前置检查
     * @return
     */
    private boolean validate() {
        // 游戏key/lua类型/输入路径为必须检查
        String gameKey = mConfigParser.getGameKey();
        // Both modes require the game key, and server mode passes it to packInit.
        if (gameKey == null || gameKey.isEmpty()) {
            Logger.LogError("get game key error!Please check the config file!");
            return false;
        }

        String strLuaType = mConfigParser.getLuaType();
        if (strLuaType == null || strLuaType.isEmpty()) {
            Logger.LogError("missing lua_type in the config file");
            return false;
        }

        // Only existence is checked here; packMain rejects inputs that are neither a directory, an
        // archive nor a .lua file.
        if (!FileOperateUtil.isFileExists(mInputLuaPath)) {
            Logger.LogError("input file path is not exists");
            return false;
        }

        return true;
    }

    /**
     * lua加密入口
     * @return
     */
    public boolean luaEncryptMain() {
        if (!validate()) {
            return false;
        }

        Map<String, Object> configMap = null;
        if (mIsLocal) { // 本地加密模式
            configMap = JsonUtil.getLocalConfigMap();
            mConfigParser.GetLocalConfig();
        }
        else { // 服务端加密模式
            // 初始化客户端，获取服务器和通道信息等
            if (!CommunicationInterface.packInit(mConfigParser.getGameKey(), "Lua Encrypt", "", ""))
                return false;
            configMap = CommunicationInterface.getConfigMap();
        }

        // packMain returns mOutputLuaPath even when it caught an exception. The existence check on
        // the output, which the constructor deleted, is therefore what detects a failed pack.
        String packedEndFilePath = packMain();
        if (packedEndFilePath == null || packedEndFilePath.isEmpty() || !FileOperateUtil.isFileExists(mOutputLuaPath)) {
            Logger.LogInfo("lua encrypt error!");
            return false;
        }

        String strLuaType = mConfigParser.getLuaType();
        String strLuaBits = mConfigParser.getLuaBits();
        // A single .lua input is unpacked to a sibling .bytes file unless the lua type contains
        // the luajit marker and lua_bits is "all". For example, /work/main.lua with bits "32"
        // gives /work/main.bytes, while the luajit marker with "all" keeps the zip.
        if (mInputFileType == Inputfile_Type.LuaFile && (strLuaType.indexOf("luajit2.1.0") < 0 || !strLuaBits.equals("all"))) {
            // 单个lua文件且不是luajit2.1.0 + all：从加密后的zip中取出第一个文件，保存为同名.bytes文件
            
            String strEncryptLuaFilePath = FileOperateUtil.getFilePathWithoutExt(mInputLuaPath) + ".bytes";
            try{
                ZipFile zipFile = new ZipFile(mOutputLuaPath);
                Enumeration entries = zipFile.entries();
                // Only the first entry is copied, matching the single entry that zipSingleLuaFile
                // wrote for this input type.
                ZipEntry entry = (ZipEntry)entries.nextElement();
                File entryDestination = new File(strEncryptLuaFilePath);
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(entryDestination);
                IOUtils.copy(in, out);
                in.close();
                out.close();
                zipFile.close();
                Logger.LogInfo("encrypted lua file path: " + strEncryptLuaFilePath);
            }catch(Exception e){
                e.printStackTrace();
            }
            // This runs after the try, so the zip is removed whether or not extraction succeeded.
            // For this case the .bytes file is the only output kept.
            FileOperateUtil.deleteFile(mOutputLuaPath);
        }
        else // 其余情况直接显示加密好的zip路径
            Logger.LogInfo("encrypted lua zip path: " + mOutputLuaPath);

        Logger.LogInfo("lua encrypt suceess!");
        return true;
    }

    /**
     * 准备输入的lua源码压缩包，发给server/云端处理
     * @return
     */
    private String packMain() {
        // Starts as an empty string so the finally block has a path to test even if an exception
        // comes before a temporary zip exists.
        String strLuaSrcZipPath = "";
        try {
            String serverPackedFilePath = null;
            strLuaSrcZipPath = mInputLuaPath;

            // The directory check comes first, ahead of the archive and extension checks.
            if(FileOperateUtil.checkDirectory(mInputLuaPath)){ // 输入路径为文件夹路径，压缩入zip（临时）
                strLuaSrcZipPath = extractLuaSrcFileAndZip(mInputLuaPath);
                if (!FileOperateUtil.isFileExists(strLuaSrcZipPath)) {
                    return null;
                }
                mInputFileType = Inputfile_Type.DirPath;
            } else if (FileOperateUtil.isArchiveFile(mInputLuaPath)) { // 输入为压缩包zip
                // An archive is sent as it is, so no temporary zip is made and the finally block
                // leaves the user's file alone.
                mInputFileType = Inputfile_Type.ZipFile;
            } else if (FileOperateUtil.getFileExt(mInputLuaPath).equalsIgnoreCase("lua")) {
                mInputFileType = Inputfile_Type.LuaFile;
                strLuaSrcZipPath = zipSingleLuaFile(mInputLuaPath);
                if (!FileOperateUtil.isFileExists(strLuaSrcZipPath)) {
                    Logger.LogInfo("zip lua src file " + strLuaSrcZipPath + ", error");
                    return null;
                }
                Logger.LogInfo("create temp zip success...");
            }
            else {
                Logger.LogError("inputfile type error");
                return null;
            }

            // 加密打包
            if (mIsLocal) { // 本地打包模式/离线模式
                // 传lua源文件压缩包路径给本地加固，得到加固后出包路径
                serverPackedFilePath = LocalPack.LocalPackFile(strLuaSrcZipPath, getLuaEncryptConfig(), mConfigParser);
            } else { // 服务端加固模式
                // 准备加密任务给服务器，serverPackedFilePath为加密后文件的本地保存路径
                Map<String, Object> configMap = getLuaEncryptConfig();

                // 传输zip压缩好的lua源码压缩包给服务端
                serverPackedFilePath = CommunicationInterface.packFile(strLuaSrcZipPath, configMap);
            }
            // 打包结果得到，将经过服务器加密后的压缩包重命名为用户指定名或默认名
            String packedEndFilePath = null;
            if (serverPackedFilePath != null) {
                packedEndFilePath = serverPackedFilePath;
                // The packed file is moved to mOutputLuaPath. If packing returned null, nothing is
                // moved, and luaEncryptMain reports the missing output as an error.
                FileOperateUtil.renameFile(packedEndFilePath, mOutputLuaPath);
            }
        } catch (Exception e) {
            Logger.LogError(e.toString());
            e.printStackTrace();
        }
        finally {
            // Only the temporary zips from the DirPath and LuaFile cases are deleted. A rejected
            // input leaves the type at its ZipFile default, so the user's input path is not
            // touched.
            if (mInputFileType != Inputfile_Type.ZipFile) {
                if (FileOperateUtil.isFileExists(strLuaSrcZipPath))  // 删除临时zip
                    FileOperateUtil.deleteFile(strLuaSrcZipPath);
            }
        }

        return mOutputLuaPath;
    }

    /**
     * Incremented once for each .lua file that addDirToZipArchive writes. extractLuaSrcFileAndZip
     * reads it to tell an empty selection from a successful one.
     */
    private int mTotalLuaFileCount = 0; // 源lua文件夹内，筛选出来的lua总个数
    /**
     * 将源lua文件夹内所有lua提取出来，临时放入压缩包，方便与server/云端加密时传输
     * 默认临时zip放在文件夹的上级目录，命名为{文件夹名}_{系统当前时间}.zip
     * 配置了打包工作目录时，临时zip放在该目录下
     * @param strDir
     * @return
     * @throws Exception
     */
    private String extractLuaSrcFileAndZip(String strDir) throws Exception {
        Logger.LogInfo("create temp zip...");

        String strZip = "";
        File file = new File(strDir);
        String strDirName = file.getName();
        String packWorkPath = mConfigParser.getPackWorkDir();
        // Without a work directory, /work/scripts is zipped to /work/scripts_<millis>.zip. The
        // millisecond stamp keeps repeated runs from colliding.
        if (packWorkPath.isEmpty())
            packWorkPath = file.getParent();
        strZip = packWorkPath + "/" + strDirName + "_" + System.currentTimeMillis() + ".zip";
        FileOutputStream fos = new FileOutputStream(strZip);
        ZipOutputStream zos = new ZipOutputStream(fos);

        // A null parent makes the folder's own name the top level of every entry name, so a file
        // inside the ui subfolder becomes scripts/ui/main.lua.
        addDirToZipArchive(zos, new File(strDir), null);
        zos.flush();
        fos.flush();
        zos.close();
        fos.close();

        // When no Lua files are found, the zip is deleted. packMain then sees that the path is
        // missing and returns null.
        if (mTotalLuaFileCount == 0) {
            Logger.LogError("could not find any lua src file in " + strDir + " , error, exit..");
            FileOperateUtil.deleteFile(strZip);
        }
        else {
            Logger.LogInfo("found " + mTotalLuaFileCount + " lua src files");
            if (!FileOperateUtil.isFileExists(strZip)) {
                Logger.LogInfo("zip lua src files to " + strZip + ", error");
            }
        }
        return strZip;
    }

    private String zipSingleLuaFile(String strLuaFilePath)
    {
        String strZip = "";
        Logger.LogInfo("create temp zip...");

        String packWorkPath = mConfigParser.getPackWorkDir();
        // /work/main.lua becomes /work/main_<millis>.zip. With a work directory of /tmp/pack it
        // becomes /tmp/pack/main_<millis>.zip, built from the bare file name.
        if (packWorkPath.isEmpty())
            strZip = FileOperateUtil.getFilePathWithoutExt(strLuaFilePath) + "_" + System.currentTimeMillis() + ".zip";
        else
            strZip = packWorkPath + "/" + FileOperateUtil.getFilePathWithoutExt(FileOperateUtil.getFileNameFromPath(strLuaFilePath)) + "_" +
                System.currentTimeMillis() + ".zip";
        try {
            // The file is copied through a 64 KB buffer, and the loop ends when read returns 0 or
            // -1.
            byte[] buffer = new byte[0x10000];
            FileOutputStream fos = new FileOutputStream(strZip);
            ZipOutputStream zos = new ZipOutputStream(fos);

            File srcFile = new File(strLuaFilePath);
            FileInputStream fis = new FileInputStream(srcFile);
            // The entry is named by the bare file name with no folders, so it becomes the single,
            // first entry that luaEncryptMain later reads back.
            zos.putNextEntry(new ZipEntry(srcFile.getName()));

            int length;
            while((length = fis.read(buffer)) > 0){
                zos.write(buffer, 0, length);
            }

            zos.closeEntry();
            fis.close();

            zos.close();
        } catch (IOException ioe) {
            // The zip path is still returned after a failure. packMain checks whether the file
            // exists, so a missing zip is caught there.
            Logger.LogError("Error creating zip file" + ioe);
        }

        return strZip;
    }

    /**
     * 递归地将源lua文件夹内的lua文件写入zip流，保留相对目录结构
     * @param zos
     * @param fileToZip
     * @param parrentDirectoryName
     * @throws Exception
     */
    private void addDirToZipArchive(ZipOutputStream zos, File fileToZip, String parrentDirectoryName) throws Exception {
        // The recursion starts at the root directory with a null parent and passes each level's
        // entry name down as the prefix.
        if (fileToZip == null || !fileToZip.exists())
            return;

        String fileName = fileToZip.getName();
        int len = fileName.length();
        // The length guard keeps the substring below in range. The suffix test compares the last
        // three characters without a dot, so a bare "lua" is dropped while a name like "datalua"
        // is kept.
        if(!fileToZip.isDirectory() && len < 4)
            return;
        if(!fileToZip.isDirectory() && !fileName.substring(len - 3).equalsIgnoreCase("lua"))
            return;

        String zipEntryName = fileName;
        if (parrentDirectoryName != null && !parrentDirectoryName.isEmpty())
            zipEntryName = parrentDirectoryName + "/" + fileName;

        // Directories add no entries of their own, so only files become zip entries and empty
        // folders leave no trace.
        if (fileToZip.isDirectory()) {
            for (File file : fileToZip.listFiles()) {
                addDirToZipArchive(zos, file, zipEntryName);
            }
        } else {
            // The count rises only for files that pass the filter and are actually written to the
            // stream.
            mTotalLuaFileCount++;
            byte[] buffer = new byte[0x10000];

            FileInputStream fis = new FileInputStream(fileToZip);
            zos.putNextEntry(new ZipEntry(zipEntryName));

            int length;
            while((length = fis.read(buffer)) > 0){
                zos.write(buffer, 0, length);
            }

            zos.closeEntry();
            fis.close();
        }
    }
}

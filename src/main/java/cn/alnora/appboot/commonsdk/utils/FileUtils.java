/*
 * Static helpers for file work on Android, covering byte and bitmap reading and writing, cache and
 * persistent storage roots, zip extraction, file-name parsing, MIME lookup, MD5 hashing, recursive
 * deletion and size formatting. The methods are independent and share no state besides the log
 * tag. Most stream-opening methods release their streams through closeAll in a finally block, so a
 * close failure is printed rather than thrown. Failure is mostly reported as null, false or an
 * empty string, though readFile4Assets and UnZipFolder let IO errors reach the caller. Zip
 * extraction sends every entry path through getZipEntryFile, which rejects targets that resolve
 * outside the destination folder.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.alnora.basicres.utils.L;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @Description 文件相关工具类
 */
public class FileUtils {

    /**
     * Tag passed to L.d by the unzip and delete logging.
     */
    private static final String TAG = "FileUtils";

    /**
     * 根据文件中的数据到byte[]
     *
     * @param file 文件
     * @return 数据，失败返回null
     */
    public static byte[] readFile4Bytes(File file) {
        // A missing file yields null before any stream is opened; a null file throws
        // NullPointerException here.
        if (!file.exists()) {
            return null;
        }
        byte[] data = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            data = new byte[(int) file.length()];
            fis.read(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // closeAll accepts a null stream, which is the case when the FileInputStream
            // constructor itself threw.
            closeAll(fis);
        }
    }

    /**
     * 将byte[]写入文件
     *
     * @param datas byte数据流
     * @param file  保存到的文件
     * @return 写入后的文件
     */
    public static File writeBytes4File(byte[] datas, File file) {
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream truncates an existing file, so earlier contents are replaced; any
            // exception, including one from a null array, returns null instead of the file.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(datas);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the buffered stream flushes its remaining bytes into the file, and that
            // happens in finally after the return value has been chosen.
            closeAll(bos);
        }
    }

    /**
     * bitmap转字节数组。
     *
     * @param bitmap   bitmap对象
     * @param format   目标格式{@code Bitmap.CompressFormat}
     * @param quality  质量(0-100)
     * @param isRecycle 是否在压缩完成后回收bitmap
     * @return 字节数组
     */
    public static byte[] bitmap4Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean isRecycle) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // compress writes the encoded image into the in-memory stream; recycling comes
            // afterwards so the pixels are still valid while encoding.
            bitmap.compress(format, quality, baos);
            if (isRecycle) {
                bitmap.recycle();
            }
            // toByteArray copies the accumulated bytes, so closing baos in finally does not affect
            // the returned array.
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeAll(baos);
        }
    }

    /**
     * bitmap转文件。
     *
     * @param file     要转到的文件
     * @param bitmap   bitmap对象
     * @param format   目标格式{@code Bitmap.CompressFormat}
     * @param quality  质量(0-100)
     * @param isRecycle 是否在压缩完成后回收bitmap
     * @return 转到的文件
     */
    public static File bitmap4File(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean isRecycle) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // The boolean result of compress is not consulted, so the file is returned whenever no
            // exception is thrown.
            bitmap.compress(format, quality, os);
            if (isRecycle) {
                bitmap.recycle();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeAll(os);
        }
    }

    /**
     * 打开assets资源
     *
     * @param context  {@code Context}
     * @param fileName 文件名称，包含后缀
     * @return byte数据流, 如果失败返回null
     * @throws IOException 异常
     */
    public static byte[] readFile4Assets(Context context, String fileName) throws IOException {
        byte[] buffer = null;
        // With a null context or name the method returns null without opening anything; otherwise
        // an IOException from open or read propagates to the caller.
        if (context != null && fileName != null) {
            InputStream input = context.getAssets().open(fileName);
            // available() is taken as the asset size, and a single read call fills the buffer.
            int size = input.available();
            buffer = new byte[size];
            input.read(buffer);
            input.close();
            return buffer;
        }
        return buffer;
    }

    /**
     * 返回系统缓存路径
     *
     * @param context {@code Context}
     * @return 文件路径
     */
    public static String getDiskCacheRootDir(Context context) {
        // Preference order is the external cache dir when existsSdcard reports storage, then the
        // internal cache dir, then an empty string if both are null.
        String cachePath = "";
        File file = null;
        if (existsSdcard()) {
            file = context.getExternalCacheDir();
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file != null) {
            cachePath = file.getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * 返回系统缓存路径 /$cacheDiv, 没有的话创建
     *
     * @param context  {@code Context}
     * @param cacheDiv 文件夹名称
     * @return 文件路径
     */
    public static String getDiskCacheDir(Context context, String cacheDiv) {
        // mkdirs creates any missing parents; the path string is returned whether or not creation
        // succeeded.
        File cacheFile = new File(getDiskCacheRootDir(context) + File.separator + cacheDiv);
        if (!cacheFile.exists()) {
            // create the empty dir
            cacheFile.mkdirs();
        }
        return getDiskCacheRootDir(context) + File.separator + cacheDiv;
    }

    /**
     * 返回持久文件路径
     *
     * @param context {@code Context}
     * @return 文件路径
     */
    public static String getDiskFileRootDir(Context context) {
        // Same fallback order as getDiskCacheRootDir but with the app's files directories;
        // getExternalFilesDir(null) gives the root of the external files area.
        String filepath = "";
        File file = null;
        if (existsSdcard()) {
            file = context.getExternalFilesDir(null);
        }
        if (file == null) {
            file = context.getFilesDir();
        }
        if (file != null) {
            filepath = file.getAbsolutePath();
        }
        return filepath;
    }


    /**
     * 返回持久文件存储文件路径 /$fileDiv目录
     *
     * @param context {@code Context}
     * @param fileDiv 目录名
     * @return 文件路径
     */
    public static String getDiskFileDir(Context context, String fileDiv) {
        // Unlike getDiskCacheDir, this only builds the path and does not create the directory.
        return getDiskFileRootDir(context) + File.separator + fileDiv;
    }



    /**
     * app 私有目录
     */
    public static String getFileDir(Context context, String dirDiv) {
        // Only internal storage is used here, with no external-storage check.
        String filepath = "";
        File file = context.getFilesDir();
        if (file != null) {
            filepath = file.getAbsolutePath();
        }
        return filepath + File.separator + dirDiv;
    }


    /**
     * 判断是否有SD卡
     *
     * @return true | false
     */
    public static Boolean existsSdcard() {
        // True when external storage is mounted, or when the primary external storage is not
        // removable even if it is not currently mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 文件解压缩
     *
     * @param zipFile 压缩文件路径
     * @param folder  解压出的目标文件夹
     * @throws Exception
     */
    public static void UnZipFolder(String zipFile, String folder) throws Exception {
        // Delegates with isSameFolder false, keeping the archive's directory layout.
        UnZipFolder(zipFile, folder, false);
    }

    /**
     * 文件解压缩
     *
     * @param zipFile      压缩文件路径
     * @param folder       解压出的目标文件夹
     * @param isSameFolder true 忽略压缩包内的目录结构，只解压文件，全部放在 folder 下； false 保留压缩包内的目录结构
     * @throws Exception
     */
    public static void UnZipFolder(String zipFile, String folder,
                                   boolean isSameFolder) throws Exception {
        // Null or empty paths are rejected before the destination folder is created.
        if (TextUtils.isEmpty(zipFile) || TextUtils.isEmpty(folder)) {
            throw new Exception(" path is empty ");
        }
        ZipInputStream inZip = null;
        File outFile = new File(folder);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        // The archive is opened outside the try, so a missing zip throws FileNotFoundException
        // with nothing left to close, but the destination folder already exists by then.
        inZip = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry zipEntry = null;
        String szName = "";
        try {
            // Entries are handled in archive order. An exception on any entry stops extraction and
            // propagates (the streams are closed), and files already written stay on disk.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                L.d(TAG, "  file szName : " + szName);
                if (zipEntry.isDirectory()) {
                    // strip the trailing separator of the directory entry
                    szName = szName.substring(0, szName.length() - 1);
                    // Directory entries are checked against the folder even when isSameFolder
                    // skips creating them, so an entry that escapes the folder aborts extraction
                    // in both modes.
                    File folderFile = getZipEntryFile(folder, szName);
                    if (!isSameFolder && !folderFile.exists()) {
                        folderFile.mkdirs();
                    }
                    L.d(TAG, "  new  file dir  path : " + folderFile.getAbsolutePath());
                } else {
                    if (isSameFolder) {
                        // Flattening keeps only the last path segment, e.g. "a/b/c.txt" becomes
                        // "c.txt"; same-named entries from different directories overwrite each
                        // other in archive order.
                        szName = new File(szName).getName();
                    }
                    File file = getZipEntryFile(folder, szName);
                    // createNewFile needs the parent directory to exist; when the layout is kept,
                    // that depends on the directory entry appearing earlier in the archive.
                    file.createNewFile();
                    L.d(TAG, "  new  file path : " + file.getAbsolutePath());
                    // FileOutputStream truncates an existing file, so for duplicate entries the
                    // last one's content remains.
                    FileOutputStream writer = new FileOutputStream(file);
                    try {
                        byte[] data = new byte[1024];
                        int len = 0;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so each pass of this loop copies exactly one entry.
                        while ((len = inZip.read(data, 0, data.length)) != -1) {
                            writer.write(data, 0, len);
                            writer.flush();
                        }
                        // If copying throws, closeEntry is skipped, and the outer finally then
                        // closes the whole stream.
                        inZip.closeEntry();
                    } finally {
                        writer.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    /**
     * 生成解压条目的目标文件，条目必须位于目标文件夹内
     */
    private static File getZipEntryFile(String folder, String entryName) throws IOException {
        // Both paths are canonicalised, resolving ".." and symlinks, so entry "../x" under folder
        // /data/out resolves to /data/x and fails the prefix check below.
        File base = new File(folder).getCanonicalFile();
        File target = new File(folder + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        String basePath = base.getPath();
        // A separator is appended before the prefix test so that /data/out2/file is not accepted
        // as lying inside /data/out.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The target may equal the base itself, as for a directory entry that names the folder's
        // own path.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
            throw new IOException("zip entry is outside of the target folder: " + entryName);
        }
        return target;
    }

    /**
     * 获取文件扩展名.
     *
     * @param fileName 文件名.
     * @return 返回扩展名（不含点），没有扩展名时返回原文件名.
     */
    public static String getExtensionName(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            // The last dot is used, so "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc"; no dot
            // or a trailing dot as in "name." returns the whole name.
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /**
     * 去除文件名中的扩展名.
     *
     * @param fileName 文件名.
     * @return 返回去除扩展名后的文件名.
     */
    public static String getFileNameNoEx(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            // Cuts at the last dot, so "a.tar.gz" gives "a.tar", "name." gives "name" and
            // ".bashrc" gives an empty string; without a dot the name is returned unchanged.
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length()))) {
                return fileName.substring(0, dot);
            }
        }
        return fileName;
    }


    /**
     * 根据url获取mime type
     */
    public static String getUrlMimeType(String url) {
        if (TextUtils.isEmpty(url)) return "*/*";
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = "*/*";
        if (extension != null && MimeTypeMap.getSingleton().hasExtension(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    extension);
        }
        return mimeType;
    }

    /**
     * 获取文件的mime_type
     */
    public static String getFileMimeType(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "*/*";
        File file = new File(filePath);
        String fileName = file.getName();
        String fileExNoDot = FileUtils.getExtensionName(fileName);
        final MimeTypeMap map = MimeTypeMap.getSingleton();
        String mimeType = map.getMimeTypeFromExtension(fileExNoDot);
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        }
        return "*/*";
    }

    /**
     * 生成url的文件名，将中文编译成字符串
     */
    public static String urlEncodeFileName(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return null;
        }
        // Only absolute paths are reduced to their last segment; a relative "dir/a.txt" keeps its
        // directory part, which Uri.encode then turns into "dir%2Fa".
        if (fullPath.startsWith("/")) {
            File file = new File(fullPath);
            fullPath = file.getName();
        }
        String ext = getExtensionName(fullPath);
        String fileName = getFileNameNoEx(fullPath);
        // Null is returned when either part is empty, e.g. ".txt" has an empty base name.
        if (TextUtils.isEmpty(ext) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Only the base name is percent-encoded (as UTF-8), and the extension is appended
        // unchanged after a dot.
        String encodeFileName = Uri.encode(fileName);
        return encodeFileName.concat(".").concat(ext);
    }

    /**
     * 获取某个子目录某个文件
     */
    public static String matchFile(String dirPath, String filename) {
        // Searches one level deep: for each entry of dirPath it checks dirPath/entry/filename, the
        // last match in listing order wins, and an empty string means no match.
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(filename)) return "";
        String realPath = "";
        File cacheDir = new File(dirPath);
        if (!cacheDir.exists()) {
            return "";
        }
        String[] list = cacheDir.list();
        for (int i = 0; i < list.length; ++i) {
            String filePath = dirPath + File.separator + list[i];
            File file = new File(filePath, filename);
            if (file.exists()) {
                realPath = file.getAbsolutePath();
            }
        }
        return realPath;
    }

    /**
     * 计算文件的MD5，失败返回空字符串
     */
    public static String getFileMD5(File file) throws NoSuchAlgorithmException, IOException {
        // The file is digested in 1 KB chunks, so large files are hashed without loading them
        // whole.
        final int buffer_size = 1024;
        MessageDigest digest;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // A null or missing file returns an empty string; algorithm and IO errors are caught
            // and printed, so callers also get "" for them instead of the declared exceptions.
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                return "";
            }
            in = new FileInputStream(file);
            byte[] buffer = new byte[buffer_size];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 treats the 16-byte digest as unsigned; toString(16) drops leading zeros, so
            // a digest starting with byte 0x0a yields 31 hex digits until the loop pads it to 32.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5;
            md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                //0补位
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {//关闭输入流
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * 递归删除文件
     */
    public static void recursionDeleteFile(File file) {
        // Files are deleted directly; directories are emptied depth-first before being deleted
        // themselves, since File.delete fails on a non-empty directory, and a path that is
        // neither, such as a missing one, is left alone.
        if (file.isFile()) {
            deleteFile(file);
            return;
        }
        if (file.isDirectory() == true) {
            File[] childFile = file.listFiles();
            // A null listing, which listFiles gives on an IO error, is treated like an empty one
            // and the directory delete is attempted directly.
            if (childFile == null || childFile.length == 0) {
                deleteFile(file);
                return;
            }
            for (File temp : childFile) {
                recursionDeleteFile(temp);
            }
            deleteFile(file);
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        // The boolean result of delete is only logged, not returned.
        boolean succeed = file.delete();
        L.d(TAG, " delete file is succeed : " + succeed + " file path : " + file.getAbsolutePath());
    }

    /**
     * InputStream转换String
     */
    public static String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // Lines are joined without their terminators, so "a\nb" becomes "ab"; the reader
            // decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed here on both paths; an IOException mid-read
                // returns whatever lines were already collected.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 转换文件大小
     * Byte转换为KB、MB、GB或TB，保留两位小数
     */
    public static String getFormatSize(double b) {
        // Each unit is 1024 of the previous one and anything below 1 KB gives the fixed "0KB"; for
        // 1536 bytes kb is 1.5 and mb is below 1, giving "1.50KB".
        double kb = b / (1024);
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / (1024);
        if (mb < 1) {
            // Building from Double.toString uses the double's shortest decimal form before
            // rounding half up to two places.
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / (1024);
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / (1024);
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            BigDecimal bd = new BigDecimal(tb);
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }

    /**
     * 通过网址识别类型
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * 读文件输出到file
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        // Null arguments return false before the output file is opened or truncated.
        if (null == is || null == file) {
            return false;
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            // This also closes the caller's input stream, on success and on failure.
            closeAll(is, os);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            closeAll(is, os);
            return false;
        }
    }

    /**
     * 关闭流
     */
    public static void closeAll(Closeable... close) {
        // A null array and null elements are skipped; each close failure is printed and the loop
        // goes on, so later streams still get closed.
        if (null != close) {
            for (Closeable closeable : close) {
                if (null != closeable) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Local file helpers for checking a path, saving an upload, copying, and zipping a directory or a
 * list of paths. Both zip entry points open the output file and the ZipOutputStream together and
 * pass each top-level item to the recursive compress, which writes files as entries and walks
 * directories. Save and zip failures are logged and rethrown unchecked, while copy reports failure
 * through its boolean result.
 */
package com.zenrelix.common.util;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.multipart.MultipartFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作
 */
@Slf4j
public class FileUtil {

    /**
     * 是否为存在的文件
     */
    public static boolean fileIsFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 保存上传的文件到 filePath 目录下的 fileName
     */
    public static void upFile(MultipartFile file, String filePath, String fileName) {
        File dir = new File(filePath);
        // Missing directories are created first so transferTo has somewhere to write; the mkdirs
        // result is not checked, so a failure only surfaces later as an IOException.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            file.transferTo(new File(dir, fileName).getAbsoluteFile());
        } catch (IOException e) {
            log.error("文件保存失败:{}", e.getMessage());
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 复制文件到 toDir 目录，存为 newName；成功返回 true
     */
    public static boolean copyFile(String fromFile, String toDir, String newName) {
        File source = new File(fromFile);
        if (!source.isFile()) {
            return false;
        }
        File dir = new File(toDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // REPLACE_EXISTING lets a copy overwrite an earlier file of the same name in toDir
            // instead of failing.
            Files.copy(source.toPath(), new File(dir, newName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            log.error("文件复制失败:{}", e.getMessage());
            return false;
        }
    }

    /**
     * 把目录 srcDir 压缩为 zipPath
     *
     * @param keepDirStructure 是否保留目录结构
     */
    public static void toZip(String zipPath, boolean keepDirStructure, String srcDir) {
        File source = new File(srcDir);
        try (OutputStream out = new FileOutputStream(zipPath); ZipOutputStream zip = new ZipOutputStream(out)) {
            // Only the children of srcDir are added, so the archive has no top-level folder for
            // srcDir itself; listFiles gives null when srcDir is not a directory, which leaves an
            // empty zip.
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    compress(child, zip, child.getName(), keepDirStructure);
                }
            }
        } catch (IOException e) {
            log.error("压缩失败:{}", e.getMessage());
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 把多个文件或目录压缩为 zipPath
     */
    public static void toZipAll(String zipPath, boolean keepDirStructure, List<String> srcPaths) {
        try (OutputStream out = new FileOutputStream(zipPath); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String path : srcPaths) {
                File file = new File(path);
                // Paths that do not exist are skipped silently rather than failing the whole
                // archive.
                if (file.exists()) {
                    compress(file, zip, file.getName(), keepDirStructure);
                }
            }
        } catch (IOException e) {
            log.error("压缩失败:{}", e.getMessage());
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Entry names come from the caller; with keepDirStructure false every file is stored under its
     * bare name, so two files of the same name in different folders make ZipOutputStream throw a
     * duplicate-entry ZipException.
     */
    private static void compress(File file, ZipOutputStream zip, String name, boolean keepDirStructure) throws IOException {
        if (file.isFile()) {
            zip.putNextEntry(new ZipEntry(name));
            Files.copy(file.toPath(), zip);
            zip.closeEntry();
            return;
        }
        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            // An empty directory appears in the archive only when structure is kept, as an entry
            // ending in a slash, e.g. logs/empty/.
            if (keepDirStructure) {
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
            }
            return;
        }
        for (File child : children) {
            compress(child, zip, keepDirStructure ? name + "/" + child.getName() : child.getName(), keepDirStructure);
        }
    }
}

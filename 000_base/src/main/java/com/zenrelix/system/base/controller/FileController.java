/*
 * Handles Excel upload into a typed storage folder and file download by an encrypted token. Upload
 * checks the extension, stores the file under a random uuid name in UploadUtil.getFolder(type) and
 * returns that name. Download needs no login. It decrypts the token, takes the file name from the
 * second #-separated part and the type from the third, and resolves the folder. It streams the
 * file only if it lies strictly inside that folder and is a regular file. Each rejection returns
 * HTTP 200 with the same FA018 failure body.
 */
package com.zenrelix.system.base.controller;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.file.UploadUtil;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.core.io.FileSystemResource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * 文件上传与下载：下载地址里的加密值（UploaderUtil 生成）为“用户主键#文件名#文件类型”。
 * 浏览器直接打开下载地址，不带登录头，凭加密值下载。
 */
@RestController
public class FileController {

    /**
     * 上传Excel：存到该类型的目录（导入用 temporary），新文件名返回给导入预览、导入
     */
    @PostMapping("/api/file/Uploader/{type}")
    public ActionResult<DownloadVO> uploader(@PathVariable("type") String type, @RequestParam("file") MultipartFile file) {
        // Only xlsx and xls pass; the stored name is a new uuid plus that extension, such as
        // <uuid>.xlsx.
        String fileType = UpUtil.getFileType(file);
        if (!"xlsx".equals(fileType) && !"xls".equals(fileType)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String fileName = RandomUtil.uuId() + "." + fileType;
        // An unknown type makes getFolder throw IllegalArgumentException here, and this method
        // does not catch it.
        FileUtil.upFile(file, UploadUtil.getFolder(type), fileName);
        return ActionResult.success(DownloadVO.builder().name(fileName).build());
    }

    @NotCheckLogin
    @GetMapping({"/api/file/Download", "/api/file/DownloadModel", "/api/Common/DownloadModel"})
    public ResponseEntity<?> download(@RequestParam("encryption") String encryption) {
        String value = UploaderUtil.decrypt(encryption);
        // A token that fails to decrypt gives null and so no parts; the leading part is not read
        // by this method.
        String[] parts = value == null ? new String[0] : value.split("#");
        if (parts.length < 3) {
            return ResponseEntity.ok(ActionResult.fail(MsgCode.FA018.get()));
        }
        File folder;
        try {
            folder = new File(UploadUtil.getFolder(parts[2]));
        } catch (IllegalArgumentException e) {
            return ResponseEntity.ok(ActionResult.fail(MsgCode.FA018.get()));
        }
        File file = new File(folder, parts[1]);
        Path base = folder.getAbsoluteFile().toPath().normalize();
        Path target = file.getAbsoluteFile().toPath().normalize();
        // Normalizing both paths before startsWith keeps names such as ../x inside the folder. The
        // equality test rejects a name that resolves to the folder itself, and isFile rejects
        // directories and missing files.
        if (!target.startsWith(base) || target.equals(base) || !file.isFile()) {
            return ResponseEntity.ok(ActionResult.fail(MsgCode.FA018.get()));
        }
        // The file name is written into Content-Disposition as UTF-8 so non-ASCII names reach the
        // browser intact.
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                        .filename(parts[1], StandardCharsets.UTF_8).build().toString())
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(new FileSystemResource(file));
    }
}

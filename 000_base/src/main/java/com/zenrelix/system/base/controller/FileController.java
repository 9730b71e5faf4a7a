package com.zenrelix.system.base.controller;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.file.UploadUtil;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.core.io.FileSystemResource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * 文件下载：下载地址里的加密值（UploaderUtil 生成）为“用户主键#文件名#文件类型”。
 * 浏览器直接打开下载地址，不带登录头，凭加密值下载。
 */
@RestController
public class FileController {

    @NotCheckLogin
    @GetMapping({"/api/file/Download", "/api/file/DownloadModel", "/api/Common/DownloadModel"})
    public ResponseEntity<?> download(@RequestParam("encryption") String encryption) {
        String value = UploaderUtil.decrypt(encryption);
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
        if (!target.startsWith(base) || target.equals(base) || !file.isFile()) {
            return ResponseEntity.ok(ActionResult.fail(MsgCode.FA018.get()));
        }
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                        .filename(parts[1], StandardCharsets.UTF_8).build().toString())
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(new FileSystemResource(file));
    }
}

/*
 * Builds an in-memory .xlsx from rows of strings and drives the platform's three-step import
 * through MockMvc. upload writes one sheet, with row i holding rows[i] cell by cell, and posts it
 * as the multipart part "file" to the temporary uploader. importRowsAs chains that upload with a
 * preview request that passes the stored name back as fileName. It then posts the preview's
 * dataRow array, wrapped as {"list": ...}, to the import path. The upload always logs in as admin,
 * while the preview and import log in as the given user.
 */
package com.zenrelix.server;

import com.jayway.jsonpath.JsonPath;
import net.minidev.json.JSONArray;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 导入作业测试的公共步骤：写 Excel（首行表头），经平台上传到临时目录，预览后导入预览出的行
 */
public final class ImportFiles {

    /**
     * A private constructor keeps this a holder of static helpers only.
     */
    private ImportFiles() {
    }

    /**
     * 上传 Excel（rows[0] 为表头），返回上传的应答
     */
    public static ResultActions upload(MockMvc mockMvc, String fileName, String[]... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The workbook is written into out inside the try block, so the byte array is complete
        // before the request is built.
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            Sheet sheet = book.createSheet();
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    // Every cell is set as a string, so numbers in the sheet arrive as text; a
                    // shorter row simply gets fewer cells.
                    row.createCell(j).setCellValue(rows[i][j]);
                }
            }
            book.write(out);
        }
        // The part's content type is left null, so the server sees only the bytes and the given
        // file name.
        return mockMvc.perform(multipart("/api/file/Uploader/temporary")
                .file(new MockMultipartFile("file", fileName, null, out.toByteArray())).header("Authorization", "admin"));
    }

    /**
     * 上传、预览（previewPath?fileName=）、导入（importPath，预览出的行放在 list 里），返回导入的应答
     */
    public static ResultActions importRows(MockMvc mockMvc, String previewPath, String importPath, String[]... rows) throws Exception {
        return importRowsAs(mockMvc, "admin", previewPath, importPath, rows);
    }

    /**
     * 同 importRows，预览、导入以用户 user 登录
     */
    public static ResultActions importRowsAs(MockMvc mockMvc, String user, String previewPath, String importPath, String[]... rows) throws Exception {
        // The upload must answer code 200, and $.data.name is the only link between the stored
        // file and the preview request.
        String name = JsonPath.read(upload(mockMvc, "import.xlsx", rows).andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString(), "$.data.name");
        // The body is decoded as UTF-8 so that Chinese cell values in the preview come back
        // intact.
        String preview = mockMvc.perform(get(previewPath).param("fileName", name).header("Authorization", user))
                .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONArray dataRow = JsonPath.read(preview, "$.data.dataRow");
        // The preview rows are sent back unchanged, so the import receives exactly what the
        // preview parsed.
        return mockMvc.perform(post(importPath).contentType(MediaType.APPLICATION_JSON)
                .content("{\"list\":" + dataRow.toJSONString() + "}").header("Authorization", user));
    }
}

/*
 * Tests file upload and asset import through the shared ImportFiles helpers. An Excel upload is
 * accepted under a new name, and a text file is refused. The template link must download an xlsx
 * file. Two uploaded rows must pass preview and import and then appear in the list.
 */
package com.zenrelix.assets;

import com.zenrelix.server.ImportFiles;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.endsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 平台上传与资产台账导入：Excel 存到临时目录并答新文件名，别的文件拒收；导入模板可下载；上传的两行经预览、导入后在列表可见
 */
class OfFixedAssetsImportTest extends AssetsJobTest {

    @Test
    void uploadTakesExcelOnly() throws Exception {
        // The answer carries a newly assigned file name, and only its .xlsx ending is checked.
        ImportFiles.upload(mockMvc, "资产.xlsx", new String[]{"资产名称"})
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value(endsWith(".xlsx")));
        ImportFiles.upload(mockMvc, "资产.txt", new String[]{"资产名称"})
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("选择文件不符合导入"));
    }

    @Test
    void importTemplateDownloads() throws Exception {
        // This takes two steps: the endpoint answers with a URL, and a GET of that URL must return
        // 200 with a Content-Disposition header naming an .xlsx file.
        mockMvc.perform(get(read(getPath("/api/assets/OfFixedAssets/templateDownload"), "$.data.url")))
                .andExpect(status().isOk())
                .andExpect(header().string(HttpHeaders.CONTENT_DISPOSITION, containsString(".xlsx")));
    }

    @Test
    void uploadedAssetsAreImportedAndListed() throws Exception {
        String tag = tag();
        // The rows give the type by its name, 类型 plus the tag, so the type is created before
        // importing.
        createType(tag);
        ImportFiles.importRows(mockMvc, "/api/assets/OfFixedAssets/importPreview", "/api/assets/OfFixedAssets/importData/m1",
                new String[]{"资产编码", "资产名称", "资产类型", "所属空间"},
                new String[]{"ZA" + tag, "PA" + tag, "类型" + tag, "S" + tag},
                new String[]{"ZB" + tag, "PB" + tag, "类型" + tag, "S" + tag})
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.snum").value(2));
        // The tag keyword matches both the ZA and ZB codes, which gives a total of 2.
        postJson("/api/assets/OfFixedAssets/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(2));
    }
}

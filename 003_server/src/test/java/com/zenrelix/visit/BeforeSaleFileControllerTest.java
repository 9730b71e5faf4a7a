/*
 * Covers the presale document endpoints from a real file on disk to its download, and the rule
 * that only the creator may update a record. The first test writes a file into the configured
 * document directory, registers a record whose attachment points at it, lists the record, asks the
 * download endpoint for a URL and fetches that URL. It then checks that a record without
 * attachments refuses to download. The second test tries an update under a different
 * authorization, then under the creator, reading the record back after each.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前资料：新建的资料按文件名查得到，附件只显示文件名；下载得到资料的文件；只有创建人能修改资料
 */
class BeforeSaleFileControllerTest extends JobTest {

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Test
    void createdFileIsListedByName() throws Exception {
        String tag = tag();
        String fileName = "资料" + tag;
        // In a fresh environment the directory may be absent, and writeString fails without it.
        Files.createDirectories(Paths.get(configValueUtil.getDocumentFilePath()));
        // The stored name equals the fileId given in the attachment JSON below, and the content
        // carries the tag so the downloaded body can be compared exactly.
        Files.writeString(Paths.get(configValueUtil.getDocumentFilePath(), fileName + ".pdf"), "pdf " + tag);
        // filePath is a JSON array encoded as a string inside the JSON body, hence the doubled
        // escapes; its one entry pairs the display name 说明.pdf with the stored fileId.
        postJson("/api/visit/BeforeSaleFile", "{\"fileName\":\"" + fileName + "\",\"fileVersion\":\"V1\",\"companyName\":\"[]\","
                + "\"filePath\":\"[{\\\"name\\\":\\\"说明.pdf\\\",\\\"fileId\\\":\\\"" + fileName + ".pdf\\\"}]\",\"description\":\"售前\"}")
                .andExpect(jsonPath("$.code").value(200));

        // The list is expected to show only the attachment's display name, not its fileId, and
        // updateFlag true for the login that created the record.
        String list = mockMvc.perform(post("/api/visit/BeforeSaleFile/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + fileName + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].fileName").value(fileName))
                .andExpect(jsonPath("$.data.list[0].filePath").value("说明.pdf"))
                .andExpect(jsonPath("$.data.list[0].updateFlag").value(true))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();

        // The download answer carries the attachment's display name and a url; fetching that url
        // must return exactly the text written above, "pdf " followed by the tag.
        String download = putJson("/api/visit/BeforeSaleFile/downLoad/" + JsonPath.read(list, "$.data.list[0].id"), "{}")
                .andExpect(jsonPath("$.data.name").value("说明.pdf"))
                .andReturn().getResponse().getContentAsString();
        getPath(JsonPath.read(download, "$.data.url")).andExpect(content().string("pdf " + tag));

        // 没有附件的资料下载时报文件不存在
        postJson("/api/visit/BeforeSaleFile", "{\"fileName\":\"无附件" + tag + "\",\"fileVersion\":\"V1\",\"companyName\":\"[]\",\"filePath\":\"[]\"}")
                .andExpect(jsonPath("$.code").value(200));
        String bare = mockMvc.perform(post("/api/visit/BeforeSaleFile/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"无附件" + tag + "\"}"))
                .andReturn().getResponse().getContentAsString();
        // With filePath "[]" there is no attachment to resolve, and the expected answer is code
        // 400.
        putJson("/api/visit/BeforeSaleFile/downLoad/" + JsonPath.read(bare, "$.data.list[0].id"), "{}")
                .andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void onlyTheCreatorUpdatesAFile() throws Exception {
        String tag = tag();
        postJson("/api/visit/BeforeSaleFile", "{\"fileName\":\"资料" + tag + "\",\"fileVersion\":\"V1\",\"companyName\":\"[]\",\"filePath\":\"[]\"}")
                .andExpect(jsonPath("$.code").value(200));
        String list = mockMvc.perform(post("/api/visit/BeforeSaleFile/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"资料" + tag + "\"}"))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(list, "$.data.list[0].id");

        // This PUT is sent under the manager authorization rather than the creator's and is
        // expected to be refused with 400.
        mockMvc.perform(put("/api/visit/BeforeSaleFile/" + id).header("Authorization", "manager")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"fileName\":\"他人改" + tag + "\",\"companyName\":\"[]\",\"filePath\":\"[]\"}"))
                .andExpect(jsonPath("$.code").value(400));
        // Reading the record back shows the refused update left the name as created before the
        // creator's own update is tried.
        getPath("/api/visit/BeforeSaleFile/" + id).andExpect(jsonPath("$.data.fileName").value("资料" + tag));
        putJson("/api/visit/BeforeSaleFile/" + id, "{\"fileName\":\"自己改" + tag + "\",\"companyName\":\"[]\",\"filePath\":\"[]\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/BeforeSaleFile/" + id).andExpect(jsonPath("$.data.fileName").value("自己改" + tag));
    }
}

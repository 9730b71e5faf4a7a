/*
 * Exercises the archive file endpoints. A file is created with an attachment, found through the
 * paged list by a tag inside its file name, shown with the creator as a name/account string, then
 * updated and listed again. A second test imports the same row twice to check that import sets
 * recordPattern and refuses a file code that is already stored.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 档案文件：新建（连同附件）后按文件名列出，建档人换成姓名；修改文件名与数量
 */
class OaFileControllerTest extends JobTest {

    @Test
    void createdFileIsListed() throws Exception {
        String tag = tag();
        postJson("/api/oa/OaFile", "{\"fileCode\":\"DA" + tag + "\",\"fileName\":\"档案" + tag + "\",\"attachmentList\":[{\"name\":\"扫描件.pdf\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The list filters by the tag alone, so the fileName match is partial, and length 1 proves
        // this is the only file carrying it.
        String body = postJson("/api/oa/OaFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].fileCode").value("DA" + tag))
                .andExpect(jsonPath("$.data.list[0].fileId").value("管理员/admin"))
                .andReturn().getResponse().getContentAsString();
        // The id is taken from the list response because the create call's body is not read.
        String id = JsonPath.read(body, "$.data.list[0].id");
        // The update keeps the same code and a new name that still contains the tag, so the second
        // list call still finds the row, now with number 3.
        putJson("/api/oa/OaFile/" + id, "{\"id\":\"" + id + "\",\"fileCode\":\"DA" + tag + "\",\"fileName\":\"新档案" + tag + "\",\"number\":3}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/oa/OaFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].fileName").value("新档案" + tag))
                .andExpect(jsonPath("$.data.list[0].number").value(3));
    }

    @Test
    void importKeepsPatternAndRefusesStoredFileCode() throws Exception {
        String tag = tag();
        String row = "{\"list\":[{\"fileCode\":\"IM" + tag + "\",\"fileName\":\"导入" + tag + "\",\"subitemType\":\"纸质\"}]}";
        postJson("/api/oa/OaFile/ImportData", row)
                .andExpect(jsonPath("$.data.snum").value(1));
        postJson("/api/oa/OaFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].recordPattern").value("1"));
        // Importing the same fileCode again counts as one failure (fnum 1) and no success (snum
        // 0).
        postJson("/api/oa/OaFile/ImportData", row)
                .andExpect(jsonPath("$.data.snum").value(0))
                .andExpect(jsonPath("$.data.fnum").value(1));
    }
}

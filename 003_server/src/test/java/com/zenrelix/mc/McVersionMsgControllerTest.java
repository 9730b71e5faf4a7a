/*
 * Checks version messages. One test finds a new message in the list by its version. The other
 * checks that an export whose only selected key is unknown still yields a workbook: it requests
 * the export, takes the file URL from the JSON answer, downloads that URL and opens the bytes with
 * Apache POI.
 */
package com.zenrelix.mc;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 版本消息：新建后按版本号列出；所选字段都不认识时导出的仍是可打开的 xlsx
 */
class McVersionMsgControllerTest extends JobTest {

    @Test
    void createdMessageIsListed() throws Exception {
        String version = "v" + tag();
        postJson("/api/mc/McVersionMsg", "{\"version\":\"" + version + "\",\"content\":\"新功能\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/mc/McVersionMsg/getList", "{\"currentPage\":1,\"pageSize\":20,\"version\":\"" + version + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].content").value("新功能"));
    }

    @Test
    void exportWithUnknownKeyIsReadableWorkbook() throws Exception {
        // The export is requested with dataType 1, selectKey unknown and a version filter made
        // only of the tag; data.url in the JSON answer points at the generated file.
        String url = JsonPath.read(getPath("/api/mc/McVersionMsg/Actions/Export?dataType=1&selectKey=unknown&version=" + tag())
                .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString(), "$.data.url");
        // The returned URL is fetched through the same request helper, so it has to be a path this
        // application serves, and XSSFWorkbook throws if the bytes are not a valid xlsx file.
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(getPath(url).andReturn().getResponse().getContentAsByteArray()))) {
            assertEquals(1, book.getNumberOfSheets());
        }
    }
}

/*
 * Uploads a weekly important-work file record and lists it by its tag()-suffixed name, checking
 * how the stored file address is shown in the list.
 */
package com.zenrelix.meeting;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 重点工作周文件：上传后按文件名列出，文件地址只列文件名
 */
class OtMeetingImportantWorkFileControllerTest extends JobTest {

    @Test
    void uploadedFileIsListedByName() throws Exception {
        String name = "周报" + tag();
        // fileUrl is a string holding a JSON array of name/url objects; create must answer with
        // the message 创建成功.
        postJson("/api/meetingFile/OtMeetingImportantWorkFile", "{\"fileName\":\"" + name + "\",\"fileType\":\"pdf\","
                + "\"fileUrl\":\"[{\\\"name\\\":\\\"a.pdf\\\",\\\"url\\\":\\\"/f/a.pdf\\\"}]\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));
        // The listing returns fileUrl reduced to the entry's name, a.pdf, not the stored array or
        // its url.
        postJson("/api/meetingFile/OtMeetingImportantWorkFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].fileUrl").value("a.pdf"));
    }
}

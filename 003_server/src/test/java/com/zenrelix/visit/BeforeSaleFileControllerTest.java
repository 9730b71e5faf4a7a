package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前资料：新建的资料按文件名查得到，附件只显示文件名
 */
class BeforeSaleFileControllerTest extends JobTest {

    @Test
    void createdFileIsListedByName() throws Exception {
        String fileName = "资料" + tag();
        postJson("/api/visit/BeforeSaleFile", "{\"fileName\":\"" + fileName + "\",\"fileVersion\":\"V1\",\"companyName\":\"[]\","
                + "\"filePath\":\"[{\\\"name\\\":\\\"说明.pdf\\\",\\\"fileId\\\":\\\"f1\\\"}]\",\"description\":\"售前\"}")
                .andExpect(jsonPath("$.code").value(200));

        mockMvc.perform(post("/api/visit/BeforeSaleFile/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + fileName + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].fileName").value(fileName))
                .andExpect(jsonPath("$.data.list[0].filePath").value("说明.pdf"))
                .andExpect(jsonPath("$.data.list[0].updateFlag").value(true))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}

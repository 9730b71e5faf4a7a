/*
 * Creates a qualification with one attachment, then checks that it is listed by name with an
 * uploaded-attachments status and that an export filtered by the same name answers a file URL.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资质库：带附件新建后按资质名称列出并可导出
 */
class CrmQualificationLibraryControllerTest extends JobTest {

    @Test
    void createdQualificationIsListed() throws Exception {
        String name = "资质" + tag();
        // attachments is a JSON string holding an array, so its inner quotes are escaped twice,
        // once for Java and once for JSON.
        postJson("/api/crm/CrmQualificationLibrary", "{\"qualificationName\":\"" + name + "\",\"attachments\":\"[{\\\"name\\\":\\\"证书.pdf\\\"}]\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmQualificationLibrary/getList", "{\"currentPage\":1,\"pageSize\":20,\"qualificationName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].qualificationName").value(name))
                .andExpect(jsonPath("$.data.list[0].attachmentsStatus").value("已上传"));
        // selectKey names the columns to export, and the name filter restricts the export to this
        // record.
        getPath("/api/crm/CrmQualificationLibrary/Actions/Export?dataType=0&selectKey=qualificationName,attachments&qualificationName=" + name)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.url").isNotEmpty());
    }
}

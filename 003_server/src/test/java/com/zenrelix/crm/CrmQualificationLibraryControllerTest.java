package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资质库：新建后按资质名称列出
 */
class CrmQualificationLibraryControllerTest extends JobTest {

    @Test
    void createdQualificationIsListed() throws Exception {
        String name = "资质" + tag();
        postJson("/api/crm/CrmQualificationLibrary", "{\"qualificationName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmQualificationLibrary/getList", "{\"currentPage\":1,\"pageSize\":20,\"qualificationName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].qualificationName").value(name));
    }
}

package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 调研论证：新建的记录可导出
 */
class CrmResearchDemonstrationControllerTest extends JobTest {

    @Test
    void createdResearchIsExported() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmResearchDemonstration", "{\"projectCode\":\"R" + tag + "\",\"projectName\":\"研究" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmResearchDemonstration/Actions/Export?dataType=0&selectKey=projectCode,projectName,creatorTime")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.url").isNotEmpty());
    }
}

package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售线索与线索动态：存草稿的线索列表可见（跟进人是录入人），线索下记的动态按线索查得到
 */
class CrmClueInfoControllerTest extends JobTest {

    @Test
    void draftClueIsListed() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmClueInfo", "{\"name\":\"线索" + tag + "\",\"customerName\":\"医院" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmClueInfo/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].customerName").value("医院" + tag))
                .andExpect(jsonPath("$.data.list[0].followUser").value("admin"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void clueTrendIsListedByClue() throws Exception {
        String clueId = tag();
        postJson("/api/crm/CrmClueTrends", "{\"clueId\":\"" + clueId + "\",\"type\":\"follow\",\"description\":\"上门拜访\",\"followTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmClueTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"clueId\":\"" + clueId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("上门拜访"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}

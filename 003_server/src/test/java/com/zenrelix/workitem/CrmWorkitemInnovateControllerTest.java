/*
 * Saves one innovation and one review, each under a tagged name, and expects each to be listed
 * alone under that name with its fields intact.
 */
package com.zenrelix.workitem;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 创新贡献与评审记录：暂存后按名称列出
 */
class CrmWorkitemInnovateControllerTest extends JobTest {

    @Test
    void savedInnovationIsListed() throws Exception {
        String name = "创新" + tag();
        // status 0 with the reply message 保存成功 is the save-only path the class comment calls 暂存;
        // no approval step follows.
        postJson("/api/crm/CrmWorkitemInnovate", "{\"name\":\"" + name + "\",\"status\":0,\"description\":\"说明\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("保存成功"));
        // Length 1 assumes no other innovation shares the tagged name.
        postJson("/api/crm/CrmWorkitemInnovate/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].description").value("说明"));
    }

    @Test
    void savedReviewIsListed() throws Exception {
        String name = "评审" + tag();
        // The review goes to its own endpoint with type code and admin as reviewedUser; it is
        // listed by the same name filter the innovation uses.
        postJson("/api/crm/CrmWorkitemReview", "{\"name\":\"" + name + "\",\"type\":\"code\",\"reviewedUser\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmWorkitemReview/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value(name));
    }
}

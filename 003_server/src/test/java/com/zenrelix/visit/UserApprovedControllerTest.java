/*
 * Asks the approver endpoint for the current user's approver, with userType commissioner and
 * roleType sales. It expects code 200 with handleId returned as a string.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 审批人查询：按销售角色为当前用户找审批人
 */
class UserApprovedControllerTest extends JobTest {

    @Test
    void salesApproversAreResolvedForCurrentUser() throws Exception {
        getPath("/api/visit/user/getApproved?userType=commissioner&roleType=sales")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.handleId").isString());
    }
}

package com.zenrelix.data;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户全景：一个客户的各类计数
 */
class CustomerViewControllerTest extends JobTest {

    @Test
    void panoramaCountsForNewCustomerAreZero() throws Exception {
        getPath("/api/data/countCustomerPanorama/" + tag())
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.contractCount").value(0))
                .andExpect(jsonPath("$.data.questionCount").value(0))
                .andExpect(jsonPath("$.data.oppCount").value(0));
    }
}

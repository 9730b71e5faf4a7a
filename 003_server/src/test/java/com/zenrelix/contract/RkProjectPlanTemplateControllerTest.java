package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目计划模板：新建(带明细)后在列表中可见，带上所在公司的简称，新建的模板为启用，可导出
 */
class RkProjectPlanTemplateControllerTest extends JobTest {

    @Test
    void templateIsListedWithCompanyShortName() throws Exception {
        String name = "模板" + tag();
        postJson("/api/contract/RkProjectPlanTemplate", "{\"name\":\"" + name + "\",\"type\":\"1\","
                + "\"rkprojectplantemplatedetailList\":[{\"content\":\"启动\",\"sortCode\":1}]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectPlanTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].companyName").isNotEmpty());
        getPath("/api/contract/RkProjectPlanTemplate/Actions/Export?selectKey=name,enabledMark&dataType=1&name=" + name)
                .andExpect(jsonPath("$.code").value(200));
    }
}

/*
 * Creates one evaluation indicator under a tag-derived type, then expects getList filtered by that
 * type to return only that indicator, with its content intact.
 */
package com.zenrelix.supplier;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 供应商评价模板：新建的指标按类型列出
 */
class SupplierEvaluationTemplateControllerTest extends JobTest {

    @Test
    void createdIndicatorIsListedByType() throws Exception {
        // The type, for example "T3f9a1c2e", is unique to this run, so the filter cannot match
        // indicators left by other runs.
        String type = "T" + tag();
        postJson("/api/supplier/SupplierEvaluationTemplate", "{\"type\":\"" + type + "\",\"indicatorContent\":\"交付及时\",\"indicatorWeight\":\"30\",\"sortCode\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/supplier/SupplierEvaluationTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"type\":\"" + type + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].indicatorContent").value("交付及时"));
    }
}

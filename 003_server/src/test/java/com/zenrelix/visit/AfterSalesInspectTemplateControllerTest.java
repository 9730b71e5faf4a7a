package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 巡检模板：带巡检目标和预期结果新建后列表可见，详情带回目标及其结果
 */
class AfterSalesInspectTemplateControllerTest extends JobTest {

    @Test
    void templateKeepsItsTargetsAndResults() throws Exception {
        String name = "巡检模板" + tag();
        postJson("/api/visit/AfterSalesInspectTemplate", "{\"name\":\"" + name + "\",\"enabledMark\":1,"
                + "\"targetList\":[{\"target\":\"机房温度\",\"ratio\":\"50\","
                + "\"resultList\":[{\"result\":\"正常\"},{\"result\":\"偏高\"}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        String list = postJson("/api/visit/AfterSalesInspectTemplate/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(list, "$.data.list[0].id");

        getPath("/api/visit/AfterSalesInspectTemplate/detail/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value(name))
                .andExpect(jsonPath("$.data.targetList[0].target").value("机房温度"))
                .andExpect(jsonPath("$.data.targetList[0].resultsStr").value(anyOf(is("正常,偏高"), is("偏高,正常"))));
    }
}

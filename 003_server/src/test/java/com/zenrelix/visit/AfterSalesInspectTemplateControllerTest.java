/*
 * Drives the inspect-template endpoints end to end through the HTTP helpers inherited from
 * JobTest, then checks storage directly through a mapper. The single test creates a template with
 * one target that holds two expected results, finds it by name, reads its detail, deletes it, and
 * confirms that both the detail lookup and the stored expected results are gone. The order of
 * steps matters: the id is only known after the list call, and the delete must run before the two
 * absence checks.
 */
package com.zenrelix.visit;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectExpectedResultsMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 巡检模板：带巡检目标和预期结果新建后列表可见，详情带回目标及其结果，删除时目标的预期结果一并删除
 */
class AfterSalesInspectTemplateControllerTest extends JobTest {

    /**
     * Used only for the final row count, which checks the expected-result table directly rather
     * than through an endpoint.
     */
    @Autowired
    private AfterSalesInspectExpectedResultsMapper expectedResultsMapper;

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
        // The id is read from the list response because the create response body is never read;
        // the total of 1 asserted above is what makes list[0] this template.
        String id = JsonPath.read(list, "$.data.list[0].id");

        // The detail view joins a target's expected results into resultsStr with a comma; anyOf
        // accepts both orders because the order of the two results is not fixed.
        getPath("/api/visit/AfterSalesInspectTemplate/detail/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value(name))
                .andExpect(jsonPath("$.data.targetList[0].target").value("机房温度"))
                .andExpect(jsonPath("$.data.targetList[0].resultsStr").value(anyOf(is("正常,偏高"), is("偏高,正常"))));

        // 删除模板时其目标的预期结果一并删除
        deletePath("/api/visit/AfterSalesInspectTemplate/" + id).andExpect(jsonPath("$.code").value(200));
        // Once the template is deleted, the detail endpoint answers with code 400 instead of 200.
        getPath("/api/visit/AfterSalesInspectTemplate/detail/" + id).andExpect(jsonPath("$.code").value(400));
        // Counts expected-result rows whose inspect template id equals the deleted template's id;
        // 0 means neither of the two stored results survived the delete.
        assertEquals(0, expectedResultsMapper.selectCount(new QueryWrapper<AfterSalesInspectExpectedResultEntity>().lambda()
                .eq(AfterSalesInspectExpectedResultEntity::getInspectTemplateId, id)));
    }
}

/*
 * Creates a follow-up rule under a unique rulesType and finds it in the list. It then updates the
 * rule by path id and expects an unknown id to fail. Finally it posts the same form again and
 * expects the duplicate to be refused.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 随访规则：新建后列表可见，按路径id修改，同一公司同一类型的规则不能再建
 */
class AfterSalesFollowRulesControllerTest extends JobTest {

    @Test
    void ruleIsListedAndCannotBeCreatedTwice() throws Exception {
        String type = "type" + tag();
        // The same form is reused at the end so the second create matches the first rule exactly.
        String form = "{\"rulesType\":\"" + type + "\",\"cycle\":30,\"remark\":\"说明\"}";
        postJson("/api/visit/AfterSalesFollowRules", form).andExpect(jsonPath("$.code").value(200));
        String list = postJson("/api/visit/AfterSalesFollowRules/getList", "{\"currentPage\":1,\"pageSize\":10,\"rulesType\":\"" + type + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].cycle").value(30))
                .andExpect(jsonPath("$.data.list[0].enable").value("0"))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(list, "$.data.list[0].id");

        // 表单不带id时按路径id更新；id不存在时返回失败
        putJson("/api/visit/AfterSalesFollowRules/" + id, "{\"rulesType\":\"" + type + "\",\"cycle\":60}")
                .andExpect(jsonPath("$.code").value(200));
        // Reading back 60 shows the update reached the rule named by the path id.
        getPath("/api/visit/AfterSalesFollowRules/" + id).andExpect(jsonPath("$.data.cycle").value(60));
        // "none" plus the type is an id that no rule has.
        putJson("/api/visit/AfterSalesFollowRules/none" + type, "{\"rulesType\":\"" + type + "\",\"cycle\":60}")
                .andExpect(jsonPath("$.code").value(400));

        // The repeat create is refused with 400 and that exact message, while the first rule stays
        // in place.
        postJson("/api/visit/AfterSalesFollowRules", form)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("随访类型规则已存在，不能新增！"));
    }
}

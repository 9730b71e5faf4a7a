/*
 * Exercises the visit template endpoints through MockMvc and checks each read against what was
 * just written. The first test creates a template with one radio topic and two options, finds it
 * by its tagged name in the paged list, then loads its detail by the listed id. The second test
 * creates an inspection template and reads it back through the telephone task's grouping endpoint.
 * Every read after the create depends on the id taken from the list response, so the create must
 * succeed first.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 随访模板：带题目和选项新建后列表可见，详情带回题目及其选项，题目按类型分组
 */
class AfterSalesTelephoneTemplateControllerTest extends JobTest {

    @Test
    void templateKeepsItsTopicsAndOptions() throws Exception {
        String name = "随访模板" + tag();
        postJson("/api/visit/AfterSalesTelephoneTemplate", "{\"name\":\"" + name + "\",\"type\":\"telephone\",\"enabledMark\":1,"
                + "\"topicList\":[{\"topicName\":\"是否满意\",\"topicType\":\"radio\","
                + "\"optionList\":[{\"optionName\":\"满意\"},{\"optionName\":\"不满意\"}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        // Filtering on the tagged name lets total be exactly 1, and topicNum is expected to count
        // the topics saved with the template, one here.
        String list = postJson("/api/visit/AfterSalesTelephoneTemplate/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].topicNum").value(1))
                .andReturn().getResponse().getContentAsString();
        // The detail call below needs this id, since the create response is not read for one.
        String id = JsonPath.read(list, "$.data.list[0].id");

        // optionStr joins the option names with a comma, and the matcher accepts either order
        // because nothing here fixes the order in which the two options come back.
        getPath("/api/visit/AfterSalesTelephoneTemplate/detail/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value(name))
                .andExpect(jsonPath("$.data.topicList[0].topicName").value("是否满意"))
                .andExpect(jsonPath("$.data.topicList[0].optionStr").value(anyOf(is("满意,不满意"), is("不满意,满意"))));
    }

    @Test
    void topicsAreGroupedByType() throws Exception {
        String name = "巡检模板" + tag();
        postJson("/api/visit/AfterSalesTelephoneTemplate", "{\"name\":\"" + name + "\",\"type\":\"inspect\","
                + "\"topicList\":[{\"topicName\":\"网络通畅\",\"topicType\":\"choiceQuestion\",\"type\":\"网络\",\"optionList\":[{\"optionName\":\"是\"}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/visit/AfterSalesTelephoneTemplate/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // A topic whose type is 网络 is expected under the network key, with its name prefixed by
        // its position, so the only topic reads "1.网络通畅".
        getPath("/api/visit/AfterSalesTelephoneTask/templateIdInfoMap/" + id)
                .andExpect(jsonPath("$.data.network[0].topicName").value("1.网络通畅"));
    }
}

/*
 * Tests telephone follow-up tasks that are built on a question template. The helper newTask
 * creates a customer template with one question and two options, looks it up by name, creates a
 * task for one customer on it, and returns the template and task ids; every test except the last
 * starts from it. The tests read the task's open details, send the details back on update, list
 * details by task name, and post a result whose answer must end the follow-up and stay on the
 * topic. The last test saves a detail with no stored topics, to check that its detail view lists
 * the template's options instead.
 */
package com.zenrelix.visit;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.nio.charset.StandardCharsets;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 电话随访：任务按客户生成明细与题目，修改任务时送回的明细保留，明细可按任务名查到，记下随访结果后明细已随访（可按已随访筛出）、任务完成、答案落到题目上；
 * 还没存题目的明细详情列出模板每道题的选项
 */
class AfterSalesTelephoneTaskControllerTest extends JobTest {

    /**
     * Used only by the last test, to save a detail row without going through task creation.
     */
    @Autowired
    private AfterSalesTelephoneTaskDetailService detailService;

    /** 用一个单题两选项的客户回访模板给一个客户建随访任务，返回 {模板id, 任务id} */
    private String[] newTask(String tag) throws Exception {
        // The tag in the template name and the task name lets the name filters below match only
        // these rows.
        postJson("/api/visit/AfterSalesTelephoneTemplate", "{\"name\":\"回访模板" + tag + "\",\"type\":\"customer\","
                + "\"topicList\":[{\"topicName\":\"是否满意\",\"topicType\":\"choiceQuestion\","
                + "\"optionList\":[{\"optionName\":\"满意\"},{\"optionName\":\"不满意\"}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        String templates = postJson("/api/visit/AfterSalesTelephoneTemplate/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        String templateId = JsonPath.read(templates, "$.data.list[0].id");

        postJson("/api/visit/AfterSalesTelephoneTask", "{\"name\":\"随访" + tag + "\",\"type\":\"customerFollow\","
                + "\"templateType\":\"customer\",\"templateId\":\"" + templateId + "\","
                + "\"executionTime\":[1767225600000,1769904000000],"
                + "\"customerList\":[{\"id\":\"cus" + tag + "\",\"name\":\"客户" + tag + "\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        String tasks = postJson("/api/visit/AfterSalesTelephoneTask/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        // Index 0 holds the template id and index 1 the task id; the total of 1 asserted above
        // makes list[0] this task.
        return new String[]{templateId, JsonPath.read(tasks, "$.data.list[0].id")};
    }

    @Test
    void taskGetsOneOpenDetailPerCustomer() throws Exception {
        String tag = tag();
        String taskId = newTask(tag)[1];
        // A new task reports its template's name and has enabledMark 0.
        getPath("/api/visit/AfterSalesTelephoneTask/" + taskId)
                .andExpect(jsonPath("$.data.templateName").value("回访模板" + tag))
                .andExpect(jsonPath("$.data.enabledMark").value(0));
        // taskDetail lists the task's open details; one customer was sent, so there is exactly one
        // detail.
        getPath("/api/visit/AfterSalesTelephoneTask/taskDetail/" + taskId)
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].customerName").value("客户" + tag));
    }

    @Test
    void updateKeepsTheSubTasksSentBack() throws Exception {
        String tag = tag();
        String taskId = newTask(tag)[1];
        // The response is decoded as UTF-8, so the Chinese names survive when the detail list is
        // copied into the update body.
        String info = getPath("/api/visit/AfterSalesTelephoneTask/" + taskId).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The detail list read from data.afterSalesTelephoneTaskDetailList is serialised again
        // with ObjectMapper and sent back under aftersalestelephonetaskdetailList; afterwards
        // there must still be exactly one detail for the same customer.
        putJson("/api/visit/AfterSalesTelephoneTask/" + taskId, "{\"name\":\"随访改" + tag + "\",\"aftersalestelephonetaskdetailList\":"
                + new ObjectMapper().writeValueAsString(JsonPath.read(info, "$.data.afterSalesTelephoneTaskDetailList")) + "}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesTelephoneTask/taskDetail/" + taskId)
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].customerName").value("客户" + tag));
    }

    @Test
    void detailIsListedByTaskName() throws Exception {
        String tag = tag();
        newTask(tag);
        // taskName is filtered with only the tag, which has to match the task named 随访 plus the
        // tag.
        postJson("/api/visit/AfterSalesTelephoneTaskDetail/getList", "{\"currentPage\":1,\"pageSize\":10,\"taskName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + tag));
    }

    @Test
    void resultEndsTheFollowUpAndKeepsTheAnswer() throws Exception {
        String tag = tag();
        String[] ids = newTask(tag);
        String details = getPath("/api/visit/AfterSalesTelephoneTask/taskDetail/" + ids[1])
                .andReturn().getResponse().getContentAsString();
        String detailId = JsonPath.read(details, "$.data[0].id");
        // Before any result is posted, the detail's info lists the template's topic with both of
        // its options; the first topic's id and the first option's id and name are taken for the
        // answer.
        String topics = getPath("/api/visit/AfterSalesTelephoneTask/taskDetailInfo/" + detailId)
                .andExpect(jsonPath("$.data[0].optionList.length()").value(2))
                .andReturn().getResponse().getContentAsString();
        String topicId = JsonPath.read(topics, "$.data[0].id");
        String optionId = JsonPath.read(topics, "$.data[0].optionList[0].id");
        String optionName = JsonPath.read(topics, "$.data[0].optionList[0].optionName");

        // The result has followState normal, an empty handleSelection and one answer that picks
        // the first option.
        postJson("/api/visit/AfterSalesTelephoneTaskResult", "{\"taskId\":\"" + ids[1] + "\",\"taskDetailId\":\"" + detailId
                + "\",\"templateId\":\"" + ids[0] + "\",\"handleSelection\":[],\"followState\":\"normal\",\"result\":\"结果" + tag + "\","
                + "\"answerList\":[{\"topicId\":\"" + topicId + "\",\"optionId\":\"" + optionId + "\",\"optionName\":\"" + optionName + "\"}]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));

        postJson("/api/visit/AfterSalesTelephoneTaskResult/getList", "{\"currentPage\":1,\"pageSize\":10,\"taskId\":\"" + ids[1] + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].result").value("结果" + tag))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + tag));
        // Once its only detail has a result, the task's enabledMark becomes 2.
        getPath("/api/visit/AfterSalesTelephoneTask/" + ids[1]).andExpect(jsonPath("$.data.enabledMark").value(2));
        // enabledMark 1 on the detail filter selects followed-up details, and this detail now
        // matches it.
        postJson("/api/visit/AfterSalesTelephoneTaskDetail/getList", "{\"currentPage\":1,\"pageSize\":10,\"taskName\":\"" + tag + "\",\"enabledMark\":\"1\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        // The followed-up detail drops out of the open taskDetail list, so that list is now empty.
        getPath("/api/visit/AfterSalesTelephoneTask/taskDetail/" + ids[1]).andExpect(jsonPath("$.data.length()").value(0));
        // With an answer stored, taskDetailInfo returns the saved topic carrying the chosen
        // option's name and id.
        getPath("/api/visit/AfterSalesTelephoneTask/taskDetailInfo/" + detailId)
                .andExpect(jsonPath("$.data[0].optionName").value(optionName))
                .andExpect(jsonPath("$.data[0].optionId").value(optionId));
    }

    @Test
    void detailWithoutSavedTopicsListsTheOptionsOfEveryTemplateTopic() throws Exception {
        String tag = tag();
        postJson("/api/visit/AfterSalesTelephoneTemplate", "{\"name\":\"双题模板" + tag + "\",\"type\":\"customer\",\"topicList\":["
                + "{\"topicName\":\"是否满意\",\"topicType\":\"choiceQuestion\",\"optionList\":[{\"optionName\":\"满意\"},{\"optionName\":\"不满意\"}]},"
                + "{\"topicName\":\"是否再约\",\"topicType\":\"choiceQuestion\",\"optionList\":[{\"optionName\":\"再约\"}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        String templates = postJson("/api/visit/AfterSalesTelephoneTemplate/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The detail is saved straight through the service with only an id and a template id, so
        // no topics are stored for it.
        AfterSalesTelephoneTaskDetailEntity detail = new AfterSalesTelephoneTaskDetailEntity();
        detail.setId("d" + tag);
        detail.setTemplateId(JsonPath.read(templates, "$.data.list[0].id"));
        detailService.save(detail);

        // topicList counts the options across all template topics: 2 options plus 1 option gives
        // 3.
        getPath("/api/visit/AfterSalesTelephoneTaskDetail/detail/" + detail.getId())
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.topicList.length()").value(3));
    }
}

/*
 * Tests for inspection batches and tasks that share publishBatch. It posts a batch naming two
 * customers, one medicalUser and one company, and returns the batch id found by its tagged name.
 * The other tests look up tasks by the medical customer's id, "cus" plus the tag, and drive one
 * task. One reads the batch detail, one claims a task twice, one assigns a task and checks the
 * message, one executes with nothing selected, and one adds a trend. The task state is then
 * checked as published, claimed, assigned or toBeEvaluated.
 */
package com.zenrelix.visit;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 巡检任务：发布批次为每个医疗客户生成任务，任务可认领一次，动态按时间倒序记下发布、认领与补记的节点
 */
class AfterSalesInspectTaskControllerTest extends JobTest {

    /**
     * Used to count the messages written when a task is assigned.
     */
    @Autowired
    private MessageMapper messageMapper;

    /** 发布一个只含一个医疗客户（另带一个非医疗客户）的巡检批次，返回批次id */
    private String publishBatch(String tag) throws Exception {
        // executionTime is sent as a two-element array of millisecond values and productList as
        // empty; customer ids are built from the tag.
        postJson("/api/visit/AfterSalesInspectTaskBatch", "{\"name\":\"巡检" + tag + "\",\"type\":\"1\","
                + "\"executionTime\":[1767225600000,1769904000000],\"productList\":[],\"customerList\":["
                + "{\"id\":\"cus" + tag + "\",\"name\":\"医院" + tag + "\",\"classificationCode\":\"medicalUser\"},"
                + "{\"id\":\"oth" + tag + "\",\"name\":\"公司" + tag + "\",\"classificationCode\":\"company\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // A total of 1 ensures the id read next belongs to this run's batch.
        String list = postJson("/api/visit/AfterSalesInspectTaskBatch/getList", "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(list, "$.data.list[0].id");
    }

    @Test
    void batchCreatesTasksForMedicalCustomersOnly() throws Exception {
        String tag = tag();
        String batchId = publishBatch(tag);
        // Two customers were sent but only one task exists, and it belongs to the medical
        // customer.
        getPath("/api/visit/AfterSalesInspectTaskBatch/detail/" + batchId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.afterSalesInspectTaskList.length()").value(1))
                .andExpect(jsonPath("$.data.afterSalesInspectTaskList[0].customerName").value("医院" + tag))
                .andExpect(jsonPath("$.data.afterSalesInspectTaskList[0].enabledMark").value("published"));
    }

    @Test
    void taskCanBeClaimedOnlyOnce() throws Exception {
        String tag = tag();
        publishBatch(tag);
        // Listing by the medical customer's id must find exactly the one task from publishBatch.
        String tasks = getPath("/api/visit/AfterSalesInspectTask/taskList/cus" + tag)
                .andExpect(jsonPath("$.data.length()").value(1))
                .andReturn().getResponse().getContentAsString();
        String taskId = JsonPath.read(tasks, "$.data[0].id");

        // Type 2 with a single task id is the claim request; the same body is posted twice.
        String claim = "{\"id\":\"" + taskId + "\",\"type\":2}";
        postJson("/api/visit/AfterSalesInspectTask/assign", claim).andExpect(jsonPath("$.code").value(200));
        // The second claim must be refused with 400 and that message, so a task can be claimed
        // only once.
        postJson("/api/visit/AfterSalesInspectTask/assign", claim)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("已经被认领"));
        // After claiming, the task belongs to the logged-in admin.
        getPath("/api/visit/AfterSalesInspectTask/" + taskId)
                .andExpect(jsonPath("$.data.enabledMark").value("claimed"))
                .andExpect(jsonPath("$.data.inspectUserId").value("admin"));
    }

    /** 列表中只选一个任务分派：任务分派给巡检人，巡检人收到指向该任务的消息 */
    @Test
    void oneTaskInTheListIsAssignedAndItsAssigneeNotified() throws Exception {
        String tag = tag();
        publishBatch(tag);
        String tasks = getPath("/api/visit/AfterSalesInspectTask/taskList/cus" + tag)
                .andReturn().getResponse().getContentAsString();
        String taskId = JsonPath.read(tasks, "$.data[0].id");

        // Type 1 assigns the tasks in taskIdList to the given inspector; here the list holds only
        // this task.
        postJson("/api/visit/AfterSalesInspectTask/assign", "{\"type\":1,\"taskIdList\":[\"" + taskId + "\"],\"inspectUserId\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesInspectTask/" + taskId)
                .andExpect(jsonPath("$.data.enabledMark").value("assigned"))
                .andExpect(jsonPath("$.data.inspectUserId").value("admin"));
        // The count must be exactly 1; the task id inside pcUrl keeps messages from earlier runs
        // out of the count.
        assertEquals(1, messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, "admin").eq(MessageEntity::getPcUrl, "/#/after-sales/inspect/task?id=" + taskId)));
    }

    /** 执行时某个目标一项都没选：任务照常执行完成，该目标不记执行结果 */
    @Test
    void taskIsExecutedWhenATargetHasNothingSelected() throws Exception {
        String tag = tag();
        publishBatch(tag);
        String tasks = getPath("/api/visit/AfterSalesInspectTask/taskList/cus" + tag)
                .andReturn().getResponse().getContentAsString();
        String taskId = JsonPath.read(tasks, "$.data[0].id");

        // The single target sends an empty executionId, and the task must still be executed.
        putJson("/api/visit/AfterSalesInspectTask/execute/" + taskId, "{\"attachmentList\":[],\"targetList\":[{\"id\":\"tg" + tag + "\","
                + "\"optionNameList\":[{\"id\":\"o1\",\"optionName\":\"正常\"}],\"executionId\":\"\",\"attachmentList\":[]}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesInspectTask/" + taskId)
                .andExpect(jsonPath("$.data.enabledMark").value("toBeEvaluated"));
    }

    @Test
    void trendAddedToATaskShowsInItsTimeline() throws Exception {
        String tag = tag();
        publishBatch(tag);
        String tasks = getPath("/api/visit/AfterSalesInspectTask/taskList/cus" + tag)
                .andReturn().getResponse().getContentAsString();
        String taskId = JsonPath.read(tasks, "$.data[0].id");

        // The sleep makes the new trend's time differ from the publish trend's even at
        // whole-second resolution, which keeps the descending order fixed.
        Thread.sleep(1100);
        postJson("/api/visit/AfterSalesInspectTaskTrends", "{\"taskId\":\"" + taskId + "\",\"nodeType\":\"postpone\","
                + "\"description\":\"延期" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Two trends come back newest first: the postpone trend with its description and label,
        // then the publish trend carrying the batch name.
        getPath("/api/visit/AfterSalesInspectTask/taskTrends/" + taskId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[0].description").value("延期" + tag))
                .andExpect(jsonPath("$.data[0].enabledMarkDesc").value("计划延期"))
                .andExpect(jsonPath("$.data[1].enabledMarkDesc").value("发布"))
                .andExpect(jsonPath("$.data[1].name").value("巡检" + tag));
    }
}

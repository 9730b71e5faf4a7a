/*
 * Boots the full application with MockMvc and registers RecordingService as the bean
 * recordingService through CallBackConfig. The test saves a flow template whose callBack names
 * that bean, then saves and afterwards submits one process with FlowUtil.saveOrSubmit. It approves
 * the task as admin over HTTP. Finally it checks the recorded calls in order, the form data handed
 * to the callback, the stored task status, and that a second approval is refused.
 */
package com.zenrelix.workflow;

import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.server.ZenrelixApplication;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.service.FlowEngineTemplateService;
import com.zenrelix.workflow.engine.util.FlowUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 流程：提交后由管理员审批通过，业务服务的回调先后收到 1（提交）、2（通过）和表单数据
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
@Import(FlowTaskCallBackTest.CallBackConfig.class)
class FlowTaskCallBackTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private FlowEngineTemplateService flowEngineTemplateService;

    @Autowired
    private RecordingService recordingService;

    @Test
    void submittedTaskApprovedCallsBackWithApprovedState() throws Exception {
        // One random value serves as the template's id and its flowId, and is passed as the flowId
        // argument of both saveOrSubmit calls.
        String flowId = RandomUtil.uuId();
        FlowEngineTemplateEntity template = new FlowEngineTemplateEntity();
        template.setId(flowId);
        template.setFlowId(flowId);
        template.setCompanyId("1");
        // Holds the bean name, which matches the @Bean method name in CallBackConfig; the recorded
        // calls show whether the engine reached that bean.
        template.setCallBack("recordingService");
        flowEngineTemplateService.save(template);

        String processId = RandomUtil.uuId();
        Map<String, Object> form = new HashMap<>();
        form.put("name", "测试申请");
        // The sixth argument 0 only saves: status reads back as 0, and no callback is recorded for
        // it, since calls later holds only the :1 and :2 entries.
        FlowUtil.saveOrSubmit(null, flowId, null, processId, form, 0, "测试申请");
        assertEquals(0, FlowUtil.getFlowTaskSubmited(processId, FlowTaskEntity::getStatus).getStatus());
        // The same processId with 1 submits the saved task and is expected to produce the first
        // callback, processId:1.
        FlowUtil.saveOrSubmit(null, flowId, null, processId, form, 1, "测试申请");

        // The task is addressed by processId; approving as admin is expected to move the status to
        // 2 and fire the second callback.
        mockMvc.perform(post("/api/workflow/Engine/FlowTask/" + processId + "/Audit").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(200));

        // List.of compares in order, so the submit callback must arrive before the approval
        // callback, and no other call may appear.
        assertEquals(List.of(processId + ":1", processId + ":2"), recordingService.calls);
        // lastModel comes from the approval callback, the last one recorded, so this checks that
        // the form saved at submit reaches the final callback.
        assertEquals("测试申请", recordingService.lastModel.getFormData().get("name"));
        assertEquals(2, FlowUtil.getFlowTaskSubmited(processId, FlowTaskEntity::getStatus).getStatus());
        // Auditing the already approved task again is expected to be refused with code 400.
        mockMvc.perform(post("/api/workflow/Engine/FlowTask/" + processId + "/Audit").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(400));
    }

    /**
     * 代替业务服务的回调
     */
    static class RecordingService {

        /**
         * One "id:enableMark" string per callback, in arrival order; the bean lives as long as the
         * application context, so entries build up over every test that shares it.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Only the model of the most recent call is kept, and each call overwrites it.
         */
        FlowModel lastModel;

        /**
         * Receives the task id, the new enable mark and the flow model; the test expects 1 on
         * submit and 2 on approval. It always returns true and changes no data.
         */
        @FlowCallBackMethod(fullName = "测试流程")
        public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
            calls.add(id + ":" + enableMark);
            lastModel = model;
            return true;
        }
    }

    @TestConfiguration
    static class CallBackConfig {

        /**
         * The method name gives the bean name recordingService, the value the template stores in
         * callBack.
         */
        @Bean
        RecordingService recordingService() {
            return new RecordingService();
        }
    }
}

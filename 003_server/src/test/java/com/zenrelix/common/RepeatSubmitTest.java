/*
 * Registers a small echo controller annotated with RepeatSubmit through the imported test
 * configuration, then posts to it as admin three times. The first post succeeds and an identical
 * second post inside the 10000 interval is refused with 400. A post with a different body then
 * succeeds, so identical content, not the mere repeat, is what triggers the refusal.
 */
package com.zenrelix.common;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.server.ZenrelixApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 防重复提交：同一用户在间隔内重复提交同样的内容被拒绝，内容不同的照常受理
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
@Import(RepeatSubmitTest.Config.class)
class RepeatSubmitTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void repeatedSubmissionIsRefused() throws Exception {
        // A random UUID in the body keeps earlier runs and other tests from matching this content.
        String body = "{\"name\":\"" + UUID.randomUUID() + "\"}";
        mockMvc.perform(post("/api/test/RepeatSubmit").header("Authorization", "admin")
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value(200));
        mockMvc.perform(post("/api/test/RepeatSubmit").header("Authorization", "admin")
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("请勿重复提交"));
        // Fresh content within the same interval must still pass.
        mockMvc.perform(post("/api/test/RepeatSubmit").header("Authorization", "admin")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"" + UUID.randomUUID() + "\"}"))
                .andExpect(jsonPath("$.code").value(200));
    }

    @RestController
    static class SubmitController {

        /**
         * Echoes the parsed form back; only the annotation matters to the test.
         */
        @RepeatSubmit(interval = 10000)
        @PostMapping("/api/test/RepeatSubmit")
        public ActionResult<Object> submit(@RequestBody Map<String, Object> form) {
            return ActionResult.success(form);
        }
    }

    /**
     * Supplies the controller as a bean so that its mapping exists in this test's application
     * context.
     */
    @TestConfiguration
    static class Config {

        @Bean
        SubmitController submitController() {
            return new SubmitController();
        }
    }
}

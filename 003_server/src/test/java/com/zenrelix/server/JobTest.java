/*
 * Base class for controller tests that boots the full application with MockMvc. Every helper
 * routes through perform, which adds an Authorization header of admin. tag() gives a short random
 * string that subclasses put into names and then filter lists by, so rows left in the same
 * database by earlier runs don't match.
 */
package com.zenrelix.server;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.util.UUID;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * 作业测试的基类：启动的程序，请求以种子管理员(admin)登录
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
public abstract class JobTest {

    @Autowired
    protected MockMvc mockMvc;

    /**
     * 本次运行独有的标记，用于在列表中找回本测试建的数据
     */
    protected static String tag() {
        // The first 8 hex characters of a random UUID, for example "3f9a1c2e". Collisions between
        // runs are unlikely but not ruled out.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected ResultActions postJson(String path, String json) throws Exception {
        return perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected ResultActions putJson(String path, String json) throws Exception {
        return perform(put(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected ResultActions getPath(String path) throws Exception {
        return perform(get(path));
    }

    protected ResultActions deletePath(String path) throws Exception {
        return perform(delete(path));
    }

    /**
     * This is the only place the login header is added. Tests that need an anonymous request call
     * mockMvc directly instead.
     */
    private ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
        return mockMvc.perform(request.header("Authorization", "admin"));
    }
}

package com.zenrelix.assets;

import com.zenrelix.server.ZenrelixApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import java.util.UUID;

import static org.hamcrest.Matchers.hasItems;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 固定资产类型：新建两个类型后列表可见，未选导出字段时拒绝导出
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class OfFixedAssetsTypeControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void createdTypesAreListedAndExportNeedsFields() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        for (String name : new String[]{"电脑" + tag, "桌椅" + tag}) {
            mockMvc.perform(post("/api/assets/OfFixedAssetsType").header("Authorization", "admin")
                            .contentType(MediaType.APPLICATION_JSON)
                            .content("{\"code\":\"" + name + "\",\"name\":\"" + name + "\"}"))
                    .andExpect(jsonPath("$.code").value(200));
        }
        mockMvc.perform(post("/api/assets/OfFixedAssetsType/getList").header("Authorization", "admin")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":50,\"keyword\":\"" + tag + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[*].name").value(hasItems("电脑" + tag, "桌椅" + tag)))
                .andExpect(jsonPath("$.data.pagination.total").value(2));

        mockMvc.perform(get("/api/assets/OfFixedAssetsType/Actions/Export").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("请选择导出字段"));
    }
}

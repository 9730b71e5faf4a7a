/*
 * Covers asset types in two tests. In the first, two types are created through the raw MockMvc
 * with an admin Authorization header, a keyword listing must return both with a total of exactly
 * 2, and an export request without fields is refused with 400. The second test builds a
 * three-level chain through the inherited helpers and puts an asset on the lowest level. It then
 * checks that deleting the top level is refused and that the middle level can still be read.
 */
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
 * 固定资产类型：新建两个类型后列表可见，未选导出字段时拒绝导出；孙分类有资产时不许删除祖分类
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class OfFixedAssetsTypeControllerTest extends AssetsJobTest {

    /**
     * Autowired here alongside the inherited helpers; the first test calls it directly so it can
     * set the Authorization header itself.
     */
    @Autowired
    private MockMvc mockMvc;

    @Test
    void createdTypesAreListedAndExportNeedsFields() throws Exception {
        // An 8-character UUID prefix keeps the keyword unique in a shared database, so the total
        // of 2 counts only these two types.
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

        // No selectKey or other parameter is sent, which is the case that yields the
        // field-required refusal.
        mockMvc.perform(get("/api/assets/OfFixedAssetsType/Actions/Export").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("请选择导出字段"));
    }

    @Test
    void typeWhoseGrandchildHoldsAnAssetIsNotDeleted() throws Exception {
        String tag = tag();
        String parentId = createType(tag);
        postJson("/api/assets/OfFixedAssetsType", "{\"code\":\"C" + tag + "\",\"name\":\"子\",\"parentId\":\"" + parentId + "\"}");
        // The names 子 and 孙 are not unique, so each new type is found by its tagged code instead
        // and its id read from the first list row.
        String childId = read(postJson("/api/assets/OfFixedAssetsType/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"C" + tag + "\"}"), "$.data.list[0].id");
        postJson("/api/assets/OfFixedAssetsType", "{\"code\":\"G" + tag + "\",\"name\":\"孙\",\"parentId\":\"" + childId + "\"}");
        String grandchildId = read(postJson("/api/assets/OfFixedAssetsType/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"G" + tag + "\"}"), "$.data.list[0].id");
        createAsset(tag, grandchildId, "");
        deletePath("/api/assets/OfFixedAssetsType/" + parentId)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("子分类关联有资产，不能删除"));
        // The child must still exist after the refused delete, showing that the refusal removed
        // nothing.
        getPath("/api/assets/OfFixedAssetsType/detail/" + childId).andExpect(jsonPath("$.code").value(200));
        getPath("/api/assets/OfFixedAssetsType/detail/N" + tag).andExpect(jsonPath("$.msg").value("数据不存在"));
    }
}

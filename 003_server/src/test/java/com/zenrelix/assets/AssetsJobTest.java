/*
 * Provides shared helpers for asset endpoint tests, built on the inherited JSON request methods.
 * Each creation helper posts a form and checks for code 200. It then finds the new record's id by
 * listing with the tag as keyword and taking the first row. The read helper extracts one value
 * from a response body by JSON path.
 */
package com.zenrelix.assets;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资产作业测试的公共步骤：建资产类型、建资产并取回其 id
 */
abstract class AssetsJobTest extends JobTest {

    /**
     * 新建资产类型，返回其 id
     */
    protected String createType(String tag) throws Exception {
        postJson("/api/assets/OfFixedAssetsType", "{\"code\":\"T" + tag + "\",\"name\":\"类型" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Taking the first row relies on the keyword matching only the record just created. If
        // another record also matches, the returned id may belong to that record.
        return read(postJson("/api/assets/OfFixedAssetsType/getList",
                "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}"), "$.data.list[0].id");
    }

    /**
     * 以编码 ZC+tag 新建资产（extra 为附加的 JSON 字段，以逗号开头），返回其 id
     */
    protected String createAsset(String tag, String typeId, String extra) throws Exception {
        postJson("/api/assets/OfFixedAssets", "{" + assetFields(tag, typeId) + extra + "}")
                .andExpect(jsonPath("$.code").value(200));
        return read(postJson("/api/assets/OfFixedAssets/getList",
                "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"ZC" + tag + "\"}"), "$.data.list[0].id");
    }

    /**
     * 资产表单的必填字段（编码 ZC+tag、名称 PC+tag、类型、空间 S+tag）
     */
    protected static String assetFields(String tag, String typeId) {
        return "\"code\":\"ZC" + tag + "\",\"name\":\"PC" + tag + "\",\"fixedAssetsTypeId\":\"" + typeId
                + "\",\"basSpaceId\":\"S" + tag + "\"";
    }

    protected static String read(ResultActions result, String path) throws Exception {
        // The generic result is cast to String here, so the path must point at a string value.
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }
}

/*
 * Creates a license with a machine code and a validity span, finds its id through the name filter,
 * then requests a download for it and expects the refusal message instead of a file.
 */
package com.zenrelix.workitem;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 证书：新建后按名称列出；没有私钥库时生成证书被拒绝
 */
class CrmLicenseControllerTest extends JobTest {

    @Test
    void createdLicenseIsListedAndGeneratingItIsRefused() throws Exception {
        String name = "证书" + tag();
        // startDatetime and endDatetime are epoch milliseconds, so the end falls after the start.
        postJson("/api/crm/CrmLicense", "{\"name\":\"" + name + "\",\"machineCode\":\"M1\","
                + "\"startDatetime\":1700000000000,\"endDatetime\":1800000000000}")
                .andExpect(jsonPath("$.code").value(200));
        // The name filter must match only this license, because length 1 is asserted and
        // list[0].id is used for the download.
        String id = JsonPath.read(postJson("/api/crm/CrmLicense/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].machineCode").value("M1"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // The refusal comes back as code 400 in a JSON body, so the test checks the exact message
        // rather than any file content.
        getPath("/api/crm/CrmLicense/licenseDownload/" + id)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("生成下载路径失败"));
    }
}

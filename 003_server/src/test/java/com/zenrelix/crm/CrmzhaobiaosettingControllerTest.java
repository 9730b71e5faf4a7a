/*
 * Checks tender settings: keyword items sent with a new setting are counted in its list row, and
 * sorting by a column that exists only in the list keeps the default order. Each test isolates its
 * rows through a tagged objectId or objectType.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 招标设置：新建时带的关键词条目随设置一起列出；按非表字段排序时取默认顺序
 */
class CrmzhaobiaosettingControllerTest extends JobTest {

    @Test
    void createdSettingIsListedWithItsItems() throws Exception {
        String objectId = tag();
        // Two keyword items are sent, so the list row below must report a settingsItemCount of 2.
        postJson("/api/crm/Crmzhaobiaosetting", "{\"objectType\":\"9\",\"objectId\":\"" + objectId + "\","
                + "\"crmZhaobiaoSettingsItemList\":[{\"keyword\":\"影像\"},{\"keyword\":\"检验\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/Crmzhaobiaosetting/getList", "{\"currentPage\":1,\"pageSize\":20,\"objectId\":\"" + objectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].settingsItemCount").value(2));
    }

    @Test
    void unknownSortKeyKeepsTheDefaultOrder() throws Exception {
        String objectType = tag();
        // The settings are created first 先 and then 后; the check below expects 后 first, so the
        // default order puts the later record on top.
        for (String objectId : new String[]{"先", "后"}) {
            postJson("/api/crm/Crmzhaobiaosetting", "{\"objectType\":\"" + objectType + "\",\"objectId\":\"" + objectId + "\",\"crmZhaobiaoSettingsItemList\":[]}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // settingsItemCount 是列表上的列，不是表字段
        postJson("/api/crm/Crmzhaobiaosetting/getList", "{\"currentPage\":1,\"pageSize\":20,\"objectType\":\"" + objectType + "\",\"sidx\":\"settingsItemCount\",\"sort\":\"asc\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].objectId").value("后"));
    }
}

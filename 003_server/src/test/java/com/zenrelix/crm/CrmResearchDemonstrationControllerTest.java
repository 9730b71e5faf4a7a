/*
 * Checks the research export: a newly created record can be exported, and a deleted record is left
 * out of the exported workbook. The second test creates two records, deletes one through the
 * endpoint, exports with a filter, then opens the file by the name in the response under the
 * configured temporary path using POI, and inspects its first sheet.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.server.JobTest;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 调研论证：新建的记录可导出，删除的不再导出
 */
class CrmResearchDemonstrationControllerTest extends JobTest {

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Test
    void createdResearchIsExported() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmResearchDemonstration", "{\"projectCode\":\"R" + tag + "\",\"projectName\":\"研究" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // Only a non-empty download URL is checked here, not the contents of the file.
        getPath("/api/crm/CrmResearchDemonstration/Actions/Export?dataType=0&selectKey=projectCode,projectName,creatorTime")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.url").isNotEmpty());
    }

    @Test
    void deletedResearchIsNotExported() throws Exception {
        String tag = tag();
        // Two records share the tag and differ only by prefix; K is kept and D is deleted below.
        for (String code : new String[]{"K" + tag, "D" + tag}) {
            postJson("/api/crm/CrmResearchDemonstration", "{\"projectCode\":\"" + code + "\",\"projectName\":\"研究" + tag + "\",\"status\":0}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // The id of the D record is read back from the list filtered by its full project code.
        String id = JsonPath.read(postJson("/api/crm/CrmResearchDemonstration/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectCode\":\"D" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), "$.data.list[0].id");
        deletePath("/api/crm/CrmResearchDemonstration/" + id).andExpect(jsonPath("$.code").value(200));
        // The filter value is the bare tag, which both codes contain, so only the deletion can
        // leave a single data row; the response gives the file name.
        String name = JsonPath.read(getPath("/api/crm/CrmResearchDemonstration/Actions/Export?dataType=1&selectKey=projectCode&projectCode=" + tag)
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), "$.data.name");
        try (Workbook workbook = WorkbookFactory.create(new File(configValueUtil.getTemporaryFilePath() + name))) {
            // 表头与留下的那条
            assertThat(workbook.getSheetAt(0).getLastRowNum()).isEqualTo(1);
            // The only data row must be the kept K record, in the first cell because projectCode
            // is the only selected column.
            assertThat(workbook.getSheetAt(0).getRow(1).getCell(0).getStringCellValue()).isEqualTo("K" + tag);
        }
    }
}

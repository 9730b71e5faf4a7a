/*
 * Exercises the commission endpoints against a shared database. Rows that a test must find are
 * made either through the API with a tagged title or through SaleBonusAuditService.create with a
 * tagged id. accountingAndListsAnswer only checks that accounting, the list endpoints and the
 * count endpoint answer with code 200. The export test fetches the generated file from the
 * returned URL and reads it with Apache POI.
 */
package com.zenrelix.bonus;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.server.JobTest;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 佣金：核算、发放单与明细列表、未核算的合同与项目；批次暂存后可查；稽核单修改后读回；稽核单导出本期回款列
 */
class SaleBonusBatchControllerTest extends JobTest {

    @Autowired
    private SaleBonusAuditService saleBonusAuditService;

    @Test
    void savedBatchIsListedUncommitted() throws Exception {
        String title = "批次" + tag();
        postJson("/api/bonus/SaleBonusBatch", "{\"batchTitle\":\"" + title + "\",\"status\":0,\"bonusList\":[]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        postJson("/api/bonus/SaleBonusBatch/getList", "{\"currentPage\":1,\"pageSize\":20,\"batchTitle\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].status").value("uncommit"))
                .andExpect(jsonPath("$.data.list[0].bonusAuditCount").value(0));
    }

    @Test
    void accountingAndListsAnswer() throws Exception {
        postJson("/api/bonus/SaleBonusAudit/accountBonus", "{}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/bonus/SaleBonusAudit/getList", "{\"currentPage\":1,\"pageSize\":20}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20}")
                .andExpect(jsonPath("$.code").value(200));
        // 共用库里别的测试建的合同不属任何公司，按本测试独有的合同名查
        postJson("/api/bonus/SaleBonusAuditItem/getNotAccountContractList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag() + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        for (String path : new String[]{"getNotAccountList", "countData"}) {
            postJson("/api/bonus/SaleBonusAuditItem/" + path, "{\"currentPage\":1,\"pageSize\":20}")
                    .andExpect(jsonPath("$.code").value(200));
        }
    }

    @Test
    void editedAuditIsReadBack() throws Exception {
        SaleBonusAuditEntity audit = new SaleBonusAuditEntity();
        audit.setId(tag());
        audit.setDescription("原说明");
        // Created through the service rather than the API so the test controls the id it later
        // puts to and reads.
        saleBonusAuditService.create(audit);
        putJson("/api/bonus/SaleBonusAudit/" + audit.getId(), "{\"description\":\"改后说明\",\"adjustAmount\":5}")
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        getPath("/api/bonus/SaleBonusAudit/" + audit.getId())
                .andExpect(jsonPath("$.data.description").value("改后说明"))
                .andExpect(jsonPath("$.data.adjustAmount").value(5.0));
    }

    @Test
    void exportedPeriodReturnColumnsHoldPeriodValues() throws Exception {
        SaleBonusAuditEntity audit = new SaleBonusAuditEntity();
        audit.setId(tag());
        audit.setContractName("export" + audit.getId());
        // The base return amount and ratio differ from the Add fields, so exported cells reading
        // 1000 or 50 would show that the wrong columns were written.
        audit.setContractReturnAmount(new BigDecimal("1000"));
        audit.setContractReturnRatio(new BigDecimal("50"));
        audit.setContractReturnAmountAdd(new BigDecimal("200"));
        audit.setContractReturnRatioAdd(new BigDecimal("10"));
        saleBonusAuditService.create(audit);
        // selectKey names the two columns in order and the contract name narrows the export to
        // this audit's row; the response holds a download URL that the next request fetches.
        String url = JsonPath.read(getPath("/api/bonus/SaleBonusAudit/Actions/Export?dataType=1&selectKey=contractReturnAmountAdd,contractReturnRatioAdd&contractName=" + audit.getContractName())
                .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString(), "$.data.url");
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(getPath(url).andReturn().getResponse().getContentAsByteArray()))) {
            // Row index 1 is read, the row after row 0; cells 0 and 1 follow the selectKey order,
            // and DataFormatter renders them as displayed, with four decimal places.
            Row row = book.getSheetAt(0).getRow(1);
            assertEquals("200.0000", new DataFormatter().formatCellValue(row.getCell(0)));
            assertEquals("10.0000", new DataFormatter().formatCellValue(row.getCell(1)));
        }
    }
}

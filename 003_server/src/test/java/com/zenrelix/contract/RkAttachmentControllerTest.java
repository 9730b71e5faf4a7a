/*
 * Registers contract attachments in one batch call and reads them back by contract, with and
 * without a file type in the path. The second test checks that the project batch update removes
 * and replaces only the files of the project it names.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同附件：批量登记后按合同与附件类型列出，其他类型不混入；按项目批量修改只替换该项目的附件
 */
class RkAttachmentControllerTest extends JobTest {

    @Test
    void attachmentsAreListedByContractAndType() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkAttachment/createBatch", "[{\"contractId\":\"C" + tag + "\",\"name\":\"合同.pdf\",\"fileType\":\"contract\"},"
                + "{\"contractId\":\"C" + tag + "\",\"name\":\"发票.pdf\",\"fileType\":\"invoice\"}]")
                .andExpect(jsonPath("$.code").value(200));
        // Only the contract-type file comes back, so the invoice file on the same contract must be
        // filtered out by the type segment.
        getPath("/api/contract/RkAttachment/getListByContractIdAndFileType/C" + tag + "/contract")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].name").value("合同.pdf"));
    }

    @Test
    void projectBatchUpdateReplacesOnlyThatProjectsFiles() throws Exception {
        String tag = tag();
        // The batch holds three files on one contract: one contract file and one project file for
        // each of P1 and P2.
        postJson("/api/contract/RkAttachment/createBatch", "[{\"contractId\":\"C" + tag + "\",\"name\":\"合同.pdf\",\"fileType\":\"contract\"},"
                + "{\"contractId\":\"C" + tag + "\",\"projectId\":\"P1" + tag + "\",\"name\":\"旧1.pdf\",\"fileType\":\"project\"},"
                + "{\"contractId\":\"C" + tag + "\",\"projectId\":\"P2" + tag + "\",\"name\":\"旧2.pdf\",\"fileType\":\"project\"}]")
                .andExpect(jsonPath("$.code").value(200));
        // The call names only P1 with one new file. It leaves out P2 and the contract file.
        postJson("/api/contract/RkAttachment/updateProjectBatch", "[{\"contractId\":\"C" + tag + "\",\"projectId\":\"P1" + tag + "\",\"name\":\"新1.pdf\",\"fileType\":\"project\"}]")
                .andExpect(jsonPath("$.code").value(200));
        // Without a type segment every file of the contract is listed. A count of 3 means the old
        // P1 file went away while its replacement, the P2 file and the contract file all stayed.
        getPath("/api/contract/RkAttachment/getListByContractIdAndFileType/C" + tag)
                .andExpect(jsonPath("$.data.length()").value(3))
                .andExpect(jsonPath("$.data[?(@.name == '合同.pdf')]").exists())
                .andExpect(jsonPath("$.data[?(@.name == '旧2.pdf')]").exists())
                .andExpect(jsonPath("$.data[?(@.name == '新1.pdf')]").exists());
    }
}
